/*
 * Shows the user's classes in a paged list with pull-to-refresh, load-more and a status view for
 * loading, empty, error and no-network states. Requests go to the presenter's getMyClassData with
 * the shared page field. Refresh resets that field to 1, and loadDataSuccess advances it after
 * each batch. The presenter answers through loadDataSuccess, isLoadData and the status callbacks.
 * The adapter reads straight from mList, so an update only needs a list change and a notify.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.MyselfClassesAdapter;
import ly.khxxpt.com.module_basic.bean.MyselfClassesData;
import ly.khxxpt.com.module_basic.mvp.contract.MyselfClassesContract;
import ly.khxxpt.com.module_basic.mvp.presenter.MyselfClassesPresenter;

/**
 * 描述: 我的班级
 */
public class MyselfClassesActivity extends MvpActivity<MyselfClassesPresenter> implements MyselfClassesContract.MyselfClassesView {


    private TopBarView top_bar_view;
    private ListView mListView;
    /**
     * Page to request next; while it is 1, a successful reply replaces mList rather than appending
     * to it.
     */
    private int page = 1;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;

    private MyselfClassesAdapter mAdapter;

    private List<MyselfClassesData.ClassBean> mList;


    @Override
    protected MyselfClassesPresenter onCreatePresenter() {
        return new MyselfClassesPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.main_activity_myself_class);

        top_bar_view = getViewById(R.id.top_bar_view);

        mListView = getViewById(R.id.p_lv);

        multiplestatusview = getViewById(R.id.multiplestatusview);

        // The activity registers itself as retry listener here, and setListener assigns another
        // listener to the same view; whichever is set last is the one in effect.
        multiplestatusview.setOnRetryClickListener(this);

        multiplestatusview.showContent();

        // Ends in the loading state, which stays until the first reply arrives.
        multiplestatusview.showLoading();

        refreshLayout = getViewById(R.id.refreshLayout);

        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);


        mList = new ArrayList<>();

        // The adapter gets the logged-in user's getSf() value, read once here, so a later change
        // is not seen by this adapter.
        mAdapter = new MyselfClassesAdapter(this, mList, UserInfoUtils.getInstance().getUserLoginInfo().getSf());

        mListView.setAdapter(mAdapter);

        mPresenter.getMyClassData(page);
    }

    @Override
    protected void setListener() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Worked example: after two loaded pages, page is 3; refresh sets it to 1, the
                // reply clears the old rows, adds the new ones and sets page to 2.
                mPresenter.getMyClassData(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No reset here: page already points past the last loaded batch.
                mPresenter.getMyClassData(page);
            }
        });

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the initial load path, retry switches the status view back to loading
                // before asking again.
                multiplestatusview.showLoading();
                mPresenter.getMyClassData(page);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        top_bar_view.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "我的班级");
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
    public void loadDataSuccess(List<MyselfClassesData.ClassBean> data) {

        if (page == 1) mList.clear();

        mList.addAll(data);

        mAdapter.notifyDataSetChanged();

        multiplestatusview.showContent();

        // Advanced only on success, so a failed load-more requests the same page next time.
        page++;
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // True means no more pages: the spinners stop and load-more is turned off; false switches
        // it back on.
        refreshLayout.setLoadmoreFinished(isLoadData);
        refreshLayout.setEnableLoadmore(!isLoadData);
    }

    @Override
    public void ShowLoadView() {
        multiplestatusview.showLoading();
    }

    @Override
    public void NoNetWork() {
        multiplestatusview.showNoNetwork();
    }

    @Override
    public void NoData() {
        multiplestatusview.showEmpty();
    }

    @Override
    public void ErrorData() {
        multiplestatusview.showError();
    }
}
