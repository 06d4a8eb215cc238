/*
 * Shows the test papers attached to one task in a two-column paged grid. It supports
 * pull-to-refresh, load-more, deleting a paper, and opening a paper's questions or question
 * selection. Every presenter request carries the task id from the intent and the page counter;
 * SuccessList appends a page and advances the counter, and isLoadData closes the refresh and
 * load-more animations. A delete stores the paper under a fresh request key, which comes back in
 * SuceessDelect. An event-bus subscription made in initView reloads from page 1 and is ended in
 * onDestroy.
 */
package ly.khxxpt.com.module_task.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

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
import ly.khxxpt.com.module_task.adapter.SelectQuestionTestAdapter;
import ly.khxxpt.com.module_task.bean.PaperListData;
import ly.khxxpt.com.module_task.call.SelectqtCall;
import ly.khxxpt.com.module_task.mvp.contranct.SelectQuestTestListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.SelectQuestTestListPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SelectQuestTestListActivity extends MvpActivity<SelectQuestTestListPresenter> implements SelectQuestTestListContranct.SelectQuestTestListView {


    private TopBarView stu_tskl_tb;
    private GridView mGridView;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private SelectQuestionTestAdapter mAdapter;
    private List<PaperListData> teachTaskListLists;
    /**
     * Source of request keys. It is incremented per delete, so no two pending deletes share a key.
     */
    private int deleteSeq;
    /**
     * Papers waiting for a delete reply, keyed by request key; SuceessDelect takes each entry out.
     */
    private SparseArray<PaperListData> pendingDeletes=new SparseArray<>();
    /**
     * Page to ask for next. SuccessList raises it after each page it receives, and refresh or a
     * type-3 bus event resets it to 1.
     */
    private int page = 1;
    private String task_id;
    private Observable observable;
    private Subscription subscription;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_selectqtlist_layout);
        stu_tskl_tb = getViewById(R.id.select_tb);
        task_id=getIntent().getStringExtra("task_id");
        multiplestatusview=getViewById(R.id.multiplestatusview);
        multiplestatusview.showLoading();
        multiplestatusview.showContent();
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mGridView=getViewById(R.id.p_gv);
        // Two columns are fixed here in code.
        mGridView.setNumColumns(2);
        teachTaskListLists=new ArrayList<>();
        // The adapter also receives the task id, along with the list that every later change is
        // made to.
        mAdapter=new SelectQuestionTestAdapter(teachTaskListLists,this,task_id);
        mGridView.setAdapter(mAdapter);
        mPresenter.getQuestionTestList(task_id,page);
        // Called only after the adapter exists, because it attaches the adapter's delete and
        // select callback.
        setListener();
        registRx();
    }

    @Override
    protected SelectQuestTestListPresenter onCreatePresenter() {
        return new SelectQuestTestListPresenter(this);
    }

    @Override
    public void isLoadData(boolean is) {
        // Ends both animations; is=true marks the last page and turns load-more off until false
        // arrives.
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
    public void SuccessList(List<PaperListData> paperListData) {
        // Only the first load or a reset leaves page at 1, so only those replies replace the
        // grid's contents.
        if(page==1){
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(paperListData);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Raised only after a successful page, so load-more after page 1 asks for page 2.
        page++;
    }

    @Override
    public void SuceessDelect(int requestKey) {
        // requestKey is the key sent with delectPaper; the paper stored under it is removed.
        PaperListData bean=pendingDeletes.get(requestKey);
        // The key is removed even if it maps to nothing, so each reply is handled at most once.
        pendingDeletes.remove(requestKey);
        if (bean!=null){
            // Removed by object equality rather than index, so grid positions that shifted since
            // the tap do not matter.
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
        subscription = observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxTaskBean>() {
            @Override
            public void call(RxTaskBean rxTaskBean) {
                // Reloads only for task type 3 events, starting again at page 1.
                if (rxTaskBean.getTaskType() == 3) {
                    page = 1;
                    mPresenter.getQuestionTestList(task_id,page);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription so no reload is triggered after destruction.
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 first makes SuccessList clear the old papers when the reply
                // arrives.
                page=1;
                mPresenter.getQuestionTestList(task_id,page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses page as left by the last success, which already points to the next page.
                mPresenter.getQuestionTestList(task_id,page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retries the page that failed, without resetting it.
                mPresenter.getQuestionTestList(task_id,page);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the grid's adapter and cast to PaperListData; its id is
                // sent as paper_id.
                PaperListData paperListData= (PaperListData) parent.getItemAtPosition(position);
                ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this, TaskQuestTestListActivity.class,new String[][]{{"paper_id",paperListData.getId()}});
            }
        });
        mAdapter.setmCall(new SelectqtCall() {
            @Override
            public void delectpaper(String paper_id,int position) {
                // A request key is passed through so SuceessDelect removes the matching entry.
                int key=deleteSeq++;
                // The paper is captured now, so the reply removes that paper even if the grid
                // changed meanwhile.
                pendingDeletes.put(key,teachTaskListLists.get(position));
                mPresenter.delectPaper(task_id,paper_id,key);
            }

            @Override
            public void selectQt(String pId) {
                  // Opens ChoseQuestTestActivity with the paper id passed as pId.
                  ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this,ChoseQuestTestActivity.class,new String[][]{{"pId",pId}});
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The first listener closes this screen; the second opens TaskAddQuestionTestActivity with
        // the task id.
        stu_tskl_tb.showRMore("选题", "新建试卷", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectQuestTestListActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(SelectQuestTestListActivity.this,TaskAddQuestionTestActivity.class,new String[][]{{"taskId",task_id}});
            }
        });
    }
}
