/*
 * Shows a course's chapter practice exercises in an ExpandableListView grouped by chapter, and
 * opens the question test for a tapped exercise. The course id arrives in the argument bundle
 * built by newInstance. onCreateViewLazy reads it, and getData then fetches the chapters into
 * chapter_list, which the child click handler indexes later. A click goes straight to the test
 * route when the login info's sf is "2" or the exercise's is_free is "1". Otherwise getForm asks
 * the server for the course info and navigates only when had_buy is nonzero.
 */
package com.example.module_course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.module_course.Adapter.PracticeAdapter;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.ClassInfoBean;
import com.example.module_course.bean.PracticeBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;
import java.util.List;

import ly.khxxpt.com.module_course.R;

public class ClassPracticeFragment extends LazyFragment {
    private String course_id;
    private ExpandableListView expandableListView;
    /**
     * Assigned only in getData's success callback. The adapter is installed in that same callback,
     * so child clicks can only arrive after this list is set.
     */
    private List<PracticeBean.ChapterListBean> chapter_list;
    /**
     * Stores course_id under the "course_id" key, which is the same key onCreateViewLazy reads
     * back from getArguments().
     */
    public static ClassPracticeFragment newInstance(String course_id){
        ClassPracticeFragment fragment=new ClassPracticeFragment();
        Bundle bundle=new Bundle();
        bundle.putString("course_id",course_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_practice_fragment);
        // Must be set before getData runs, because getData sends course_id as its only request
        // parameter.
        course_id=getArguments().getString("course_id");
        expandableListView=getViewById(R.id.practice_list);
//设置分组指示器为null就不会显示向下的箭头
        expandableListView.setGroupIndicator(null);
        getData();
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Positions index into chapter_list, the same list handed to PracticeAdapter, so
                // they line up with the rows on screen.
                String questId=chapter_list.get(groupPosition).getChild().get(childPosition).getId();
                String sf= UserInfoUtils.getInstance().getUserLoginInfo().getSf();
                String is_free=chapter_list.get(groupPosition).getChild().get(childPosition).getIs_free();
                // An sf of "2" skips both the free check and the purchase check.
                if(sf.equals("2")){
                    ARouter.getInstance().build("/questiontest/test").withString("questId",questId).withInt("questType",1).navigation();
                }else {
                    // An exercise whose is_free is not "1" goes through a server-side purchase
                    // check before the test opens.
                    if(is_free.equals("1")){
                        ARouter.getInstance().build("/questiontest/test").withString("questId",questId).withInt("questType",1).navigation();
                    }else {
                        getForm(questId);
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }
    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * 查询课程的章节练习列表
     */
    private void getData(){
        HashMap<String, String> param = new HashMap<>();
        param.put("course_id", course_id);
        // Sends the course id as the single parameter, with keys passed through
        // ObjectUtils.sortMapByKey.
        CourseApiEngine.getInstance().getApiService().practice_list(ObjectUtils.sortMapByKey(param)).compose(RxSchedulers.switchThread())
                .subscribe(new BaseObserver<Result<PracticeBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<PracticeBean> result) {
                        chapter_list=result.getData().getChapter_list();
                        PracticeAdapter practiceAdapter=new PracticeAdapter(chapter_list,ClassPracticeFragment.this.getActivity());
                        expandableListView.setAdapter(practiceAdapter);
                        // Read right after the adapter is set, while every group is collapsed, so
                        // the flattened count equals the chapter count. For example, 3 chapters
                        // give 3, and expanding groups inside the loop does not change the
                        // captured bound.
                        int groupCount = expandableListView.getCount();
//展开所有分组
                        for (int i = 0; i < groupCount; i++) {
                            expandableListView.expandGroup(i);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure only a message is shown; no adapter is set and chapter_list
                        // keeps its previous value.
                        showMsg(e.getMessage());
                    }
                    @Override
                    public void onCompleted() {
                    }
                });
    }

    //查询是否已购买课程，已购买则进入练习
    private void getForm(final String id) {

        HashMap<String, String> params = new HashMap<>();
        params.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService()
                .class_info(ObjectUtils.sortMapByKey(params)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<ClassInfoBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<ClassInfoBean> classInfoBeanResult) {
                // A had_buy of 0 blocks the test; any other value opens it with the exercise id
                // captured from the click.
                if(classInfoBeanResult.getData().getHad_buy()==0){
                    showMsg("请先购买课程");
                }else {
                    ARouter.getInstance().build("/questiontest/test").withString("questId",id).withInt("questType",1).navigation();
                }
            }

            @Override
            public void onFail(ApiException e) {
                showMsg(e.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
