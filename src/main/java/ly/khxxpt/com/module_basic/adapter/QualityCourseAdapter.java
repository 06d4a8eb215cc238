/*
 * Fills course rows from a list of course entries: title, author, a free or price label, learner
 * count and cover image. getView inflates main_home_recent_item once per new row and caches its
 * six views in a tag holder. It then rebinds all of them from the entry at the position each time,
 * so nothing from a recycled row survives.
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

public class QualityCourseAdapter extends BaseAdapter {
    private List<QualityCourseBean.DataBean.CourseListDataBean> qualityLiveListBeans;
    private Context mContext;

    public QualityCourseAdapter(Context mContext, List<QualityCourseBean.DataBean.CourseListDataBean> qualityLiveListBeans) {
        this.mContext = mContext;
        this.qualityLiveListBeans = qualityLiveListBeans;
    }

    @Override
    public int getCount() {
        // The list must be non-null; it is held by reference, so the caller's later changes appear
        // once the adapter is told to redraw.
        return qualityLiveListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return qualityLiveListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // getItem returns the raw list element, so this cast matches the list's element type.
        QualityCourseBean.DataBean.CourseListDataBean qualityCoursesListBean = (QualityCourseBean.DataBean.CourseListDataBean) getItem(i);
        ReCentItemHolder reCentItemHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item, null);
            reCentItemHolder = new ReCentItemHolder();
            reCentItemHolder.vip_num_tv = view.findViewById(R.id.vip_num_tv);
            reCentItemHolder.vip_price_tv = view.findViewById(R.id.vip_price_tv);
            reCentItemHolder.vip_title = view.findViewById(R.id.vip_title);
            reCentItemHolder.vip_img = view.findViewById(R.id.vip_img);
            reCentItemHolder.teacher_tv = view.findViewById(R.id.teacher_tv);
            reCentItemHolder.course_yy_tv = view.findViewById(R.id.course_yy_tv);
            view.setTag(reCentItemHolder);
        } else {
            reCentItemHolder = (ReCentItemHolder) view.getTag();
        }
        // The author line is the fixed prefix followed by the teacher name; a name T gives 视频作者：T.
        reCentItemHolder.teacher_tv.setText("视频作者：" + qualityCoursesListBean.getTeacher_name());
        reCentItemHolder.vip_title.setText(qualityCoursesListBean.getName());
        // Only the exact string "1" counts as free; any other value, including "0", takes the paid
        // branch, and getIs_free must not return null.
        if (qualityCoursesListBean.getIs_free().equals("1")) {
            //是否免费：  0=否  1=是
            reCentItemHolder.vip_price_tv.setText("免费");
            // Free rows hide course_yy_tv and color the free label with Color_SpringGreen.
            reCentItemHolder.course_yy_tv.setVisibility(View.GONE);
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        } else {
            // The paid branch sets visibility and color again because a recycled row may have last
            // shown a free course.
            reCentItemHolder.course_yy_tv.setVisibility(View.VISIBLE);
            // The price is joined to the unit text, so a price of 30 shows as 30学豆.
            reCentItemHolder.vip_price_tv.setText(qualityCoursesListBean.getPrice() + "学豆");
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        reCentItemHolder.vip_num_tv.setText("学习人数：" + qualityCoursesListBean.getView_num());
        // Loads the cover into vip_img with the list_qst drawable; the last flag is false here,
        // while QualityCourseListAdapter passes true for the same layout.
        GlideUtils.getInstance().setCommonPhoto(reCentItemHolder.vip_img, R.drawable.list_qst, mContext, qualityCoursesListBean.getImage_url(), false);
        return view;
    }

    class ReCentItemHolder {
        TextView vip_title, vip_price_tv, vip_num_tv, teacher_tv, course_yy_tv;
        ImageView vip_img;
    }
}
