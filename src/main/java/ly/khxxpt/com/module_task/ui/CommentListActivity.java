/*
 * Shows the discussion posts of one task as a paged list. The task id from the launching intent is
 * passed with a page number to the presenter, which answers through the view callbacks: the
 * `SuccessData` rows, the `isLoadData` end-of-data flag, or the empty, error and no-network
 * states. `page` is shared by all three request triggers and advances only when data arrives, so
 * pull-to-refresh resets it and load-more reuses it. A post written in `PostTlCommentActivity`
 * comes back through the result of request 99 and is put at the top without reloading.
 */
package ly.khxxpt.com.module_task.ui;

import android.content.Intent;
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
import com.wb.baselib.view.TopBarView;

import java.util.LinkedList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.CommentListAdapter;
import ly.khxxpt.com.module_task.bean.CommentListData;
import ly.khxxpt.com.module_task.mvp.contranct.CommentListContranct;
import ly.khxxpt.com.module_task.mvp.presenter.CommentListPresenter;

/**
 * 讨论区列表页面
 */
public class CommentListActivity extends MvpActivity<CommentListPresenter> implements CommentListContranct.CommentListView {
    private ListView mListView;
    private TopBarView stu_tskl_tb;
    private LinkedList<CommentListData> teachTaskListLists;
    private CommentListAdapter mAdapter;
    private int page=1;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multiplestatusview;
    private String taskId;
    @Override
    protected CommentListPresenter onCreatePresenter() {
        return new CommentListPresenter(this);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_stutask_list_layout);
        stu_tskl_tb=getViewById(R.id.stu_tskl_tb);
        multiplestatusview=getViewById(R.id.multiplestatusview);
        // The content state is shown and then replaced by the loading state at once, so the screen
        // waits in loading until the first presenter callback.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        taskId=getIntent().getStringExtra("taskId");
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        mListView=getViewById(R.id.p_lv);
        mListView.setDivider(null);
        teachTaskListLists=new LinkedList<>();
        mAdapter=new CommentListAdapter(teachTaskListLists,this);
        mListView.setAdapter(mAdapter);
        // The first request always asks for page 1, because `page` starts at 1.
        mPresenter.getCommentList(taskId,page);

    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the next `SuccessData` clear the list instead of appending.
                page=1;
                mPresenter.getCommentList(taskId,page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No increment here, because `SuccessData` already moved `page` past the last page
                // it loaded.
                mPresenter.getCommentList(taskId,page);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks again for the page that failed, since `page` did not advance.
                mPresenter.getCommentList(taskId,page);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        stu_tskl_tb.showRMore("讨论帖", "发表", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent  intent=new Intent(CommentListActivity.this,PostTlCommentActivity.class);
                        intent.putExtra("taskId",taskId);
                        startActivityForResult(intent,99);
                    }
                }
        );

    }

    @Override
    public void isLoadData(boolean isTypeTrue) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isTypeTrue);
        refreshLayout.setEnableLoadmore(!isTypeTrue);
    }

    @Override
    public void SuccessData(List<CommentListData> list) {
        // Page 1 means a first load or a refresh, so the old rows are replaced. Example: the first
        // load leaves `page` at 2; a load-more fetches page 2, appends it and sets 3; a
        // pull-to-refresh sets 1 and the next result clears the list.
        if(page==1){
            teachTaskListLists.clear();
        }
        teachTaskListLists.addAll(list);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Only a successful load moves to the next page.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommentListData taskInfoBean= null;
        // Request code 99 matches the one used to open the post editor, and `RESULT_OK` is sent
        // only after a successful post.
        if (resultCode==RESULT_OK&&requestCode==99){
            taskInfoBean = data.getParcelableExtra("userInfoBean");
            // The new post is shown first without a reload, and `page` is left as it was.
            teachTaskListLists.addFirst(taskInfoBean);
            // A size of 1 means the list was empty before, so the status view is switched from its
            // empty state to the content.
            if(teachTaskListLists.size()==1){
                multiplestatusview.showContent();
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
