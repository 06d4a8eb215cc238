/*
 * A class's id and name plus a selection flag, all settable. Because the flag is parcelled too, a
 * class picked on one screen arrives still selected on another.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One class of a teacher (myClass, taskInfo) or the class a task went to (class_info).
 */
public class TaskClassListBean implements Parcelable {

    private String id;
    private String name;
    /**
     * Holds the selection state for choosing from a list. It starts false and is kept by copies
     * made from a Parcel.
     */
    private boolean isSelect;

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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // The flag takes one byte: 1 when selected and 0 otherwise. The reader takes any non-zero
        // byte as selected.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public TaskClassListBean() {
    }

    /**
     * Reads id, then name, then the flag byte, the same order writeToParcel uses.
     */
    protected TaskClassListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<TaskClassListBean> CREATOR = new Creator<TaskClassListBean>() {
        @Override
        public TaskClassListBean createFromParcel(Parcel source) {
            return new TaskClassListBean(source);
        }

        @Override
        public TaskClassListBean[] newArray(int size) {
            return new TaskClassListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
