/*
 * Shows the courses attached to one task as a paged, pull-to-refresh list, and lets the user open,
 * delete or count each course. The task id from the launching intent goes with every presenter
 * request. The presenter answers through the view callbacks below: SuccessData appends a page and
 * advances the page counter, and isLoadData ends the refresh and load-more animations. Deletes are
 * tracked by a request key, so the reply can remove the exact row. A bus subscription reloads the
 * first page on a matching event and is ended in onDestroy.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.util.SparseArray;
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
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.SelectCourseListAdapter;
import ly.khxxpt.com.module_task.bean.CourseListData;
import ly.khxxpt.com.module_task.call.SelectCourseCall;
import ly.khxxpt.com.module_task.mvp.contranct.SelectCourseListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.SelectCourseListPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectCourseListActivity extends MvpActivity<SelectCourseListPresenter> implements SelectCourseListContranct.SelectCourseListView {
    private TopBarView stu_tskl_tb;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private List<CourseListData> teachTaskListLists;
    /**
     * Next request key to hand out. It increments once per delete, so keys placed in
     * pendingDeletes are unique within this activity.
     */
    private int deleteSeq;
    /**
     * Rows waiting for a delete reply, keyed by request key. SuccessDelect removes each entry when
     * its reply arrives.
     */
    private SparseArray<CourseListData> pendingDeletes=new SparseArray<>();
    private SelectCourseListAdapter mAdapter;
    private MultipleStatusView multiplestatusview;
    /**
     * Next page to request. It starts at 1, rises after each page SuccessData receives, and is
     * reset to 1 by a refresh or a bus event. For example, the first load asks for page 1 and the
     * load-more after it asks for page 2.
     */
    private int page = 1;
    private String task_id;
    private Observable observable;
    private Subscription subscription;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb=getViewById(R.id.stu_tskl_tb);
        multiplestatusview=getViewById(R.id.multiplestatusview);
        // Read once here and reused by every list, delete, count and navigation call below.
        task_id=getIntent().getStringExtra("task_id");
        multiplestatusview.showLoading();
        multiplestatusview.showContent();
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mListView=getViewById(R.id.p_lv);
        teachTaskListLists=new ArrayList<>();
        // The list is handed to the adapter, and every change made to it below is followed by
        // notifyDataSetChanged.
        mAdapter=new SelectCourseListAdapter(teachTaskListLists,this);
        mListView.setAdapter(mAdapter);
        mPresenter.getSelectCourseList(task_id,page);
        registRx();
    }

    @Override
    protected SelectCourseListPresenter onCreatePresenter() {
        return new SelectCourseListPresenter(this);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page before the request makes SuccessData drop the old rows when the
                // reply comes.
                page=1;
                mPresenter.getSelectCourseList(task_id,page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No reset here: page already points one past the last page received.
                mPresenter.getSelectCourseList(task_id,page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retries with the current page, so a failed load-more asks for the same page
                // again rather than starting over.
                mPresenter.getSelectCourseList(task_id,page);
            }
        });
        mAdapter.setmCall(new SelectCourseCall() {
            @Override
            public void DelectCourse(int position,String course_id) {
                // A request key travels with the request so SuccessDelect can drop that row
                // without a reload.
                int key=deleteSeq++;
                // The row object is captured at tap time, so the later reply removes that row even
                // if positions have shifted in between.
                pendingDeletes.put(key,teachTaskListLists.get(position));
                mPresenter.delectSelectCourse(task_id,course_id,key);
            }

            @Override
            public void count(CourseListData courseListData) {
                // Opens the /count/commoncount route with this task id, the tapped course's id and
                // type "0".
                ARouter.getInstance().build("/count/commoncount")
                        .withString("taskId",task_id)
                        .withString("courseId",courseListData.getId())
                        .withString("type","0")
                        .navigation();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This list has no header, so the adapter position indexes teachTaskListLists
                // directly.
                CourseListData data=teachTaskListLists.get(position);
                String course_id=data.getId();
                ARouter.getInstance().build("/course/class_info")
                        .withString("course_id",course_id)
                        .navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first listener closes this screen; the second opens ChoseCourseActivity for the same
        // task.
        stu_tskl_tb.showRMore("选课", "去选课", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCourseListActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SelectCourseListActivity.this,ChoseCourseActivity.class,new String[][]{{"taskId",task_id}});
            }
        });
    }

    @Override
    public void isLoadData(boolean is) {
        // Both animations stop whichever request finished. is=true means no more pages and
        // disables load-more until false is reported again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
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
    public void SuccessData(List<CourseListData> courseListData) {
        // page is still 1 only on the first load or after a reset, so only then are the old rows
        // cleared before the new ones are added.
        if(page==1){
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(courseListData);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Advanced only on success, so a failed load leaves page unchanged for a retry or
        // load-more.
        page++;
    }

    @Override
    public void SuccessDelect(int requestKey) {
        // requestKey is the key sent with the delete request; the row stored under it is removed.
        CourseListData bean=pendingDeletes.get(requestKey);
        // The key is dropped even when no row was found, so handled keys do not pile up.
        pendingDeletes.remove(requestKey);
        // An unknown key matches no pending delete, and nothing changes.
        if (bean!=null){
            // Removes by object equality, so the result does not depend on the row's current
            // position.
            teachTaskListLists.remove(bean);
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

    private void registRx() {
        observable = RxBus.getDefault().register(RxTaskBean.class);
        // observeOn delivers events on the main thread, so the handler can touch the list and the
        // presenter directly.
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxTaskBean>() {
            @Override
            public void call(RxTaskBean rxTaskBean) {
                // Only events with task type 2 reload this list, restarting from page 1 the way a
                // pull refresh does.
                if (rxTaskBean.getTaskType() == 2) {
                    page = 1;
                    mPresenter.getSelectCourseList(task_id,page);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events from reaching this activity once it is destroyed.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
