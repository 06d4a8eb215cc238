/*
 * Wraps the course list returned by userChoseCourseList and makes it Parcelable. Each
 * CourseListData element is written and recreated through its own CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChoseListBean implements Parcelable {

    private List<CourseListData> course_list;

    public List<CourseListData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListData> course_list) {
        this.course_list = course_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
    }

    public ChoseListBean() {
    }

    protected ChoseListBean(Parcel in) {
        this.course_list = in.createTypedArrayList(CourseListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The unqualified Creator resolves to the nested Parcelable.Creator type because the class
     * implements Parcelable. It is the same kind of object the other beans declare in full.
     */
    public static final Creator<ChoseListBean> CREATOR = new Creator<ChoseListBean>() {
        @Override
        public ChoseListBean createFromParcel(Parcel source) {
            return new ChoseListBean(source);
        }

        @Override
        public ChoseListBean[] newArray(int size) {
            return new ChoseListBean[size];
        }
    };
}
