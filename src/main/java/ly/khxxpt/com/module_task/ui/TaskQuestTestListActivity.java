/*
 * Shows a paged, pull-to-refresh list of the questions for the paper whose id arrives as
 * "paper_id". The presenter is asked for a page through getTaskQuestion and answers through
 * SuccessChooseList, isLoadData and the state callbacks. Those callbacks switch the
 * MultipleStatusView between loading, content, empty, error and no-network. Refresh, load-more and
 * retry share the page field, which is reset to 1 on refresh and advanced only when a page
 * arrives, so a retry repeats the page that failed. Tapping a row opens that question through
 * ARouter.
 */
package ly.khxxpt.com.module_task.ui;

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
import com.wb.baselib.utils.GsonUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.ChoseQuestionTestAdapter;
import ly.khxxpt.com.module_task.bean.QuestionListData;
import ly.khxxpt.com.module_task.mvp.contranct.TaskQuestTestListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.TaskQuestTestListPresenter;

public class TaskQuestTestListActivity extends MvpActivity<TaskQuestTestListPresenter> implements
        TaskQuestTestListContranct.TaskQuestTestListView {
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private ChoseQuestionTestAdapter mAdapter;
    private List<QuestionListData> teachTaskListLists;
    private TopBarView stu_tskl_tb;
    private String pId;
    /**
     * Number of the next page to request. It starts at 1 and is advanced only by
     * SuccessChooseList.
     */
    private int page=1;
    @Override
    protected TaskQuestTestListPresenter onCreatePresenter() {
        return new TaskQuestTestListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb=getViewById(R.id.stu_tskl_tb);
        multiplestatusview=getViewById(R.id.multiplestatusview);
        // Calling showLoading right after showContent leaves the loading view on screen until the
        // first reply.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        pId=getIntent().getStringExtra("paper_id");
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mListView=getViewById(R.id.p_lv);
        teachTaskListLists=new ArrayList<>();
        // The adapter is built over teachTaskListLists, so edits to that list appear after
        // notifyDataSetChanged.
        mAdapter=new ChoseQuestionTestAdapter(teachTaskListLists,this);
        mAdapter.setAdd(false);
        mListView.setAdapter(mAdapter);
        // The first page is requested at once. Page is already 1 here, so it matches what a
        // refresh would send.
        mPresenter.getTaskQuestion(pId,1);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes SuccessChooseList clear the old rows before adding the new
                // ones.
                page=1;
                mPresenter.getTaskQuestion(pId,page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Uses page as the last success left it. For example, after pages 1 and 2 have
                // loaded, page is 3.
                mPresenter.getTaskQuestion(pId,page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state first so the error view is replaced before the failed
                // page is fetched again.
                ShowLoadView();
                mPresenter.getTaskQuestion(pId,page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QuestionListData questionListData= (QuestionListData) parent.getItemAtPosition(position);
                // Passes the tapped row as JSON under "pjson". isConmonAnswer is false only when
                // ques_model equals "2".
                ARouter.getInstance().build("/analysis/commonp").withString
                        ("pjson",GsonUtils.GsonToString(questionListData)).withBoolean
                        ("isConmonAnswer",!questionListData.getQues_model().equals("2")).navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"试题列表");
    }

    /**
     * When is is true, both the refresh and load-more animations stop and load-more is marked
     * finished and switched off. False switches it back on, for example after a refresh.
     */
    @Override
    public void isLoadData(boolean is) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public void SuccessChooseList(List<QuestionListData> questionListData) {
        // Page 1 means a first load or a refresh, so the old rows are dropped; any later page is
        // appended.
        if(page==1){
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(questionListData);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Example: a refresh sets page to 1, the reply replaces the rows and page becomes 2. The
        // next load-more fetches page 2 and leaves page at 3.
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
