/*
 * A button that, once started, disables itself and shows the seconds left plus textAfter each
 * second, then re-enables and restores textBefore. Its setters return the button, so calls chain.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The "get code" button: once started it counts down and can't be pressed until the time is up.
 */
public class TimeButton extends AppCompatButton {
    private String textAfter = "";
    private String textBefore = "";
    /**
     * Count-down length in milliseconds, 60 seconds by default; a change applies only from the
     * next start.
     */
    private long length = 60 * 1000;
    private CountDownTimer timer;

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String text) {
        textAfter = text;
        return this;
    }

    public TimeButton setTextBefore(String text) {
        textBefore = text;
        setText(text);
        return this;
    }

    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    /**
     * Starts the count-down.
     */
    public void setIsStarTime() {
        // Cancelling the old timer keeps two timers from writing the text at once on a restart.
        if (timer != null) timer.cancel();
        setEnabled(false);
        timer = new CountDownTimer(length, 1000) {
            @Override
            public void onTick(long left) {
                // left is in milliseconds and integer division drops the rest, so 59400 left shows
                // as 59 followed by textAfter.
                setText(left / 1000 + textAfter);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(textBefore);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so its callbacks stop updating a detached view.
        if (timer != null) timer.cancel();
        super.onDetachedFromWindow();
    }
}
