/*
 * Carries a list of SaveCourseData items and a total count kept as a string, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must stay in step, handling the list first and the count second. CREATOR is the
 * entry point the framework uses to rebuild an instance.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SaveCourseBean implements Parcelable{

    private List<SaveCourseData> course_list;
    private String total_count;

    public List<SaveCourseData> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<SaveCourseData> course_list) {
        this.course_list = course_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
        dest.writeString(this.total_count);
    }

    public SaveCourseBean() {
    }

    protected SaveCourseBean(Parcel in) {
        // The typed-list pair writes no class names, so each element is rebuilt through
        // SaveCourseData.CREATOR and must have been written with writeTypedList.
        this.course_list = in.createTypedArrayList(SaveCourseData.CREATOR);
        this.total_count = in.readString();
    }

    public static final Parcelable.Creator<SaveCourseBean> CREATOR = new Parcelable.Creator<SaveCourseBean>() {
        @Override
        public SaveCourseBean createFromParcel(Parcel source) {
            return new SaveCourseBean(source);
        }

        @Override
        public SaveCourseBean[] newArray(int size) {
            return new SaveCourseBean[size];
        }
    };
}
