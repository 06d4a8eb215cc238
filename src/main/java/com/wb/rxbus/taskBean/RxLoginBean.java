/*
 * Carries a single int login type through an Android Parcel: writeToParcel writes it, and the
 * protected Parcel constructor, reached through CREATOR, reads it back.
 */
package com.wb.rxbus.taskBean;

import android.os.Parcel;
import android.os.Parcelable;

public class  RxLoginBean implements Parcelable {
   private int LoginType;
   public RxLoginBean() {


    }

    public RxLoginBean(int loginType) {
        LoginType = loginType;
    }

    public int  getLoginType() {
        return LoginType;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write must stay in step with the read in the Parcel constructor, so any field added
        // later has to be written and read in the same order.
        dest.writeInt(this.LoginType);

    }



    protected RxLoginBean(Parcel in) {
        this.LoginType = in.readInt();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RxLoginBean> CREATOR = new Creator<RxLoginBean>() {
        @Override
        public RxLoginBean createFromParcel(Parcel source) {
            return new RxLoginBean(source);
        }

        @Override
        public RxLoginBean[] newArray(int size) {
            return new RxLoginBean[size];
        }
    };

}
