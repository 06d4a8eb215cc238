/*
 * Shows the user's balance and a list of recharge records, and links to the recharge screen.
 * onCreate binds the views, wires the recharge button, then starts two independent network
 * requests: the recharge list, which drives the status view and the list adapter, and the user
 * info, which updates the stored login record and the balance text. onResume sends both requests
 * again, so returning from the recharge screen refreshes both. The retry button and
 * pull-to-refresh reload only the recharge list, never the balance.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.MyRechergeAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.MyselfCreditsData;
import ly.khxxpt.com.module_basic.bean.RechergeBean;
import ly.khxxpt.com.module_basic.bean.TeacherIncomeBean;
import ly.khxxpt.com.module_basic.bean.UserBean;

/**
 * Balance comes from the user info request and the list from the recharge request; the two
 * callbacks touch different views and never wait for each other.
 */
public class MyselfWalletActivity extends BaseActivity {

    private TopBarView top_bar_view;
    private TextView tv_money_num;
    private TextView tv_rechange;
    private ListView listView;
    private MultipleStatusView multipleStatusView;

    private List<MyselfCreditsData> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_myself_wallet);
        initView(savedInstanceState);
        setListener();
        getStudentIncomeData();
        getUserInfo();
        // The status view ends in the loading state and stays there until the recharge response
        // switches it to empty, content or error.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStudentIncomeData();
            }
        });
        // The refresh layout is looked up here, after both requests have started; neither network
        // callback uses it, so this order is harmless.
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getStudentIncomeData();
                // The refresh indicator is closed as soon as the request is sent, without waiting
                // for its answer; the status view then shows the result.
                MyselfWalletActivity.this.refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
        getStudentIncomeData();
    }

    private SmartRefreshLayout refreshLayout;
    private List<TeacherIncomeBean.IncomeListBean> list = new ArrayList<>();

    private void getStudentIncomeData() {
        // The recharge request is sent with an empty parameter map.
        Map<String, String> params = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService()
                .Recherge(params)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<RechergeBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<RechergeBean> result) {
                        List<RechergeBean.RechergeInfoBean> list = result.getData().getRecherge_info();
                        // A list of size zero shows the empty view. Otherwise a new adapter
                        // replaces the old one, so repeated loads from resume or refresh replace
                        // the rows rather than append to them.
                        if(list.size()==0){
                            multipleStatusView.showEmpty();
                        }else {
                            multipleStatusView.showContent();
                            MyRechergeAdapter rechergeAdapter = new MyRechergeAdapter(list);
                            listView.setAdapter(rechergeAdapter);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The error view's retry button calls this method again, so a failed load
                        // can be repeated from there.
                        multipleStatusView.showError();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        top_bar_view = getViewById(R.id.top_bar_view);
        tv_money_num = getViewById(R.id.tv_money_num);
        tv_rechange = getViewById(R.id.tv_rechange);
        listView = getViewById(R.id.p_lv);
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的钱包");
        // This must be bound before onCreate calls showContent and showLoading, which run right
        // after initView returns.
        multipleStatusView = getViewById(R.id.multiplestatusview);
    }

    @Override
    protected void setListener() {
        tv_rechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the user returns from the recharge screen, onResume reloads both the
                // balance and the list.
                ToActivityUtil.toNextActivity(MyselfWalletActivity.this, RechergeActivity.class);

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    public void showCreditList() {
    }

    private void getUserInfo() {
        Map<String, String> map = new HashMap<>();
        BasicsApiEngine.getInstance().getApiService().userinfo(map)
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<UserBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<UserBean> result) {
                        // The server's user_info fills both the stored login record and the
                        // on-screen balance.
                        UserBean mUserBean = result.getData();
                        UserBean.UserInfoBean user_info = mUserBean.getUser_info();
                        // The stored login record is read, five fields are overwritten from the
                        // server and it is saved back, so other readers of UserInfoUtils see the
                        // new phone, sex, avatar, balance and nickname.
                        UserLoginBean mUserLoginBean = UserInfoUtils.getInstance().getUserLoginInfo();
                        int sex = user_info.getSex();
                        String nick_name = user_info.getNick_name();
                        String small_img = user_info.getSmall_img();
                        String phone = user_info.getPhone();
                        String left_xuedou = user_info.getLeft_xuedou();
                        mUserLoginBean.setPhone(phone);
                        // The integer sex is stored as text, for example 1 becomes "1", matching
                        // the string checks the profile screen makes.
                        mUserLoginBean.setSex(String.valueOf(sex));
                        mUserLoginBean.setAvaUrl(small_img);
                        mUserLoginBean.setMoney(left_xuedou + "");
                        mUserLoginBean.setUserN(nick_name);
                        UserInfoUtils.getInstance().saveLoginInfo(mUserLoginBean);
                        // The balance text is set only on success; on failure the previous text
                        // stays.
                        tv_money_num.setText(left_xuedou);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure shows the server's message as a toast and leaves the stored
                        // record untouched.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }
}
