/*
 * Wraps a single course_list of CourseListData items so the list can travel in a Parcel.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseListBean implements Parcelable {
    /**
     * id : 2
     * teacher_id : 160
     * name : 课程名子
     * price : 0.00
     * is_free : 0
     * image_url : /Public/Upload/courseImage/2018-09-29/5bae4efef196d.png
     * type : 录播
     * learning_num : 30
     * view_num : 102
     */

    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null course_list is written as a marker that the constructor turns back into null, not
        // into an empty list.
        dest.writeTypedList(this.course_list);
    }

    public CourseListBean() {
    }

    protected CourseListBean(Parcel in) {
        // Reads back the list written by writeToParcel, rebuilding each item with
        // CourseListData.CREATOR.
        this.course_list = in.createTypedArrayList(CourseListData.CREATOR);
    }

    public static final Parcelable.Creator<CourseListBean> CREATOR = new Parcelable.Creator<CourseListBean>() {
        @Override
        public CourseListBean createFromParcel(Parcel source) {
            return new CourseListBean(source);
        }

        @Override
        public CourseListBean[] newArray(int size) {
            return new CourseListBean[size];
        }
    };
}
