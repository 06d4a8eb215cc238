/*
 * Paged list screen for one branch. The branch id comes from the last path segment of the
 * launching intent's URI, and each page is requested from FenYuanListPresenter with that id and
 * the page counter. The presenter answers through the view callbacks: SuccessData fills the list
 * behind FenYuanAdapter and advances page, and isLoadData closes the refresh and load-more
 * animations and turns load-more off once everything is loaded. The state callbacks switch
 * MultipleStatusView between loading, empty, error and no-network. Pull-to-refresh resets page to
 * 1 so the next result replaces the list, while load-more and retry reuse the current page.
 */
package ly.khxxpt.com.module_basic.ui;

import android.net.Uri;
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
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.FenYuanAdapter;
import ly.khxxpt.com.module_basic.bean.CourseListData;
import ly.khxxpt.com.module_basic.mvp.contract.FenYuanListContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.FenYuanListPresenter;

public class FenYuanListActivity extends MvpActivity<FenYuanListPresenter> implements FenYuanListContranct.FenYuanListView {

    private String fyId;
    /**
     * Next page to request; it starts at 1, only SuccessData increases it, and only
     * pull-to-refresh sets it back to 1.
     */
    private int page = 1;
    private TopBarView mTopBarView;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private FenYuanAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place and never replaced,
     * so the adapter keeps reading the same list object.
     */
    private List<CourseListData> teacherListBeanList;

    @Override
    protected FenYuanListPresenter onCreatePresenter() {
        return new FenYuanListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        Uri data = getIntent().getData();
        // The launching intent must carry a data URI; for a URI ending in /12, fyId becomes 12.
        fyId = data.getLastPathSegment();

        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The screen is left in the loading state until a presenter callback switches it.
        multiplestatusview.showLoading();
        mTopBarView = (TopBarView) getViewById(R.id.attention_topBar);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mListView = (ListView) getViewById(R.id.p_lv);

        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);

        teacherListBeanList = new ArrayList<>();
        mAdapter = new FenYuanAdapter(this, teacherListBeanList);
        mListView.setAdapter(mAdapter);
        // First request, for page 1; mPresenter must already exist by the time initView runs.
        mPresenter.getFenYuanList(fyId, page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because page only advances on success, retry asks again for the page that
                // failed.
                mPresenter.getFenYuanList(fyId, page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getFenYuanList(fyId, page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes SuccessData clear the old rows when this
                // answer arrives.
                page = 1;
                mPresenter.getFenYuanList(fyId, page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning CourseListData objects from getItem.
                CourseListData courseListData = (CourseListData) parent.getItemAtPosition(position);

                // Items whose type is 3 open /course/tao_info with id, name, price and picture;
                // every other type, null included, opens /course/class_info with only the id as
                // course_id.
                if ("3".equals(courseListData.getType())) {
                    ARouter.getInstance().build("/course/tao_info")
                            .withString("id", courseListData.getId())
                            .withString("name", courseListData.getName())
                            .withString("price", courseListData.getPrice())
                            .withString("pic", courseListData.getImage_url())
                            .navigation();

                } else {
                    ARouter.getInstance().build("/course/class_info")
                            .withString("course_id", courseListData.getId())
                            .navigation();
                }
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
        }, "分院列表");
    }


    @Override
    public void isLoadData(boolean isLoadData) {
        // Both animations are stopped whichever request just finished, then a true value marks the
        // list as complete.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoadData);

        //满了停止上拉刷新，底部显示已经到底
        refreshLayout.setEnableLoadmore(!isLoadData);
    }


    @Override
    public void SuccessData(List<CourseListData> teacherListBeans) {

        // Example: the first result arrives while page is 1, so the list is cleared and filled and
        // page becomes 2; a load-more then asks for page 2, and its rows are appended.
        if (page == 1) {
            teacherListBeanList.clear();
        }
        teacherListBeanList.addAll(teacherListBeans);
        mAdapter.notifyDataSetChanged();
        multiplestatusview.showContent();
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
    public void showLoadView(String hint) {
        showLoadDiaLog(hint);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }
}
