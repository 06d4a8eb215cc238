/*
 * One question: its stem text, ques_model, difficulty, list order, correct answer, user answer,
 * analysis, is_coller value and answer options. writeToParcel and the protected Parcel constructor
 * handle the fields in one fixed order that differs from declaration order. The options are nested
 * as AnswerItemList objects and rebuilt through that class's CREATOR. ParseSheetAdapter shows a
 * list of these, and each question's answer_item_list is the kind of list ParseLvAdapter renders.
 */
package ly.khxxpt.com.module_analysis.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListData implements Parcelable {

    private String id;
    private String ques_model;
    private String right_answer;
    private String ques_stem_text;
    private String answer;
    private String hard_level;
    private String listorder;
    private String user_answer;
    private int user_answer_right;
    private int is_coller;
    /**
     * May be null if never set; writeTypedList and createTypedArrayList carry a null list through
     * a parcel and back as null.
     */
    private List<AnswerItemList> answer_item_list;
    private String analysis;

    public int getIs_coller() {
        return is_coller;
    }

    public void setIs_coller(int is_coller) {
        this.is_coller = is_coller;
    }

    public List<AnswerItemList> getAnswer_item_list() {
        return answer_item_list;
    }

    public void setAnswer_item_list(List<AnswerItemList> answer_item_list) {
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

    public String getRight_answer() {
        return right_answer;
    }

    public void setRight_answer(String right_answer) {
        this.right_answer = right_answer;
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

    public String getListorder() {
        return listorder;
    }

    public void setListorder(String listorder) {
        this.listorder = listorder;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public int getUser_answer_right() {
        return user_answer_right;
    }

    public void setUser_answer_right(int user_answer_right) {
        this.user_answer_right = user_answer_right;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is the strings id through user_answer, then user_answer_right, then
        // answer_item_list, then is_coller. It differs from declaration order (analysis follows
        // hard_level here), and the constructor below must mirror it exactly. A new field has to
        // be added at the same spot on both sides.
        parcel.writeString(this.id);
        parcel.writeString(this.ques_model);
        parcel.writeString(this.right_answer);
        parcel.writeString(this.ques_stem_text);
        parcel.writeString(this.answer);
        parcel.writeString(this.hard_level);
        parcel.writeString(this.analysis);
        parcel.writeString(this.listorder);
        parcel.writeString(this.user_answer);
        parcel.writeInt(this.user_answer_right);
        parcel.writeTypedList(this.answer_item_list);
        parcel.writeInt(this.is_coller);
    }

    public QuestionListData() {
    }

    /**
     * Reads in exactly the sequence writeToParcel writes. Reading an int where a string was
     * written would shift every later field out of place.
     */
    protected QuestionListData(Parcel in) {
        this.id = in.readString();
        this.ques_model = in.readString();
        this.right_answer = in.readString();
        this.ques_stem_text = in.readString();
        this.answer = in.readString();
        this.hard_level = in.readString();
        this.analysis = in.readString();
        this.listorder = in.readString();
        this.user_answer = in.readString();
        this.user_answer_right = in.readInt();
        this.answer_item_list = in.createTypedArrayList(AnswerItemList.CREATOR);
        this.is_coller = in.readInt();
    }

    /**
     * QuestionListBean uses this in createTypedArrayList to rebuild each question, and newArray
     * lets the framework allocate typed arrays.
     */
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
