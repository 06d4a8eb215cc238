/*
 * Adds error, empty-data, no-network and loading callbacks to BaseView.
 */
package com.wb.baselib.base;

/**接口集合
 */

public interface MvpView extends BaseView{
    void ErrorData();

    void NoData();

    void NoNetWork();

    void ShowLoadView();

}
