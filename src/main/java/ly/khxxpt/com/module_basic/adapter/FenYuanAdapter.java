/*
 * Renders a list of CourseListData as course rows showing the author, title, a price or free
 * label, the learner count and a cover image. getView recycles rows through a holder kept in the
 * view tag. It rewrites every field on each bind, including the price color and the visibility of
 * course_yy_tv, so a recycled row carries nothing over from the course it showed before.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.CourseListData;

public class FenYuanAdapter extends BaseAdapter {
    private Context mContext;
    private List<CourseListData> hotLiveListBeans;

    /**
     * Stores the caller's list itself, so getCount and getItem always read its current contents.
     */
    public FenYuanAdapter(Context mContext, List<CourseListData> hotLiveListBeans) {
        this.mContext = mContext;
        this.hotLiveListBeans = hotLiveListBeans;
    }

    @Override
    public int getCount() {
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return hotLiveListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, since the course data supplies none here.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReCentItemHolder reCentItemHolder;
        CourseListData listData = (CourseListData) getItem(i);
        // With no recycled view, the row is inflated and its six child views are cached in a new
        // holder; otherwise that holder is read back from the tag.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.main_home_recent_item, null);
            reCentItemHolder = new ReCentItemHolder();
            reCentItemHolder.vip_num_tv = (TextView) view.findViewById(R.id.vip_num_tv);
            reCentItemHolder.vip_price_tv = (TextView) view.findViewById(R.id.vip_price_tv);
            reCentItemHolder.vip_title = (TextView) view.findViewById(R.id.vip_title);
            reCentItemHolder.vip_img = (ImageView) view.findViewById(R.id.vip_img);
            reCentItemHolder.teacher_tv = (TextView) view.findViewById(R.id.teacher_tv);
            reCentItemHolder.course_yy_tv = (TextView) view.findViewById(R.id.course_yy_tv);
            view.setTag(reCentItemHolder);
        }else {
            reCentItemHolder = (ReCentItemHolder) view.getTag();
        }
        reCentItemHolder.teacher_tv.setText("视频作者：" + listData.getTeacher_name());
        reCentItemHolder.vip_title.setText(listData.getName());
        // An is_free value of "1" marks a free course: the price text becomes the free label in
        // green and course_yy_tv is hidden. Any other value, for example "0", shows the price with
        // the currency unit appended in red and makes course_yy_tv visible.
        if (listData.getIs_free().equals("1")){
            reCentItemHolder.vip_price_tv.setText("免费");
            reCentItemHolder.course_yy_tv.setVisibility(View.GONE);
            // Both branches set the text, color and visibility, because a recycled row may still
            // hold the other branch's state.
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else {
            reCentItemHolder.course_yy_tv.setVisibility(View.VISIBLE);
            reCentItemHolder.vip_price_tv.setText(listData.getPrice() + "学豆");
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        reCentItemHolder.vip_num_tv.setText("学习人数："+listData.getView_num());
        // The cover image is reloaded on every bind, so a recycled row shows this course's image
        // rather than the last one's.
        GlideUtils.getInstance().setCommonPhoto(reCentItemHolder.vip_img, R.drawable.list_qst,
                mContext, listData.getImage_url(), true);
        return view;
    }

    class ReCentItemHolder {
        TextView vip_title;
        ImageView vip_img;
        TextView vip_num_tv;
        TextView vip_price_tv;
        TextView teacher_tv;
        TextView course_yy_tv;
    }
}
