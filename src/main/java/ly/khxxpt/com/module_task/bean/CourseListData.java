/*
 * A course's id, name, image URL, free flag and price, all strings, plus the isAdd flag. Every
 * field, the flag included, survives passing through a Parcel.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One course of a task (courseList) or of the course list to choose from (liveList); isAdd marks
 * one the teacher has just added.
 */
public class CourseListData implements Parcelable {

    private String id;
    private String name;
    private String image_url;
    private String is_free;
    private String price;
    /**
     * isAdd is the only field with a setter, so it is the one value changed after the course is
     * built.
     */
    private boolean isAdd;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_free() {
        return is_free;
    }

    public String getPrice() {
        return price;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.is_free);
        dest.writeString(this.price);
        // The boolean goes in as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
    }

    public CourseListData() {
    }

    /**
     * Reads in writeToParcel's order. A new field must be added at the same place in both methods,
     * or every later field shifts.
     */
    protected CourseListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
        this.is_free = in.readString();
        this.price = in.readString();
        this.isAdd = in.readByte() != 0;
    }

    public static final Creator<CourseListData> CREATOR = new Creator<CourseListData>() {
        @Override
        public CourseListData createFromParcel(Parcel source) {
            return new CourseListData(source);
        }

        @Override
        public CourseListData[] newArray(int size) {
            return new CourseListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
