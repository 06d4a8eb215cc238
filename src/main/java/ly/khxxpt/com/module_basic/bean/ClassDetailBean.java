/*
 * Pairs two lists, teacher_list and student_list, and makes them Parcelable; both hold
 * TeacherListBean elements, so student entries reuse the same element type.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassDetailBean implements Parcelable {
    /**
     * teacher_id : 160
     */

    private List<TeacherListBean> teacher_list;
    private List<TeacherListBean> student_list;

    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public List<TeacherListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<TeacherListBean> student_list) {
        this.student_list = student_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The teacher list goes first and the constructor reads it first; writeTypedList also
        // accepts a null list, which reads back as null.
        dest.writeTypedList(this.teacher_list);
        dest.writeTypedList(this.student_list);
    }

    public ClassDetailBean() {
    }

    protected ClassDetailBean(Parcel in) {
        // Each element is rebuilt through TeacherListBean.CREATOR, and the result is a new
        // ArrayList rather than the list that was written.
        this.teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
        this.student_list = in.createTypedArrayList(TeacherListBean.CREATOR);
    }

    public static final Parcelable.Creator<ClassDetailBean> CREATOR = new Parcelable.Creator<ClassDetailBean>() {
        @Override
        public ClassDetailBean createFromParcel(Parcel source) {
            return new ClassDetailBean(source);
        }

        @Override
        public ClassDetailBean[] newArray(int size) {
            return new ClassDetailBean[size];
        }
    };
}
