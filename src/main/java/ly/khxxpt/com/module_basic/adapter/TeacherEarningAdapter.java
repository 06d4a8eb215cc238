/*
 * Lists earning entries per course with cover, title, creation time, a one-character marker from
 * getIs_tk and a free or price label. It reports taps as the course id through an optional
 * OnItemClickListener. Rows inflate teacher_earning_item with the context from Utils.getContext()
 * and cache seven views in a tag holder, then rebind them all on each getView call. The click
 * handler is attached only when a listener was set before the row was bound.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.TeacherEarningBean;

public class TeacherEarningAdapter extends BaseAdapter {
    private OnItemClickListener mOnItemClickListener;
    private List<TeacherEarningBean.CourseListBean> course_list;

    public TeacherEarningAdapter(List<TeacherEarningBean.CourseListBean> course_list){
        this.course_list=course_list;
    }
    @Override
    public int getCount() {
        return course_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the entry; getView indexes course_list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        if(convertView==null ){
            holder = new ViewHolder();
            // Inflated only for new rows; recycled rows reuse convertView and the holder in its
            // tag.
            view = View.inflate(Utils.getContext(), R.layout.teacher_earning_item, null);
            holder.layout=view.findViewById(R.id.hf_class_layout);
            holder.time=view.findViewById(R.id.earning_time);
            holder.classImage=view.findViewById(R.id.hf_class_image);
            holder.classTitle=view.findViewById(R.id.hf_class_title);
            holder.isFree=view.findViewById(R.id.hf_isfree);
            holder.price=view.findViewById(R.id.hf_price);
            holder.tv_tk=view.findViewById(R.id.tv_tk);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
            view=convertView;
        }
        GlideUtils.getInstance().setCommonPhoto(holder.classImage, R.drawable.zw_img, Utils.getContext(), course_list.get(i).getImage_url(),false);
        holder.classTitle.setText(course_list.get(i).getName());
        // The creation time is shown as returned by the bean, without formatting.
        holder.time.setText(course_list.get(i).getCreate_time());
        // getIs_tk is compared as a number: exactly 1 shows 推, any other value shows 做, and both
        // branches set the text so reused rows are overwritten.
        if (course_list.get(i).getIs_tk()==1){
            holder.tv_tk.setText("推");
        }else{
            holder.tv_tk.setText("做");
        }
        //0否，1是
        if(course_list.get(i).getIs_free().equals("1")){
            holder.isFree.setVisibility(View.GONE);
            holder.price.setTextColor(Color.GREEN);
            holder.price.setText("免费");
        }else{
            // isFree is shown again for paid rows since a recycled row may have hidden it.
            holder.isFree.setVisibility(View.VISIBLE);
            holder.price.setTextColor(Color.RED);
            // A price of 8 shows as 8学豆 in red.
            holder.price.setText(course_list.get(i).getPrice()+"学豆");
        }
        // Without a listener set at bind time the row gets no handler; once attached, the handler
        // reads the current mOnItemClickListener when tapped.
        if(mOnItemClickListener!=null){
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the id of the course at the captured position i.
                    mOnItemClickListener.onItemClick(view, course_list.get(i).getId());
                }
            });
        }
        return view;
    }
    public interface OnItemClickListener {
        /**
         * Receives the tapped view and the course id string.
         */
        void onItemClick(View view, String ids);
    }

    public void setOnItemClickListener(OnItemClickListener o){
        this.mOnItemClickListener=o;
    }

    public class ViewHolder{
        LinearLayout layout;
        ImageView classImage;
        TextView time;
        TextView classTitle;
        TextView teacherName;
        TextView lookNum;
        TextView isFree;
        TextView price;
        TextView tv_tk;
    }
}
