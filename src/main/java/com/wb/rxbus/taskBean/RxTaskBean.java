package com.wb.rxbus.taskBean;

/**
 * Posted when tasks change: type 1 a task was edited (its row at postion takes the new values),
 * type 2 the task list changed, type 3 a task's papers changed.
 */
public class RxTaskBean {
    private int taskType;
    private int postion;
    private String name;
    private String classN;
    private String isFree;
    private String time;
    private String yq;

    public RxTaskBean(int taskType) {
        this.taskType = taskType;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassN() {
        return classN;
    }

    public void setClassN(String classN) {
        this.classN = classN;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYq() {
        return yq;
    }

    public void setYq(String yq) {
        this.yq = yq;
    }
}
