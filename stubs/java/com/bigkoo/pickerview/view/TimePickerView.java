// Stand-in for Android-PickerView (not served by the registry): shows a DatePickerDialog and then a TimePickerDialog (per the enabled fields) and passes the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date, start, end;
    private final String title, submitText, cancelText;
    private final boolean outSideCancelable;

    /** type: year, month, day, hours, minutes, seconds shown; start/end (nullable) bound the date. */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date, Calendar start,
                          Calendar end, String title, String submitText, String cancelText, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        Calendar c = (Calendar) date.clone();
        // Seconds can't be picked in this stub: they keep the initial date's value when enabled,
        // else zero, while Android-PickerView offers a seconds wheel.
        if (!type[5]) c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Any one of year, month or day brings up the full date dialog, unlike Android-PickerView,
        // which shows only the enabled wheels.
        if (type[0] || type[1] || type[2]) {
            DatePickerDialog d = new DatePickerDialog(context, (view, y, m, day) -> {
                c.set(y, m, day);
                if (type[3] || type[4]) showTime(c); else done(c);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            if (start != null) d.getDatePicker().setMinDate(start.getTimeInMillis());
            if (end != null) d.getDatePicker().setMaxDate(end.getTimeInMillis());
            decorate(d, d);
        } else {
            showTime(c);
        }
    }

    private void showTime(Calendar c) {
        TimePickerDialog t = new TimePickerDialog(context, (view, h, min) -> {
            c.set(Calendar.HOUR_OF_DAY, h);
            c.set(Calendar.MINUTE, min);
            done(c);
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        decorate(t, t);
    }

    private void decorate(android.app.AlertDialog d, DialogInterface.OnClickListener handler) {
        if (title != null) d.setTitle(title);
        if (submitText != null) d.setButton(DialogInterface.BUTTON_POSITIVE, submitText, handler);
        if (cancelText != null) d.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, handler);
        d.setCanceledOnTouchOutside(outSideCancelable);
        d.show();
    }

    private void done(Calendar c) {
        if (listener != null) listener.onTimeSelect(c.getTime(), null);
    }
}
