/*
 * Two-method callback: one takes an id and a position, the other a type string.
 */
package ly.khxxpt.com.module_task.call;

public interface SelectqtCall {
    void delectpaper(String id, int postion);

    void selectQt(String type);
}
