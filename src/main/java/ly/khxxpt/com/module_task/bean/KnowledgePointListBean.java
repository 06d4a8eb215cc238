/*
 * A knowledge point's id and name, read-only through getters and carried through a Parcel as two
 * strings in that order.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A knowledge point named in a question list answer.
 */
public class KnowledgePointListBean implements Parcelable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Leaves both fields null; in this class only the Parcel constructor fills them.
     */
    public KnowledgePointListBean() {
    }

    /**
     * Must read id before name, mirroring writeToParcel.
     */
    protected KnowledgePointListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * Rebuilds beans from a Parcel and sizes arrays of them for the Parcel's readers.
     */
    public static final Creator<KnowledgePointListBean> CREATOR = new Creator<KnowledgePointListBean>() {
        @Override
        public KnowledgePointListBean createFromParcel(Parcel source) {
            return new KnowledgePointListBean(source);
        }

        @Override
        public KnowledgePointListBean[] newArray(int size) {
            return new KnowledgePointListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
