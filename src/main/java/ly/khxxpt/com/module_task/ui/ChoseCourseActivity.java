/*
 * Lists courses that a teacher can attach to a task, paging them in from the presenter and letting
 * each row add or remove its course for the task id from the intent. Loading follows one shared
 * page counter. Refresh, retry and a new filter reset it to 1, each successful page appends rows
 * and advances it, and load-more requests the current value. The presenter reports back through
 * the view callbacks, which switch the status view between loading, content, empty, error and
 * no-network. After a row is added or removed, an RxBus event lets other subscribers react.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.example.module_choose.ChooseClassPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.ChoseCourseListAdapter;
import ly.khxxpt.com.module_task.bean.CourseListData;
import ly.khxxpt.com.module_task.call.ChoseListCall;
import ly.khxxpt.com.module_task.mvp.contranct.ChoseCourseContranct;
import ly.khxxpt.com.module_task.mvp.presenter.ChoseCoursePresenter;

public class ChoseCourseActivity extends MvpActivity<ChoseCoursePresenter> implements ChoseCourseContranct.ChoseCourseView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private ChoseCourseListAdapter mAdapter;
    /**
     * Next page to request; it starts at 1 and only SuccessListData advances it.
     */
    private int page = 1;
    private List<CourseListData> teachTaskListLists;
    /**
     * The task that courses are attached to or removed from, read from the taskId extra;
     * getStringExtra gives null when the extra is absent.
     */
    private String taskId;
    /**
     * Stage, subject, grade, knowledge point, course type and free/paid ids of the filter in use.
     */
    private String[] filter = {"", "", "", "", "", ""};

    @Override
    protected ChoseCoursePresenter onCreatePresenter() {
        return new ChoseCoursePresenter(this);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb = getViewById(R.id.stu_tskl_tb);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        // Content is shown and then immediately replaced by the loading state, so the screen opens
        // on the loading view until the first result arrives.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        taskId = getIntent().getStringExtra("taskId");

        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        mListView = getViewById(R.id.p_lv);

        teachTaskListLists = new ArrayList<>();
        mAdapter = new ChoseCourseListAdapter(teachTaskListLists, this);
        mListView.setAdapter(mAdapter);
        // The first load uses page 1 with empty strings, which match the initial filter array; the
        // trailing argument is empty here as it is in getChoseCourse.
        mPresenter.getChoseCourse("", "", "", "", page, "", "", "");

        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1 with whatever filter is currently stored.
                page = 1;
                getChoseCourse();
            }
        });

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getChoseCourse();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is not changed here: the previous success already incremented it, so
                // this fetches the next page.
                getChoseCourse();
            }
        });

        mAdapter.setmCall(new ChoseListCall() {
            @Override
            public void userAddOrDelectCourse(int position, String id, boolean isAdd) {
                // The presenter receives the row position so that its success callback can update
                // that row alone.
                mPresenter.userAddOrDelectCourse(taskId, id, isAdd, position);
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the course in the backing list by position and opens the course detail
                // route with its id.
                String course_id = teachTaskListLists.get(position).getId();
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id", course_id)
                        .navigation();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showRMore("选课", "筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseClassPopupWindow popupWindow = new ChooseClassPopupWindow(ChoseCourseActivity.this);
                popupWindow.showAtLocation(v, Gravity.RIGHT, 0, 0);
                popupWindow.setOnItemClickListener(new ChooseClassPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(String xueduanId, String xuekeId, String nianjiId, String zhishidianId, String fenleiId, String leixingId) {
                        // A chosen filter replaces the stored one, shows the loading view and
                        // restarts from page 1. Later refresh and load-more requests reuse the
                        // stored ids.
                        page = 1;
                        ShowLoadView();
                        filter = new String[]{xueduanId, xuekeId, nianjiId, zhishidianId, fenleiId, leixingId};
                        getChoseCourse();
                    }
                });
            }
        });

    }

    @Override
    public void isLoadData(boolean isLast) {
        // Ends both the refresh and the load-more animation, whichever one started the request.
        // When isLast is true, load-more is marked finished and disabled, and a later call with
        // false enables it again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLast);
        refreshLayout.setEnableLoadmore(!isLast);
    }

    @Override
    public void SuccessListData(List<CourseListData> data) {

        // On page 1 the old rows are dropped, so a refresh or a new filter replaces the list;
        // later pages append. For example, after pages 1 and 2 succeed, page is 3, and a refresh
        // sets it back to 1 before the request.
        if (page == 1) {
            teachTaskListLists.clear();
        }

        teachTaskListLists.addAll(data);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        page++;
    }

    @Override
    public void SuccessAddOrDelect(int position, boolean isAdd) {
        // Updates only the affected row's view, then posts event code 2 on RxBus for other
        // subscribers.
        mAdapter.upDateItem(mListView, isAdd, position);
        RxBus.getDefault().post(new RxTaskBean(2));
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

    /**
     * Retry, refresh, load-more and a new filter all send their requests through here. The filter
     * array order differs from the parameter order: the course type and free/paid ids go after
     * page.
     */
    private void getChoseCourse() {
        mPresenter.getChoseCourse(filter[0], filter[1], filter[2], filter[3], page, filter[4], filter[5], "");
    }
}
