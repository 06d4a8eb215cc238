/*
 * Holds one answer option of a question: its answer text, its content and its istrueAnswer flag.
 * Being Parcelable, it can travel inside QuestionListData across Bundles or Intents.
 */
package ly.khxxpt.com.module_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnswerItemList implements Parcelable {

    private String answer;
    private String content;
    private String istrueAnswer;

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

    public String getIstrueAnswer() {
        return istrueAnswer;
    }

    public void setIstrueAnswer(String istrueAnswer) {
        this.istrueAnswer = istrueAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (answer, content, istrueAnswer) must match the read order in the Parcel
        // constructor, or the fields come back swapped.
        parcel.writeString(this.answer);
        parcel.writeString(this.content);
        parcel.writeString(this.istrueAnswer);
    }

    public AnswerItemList() {
    }

    protected AnswerItemList(Parcel in) {
        this.answer = in.readString();
        this.content = in.readString();
        this.istrueAnswer = in.readString();
    }

    /**
     * QuestionListData uses this CREATOR in createTypedArrayList to rebuild its option list from a
     * parcel.
     */
    public static final Parcelable.Creator<AnswerItemList> CREATOR = new Parcelable.Creator<AnswerItemList>() {
        @Override
        public AnswerItemList createFromParcel(Parcel source) {
            return new AnswerItemList(source);
        }

        @Override
        public AnswerItemList[] newArray(int size) {
            return new AnswerItemList[size];
        }
    };
}
