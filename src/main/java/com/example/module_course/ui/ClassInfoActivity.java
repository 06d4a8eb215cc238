/*
 * Shows one course's detail screen, with a cover image, four tabbed pages and buttons to share,
 * bookmark, buy and study the course. The course id comes from the launching intent and is passed
 * to every page and every request. onCreate starts two background loads: share info fills shapePt,
 * and course info fills name, price and pic and sets both button labels from the cached user role
 * sf. After that the button labels act as the screen's state, and onClick picks the collect or
 * remove path, and the buy or play path, from the current text. The outline page reports the
 * chosen chapter through process, which the play path later sends. Buying first refreshes the
 * cached user record, then confirms, charges and updates the cached balance.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.Adapter.LiveViewPagerAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.ShareBean;
import com.example.module_course.bean.UserBean;
import com.example.module_course.fragment.ClassCommentFragment;
import com.example.module_course.fragment.ClassDetailsFragment;
import com.example.module_course.fragment.ClassOutlineFragment;
import com.example.module_course.fragment.ClassPracticeFragment;
import com.google.android.material.tabs.TabLayout;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.nj.baijiayun.logger.log.Logger;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.appconfig.ShapeTypeConfig;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.ShapeBean;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.JpushUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.videoplay.BjyTokenData;
import com.wb.baselib.videoplay.BjyTokenWrapperBean;
import com.wb.baselib.videoplay.VideoPlayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

/**
 * description: 课程详情
 */
@Route(path = "/course/class_info")
public class ClassInfoActivity extends BaseActivity implements ClassOutlineFragment.FragmentInteraction{

