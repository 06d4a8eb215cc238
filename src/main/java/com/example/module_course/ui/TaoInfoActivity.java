/*
 * Shows one course package and lets the user collect it or buy it. It loads the package's course
 * list by the id extra and shows the course count and the sum of the course prices. getData drives
 * the screen: on success it sets the buy and collect button labels from server flags, renders the
 * list once and toggles load-more; on failure it shows the error view or a toast. onClick
 * dispatches on view id to finish, Collect/QxCollect or the buy flow. A successful purchase
 * deducts the price from the stored login info and reloads. The flag and price fields are shared
 * between getData and the refresh listener.
 */
package com.example.module_course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.TaoInfoAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.BuyClassBean;
import com.example.module_course.bean.CollectBean;
import com.example.module_course.bean.QxCollectBean;
import com.example.module_course.bean.TaoInfoBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

@Route(path =  "/course/tao_info")
public class TaoInfoActivity extends BaseActivity {
    private ImageView taoBackImage;
    private TextView taoNum;
    private TextView taoNumPrice;
    private ListView listView;
    private Button taoSc;
    private Button taoStudy;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * Package id from the id extra. It is sent as package_id to load the list and as course_id
     * when collecting or buying.
     */
    private String id_2 = "";
    private List<TaoInfoBean.CourseListBean> list = new ArrayList<>();
    private List<TaoInfoBean.CourseListBean> course_list;
    /**
     * Stays 0 until a non-empty list has been rendered, then becomes 1. onRefresh resets it so the
     * next success rebuilds the adapter and the total.
     */
    private int flag = 0;
    /**
     * Running total of course prices, kept as a string. Each summing pass starts from this value,
     * so it must be reset to "0" before a rebuild.
     */
    private String price = "0";
    private String name="";
    /**
     * Package price from the price extra. The buy flow and the balance deduction parse it with
     * Double.valueOf, so it must hold a number.
     */
    private String buyPrice="";
    /**
     * User role read from the cached login info in initView. The value "2" always shows the enter
     * label, whatever had_buy says.
     */
    private String sf;
    private String study_pic="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tao_info);
        Intent intent=getIntent();
        id_2 = intent.getStringExtra("id");
        name=intent.getStringExtra("name");
        study_pic=intent.getStringExtra("pic");
        buyPrice=intent.getStringExtra("price");
        // initView must run before the listeners below are set, because it assigns the button
        // fields they use.
        initView(savedInstanceState);
        taoBackImage.setOnClickListener(this);
        taoSc.setOnClickListener(this);
        taoStudy.setOnClickListener(this);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                getData();
            }
        });
        getData();
        // getData's callbacks call stopRefresh, which uses refreshLayout, so this field must be
        // assigned before any response is delivered.
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // getData sends only package_id and no page. After the first render flag is 1, so
                // a further non-empty success only shows the no-more toast. The footer is finished
                // at once, without waiting for the response.
                getData();
                TaoInfoActivity.this.refreshLayout.finishLoadmore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both lets the next success recompute the total from zero. Without the
                // price reset, courses priced 10 and 20 would show 30 first and 60 after one
                // refresh.
                flag = 0;
                price = "0";
                getData();
                TaoInfoActivity.this.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        taoBackImage = getViewById(R.id.tao_back);
        taoNum = getViewById(R.id.tao_num);
        taoNumPrice = getViewById(R.id.tao_num_price);
        listView = getViewById(R.id.p_lv);
        taoSc = getViewById(R.id.tao_sc_btn);
        taoStudy = getViewById(R.id.tao_study_btn);
        sf=UserInfoUtils.getInstance().getUserLoginInfo().getSf();

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == R.id.tao_back) {
            finish();
        } else if (viewId == R.id.tao_sc_btn) {
            // The collect state is read from the button label, which changes at once without
            // waiting for the request. The next getData success sets it again from had_collect.
            if (taoSc.getText().toString().equals("加入收藏")) {
                Collect();
                taoSc.setText("取消收藏");
            } else {
                QxCollect();
                taoSc.setText("加入收藏");
            }
        } else if (viewId == R.id.tao_study_btn) {
            if (taoStudy.getText().equals("加入课堂")) {
                // money is the balance cached in the login info, not fetched from the server; it
                // must parse as a number for the comparisons below.
                String money= UserInfoUtils.getInstance().getUserLoginInfo().getMoney();
                // A package whose price is zero is bought without a confirmation dialog.
                // Otherwise buyPrice is compared with the cached balance: with a balance of 45, a
                // price of 30 opens the confirm dialog and a price of 50 opens the top-up prompt.
                if(Double.valueOf(buyPrice)==0){
                    BuyClass();
                    taoStudy.setText("进入课堂");
                }else if (Double.valueOf(buyPrice)<=Double.valueOf(money)){
                    showMdDialog("温馨提示", "您确定使用" + buyPrice + "个学豆？", "确定", "取消", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            BuyClass();
                        }

                        @Override
                        public void onSecond() {

                        }
                    });
                }else {
                    // The second button label is a single space and onSecond does nothing, so only
                    // the recharge route leads anywhere.
                    showMdDialog("温馨提示", "您的学豆不足，请充值", "充值", " ", new MyDialogListener() {
                        @Override
                        public void onFirst() {
                            ARouter.getInstance().build("/main/recherge").navigation();

                        }

                        @Override
                        public void onSecond() {

                        }
                    });
                }
            } else {
                // Opens the first course of the package, once course_list is loaded and non-empty.
                if (course_list != null && !course_list.isEmpty()) {
                    // This branch runs while the label says enter, which getData sets for role "2"
                    // or for a nonzero had_buy.
                    ToActivityUtil.toNextActivity(Utils.getContext(), ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{course_list.get(0).getId()});
                }
            }
        }
    }

    /**
     * Adds the package to the collection, sending id_2 as course_id. onClick has already changed
     * the label, and a failure only shows the server message.
     */
    private void Collect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("course_id", id_2);
        CourseApiEngine.getInstance().getApiService()
                .collect_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<CollectBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<CollectBean> result) {
                            showToast("收藏成功");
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
     * Removes the package from the collection, using the same single-key map as Collect.
     */
    private void QxCollect() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("course_id", id_2);
        CourseApiEngine.getInstance().getApiService()
                .qx_collect(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<QxCollectBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<QxCollectBean> result) {
                        showToast("已取消收藏");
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
     * Requests the package detail. With no page argument, every call asks for the same list, and
     * the flag field decides whether the list is rendered or treated as no more content.
     */
    private void getData() {

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("package_id", id_2);
        CourseApiEngine.getInstance().getApiService()
                .taoinfo_list(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<TaoInfoBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<TaoInfoBean> result) {
                        int had_collect=result.getData().getHad_collect();
                        int had_buy=result.getData().getHad_buy();
                        // Role "2" gets the enter label without a purchase; other users see the
                        // join label while had_buy is 0.
                        if(sf.equals("2")){
                            taoStudy.setText("进入课堂");
                        }else {
                            if(had_buy==0){
                                taoStudy.setText("加入课堂");
                            }else {
                                taoStudy.setText("进入课堂");
                            }
                        }

                        if(had_collect==0){
                            taoSc.setText("加入收藏");
                        }else {
                            taoSc.setText("取消收藏");
                        }
                        // getCourse_list must be non-null here, since size() is called on it
                        // directly.
                        course_list = result.getData().getCourse_list();
                        // A list shorter than 10 counts as the last page. With 7 courses,
                        // stopRefresh(true) finishes the footer and disables load-more; with 10 or
                        // more, load-more stays enabled.
                        if (course_list.size() < 10) {
                            /**
                             * 如果一页的数据没多可展示的几条，则直接禁止滑动
                             */
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        if (course_list.size() == 0) {
                            multipleStatusView.showEmpty();
                        } else {
                            if(flag==0){
                                for (TaoInfoBean.CourseListBean course : course_list) {
                                    // Prices are summed as doubles and stored back as text.
                                    // Starting from "0", courses priced 12.5 and 7.5 give "20.0",
                                    // shown as ￥20.0.
                                    price = String.valueOf(Double.valueOf(price) + Double.valueOf(course.getPrice()));
                                }
                                taoNumPrice.setText("￥" + price);
                                taoNum.setText("该套餐包含" + course_list.size() + "个视频");
                                multipleStatusView.showContent();
                                final TaoInfoAdapter adapter = new TaoInfoAdapter(course_list);
                                listView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new TaoInfoAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, String id) {
                                        ToActivityUtil.toNextActivity(TaoInfoActivity.this, ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{id});
                                    }
                                });
                                // Set after the first render, so later successes neither rebuild
                                // the adapter nor add the prices again.
                                flag=1;
                            }else{
                                showToast("没有更多的内容");
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Before the first render, the full-screen error view with its retry
                        // handler is shown. After it, the list stays in place and only a toast
                        // appears.
                        if (flag == 0) {
                            multipleStatusView.showError();
                        } else {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * enabled set to true means no more data: both indicators finish, load-more is marked finished
     * and turned off. With false, load-more is marked open and turned on.
     */
    public void stopRefresh(boolean enabled) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(enabled);
        refreshLayout.setEnableLoadmore(!enabled);
    }
    /**
     * Buys the package, sending id_2 as course_id.
     */
    public void BuyClass() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("course_id", id_2);
        CourseApiEngine.getInstance().getApiService()
                .buy_class(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<BuyClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<BuyClassBean> result) {
                        showToast("购买成功");
                        UserLoginBean actualBean=UserInfoUtils.getInstance().getUserLoginInfo();
                        // The cached balance is reduced locally by buyPrice and saved, so the next
                        // buy check in onClick sees it. For example, a balance of 100 and a price
                        // of 30 store "70.0".
                        actualBean.setMoney(String.valueOf(Double.valueOf(actualBean.getMoney())-Double.valueOf(buyPrice)));
                        UserInfoUtils.getInstance().saveLoginInfo(actualBean);
                        taoStudy.setText("进入课堂");
                        // The reload refreshes both labels from the server. If the list was
                        // rendered before, flag is already 1, so a non-empty list is not redrawn
                        // and the no-more toast appears.
                        getData();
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

}
