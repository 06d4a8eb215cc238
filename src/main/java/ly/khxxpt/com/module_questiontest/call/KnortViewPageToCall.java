/*
 * Host callback that AnswerSheetFragment uses to jump to a page or finish.
 */
package ly.khxxpt.com.module_questiontest.call;

public interface KnortViewPageToCall {
    void ToViewPage(int index);
    void finshActivity();
}
