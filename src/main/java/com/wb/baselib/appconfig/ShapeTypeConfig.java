package com.wb.baselib.appconfig;

/**
 * Share and sign-in platforms.
 */
public interface ShapeTypeConfig {
    int QQ = 1;
    int QQZONE = 2;
    int WX = 3;
    int WXP = 4;
}
