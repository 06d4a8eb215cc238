package com.example.module_choose.bean;

import java.util.List;

/**
 * The grades of a stage (nianjiList).
 */
public class NianJiBean {

    private List<NianJiListBean> nianji_list;

    public List<NianJiListBean> getNianji_list() {
        return nianji_list;
    }

    public static class NianJiListBean {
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
