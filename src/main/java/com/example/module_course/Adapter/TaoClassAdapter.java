/*
 * Shows course rows in an AdapterView, one taoclass_item row for each WeiClassBean.CourseWeiList
 * item in a list the caller supplies. getView inflates a row only when no recycled view is
 * offered. It caches the row's child views in a ViewHolder kept in the row's tag, then rebinds the
 * image, title, learner count, author and price from the item at that position. A row click
 * reports the course's id, name, price and image URL to the listener from setOnItemClickListener,
 * but only if that listener was set before the row was bound.
 */
package com.example.module_course.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_course.bean.WeiClassBean;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_course.R;

public class TaoClassAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy, so later changes to it alter what getCount and getView
     * see.
     */
    private List<WeiClassBean.CourseWeiList> course_list;

    public TaoClassAdapter(List<WeiClassBean.CourseWeiList> value){
        this.course_list = value;
    }

    @Override
    public int getCount() {
        return course_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the course bean, while getView
        // reads course data straight from course_list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the seven child views found once at inflation, so recycled rows skip findViewById.
     */
    public class ViewHolder{
        LinearLayout layout;
        ImageView classImage;
        TextView classTitle,lookNum,teacherName,isFree,price;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(Utils.getContext(), R.layout.taoclass_item,null);
            holder.layout = convertView.findViewById(R.id.tao_layout);
            holder.classImage = convertView.findViewById(R.id.tao_class_image);
            holder.classTitle = convertView.findViewById(R.id.tao_class_title);
            holder.lookNum = convertView.findViewById(R.id.tao_look_num);
            holder.teacherName = convertView.findViewById(R.id.tao_teacher_name);
            holder.isFree = convertView.findViewById(R.id.tao_isfree);
            holder.price = convertView.findViewById(R.id.tao_price);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, not just on inflation, so a recycled row is given this item's image
        // URL.
        GlideUtils.getInstance().setCommonPhoto(holder.classImage, R.drawable.zw_image,Utils.getContext(),course_list.get(position).getImage_url(),false);
        holder.classTitle.setText(course_list.get(position).getName());
        
        // A missing view count shows as 0; otherwise a count of 120, for example, gives
        // "学习人数：120".
        if (course_list.get(position).getView_num() == null){
            holder.lookNum.setText("学习人数：0");
        }else {
            holder.lookNum.setText("学习人数："+course_list.get(position).getView_num());
        }

        if (course_list.get(position).getTeacher_name() == null){
            holder.teacherName.setText("视频作者：");
        }else {
            holder.teacherName.setText("视频作者："+course_list.get(position).getTeacher_name());
        }

        // is_free must be non-null here. Both branches set visibility and colour because a
        // recycled row would otherwise keep the other branch's state. For example, is_free "0"
        // with price 30 shows "30学豆" in red with isFree visible.
        if (course_list.get(position).getIs_free().equals("1")){
            holder.isFree.setVisibility(View.GONE);
            holder.price.setTextColor(Color.GREEN);
            holder.price.setText("免费");
        }else {
            holder.isFree.setVisibility(View.VISIBLE);
            holder.price.setTextColor(Color.RED);
            holder.price.setText(course_list.get(position).getPrice()+"学豆");
        }

        // onClick captures the final position, so each bind installs a listener for the item now
        // shown, and price+"" turns a price of 30 into "30".
        if (mOnItemClickListener != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(view,course_list.get(position).getId(),course_list.get(position).getName(),
                            course_list.get(position).getPrice()+"",course_list.get(position).getImage_url());
                }
            });
        }
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String id, String name, String price, String course_img);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener v) {
        mOnItemClickListener = v;
    }
}
