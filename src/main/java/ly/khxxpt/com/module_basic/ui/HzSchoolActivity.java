package ly.khxxpt.com.module_basic.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.HzSchoolAdapter;
import ly.khxxpt.com.module_basic.bean.SubBannerList;
import ly.khxxpt.com.module_basic.mvp.contract.HzSchoolContranct;
import ly.khxxpt.com.module_basic.mvp.presenter.HzSchoolPresenter;

public class HzSchoolActivity extends MvpActivity<HzSchoolPresenter> implements HzSchoolContranct.HzSchoolView {


    /**
     * Next page to ask for; it is 1 at start and after pull-to-refresh, and goes up by one after
     * each successful page.
     */
    private int page = 1;
    private TopBarView mTopBarView;
    private MultipleStatusView multiplestatusview;
    private SmartRefreshLayout refreshLayout;
    private ListView mListView;
    private HzSchoolAdapter mAdapter;
    /**
     * Shared with mAdapter and only changed in place, so notifyDataSetChanged is enough to show
     * new rows.
     */
    private List<SubBannerList> teacherListBeanList;

    @Override
    protected HzSchoolPresenter onCreatePresenter() {
        return new HzSchoolPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_attention);
        multiplestatusview = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multiplestatusview.showContent();
        // The loading state is set before the first request so the list area is not blank;
        // presenter callbacks replace it.
        multiplestatusview.showLoading();
        mTopBarView = (TopBarView) getViewById(R.id.attention_topBar);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mListView = (ListView) getViewById(R.id.p_lv);

        RefreshUtils.getInstance().initRefreSh(refreshLayout, this);

        teacherListBeanList = new ArrayList<>();
        mAdapter = new HzSchoolAdapter(teacherListBeanList, this);
        mListView.setAdapter(mAdapter);
        // mPresenter must already be created by the time initView runs.
        mPresenter.getSchool(page);
    }

    @Override
    protected void setListener() {
        multiplestatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // page is unchanged after a failure, so retry requests the same page again.
                mPresenter.getSchool(page);
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                mPresenter.getSchool(page);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getSchool(page);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter returning SubBannerList objects from getItem.
                SubBannerList jIntro = (SubBannerList) parent.getItemAtPosition(position);
                String htmUrl = jIntro.getLink_url();
                if (htmUrl.contains("http://")){
                    // 5 = scroll | enterAlways
                    new FinestWebView.Builder(HzSchoolActivity.this).titleDefault("正在加载...").
                            updateTitleFromHtml(true).toolbarScrollFlags(5).
                            iconDefaultColorRes(R.color.white).
                            showIconMenu(false).
                            titleSizeRes(R.dimen.title2).
                            webViewJavaScriptEnabled(true).
                            progressBarHeight(PhoneUtils.dip2px(HzSchoolActivity.this, 3)).
                            progressBarColorRes(R.color.white).
                            titleColorRes(R.color.white).
                            toolbarColorRes(R.color.main_bg).
                            statusBarColorRes(R.color.main_bg).backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                            .showUrl(false).show(htmUrl);
                }else{
                    openWithExternalApp(htmUrl);
                }

            }
        });

    }

    /**
     * Starts an activity only if at least one installed activity can handle ACTION_VIEW for the
     * parsed URI; otherwise the tap does nothing and no message is shown.
     */
    private void openWithExternalApp(String s) {
        Uri uri;
        PackageManager packageManager = getPackageManager();
        uri = Uri.parse(s);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!packageManager.queryIntentActivities(intent, 0).isEmpty()) {
            startActivity(intent);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTopBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "合作院校");
    }


    @Override
    public void isLoadData(boolean isLoadData) {
        // Called after every answer: both animations stop first, then a true value marks the list
        // as finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isLoadData);

        //满了停止上拉刷新，底部显示已经到底
        refreshLayout.setEnableLoadmore(!isLoadData);
    }


    @Override
    public void SuccessData(List<SubBannerList> teacherListBeans) {

        // Example: a page 1 result of 10 schools replaces the list and sets page to 2; the next
        // load-more appends the schools from page 2 and sets page to 3.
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
