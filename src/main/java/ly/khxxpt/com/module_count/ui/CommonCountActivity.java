/*
 * Shows a task's class statistics as a list and opens a student's report when a row reports a
 * student. The activity reads taskId, courseId and type from the intent. It asks
 * CommonCountPresenter for data, and the presenter calls back into the view methods that switch
 * the MultipleStatusView between loading, no-network, error and content. A successful result
 * builds a new CommonCountAdapter and wires its callback to StudentCourseReportActivity,
 * forwarding the same ids plus the student id.
 */
package ly.khxxpt.com.module_count.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.view.TopBarView;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.adapter.CommonCountAdapter;
import ly.khxxpt.com.module_count.bean.CommonCountBean;
import ly.khxxpt.com.module_count.bean.StudentListBean;
import ly.khxxpt.com.module_count.call.CommonCountCall;
import ly.khxxpt.com.module_count.mvp.contranct.CommonCountContranct;
import ly.khxxpt.com.module_count.mvp.presenter.CommonCountPresenter;

/**
 * The ARouter path lets other modules open this screen by route. The caller must supply the
 * taskId, courseId and type extras.
 */
@Route(path = "/count/commoncount")
public class CommonCountActivity extends MvpActivity<CommonCountPresenter> implements CommonCountContranct.CommonCountView {

    private SmartRefreshLayout swipeRefreshLayout;
    private ListView mListView;
    private MultipleStatusView multipleStatusView;
    private TopBarView common_tb;
    private CommonCountAdapter mAdapter;
    /**
     * These three ids are read once in initView. They are reused for retries and forwarded
     * unchanged to the student report.
     */
    private String taskId;
    private String courseId;
    private String type;

    @Override
    protected CommonCountPresenter onCreatePresenter() {
        return new CommonCountPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.count_common_layout);
        taskId = getIntent().getStringExtra("taskId");
        courseId = getIntent().getStringExtra("courseId");
        // Type picks the endpoint in the model, and a missing extra leaves it null, which fails
        // there.
        type = getIntent().getStringExtra("type");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Calling showLoading last leaves the loading state visible until the presenter calls
        // back.
        multipleStatusView.showLoading();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(swipeRefreshLayout, this);
        swipeRefreshLayout.setEnableLoadmore(false);
        // Both pull gestures are disabled, so the retry button is the only way to reload.
        swipeRefreshLayout.setEnableRefresh(false);
        mListView = (ListView) getViewById(R.id.p_lv);
        common_tb = (TopBarView) getViewById(R.id.common_tb);
        // The presenter may call NoNetWork synchronously, so multipleStatusView must already be
        // assigned before this request.
        mPresenter.getCommonCount(taskId, courseId, type);
        /**设置间距*/
        mListView.setDivider(null);
    }

    @Override
    protected void setListener() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry resends the request with the original ids.
                mPresenter.getCommonCount(taskId, courseId, type);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        common_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonCountActivity.this.finish();
            }
        }, "统计分析");
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void SuccessData(CommonCountBean data) {
        // Each success replaces the adapter with a new one built from the full result. Earlier
        // rows are therefore not merged.
        mAdapter = new CommonCountAdapter(data, this);
        mListView.setAdapter(mAdapter);
        multipleStatusView.showContent();
        mAdapter.setmCall(new CommonCountCall() {
            @Override
            public void getStuInfo(StudentListBean bean) {
                // These extra keys match the ones StudentCourseReportActivity reads: "stuId" comes
                // from the row's bean, and the other three are passed through.
                ToActivityUtil.toNextActivity(CommonCountActivity.this, StudentCourseReportActivity.class,
                        new String[][]{{"taskId", taskId}, {"courseId", courseId},
                                {"stuId", bean.getId()}, {"type", type}});
            }
        });
    }

    @Override
    public void showLoadView(String msg) {

    }

    @Override
    public void closeLoadView() {

    }
}
