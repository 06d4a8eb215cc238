/*
 * Shows practice exercises as an expandable list: chapters are groups and each child is an
 * exercise whose title includes its question count. Both row types reuse views through their
 * holders and only set text. The adapter itself handles no clicks.
 */
package com.example.module_course.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.module_course.bean.PracticeBean;

import java.util.List;

import ly.khxxpt.com.module_course.R;

public class PracticeAdapter extends BaseExpandableListAdapter {
    private List<PracticeBean.ChapterListBean> chapter_list;
    /**
     * Used only to inflate the row layouts.
     */
    private Context mContext;

    public PracticeAdapter(List<PracticeBean.ChapterListBean> chapter_list, Context mContext) {
        this.chapter_list = chapter_list;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return chapter_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // getChild() must be non-null for every chapter; an empty list gives a chapter with no
        // exercises.
        return chapter_list.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapter_list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapter_list.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; child ids restart at 0 in each group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParViewHolder holder;
        if (convertView == null){
            holder = new ParViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pracitce_par_item, null);
            holder.parentTitle = ((TextView) convertView.findViewById(R.id.pracctice_par_title));
            convertView.setTag(holder);
        }else{
            holder = (ParViewHolder) convertView.getTag();
        }
        // Joins order_name and name with a full-width colon; "A" and "B" give "A：B".
        holder.parentTitle.setText(chapter_list.get(groupPosition).getOrder_name()+"："+chapter_list.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practice_child_item, null);
            holder.childTitle = (TextView)convertView.findViewById(R.id.practice_child_title);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Appends the question count after the name: order_name "1", name "X" and question_count
        // "10" give "1：X（共10题）". A null question_count prints as "null" through string
        // concatenation.
        holder.childTitle.setText(chapter_list.get(groupPosition).getChild().get(childPosition).getOrder_name()+"：" +chapter_list.get(groupPosition).getChild().get(childPosition).getName() +"（共"+chapter_list.get(groupPosition).getChild().get(childPosition).getQuestion_count() + "题）");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets a tap on an exercise reach the list's child click listener.
        return true;
    }

    class ParViewHolder{
        TextView parentTitle;
    }
    class ChildViewHolder{
        TextView childTitle;
    }
}
