/*
 * Shows the user's followed teachers in a paged, pull-to-refresh list and lets the user unfollow
 * one row at a time. Loads start from initView, refresh, load-more or retry, each calling the
 * presenter's getMyAttentions with the current page. The presenter answers through SuccessData,
 * isLoadData and the status callbacks. The page field is shared: refresh resets it to 1, each
 * request reads it, and it advances only after a successful batch. Each unfollow sends
 * cancelTeacher with an integer key, so cancelData can find the row that was tapped.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.util.SparseArray;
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

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.MyAttentionAdapter;
import ly.khxxpt.com.module_basic.bean.MyAttentionBean;
import ly.khxxpt.com.module_basic.mvp.contract.MyAttentionContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.MyAttentionPresenter;

public class MyAttentionActivity extends MvpActivity<MyAttentionPresenter> implements MyAttentionContranct.MyAttentionView {
    private TopBarView mTopBarView;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    /**
     * Next page number to request; while it is 1, the following success replaces the list instead
     * of appending.
     */
    private int page=1;
    private MyAttentionAdapter mAdapter;
    private List<MyAttentionBean.TeacherListBean> teacherListBeanList;
    /**
     * Hands out request keys: each unfollow tap takes the current value and increments it, so keys
     * run 0, 1, 2 and so on within this activity.
     */
    private int cancelSeq;
    /**
     * Rows waiting for an unfollow reply, keyed by request key, so a reply finds its row even if
     * positions have shifted since the tap.
     */
    private SparseArray<MyAttentionBean.TeacherListBean> pendingCancels=new SparseArray<>();
    private MultipleStatusView multiplestatusview;
    @Override
    protected MyAttentionPresenter onCreatePresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        multiplestatusview=getViewById(R.id.multiplestatusview);
        // showContent followed by showLoading leaves the loading state on screen until the first
        // reply changes it.
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mTopBarView=getViewById(R.id.attention_topBar);
        refreshLayout=getViewById(R.id.refreshLayout);
        mListView=getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,this);
        teacherListBeanList=new ArrayList<>();
        mAdapter=new MyAttentionAdapter(teacherListBeanList,this);
        mListView.setAdapter(mAdapter);
        // First request, for page 1; the adapter already reads teacherListBeanList, so SuccessData
        // only has to fill that list and notify.
        mPresenter.getMyAttentions(page);
    }

    @Override
    protected void setListener() {
        mAdapter.setOnBtnClickListener(new MyAttentionAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(int position,String teacherid) {
                // A request key travels with the request, so cancelData can remove that same
                // row once the reply comes back.
                int key=cancelSeq++;
                // The row object is stored rather than its position, because the list can be
                // cleared or shrink before the reply arrives.
                pendingCancels.put(key,teacherListBeanList.get(position));
                mPresenter.cancelTeacher(teacherid,key);
            }
        });
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the current page without switching the status view to loading
                // first.
                mPresenter.getMyAttentions(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for page, which SuccessData has already moved past the last
                // loaded batch.
                mPresenter.getMyAttentions(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting first makes SuccessData clear the old rows; e.g. after pages 1 to 3
                // page is 4, refresh requests 1, and the reply replaces all rows and sets page to
                // 2.
                page=1;
                mPresenter.getMyAttentions(page);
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
        },"我的关注");
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Both spinners stop for either outcome; isLoadData true marks load-more finished and
        // switches it off, false keeps it on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoadData);
        refreshLayout.setEnableLoadmore(!isLoadData);
    }

    @Override
    public void SuccessData(List<MyAttentionBean.TeacherListBean> bean) {
        if (page==1){
            teacherListBeanList.clear();
        }
        teacherListBeanList.addAll(bean);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // Advances only on success, so a failed load-more asks for the same page again.
        page+=1;
    }

    @Override
    public void cancelData(int requestKey) {
        // The key is read and then removed, so each reply is used once; an unknown or repeated key
        // yields null and changes nothing.
        MyAttentionBean.TeacherListBean bean=pendingCancels.get(requestKey);
        pendingCancels.remove(requestKey);
        if (bean!=null){
            // remove(Object) matches by equals; if a refresh has replaced the rows meanwhile, it
            // may find no match and the list stays the same.
            teacherListBeanList.remove(bean);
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
