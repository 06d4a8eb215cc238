/*
 * Profile editing screen. initView fills sex, avatar, nickname and phone from the stored login
 * record and shows the grade row only for one user kind; onResume re-reads the nickname and
 * fetches the real name and grade name from the server. The avatar flow runs permission check,
 * then a camera or gallery chooser, then onActivityResult, then the presenter upload, then
 * SuccessData, which stores the new avatar URL. Sex changes go straight to ReviseSex. The grade
 * row asks the presenter for grades, which answers through showGradleSelectDialog. The camera
 * output file is kept across activity recreation through the saved state.
 */
package ly.khxxpt.com.module_basic.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.activity.HiPermission;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.GradlePicker;
import com.wb.baselib.view.TopBarView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.GradeBean;
import ly.khxxpt.com.module_basic.bean.UserBean;
import ly.khxxpt.com.module_basic.bean.UserInfoData;
import ly.khxxpt.com.module_basic.mvp.contract.ProfileContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.ProfilePresenter;
import ly.khxxpt.com.module_basic.utils.FileUtils;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Serves as the click listener for the five profile rows and as the presenter's view.
 */
public class ProfileActivity extends MvpActivity<ProfilePresenter> implements ProfileContranct.ProfileView {


    private TopBarView set_tb;
    private ImageView iv_myself_avatar;
    private TextView tv_user_profile_nick;
    private RadioButton rb_sex_man, rb_sex_woman;
    private RelativeLayout layout_myself_avatar, layout_user_profile_nick, layout_profile_phone, layout_profile_pwd;
    private TextView tv_profile_phone;
    private static final String TAG = "ProfileActivity";
    private RelativeLayout layout_profile_gradle;
    private TextView tv_user_profile_id_name;
    private TextView tv_user_profile_gradle;
    //拍照请求码
    private static final int CAMERA_REQUEST = 1;
    //相册选图请求码
    private static final int GALLERY_REQUEST = 2;
    /**
     * Camera output file. It is set before the camera starts, saved under "img_path" and restored
     * in initView, so a camera result that arrives after the activity was recreated can still find
     * its path.
     */
    private File img = null;
    private String phone;
    private String name;
    private String targetPhone;
    Bundle mBundle;


