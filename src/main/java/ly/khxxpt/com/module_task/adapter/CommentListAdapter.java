/*
 * Binds a list of CommentListData into rows of a BaseAdapter-backed list, reusing inflated rows
 * through a holder stored as each view's tag. For every row getView chooses between a text-only
 * layout and an image strip of up to three thumbnails, which GlideUtils loads and which open
 * PhotoPreviewActivity when tapped. The author name, time and round avatar are set after that
 * choice, so both kinds of row get them. The list is read directly on each call, so the caller
 * owns it and must call notifyDataSetChanged after changing it.
 */
package ly.khxxpt.com.module_task.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CommentListData;
import ly.khxxpt.com.module_task.ui.PhotoPreviewActivity;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied; getCount, getItem and getView all read this same list on each
     * call.
     */
    private List<CommentListData> commentListDataList;
    /**
     * Used to inflate rows and load images, and cast to Activity when a thumbnail is tapped, so it
     * must be an Activity for a preview to open.
     */
    private Context mContext;

    public CommentListAdapter(List<CommentListData> commentListDataList,Context mContext){

        this.commentListDataList=commentListDataList;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return commentListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the anonymous click listeners created below can capture it.
        final CommentListData commentListData = (CommentListData) getItem(position);
        CommentListHolder CommentListHolder;

        // Only a newly inflated row looks up its children; a recycled row takes the holder from
        // its tag, which avoids repeated findViewById calls while scrolling.
        if (convertView==null){

            CommentListHolder=new CommentListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_commentlist_item,null);
            CommentListHolder.user_name_tv = convertView.findViewById(R.id.user_name_tv);
            CommentListHolder.user_tx_tv = convertView.findViewById(R.id.user_tx_tv);
            CommentListHolder.user_time_tv = convertView.findViewById(R.id.user_time_tv);
            CommentListHolder.user_tx_img = convertView.findViewById(R.id.user_tx_img);
            CommentListHolder.img_ll = convertView.findViewById(R.id.img_ll);
            CommentListHolder.img1 = convertView.findViewById(R.id.img1_iv);
            CommentListHolder.img2 = convertView.findViewById(R.id.img2_iv);
            CommentListHolder.img3 = convertView.findViewById(R.id.img3_iv);
            convertView.setTag(CommentListHolder);

        }else {

            CommentListHolder = (CommentListHolder) convertView.getTag();
        }
        // A comment counts as an image comment when it has at least one file; a null or empty file
        // list takes the text branch instead.
        if (commentListData.getFiles()!=null&&commentListData.getFiles().size()>0){

            // The text content is hidden in this branch, so an image comment shows only its
            // thumbnails and never its text.
            CommentListHolder.user_tx_tv.setVisibility(View.GONE);
            CommentListHolder.img_ll.setVisibility(View.VISIBLE);
            // All three slots are reset to GONE first because a recycled row may still show
            // thumbnails from an earlier comment; each branch below then reveals only the slots it
            // fills.
            CommentListHolder.img1.setVisibility(View.GONE);
            CommentListHolder.img2.setVisibility(View.GONE);
            CommentListHolder.img3.setVisibility(View.GONE);

            // A single file is shown only when its file_type is 1; any other type leaves img1
            // hidden, so the strip is visible but empty.
            if (commentListData.getFiles().size()==1
                    &&commentListData.getFiles().get(0).getFile_type()==1) {

                CommentListHolder.img1.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                // The listener is replaced on every bind, so a recycled row opens the current
                // comment's URL rather than the previous one's.
                CommentListHolder.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoPreviewActivity.previewPhoto(((Activity) mContext),commentListData.getFiles().get(0).getFile_url());
                    }
                });
            }

            // Each size check handles exactly its own file count. A two-file comment fills img1
            // and img2 and leaves img3 hidden.
            if (commentListData.getFiles().size()==2){

                // Each slot is checked on its own: if file 0 is not type 1 but file 1 is, img1
                // stays hidden and img2 alone appears.
                if (commentListData.getFiles().get(0).getFile_type()==1){

                    CommentListHolder.img1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                    CommentListHolder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext),commentListData.getFiles().get(0).getFile_url());
                        }
                    });
                }

                if (commentListData.getFiles().get(1).getFile_type()==1){

                    CommentListHolder.img2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img2, R.drawable.zw_img, mContext, commentListData.getFiles().get(1).getFile_url(), false);
                    CommentListHolder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext),commentListData.getFiles().get(1).getFile_url());
                        }
                    });
                }
            }

            // Three files map one to one onto img1, img2 and img3, each slot passing the same
            // file_type check before it is shown and given a listener.
            if (commentListData.getFiles().size()==3){

                if (commentListData.getFiles().get(0).getFile_type()==1){

                    CommentListHolder.img1.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img1, R.drawable.zw_img, mContext, commentListData.getFiles().get(0).getFile_url(), false);
                    CommentListHolder.img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext),commentListData.getFiles().get(0).getFile_url());
                        }
                    });
                }

                if (commentListData.getFiles().get(1).getFile_type()==1){

                    CommentListHolder.img2.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img2, R.drawable.zw_img, mContext, commentListData.getFiles().get(1).getFile_url(), false);
                    CommentListHolder.img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreviewActivity.previewPhoto(((Activity) mContext),commentListData.getFiles().get(1).getFile_url());
                        }
                    });
                }

                if (commentListData.getFiles().get(2).getFile_type()==1){

                    CommentListHolder.img3.setVisibility(View.VISIBLE);
                    GlideUtils.getInstance().setCommonPhoto(CommentListHolder.img3, R.drawable.zw_img, mContext, commentListData.getFiles().get(2).getFile_url(), false);
                    CommentListHolder.img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PhotoPreviewActivity.previewPhoto((Activity) mContext,commentListData.getFiles().get(2).getFile_url());
                        }
                    });
                }
            }
        }else {

            // A recycled row may have been used for an image comment
            CommentListHolder.user_tx_tv.setVisibility(View.VISIBLE);
            CommentListHolder.img_ll.setVisibility(View.GONE);
            CommentListHolder.user_tx_tv.setText(commentListData.getContent());
        }

        // These lines run for both branches, so getUser_info must return non-null for every item
        // or this throws.
        CommentListHolder.user_name_tv.setText(commentListData.getUser_info().getName());
        CommentListHolder.user_time_tv.setText(commentListData.getCreate_time());
        // The avatar is loaded as a round image with user_tx_qst as its placeholder drawable.
        GlideUtils.getInstance().setRoundPhoto(CommentListHolder.user_tx_img, R.drawable.user_tx_qst, mContext, commentListData.getUser_info().getAvatar());

        return convertView;
    }

    /**
     * Inner holder caching one row's child views; a single instance lives in each inflated row's
     * tag and is reused whenever that row is recycled.
     */
    class CommentListHolder{

        TextView user_name_tv;
        TextView user_tx_tv;
        TextView user_time_tv;
        ImageView user_tx_img;

        LinearLayout img_ll;
        ImageView img1,
                img2,
                img3;
    }
}
