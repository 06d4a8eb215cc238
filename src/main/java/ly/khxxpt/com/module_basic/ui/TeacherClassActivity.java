/*
 * Shows the students of one class as a four-column grid, loaded page by page from the teacher
 * class list endpoint using the "title" and "classId" intent extras. onCreate wires up the status
 * view, pull-to-refresh and load-more. Each of these either resets or advances the shared page
 * counter and then calls getTeacherClass. Each successful response appends to the shared list,
 * rebuilds the grid adapter and updates the student count, and stopRefresh turns load-more off
 * once a page returns fewer than 10 entries. A failed later page rolls the counter back, so the
 * next load-more asks for the same page again.
 */
package ly.khxxpt.com.module_basic.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.Utils;
import com.wb.baselib.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.TeacherClassAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.ClassDetailBean;
import ly.khxxpt.com.module_basic.bean.TeacherListBean;

public class TeacherClassActivity extends BaseActivity {

    private TopBarView topBarView;
    private GridView gridView;
    private TextView studednt_num;
    private String title;
    private String classId;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Holds students from every loaded page; only refresh and retry clear it, so that appending
     * restarts cleanly from the first page.
     */
    private List<TeacherListBean> list = new ArrayList<>();
    private MultipleStatusView multipleStatusView;
    /**
     * Next page to request, starting at 1; load-more increments it before the call, and a failed
     * non-first page decrements it back.
     */
    private int page = 1;
    private boolean flag = true;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class);
        getIntent();
        title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classId");
        studednt_num = (TextView) getViewById(R.id.student_num);
        topBarView = (TopBarView) getViewById(R.id.teacher_class_topBar);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        gridView = (GridView) getViewById(R.id.p_gv);
        gridView.setNumColumns(4);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        // Retry clears the list and restarts at page 1, so the refetched first page is not
        // appended after stale entries.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                list.clear();
                page = 1;
                getTeacherClass(page, classId);
            }
        });
        getTeacherClass(page, classId);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Advances the counter before fetching, e.g. from 2 to 3; if that request fails,
                // onFail restores it to 2.
                page += 1;
                getTeacherClass(page, classId);
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Clearing before resetting page to 1 keeps the grid from showing the first page
                // twice.
                list.clear();
                page = 1;
                getTeacherClass(page, classId);
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 获取老师班级
     *
     * @param page 页码
     */
    public void getTeacherClass(int page, String classId) {
        // Keys are sorted with ObjectUtils.sortMapByKey before the request is built.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("class_id", classId);
        hashMap.put("page", String.valueOf(page));
        BasicsApiEngine.getInstance().getApiService().teacherClassList(ObjectUtils.sortMapByKey(hashMap)).compose(RxSchedulers.<Result<ClassDetailBean>>switchThread()).subscribe(new BaseObserver<Result<ClassDetailBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<ClassDetailBean> baseBean) {
                List<TeacherListBean> student_list = baseBean.getData().getStudent_list();
                //上拉加载按钮数据控制
                if (student_list.size() < 10) {
                    stopRefresh(true);
                } else {
                    stopRefresh(false);
                }

                // An empty first page shows the empty state; an empty later page keeps the
                // existing grid and only shows a toast.
                if (student_list.size() == 0) {
                    if (page != 1) {
                        showToast("没有更多内容了");
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    multipleStatusView.showContent();
                    list.addAll(student_list);
                    studednt_num.setText("学生人数："+list.size()+"人");
                    // The adapter is rebuilt over the whole list on each page. The first visible
                    // position is captured beforehand and restored for later pages to keep the
                    // scroll place, while page 1 starts at the top.
                    int firstVisible = gridView.getFirstVisiblePosition();
                    TeacherClassAdapter courseListAdapter = new TeacherClassAdapter(TeacherClassActivity.this, list);
                    gridView.setAdapter(courseListAdapter);
                    if (page != 1) {
                        gridView.setSelection(firstVisible);
                    }

                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException e) {
                // Uses this call's page argument, not the field: a failed first page shows the
                // error view with retry, while a failed page 3 sets the field back to 2.
                if (page == 1) {
                    multipleStatusView.showError();
                } else {
                    TeacherClassActivity.this.page = page - 1;
                }
            }
        });
    }

    /**
     * Ends any running refresh or load-more animation. When isNoMoreData is true it marks loading
     * finished and disables load-more; false re-enables it, as after a refresh that returns a full
     * page.
     */
    public void stopRefresh(boolean isNoMoreData) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isNoMoreData);
        refreshLayout.setEnableLoadmore(!isNoMoreData);
    }

}
