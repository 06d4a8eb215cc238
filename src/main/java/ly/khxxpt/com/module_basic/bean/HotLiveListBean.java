/*
 * A live course entry with seven string fields, made Parcelable so it can be passed between
 * screens. It has the same fields as CourseListData except type. writeToParcel and the protected
 * constructor must list the fields in one order, and CREATOR ties the two together for Android.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One recent or hot live course of the home page. */
public class HotLiveListBean implements Parcelable {
    private String id;
    private String teacher_name;
    private String name;
    private String price;
    /**
     * A free flag stored as text; its values aren't checked or converted here.
     */
    private String is_free;
    private String image_url;
    /**
     * View count kept as a string, so it has to be parsed before comparing or adding.
     */
    private String view_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, teacher_name, name, price, is_free, image_url, view_num; the
        // constructor below must read them in exactly this sequence.
        dest.writeString(this.id);
        dest.writeString(this.teacher_name);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.is_free);
        dest.writeString(this.image_url);
        dest.writeString(this.view_num);
    }

    /**
     * Empty constructor, leaving every field null until a setter runs.
     */
    public HotLiveListBean() {
    }

    /**
     * Mirrors the write order field by field; reordering either side without the other assigns
     * values to the wrong fields.
     */
    protected HotLiveListBean(Parcel in) {
        this.id = in.readString();
        this.teacher_name = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.is_free = in.readString();
        this.image_url = in.readString();
        this.view_num = in.readString();
    }

    /**
     * Found by Android under the name CREATOR; it rebuilds one entry through the parcel
     * constructor or allocates an array of the requested size.
     */
    public static final Parcelable.Creator<HotLiveListBean> CREATOR = new Parcelable.Creator<HotLiveListBean>() {
        @Override
        public HotLiveListBean createFromParcel(Parcel source) {
            return new HotLiveListBean(source);
        }

        @Override
        public HotLiveListBean[] newArray(int size) {
            return new HotLiveListBean[size];
        }
    };
}
