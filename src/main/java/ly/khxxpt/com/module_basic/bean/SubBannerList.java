/*
 * Holds one sub-banner entry as ten string fields, kept exactly as given, with plain accessors. It
 * implements Parcelable by writing the ten strings one after another and reading them back in the
 * same order in the protected constructor. CREATOR calls that constructor whenever the framework
 * rebuilds an object. SubBannerBean relies on this class to carry each element of its list.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SubBannerList implements Parcelable {
    private String id;
    private String name;
    private String app_img_url;
    private String web_img_url;
    private String link_url;
    private String web_link_url;
    private String status;
    private String type;
    private String paixu;
    private String create_time;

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

    public String getApp_img_url() {
        return app_img_url;
    }

    public void setApp_img_url(String app_img_url) {
        this.app_img_url = app_img_url;
    }

    public String getWeb_img_url() {
        return web_img_url;
    }

    public void setWeb_img_url(String web_img_url) {
        this.web_img_url = web_img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getWeb_link_url() {
        return web_link_url;
    }

    public void setWeb_link_url(String web_link_url) {
        this.web_link_url = web_link_url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaixu() {
        return paixu;
    }

    public void setPaixu(String paixu) {
        this.paixu = paixu;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, not by name, so this order must match the reads in the
        // Parcel constructor exactly; adding a write here without the matching read shifts every
        // later value into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.app_img_url);
        dest.writeString(this.web_img_url);
        dest.writeString(this.link_url);
        dest.writeString(this.web_link_url);
        dest.writeString(this.status);
        dest.writeString(this.type);
        dest.writeString(this.paixu);
        dest.writeString(this.create_time);
    }

    public SubBannerList() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a field written as null with
     * writeString comes back as null.
     */
    protected SubBannerList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.app_img_url = in.readString();
        this.web_img_url = in.readString();
        this.link_url = in.readString();
        this.web_link_url = in.readString();
        this.status = in.readString();
        this.type = in.readString();
        this.paixu = in.readString();
        this.create_time = in.readString();
    }

    /**
     * When SubBannerBean reads its list with a class loader, the field is looked up by its name
     * through reflection, so it must stay public static and named CREATOR.
     */
    public static final Parcelable.Creator<SubBannerList> CREATOR = new Parcelable.Creator<SubBannerList>() {
        @Override
        public SubBannerList createFromParcel(Parcel source) {
            return new SubBannerList(source);
        }

        @Override
        public SubBannerList[] newArray(int size) {
            return new SubBannerList[size];
        }
    };
}
