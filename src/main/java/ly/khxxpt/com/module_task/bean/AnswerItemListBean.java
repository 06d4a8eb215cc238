/*
 * Holds one answer option of a question: its letter, its display text and a Y or N flag, as in the
 * sample. The three strings are flattened into a Parcel so the option can travel inside
 * QuestionListData.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItemListBean implements Parcelable {

    /**
     * istrueAnswer : Y
     * answer : C
     * content : C 1K
     */

    private String istrueAnswer;
    /**
     * An option letter such as C; in the sample, content begins with the same letter followed by
     * the option text.
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written as istrueAnswer, answer, then content, and the Parcel
        // constructor reads them in that same order. A Parcel carries no field names, so
        // reordering one side alone would swap the values.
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

    @Override
    public int describeContents() {
        return 0;
    }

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