    /**
     * Cover image of the course, filled by getForm through Glide with zw_image as the placeholder.
     */
    private ImageView classInfoImage;
    private ImageView back;
    /**
     * Header icons; the collect icon switches between star and class_collect together with the
     * collect button's label.
     */
    private ImageView collect,share;
    //选项卡
    private TabLayout tabLayout;
    private ViewPager viewPager;
    //收藏、学习按钮
    private Button btnSC,btnStudy;
     /**
      * Tab titles by position; their order must match the order the fragments are added in
      * onCreate, since the adapter pairs titles and pages by index.
      */
     private String titles [] = {"课程列表","课程简介","课程评论","随堂练习"};
    private LiveViewPagerAdapter liveViewPagerAdapter;
    private List<Fragment> fragments;
    /**
     * Kept as a field so BuyClass can call getData on it to reload the outline after a purchase.
     */
    private ClassOutlineFragment classOutlineFragment;
    private ClassDetailsFragment classDetailsFragment;
    private ClassCommentFragment classCommentFragment;
    private ClassPracticeFragment classPracticeFragment;
    /**
     * Course id from the launching intent; every page and request is keyed by it.
     */
    private String course_id = "";
    private String name = "";
    /**
     * Price as text from course info; the buy flow parses it with Double.valueOf.
     */
    private String price = "";
    /**
     * Chapter id and type last reported by the outline page through process; the play path sends
     * these, so they stay empty until a chapter is reported.
     */
    private String study_id = "";
    private String pic;
    /**
     * User role from the cached login: role 1 is treated as a student whose access depends on
     * purchase, and role 2 gets the enter-class label at once.
     */
    private String sf;
    private String sub_type = "";
    /**
     * getUserInfo does not update this field, because it keeps the fetched balance in a local
     * variable of the same name.
     */
    private String money = "0";
    /**
     * Share targets for four platforms; null until getShareData succeeds, and a share click does
     * nothing while it is null or empty.
     */
    private List<ShapeBean> shapePt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);
        Intent intent = getIntent();
        try {
            // A deep link gives the id as the last segment of the URI path; when the intent has no
            // data, getData returns null, the call throws, and the id is read from the course_id
            // extra instead.
            course_id = intent.getData().getLastPathSegment();
        }catch (Exception e){
            course_id = intent.getStringExtra("course_id");
        }
         // Views must be bound before the adapter and the button labels below use them.
         initView(savedInstanceState);
        classOutlineFragment = ClassOutlineFragment.newInstance(course_id);
         classDetailsFragment = ClassDetailsFragment.newInstance(course_id);
         classCommentFragment = ClassCommentFragment.newInstance(course_id);
         classPracticeFragment = ClassPracticeFragment.newInstance(course_id);
        //将需要显示的Fragment添加到数组中
        fragments = new ArrayList<>();
        fragments.add(classOutlineFragment);
        fragments.add(classDetailsFragment);
        fragments.add(classCommentFragment);
        fragments.add(classPracticeFragment);

        // Runs asynchronously; its only effect is to fill shapePt, so the pager setup does not
        // wait for it.
        getShareData();
        liveViewPagerAdapter = new LiveViewPagerAdapter(getSupportFragmentManager(),fragments,titles);
        viewPager.setAdapter(liveViewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // This label is provisional, because getForm overwrites btnStudy from the role and the
        // purchase flag once course info arrives.
        sf = UserInfoUtils.getInstance().getUserLoginInfo().getSf();
        if (sf.equals("2")){
            btnStudy.setText("进入课堂");
        }

        getForm();

    }

    //获取课程分享信息
    public void getShareData(){
        // Builds the four share targets from the server's share info; all four get the same title,
        // description, image and link and differ only in icon, label and platform type.
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().sharinfo(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<ShareBean>>switchThread())
                .subscribe(new BaseObserver<Result<ShareBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ShareBean> result) {
                        String uid = UserInfoUtils.getInstance().getUserLoginInfo().getUid();
                        String title = result.getData().getShare_info().getTitle();
                        String desc = result.getData().getShare_info().getDesc();
                        String img_url = result.getData().getShare_info().getImg_url();
                        // The user's uid is appended as the us query parameter, so a link_url L
                        // and a uid 42 give L?us=42.
                        String shareUrl = result.getData().getShare_info().getLink_url()+"?us="+uid;
                        shapePt = new ArrayList<>();
                        ShapeBean shapeBeanqq = new ShapeBean(R.drawable.qq,"qq", ShapeTypeConfig.QQ,title,desc,shareUrl,img_url);
                        ShapeBean shapeBeanqqzone = new ShapeBean(R.drawable.qq_zone,"QQ空间", ShapeTypeConfig.QQZONE,title,desc,shareUrl,img_url);
                        ShapeBean shapeBeanwx = new ShapeBean(R.drawable.wx,"微信", ShapeTypeConfig.WX,title,desc,shareUrl,img_url);
                        ShapeBean shapeBeanwxp = new ShapeBean(R.drawable.wxp,"微信朋友圈", ShapeTypeConfig.WXP,title,desc,shareUrl,img_url);
                         shapePt.add(shapeBeanqq);
                         shapePt.add(shapeBeanqqzone);
                         shapePt.add(shapeBeanwx);
                         shapePt.add(shapeBeanwxp);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure shapePt stays null, so the share icon stays inactive.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by view id. Both action buttons choose their path from their current label,
        // which getForm and the request callbacks keep in step with the server.
        int id = v.getId();
        if (id == R.id.class_info_back){
            finish();
        }else if (id == R.id.class_info_share){
            // Ignores a click made before share info has loaded or after that load failed.
            if (shapePt == null || shapePt.size() == 0){
                return;
            }
           //一键分享
            JpushUtils.getInstance().openShape(this, shapePt, new PlatActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {}

                @Override
                public void onError(Platform platform, int i, int i1, Throwable throwable) {
                    // Share errors are only logged, and completion and cancel are ignored.
                    Logger.dTag("main1","share fail : "+throwable.toString());
                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });

        }else if (id == R.id.class_info_sc){
            // The label is the only record of bookmark state: the add label sends a collect
            // request, and any other label sends a removal.
            if (btnSC.getText().toString().equals("加入收藏")){
              Collect();
              // The star icon is set right away, before the collect request answers; if the
              // request fails, the icon stays starred while the label keeps its add text.
              collect.setImageResource(R.drawable.star);
            }else {
                QxCollect();
            }

        }else if (id == R.id.class_info_study){
            // The join label means the course has not been bought, so a click starts the buy flow;
            // any other label plays the chapter last reported by the outline page.
            if (btnStudy.getText().equals("加入课堂")){
                getUserInfo();
            }else {
                getLiveData(study_id,sub_type);
            }

        }
    }

    @Override
    public void process(String study_id,String sub_type) {
        this.study_id = study_id;
        this.sub_type = sub_type;
    }

    /**
     * Requests a playback token for the chapter and hands the whole result to VideoPlayHelper.
     */
    private void getLiveData(String chapter_id,String sub_type){
        HashMap<String,String> map = new HashMap<>();
        map.put("chapter_id",chapter_id);
        CourseApiEngine.getInstance().getApiService().play_video(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<BjyTokenWrapperBean>>switchThread())
                .subscribe(new BaseObserver<Result<BjyTokenWrapperBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<BjyTokenWrapperBean> result) {

                        BjyTokenData tokenData = result.getData().getTokenData();
                        // Maps the chapter type to the player's type: zhibo and yugao become
                        // zhibo, weike becomes shipin, and anything else, including an empty type,
                        // becomes huifang.
                        if (sub_type.equals("zhibo") || sub_type.equals("yugao")){
                            tokenData.setSub_type("zhibo");
                        }else {
                            if (sub_type.equals("weike")){
                                tokenData.setSub_type("shipin");
                            }else {
                                tokenData.setSub_type("huifang");
                            }

                        }

                        // Passes the wrapper whose token data had its type set just above.
                        VideoPlayHelper.playVideo(result.getData());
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

    //收藏的方法
    private void Collect(){
        // Adds the course to the user's collection; on success the label flips to the remove text,
        // so the next click removes it.
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().collect_list(ObjectUtils.sortMapByKey(map))
                 .compose(RxSchedulers.<Result<CollectBean>>switchThread())
                 .subscribe(new BaseObserver<Result<CollectBean>>(Utils.getContext()) {
                     @Override
                     public void onSuccess(Result<CollectBean> result) {
                          showToast("收藏成功");
                          btnSC.setText("取消收藏");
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

    //取消收藏的方法
    private void QxCollect(){
        // Removes the course from the collection; the label and icon are reset only after the
        // server confirms.
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().qx_collect(ObjectUtils.sortMapByKey(map))
                 .compose(RxSchedulers.<Result<QxCollectBean>>switchThread())
                 .subscribe(new BaseObserver<Result<QxCollectBean>>(Utils.getContext()) {
                     @Override
                     public void onSuccess(Result<QxCollectBean> result) {
                          showToast("已取消收藏");
                          btnSC.setText("加入收藏");
                          collect.setImageResource(R.drawable.class_collect);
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

    /**
     * Stores the name, price and image for later use, shows the cover, and sets both button labels
     * from the role and the had_buy and had_collect flags.
     */
    private void getForm(){

        //调用api
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().class_info(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<ClassInfoBean>>switchThread())
                .subscribe(new BaseObserver<Result<ClassInfoBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<ClassInfoBean> result) {

                        name = result.getData().getCourse_info().getName();
                        price =  result.getData().getCourse_info().getPrice();
                        pic = result.getData().getCourse_info().getImage_url();
                        int had_buy = result.getData().getHad_buy();
                        int had_collect = result.getData().getHad_collect();
                        //加载课程图片
                        GlideUtils.getInstance().setCommonPhoto(classInfoImage,R.drawable.zw_image,Utils.getContext(),pic,false);
                        //购买情况
                         if (sf.equals("1")){ //学员
                             // Only role 1 depends on had_buy, where 1 means bought; every other
                             // role gets the enter label.
                             if (had_buy == 1){
                                 btnStudy.setText("进入课堂");
                             }else {
                                 btnStudy.setText("加入课堂");
                             }
                         }else {
                             btnStudy.setText("进入课堂");
                         }
                        //收藏情况
                        if (had_collect == 1){
                            // A had_collect of 1 means the course is already collected, so the
                            // label offers removal.
                            btnSC.setText("取消收藏");
                        }else {
                            btnSC.setText("加入收藏");
                        }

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
    protected void initView(Bundle savedInstanceState) {
        // Binds the header images, tabs, pager and buttons, and routes all their clicks to
        // onClick.
        classInfoImage = (ImageView)getViewById(R.id.class_info_image);
        back = (ImageView)getViewById(R.id.class_info_back);
        collect = (ImageView)getViewById(R.id.class_info_collect);
        share = (ImageView)getViewById(R.id.class_info_share);

        tabLayout = (TabLayout)getViewById(R.id.class_info_tab);
        viewPager = (ViewPager)getViewById(R.id.class_info_pager);
          btnSC = (Button)getViewById(R.id.class_info_sc);
          btnStudy = (Button)getViewById(R.id.class_info_study);
        back.setOnClickListener(this);
        collect.setOnClickListener(this);
        share.setOnClickListener(this);
        btnSC.setOnClickListener(this);
        btnStudy.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
    //购买课程
    public void BuyClass(){
        // Buys the course; on success it switches the study label, reloads the outline, and
        // subtracts the price from the cached balance locally rather than fetching the balance
        // again.
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        CourseApiEngine.getInstance().getApiService().buy_class(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<BuyClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<BuyClassBean> result) {

                        showToast("购买成功");
                        btnStudy.setText("进入课堂");
                        classOutlineFragment.getData();
                        //购买成功后更新用户金额
                        UserLoginBean userLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();
                        // Both values are parsed as doubles and the difference is stored as text,
                        // so a balance of 10 and a price of 3 are saved as 7.0.
                        double money2 = Double.valueOf(userLoginBean.getMoney());
                        double money1 = Double.valueOf(price);
                        userLoginBean.setMoney(String.valueOf(money2-money1));
                        UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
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

    //拿取个人信息
    private void getUserInfo(){
        // Refreshes the cached login record from the server before deciding how to buy, so the
        // balance check below uses the balance just fetched.
        CourseApiEngine.getInstance().getApiService().userinfo(new HashMap<String, String>())
                .compose(RxSchedulers.<Result<UserBean>>switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<UserBean> result) {
                        UserBean.UserInfoBean userInfoBean = result.getData().getUser_info();
                        UserLoginBean userLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();

                        int sex = userInfoBean.getSex();
                        String nick = userInfoBean.getNick_name();
                        String ava = userInfoBean.getSmall_img();
                        String phone = userInfoBean.getPhone();
                        // This local hides the money field, which stays unchanged.
                        String money = userInfoBean.getLeft_xuedou();

                            userLoginBean.setPhone(phone);
                            userLoginBean.setSex(String.valueOf(sex));
                            userLoginBean.setAvaUrl(ava);
                            userLoginBean.setMoney(""+money);
                            userLoginBean.setUserN(nick);
                            UserInfoUtils.getInstance().saveLoginInfo(userLoginBean);

                        // A free course is bought at once without a dialog, and the label changes
                        // before the purchase request returns.
                        if (Double.valueOf(price) == 0){
                            BuyClass();
                            btnStudy.setText("进入课堂");
                        }else {
                            // Equal amounts count as enough, so a price of 5 and a balance of 5
                            // ask for confirmation; the purchase then runs only after the user
                            // confirms.
                            if (Double.valueOf(price) <= Double.valueOf(money)){
                                showMdDialog("温馨提示", "您确定使用" + price + "个学豆？", "确定", "取消", new MyDialogListener() {
                                    @Override
                                    public void onFirst() {
                                        BuyClass();

                                    }

                                    @Override
                                    public void onSecond() {

                                    }
                                });

                            }else {
                                // When the balance is short, the dialog offers only a route to
                                // recharging and buys nothing.
                                showMdDialog("温馨提示", "您的学豆不足，请充值", "充值", " ", new MyDialogListener() {
                                    @Override
                                    public void onFirst() {
                                        // Opens the recharge screen through ARouter.
                                        ARouter.getInstance().build("/main/recherge").navigation();

                                    }
                                    @Override
                                    public void onSecond() {

                                    }
                                });
                            }

                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    // A failed profile fetch shows no message and does not start the buy flow.
                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }


}
