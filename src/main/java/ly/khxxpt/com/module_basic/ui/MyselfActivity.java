/*
 * Acts as the "我的" hub screen: a set of rows, each opening another screen when tapped. onCreate
 * calls initView, setListener and processLogic in that order, because setListener needs the views
 * that initView looks up. Every tap lands in onClick, which picks the target activity by the
 * tapped view's id.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;

public class MyselfActivity extends BaseActivity {


    private TopBarView set_tb;

    private RelativeLayout layout_profile_avatar, myself_setting, myself_courses, layout_myself_wallet, layout_myself_class;

    /**
     * user_arrow0 and iv_myself_avatar are looked up, but nothing here attaches behavior to them.
     */
    private ImageView user_arrow0, iv_myself_avatar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: setContentView runs inside initView, so calling setListener first would
        // find null rows.
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_fragment_myself);
        set_tb = getViewById(R.id.set_tb);
        user_arrow0 = getViewById(R.id.user_arrow0);
        iv_myself_avatar = getViewById(R.id.iv_myself_avatar);
        set_tb.showTitle("我的");
        myself_setting = getViewById(R.id.myself_setting);
        myself_courses = getViewById(R.id.myself_courses);
        layout_myself_wallet = getViewById(R.id.layout_myself_wallet);
        layout_myself_class = getViewById(R.id.layout_myself_class);
        layout_profile_avatar = getViewById(R.id.layout_profile_avatar);
    }

    @Override
    protected void setListener() {
        // The activity itself is the listener for all five rows, so each tap is routed through
        // onClick below.
        myself_setting.setOnClickListener(this);
        myself_courses.setOnClickListener(this);
        layout_myself_wallet.setOnClickListener(this);
        layout_myself_class.setOnClickListener(this);
        layout_profile_avatar.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the id decides the destination.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.layout_profile_avatar) {
            ToActivityUtil.toNextActivity(this, ProfileActivity.class);
        } else if (id == R.id.myself_setting) {
            ToActivityUtil.toNextActivity(this, SetingActivity.class);
        } else {
            if (id == R.id.myself_courses) {
                ToActivityUtil.toNextActivity(this, MyselfCourseActivity.class);
            } else if (id == R.id.layout_myself_wallet) {
                ToActivityUtil.toNextActivity(this, MyselfWalletActivity.class);
            } else if (id == R.id.layout_myself_class) {
                ToActivityUtil.toNextActivity(this, MyselfClassesActivity.class);
            }
        }
    }


}
