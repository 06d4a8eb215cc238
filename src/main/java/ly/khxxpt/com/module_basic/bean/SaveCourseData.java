/*
 * Holds one favourite course row (its id, name and picture url) and lets it be passed between
 * Android components through a Parcel via CREATOR.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One saved (collected) course. */
public class SaveCourseData implements Parcelable {
    private String id;
    private String name;
    private String image_url;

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

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads the same three
        // strings back by position, so a new field must be added at the same place in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
    }

    public SaveCourseData() {
    }

    protected SaveCourseData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
    }

    public static final Parcelable.Creator<SaveCourseData> CREATOR = new Parcelable.Creator<SaveCourseData>() {
        @Override
        public SaveCourseData createFromParcel(Parcel source) {
            return new SaveCourseData(source);
        }

        @Override
        public SaveCourseData[] newArray(int size) {
            return new SaveCourseData[size];
        }
    };
}
