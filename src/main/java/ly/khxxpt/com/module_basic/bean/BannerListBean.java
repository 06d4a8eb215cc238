/*
 * A banner's image URL and link, made Parcelable so it can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor handle the two strings in the same order, and the round
 * trip depends on that.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One home banner: its app image and link. */
public class BannerListBean implements Parcelable {
    private String app_img_url;
    private String link_url;

    public String getApp_img_url() {
        return app_img_url;
    }

    public void setApp_img_url(String app_img_url) {
        this.app_img_url = app_img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's order: image URL first, then link, or the values
        // come back swapped.
        dest.writeString(this.app_img_url);
        dest.writeString(this.link_url);
    }

    public BannerListBean() {
    }

    protected BannerListBean(Parcel in) {
        this.app_img_url = in.readString();
        this.link_url = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild instances from a parcel; newArray
     * backs reads of typed arrays.
     */
    public static final Parcelable.Creator<BannerListBean> CREATOR = new Parcelable.Creator<BannerListBean>() {
        @Override
        public BannerListBean createFromParcel(Parcel source) {
            return new BannerListBean(source);
        }

        @Override
        public BannerListBean[] newArray(int size) {
            return new BannerListBean[size];
        }
    };
}
