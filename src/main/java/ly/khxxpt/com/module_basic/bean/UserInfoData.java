/*
 * Holds three image strings for small, middle and big sizes, and implements Parcelable so
 * UserInfoBean can nest it. writeToParcel and the Parcel constructor handle the three strings in
 * the same fixed order, and CREATOR is how the framework rebuilds instances.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoData implements Parcelable {

    private String small_img;
    private String middle_img;
    private String big_img;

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
        // The order small, middle, big must match the reads in the Parcel constructor, because
        // Parcel values are read back by position.
        dest.writeString(this.small_img);
        dest.writeString(this.middle_img);
        dest.writeString(this.big_img);
    }

    public UserInfoData() {
    }

    protected UserInfoData(Parcel in) {
        this.small_img = in.readString();
        this.middle_img = in.readString();
        this.big_img = in.readString();
    }

    /**
     * Must stay public static and named CREATOR, because readParcelable in UserInfoBean finds it
     * by that name.
     */
    public static final Parcelable.Creator<UserInfoData> CREATOR = new Parcelable.Creator<UserInfoData>() {
        @Override
        public UserInfoData createFromParcel(Parcel source) {
            return new UserInfoData(source);
        }

        @Override
        public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };
}
