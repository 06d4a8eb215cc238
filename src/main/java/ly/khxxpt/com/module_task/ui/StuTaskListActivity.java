/*
 * Lists the courses and papers of one task for a student as a paged, pull-to-refresh list, and
 * routes each tap to a package, course or test screen. The task id and a count string come from
 * the intent. When count is not "0", a header row linking to CommentListActivity is added, which
 * shifts every list position by one. Requests go to the presenter with the page counter;
 * SuccessData appends a page and advances it, and isLoadData ends the refresh animations.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.StuTaskInfoListAdapter;
import ly.khxxpt.com.module_task.bean.CoursePaperListBean;
import ly.khxxpt.com.module_task.mvp.contranct.StuTaskListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.StuTaskListPresenter;

public class StuTaskListActivity extends MvpActivity<StuTaskListPresenter> implements StuTaskListContranct.StuTaskListView {

    private TopBarView stu_tskl_tb;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private List<CoursePaperListBean> teachTaskListLists;
    private StuTaskInfoListAdapter mAdapter;
    private MultipleStatusView multiplestatusview;
    /**
     * Next page to request. It becomes 2 after the first reply and returns to 1 on refresh.
     */
    private int page = 1;
    private String taskId;
    /**
     * Any value other than "0" adds the comment header, and the item-click handler checks the same
     * value to decide whether to offset positions.
     */
    private String count;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb=getViewById(R.id.stu_tskl_tb);
        // This screen reads the extra under "taskId", and that value is used for list requests and
        // the comment screen.
        taskId=getIntent().getStringExtra("taskId");
        count=getIntent().getStringExtra("count");
        multiplestatusview=getViewById(R.id.multiplestatusview);
        multiplestatusview.showLoading();
        multiplestatusview.showContent();
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mListView=getViewById(R.id.p_lv);
        teachTaskListLists=new ArrayList<>();
        mAdapter=new StuTaskInfoListAdapter(teachTaskListLists,this);
        mListView.setAdapter(mAdapter);
        mPresenter.getStuTaskInfoList(taskId,page);
        // setListener is called from here, after the adapter and list exist, since it attaches
        // listeners to them.
        setListener();
        if (!count.equals("0")) {
            // Inflated with no parent; addHeaderView places it above the first data row.
            View headerview = LayoutInflater.from(StuTaskListActivity.this).inflate(R.layout.stutaskcomment,null);
            mListView.addHeaderView(headerview);
            headerview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header opens CommentListActivity for this task.
                    ToActivityUtil.toNextActivity(StuTaskListActivity.this, CommentListActivity.class,new String[][]{{"taskId",taskId}});
                }
            });
        }
    }

    @Override
    protected StuTaskListPresenter onCreatePresenter() {
        return new StuTaskListPresenter(this);
    }

    @Override
    protected void setListener() {
        // The toolbar gets a back action that closes this screen and the title passed after it.
        stu_tskl_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StuTaskListActivity.this.finish();
            }
        },"任务列表");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page makes SuccessData replace the list when the reply arrives.
                page=1;
                mPresenter.getStuTaskInfoList(taskId,page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Asks for the page one past the last one received.
                mPresenter.getStuTaskInfoList(taskId,page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retries with the same page that was last requested.
                mPresenter.getStuTaskInfoList(taskId,page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must match the header check in initView, or taps would map to the wrong row.
                if (!count.equals("0")){
                    // The comment header occupies the first list position
                    CoursePaperListBean data = teachTaskListLists.get(position-1);
                    // is_course "1" with type "3" opens the package route carrying id, name, price
                    // and image; any other type opens the course route by id.
                    if (data.getIs_course().equals("1")){
                        if (data.getType().equals("3")){
                            ARouter.getInstance()
                                    .build("/course/tao_info")
                                    .withString("id", data.getId())
                                    .withString("name", data.getName())
                                    .withString("price", data.getPrice())
                                    .withString("pic",data.getImage_url())
                                    .navigation();
                        }else {
                            ARouter.getInstance()
                                    .build("/course/class_info")
                                    .withString("course_id",data.getId())
                                    .navigation();
                        }
                    }else {
                        // Entries that are not courses open the test route with their id and
                        // questType 2.
                        ARouter.getInstance().build("/questiontest/test").withString("questId",data.getId()).withInt("questType",2).navigation();
                    }
                }else {
                    // Without a header, positions map one-to-one to the list.
                    CoursePaperListBean data = teachTaskListLists.get(position);
                    CoursePaperListBean data1=(CoursePaperListBean)parent.getItemAtPosition(position);
                    if (data.getIs_course().equals("1")){
                        if (data.getType().equals("3")){
                            ARouter.getInstance()
                                    .build("/course/tao_info")
                                    .withString("id", data.getId())
                                    .withString("name",data.getName())
                                    .withString("price", data.getPrice())
                                    .withString("pic",data.getImage_url())
                                    .navigation();
                        }else {
                            ARouter.getInstance()
                                    .build("/course/class_info")
                                    .withString("course_id",data.getId())
                                    .navigation();
                        }
                    }else {
                        ARouter.getInstance().build("/questiontest/test").withString("questId",data.getId()).withInt("questType",2).navigation();
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void isLoadData(boolean is) {
        // Stops both animations; is=true means no further pages and disables load-more until false
        // is reported.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessData(List<CoursePaperListBean> coursePaperListBeens) {
        // Only the first load or a refresh clears the list before the new page is appended.
        if (page==1){
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(coursePaperListBeens);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Advanced only on success, so a failed page is asked for again on retry.
        page++;
    }

    @Override
    public void ShowLoadView() {
        // Shows the loading state; the retry handler calls it before re-requesting.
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
