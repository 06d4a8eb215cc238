/*
 * Collects a task's fields as strings through setters, ready for sending. The class has no
 * getters, so the values are only read by whatever serialises the object.
 */
package ly.khxxpt.com.module_task.bean;

/**
 * The fields of createTask / updateTask; every field is sent under its own name.
 */
public class AddTaskBean {

    private String name;
    private String detail;
    /**
     * is_free is a string rather than a boolean, so the caller chooses its text form.
     */
    private String is_free;
    private String task_id;
    private String task_time;
    private String class_ids;

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_time(String task_time) {
        this.task_time = task_time;
    }

    public void setClass_ids(String class_ids) {
        this.class_ids = class_ids;
    }
}
