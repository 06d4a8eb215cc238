/*
 * Callback interface taking a list position, a course id string and an add flag.
 */
package ly.khxxpt.com.module_task.call;

public interface ChoseListCall {
    void  userAddOrDelectCourse(int position, String coursId, boolean isAdd);
}
