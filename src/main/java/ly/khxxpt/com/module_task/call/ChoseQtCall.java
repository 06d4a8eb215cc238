/*
 * Callback interface taking a type string, a list position and a checked flag.
 */
package ly.khxxpt.com.module_task.call;

public interface ChoseQtCall {
    void getQuestion(String type,int position,boolean isChecked);
}
