/*
 * A base for lazily created tabs that show one paged list of T, 10 rows a page. Subclasses supply
 * loadPage, which turns page params into an Observable of rows, and createAdapter, which binds the
 * shared list. load(p) is the single path for first load, refresh, retry and load-more. On success
 * it records p as the current page, replaces or appends rows, and decides from the row count
 * whether more pages exist.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.R;
import rx.Observable;

/**
 * A lazily loaded tab with one list loaded 10 a page: pull to refresh, load more, empty view.
 */
public abstract class PageListFragment<T> extends LazyFragment {
    protected final List<T> list = new ArrayList<>();
    private ListView listView;
    private BaseAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    /**
     * The last page loaded successfully. It changes only in onSuccess, so a failed load-more
     * retries the same page + 1.
     */
    private int page = 1;

    /** One page of rows; params hold page and page_count. */
    protected abstract Observable<List<T>> loadPage(Map<String, String> params);

    protected abstract BaseAdapter createAdapter(List<T> list);

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_list_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        listView = getViewById(R.id.p_lv);
        adapter = createAdapter(list);
        listView.setAdapter(adapter);
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reload();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Asks for the page after the last successful one, for example page 2 after the
                // first load.
                load(page + 1);
            }
        });
        load(1);
    }

    protected void reload() {
        load(1);
    }

    private void load(final int p) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(p));
        // Must match the 10 in onSuccess's end check.
        params.put("page_count", "10");
        loadPage(ObjectUtils.sortMapByKey(params)).compose(RxSchedulers.<List<T>>switchThread())
                .subscribe(new BaseObserver<List<T>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(List<T> rows) {
                        page = p;
                        // p == 1 means first load, refresh, retry or reload, so old rows are
                        // dropped before the new page goes in.
                        if (p == 1) list.clear();
                        if (rows != null) list.addAll(rows);
                        adapter.notifyDataSetChanged();
                        // Fewer than 10 rows, or null, means nothing more: 10 rows keeps load-more
                        // on, while 7 turns it off. A full last page leaves load-more on, and the
                        // next request then returns 0 rows, which ends it.
                        boolean end = rows == null || rows.size() < 10;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        refreshLayout.setLoadmoreFinished(end);
                        refreshLayout.setEnableLoadmore(!end);
                        // Checked on the whole list, so an empty page 2 after a full page 1 still
                        // shows content.
                        if (list.isEmpty()) multipleStatusView.showEmpty();
                        else multipleStatusView.showContent();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        // On page 1 there is nothing valid to show, so the error view, with retry,
                        // takes its place. A failed later page keeps the rows and shows only a
                        // message.
                        if (p == 1) multipleStatusView.showError();
                        else showMsg(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
