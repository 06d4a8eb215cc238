/*
 * Holds what a share needs: a title, description, image url and link url, nested under share_info
 * and filled by deserialization. share_info is null if the source lacks it, so check it before
 * reading the four strings.
 */
package com.example.module_course.bean;

import java.io.Serializable;

public class ShareBean implements Serializable {

    private ShareInfoBean share_info;

    public ShareInfoBean getShare_info() {
        return share_info;
    }

    public static class ShareInfoBean implements Serializable {
        private String title;
        private String desc;
        private String img_url;
        private String link_url;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
