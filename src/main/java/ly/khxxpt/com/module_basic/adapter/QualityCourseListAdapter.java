/*
 * Shows the same course entries in the same main_home_recent_item layout as QualityCourseAdapter.
 * Each row shows the title, author, price or free label, learner count and cover. New rows cache
 * their views in a tag holder, and every bind rewrites all of them from the entry at that
 * position. The only difference from QualityCourseAdapter is the true flag passed to the image
 * loader.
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
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;

public class QualityCourseListAdapter extends BaseAdapter {
    private List<QualityCourseBean.DataBean.CourseListDataBean> hotLiveListBeans;
    private Context mContext;
    public QualityCourseListAdapter(Context mContext,List<QualityCourseBean.DataBean.CourseListDataBean> hotLiveListBeans){
        this.mContext=mContext;
        this.hotLiveListBeans=hotLiveListBeans;
    }
    @Override
    public int getCount() {
        // The list must be non-null and is held by reference as given.
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return hotLiveListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QualityCourseBean.DataBean.CourseListDataBean  qualityCoursesListBean= (QualityCourseBean.DataBean.CourseListDataBean) getItem(i);
        ReCentItemHolder reCentItemHolder;
        if (view==null) {
            // Inflated once per new row; the six views are cached in the holder so recycled rows
            // skip findViewById.
            view= LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item,null);
            reCentItemHolder=new ReCentItemHolder();
            reCentItemHolder.vip_num_tv=view.findViewById(R.id.vip_num_tv);
            reCentItemHolder.vip_price_tv=view.findViewById(R.id.vip_price_tv);
            reCentItemHolder.vip_title=view.findViewById(R.id.vip_title);
            reCentItemHolder.vip_img=view.findViewById(R.id.vip_img);
            reCentItemHolder.teacher_tv=view.findViewById(R.id.teacher_tv);
            reCentItemHolder.course_yy_tv=view.findViewById(R.id.course_yy_tv);
            view.setTag(reCentItemHolder);
        }else{
            reCentItemHolder= (ReCentItemHolder) view.getTag();
        }
        // The author line is the prefix plus the teacher name, rewritten on each bind.
        reCentItemHolder.teacher_tv.setText("视频作者："+qualityCoursesListBean.getTeacher_name());
        reCentItemHolder.vip_title.setText(qualityCoursesListBean.getName());
        // Exact match on "1" selects free; anything else is treated as paid, and a null value
        // would throw here.
        if (qualityCoursesListBean.getIs_free().equals("1")){//是否免费：  0=否  1=是
            reCentItemHolder.vip_price_tv.setText("免费");
            // course_yy_tv is hidden for free courses and shown again in the paid branch, since a
            // reused row may switch between the two.
            reCentItemHolder.course_yy_tv.setVisibility(View.GONE);
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else{
            reCentItemHolder.course_yy_tv.setVisibility(View.VISIBLE);
            // For example, a price of 12 yields 12学豆 in red.
            reCentItemHolder.vip_price_tv.setText(qualityCoursesListBean.getPrice()+"学豆");
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Learner count is the view count after the fixed prefix.
        reCentItemHolder.vip_num_tv.setText("学习人数："+qualityCoursesListBean.getView_num());
        // The final argument is true here, unlike the other two adapters that bind this layout.
        GlideUtils.getInstance().setCommonPhoto(reCentItemHolder.vip_img,R.drawable.list_qst,mContext,qualityCoursesListBean.getImage_url(),true);
        return view;
    }
    class ReCentItemHolder{
        TextView vip_title,vip_price_tv,vip_num_tv,teacher_tv, course_yy_tv;
        ImageView vip_img;
    }
}
