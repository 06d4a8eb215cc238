/*
 * Popup actions: open error report, save, unsave and share a question.
 */
package ly.khxxpt.com.module_questiontest.call;

public interface ProblemPopuCall {
     void ToJcView();
    void postSave(String questionId);
     void postCancelSave(String questionId);
     void proBlemShare(String questionId);
}
