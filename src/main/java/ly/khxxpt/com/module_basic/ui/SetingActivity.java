/*
 * Builds the account settings screen: it binds the views, shows the installed version name and the
 * current Glide cache size, and routes every tap through one onClick. Logging out and clearing the
 * cache each ask for confirmation in a dialog first, while feedback and about open their screens
 * directly. Views must be bound before setListener runs, since it attaches this activity as the
 * click listener on four of them.
 */
package ly.khxxpt.com.module_basic.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hss01248.dialog.interfaces.MyDialogListener;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.glide.GlideCatchUtil;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_basic.R;

public class SetingActivity extends BaseActivity {
    private TopBarView set_tb;
    private TextView exit_tv;
    private RelativeLayout about_our,myself_setting_feedback,clearcache_rel;
    private TextView cache_tv,version_tv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_seting_layout);
        set_tb=getViewById(R.id.set_tb);
        exit_tv=getViewById(R.id.exit_tv);

        myself_setting_feedback=getViewById(R.id.myself_setting_feedback);
        about_our=getViewById(R.id.about_our);

        cache_tv=getViewById(R.id.cache_tv);
        version_tv=getViewById(R.id.version_tv);

        // processLogic and initView are empty here, so all setup happens in onCreate itself.
        processLogic(savedInstanceState);
        clearcache_rel=getViewById(R.id.clearcache_rel);

        // The back arrow finishes this activity; the string is the bar title.
        set_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"个人设置");
        // If the package lookup throws, the stack trace is printed and version_tv keeps whatever
        // text the layout gave it.
        PackageManager pm=this.getPackageManager();
        try {
            String versionName = pm.getPackageInfo(this.getPackageName(), 0).versionName;
            version_tv.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The cache size is read only here and again after a clear, so the label changes only at
        // those two points.
        cache_tv.setText(GlideCatchUtil.getInstance(this).getCacheSize());
        // Called last because clearcache_rel is bound only a few lines above; calling it before
        // that line would hit a null field.
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        exit_tv.setOnClickListener(this);
        clearcache_rel.setOnClickListener(this);
        myself_setting_feedback.setOnClickListener(this);
        about_our.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.exit_tv){
            // On confirm it clears the "token" and "save_user_login" preference entries, opens
            // LoginActivity and finishes this screen, then calls AppAllExit; the cancel button
            // does nothing.
            showMdDialog("退出登录", "你确定要退出当前账号吗？", "确定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    SharedPrefsUtil.clearName(SetingActivity.this, "token");
                    SharedPrefsUtil.clearName(SetingActivity.this, "save_user_login");
                    ToActivityUtil.toNextActivityAndFinish(SetingActivity.this, LoginActivity.class);
                    AppAllExit();
                }
                @Override
                public void onSecond() {

                }
            });

        }else  if(v.getId()==R.id.clearcache_rel){
            showMdDialog("温馨提示", "您确定要清除缓存？", "确定", "取消", new MyDialogListener() {
                @Override
                public void onFirst() {
                    // Clearing runs first so that the size read on the next line reflects the
                    // emptied cache.
                    GlideCatchUtil.getInstance(SetingActivity.this).cleanCatchDisk();
                    cache_tv.setText(GlideCatchUtil.getInstance(SetingActivity.this).getCacheSize());
                }

                @Override
                public void onSecond() {

                }
            });
        }else  if(v.getId()==R.id.myself_setting_feedback){
       ToActivityUtil.toNextActivity(this, FeedBackActivity.class);
        }else if(v.getId()==R.id.about_our){
            ToActivityUtil.toNextActivity(this, AboutOurActivity.class);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }




}
