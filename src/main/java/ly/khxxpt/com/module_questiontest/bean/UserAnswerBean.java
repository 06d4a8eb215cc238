/*
 * Plain Serializable record of one answer submission. It holds the question and questionnaire ids,
 * the answer text and its item list, and report timing. Every scalar value is kept as a String, so
 * any number or time format is up to whoever fills it. Nothing is validated or defaulted, and each
 * field stays null until its setter is called.
 */
package ly.khxxpt.com.module_questiontest.bean;

import java.io.Serializable;
import java.util.List;

public class UserAnswerBean implements Serializable{
   private String   question_id;  //  题目id
   private String   ques_type;   //问卷调查类型
   private String   ques_id;     //   问卷id
   /**
    * Null until setAnswer_data is called; the setter stores the caller's list reference, so later
    * changes to that list show here.
    */
   private List<UserAnswerData> answer_data;   //答案数据
   private String user_answer;  //用户答案


    private String report_id;  //结果反馈id
    /**
     * Kept as text together with report_sub_time and report_time_long, so the duration is not
     * computed from the two times here.
     */
    private String report_time; //进入开始答题时间
    private String report_sub_time;//提交试卷时间
    private String report_time_long;//耗时
    private String nestion_number;  //问题编号


    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getQues_type() {
        return ques_type;
    }

    public void setQues_type(String ques_type) {
        this.ques_type = ques_type;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public List<UserAnswerData> getAnswer_data() {
        return answer_data;
    }

    public void setAnswer_data(List<UserAnswerData> answer_data) {
        this.answer_data = answer_data;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_time() {
        return report_time;
    }

    public void setReport_time(String report_time) {
        this.report_time = report_time;
    }

    public String getReport_sub_time() {
        return report_sub_time;
    }

    public void setReport_sub_time(String report_sub_time) {
        this.report_sub_time = report_sub_time;
    }

    public String getReport_time_long() {
        return report_time_long;
    }

    public void setReport_time_long(String report_time_long) {
        this.report_time_long = report_time_long;
    }

    public String getNestion_number() {
        return nestion_number;
    }

    public void setNestion_number(String nestion_number) {
        this.nestion_number = nestion_number;
    }
}
