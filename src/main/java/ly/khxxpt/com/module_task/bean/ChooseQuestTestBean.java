/*
 * Response body of the question-bank calls getQuestionTestList and getTaskQustionList. It pairs
 * the list of questions with a list of knowledge points, and both lists are parceled as typed
 * lists.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChooseQuestTestBean implements Parcelable {

    /**
     * Each element is a QuestionListData, whose isAdd flag and nested answer options travel with
     * it when parceled.
     */
    private List<QuestionListData> question_list;
    private List<KnowledgePointListBean> knowledge_point_list;

    public List<QuestionListData> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListData> question_list) {
        this.question_list = question_list;
    }

    public List<KnowledgePointListBean> getKnowledge_point_list() {
        return knowledge_point_list;
    }

    public void setKnowledge_point_list(List<KnowledgePointListBean> knowledge_point_list) {
        this.knowledge_point_list = knowledge_point_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The question list goes first and the knowledge point list second, and the constructor
        // reads them in the same order. Swapping either side would hand the bytes to the wrong
        // CREATOR and corrupt both lists.
        dest.writeTypedList(this.question_list);
        dest.writeTypedList(this.knowledge_point_list);
    }

    public ChooseQuestTestBean() {
    }

    protected ChooseQuestTestBean(Parcel in) {
        this.question_list = in.createTypedArrayList(QuestionListData.CREATOR);
        this.knowledge_point_list = in.createTypedArrayList(KnowledgePointListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChooseQuestTestBean> CREATOR = new Parcelable.Creator<ChooseQuestTestBean>() {
        @Override
        public ChooseQuestTestBean createFromParcel(Parcel source) {
            return new ChooseQuestTestBean(source);
        }

        @Override
        public ChooseQuestTestBean[] newArray(int size) {
            return new ChooseQuestTestBean[size];
        }
    };
}
