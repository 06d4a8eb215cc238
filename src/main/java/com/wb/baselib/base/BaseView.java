package com.wb.baselib.base;

/**接口集合
 */

public interface BaseView {

    //显示加载页面
    void showLoadView(String mess);

    //关闭加载页面
    void closeLoadView();

    //显示错误信息
    void showErrorMsg(String msg);
}
