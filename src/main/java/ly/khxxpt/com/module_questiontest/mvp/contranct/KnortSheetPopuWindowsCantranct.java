package ly.khxxpt.com.module_questiontest.mvp.contranct;

/**
 * Callbacks KnortSheetPopuWindowPresenter uses to report loading, answer JSON, errors and submit
 * success.
 */
public interface KnortSheetPopuWindowsCantranct {

    void showLoading();
    void showClose();
    void postString(String user_watch);
    void showErrorMsg(String msg);
    void SuccessPost();
}
