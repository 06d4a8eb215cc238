package com.example.module_choose.bean;

import java.util.List;

/**
 * The subjects (xuekeList).
 */
public class XueKeBean {

    private List<XueKeListBean> xueke_list;

    public List<XueKeListBean> getXueke_list() {
        return xueke_list;
    }

    public static class XueKeListBean {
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
