/*
 * Holds a list of questions plus an integer had_do, and is the payload type that
 * AnalysisApiService calls return inside Result. It is Parcelable, and it nests its
 * QuestionListData entries through writeTypedList.
 */
package ly.khxxpt.com.module_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListBean implements Parcelable {

    private List<QuestionListData> question_list;
    private int had_do;


    public List<QuestionListData> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListData> question_list) {
        this.question_list = question_list;
    }

    public int getHad_do() {
        return had_do;
    }

    public void setHad_do(int had_do) {
        this.had_do = had_do;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The typed list is written first and had_do second, and the Parcel constructor reads them
        // in that order. A null list is written as a marker and read back as null.
        parcel.writeTypedList(this.question_list);
        parcel.writeInt(this.had_do);
    }

    public QuestionListBean() {
    }

    protected QuestionListBean(Parcel in) {
        this.question_list = in.createTypedArrayList(QuestionListData.CREATOR);
        this.had_do = in.readInt();
    }

    public static final Parcelable.Creator<QuestionListBean> CREATOR = new Parcelable.Creator<QuestionListBean>() {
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
