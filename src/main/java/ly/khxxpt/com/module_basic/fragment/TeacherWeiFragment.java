/*
 * Shows a paged list of teacher courses of type "2" in a ListView inside a pull-to-refresh layout
 * and a status view. The first request is sent from onCreateViewLazy. Each response is appended to
 * a shared list, and the adapter is rebuilt over all pages so far. The page counter is reset by
 * refresh and retry, moved forward by load-more and rolled back on failure. stopRefresh decides
 * from the page size whether load-more stays available.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.adapter.TeacherCourseAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.TeacherCourseBean;

public class TeacherWeiFragment extends LazyFragment {

    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;

    /**
     * All courses loaded since the last reset, in page order. Each successful response appends to
     * this list, and a fresh TeacherCourseAdapter is built over it.
     */
    private List<TeacherCourseBean.CourseListBean> list = new ArrayList<>();

    /**
     * The page the most recent request asked for. It starts at 1, and every reset returns it to 1.
     */
    private int page = 1;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.main_teacher_wei_fragment);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);

        multipleStatusView.showContent();
        // Ends in the loading state, which stays until the first response or failure changes it.
        multipleStatusView.showLoading();

        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                list.clear();
                page = 1;
                getTeacherCourseData(page);
            }
        });

        listView = (ListView) getViewById(R.id.p_lv);

        getTeacherCourseData(page);

        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is moved forward before the call so the following page is requested,
                // and onFail moves it back if that page fails. The spinner is stopped at once
                // instead of waiting for the response.
                page = page + 1;
                getTeacherCourseData(page);
                refreshLayout.finishLoadmore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                page = 1;
                getTeacherCourseData(page);
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Because the page parameter hides the field, TeacherWeiFragment.this.page is used in onFail
     * to check whether a newer request has changed the counter since this one started.
     */
    public void getTeacherCourseData(final int page) {

        HashMap<String , String> map = new HashMap<>();
        map.put("type", "2");
        map.put("page", String.valueOf(page));

        BasicsApiEngine.getInstance().getApiService().teahcerCourseList(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<TeacherCourseBean>>switchThread())
                .subscribe(new BaseObserver<Result<TeacherCourseBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<TeacherCourseBean> response) {

                        List<TeacherCourseBean.CourseListBean> course_list = response.getData().getCourse_list();

                        // fewer than a full page of 10 means there is nothing more to load
                        if (course_list.size() < 10){
                            stopRefresh(true);
                        }else{
                            stopRefresh(false);
                        }

                        // An empty later page only shows a toast and keeps what is shown, while an
                        // empty first page switches to the empty view.
                        if (course_list.size() == 0){
                            if (page != 1){
                                showMsg("没有更多内容了");
                            }else {
                                multipleStatusView.showEmpty();
                            }

                        }else{
                            multipleStatusView.showContent();
                            list.addAll(course_list);
                            // setAdapter scrolls back to the top, so the first visible index and
                            // its top offset are saved first. For example, item 12 at -25 px is
                            // restored with setSelectionFromTop(12, -25) for later pages. Page 1
                            // keeps the top position.
                            int firstVisible = listView.getFirstVisiblePosition();
                            View topChild = listView.getChildAt(0);
                            int topOffset = topChild == null ? 0 : topChild.getTop();
                            TeacherCourseAdapter adapter = new TeacherCourseAdapter(list);
                            listView.setAdapter(adapter);
                            if (page != 1){
                                listView.setSelectionFromTop(firstVisible, topOffset);
                            }

                            adapter.setOnItemClickListener(new TeacherCourseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String p) {
                                    ARouter.getInstance().build("/course/class_info").withString("course_id", p).navigation();
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed first page switches to the empty view. For a later page, the
                        // counter is stepped back only when it still matches: page 4 failing with
                        // the field at 4 leaves it at 3, so load-more retries page 4. A field
                        // already reset to 1 by a refresh is not touched.
                        if (page == 1){
                            multipleStatusView.showEmpty();
                        }else if (TeacherWeiFragment.this.page == page){
                            TeacherWeiFragment.this.page = page - 1;
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Stops both spinners. A short page (isEnd true) marks load-more finished and disables it. A
     * full page enables it again.
     */
    public void stopRefresh(boolean isEnd) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(isEnd);
        refreshLayout.setEnableLoadmore(!isEnd);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
