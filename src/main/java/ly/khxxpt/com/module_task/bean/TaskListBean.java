/*
 * A student's task, with its id, name, detail, creation time, view flag and post count, all stored
 * as strings. It also holds the class the task was sent to and the teacher who set it, each a
 * nested Parcelable. The whole object, nested beans included, can pass through a Parcel, written
 * and read in one fixed order.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One task in a student's task list; had_view "1" once the student has opened it, count the
 * number of discussion posts.
 */
public class TaskListBean implements Parcelable {

    private String id;
    private String name;
    private String detail;
    private String create_time;
    /**
     * Stored as text, so it has to be compared with string equality, not as a number or a boolean.
     */
    private String had_view;
    /**
     * Also text: a caller that needs a number has to parse it and handle a null or non-numeric
     * value.
     */
    private String count;
    private TaskClassListBean class_info;
    private TeacherInfoBean teacher_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHad_view() {
        return had_view;
    }

    public void setHad_view(String had_view) {
        this.had_view = had_view;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public TaskClassListBean getClass_info() {
        return class_info;
    }

    public void setClass_info(TaskClassListBean class_info) {
        this.class_info = class_info;
    }

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.detail);
        dest.writeString(this.create_time);
        dest.writeString(this.had_view);
        dest.writeString(this.count);
        // Each nested bean is written with its class name first. A null class_info or teacher_info
        // is written as null and comes back null.
        dest.writeParcelable(this.class_info, flags);
        dest.writeParcelable(this.teacher_info, flags);
    }

    public TaskListBean() {
    }

    protected TaskListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.detail = in.readString();
        this.create_time = in.readString();
        this.had_view = in.readString();
        this.count = in.readString();
        // Each nested bean is read with its own class's loader so that its CREATOR is found. These
        // two reads must stay in the order they were written.
        this.class_info = in.readParcelable(TaskClassListBean.class.getClassLoader());
        this.teacher_info = in.readParcelable(TeacherInfoBean.class.getClassLoader());
    }

    public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
        @Override
        public TaskListBean createFromParcel(Parcel source) {
            return new TaskListBean(source);
        }

        @Override
        public TaskListBean[] newArray(int size) {
            return new TaskListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
