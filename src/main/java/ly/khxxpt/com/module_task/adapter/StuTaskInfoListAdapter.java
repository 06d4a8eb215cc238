/*
 * Shows a mixed list of CoursePaperListBean entries in which each row is either a course or a
 * question paper, decided by the is_course field. Course rows show price, learner count, author
 * and the course icon, while paper rows hide those views and show the paper icon. Both kinds share
 * the title and cover image, and rows are reused through a holder kept in each view's tag. No
 * click handling is set up here.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CoursePaperListBean;

public class StuTaskInfoListAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getItem read it directly on each call.
     */
    private List<CoursePaperListBean> coursePaperListBeanList;
    private Context mContext;

    public StuTaskInfoListAdapter(List<CoursePaperListBean> tsakCoursePaperListList, Context mContext){

        this.coursePaperListBeanList=tsakCoursePaperListList;
        this.mContext=mContext;
    }

    @Override
    public int getCount() {
        return coursePaperListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return coursePaperListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * position is not final here because no listener captures it.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CoursePaperListBean coursePaperListBean = (CoursePaperListBean) getItem(position);
        StuTaskInfoListHolder StuTaskInfoListHolder;
        if (convertView==null){

            StuTaskInfoListHolder=new StuTaskInfoListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_stutaskinfo_item,null);
            StuTaskInfoListHolder.vip_num_tv = convertView.findViewById(R.id.vip_num_tv);
            StuTaskInfoListHolder.vip_price_tv = convertView.findViewById(R.id.vip_price_tv);
            StuTaskInfoListHolder.vip_title = convertView.findViewById(R.id.vip_title);
            StuTaskInfoListHolder.vip_img = convertView.findViewById(R.id.vip_img);
            StuTaskInfoListHolder.teacher_tv = convertView.findViewById(R.id.teacher_tv);
            StuTaskInfoListHolder.course_yy_tv = convertView.findViewById(R.id.course_yy_tv);
            StuTaskInfoListHolder.type_img = convertView.findViewById(R.id.type_img);
            convertView.setTag(StuTaskInfoListHolder);

        }else {

            StuTaskInfoListHolder = (StuTaskInfoListHolder) convertView.getTag();
        }

        // The cover is loaded for both row kinds with list_qst as the placeholder.
        GlideUtils.getInstance().setCommonPhoto(StuTaskInfoListHolder.vip_img,R.drawable.list_qst,mContext,coursePaperListBean.getImage_url(),true);

        // A null teacher name shows the fallback 暂无 instead of the text null that string
        // concatenation would otherwise produce.
        if (coursePaperListBean.getTeacher_name() == null) {
            StuTaskInfoListHolder.teacher_tv.setText("视频作者：暂无");
        } else {
            StuTaskInfoListHolder.teacher_tv.setText("视频作者：" + coursePaperListBean.getTeacher_name());
        }

        StuTaskInfoListHolder.vip_title.setText(coursePaperListBean.getName());

        // Only the exact string "1" marks a course, and is_course must be non-null because equals
        // is called on it; any other value, such as "0", takes the paper branch.
        if (coursePaperListBean.getIs_course().equals("1")) {

            // Every view hidden by the paper branch is made visible again here, because a recycled
            // row may have last shown a paper.
            StuTaskInfoListHolder.course_yy_tv.setVisibility(View.VISIBLE);
            StuTaskInfoListHolder.vip_price_tv.setVisibility(View.VISIBLE);
            // The price gets the 学豆 unit appended, so a price of 30 shows as 30学豆.
            StuTaskInfoListHolder.vip_price_tv.setText(coursePaperListBean.getPrice() + "学豆");
            StuTaskInfoListHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
            StuTaskInfoListHolder.type_img.setImageResource(R.drawable.course_img);
            StuTaskInfoListHolder.vip_num_tv.setVisibility(View.VISIBLE);
            StuTaskInfoListHolder.teacher_tv.setVisibility(View.VISIBLE);
            // The learner count comes from view_num, so a view_num of 12 shows as 学习人数：12.
            StuTaskInfoListHolder.vip_num_tv.setText("学习人数：" + coursePaperListBean.getView_num());
        }else {

            // Price and count texts are left as they were, since the views are hidden and the
            // course branch rewrites them before showing them again.
            StuTaskInfoListHolder.teacher_tv.setVisibility(View.GONE);
            StuTaskInfoListHolder.course_yy_tv.setVisibility(View.GONE);
            StuTaskInfoListHolder.vip_price_tv.setVisibility(View.GONE);
            StuTaskInfoListHolder.type_img.setImageResource(R.drawable.qt_img);
            StuTaskInfoListHolder.vip_num_tv.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holder caching one row's child views, reused each time that row is recycled.
     */
    class StuTaskInfoListHolder{

        TextView vip_title;
        TextView teacher_tv;
        TextView vip_price_tv;
        TextView vip_num_tv;
        ImageView vip_img;
        TextView course_yy_tv;
        ImageView type_img;
    }
}
