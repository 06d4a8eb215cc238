/*
 * Two nested Parcelable layers carry a list of TaskClassListBean entries: the outer
 * TaskinfoClassBean holds one TaskinfoClassData, which holds class_list. The outer writeToParcel
 * hands task_info to writeParcelable, which records the nested class name and then calls
 * TaskinfoClassData.writeToParcel. The outer Parcel constructor reverses this through
 * readParcelable and the nested CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskinfoClassBean implements Parcelable {

    private TaskinfoClassData task_info;

    public TaskinfoClassData getTask_info() {
        return task_info;
    }

    public void setTask_info(TaskinfoClassData task_info) {
        this.task_info = task_info;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null task_info is written as a null marker, and readParcelable then returns null.
        dest.writeParcelable(this.task_info, flags);
    }

    public TaskinfoClassBean() {
    }

    protected TaskinfoClassBean(Parcel in) {
        // The class loader of TaskinfoClassData is passed so readParcelable can resolve the class
        // name stored in the parcel.
        this.task_info = in.readParcelable(TaskinfoClassData.class.getClassLoader());
    }

    public static final Creator<TaskinfoClassBean> CREATOR = new Creator<TaskinfoClassBean>() {
        @Override
        public TaskinfoClassBean createFromParcel(Parcel source) {
            return new TaskinfoClassBean(source);
        }

        @Override
        public TaskinfoClassBean[] newArray(int size) {
            return new TaskinfoClassBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Being static, it can be built and unparceled without any outer TaskinfoClassBean instance.
     */
    public static class TaskinfoClassData implements Parcelable {
        private List<TaskClassListBean> class_list;

        public List<TaskClassListBean> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<TaskClassListBean> class_list) {
            this.class_list = class_list;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.class_list);
        }

        public TaskinfoClassData() {
        }

        protected TaskinfoClassData(Parcel in) {
            // Mirrors the writeTypedList call above; the list comes back as an ArrayList, or as
            // null if null was written.
            this.class_list = in.createTypedArrayList(TaskClassListBean.CREATOR);
        }

        // Parcel.readParcelable requires a static CREATOR field
        public static final Creator<TaskinfoClassData> CREATOR = new Creator<TaskinfoClassData>() {
            @Override
            public TaskinfoClassData createFromParcel(Parcel source) {
                return new TaskinfoClassData(source);
            }

            @Override
            public TaskinfoClassData[] newArray(int size) {
                return new TaskinfoClassData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
