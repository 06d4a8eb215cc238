/*
 * Shows a paged list of comments for one course, fetched from CourseApiEngine's comment_list with
 * the course id and a page number. One getData path serves the first load, retry, pull-to-refresh,
 * load-more and every resume. Page 1 replaces the shared list and later pages append to it. The
 * page counter is raised before a load-more and lowered again if that page fails. A page of fewer
 * than 10 items turns load-more off, and tapping the comment image opens CommentActivity for the
 * same course.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.CommentAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.CommentBean;
import com.example.module_course.ui.CommentActivity;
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
import com.wb.baselib.utils.ToActivityUtil;
import com.wb.baselib.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

public class ClassCommentFragment extends LazyFragment{

    private MultipleStatusView multipleStatusView;
    private String course_id;
    private ListView listView;
    private CommentAdapter commentAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the most recent request, starting at 1; load-more raises it before asking,
     * and refresh, retry and resume set it back to 1.
     */
    private int page = 1;
    /**
     * Backing list shared with commentAdapter; after each change the adapter is told through
     * notifyDataSetChanged.
     */
    private List<CommentBean.CommentListBean> list = new ArrayList<>();
    private ImageView commentImage;
    /**
     * onCreateViewLazy reads the course id back from these arguments, so instances must come from
     * here; a fragment built without arguments would get null from getArguments.
     */
    public static ClassCommentFragment newInstance(String course_id) {
        ClassCommentFragment fragment = new ClassCommentFragment();
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_comment_fragment);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.showContent();
        // Called after showContent, so the view is left in the loading state until the first
        // response arrives.
        multipleStatusView.showLoading();
        course_id = getArguments().getString("course_id");
        listView = getViewById(R.id.p_lv);
        commentImage = getViewById(R.id.comment_image);
        // The fragment itself handles the tap, in onClick.
        commentImage.setOnClickListener(this);
        // The adapter holds the same list object, so later additions and clears show up without a
        // new adapter.
        commentAdapter = new CommentAdapter(list);
        listView.setAdapter(commentAdapter);
        getData(String.valueOf(page));
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                // The list is cleared before the request, so stale rows are gone even if the retry
                // fails and leaves the empty view showing.
                list.clear();
                page = 1;
                getData(String.valueOf(page));
            }
        });

        /**
         * 下拉刷新、上拉加载
         */
        refreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter goes up before the request; if this page fails, onFail lowers it so
                // the next pull-up asks for the same page again.
                page++;
                getData(String.valueOf(page));
                // The indicator is closed at once rather than when the response arrives;
                // stopRefresh closes it again on success.
                refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each resume resets paging and refetches page 1, and a successful result replaces
        // whatever pages were loaded before.
        page = 1;
        getData(String.valueOf(page));
    }

    /**
     * The parameter shadows the field: inside the callbacks, page is the requested page as a
     * string, and the counter is reached as ClassCommentFragment.this.page.
     */
    private void getData(String page) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", page);
        CourseApiEngine.getInstance().getApiService().comment_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<CommentBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<CommentBean> result) {
                List<CommentBean.CommentListBean> comment_list = result.getData().getComment_list();
                // Ten items are treated as a full page. For example, 7 items disable load-more.
                // Exactly 10 leave it on, and if the next page is then empty, the user sees the
                // "no more content" message.
                if (comment_list.size() < 10) {
                    //不足一页，没有更多数据
                    stopRefresh(true);
                } else {
                    stopRefresh(false);
                }
                if (comment_list.size() == 0) {
                    // An empty later page keeps the rows already shown, and only an empty first
                    // page switches to the empty view.
                    if (!page.equals(String.valueOf(1))) {
                        showMsg("没有更多内容了");
                    } else {
                        multipleStatusView.showEmpty();
                    }
                } else {
                    // For example, after two pages of 10, a refresh clears all 20 rows and then
                    // adds the new first page.
                    if (page.equals(String.valueOf(1))) {
                        list.clear();
                    }
                    multipleStatusView.showContent();
                    list.addAll(comment_list);
                    commentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page shows the empty view. A failed later page rolls the counter
                // back only if no newer request has changed it since.
                if (page.equals(String.valueOf(1))) {
                    multipleStatusView.showEmpty();
                } else if (String.valueOf(ClassCommentFragment.this.page).equals(page)) {
                    // The failed page is requested again on the next pull-up.
                    ClassCommentFragment.this.page--;
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.comment_image){
            FragmentActivity activity = getActivity();
            ToActivityUtil.toNextActivity(activity, CommentActivity.class, new String[]{"course_id"}, new Object[]{course_id});
        }
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * Ends both the refresh and load-more animations, then marks whether more data exists and
     * turns pull-up loading on or off to match.
     */
    public void stopRefresh(boolean isFinished) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        //true为没有更多数据了，false为可以上拉加载
        refreshLayout.setLoadmoreFinished(isFinished);
        refreshLayout.setEnableLoadmore(!isFinished);
    }
}
