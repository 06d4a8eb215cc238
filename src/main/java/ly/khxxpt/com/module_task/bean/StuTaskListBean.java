/*
 * Wraps one list of CoursePaperListBean entries so it can travel through an Android Parcel.
 * writeToParcel writes the list with writeTypedList, and the Parcel constructor, called by
 * CREATOR, rebuilds it with createTypedArrayList using CoursePaperListBean.CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StuTaskListBean implements Parcelable {

    private List<CoursePaperListBean> course_paper_list;

    public List<CoursePaperListBean> getCourse_paper_list() {
        return course_paper_list;
    }

    public void setCourse_paper_list(List<CoursePaperListBean> course_paper_list) {
        this.course_paper_list = course_paper_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_paper_list);
    }

    public StuTaskListBean() {
    }

    protected StuTaskListBean(Parcel in) {
        // createTypedArrayList returns a new ArrayList, or null when a null list was written, so
        // getCourse_paper_list can return null after unparceling.
        this.course_paper_list = in.createTypedArrayList(CoursePaperListBean.CREATOR);
    }

    public static final Creator<StuTaskListBean> CREATOR = new Creator<StuTaskListBean>() {
        @Override
        public StuTaskListBean createFromParcel(Parcel source) {
            return new StuTaskListBean(source);
        }

        @Override
        public StuTaskListBean[] newArray(int size) {
            return new StuTaskListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
