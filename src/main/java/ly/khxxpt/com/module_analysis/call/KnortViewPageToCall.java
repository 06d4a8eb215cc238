/*
 * Callback contract letting a page move its host to a position or finish the activity.
 */
package ly.khxxpt.com.module_analysis.call;

public interface KnortViewPageToCall {

    void ToViewPage(int position);

    void finshActivity();

}
