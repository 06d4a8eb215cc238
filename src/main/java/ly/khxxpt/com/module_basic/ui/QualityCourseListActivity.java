/*
 * Shows a paged, pull-to-refresh list of courses that a presenter loads and pushes back through
 * the view callbacks. The activity keeps the next page number in page and requests it on start, on
 * retry, on load-more, and on refresh after resetting it to 1. Each successful batch is appended
 * to the adapter's backing list, a page 1 batch replaces what was there, and page then moves
 * forward by one. The status view switches between loading, content, empty, error and no-network
 * states as the presenter reports them, and tapping a row opens the course detail route with that
 * row's id.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.QualityCourseListAdapter;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.mvp.contract.QualityCourseListContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.QualityCourseListPresenter;

public class QualityCourseListActivity extends MvpActivity<QualityCourseListPresenter> implements QualityCourseListContranct.QualityCourseListView {

    private SmartRefreshLayout refreshLayout;
    private TopBarView mTopBarView;
    private ListView mListView;
    private QualityCourseListAdapter mAdapter;
    /**
     * This list is shared with the adapter, so it is cleared and appended in place and must not be
     * swapped for a new list object.
     */
    private List<QualityCourseBean.DataBean.CourseListDataBean> QualityCourseListBeanList;
    /**
     * Next page to request; it starts at 1 and only moves forward after a successful load.
     */
    private int page = 1;

    private MultipleStatusView multiplestatusview;

    @Override
    protected QualityCourseListPresenter onCreatePresenter() {
        return new QualityCourseListPresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_my_attention);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // showLoading runs last, so the screen opens in the loading state until the first response
        // arrives.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mTopBarView = getViewById(R.id.attention_topBar);
        refreshLayout = getViewById(R.id.refreshLayout);
        mListView = getViewById(R.id.p_lv);

        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);

        QualityCourseListBeanList = new ArrayList<>();
        mAdapter = new QualityCourseListAdapter(this, QualityCourseListBeanList);
        mListView.setAdapter(mAdapter);

        // Initial fetch of page 1; the presenter answers through SuccessData or one of the status
        // callbacks.
        mPresenter.getQualityCourseList(page);

    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current page, which has not advanced because a failed load
                // never reaches SuccessData.
                mPresenter.getQualityCourseList(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page already points past the last loaded batch, so this fetches the following
                // one.
                mPresenter.getQualityCourseList(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes SuccessData clear the old rows before adding the fresh
                // first page.
                page = 1;
                mPresenter.getQualityCourseList(page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter supplies the row object, whose id is passed as "course_id" to the
                // detail screen.
                QualityCourseBean.DataBean.CourseListDataBean qualityCourseListDataBean = (QualityCourseBean.DataBean.CourseListDataBean) parent.getItemAtPosition(position);
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id",qualityCourseListDataBean.getId()).navigation();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "精品课程");
    }

    /**
     * isLoad true means there are no more pages: both spinners stop, and load-more is marked
     * finished and disabled. False re-enables load-more.
     */
    @Override
    public void isLoadData(boolean isLoad) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoad);
        refreshLayout.setEnableLoadmore(!isLoad);

    }

    @Override
    public void SuccessData(QualityCourseBean qualityCourseBean) {
        // A first-page result replaces the list rather than extending it, for the initial load and
        // for refresh alike.
        if (page == 1) {
            QualityCourseListBeanList.clear();
        }
        // A batch of fewer than 10 rows stops the load-more spinner. For example, if 7 rows
        // arrive, the footer closes and the 7 rows are still appended.
        if (qualityCourseBean.getData().getCourse_list().size() < 10) {
            refreshLayout.finishLoadmore();
        }
        QualityCourseListBeanList.addAll(qualityCourseBean.getData().getCourse_list());
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // page advances after appending: once the page 1 result is in, page becomes 2, so the next
        // load-more asks for page 2.
        page++;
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
}
