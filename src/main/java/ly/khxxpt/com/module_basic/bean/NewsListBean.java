/*
 * A message with id, content and creation time, made Parcelable for passing between screens. id
 * has a getter but no setter, so in this class it is assigned only when the object is read from a
 * parcel.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One message of the news list: id, content and creation time. */
public class NewsListBean implements Parcelable {
    private String id;
    private String content;
    /**
     * Creation time as text, in whatever format the source sent; nothing here parses it.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        // Same order in which the parcel constructor reads: id, content, create_time.
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
    }

    public NewsListBean() {
    }

    /**
     * Sets id as well as the other two fields, the only place in this class that assigns it.
     */
    protected NewsListBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild messages from a parcel.
     */
    public static final Parcelable.Creator<NewsListBean> CREATOR = new Parcelable.Creator<NewsListBean>() {
        @Override
        public NewsListBean createFromParcel(Parcel source) {
            return new NewsListBean(source);
        }

        @Override
        public NewsListBean[] newArray(int size) {
            return new NewsListBean[size];
        }
    };
}