    @Override
    protected ProfilePresenter onCreatePresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending camera file is saved; without one nothing is written, and initView then
        // leaves img null.
        if (img != null) {
            outState.putString("img_path", img.getPath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returns early while the nickname view is still unbound, so nothing is read before
        // initView has run.
        if (this.tv_user_profile_nick == null) {
            return;
        }
        String userN = UserInfoUtils.getInstance().getUserLoginInfo().getUserN();
        tv_user_profile_nick.setText(userN);
        // The server call fills the real name and grade name, which initView does not set from the
        // stored record.
        getUserInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity_profile);
        // Both the saved state and its key must be present before the camera file path is
        // restored.
        if (savedInstanceState != null && savedInstanceState.getString("img_path") != null) {
            img = new File(savedInstanceState.getString("img_path"));
        }
        set_tb = getViewById(R.id.set_tb);
        iv_myself_avatar = getViewById(R.id.iv_myself_avatar);
        tv_user_profile_nick = getViewById(R.id.tv_user_profile_nick);
        rb_sex_man = getViewById(R.id.rb_sex_man);
        rb_sex_woman = getViewById(R.id.rb_sex_woman);
        layout_myself_avatar = getViewById(R.id.layout_profile_avatar);
        layout_user_profile_nick = getViewById(R.id.layout_profile_nick);
        layout_profile_phone = getViewById(R.id.layout_profile_phone);
        layout_profile_pwd = getViewById(R.id.layout_profile_pwd);
        tv_profile_phone = getViewById(R.id.tv_profile_phone);
        tv_user_profile_id_name = getViewById(R.id.tv_user_profile_id_name);
        layout_profile_gradle = getViewById(R.id.layout_profile_gradle);
        tv_user_profile_gradle = getViewById(R.id.tv_user_profile_gradle);
        UserLoginBean mUserInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        // Sex "1" checks the man button; any other value, null included, checks the woman button.
        if ("1".equals(mUserInfo.getSex())) {
            rb_sex_man.setChecked(true);
        } else {
            rb_sex_woman.setChecked(true);
        }
        // Only the man button is watched, and any uncheck of it counts as choosing "2". The
        // listener is set after the initial check, so only the user's choice reaches the server.
        // The stored value is changed before the server answers.
        rb_sex_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ReviseSex("1");
                    UserLoginBean mUserInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                    mUserInfo.setSex("1");
                    UserInfoUtils.getInstance().saveLoginInfo(mUserInfo);
                } else {
                    ReviseSex("2");
                    UserLoginBean mUserInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                    mUserInfo.setSex("2");
                    UserInfoUtils.getInstance().saveLoginInfo(mUserInfo);
                }
            }
        });
        String avaImgUrl = mUserInfo.getAvaUrl();
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, this, avaImgUrl);
        // The grade row is shown only when getSf() equals "1"; null or any other value hides it.
        if (!"1".equals(mUserInfo.getSf())) {
            layout_profile_gradle.setVisibility(View.GONE);
        } else {
            layout_profile_gradle.setVisibility(View.VISIBLE);
        }
        tv_user_profile_nick.setText(mUserInfo.getUserN());
        phone = mUserInfo.getPhone();
        tv_profile_phone.setText(phone);
    }

    @Override
    protected void setListener() {
        // All five rows share this activity as listener; onClick tells them apart by view id.
        layout_myself_avatar.setOnClickListener(this);
        layout_user_profile_nick.setOnClickListener(this);
        layout_profile_pwd.setOnClickListener(this);
        layout_profile_phone.setOnClickListener(this);
        layout_profile_gradle.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        set_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "个人设置");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_profile_avatar) {
            checkPri();
        } else if (id == R.id.layout_profile_nick) {
            ToActivityUtil.toNextActivity(ProfileActivity.this, UpdateNickActivity.class);
        } else if (id == R.id.layout_profile_pwd) {
            String[] key = {"phone"};
            // The current phone goes to the password screen under the key "phone".
            ToActivityUtil.toNextActivity(ProfileActivity.this, UpdataPwdActivity.class, key, new String[]{phone});
        } else if (id == R.id.layout_profile_phone) {
            // Same key and phone as for the password screen, passed through the overload that
            // takes key and value pairs.
            ToActivityUtil.toNextActivity(this, UpdatePhone01Activity.class, new String[][]{{"phone", phone}});
        } else if (id == R.id.layout_profile_gradle) {
            // The presenter loads the grade list and answers through showGradleSelectDialog.
            mPresenter.getGradleInfo();
        }
    }

    private void checkPri() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读写SD卡", R.drawable.permission_ic_camera));
        // Camera and storage read permissions are requested together; onFinish opens the source
        // chooser and onClose shows a toast instead.
        HiPermission.create(this)
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                        Toast.makeText(ProfileActivity.this, "拒绝权限无法使用,如果使用请打开相应权限!", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        openXc();
                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });
    }

    private void openXc() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 0:
                        // The file exists before the camera starts so the camera can write into
                        // it; API 24 and up share it as a content URI through FileProvider with
                        // the given authority, while older versions use a plain file URI.
                        img = FileUtils.createImageFile(ProfileActivity.this);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= 24) {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(ProfileActivity.this,
                                            "ly.khxxpt.com.newzby.fileprovider", img));    // content uri
                        } else {
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
                        }
                        // The result comes back to onActivityResult with CAMERA_REQUEST.
                        startActivityForResult(intent, CAMERA_REQUEST);
                        break;
                    case 1:
                        Intent mIntent = new Intent(Intent.ACTION_PICK);
                        mIntent.setType("image/*");
                        // The result comes back with GALLERY_REQUEST, and the picked image's URI
                        // is in the result intent.
                        startActivityForResult(mIntent, GALLERY_REQUEST);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The photo is already written to img, so only its path is uploaded; a
                    // cancelled capture uploads nothing.
                    mPresenter.updAvatar(img.getPath());
                }
                break;
            case GALLERY_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content URI, which FileUtils.getImg turns into the
                    // path the presenter uploads.
                    String data1 = FileUtils.getImg(this, data.getData());
                    mPresenter.updAvatar(data1);
                }
                break;
        }
    }

    /**
     * 修改性别
     *
     * @param userIden
     */
    public void ReviseSex(String userIden) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sex", userIden);
        // The stored grade id is sent along with the sex; when it is null or empty, "0" is sent
        // instead.
        String gradleId = UserInfoUtils.getInstance().getUserLoginInfo().getGradleId();
        if (!TextUtils.isEmpty(gradleId)) {
            map.put("nianji_id", gradleId);
        } else {
            map.put("nianji_id", "0");
        }
        // The parameters pass through ObjectUtils.sortMapByKey before the request.
        BasicsApiEngine.getInstance().getApiService().revisesex(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(UserInfoData data) {
        // The success toast goes through showErrorMsg, which just shows any text as a toast.
        showErrorMsg("上传成功！");
        UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
        String small_img = data.getSmall_img();
        // The new small image URL is saved to the login record so other screens use it, and is
        // then loaded into the avatar view.
        userLoginInfo.setAvaUrl(small_img);
        UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
        UserInfoUtils.getInstance().getUserLoginInfo();
        GlideUtils.getInstance().setRoundPhoto(iv_myself_avatar, R.drawable.main_nopic, ProfileActivity.this, small_img);
    }


    @Override
    public void showGradleSelectDialog(List<GradeBean> gradeBeans) {
        GradlePicker<GradeBean> picker = new GradlePicker<GradeBean>(this, gradeBeans);
        picker.setOnItemPickListener(new GradlePicker.OnItemPickListener<GradeBean>() {
            @Override
            public void onItemPicked(int index, GradeBean item) {
                // The grade is saved locally and shown at once, without waiting for reviseGradle
                // to answer; the chosen GradeBean is then posted on RxBus for any subscribers.
                mPresenter.reviseGradle(item.getId());
                UserLoginBean userLoginInfo = UserInfoUtils.getInstance().getUserLoginInfo();
                userLoginInfo.setGradleName(item.getName());
                userLoginInfo.setGradleId(item.getId());
                UserInfoUtils.getInstance().saveLoginInfo(userLoginInfo);
                ProfileActivity.this.tv_user_profile_gradle.setText(item.getName());
                RxBus.getDefault().post(item);
            }
        });
        picker.show();
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService().userinfo(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<UserBean> result) {
                        UserBean mUserBean = result.getData();
                        UserBean.UserInfoBean user_info = mUserBean.getUser_info();
                        String name = user_info.getName();
                        // The real name comes only from this call; nothing else in this screen
                        // sets it.
                        tv_user_profile_id_name.setText(name);
                        // The server grade name replaces whatever the picker last showed whenever
                        // the screen resumes.
                        tv_user_profile_gradle.setText(user_info.getNianji_name());

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure leaves the real name and grade labels as they were and shows
                        // the server message.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
