/*
 * Represents one question from the bank: its stem text, model, difficulty, analysis, answer values
 * and a nested list of answer options, plus an isAdd flag. Every field is flattened into a Parcel,
 * with the options going through AnswerItemListBean's CREATOR. That way a full question and its
 * choices can be passed between components.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListData implements Parcelable {

    /**
     * Absent from the sample data. This boolean travels through the Parcel as a single byte.
     */
    private boolean isAdd;

    /**
     * id : 134
     * ques_model : 1
     * ques_stem_text : C语言由美国的拉普拉斯首先提出的
     * answer : Y
     * right_answer : B
     * hard_level : 中等
     * analysis : 故选B
     * answer_item_list : [{"istrueAnswer":"Y","answer":"A","content":"A 1ms"},{"istrueAnswer":"N","answer":"B","content":"B 1µs"},{"istrueAnswer":"N","answer":"C","content":"C 1K"},{"istrueAnswer":"N","answer":"D","content":"D 1M"}]
     */

    private String id;
    private String ques_model;
    private String ques_stem_text;
    private String answer;
    private String right_answer;
    private String hard_level;
    private String analysis;
    /**
     * The options are held in the order received. Each carries its own letter and a Y or N flag,
     * so an option marked Y can be found by scanning the list.
     */
    private List<AnswerItemListBean> answer_item_list;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public List<AnswerItemListBean> getAnswer_item_list() {
        return answer_item_list;
    }

    public void setAnswer_item_list(List<AnswerItemListBean> answer_item_list) {
        this.answer_item_list = answer_item_list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQues_model() {
        return ques_model;
    }

    public void setQues_model(String ques_model) {
        this.ques_model = ques_model;
    }

    public String getQues_stem_text() {
        return ques_stem_text;
    }

    public void setQues_stem_text(String ques_stem_text) {
        this.ques_stem_text = ques_stem_text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
    }

    public String getHard_level() {
        return hard_level;
    }

    public void setHard_level(String hard_level) {
        this.hard_level = hard_level;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.ques_model);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.answer);
        dest.writeString(this.right_answer);
        dest.writeString(this.hard_level);
        dest.writeString(this.analysis);
        // The flag is written as one byte, 1 for true and 0 for false. The constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
        // The nested option list is written last, after the flag byte. Reading must follow the
        // same sequence: seven strings, then one byte, then the list.
        dest.writeTypedList(this.answer_item_list);
    }

    public QuestionListData() {
    }

    protected QuestionListData(Parcel in) {
        this.id = in.readString();
        this.ques_model = in.readString();
        this.ques_stem_text = in.readString();
        this.answer = in.readString();
        this.right_answer = in.readString();
        this.hard_level = in.readString();
        this.analysis = in.readString();
        this.isAdd = in.readByte() != 0;
        // Options are rebuilt through AnswerItemListBean.CREATOR. A null list written by
        // writeTypedList comes back as null rather than as an empty list.
        this.answer_item_list = in.createTypedArrayList(AnswerItemListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuestionListData> CREATOR = new Parcelable.Creator<QuestionListData>() {
        @Override
        public QuestionListData createFromParcel(Parcel source) {
            return new QuestionListData(source);
        }

        @Override
        public QuestionListData[] newArray(int size) {
            return new QuestionListData[size];
        }
    };
}
