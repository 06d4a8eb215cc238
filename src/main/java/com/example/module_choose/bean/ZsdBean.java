package com.example.module_choose.bean;

import java.util.List;

/**
 * The knowledge points of a stage, grade and subject (knowledgeList).
 */
public class ZsdBean {

    private List<ZsdListBean> knowledge_point_list;

    public List<ZsdListBean> getKnowledge_point_list() {
        return knowledge_point_list;
    }

    public static class ZsdListBean {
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
