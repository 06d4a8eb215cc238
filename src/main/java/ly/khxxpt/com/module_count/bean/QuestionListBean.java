/*
 * Pairs a question id (string) with an int is_right, the entry type of StudentCourseReportBean's
 * question_list. It parcels the id and then the int, and the Parcel constructor reads them back in
 * that same order.
 */
package ly.khxxpt.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionListBean implements Parcelable {

    /**
     * id : 1
     * is_right : 1
     */

    private String id;
    /**
     * An int, so a missing value stays 0. The sample values in the comment above are 1 and 2.
     */
    private int is_right;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIs_right() {
        return is_right;
    }

    public void setIs_right(int is_right) {
        this.is_right = is_right;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.is_right);
    }

    public QuestionListBean() {
    }

    protected QuestionListBean(Parcel in) {
        this.id = in.readString();
        this.is_right = in.readInt();
    }

    /**
     * StudentCourseReportBean uses this CREATOR to rebuild its question_list.
     */
    public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
        @Override
        public QuestionListBean createFromParcel(Parcel source) {
            return new QuestionListBean(source);
        }

        @Override
        public QuestionListBean[] newArray(int size) {
            return new QuestionListBean[size];
        }
    };
}
