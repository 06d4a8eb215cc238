/*
 * Holds a list of id and name pairs under knowledge_point_list. Both are Strings filled by
 * deserialization, and the list stays null when the source has no such key.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class ZsdBean implements Serializable {

    private List<ZsdListBean> knowledge_point_list;

    public List<ZsdListBean> getKnowledge_point_list() {
        return knowledge_point_list;
    }

    public static class ZsdListBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
