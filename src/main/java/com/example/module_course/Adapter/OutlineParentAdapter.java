/*
 * Shows a course outline as an expandable list: each group is a chapter and each child is a
 * lesson. Child rows take their visibility from is_free and start_time, pick a label prefix and
 * icon from sub_type, and offer a handout button when a file name exists. Tapping the handout
 * previews image URLs in PhotoPreviewActivity. Any other file is downloaded through Glide on an IO
 * thread and opened on the main thread with FileHelper. mContext must be an Activity, because both
 * handout paths cast it.
 */
package com.example.module_course.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.module_course.bean.OutlineBean;
import com.example.module_course.ui.PhotoPreviewActivity;
import com.example.module_course.utils.FileHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import ly.khxxpt.com.module_course.R;

public class OutlineParentAdapter extends BaseExpandableListAdapter {
    private List<OutlineBean.ChapterListBean> chapter_list;
    /**
     * Used to inflate rows and to drive Glide, and cast to Activity on handout clicks.
     */
    private Context mContext;

    public OutlineParentAdapter(List<OutlineBean.ChapterListBean> chapter_list, Context mContext) {
        this.chapter_list = chapter_list;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return chapter_list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each chapter's getChild() must be non-null; an empty list gives a chapter with no rows.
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
        // Ids are plain positions, so child ids repeat from one group to the next.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_outline_par_item, null);
            holder.parentTitle = ((TextView) convertView.findViewById(R.id.outline_title));
            convertView.setTag(holder);
        }else{
            holder = (ParViewHolder) convertView.getTag();
        }
        // Joins order_name and name with a full-width colon: order_name "A" and name "B" give
        // "A：B".
        holder.parentTitle.setText(chapter_list.get(groupPosition).getOrder_name()+"："+chapter_list.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null){
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.class_outline_child_item, null);
            holder.childImage = (ImageView)convertView.findViewById(R.id.video_icon);
            holder.mViewHandoutTv = (TextView) convertView.findViewById(R.id.tv_view_handout);
            holder.childTitle = (TextView)convertView.findViewById(R.id.outline_child_title);
            holder.childTime = (TextView)convertView.findViewById(R.id.outline_child_time);
            holder.listen = (TextView)convertView.findViewById(R.id.listen);
            holder.outline_layout = (LinearLayout)convertView.findViewById(R.id.outline_layout);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        OutlineBean.ChapterListBean.ChildBean bean = chapter_list.get(groupPosition).getChild().get(childPosition);
        // is_free and start_time must be non-null. Free lessons always show the row and the listen
        // label, and show the time only when start_time does not begin with "0000". A paid lesson
        // whose start_time begins with "0000" hides the whole row. Otherwise a paid lesson shows
        // the row and the time, but never the listen label.
        if (bean.getIs_free().equals("1")) {
            holder.outline_layout.setVisibility(View.VISIBLE);
            holder.listen.setVisibility(View.VISIBLE);
            if (bean.getStart_time().startsWith("0000")){
                holder.childTime.setVisibility(View.GONE);
            }else {
                holder.childTime.setVisibility(View.VISIBLE);
                holder.childTime.setText(bean.getStart_time());
            }

        }else {
            holder.listen.setVisibility(View.GONE);
            if (bean.getStart_time().startsWith("0000")){
                holder.childTime.setVisibility(View.GONE);
                holder.outline_layout.setVisibility(View.GONE);
            }else {
                holder.outline_layout.setVisibility(View.VISIBLE);
                holder.childTime.setVisibility(View.VISIBLE);
                holder.childTime.setText(bean.getStart_time());
            }
        }
        //课节类型
        String sub_type = bean.getSub_type();
        // "zhibo" and "yugao" share one label and icon, "weike" gets a second, and every other
        // value falls to the third. sub_type must be non-null.
        if (sub_type.equals("zhibo") || sub_type.equals("yugao")){
            holder.childTitle.setText("【直播】"+bean.getName());
            holder.childImage.setImageResource(R.drawable.zb_img);
        }else if (sub_type.equals("weike")){
            holder.childTitle.setText("【录播】"+bean.getName());
            holder.childImage.setImageResource(R.drawable.db_img);
        }else {
            holder.childTitle.setText("【回放】"+bean.getName());
            holder.childImage.setImageResource(R.drawable.hf_img);
        }
        // The handout button shows only when file_name is non-empty; TextUtils.isEmpty also treats
        // null as empty.
        if (TextUtils.isEmpty(bean.getFile_name())){
            holder.mViewHandoutTv.setVisibility(View.GONE);
        }else {
            holder.mViewHandoutTv.setVisibility(View.VISIBLE);
        }

        // file_url is captured fresh on every bind and the listener is replaced each time, so a
        // recycled row opens its current lesson's file.
        final String file_url = bean.getFile_url();
        holder.mViewHandoutTv.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // This is a substring match: any URL containing "png" or "jpg" anywhere, not only
                // at the end, goes to the photo preview.
                if (file_url.contains("png")||file_url.contains("jpg")){
                    PhotoPreviewActivity.previewPhoto((Activity) mContext,file_url);
                }else{
                    // download the handout in original size, then open it with another app
                    Observable.create(new ObservableOnSubscribe<File>() {
                        @Override
                        public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                            // Glide's get() blocks until the download finishes, which is why this
                            // runs under subscribeOn(Schedulers.io()).
                            emitter.onNext(Glide.with( mContext)
                                    .load(file_url)
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get());
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file){
                                    // The download can finish after the screen has begun closing.
                                    // Returning here keeps another app from being started from a
                                    // finishing Activity.
                                    if (((Activity) mContext).isFinishing()) {
                                        return;
                                    }
                                    FileHelper.openFileByOtherApp(file.getPath(),file_url,((Activity)mContext));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable){
                                    // A failed download is only printed; the user sees nothing.
                                    throwable.printStackTrace();
                                }
                            });

                }

            }

        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child taps reach the ExpandableListView's child click listener.
        return true;
    }

    class ParViewHolder{
        TextView parentTitle;
    }
    class ChildViewHolder{
        ImageView childImage;
        TextView childTitle;
        TextView childTime;
        TextView mViewHandoutTv;
        TextView listen;
        /**
         * Container toggled as a whole; childTime and listen are toggled inside it.
         */
        LinearLayout outline_layout;
    }
}
