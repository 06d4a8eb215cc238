/*
 * Models a response holding a total count kept as a string and a list of CollectInfoBean entries.
 * Each entry holds one question's fields, such as ques_stem_text, right_answer and analysis, plus
 * a nested list of AnswerItemListBean options. Every class in this tree implements Serializable,
 * so a whole SaveTestBean can go through Java serialization in one piece as long as the lists held
 * at run time are themselves serializable. The classes hold no logic beyond getters and setters.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class SaveTestBean implements Serializable {

    private String total_count;
    /**
     * This list is serialized with the rest of the object, so the List stored here must be a
     * Serializable implementation such as ArrayList, or writing the object throws
     * NotSerializableException.
     */
    private List<CollectInfoBean> collect_info;

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public List<CollectInfoBean> getCollect_info() {
        return collect_info;
    }

    public void setCollect_info(List<CollectInfoBean> collect_info) {
        this.collect_info = collect_info;
    }

    /**
     * One entry of the collect_info list; every value except is_coller is stored as the string it
     * was given, with no parsing or checking.
     */
    public static class CollectInfoBean implements Serializable{

        private String id;
        private String create_time;
        private String ques_model;
        private String ques_stem_text;
        private String right_answer;
        private String hard_level;
        private String analysis;
        /**
         * Kept as an int, unlike the other fields, so it reads as 0 when never set.
         */
        private int is_coller;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public int getIs_coller() {
            return is_coller;
        }

        public void setIs_coller(int is_coller) {
            this.is_coller = is_coller;
        }

        /**
         * Declared after the accessors, but its place in the source does not change how Java
         * serialization writes it.
         */
        private List<AnswerItemListBean> answer_item_list;

        public List<AnswerItemListBean> getAnswer_item_list() {
            return answer_item_list;
        }

        public void setAnswer_item_list(List<AnswerItemListBean> answer_item_list) {
            this.answer_item_list = answer_item_list;
        }

        public static class AnswerItemListBean implements Serializable{

            private String answer;
            /**
             * Holds whatever string it was given rather than a boolean.
             */
            private String istrueAnswer;
            private String content;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getIstrueAnswer() {
                return istrueAnswer;
            }

            public void setIstrueAnswer(String istrueAnswer) {
                this.istrueAnswer = istrueAnswer;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
