/*
 * Receives the typed answer text; next marks a button press.
 */
package ly.khxxpt.com.module_questiontest.call;

public interface ProblemSelectOptionCall {
    void getSelectOption(String text,boolean next);
}
