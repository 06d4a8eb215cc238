/*
 * Holds a name, a type and three image strings for small, middle and big sizes, and implements
 * Parcelable so the object can be passed between Android components. writeToParcel emits the five
 * strings in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR builds instances from a Parcel and allocates arrays for the framework.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherListBean implements Parcelable {
    /**
     * name : 名称
     * type : 类型
     * small_img : 小图
     * middle_img : 中图
     * big_img : 大图
     */

    private String name;
    private String type;
    private String small_img;
    private String middle_img;
    private String big_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    public void setMiddle_img(String middle_img) {
        this.middle_img = middle_img;
    }

    public String getBig_img() {
        return big_img;
    }

    public void setBig_img(String big_img) {
        this.big_img = big_img;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: name, type, then the small,
        // middle and big image. Changing one side without the other silently swaps values between
        // fields.
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.small_img);
        dest.writeString(this.middle_img);
        dest.writeString(this.big_img);
    }

    public TeacherListBean() {
    }

    /**
     * Each readString consumes the next value written, so the fields fill in exactly the order
     * writeToParcel used.
     */
    protected TeacherListBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.small_img = in.readString();
        this.middle_img = in.readString();
        this.big_img = in.readString();
    }

    public static final Parcelable.Creator<TeacherListBean> CREATOR = new Parcelable.Creator<TeacherListBean>() {
        @Override
        public TeacherListBean createFromParcel(Parcel source) {
            return new TeacherListBean(source);
        }

        @Override
        public TeacherListBean[] newArray(int size) {
            return new TeacherListBean[size];
        }
    };
}
