package com.example.module_choose.bean;

import java.util.List;

/**
 * The school stages (xueduanList).
 */
public class XueDuanBean {

    private List<XueduanListBean> xueduan_list;

    public List<XueduanListBean> getXueduan_list() {
        return xueduan_list;
    }

    public static class XueduanListBean {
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
