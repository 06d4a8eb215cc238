/*
 * Holds a list of TaskListBean entries and a total_count string, and moves the pair through an
 * Android Parcel. writeToParcel writes the list first and the count second. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StuTaskBean implements Parcelable {

    private String total_count;
    private List<TaskListBean> task_list;

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each entry. A null list is stored as a marker
        // that createTypedArrayList turns back into null.
        dest.writeTypedList(this.task_list);
        dest.writeString(this.total_count);
    }

    public StuTaskBean() {
    }

    protected StuTaskBean(Parcel in) {
        // Reads must follow the write order of list then count, or every field after the swap
        // would be misread.
        this.task_list = in.createTypedArrayList(TaskListBean.CREATOR);
        this.total_count = in.readString();
    }

    public static final Creator<StuTaskBean> CREATOR = new Creator<StuTaskBean>() {
        @Override
        public StuTaskBean createFromParcel(Parcel source) {
            return new StuTaskBean(source);
        }

        @Override
        public StuTaskBean[] newArray(int size) {
            return new StuTaskBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
