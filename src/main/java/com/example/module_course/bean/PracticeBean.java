/*
 * Holds a course's practice papers in two levels: chapters in chapter_list, each listing child
 * papers with id, order name, title, question count and free flag, all as Strings. Values come
 * only from deserialization, so a missing list stays null.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class PracticeBean implements Serializable {

    private List<ChapterListBean> chapter_list;

    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

    /**
     * Has the same shape as OutlineBean.ChapterListBean, but it is a distinct type whose children
     * are papers, not lessons.
     */
    public static class ChapterListBean implements Serializable {
        private String order_name;
        private String name;
        private List<ChildBean> child;

        public String getOrder_name() {
            return order_name;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        /**
         * A chapter's practice paper.
         */
        public static class ChildBean implements Serializable {
            private String id;
            private String order_name;
            private String name;
            /**
             * The question count is text; parse it before any arithmetic.
             */
            private String question_count;
            private String is_free;

            public String getId() {
                return id;
            }

            public String getOrder_name() {
                return order_name;
            }

            public String getName() {
                return name;
            }

            public String getQuestion_count() {
                return question_count;
            }

            public String getIs_free() {
                return is_free;
            }
        }
    }
}
