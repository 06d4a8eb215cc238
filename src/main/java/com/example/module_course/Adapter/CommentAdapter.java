/*
 * Lists course comments; each row shows the commenter's avatar, name, text, time and a star
 * rating. getView reuses recycled rows through ViewHolder. It resets every star to visible, then
 * hides the stars above the comment's star_num, so the rating is drawn by visibility alone.
 */
package com.example.module_course.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.module_course.bean.CommentBean;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_course.R;

public class CommentAdapter extends BaseAdapter {
    /**
     * Backing rows. getCount reads its size, so it must be non-null.
     */
    private List<CommentBean.CommentListBean> comment_list;

    public CommentAdapter(List<CommentBean.CommentListBean> comment_list) {
        this.comment_list = comment_list;
    }
    @Override
    public int getCount() {
        return comment_list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index, not the CommentListBean.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(Utils.getContext(), R.layout.comment_item, null);
            holder.commentUserImage=(ImageView)view.findViewById(R.id.comment_user_image);
            holder.commentUserName=(TextView)view.findViewById(R.id.comment_user_name);
            holder.commentUserContent=(TextView)view.findViewById(R.id.comment_user_content);
            holder.commentUserTime=(TextView)view.findViewById(R.id.comment_user_time);

            holder.comment_one=(ImageView)view.findViewById(R.id.comment_one);
            holder.comment_two=(ImageView)view.findViewById(R.id.comment_two);
            holder.comment_three=(ImageView)view.findViewById(R.id.comment_three);
            holder.comment_four=(ImageView)view.findViewById(R.id.comment_four);
            holder.comment_five=(ImageView)view.findViewById(R.id.comment_five);

            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // recycled rows may still have stars hidden from a previous item
        holder.comment_two.setVisibility(View.VISIBLE);
        holder.comment_three.setVisibility(View.VISIBLE);
        holder.comment_four.setVisibility(View.VISIBLE);
        holder.comment_five.setVisibility(View.VISIBLE);

        // star_num is compared as text and must be non-null. "3" hides stars four and five,
        // leaving three shown, while any value outside "1" to "5" hides none. comment_one is never
        // hidden, so at least one star always shows.
        String star_num = comment_list.get(i).getStar_num();
        if (star_num.equals("1")){
            holder.comment_two.setVisibility(View.GONE);
            holder.comment_three.setVisibility(View.GONE);
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        }else if (star_num.equals("2")){
            holder.comment_three.setVisibility(View.GONE);
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        }else if (star_num.equals("3")){
            holder.comment_four.setVisibility(View.GONE);
            holder.comment_five.setVisibility(View.GONE);
        }else if (star_num.equals("4")){
            holder.comment_five.setVisibility(View.GONE);
        }else if (star_num.equals("5")){
        }

        // The avatar is loaded through GlideUtils with the user_tx_qst drawable alongside the
        // avatar URL. getUser_info must be non-null here and on the name line below.
        GlideUtils.getInstance().setRoundPhoto(holder. commentUserImage,R.drawable.user_tx_qst, Utils.getContext(),comment_list.get(i).getUser_info().getAvatar());

        holder.commentUserName.setText(comment_list.get(i).getUser_info().getName());
        holder.commentUserContent.setText(comment_list.get(i).getContent());
        // create_time is shown exactly as delivered, with no formatting.
        holder.commentUserTime.setText(comment_list.get(i).getCreate_time());

        return view;
    }

    class ViewHolder{
        ImageView commentUserImage;
        TextView commentUserName;
        TextView commentUserContent;
        TextView commentUserTime;
        /**
         * Five star images in order; only two to five are ever toggled.
         */
        ImageView comment_one,comment_two,comment_three,comment_four,comment_five;

    }
}
