/*
 * Holds a student's id, name and small picture URL, and carries them between Android components
 * through a Parcel. The three strings are read back in the same order that writeToParcel writes
 * them.
 */
package ly.khxxpt.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One student of student_list in CommonCountBean, and student_info in StudentCourseReportBean.
 */
public class StudentListBean implements Parcelable {

    /**
     * id : 1
     * name : 张小明
     * small_img : http://...
     */

    private String id;
    private String name;
    private String small_img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSmall_img() {
        return small_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.small_img);
    }

    /**
     * This constructor is the only code in the class that assigns the fields. Its reads must match
     * writeToParcel's order of id, name, small_img, or the values land in the wrong fields.
     */
    protected StudentListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.small_img = in.readString();
    }

    /**
     * CREATOR must stay public and static, because Parcel readers look up this exact field to
     * rebuild the bean.
     */
    public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
        @Override
        public StudentListBean createFromParcel(Parcel source) {
            return new StudentListBean(source);
        }

        @Override
        public StudentListBean[] newArray(int size) {
            return new StudentListBean[size];
        }
    };
}
