/*
 * Shows the user's messages as a paged list loaded through a presenter, with pull-down refresh and
 * pull-up load-more. Every load asks for the current page number; the presenter answers through
 * the view callbacks. loadDataSuccess clears the rows when the page is 1, appends otherwise, and
 * advances the page. isLoadData closes both indicators and turns load-more off once no more pages
 * remain. Tapping a row opens the message detail screen with that row's item.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.NewMessageListAdapter;
import ly.khxxpt.com.module_basic.bean.NewsListBean;
import ly.khxxpt.com.module_basic.mvp.contract.NewMessageListContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.NewMessageListPresenter;

public class NewMessageListActivity extends MvpActivity<NewMessageListPresenter> implements NewMessageListContranct.NewMessageListView {

    /**
     * Next page to request. It starts at 1 and only loadDataSuccess advances it, so it is always
     * one past the last page that loaded; after pages 1 and 2 it is 3.
     */
    private int page = 1;
    private TopBarView mTopBarView;
    private ListView mListView;
    private MultipleStatusView multiplestatusview;
    private NewMessageListAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with the adapter; it is changed in place, so notifyDataSetChanged is
     * enough to redraw.
     */
    private List<NewsListBean> teacherListBeanList;

    @Override
    protected NewMessageListPresenter onCreatePresenter() {
        return new NewMessageListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout is set here rather than in onCreate, so it must come before every getViewById
        // below.
        setContentView(R.layout.activity_my_attention);
        multiplestatusview = getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        multiplestatusview.showLoading();
        mTopBarView = getViewById(R.id.attention_topBar);
        refreshLayout = getViewById(R.id.refreshLayout);
        mListView = getViewById(R.id.p_lv);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);
        teacherListBeanList = new ArrayList<>();
        mAdapter = new NewMessageListAdapter(teacherListBeanList, this);
        mListView.setAdapter(mAdapter);
        mListView.setDivider(null);
        // The first load asks for page 1 while the loading view is shown.
        mPresenter.getNewMessageList(page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry asks for the current page again; a failed load never advanced it, so a
                // failed first load is retried as page 1.
                mPresenter.getNewMessageList(page);

            }
        });

        //上滑加载下一页
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last one that loaded.
                mPresenter.getNewMessageList(page);
            }
        });
        //下滑刷新 重新刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes loadDataSuccess clear the old rows before adding the fresh
                // first page.
                page = 1;
                mPresenter.getNewMessageList(page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ToActivityUtil.toNextActivity(NewMessageListActivity.this, MessageInfoActivity.class,
                        new String[]{"newsListBean"}, new Object[]{parent.getItemAtPosition(position)});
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
        }, "我的消息");
    }

    @Override
    public void isLoadData(boolean isLoadData) {
        // Both indicators are closed whichever gesture started the load, so one callback serves
        // refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // True marks the list finished and turns load-more off; false turns it back on, for
        // example after a refresh following the last page.
        refreshLayout.setLoadmoreFinished(isLoadData);
        refreshLayout.setEnableLoadmore(!isLoadData);
    }

    @Override
    public void loadDataSuccess(List<NewsListBean> data) {
        // Page 1 means a first load or a refresh: after three pages a refresh sets page to 1, the
        // rows are cleared, page 1 is added, and page becomes 2.
        if (page == 1) {
            teacherListBeanList.clear();
        }
        teacherListBeanList.addAll(data);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
        // The page advances only after data arrives, so failures and retries keep asking for the
        // same page.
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
