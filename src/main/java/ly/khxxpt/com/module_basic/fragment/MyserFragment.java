/*
 * Builds the user's profile tab: a header with avatar, name and balance, plus a set of rows that
 * each open a screen. On every resume the header is first drawn from the stored login. The
 * user-info request then runs and, on success, copies the server profile into that stored login,
 * saves it and redraws. Clicks go through onClick to screenOf, which subclasses override to send
 * some rows elsewhere.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.UserBean;
import ly.khxxpt.com.module_basic.ui.MyAttentionActivity;
import ly.khxxpt.com.module_basic.ui.MySaveCourseActivity;
import ly.khxxpt.com.module_basic.ui.MyselfClassesActivity;
import ly.khxxpt.com.module_basic.ui.MyselfCourseActivity;
import ly.khxxpt.com.module_basic.ui.MyselfWalletActivity;
import ly.khxxpt.com.module_basic.ui.NewMessageListActivity;
import ly.khxxpt.com.module_basic.ui.ProfileActivity;
import ly.khxxpt.com.module_basic.ui.SetingActivity;

/**
 * The student's "我的" tab: the signed-in user (avatar, name, beans, refreshed from the server
 * into the stored login on each resume) and the entries to the user's own screens.
 */
public class MyserFragment extends LazyFragment {
    /**
     * Each id here gets this fragment as its click listener. A new row needs its id here and a
     * branch in screenOf; without a branch it falls through to SetingActivity.
     */
    private static final int[] ROWS = {R.id.layout_profile_avatar, R.id.myself_courses, R.id.myself_save,
            R.id.myself_attention, R.id.layout_myself_wallet, R.id.layout_myself_class, R.id.myself_message, R.id.myself_setting};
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
        // The fragment is the listener for every row, so onClick dispatches by view id.
        for (int id : ROWS) getViewById(id).setOnClickListener(this);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Drawn from the stored login first, so the header is filled at once even if the request
        // fails or is slow.
        showUser();
        BasicsApiEngine.getInstance().getApiService().userinfo(new HashMap<String, String>())
                .compose(RxSchedulers.<Result<UserBean>>switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<UserBean> result) {
                        UserBean.UserInfoBean info = result.getData().getUser_info();
                        UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();
                        // Without a stored login there is nothing to update, so the server data is
                        // dropped.
                        if (user == null) return;
                        user.setUserN(info.getNick_name());
                        user.setPhone(info.getPhone());
                        user.setSex(String.valueOf(info.getSex()));
                        user.setAvaUrl(info.getSmall_img());
                        user.setMoney(info.getLeft_xuedou());
                        UserInfoUtils.getInstance().saveLoginInfo(user);
                        // The reply can arrive after the fragment is detached. When getActivity()
                        // is null there is no redraw, though the saved login has already been
                        // updated.
                        if (getActivity() != null) showUser();
                    }

                    @Override
                    public void onFail(ApiException e) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void showUser() {
        UserLoginBean user = UserInfoUtils.getInstance().getUserLoginInfo();
        if (user == null) return;
        tv_myself_name.setText(user.getUserN());
        // A null balance shows as 学豆：0.
        tv_myself_money.setText("学豆：" + (user.getMoney() == null ? "0" : user.getMoney()));
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, getActivity(), user.getAvaUrl());
    }

    /** The screen a row opens (the teacher's tab overrides the rows that differ). */
    protected Class<?> screenOf(int id) {
        if (id == R.id.layout_profile_avatar) return ProfileActivity.class;
        if (id == R.id.myself_courses) return MyselfCourseActivity.class;
        if (id == R.id.myself_save) return MySaveCourseActivity.class;
        if (id == R.id.myself_attention) return MyAttentionActivity.class;
        if (id == R.id.layout_myself_wallet) return MyselfWalletActivity.class;
        if (id == R.id.layout_myself_class) return MyselfClassesActivity.class;
        if (id == R.id.myself_message) return NewMessageListActivity.class;
        // Every id not matched above, including myself_setting and any unknown id, opens
        // SetingActivity.
        return SetingActivity.class;
    }

    @Override
    public void onClick(View v) {
        // Subclasses change destinations by overriding screenOf, not this method.
        ToActivityUtil.toNextActivity(getActivity(), screenOf(v.getId()));
    }
}
