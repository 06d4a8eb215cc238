/*
 * Wraps a single UserInfoData object and makes it Parcelable by nesting that object's own parcel
 * form inside this one.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoBean implements Parcelable {

    private UserInfoData user_info;

    public UserInfoData getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoData user_info) {
        this.user_info = user_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the nested object's class name before its fields, and a null
        // user_info is written as a null entry.
        dest.writeParcelable(this.user_info, flags);
    }

    public UserInfoBean() {
    }

    protected UserInfoBean(Parcel in) {
        // The class loader lets the reader resolve UserInfoData from the class name written above;
        // a null entry reads back as null.
        this.user_info = in.readParcelable(UserInfoData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserInfoBean> CREATOR = new Parcelable.Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
