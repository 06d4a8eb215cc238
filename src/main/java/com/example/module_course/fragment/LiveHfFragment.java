/*
 * Shows a paged list of replay courses (list_type "huifang") inside a pull-to-refresh layout, with
 * a status view for the loading, empty and content states. The filter fields, set by
 * CourseListFragment through the setters, and the page number are kept as fields, and getData
 * sends them with each request. Refresh reloads page 1 and load-more asks for the next page. The
 * success callback appends rows to the list that ZhiboListAdapter draws, clearing it first when
 * page "1" comes back. The retry button resets every filter to an empty string and starts again
 * from page 1.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.ZhiboListAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.ui.ClassInfoActivity;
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

/**
 * 直播回放
 */
public class LiveHfFragment  extends LazyFragment {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private MultipleStatusView multipleStatusView;
    private ZhiboListAdapter zhiboListAdapter;
    /**
     * The same list object is handed to ZhiboListAdapter. It is therefore changed in place with
     * clear and addAll, followed by notifyDataSetChanged.
     */
    private List<WeiClassBean.CourseWeiList> list=new ArrayList<>();
    /**
     * Starts at 1. Load-more increments it before the request, and onFail can step it back.
     */
    private int page=1;
    /**
     * Empty by default and after a retry; getData sends each one under its own request key.
     */
    private String xueduan="",xueke="",nianji="",zhishidian="",leixing="",courseName="";

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setZhishidian(String zhishidian) {
        this.zhishidian = zhishidian;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        multipleStatusView=getViewById(R.id.multiplestatusview);
        // Calling showContent then showLoading leaves the loading state visible until the first
        // response arrives.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                list.clear();
                xueduan="";
                xueke="";
                nianji="";
                zhishidian="";
                leixing="";
                courseName="";
                page=1;
                getData(""+page);
            }
        });
        listView=getViewById(R.id.p_lv);
        zhiboListAdapter=new ZhiboListAdapter(list);
        listView.setAdapter(zhiboListAdapter);
        getData(""+1);
        refreshLayout=getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout,Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent. If that request fails, onFail
                // steps it back, so the next load-more retries the same page. For example, a
                // failed request for page 3 returns the counter to 2, and the next load-more asks
                // for 3 again.
                page+=1;
                getData(""+page);
                // The footer is closed at once rather than when the response arrives; stopRefresh
                // closes it again on success.
                LiveHfFragment.this.refreshLayout.finishLoadmore();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getData(""+page);
                LiveHfFragment.this.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Takes the page as a string and compares it with "1" to decide the first-page behaviour.
     * course_type is always sent as "1".
     */
    public void getData(final String page){
        HashMap<String, String> param = new HashMap<>();
        param.put("course_name", courseName);
        param.put("page", page);
        param.put("xueduan_id", xueduan);
        param.put("xueke_id", xueke);
        param.put("nianji_id", nianji);
        param.put("knowledge_point_id", zhishidian);
        param.put("is_free", leixing);
        param.put("course_type", String.valueOf(1));
        param.put("list_type","huifang");
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(param)).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<WeiClassBean> result) {
                        List<WeiClassBean.CourseWeiList> list2=result.getData().getCourse_list();
                        // A response with fewer than 10 rows is treated as the last page.
                        // stopRefresh(true) marks load-more finished and disables it, while 10 or
                        // more rows keep it enabled. For example, 7 rows stop further loading.
                        if(list2.size()<10){
                            stopRefresh(true);
                        }else {
                            stopRefresh(false);
                        }
                        // An empty first page shows the empty view. An empty later page only shows
                        // a message and keeps the rows already loaded.
                        if(list2.size()==0){
                            if (page.equals("" + 1)) {
                                multipleStatusView.showEmpty();
                            } else {
                                showMsg("没有更多内容了");
                            }
                        }else {
                            // Page "1" replaces the rows, as after a refresh, a retry or a new
                            // filter; later pages append to them.
                            if(page.equals("" + 1)){
                                list.clear();
                            }
                            multipleStatusView.showContent();
                            list.addAll(list2);
                            zhiboListAdapter.notifyDataSetChanged();
                            // The listener is reattached on every non-empty response. It opens
                            // ClassInfoActivity with the course_id of the tapped row.
                            zhiboListAdapter.setOnItemClickListener(new ZhiboListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, String course_id) {
                                    FragmentActivity activity = getActivity();
                                    ToActivityUtil.toNextActivity(activity, ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{course_id});
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed first page shows the empty view. For a later page, the counter
                        // goes back only if it still equals the failed page. For example, a failed
                        // "3" with page 3 gives 2, but if a refresh has already reset page to 1,
                        // it stays at 1.
                        if (page.equals("" + 1)) {
                            multipleStatusView.showEmpty();
                        } else if (String.valueOf(LiveHfFragment.this.page).equals(page)) {
                            LiveHfFragment.this.page -= 1;
                        }
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }
    /**
     * Ends any running refresh or load-more animation. Passing true marks load-more finished and
     * disables it, and false enables it again.
     */
    public void stopRefresh(boolean is){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(is);
        refreshLayout.setEnableLoadmore(!is);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
