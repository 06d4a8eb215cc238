/*
 * Wraps a list of SubBannerList entries and makes it Parcelable so it can cross component
 * boundaries. The list is written with writeList and rebuilt in the Parcel constructor, which uses
 * SubBannerList's class loader to resolve each element.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubBannerBean implements Parcelable {



    private List<SubBannerList> sub_banner_list;

    public List<SubBannerList> getSub_banner_list() {
        return sub_banner_list;
    }

    public void setSub_banner_list(List<SubBannerList> sub_banner_list) {
        this.sub_banner_list = sub_banner_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type along with its data, so elements are read back
        // without naming a typed CREATOR here.
        dest.writeList(this.sub_banner_list);
    }

    public SubBannerBean() {
    }

    protected SubBannerBean(Parcel in) {
        // readList fills an existing list rather than returning one, so an empty ArrayList has to
        // be created first.
        this.sub_banner_list = new ArrayList<>();
        in.readList(this.sub_banner_list, SubBannerList.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubBannerBean> CREATOR = new Parcelable.Creator<SubBannerBean>() {
        @Override
        public SubBannerBean createFromParcel(Parcel source) {
            return new SubBannerBean(source);
        }

        @Override
        public SubBannerBean[] newArray(int size) {
            return new SubBannerBean[size];
        }
    };
}
