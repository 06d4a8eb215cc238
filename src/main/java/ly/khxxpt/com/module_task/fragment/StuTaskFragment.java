/*
 * Shows the student's task list as a lazily built, paged list with pull-to-refresh, load-more and
 * retry, backed by StuTaskPresenter. Each request asks for a page of 10 through
 * getStuTaskList(page, "10"), and the presenter answers through the StuTaskView callbacks:
 * SuccessData fills the list, isLoadData ends the refresh and load-more states, and the status
 * methods switch the MultipleStatusView. The field page holds the next page to fetch; it is reset
 * to 1 on resume and on pull-to-refresh and advanced only when data arrives. Tapping a row opens
 * StuTaskListActivity for that task.
 */
package ly.khxxpt.com.module_task.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.StuderTaskListAdapter;
import ly.khxxpt.com.module_task.bean.TaskListBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskContranct;
import ly.khxxpt.com.module_task.mvp.presenter.StuTaskPresenter;
import ly.khxxpt.com.module_task.ui.StuTaskListActivity;

public class StuTaskFragment extends MvpFragment<StuTaskPresenter> implements StuTaskContranct.StuTaskView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page number to request; starts at 1 and SuccessData increments it after each delivered
     * page.
     */
    private int page = 1;
    /**
     * List handed to the adapter when it is created; SuccessData clears and fills this same object
     * and then calls notifyDataSetChanged.
     */
    private List<TaskListBean> taskListBeanList ;
    private StuderTaskListAdapter mAdapter;

    public static StuTaskFragment newInstance() {
        return new StuTaskFragment();
    }

    @Override
    protected StuTaskPresenter onCreatePresenter() {
        return new StuTaskPresenter(this);

    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // The screen starts in the loading state and stays there until the first page arrives from
        // the fetch in onResumeLazy.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mListView = getViewById(R.id.p_lv);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,getActivity());
        taskListBeanList =new ArrayList<>();
        mAdapter = new StuderTaskListAdapter(taskListBeanList,getActivity());
        mListView.setAdapter(mAdapter);
        // setListener dereferences the top bar, refresh layout, status view and list view, so it
        // must run after they are all looked up here.
        setListener();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each onResumeLazy restarts from page 1, so coming back from a task screen reloads the
        // first page and SuccessData replaces the rows instead of appending.
        page =1;
        mPresenter.getStuTaskList(page,"10");
    }

    @Override
    protected void setListener() {
        super.setListener();
        stu_tskl_tb.showTitle("任务");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page =1;
                mPresenter.getStuTaskList(page,"10");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more sends the current page value, which SuccessData has already advanced;
                // after pages 1 and 2 have loaded, page is 3 and page 3 is requested.
                mPresenter.getStuTaskList(page,"10");
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                // Retry reuses the current page, so a failed first load retries page 1 and a
                // failed later load retries that same page.
                mPresenter.getStuTaskList(page,"10");
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                TaskListBean bean = (TaskListBean) adapterView.getItemAtPosition(postion);
                // The task id and count are passed as string extras under the keys taskId and
                // count.
                ToActivityUtil.toNextActivity(getActivity(), StuTaskListActivity.class, new String[][]{
                        {"taskId",bean.getId()},
                        {"count",bean.getCount()}
                });
            }
        });
    }

    /**
     * Left empty: this screen shows no loading dialog and signals loading only through
     * multiplestatusview.
     */
    @Override
    public void closeLoadView() {

    }

    /**
     * Left empty for the same reason as closeLoadView.
     */
    @Override
    public void showLoadView(String message) {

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
    public void showErrorMsg(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void SuccessData(List<TaskListBean> data) {
        // Page 1 means a fresh load, so old rows are dropped first; after a refresh with 20 rows
        // shown, the list is cleared, receives the new 10 rows, and page becomes 2.
        if (page==1){
            taskListBeanList.clear();
        }
        taskListBeanList.addAll(data);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Incremented only on success, so a failed request leaves page unchanged and the next
        // load-more or retry asks for the same page again.
        page++;
    }


    @Override
    public void isLoadData(boolean isFinish) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isFinish);
        refreshLayout.setEnableLoadmore(isFinish?false:true);
    }
}
