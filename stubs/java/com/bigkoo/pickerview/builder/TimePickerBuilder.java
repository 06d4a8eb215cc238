// Stand-in for Android-PickerView (not served by the registry): collects the picker options and builds a TimePickerView; looks-only options are accepted and ignored.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date, start, end;
    private String title, submitText, cancelText;
    private boolean outSideCancelable = true;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) { this.context = context; this.listener = listener; }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }
    public TimePickerBuilder setCancelText(String text) { cancelText = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { submitText = text; return this; }
    public TimePickerBuilder setTitleText(String text) { title = text; return this; }
    public TimePickerBuilder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }
    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { start = startDate; end = endDate; return this; }
    public TimePickerBuilder setTitleSize(int size) { return this; }
    /**
     * Ignored here: the platform dialogs have no looping wheels, whereas in Android-PickerView
     * true makes the wheels wrap past their last item.
     */
    public TimePickerBuilder isCyclic(boolean cyclic) { return this; }
    public TimePickerBuilder setTitleColor(int color) { return this; }
    public TimePickerBuilder setSubmitColor(int color) { return this; }
    public TimePickerBuilder setCancelColor(int color) { return this; }
    public TimePickerBuilder setTitleBgColor(int color) { return this; }
    public TimePickerBuilder setBgColor(int color) { return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) { return this; }
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }
    /**
     * Ignored here: this stub always uses platform dialogs, whereas Android-PickerView shows a
     * bottom panel unless this is true.
     */
    public TimePickerBuilder isDialog(boolean dialog) { return this; }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, date, start, end, title, submitText, cancelText, outSideCancelable);
    }
}
