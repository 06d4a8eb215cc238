package ly.khxxpt.com.module_basic.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPrefsUtil;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.HashMap;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.HomeAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.MessageNumBean;
import ly.khxxpt.com.module_basic.mvp.contract.IndexContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.IndexPresenter;
import ly.khxxpt.com.module_basic.ui.NewMessageListActivity;

/**
 * Home list with pull-to-refresh and a message icon in the top bar. The list data comes from
 * IndexPresenter, while the message count is fetched here.
 */
public class IndexFragment extends MvpFragment<IndexPresenter> implements IndexContranct.IndexView {

    private ListView mListView;
    private HomeAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private TopBarView mTopBar;
    private String max_news_id = "";

    @Override
    protected IndexPresenter onCreatePresenter() {

        return new IndexPresenter(this);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_index_layout);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // The loading state stays until SuccessData or one of the error callbacks replaces it.
        multipleStatusView.showLoading();
        mListView = (ListView) getViewById(R.id.p_lv);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mListView.setDivider(null);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled, and each refresh reloads the whole list.
        smartRefreshLayout.setEnableLoadmore(false);
        mTopBar = (TopBarView) getViewById(R.id.index_tb);
        LinearLayout left_back = (LinearLayout) mTopBar.findViewById(R.id.left_back);
        TextView title = (TextView) mTopBar.findViewById(R.id.title);
        left_back.setVisibility(View.GONE);
        title.setText("学习圈");
        RefreshUtils.getInstance().initRefreSh(smartRefreshLayout, getActivity());
        mPresenter.getHomeData();

        // This must be read before setListener, because setListener sends max_news_id with the
        // count request. It is an empty string when nothing has been saved.
        max_news_id = SharedPrefsUtil.getValue(getActivity(), "max_news_id", "max_news_id", "");

        setListener();


    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

        // Re-read on every resume so the count request uses the current saved value.
        max_news_id = SharedPrefsUtil.getValue(getActivity(), "max_news_id", "max_news_id", "");

        getMessageNum();
        // adapter stays null until the first SuccessData.
        if (adapter != null) {

            adapter.resume();
        }

    }

    @Override
    public void NoNetWork() {

        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {

        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {

        multipleStatusView.showError();

    }

    @Override
    public void showErrorMsg(String msg) {
        showMsg(msg);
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
    protected void setListener() {
        super.setListener();

        getMessageNum();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @SuppressLint("NewApi")
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getHomeData();


            }
        });
    }

    public void getMessageNum() {

        HashMap<String, String> params = new HashMap<>();

        params.put("max_news_id", max_news_id);

        BasicsApiEngine.getInstance().getApiService().messageNum(ObjectUtils.sortMapByKey(params))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<MessageNumBean>>(getActivity()) {


                    @Override
                    public void onSuccess(Result<MessageNumBean> result) {
                        // Only the exact string "0" shows the plain icon, and any other value
                        // shows the new-message icon. Both icons open the message list.
                        if (result.getData().getNews_count().equals(String.valueOf(0))) {

                            mTopBar.showRNoTMore("学习圈", R.drawable.newmessage_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);

                                }
                            });
                        } else {

                            mTopBar.showRNoTMore("学习圈", R.drawable.have_news_img, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ToActivityUtil.toNextActivity(getActivity(), NewMessageListActivity.class);

                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        showMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });


    }

    @Override
    public void SuccessData(IndexBean bean) {
        // Each load builds a new adapter from the whole bean, so a refresh replaces the list
        // instead of appending to it.
        adapter = new HomeAdapter(getActivity(), bean);
        mListView.setAdapter(adapter);
        smartRefreshLayout.finishRefresh();
        multipleStatusView.showContent();//  内容状态
    }


    @Override
    public void ShowLoadView() {


    }


    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
