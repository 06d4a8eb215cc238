/*
 * Holds one answer option as three strings and lets it be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor move the fields in the same order, istrueAnswer,
 * answer, content, and CREATOR hands that constructor to the framework to rebuild instances.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItemListBean implements Parcelable {
    /**
     * istrueAnswer : 0
     * answer : A
     * content : 刘备,孙权和曹操
     */


    private String istrueAnswer;
    private String answer;
    private String content;

    public String getIstrueAnswer() {
        return istrueAnswer;
    }

    public void setIstrueAnswer(String istrueAnswer) {
        this.istrueAnswer = istrueAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; swapping two lines would
        // silently put one field's value into another.
        dest.writeString(this.istrueAnswer);
        dest.writeString(this.answer);
        dest.writeString(this.content);
    }

    public AnswerItemListBean() {
    }

    protected AnswerItemListBean(Parcel in) {
        this.istrueAnswer = in.readString();
        this.answer = in.readString();
        this.content = in.readString();
    }

    /**
     * Parcelable types are rebuilt through this static field; QuestionListData reads its answer
     * option list back through it with createTypedArrayList.
     */
    public static final Parcelable.Creator<AnswerItemListBean> CREATOR = new Parcelable.Creator<AnswerItemListBean>() {
        @Override
        public AnswerItemListBean createFromParcel(Parcel source) {
            return new AnswerItemListBean(source);
        }

        @Override
        public AnswerItemListBean[] newArray(int size) {
            return new AnswerItemListBean[size];
        }
    };
}
