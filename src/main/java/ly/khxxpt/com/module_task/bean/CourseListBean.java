/*
 * Response body of getSelectCourseList, with the same shape as ChoseListBean. It holds one list of
 * CourseListData, parceled with writeTypedList and rebuilt through CourseListData.CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseListBean implements Parcelable {

    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole parcel layout is this one list, so any field added later must be written after
        // it and also read after it in the constructor.
        dest.writeTypedList(this.course_list);
    }

    public CourseListBean() {
    }

    protected CourseListBean(Parcel in) {
        this.course_list = in.createTypedArrayList(CourseListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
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
