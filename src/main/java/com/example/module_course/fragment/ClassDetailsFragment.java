/*
 * Shows a course's details and then its teacher's profile through two chained requests. getData
 * fetches the course by the id from the fragment arguments and fills the title, learner count,
 * price and HTML description. It then passes the teacher id from that response to getTeacherData,
 * which fills the teacher's name, course count, fan count and bio. Both failure callbacks are
 * empty, so a failed request leaves the fields as laid out. RichText gets its cache directory
 * before rendering and is cleared when the fragment is destroyed.
 */
package com.example.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.DetailsBean;
import com.example.module_course.bean.TeacherBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.bean.Result;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichType;

import java.util.HashMap;

import ly.khxxpt.com.module_course.R;

public class ClassDetailsFragment extends LazyFragment {
    /**
     * Text views filled by the two response callbacks; the teacher ones stay unset until the
     * second request succeeds.
     */
    private TextView detailsTitle, detailsNum, detailsIsfree, detailsPrice, teacherClassNum, teacherFansNum, teacherName, classDetails, teacherDetails;
    private String course_id;
    private ImageView teacherHead;
    /**
     * Taken from the course response and used only to start the teacher request.
     */
    private String teacher_id;

    /**
     * onCreateViewLazy reads the course id from these arguments, so the fragment must be created
     * here.
     */
    public static ClassDetailsFragment newInstance(String course_id) {
        ClassDetailsFragment fragment = new ClassDetailsFragment();
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.class_details_fragment);
        course_id = getArguments().getString("course_id");
        detailsTitle = getViewById(R.id.details_title);
        detailsNum = getViewById(R.id.details_num);
        detailsIsfree = getViewById(R.id.details_isfree);
        detailsPrice = getViewById(R.id.details_price);
        teacherHead = getViewById(R.id.teacher_head);
        teacherName = getViewById(R.id.details_teacher_name);
        teacherClassNum = getViewById(R.id.teacher_class_num);
        teacherFansNum = getViewById(R.id.teacher_fans_num);
        teacherDetails = getViewById(R.id.teacher_details);
        classDetails = getViewById(R.id.class_details);
        // The details load only once per view creation; nothing in this fragment reloads them on
        // resume.
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        CourseApiEngine.getInstance().getApiService().details_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<DetailsBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<DetailsBean> result) {
                detailsTitle.setText(result.getData().getCourse_info().getName());
                detailsNum.setText("学习人数：" + result.getData().getCourse_info().getView_num());
                // An is_free of "1" hides the paid label and shows "免费" in green. Any other value
                // shows the price in red with "学豆" appended; for example, price "30" becomes
                // "30学豆".
                if (result.getData().getCourse_info().getIs_free().equals("1")) {
                    detailsIsfree.setVisibility(View.GONE);
                    detailsPrice.setTextColor(Color.GREEN);
                    detailsPrice.setText("免费");
                } else {
                    detailsIsfree.setVisibility(View.VISIBLE);
                    detailsPrice.setTextColor(Color.RED);
                    detailsPrice.setText(result.getData().getCourse_info().getPrice() + "学豆");
                }
                // Loads the teacher cover into teacherHead through GlideUtils as a round photo,
                // with the zw_image drawable also passed in.
                GlideUtils.getInstance().setRoundPhoto(teacherHead,R.drawable.zw_image, ClassDetailsFragment.this.getActivity(),result.getData().getTeacherCover());
                // The cache directory is set before RichText.from renders the description below.
                RichText.initCacheDir(ClassDetailsFragment.this.getContext());
                // The course description is HTML and is rendered as rich text into classDetails.
                RichText.from(result.getData().getCourse_info().getDetail())
                        .type(RichType.html)
                        .into(classDetails);
                teacher_id = result.getData().getCourse_info().getTeacher_id();
                // The teacher request can only start here, because its id comes from the course
                // response.
                getTeacherData(teacher_id);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    private void getTeacherData(String teacher_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacher_id", teacher_id);
        CourseApiEngine.getInstance().getApiService().teacher_list(ObjectUtils.sortMapByKey(map)).compose(RxSchedulers.switchThread()).subscribe(new BaseObserver<Result<TeacherBean>>(Utils.getContext()) {
            @Override
            public void onSuccess(Result<TeacherBean> result) {
                // Fields are set only for a non-null result. The bio is set only when
                // certification info exists; otherwise teacherDetails keeps its layout text.
                if (result != null) {
                    String total_course = result.getData().getTeacher_info().getTotal_course();
                    String fans_num = result.getData().getTeacher_info().getFans_num();
                    String name = result.getData().getTeacher_info().getName();
                    teacherClassNum.setText("课程数：" + total_course);
                    teacherFansNum.setText("粉丝数：" + fans_num);
                    teacherName.setText(name);
                    if (result.getData().getTeacher_info().getCentify_info() != null) {
                        teacherDetails.setText(result.getData().getTeacher_info().getCentify_info().getTeacher_detail());
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases RichText resources tied to the host activity, matching the rendering done in
        // getData.
        RichText.clear(getActivity());
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
