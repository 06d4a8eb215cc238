/*
 * Shows the user's bought courses, one row per CourseBean with a cover image, the course name and
 * a learning count. getView inflates main_course_list_item only when the widget has no row to
 * recycle and caches the three views in a MyCourseHolder tag. It then rebinds all three views from
 * the bean at the given position.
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
import ly.khxxpt.com.module_basic.bean.MyCourseData;

public class MyBuyCourseAdapter extends BaseAdapter {
    /**
     * The list is not copied; getCount and getItem read it directly, so it must be non-null and
     * hold an entry for every position the widget asks for.
     */
    private List<MyCourseData.CourseBean> courseBeans;
    private Context mContext;

    public MyBuyCourseAdapter(List<MyCourseData.CourseBean> courseBeans, Context mContext) {
        this.courseBeans = courseBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return courseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCourseHolder holder = null;
        MyCourseData.CourseBean item = (MyCourseData.CourseBean) getItem(position);
        // Inflating with a null parent means the root layout params from the XML are not applied;
        // the holder stored as the tag lets recycled rows skip findViewById.
        if (convertView == null) {
            //初次加载
            holder = new MyCourseHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_course_list_item, null);
            holder.iv_course = (ImageView) convertView.findViewById(R.id.iv_course);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_time_num = (TextView) convertView.findViewById(R.id.tv_time_num);
            convertView.setTag(holder);
        } else {
            //非初次加载
            holder = (MyCourseHolder) convertView.getTag();
        }
        // All three fields are set on every call, so no value from a recycled row carries over
        // into the new one.
        holder.tv_title.setText(item.getName());
        GlideUtils.getInstance().setCommonPhoto(holder.iv_course,R.drawable.list_qst,mContext,item.getImage_url(),true);
        holder.tv_time_num.setText(item.getLearning_num());

        return convertView;
    }

    class MyCourseHolder{
        ImageView iv_course;
        TextView tv_title;
        TextView tv_time_num;
    }
}
