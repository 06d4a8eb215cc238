/*
 * Holds a list of id and name pairs under xueduan_list. Both are Strings filled by
 * deserialization, and the list stays null when the source has no such key.
 */
package com.example.module_course.bean;

import java.io.Serializable;
import java.util.List;

public class XueDuanBean implements Serializable {

    private List<XueduanListBean> xueduan_list;

    public List<XueduanListBean> getXueduan_list() {
        return xueduan_list;
    }

    public static class XueduanListBean implements Serializable {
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
