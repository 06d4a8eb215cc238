/*
 * Shows the teacher's task list, paged by 10 through TeacherTaskListPresenter, with
 * pull-to-refresh, load-more and retry handled as in the student list. Row actions from the
 * adapter arrive through a TaskCall: pickers, editing and comments open other screens, while
 * publishing and deleting go to the presenter. Deletes are tracked by a sequence key in
 * pendingDeletes, so the task is removed by identity even if rows have shifted meanwhile. An RxBus
 * subscription on RxTaskBean lets other screens request a full reload or an in-place update of one
 * row; it is created in onCreateViewLazy and cancelled in onDestroyViewLazy.
 */
package ly.khxxpt.com.module_task.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.MvpFragment;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.TeacherTaskListAdapter;
import ly.khxxpt.com.module_task.bean.TeachTaskList;
import ly.khxxpt.com.module_task.call.TaskCall;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherTaskListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.TeacherTaskListPresenter;
import ly.khxxpt.com.module_task.ui.CommentListActivity;
import ly.khxxpt.com.module_task.ui.SelectCourseListActivity;
import ly.khxxpt.com.module_task.ui.SelectQuestTestListActivity;
import ly.khxxpt.com.module_task.ui.TeacherAddTaskActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TeachTaskFragment extends MvpFragment<TeacherTaskListPresenter> implements TeacherTaskListContranct.TeacherTaskListView {
    private TopBarView stu_tskl_tb;
    private MultipleStatusView multiplestatusview;
    private ListView mListView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page number to request; SuccessTeacherTaskList increments it after each delivered page.
     */
    private int page = 1;
    private TeacherTaskListAdapter mAdapter;
    private List<TeachTaskList> teachTaskListLists;
    /**
     * Source of delete request keys; each delete takes the current value and then increments it,
     * so keys run 0, 1, 2 for the fragment's life.
     */
    private int deleteSeq;
    /**
     * Maps each outstanding delete key to the task object to remove; deleteSuccess takes the entry
     * out when that delete succeeds.
     */
    private SparseArray<TeachTaskList> pendingDeletes = new SparseArray<>();
    private Observable observable;
    /**
     * Held so the bus subscription can be cancelled when the view is destroyed.
     */
    private Subscription subscription;


    public static TeachTaskFragment newInstance() {
        return new TeachTaskFragment();
    }

    @Override
    protected TeacherTaskListPresenter onCreatePresenter() {
        return new TeacherTaskListPresenter(this);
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
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, getActivity());
        mListView = getViewById(R.id.p_lv);
        teachTaskListLists = new ArrayList<>();
        mAdapter = new TeacherTaskListAdapter(teachTaskListLists, getActivity());
        mListView.setAdapter(mAdapter);
        // Unlike the student list, the first page is fetched once here, not on each resume; later
        // reloads come from refresh, retry or a type-2 bus event.
        mPresenter.getTeacherTaskList(page, "10");
        setListener();
        // The subscription handler uses mPresenter, mAdapter and mListView, so it is registered
        // after they are set up.
        registRx();

    }

    private void registRx() {
        observable = RxBus.getDefault().register(RxTaskBean.class);
        // observeOn the main thread because the handler touches the adapter and list view, which
        // belong to the UI thread.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxTaskBean>() {
            @Override
            public void call(RxTaskBean signBean) {
                // type 2 reloads the whole list, type 1 refreshes the edited item
                if (signBean.getTaskType() == 2) {
                    page = 1;
                    mPresenter.getTeacherTaskList(page, "10");
                } else if (signBean.getTaskType() == 1) {
                    mAdapter.upEditTaskItem(mListView, signBean.getPostion(),signBean);
                }
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the bus subscription so events no longer reach this fragment's destroyed views.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void SuccessTeacherTaskList(List<TeachTaskList> data) {
        // Page 1 means a fresh load, so existing rows are cleared before the new ones are
        // appended.
        if (page == 1) {
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(data);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Advanced only on success, so a failed request is retried with the same page number.
        page++;
    }

    @Override
    public void isLoadData(boolean isFinish) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isFinish);
        // When isFinish is true, load-more is marked finished and switched off; otherwise it is
        // switched back on.
        refreshLayout.setEnableLoadmore(isFinish ? false : true);
    }

    @Override
    public void postSuccess(int postion) {
        // Refreshes only the row at postion in place instead of reloading the whole list.
        mAdapter.upItem(mListView, postion);
    }

    @Override
    public void deleteSuccess(int requestKey) {
        // The task stored under requestKey is removed, wherever it now is.
        TeachTaskList task = pendingDeletes.get(requestKey);
        // Removing the entry first makes each key act once; a second success for the same key
        // finds null and changes nothing.
        pendingDeletes.remove(requestKey);
        if (task != null) {
            // Removal goes by object through equals, not by index: with keys 0 and 1 pending for
            // rows 3 and 5, deleting row 3 first shifts the second task to index 4, yet it is
            // still found and removed.
            teachTaskListLists.remove(task);
            mAdapter.notifyDataSetChanged();
        }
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
    public void showLoadView(String message) {
        // Unlike the student list, this screen shows the base fragment's loading dialog.
        showLoadDiaLog(message);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    /**
     * Nothing is reloaded here, so coming back from another screen keeps the current rows; only
     * bus events, refresh, load-more and retry change them.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The right-hand action opens TeacherAddTaskActivity with no extras, unlike editTask
        // below, which passes isEditTask and the task.
        stu_tskl_tb.showRNoBMore("任务", "新建任务", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToActivityUtil.toNextActivity(getActivity(), TeacherAddTaskActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getTeacherTaskList(page, "10");
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                mPresenter.getTeacherTaskList(page, "10");
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getTeacherTaskList(page, "10");
            }
        });
        // The adapter reports row actions through this callback.
        mAdapter.setmCall(new TaskCall() {
            @Override
            public void selectCourse(String taskId) {
                // The course and test pickers receive the id under task_id, while the comment list
                // below uses taskId.
                ToActivityUtil.toNextActivity(getActivity(), SelectCourseListActivity.class, new String[][]{
                        {"task_id", taskId}
                });
            }

            @Override
            public void selectTest(String taskId) {
                ToActivityUtil.toNextActivity(getActivity(), SelectQuestTestListActivity.class, new String[][]{
                        {"task_id", taskId}
                });
            }

            @Override
            public void postTask(TeachTaskList task, int postion) {
                mPresenter.postTask(task.getId(), postion);
            }

            @Override
            public void editTask(TeachTaskList task, int postion) {
                // The TeachTaskList object is put into the Intent as an extra, which requires it
                // to be Serializable or Parcelable; taskListPostion carries the row index
                // alongside it.
                Intent intent = new Intent(getActivity(), TeacherAddTaskActivity.class);
                intent.putExtra("isEditTask", true);
                intent.putExtra("TaskBean", task);
                intent.putExtra("taskListPostion", postion);
                startActivity(intent);

            }

            @Override
            public void deleteTask(TeachTaskList task, int postion) {
                // Post-increment hands out keys 0, 1, 2 and so on; the presenter gets this key
                // rather than the row position, and deleteSuccess uses the key it receives to find
                // the task.
                int key = deleteSeq++;
                pendingDeletes.put(key, task);
                mPresenter.deleteTask(task.getId(), key);

            }

            @Override
            public void postTl(TeachTaskList task) {
                // The comment list gets the task id under the key taskId.
                ToActivityUtil.toNextActivity(getActivity(), CommentListActivity.class, new String[][]{
                        {"taskId", task.getId()}
                });
            }
        });
    }
}
