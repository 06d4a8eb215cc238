/*
 * Builds its rows in code each time show is called: one centred TextView for each string in
 * contents, then a fixed cancel row, all in a vertical LinearLayout pinned to the bottom of the
 * window at full width. The setters return the dialog so calls can be chained, and they must run
 * before show, because show reads contents to make the rows.
 */
package com.wb.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices at the bottom of the screen, with a cancel row.
 */
public class CommonBottomDialog extends Dialog {
    public interface OnItemClickListener {
        void onItemClick(int position, View view, String content);
    }

    public interface OnCancelListener {
        void onCancelClick();
    }

    /**
     * Starts empty, so calling show without setContents gives only the cancel row.
     */
    private List<String> contents = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnCancelListener onCancelListener;

    public CommonBottomDialog(Context context) {
        super(context);
    }

    public CommonBottomDialog setContents(List<String> contents) {
        this.contents = contents;
        return this;
    }

    public CommonBottomDialog setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public CommonBottomDialog setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    @Override
    public void show() {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < contents.size(); i++) {
            // Copied into a final local so each anonymous listener keeps its own index.
            final int position = i;
            list.addView(row(contents.get(i), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item click does not dismiss the dialog, so the listener has to, as
                    // JpushUtils.openShape does. Position is the index in contents.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, v, contents.get(position));
                }
            }));
        }
        // Unlike the item rows, the cancel row dismisses the dialog before it calls its listener.
        list.addView(row("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCancelListener != null) onCancelListener.onCancelClick();
            }
        }));
        // The content and window settings are applied on every show, so calling show again
        // rebuilds all the rows.
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    private TextView row(String text, View.OnClickListener click) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        // Padding is in raw pixels, not dp, so the row height changes with screen density.
        row.setPadding(0, 36, 0, 36);
        row.setOnClickListener(click);
        return row;
    }
}
