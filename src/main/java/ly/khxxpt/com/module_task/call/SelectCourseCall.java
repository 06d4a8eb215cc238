/*
 * Two-method callback: one takes a position and course id, the other a CourseListData.
 */
package ly.khxxpt.com.module_task.call;

import ly.khxxpt.com.module_task.bean.CourseListData;

public interface SelectCourseCall {
    void DelectCourse(int postion,String courseId);
    void count(CourseListData dataBean);
}
