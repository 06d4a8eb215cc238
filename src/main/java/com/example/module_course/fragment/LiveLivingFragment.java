/*
 * Shows a pull-to-refresh, paged list of courses from the course list API with course_type 1 and
 * list_type "zhibo", narrowed by filter values a caller sets through the setters. onCreateViewLazy
 * binds the status view, list and refresh layout, requests page 1, and wires refresh, load-more
 * and retry handlers that move the shared page counter and then call getData. getData sends the
 * current filters and, on success, replaces or extends the list behind the adapter and switches
 * the status view between empty and content. stopRefresh turns load-more off once a page comes
 * back short.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.WeiClassAdapter;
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

public class LiveLivingFragment extends LazyFragment {
    private MultipleStatusView multipleStatusView;
    /**
     * The same list object is handed to the adapter and is only cleared and appended to, never
     * reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private List<WeiClassBean.CourseWeiList> list = new ArrayList<>();
    private WeiClassAdapter weiClassAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the last page requested: load-more raises it, refresh and retry reset it
     * to 1, and a failed later page can lower it again.
     */
    private int page = 1;
    private ListView listView;
    /**
     * Filter values sent with every request; empty means unset, and the setters change only what
     * the next getData call sends.
     */
    private String xueduan = "";
    private String xueke = "";
    private String nianji = "";
    private String zhishidian = "";
    private String leixing = "";
    private String couseName = "";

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

    public String getCouseName() {
        return couseName;
    }

    public void setCouseName(String couseName) {
        this.couseName = couseName;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.public_mu_resh_listview);

        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Loading stays visible until the first response switches to content or empty.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry drops the loaded rows and every filter, course name included, then reloads
                // page 1 unfiltered.
                multipleStatusView.showLoading();
                list.clear();
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                couseName = "";
                page = 1;
                getData(String.valueOf(page));
            }
        });

        listView = (ListView) getViewById(R.id.p_lv);
        weiClassAdapter = new WeiClassAdapter(list);
        listView.setAdapter(weiClassAdapter);
        getData(String.valueOf(1));
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request, and the indicator closes at once rather
                // than when the response arrives.
                page++;
                getData(String.valueOf(page));
                refreshLayout.finishLoadmore();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Requesting "1" makes getData clear the list on success instead of appending.
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * pa is the page as a string and is compared with "1" to choose between replacing and
     * appending, so "01" would be treated as a later page.
     */
    public void getData(String pa){
        HashMap<String,String> map=new HashMap<>();
        map.put("course_name",couseName);
        map.put("page",pa);
        map.put("xueduan_id",xueduan);
        map.put("xueke_id",xueke);
        map.put("nianji_id",nianji);
        map.put("knowledge_point_id",zhishidian);
        map.put("is_free",leixing);
        // course_type 1 with list_type "zhibo" is what separates this request from the otherwise
        // identical ones in the other fragments.
        map.put("course_type",String.valueOf(1));
        map.put("list_type","zhibo");
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<WeiClassBean> WeiClassBeanResult) {
                List<WeiClassBean.CourseWeiList> list1=WeiClassBeanResult.getData().getCourse_list();
                // A page of fewer than 10 rows is taken as the last: 7 rows call stopRefresh(true)
                // and disable load-more, while exactly 10 keep it enabled even if nothing follows.
                if(list1.size()<10){
                    stopRefresh(true);
                }else {
                    stopRefresh(false);
                }
                if(list1.size()==0){
                    // An empty later page keeps the rows already shown and only shows a message;
                    // an empty first page shows the empty view.
                    if(!pa.equals(String.valueOf(1))){
                        showMsg("没有更多内容了");
                    }else {
                        multipleStatusView.showEmpty();
                    }


                }else {
                    // Page 1 replaces the rows, so a refresh does not duplicate them; later pages
                    // append.
                    if(pa.equals(String.valueOf(1))){
                        list.clear();

                    }
                    multipleStatusView.showContent();
                    list.addAll(list1);
                    weiClassAdapter.notifyDataSetChanged();
                    // The click listener is set again after each successful load and opens
                    // ClassInfoActivity with the clicked id under "course_id".
                    weiClassAdapter.setOnItemClickListener(new WeiClassAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, String courseID) {
                            ToActivityUtil.toNextActivity(getActivity(), ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{courseID});
                        }
                    });
                }

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page shows the empty view. A failed later page rolls back the
                // counter only if it still matches: load-more moved page to 3 and "3" failed, so
                // page becomes 2 and the next load-more asks for 3 again.
                if(pa.equals(String.valueOf(1))){
                    multipleStatusView.showEmpty();
                }else if(pa.equals(String.valueOf(page))){
                    page--;
                }

            }
        });

    }


    /**
     * off true marks loading finished and disables load-more; false re-enables it, which a refresh
     * relies on after an earlier short page.
     */
    public void stopRefresh(boolean off){
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(off);
        refreshLayout.setEnableLoadmore(!off);
    }
    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
