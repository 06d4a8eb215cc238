/*
 * Row-action callbacks for the teacher task list; TeachTaskFragment supplies the implementation to
 * its list adapter through setmCall.
 */
package ly.khxxpt.com.module_task.call;

import ly.khxxpt.com.module_task.bean.TeachTaskList;

public interface TaskCall {
    void selectCourse(String taskId);
    void selectTest(String taskId);
    void postTask(TeachTaskList task, int postion);
    void editTask(TeachTaskList task, int postion);
    void deleteTask(TeachTaskList task, int postion);
    void postTl(TeachTaskList task);
}
