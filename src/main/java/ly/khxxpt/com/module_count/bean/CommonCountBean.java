/*
 * Holds one class-wide report as returned by the server, and lets it cross Android Parcels. It
 * carries complete_percent and top_complete_word as strings, no_finish_name as a string list, and
 * two typed lists of QuestionListPercentBean and StudentListBean. writeToParcel and the Parcel
 * constructor form a pair: values are read back strictly by position. Adding or reordering a field
 * in one means changing the other the same way.
 */
package ly.khxxpt.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonCountBean implements Parcelable {

    /**
     * no_finish_name : [...]
     * complete_percent : 80
     * top_complete_word : 完成率
     * question_list_percent : [{"id":"1","right_percent":18},{"id":"2","right_percent":22}]
     * student_list : [{"id":"1","student_name":...},{"id":"2","student_name":...}]
     */

    private String complete_percent;
    private String top_complete_word;
    private List<String> no_finish_name;
    private List<QuestionListPercentBean> question_list_percent;
    private List<StudentListBean> student_list;

    public List<String> getNo_finish_name() {
        return no_finish_name;
    }

    public void setNo_finish_name(List<String> no_finish_name) {
        this.no_finish_name = no_finish_name;
    }

    public String getComplete_percent() {
        return complete_percent;
    }

    public void setComplete_percent(String complete_percent) {
        this.complete_percent = complete_percent;
    }

    public String getTop_complete_word() {
        return top_complete_word;
    }

    public void setTop_complete_word(String top_complete_word) {
        this.top_complete_word = top_complete_word;
    }

    public List<QuestionListPercentBean> getQuestion_list_percent() {
        return question_list_percent;
    }

    public void setQuestion_list_percent(List<QuestionListPercentBean> question_list_percent) {
        this.question_list_percent = question_list_percent;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings go first, then the string list, then the two typed lists, which is the
        // exact order the Parcel constructor reads them.
        dest.writeString(this.complete_percent);
        dest.writeString(this.top_complete_word);
        dest.writeStringList(this.no_finish_name);
        // writeTypedList writes a size prefix, or -1 for a null list, and then each element
        // through its own writeToParcel. A null list therefore comes back as null, not as an empty
        // list.
        dest.writeTypedList(this.question_list_percent);
        dest.writeTypedList(this.student_list);
    }

    public CommonCountBean() {
    }

    /**
     * Reads back in the same order writeToParcel wrote. Reading out of order would hand one
     * field's bytes to another.
     */
    protected CommonCountBean(Parcel in) {
        this.complete_percent = in.readString();
        this.top_complete_word = in.readString();
        this.no_finish_name = in.createStringArrayList();
        // Each element list needs its element class's CREATOR to rebuild the items from the
        // parcel.
        this.question_list_percent = in.createTypedArrayList(QuestionListPercentBean.CREATOR);
        this.student_list = in.createTypedArrayList(StudentListBean.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild the bean, both for a single value and inside
     * typed lists.
     */
    public static final Creator<CommonCountBean> CREATOR = new Creator<CommonCountBean>() {
        @Override
        public CommonCountBean createFromParcel(Parcel source) {
            return new CommonCountBean(source);
        }

        @Override
        public CommonCountBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new CommonCountBean[size];
        }
    };
}
