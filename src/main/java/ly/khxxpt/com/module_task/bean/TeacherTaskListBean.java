/*
 * Pairs a total_count string with a list of TeachTaskList entries and passes both through an
 * Android Parcel. writeToParcel writes the list and then the count. The Parcel constructor, called
 * by CREATOR, reads them in that same order and rebuilds each entry with TeachTaskList.CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherTaskListBean implements Parcelable {

    private String total_count;
    private List<TeachTaskList> task_list;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<TeachTaskList> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TeachTaskList> task_list) {
        this.task_list = task_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each entry's own writeToParcel output; a null
        // list is stored as a marker and read back as null.
        dest.writeTypedList(this.task_list);
        dest.writeString(this.total_count);
    }

    public TeacherTaskListBean() {
    }

    protected TeacherTaskListBean(Parcel in) {
        this.task_list = in.createTypedArrayList(TeachTaskList.CREATOR);
        this.total_count = in.readString();
    }

    public static final Creator<TeacherTaskListBean> CREATOR = new Creator<TeacherTaskListBean>() {
        @Override
        public TeacherTaskListBean createFromParcel(Parcel source) {
            return new TeacherTaskListBean(source);
        }

        @Override
        public TeacherTaskListBean[] newArray(int size) {
            return new TeacherTaskListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
