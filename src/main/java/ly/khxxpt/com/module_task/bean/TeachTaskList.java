/*
 * Holds one task row as a teacher sees it: twelve string fields, with counts and class_list kept
 * as raw strings, plus a nested TeacherInfoBean in user_info. writeToParcel puts the strings and
 * then user_info into an Android Parcel in a set sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. TeacherTaskListBean carries a list of these
 * through its own writeTypedList and createTypedArrayList calls.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachTaskList implements Parcelable {

    private String id;
    private String teacher_id;
    private String name;
    private String detail;
    /**
     * class_list is a single String here, not a List as in the other beans, so it is parceled with
     * writeString.
     */
    private String class_list;
    private String is_free;
    private String work_time;
    private String status;
    private String create_time;
    /**
     * course_count, paper_count and count are strings, so any arithmetic on them needs parsing
     * first.
     */
    private String course_count;
    private String paper_count;
    /**
     * This nested Parcelable is written last and read last, after all twelve strings.
     */
    private TeacherInfoBean user_info;
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public TeacherInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(TeacherInfoBean user_info) {
        this.user_info = user_info;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getClass_list() {
        return class_list;
    }

    public void setClass_list(String class_list) {
        this.class_list = class_list;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCourse_count() {
        return course_count;
    }

    public void setCourse_count(String course_count) {
        this.course_count = course_count;
    }

    public String getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(String paper_count) {
        this.paper_count = paper_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The twelve strings and then user_info are written in a fixed order that the Parcel
        // constructor repeats exactly. Adding or moving a field means changing both places
        // together.
        dest.writeString(this.id);
        dest.writeString(this.teacher_id);
        dest.writeString(this.name);
        dest.writeString(this.detail);
        dest.writeString(this.class_list);
        dest.writeString(this.is_free);
        dest.writeString(this.work_time);
        dest.writeString(this.status);
        dest.writeString(this.create_time);
        dest.writeString(this.course_count);
        dest.writeString(this.paper_count);
        dest.writeString(this.count);
        // writeParcelable stores the TeacherInfoBean class name before its fields, so a null
        // user_info comes back as null.
        dest.writeParcelable(this.user_info, flags);
    }

    public TeachTaskList() {
    }

    /**
     * Each readString matches the writeString at the same position. Because every field before
     * user_info is a string, reading out of order would put values into the wrong fields without
     * raising any error.
     */
    protected TeachTaskList(Parcel in) {
        this.id = in.readString();
        this.teacher_id = in.readString();
        this.name = in.readString();
        this.detail = in.readString();
        this.class_list = in.readString();
        this.is_free = in.readString();
        this.work_time = in.readString();
        this.status = in.readString();
        this.create_time = in.readString();
        this.course_count = in.readString();
        this.paper_count = in.readString();
        this.count = in.readString();
        // It is read last because it was written last; the TeacherInfoBean class loader lets
        // readParcelable find the class named in the parcel.
        this.user_info = in.readParcelable(TeacherInfoBean.class.getClassLoader());
    }

    public static final Creator<TeachTaskList> CREATOR = new Creator<TeachTaskList>() {
        @Override
        public TeachTaskList createFromParcel(Parcel source) {
            return new TeachTaskList(source);
        }

        @Override
        public TeachTaskList[] newArray(int size) {
            // Gives an array of null slots of the requested size, used when Parcel reads arrays of
            // this type.
            return new TeachTaskList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
