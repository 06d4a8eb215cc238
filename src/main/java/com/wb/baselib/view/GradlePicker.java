/*
 * Shows the string forms of a list in a dialog and reports the tapped row's index and item to an
 * optional listener. Row names are taken from the list when show is called. The listener is read
 * at tap time, so it can also be set after show.
 */
package com.wb.baselib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Picks one item of a list (shown by its toString) in a dialog.
 */
public class GradlePicker<T> {
    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    private final Activity activity;
    private final List<T> items;
    private OnItemPickListener<T> listener;

    public GradlePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[items.size()];
        // String.valueOf shows a null item as "null" instead of throwing; other items show through
        // toString, so a GradeBean shows its name.
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // which is the row position, so it equals the item's index in items only while the
                // list is unchanged since show.
                if (listener != null) listener.onItemPicked(which, items.get(which));
            }
        }).show();
    }
}
