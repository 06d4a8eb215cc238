/*
 * Holds a course outline in two levels: chapters in chapter_list, each with its own list of child
 * entries. Beside them sit the purchase and favourite int flags and one start time for the whole
 * course. There are no setters, so everything comes from deserialization; an absent list stays
 * null and must be checked before each level is walked.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class OutlineBean implements Serializable {

    private int had_buy;
    private int had_collect;
    private String start_time;
    private List<ChapterListBean> chapter_list;

    public int getHad_buy() {
        return had_buy;
    }

    public int getHad_collect() {
        return had_collect;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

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
         * A lesson: sub_type zhibo / yugao / weike / huifang; a handout when file_name is set.
         */
        public static class ChildBean implements Serializable {
            private String id;
            private String name;
            private String sub_type;
            /**
             * The free flag is text, not a boolean, so compare it as received.
             */
            private String is_free;
            /**
             * Per-lesson start time, separate from the course-level start_time above.
             */
            private String start_time;
            /**
             * If this entry is handed to FileHelper.openFileByOtherApp, file_name or file_url is
             * what its name argument reads the extension from.
             */
            private String file_name;
            private String file_url;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSub_type() {
                return sub_type;
            }

            public String getIs_free() {
                return is_free;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getFile_name() {
                return file_name;
            }

            public String getFile_url() {
                return file_url;
            }
        }
    }
}
