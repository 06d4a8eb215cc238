/*
 * Shows a paged, filterable list of courses in a pull-to-refresh ListView, with a status view that
 * switches between loading, empty and content. The filter fields and the page counter are shared
 * state: pull-to-refresh, the retry button and the filter popup each set them and then call
 * getData with a page number. On success, getData either replaces or extends the shared list that
 * backs the adapter. Load-more raises the page counter before its request, and a failed later page
 * rolls the counter back.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.classic.common.MultipleStatusView;
import com.example.module_course.Adapter.WeiClassAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.WeiClassBean;
import com.example.module_course.ui.ClassInfoActivity;
import com.example.module_course.utils.MyChoosePopupWindow;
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

public class WeiFragment extends LazyFragment {


    /**
     * Rows from the most recent response only; list below accumulates rows across pages.
     */
    private List<WeiClassBean.CourseWeiList> course_list;
    /**
     * 1-based number of the last page requested; reset to 1 by refresh, retry and a new filter
     * choice.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private MultipleStatusView multipleStatusView;
    private WeiClassAdapter weiClassAdapter;
    /**
     * Backing list handed to WeiClassAdapter; it is changed in place and followed by
     * notifyDataSetChanged so the ListView updates.
     */
    private List<WeiClassBean.CourseWeiList> list = new ArrayList<>();
    /**
     * The filter fields below are sent as request parameters in getData; an empty string is the
     * default that refresh and retry restore.
     */
    private String xueduan = "";  //学段
    private String xueke = "";    //学科
    private String nianji = "";  //年级
    private String zhishidian = "";  //知识点
    private String leixing = "";  //课程分类（免费或收费）
    private String courseName = "";




    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getXueduan() {
        return xueduan;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public String getXueke() {
        return xueke;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public String getNianji() {
        return nianji;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public String getZhishidian() {
        return zhishidian;
    }

    public void setZhishidian(String zhishidian) {
        this.zhishidian = zhishidian;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public List<WeiClassBean.CourseWeiList> getList() {
        return list;
    }

    public void setList(List<WeiClassBean.CourseWeiList> list) {
        this.list = list;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle saveInstanceState) {
        super.onCreateViewLazy(saveInstanceState);
        setContentView(R.layout.public_mu_resh_listview);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        // Calling showLoading straight after showContent leaves the loading state visible until
        // the first response arrives.
        multipleStatusView.showContent();
        multipleStatusView.showLoading();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                // Retry drops all rows and every filter, then reloads from page 1.
                list.clear();
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                courseName = "";
                page = 1;
                getData(String.valueOf(page));
            }
        });
        listView = (ListView) getViewById(R.id.p_lv);
        refreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        weiClassAdapter = new WeiClassAdapter(list);
        listView.setAdapter(weiClassAdapter);
        // The first load asks for page 1, which matches the field's initial value.
        getData(String.valueOf(1));
        RefreshUtils.getInstance().initRefreSh(refreshLayout, Utils.getContext());
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // The counter rises before the request; if that request fails, onFail lowers it
                // again. The spinner is closed here without waiting, and stopRefresh also closes
                // it once a response succeeds.
                page++;
                getData(String.valueOf(page));
                refreshLayout.finishLoadmore();
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh also clears every filter, but keeps the list; the old rows stay until a
                // non-empty page 1 response clears them.
                xueduan = "";
                xueke = "";
                nianji = "";
                zhishidian = "";
                leixing = "";
                courseName = "";
                page = 1;
                getData(String.valueOf(page));
                refreshLayout.finishRefresh();

            }
        });
    }

    /**
     * Anchors the popup to the host activity's drawer_layout view, so the activity must contain
     * that id.
     */
    public void displayDialog() {
        MyChoosePopupWindow popWin = new MyChoosePopupWindow(getActivity());
        popWin.showAtLocation((View) getActivity().findViewById(R.id.drawer_layout), Gravity.RIGHT, 0, 0);
        popWin.setOnItemClickListener(new MyChoosePopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String name, String class_id, String subject_id, String grade_id, String point_id, String leixing) {
                showMsg(leixing);
                // Rows are cleared and the adapter is notified at once, so old results vanish
                // before the filtered page 1 loads.
                list.clear();
                weiClassAdapter.notifyDataSetChanged();
                page = 1;
                xueduan = class_id;
                xueke = subject_id;
                nianji = grade_id;
                zhishidian = point_id;
                WeiFragment.this.leixing = leixing;
                courseName = name;
                getData(String.valueOf(page));
            }
        });
    }

    //获取列表数据
    public void getData(final String page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("course_name", courseName); //关键字
        params.put("page", page); //页码
        params.put("xueduan_id", xueduan); //学段
        params.put("xueke_id", xueke); //学科
        params.put("nianji_id", nianji); //年级
        params.put("knowledge_point_id", zhishidian); //知识点
        params.put("is_free", leixing); //收费或免费
        // This list always requests course type 2.
        params.put("course_type", String.valueOf(2)); //课程类型

        // The parameter map passes through ObjectUtils.sortMapByKey before it goes to
        // weiclass_list.
        CourseApiEngine.getInstance().getApiService().weiclass_list(ObjectUtils.sortMapByKey(params))
                .compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<WeiClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<WeiClassBean> weiClassBeanResult) {
                        course_list = weiClassBeanResult.getData().getCourse_list();

                        // A page with fewer than 10 rows is treated as the last one: for example,
                        // 7 rows gives stopRefresh(true) and turns load-more off, while 10 rows
                        // keeps it on.
                        if (course_list.size() < 10) {
                            stopRefresh(true);
                        } else {
                            stopRefresh(false);
                        }
                        //判断列表是否为空
                        if (course_list.size() == 0) {
                            //筛选搜索是空处理
                            if (page.equals(String.valueOf(1))) {
                                // An empty first page, such as a filter with no matches, shows the
                                // empty view; an empty later page only shows a message.
                                multipleStatusView.showEmpty();
                            } else {
                                showMsg("没有更多内容了");
                            }

                        } else {
                            //第一页时重置内容
                            if (page.equals(String.valueOf(1))) {
                                // Page 1 replaces the contents, and later pages append to them.
                                list.clear();
                            }
                            multipleStatusView.showContent();

                            //显示筛选内容
                            list.addAll(course_list);
                            weiClassAdapter.notifyDataSetChanged();
                            // The item click listener is set again on every non-empty response; a
                            // click opens ClassInfoActivity with the row's course_id.
                            weiClassAdapter.setOnItemClickListener(new WeiClassAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View mView, String courseId) {
                                    FragmentActivity activity = getActivity();
                                    ToActivityUtil.toNextActivity(activity, ClassInfoActivity.class, new String[]{"course_id"}, new Object[]{courseId});
                                }
                            });
                        }
                    }


                    @Override
                    public void onFail(ApiException e) {
                        // A failed page 1 shows the empty view. A later page is rolled back only
                        // if the field still equals the requested page. For example, load-more
                        // sets the field to 3 and request "3" fails, so the field drops back to 2.
                        // If a refresh has reset the field to 1 in the meantime, "3" does not
                        // equal "1" and the field is left alone.
                        if (page.equals(String.valueOf(1))) {
                            multipleStatusView.showEmpty();
                        } else if (String.valueOf(WeiFragment.this.page).equals(page)) {
                            WeiFragment.this.page--;
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Always ends both spinners. true marks load-more finished and disables it, and false enables
     * it again for the next page.
     */
    public void stopRefresh(boolean oo) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setLoadmoreFinished(oo);
        refreshLayout.setEnableLoadmore(!oo);
    }
}
