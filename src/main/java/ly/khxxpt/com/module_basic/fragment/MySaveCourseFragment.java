/*
 * Shows the user's favourite courses in a paged, pull-to-refresh list backed by
 * MySaveCoursePresenter, which calls back through the view methods below. Paging state lives in
 * page: a refresh resets it to 1, load-more and retry reuse it, and SuccessData advances it.
 * Cancelling a favourite records the row under a fresh key in pendingCancels and sends that key
 * with the request. cancelData later removes that exact row when it receives the key.
 */
package ly.khxxpt.com.module_basic.fragment;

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
import com.wb.baselib.utils.RefreshUtils;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.MySaveCourseAdapter;
import ly.khxxpt.com.module_basic.bean.SaveCourseData;
import ly.khxxpt.com.module_basic.mvp.contract.MySaveCourseContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.MySaveCoursePresenter;

/**
 * The favourites' "课程收藏" tab: favourite courses, paged; a row opens the course, the button
 * cancels the favourite and drops the row.
 */
public class MySaveCourseFragment extends MvpFragment<MySaveCoursePresenter> implements MySaveCourseContranct.MySaveCourseView {
    private final List<SaveCourseData> list = new ArrayList<>();
    /**
     * Source of request keys. Post-increment gives 0, 1, 2 and so on, so two cancels in flight
     * never share a key.
     */
    private int cancelSeq;
    /**
     * Maps a request key to the row object captured at click time. This lets cancelData remove the
     * right row even if positions shifted after a refresh or another cancel.
     */
    private final SparseArray<SaveCourseData> pendingCancels = new SparseArray<>();
    private MySaveCourseAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /** Next page to request; it advances only when a page arrives. */
    private int page = 1;

    @Override
    protected MySaveCoursePresenter onCreatePresenter() {
        return new MySaveCoursePresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_list_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getSaveCourseList(page);
            }
        });
        adapter = new MySaveCourseAdapter(list, getActivity());
        adapter.setOnBtnClickListener(new MySaveCourseAdapter.OnBtnClickListener() {
            @Override
            public void onItemClick(int position, String id) {
                // The row object is captured now, not the position, because the list may change
                // before the reply arrives.
                int key = cancelSeq++;
                pendingCancels.put(key, list.get(position));
                mPresenter.cancelCourse(id, key);
            }
        });
        ((ListView) getViewById(R.id.p_lv)).setAdapter(adapter);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, getActivity());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Reset before the call so that SuccessData sees page 1 and clears the old rows.
                page = 1;
                mPresenter.getSaveCourseList(page);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // page already holds the next page, since SuccessData incremented it after the
                // previous one.
                mPresenter.getSaveCourseList(page);
            }
        });
        mPresenter.getSaveCourseList(page);
    }

    @Override
    public void SuccessData(List<SaveCourseData> data) {
        // Example: page 1 arrives, so the list is cleared and filled and page becomes 2. A
        // load-more then fetches page 2, appends it, and page becomes 3.
        if (page == 1) list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Both finish calls stop whichever spinner is running. isLoadData true marks that no pages
        // remain and disables load-more; false re-enables it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoadData);
        refreshLayout.setEnableLoadmore(!isLoadData);
    }

    @Override
    public void cancelData(int requestKey) {
        // Looked up and removed together, so each key is used once. An unknown or repeated key
        // gives null and changes nothing.
        SaveCourseData bean = pendingCancels.get(requestKey);
        pendingCancels.remove(requestKey);
        if (bean != null) {
            list.remove(bean);
            adapter.notifyDataSetChanged();
            if (list.isEmpty()) multipleStatusView.showEmpty();
        }
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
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
    public void showErrorMsg(String msg) {
        showMsg(msg);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
