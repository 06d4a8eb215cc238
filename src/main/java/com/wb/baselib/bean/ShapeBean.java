/*
 * Immutable value object: the constructor sets all seven fields once, and only getters follow.
 * JpushUtils.openShape shows getName in its dialog, maps getType to a platform name, and sends
 * title, desc, url and imgUrl as a web-page share.
 */
package com.wb.baselib.bean;

/**
 * One share target (ShapeTypeConfig type, icon and label) with what is shared to it.
 */
public class ShapeBean {
    private final int icon;
    private final String name;
    private final int type;
    private final String title;
    private final String desc;
    private final String url;
    private final String imgUrl;

    /**
     * Nothing is checked here, so null strings pass straight through to the share parameters.
     */
    public ShapeBean(int icon, String name, int type, String title, String desc, String url, String imgUrl) {
        this.icon = icon;
        this.name = name;
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.imgUrl = imgUrl;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
