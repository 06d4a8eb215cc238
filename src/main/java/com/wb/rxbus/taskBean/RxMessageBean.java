package com.wb.rxbus.taskBean;

/**
 * Posted when a new message arrives; the main screen counts them on its tab badge.
 */
public class RxMessageBean {
    private String message;

    public RxMessageBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
