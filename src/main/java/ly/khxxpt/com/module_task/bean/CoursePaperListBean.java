/*
 * Describes one course or paper entry: its id, name, image, type, price, view count, teacher and a
 * done marker. Every field is written into a Parcel so the entry can be passed between components.
 * All values except had_do are kept as strings, as in the sample above, so any arithmetic on price
 * or view_num needs parsing first.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoursePaperListBean implements Parcelable {


    /**
     * id : 7
     * name : einkaufen
     * image_url :
     * type : 2
     * price : 0.00
     * view_num : 0
     * is_course : 0
     * had_do : 0
     */

    private String id;
    private String name;
    private String image_url;
    private String type;
    /**
     * Held as text such as 0.00 rather than as a number, so the decimal places stay exactly as
     * received.
     */
    private String price;
    private String view_num;
    private String is_course;
    /**
     * The only int field; the sample gives 0. It is written with writeInt and read with readInt,
     * so changing its type means changing both parcel methods together.
     */
    private int had_do;

    /**
     * Absent from the sample comment but still parceled, as the last value written and read.
     */
    private String teacher_name;

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getHad_do() {
        return had_do;
    }

    public void setHad_do(int had_do) {
        this.had_do = had_do;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getIs_course() {
        return is_course;
    }

    public void setIs_course(String is_course) {
        this.is_course = is_course;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image_url);
        dest.writeString(this.type);
        dest.writeString(this.price);
        dest.writeString(this.view_num);
        dest.writeString(this.is_course);
        // had_do is written with writeInt between the strings. Reading it back with readString
        // instead would shift every later field.
        dest.writeInt(this.had_do);
        dest.writeString(this.teacher_name);
    }

    public CoursePaperListBean() {
    }

    /**
     * Reads in the exact write order: id, name, image_url, type, price, view_num, is_course,
     * had_do as an int, then teacher_name. A new field must go in the same position in both methods.
     */
    protected CoursePaperListBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image_url = in.readString();
        this.type = in.readString();
        this.price = in.readString();
        this.view_num = in.readString();
        this.is_course = in.readString();
        this.had_do = in.readInt();
        this.teacher_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilding from a Parcel goes through this CREATOR, which only delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CoursePaperListBean> CREATOR = new Parcelable.Creator<CoursePaperListBean>() {
        @Override
        public CoursePaperListBean createFromParcel(Parcel source) {
            return new CoursePaperListBean(source);
        }

        @Override
        public CoursePaperListBean[] newArray(int size) {
            return new CoursePaperListBean[size];
        }
    };
}
