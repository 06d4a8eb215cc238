/*
 * Pairs a question id (string) with an int right_percent, the entry type of CommonCountBean's
 * question_list_percent. It parcels the id and then the percent, and reads them back in the same
 * order.
 */
package ly.khxxpt.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionListPercentBean implements Parcelable {

    /**
     * id : 1
     * right_percent : 18
     */

    private String id;
    /**
     * Kept as an int, while CommonCountBean's complete_percent is a string. Code comparing the two
     * must convert one side.
     */
    private int right_percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRight_percent() {
        return right_percent;
    }

    public void setRight_percent(int right_percent) {
        this.right_percent = right_percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.right_percent);
    }

    public QuestionListPercentBean() {
    }

    protected QuestionListPercentBean(Parcel in) {
        this.id = in.readString();
        this.right_percent = in.readInt();
    }

    /**
     * CommonCountBean's Parcel constructor uses this CREATOR to rebuild question_list_percent.
     */
    public static final Parcelable.Creator<QuestionListPercentBean> CREATOR = new Parcelable.Creator<QuestionListPercentBean>() {
        @Override
        public QuestionListPercentBean createFromParcel(Parcel source) {
            return new QuestionListPercentBean(source);
        }

        @Override
        public QuestionListPercentBean[] newArray(int size) {
            return new QuestionListPercentBean[size];
        }
    };
}
