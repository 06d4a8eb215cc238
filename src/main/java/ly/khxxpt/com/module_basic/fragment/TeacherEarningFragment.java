/*
 * A teacher's sales tab built on PageListFragment. Each page comes from teahcerEarningList and is
 * unwrapped from course_list. A row click routes through ARouter to /course/class_info with the
 * row's id as course_id.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wb.baselib.bean.Result;

import java.util.List;
import java.util.Map;

import ly.khxxpt.com.module_basic.adapter.TeacherEarningAdapter;
import ly.khxxpt.com.module_basic.api.BasicsApiEngine;
import ly.khxxpt.com.module_basic.bean.TeacherEarningBean;
import rx.Observable;
import rx.functions.Func1;

/**
 * The teacher wallet's "我的收益" tab: sales of the teacher's courses, paged; a row opens the course.
 */
public class TeacherEarningFragment extends PageListFragment<TeacherEarningBean.CourseListBean> {
    @Override
    protected Observable<List<TeacherEarningBean.CourseListBean>> loadPage(Map<String, String> params) {
        return BasicsApiEngine.getInstance().getApiService().teahcerEarningList(params).map(new Func1<Result<TeacherEarningBean>, List<TeacherEarningBean.CourseListBean>>() {
            @Override
            public List<TeacherEarningBean.CourseListBean> call(Result<TeacherEarningBean> r) {
                // A null course_list is passed on as null rows, which PageListFragment treats as
                // an empty last page.
                return r.getData().getCourse_list();
            }
        });
    }

    @Override
    protected BaseAdapter createAdapter(List<TeacherEarningBean.CourseListBean> list) {
        TeacherEarningAdapter adapter = new TeacherEarningAdapter(list);
        adapter.setOnItemClickListener(new TeacherEarningAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                // The path must match a route registered with ARouter, and course_id must be the
                // key the target screen reads.
                ARouter.getInstance().build("/course/class_info").withString("course_id", id).navigation();
            }
        });
        return adapter;
    }
}
