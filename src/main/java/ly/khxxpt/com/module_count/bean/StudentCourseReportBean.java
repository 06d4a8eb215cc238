/*
 * Holds one student's report: four values kept as strings (watch_video_time, start and end times,
 * do_use_time), a nested StudentListBean, and a typed list of QuestionListBean answers. It can
 * cross Android Parcels. Strings are written first, then the nested bean, then the list, and the
 * Parcel constructor reads in exactly that order. Any added field has to be placed at the same
 * position in both methods.
 */
package ly.khxxpt.com.module_count.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentCourseReportBean implements Parcelable {
    /**
     * watch_video_time : 300
     * start_do_question_time : 2018-04-11 12:19
     * end_do_question_time : 2018-04-11 12:24
     * do_use_time : 5
     * student_info : {"id":"1","student_name":...}
     * question_list : [{"id":"1","is_right":1},{"id":"2","is_right":2}]
     */

    private String watch_video_time;
    private String start_do_question_time;
    private String end_do_question_time;
    private String do_use_time;
    /**
     * A single StudentListBean, the same type that CommonCountBean lists in student_list.
     */
    private StudentListBean student_info;
    private List<QuestionListBean> question_list;

    public String getWatch_video_time() {
        return watch_video_time;
    }

    public void setWatch_video_time(String watch_video_time) {
        this.watch_video_time = watch_video_time;
    }

    public String getStart_do_question_time() {
        return start_do_question_time;
    }

    public void setStart_do_question_time(String start_do_question_time) {
        this.start_do_question_time = start_do_question_time;
    }

    public String getEnd_do_question_time() {
        return end_do_question_time;
    }

    public void setEnd_do_question_time(String end_do_question_time) {
        this.end_do_question_time = end_do_question_time;
    }

    public String getDo_use_time() {
        return do_use_time;
    }

    public void setDo_use_time(String do_use_time) {
        this.do_use_time = do_use_time;
    }

    public StudentListBean getStudent_info() {
        return student_info;
    }

    public void setStudent_info(StudentListBean student_info) {
        this.student_info = student_info;
    }

    public List<QuestionListBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(List<QuestionListBean> question_list) {
        this.question_list = question_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.watch_video_time);
        dest.writeString(this.start_do_question_time);
        dest.writeString(this.end_do_question_time);
        dest.writeString(this.do_use_time);
        // writeParcelable writes the object's class name before its contents, and writes a null
        // marker for a null student_info. This is unlike the typed list below, which relies on a
        // known CREATOR instead.
        dest.writeParcelable(this.student_info, flags);
        dest.writeTypedList(this.question_list);
    }

    public StudentCourseReportBean() {
    }

    protected StudentCourseReportBean(Parcel in) {
        this.watch_video_time = in.readString();
        this.start_do_question_time = in.readString();
        this.end_do_question_time = in.readString();
        this.do_use_time = in.readString();
        // The class loader lets readParcelable find StudentListBean by the name written above. A
        // null written earlier comes back as null.
        this.student_info = in.readParcelable(StudentListBean.class.getClassLoader());
        // Reads the size prefix and rebuilds each entry through QuestionListBean.CREATOR. A null
        // list written as -1 returns null.
        this.question_list = in.createTypedArrayList(QuestionListBean.CREATOR);
    }

    public static final Parcelable.Creator<StudentCourseReportBean> CREATOR = new Parcelable.Creator<StudentCourseReportBean>() {
        @Override
        public StudentCourseReportBean createFromParcel(Parcel source) {
            return new StudentCourseReportBean(source);
        }

        @Override
        public StudentCourseReportBean[] newArray(int size) {
            return new StudentCourseReportBean[size];
        }
    };
}
