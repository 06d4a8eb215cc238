/*
 * Holds a teacher's id, name and middle_img. It is nested inside TeachTaskList as user_info, which
 * writes it with writeParcelable and reads it back through this class's CREATOR. writeToParcel
 * writes id, middle_img, then name, and the Parcel constructor reads them in that order.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherInfoBean implements Parcelable {

    private String id;
    private String middle_img;
    private String name;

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

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, middle_img, name follows the field declarations rather than the getters,
        // and the Parcel constructor must match it.
        dest.writeString(this.id);
        dest.writeString(this.middle_img);
        dest.writeString(this.name);
    }

    public TeacherInfoBean() {
    }

    protected TeacherInfoBean(Parcel in) {
        this.id = in.readString();
        this.middle_img = in.readString();
        this.name = in.readString();
    }

    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel source) {
            return new TeacherInfoBean(source);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
