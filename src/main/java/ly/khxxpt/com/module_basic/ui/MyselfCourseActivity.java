/*
 * Lists the courses the user has bought in a paged list with pull-to-refresh and load-more, and
 * opens a course's detail route on tap. Every fetch goes through the presenter's getMyBuyCourse
 * with the shared page field. Refresh resets that field to 1 before fetching and loadDataSuccess
 * advances it after a batch, so the first reply after a refresh replaces the rows. The presenter
 * reports back via loadDataSuccess, isLoadData and the status callbacks. mList is the same list
 * the adapter reads.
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
import ly.khxxpt.com.module_basic.adapter.MyBuyCourseAdapter;
import ly.khxxpt.com.module_basic.bean.MyCourseData;
import ly.khxxpt.com.module_basic.mvp.contract.MyCourseContract;
import ly.khxxpt.com.module_basic.mvp.presenter.MyCoursePresenter;

public class MyselfCourseActivity extends MvpActivity<MyCoursePresenter> implements MyCourseContract.MyCourseView {

    private TopBarView top_bar_view;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    private ListView mListView;
    private List<MyCourseData.CourseBean> mList;
    private MyBuyCourseAdapter mAdapter;
    /**
     * Next page to fetch; it starts at 1 and rises by one with each successful reply.
     */
    private int page = 1;


    @Override
    protected MyCoursePresenter onCreatePresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.main_activity_myself_course);


        top_bar_view = getViewById(R.id.top_bar_view);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Leaves the loading state visible until the first reply changes it.
        multipleStatusView.showLoading();
        mListView = getViewById(R.id.p_lv);


        refreshLayout = getViewById(R.id.refreshLayout);

        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);

        mList = new ArrayList<>();

        mAdapter = new MyBuyCourseAdapter(mList, this);

        mListView.setAdapter(mAdapter);


        // The first fetch, for page 1, is made as soon as the views and adapter exist.
        mPresenter.getMyBuyCourse(page);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more requests the page after the last loaded batch, because loadDataSuccess
                // has already moved page forward.
                mPresenter.getMyBuyCourse(page);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the call makes loadDataSuccess clear the list; e.g. page 5
                // becomes 1, the reply replaces all rows and page becomes 2.
                page = 1;
                mPresenter.getMyBuyCourse(page);
            }
        });

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page without switching the status view to loading first.
                mPresenter.getMyBuyCourse(page);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, which holds while the list view has no header
                // rows.
                String course_id = mList.get(position).getId();

                // The course id travels as the "course_id" string extra to the
                // "/course/class_info" route that ARouter resolves.
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id", course_id)
                        .navigation();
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
        }, "我的课程");
    }


    @Override
    public void loadDataSuccess(List<MyCourseData.CourseBean> data) {

        // A reply while page is 1 drops the old rows first, so a refresh does not duplicate
        // entries.
        if (page == 1) mList.clear();

        mList.addAll(data);

        mAdapter.notifyDataSetChanged();

        multipleStatusView.showContent();

        // Only a successful reply advances the page; a failure leaves it for the next attempt.
        page++;
    }

    @Override
    public void isLoadData(boolean isLoadData) {

        // Both spinners stop for either outcome; isLoadData true marks load-more finished and
        // disables it, false keeps paging on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoadData);
        refreshLayout.setEnableLoadmore(!isLoadData);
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
    public void ShowLoadView() {
        // Each status callback replaces the whole view state with one of loading, no network,
        // empty or error.
        multipleStatusView.showLoading();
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
}
