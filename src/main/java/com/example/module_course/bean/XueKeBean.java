/*
 * Holds a list of id and name pairs under xueke_list. Both are Strings filled by deserialization,
 * and the list stays null when nothing fills it.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class XueKeBean implements Serializable {

    private List<XueKeListBean> xueke_list;

    public List<XueKeListBean> getXueke_list() {
        return xueke_list;
    }

    public static class XueKeListBean implements Serializable {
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
