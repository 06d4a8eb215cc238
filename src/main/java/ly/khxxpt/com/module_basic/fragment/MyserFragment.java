package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;

/**
 * The student's "我的" tab: the signed-in user (avatar, name, beans) and the entries to the
 * user's own screens.
 */
public class MyserFragment extends LazyFragment {
    private ImageView iv_myself_avatar;
    private TextView tv_myself_name, tv_myself_money;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_fragment_myself);
        TopBarView set_tb = getViewById(R.id.set_tb);
        set_tb.showTitle("我的");
        iv_myself_avatar = getViewById(R.id.iv_myself_avatar);
        tv_myself_name = getViewById(R.id.tv_myself_name);
        tv_myself_money = getViewById(R.id.tv_myself_money);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();
        if (user == null) return;
        tv_myself_name.setText(user.getUserN());
        tv_myself_money.setText("学豆：" + (user.getMoney() == null ? "0" : user.getMoney()));
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(), user.getAvaUrl());
    }
}
