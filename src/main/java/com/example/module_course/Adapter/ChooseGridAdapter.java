/*
 * Fills a grid with one radio button per name and marks exactly one row as checked, by index.
 * setSetPosition chooses that index and OnItemClickListener reports taps. A tap does not check
 * anything by itself: the caller has to update the index and have the rows rebound before the new
 * choice appears.
 */
package com.example.module_course.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_course.R;

public class ChooseGridAdapter extends BaseAdapter {
    private List<String> nameList;
    private RadioGroup radioGroup = new RadioGroup(Utils.getContext());
    /**
     * Checked row index, 0 by default, so the first name starts checked.
     */
    private int setPosition=0;
    private OnItemClickListener mOnItemClickListener;

    public ChooseGridAdapter(List<String> nameList){
        this.nameList = nameList;
    }

    public void setSetPosition(int setPosition) {
        this.setPosition = setPosition;
    }

    @Override
    public int getCount() {
        return nameList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the name stored there.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(Utils.getContext(), R.layout.choose_item, null);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.choose_radio);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Swapping in an empty listener before setChecked keeps those programmatic changes from
        // reaching any earlier handler.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        if (setPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        // Rows bound before a listener is registered get no click handler, so register first.
        // Example: with names "A", "B" and setPosition 0, "A" is checked and "B" is not.
        if(mOnItemClickListener != null){
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
        holder.radioButton.setText(nameList.get(position));

        return convertView;
    }

    class ViewHolder {
        RadioButton radioButton;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
