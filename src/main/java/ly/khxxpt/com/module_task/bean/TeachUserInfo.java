/*
 * Carries a name and three image strings (small_img, middle_img, big_img) and copies them through
 * an Android Parcel. writeToParcel writes the four strings in field order, and the Parcel
 * constructor, used by CREATOR, reads them in that same order. Since all four are strings, a
 * change of order on one side alone would swap values silently rather than fail.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachUserInfo implements Parcelable {

    private String name;
    private String small_img;
    private String middle_img;
    private String big_img;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed: writeString records null and readString returns it as null.
        dest.writeString(this.name);
        dest.writeString(this.small_img);
        dest.writeString(this.middle_img);
        dest.writeString(this.big_img);
    }

    public TeachUserInfo() {
    }

    protected TeachUserInfo(Parcel in) {
        this.name = in.readString();
        this.small_img = in.readString();
        this.middle_img = in.readString();
        this.big_img = in.readString();
    }

    public static final Creator<TeachUserInfo> CREATOR = new Creator<TeachUserInfo>() {
        @Override
        public TeachUserInfo createFromParcel(Parcel source) {
            return new TeachUserInfo(source);
        }

        @Override
        public TeachUserInfo[] newArray(int size) {
            return new TeachUserInfo[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
