/*
 * Describes one paper in a list: its id, name, creation time, course flag and question count. All
 * are stored as strings and written to a Parcel so a paper can be passed between components.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperListData implements Parcelable {


    /**
     * id : 5
     * name : 试题1
     * create_time :
     * is_course : Y
     * total_question : 4
     */

    private String id;
    private String name;
    private String create_time;
    /**
     * The sample value here is Y, while CoursePaperListBean's is_course sample is 0. Compare it as
     * a string, not as a boolean.
     */
    private String is_course;
    /**
     * A count kept as a string, 4 in the sample; parse it before comparing or summing.
     */
    private String total_question;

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTotal_question() {
        return total_question;
    }

    public void setTotal_question(String total_question) {
        this.total_question = total_question;
    }

    public String getIs_course() {
        return is_course;
    }

    public void setIs_course(String is_course) {
        this.is_course = is_course;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, create_time, is_course, total_question, which differs from
        // the getter order above. The constructor follows this write order and must keep matching
        // it.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.create_time);
        dest.writeString(this.is_course);
        dest.writeString(this.total_question);
    }

    public PaperListData() {
    }

    protected PaperListData(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.create_time = in.readString();
        this.is_course = in.readString();
        this.total_question = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaperListData> CREATOR = new Creator<PaperListData>() {
        @Override
        public PaperListData createFromParcel(Parcel source) {
            return new PaperListData(source);
        }

        @Override
        public PaperListData[] newArray(int size) {
            return new PaperListData[size];
        }
    };
}
