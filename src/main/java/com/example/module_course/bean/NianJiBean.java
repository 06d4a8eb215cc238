/*
 * Holds a list of id and name pairs under nianji_list. Both are Strings filled by deserialization,
 * and the list stays null if nothing fills it.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class NianJiBean implements Serializable {

    private List<NianJiListBean> nianji_list;

    public List<NianJiListBean> getNianji_list() {
        return nianji_list;
    }

    public static class NianJiListBean implements Serializable {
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
