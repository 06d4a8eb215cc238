/*
 * Binds a list of class entries to list rows, showing each class's name and member counts and
 * opening a class screen when a row is tapped. The sf string, fixed at construction, picks the
 * mode. "2" hides the teacher views and routes taps to TeacherClassActivity; any other value shows
 * them and routes to ClassDetailActivity. getView reuses recycled rows through ViewHolder, which
 * reads sf from the enclosing adapter, and setList replaces the whole list and redraws.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wb.baselib.utils.ToActivityUtil;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyselfClassesData;
import ly.khxxpt.com.module_basic.ui.ClassDetailActivity;
import ly.khxxpt.com.module_basic.ui.TeacherClassActivity;

public class MyselfClassesAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyselfClassesData.ClassBean> mList;
    /**
     * Role code compared against "2" in both the click handler and ViewHolder.refreshUI; it must
     * be non-null because equals is called on it.
     */
    private String sf;

    public MyselfClassesAdapter(Context context, List<MyselfClassesData.ClassBean> list, String sf) {
        mContext =context;
        mList =list;
        this.sf=sf;
    }

    public List<MyselfClassesData.ClassBean> getList() {
        return mList;
    }

    public void setList(List<MyselfClassesData.ClassBean> list) {
        mList =list;
        // Redraws so the list view calls getCount and getView again against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of throwing.
        return mList==null ? 0 : mList.size();
    }

    @Override
    public MyselfClassesData.ClassBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyselfClassesData.ClassBean bean = getItem(position);
        ViewHolder holder;
        if (convertView==null){
            // Inflated only when no recycled row is offered; the holder is stored as the tag so
            // later binds skip the findViewById lookups.
            convertView = View.inflate(mContext, R.layout.main_item_buy_classes,null);
            holder =new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder= (ViewHolder) convertView.getTag();
        }
        holder.refreshUI(bean);

        // The listener is set again on every bind so it captures this position's bean; a recycled
        // row would otherwise open the class it showed before.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是教师还是学生
                if (sf.equals("2")) {
                    // Both targets receive the same two extras, title and classId, taken from the
                    // tapped bean.
                    ToActivityUtil.toNextActivity(mContext, TeacherClassActivity.class, new String[][]{{"title", bean.getName()}, {"classId", bean.getId()}});
                } else {
                    ToActivityUtil.toNextActivity(mContext, ClassDetailActivity.class, new String[][]{{"title", bean.getName()}, {"classId", bean.getId()}});
                }
            }
        });

        return convertView;
    }

    class ViewHolder{
        RelativeLayout item_layout;
        TextView tv_title,tv_teacher,tv_teacher_num,tv_student_num;
        public ViewHolder(View view) {
            tv_title= view.findViewById(R.id.tv_title);
            tv_teacher= view.findViewById(R.id.tv_teacher);
            tv_teacher_num= view.findViewById(R.id.tv_teacher_num);
            tv_student_num= view.findViewById(R.id.tv_student_num);
            item_layout=view.findViewById(R.id.item_layout);
        }
        /**
         * Called on each bind; a null bean leaves the row's texts and visibilities as they were.
         */
        public void refreshUI(MyselfClassesData.ClassBean bean){
            if (bean!=null){
                tv_title.setText(bean.getName());
                //判断是教师还是学生
                if ( sf.equals("2")){
                    // In mode "2" both teacher views are hidden and no teacher count is set; only
                    // the title and student count change.
                    tv_teacher.setVisibility(View.GONE);
                    tv_teacher_num.setVisibility(View.GONE);
                }else{
                    tv_teacher.setVisibility(View.VISIBLE);
                    tv_teacher_num.setVisibility(View.VISIBLE);
                    tv_teacher_num.setText(bean.getTeacher_num());
                }
                tv_student_num.setText(bean.getStudent_num());
            }
        }
    }
}
