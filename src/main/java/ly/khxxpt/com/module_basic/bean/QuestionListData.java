/*
 * Holds one question with its text fields, a selection flag and a list of AnswerItemListBean
 * options, and makes it Parcelable. writeToParcel writes seven strings, then the flag as one byte,
 * then the option list, and the Parcel constructor reads them back in that same order. create_time
 * has a getter and setter but is not written, so a copy rebuilt from a parcel has it null.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QuestionListData implements Parcelable {

    /*"ques_model_id":"1","ques_model":"单选题","id":"35",
            "ques_stem_text":"\u8fd9\u662f\u4e00\u9053\u6d4b\u8bd5\u9898\u76ee\u662f\u4e0d\u662f",
            "answer":"A",
            "answer_item_list":[{"content":"\u662f","istrueAnswer":1,"answer":"A"}]*/
    private String id;
    private String ques_model;
    private String ques_stem_text;
    private String answer;
    private String right_answer;
    private String hard_level;
    private String analysis;
    /**
     * The accessor pair for this flag is isAdd and setAdd, so JavaBeans-style property lookup sees
     * it as a property named "add".
     */
    private boolean isAdd;
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Options are AnswerItemListBean items, parcelled last through that type's CREATOR.
     */
    private List<AnswerItemListBean> answer_item_list;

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the constructor below: id, ques_model,
        // ques_stem_text, answer, right_answer, hard_level, analysis. Inserting a field here
        // without the matching read shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.ques_model);
        dest.writeString(this.ques_stem_text);
        dest.writeString(this.answer);
        dest.writeString(this.right_answer);
        dest.writeString(this.hard_level);
        dest.writeString(this.analysis);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isAdd ? (byte) 1 : (byte) 0);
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
        // Any nonzero byte reads as true, so the 1 written above gives true and 0 gives false.
        this.isAdd = in.readByte() != 0;
        // Read last because it was written last; a null list written with writeTypedList comes
        // back as null.
        this.answer_item_list = in.createTypedArrayList(AnswerItemListBean.CREATOR);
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
