/*
 * Feeds a list view with read-only rows built from TaskListBean items, using the
 * task_teacherlist_item layout. getView inflates that layout only when there is no row to recycle,
 * keeps the child views in a holder stored as the row's tag, and then fills in the title, class
 * name, detail, teacher name and photo, and creation time. On every bind it hides four views (ll1,
 * state_ll, v1, v3), and it attaches no click listeners.
 */
package ly.khxxpt.com.module_task.adapter;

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
import ly.khxxpt.com.module_task.bean.TaskListBean;

public class StuderTaskListAdapter  extends BaseAdapter {
    /**
     * Kept by reference, so the count and items follow whatever the caller puts in this list, and
     * a null list makes getCount throw.
     */
    private List<TaskListBean> teachTaskLists;
    private Context mContext;

    public StuderTaskListAdapter(List<TaskListBean> teachTaskLists, Context mContext) {
        this.teachTaskLists = teachTaskLists;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return teachTaskLists.size();
    }

    @Override
    public Object getItem(int position) {
        return teachTaskLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TaskListBean teachTaskList= (TaskListBean) getItem(position);
        TeacherTaskListHolder holder=null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // children are looked up once and cached in the holder.
        if(convertView==null){
            holder=new TeacherTaskListHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_teacherlist_item,null);
            holder.selectc_ll= (LinearLayout) convertView.findViewById(R.id.selectc_ll);
            holder.selectt_ll= (LinearLayout) convertView.findViewById(R.id.selectt_ll);
            holder.postf_ll= (LinearLayout) convertView.findViewById(R.id.postf_ll);
            holder.delect_ll= (LinearLayout) convertView.findViewById(R.id.delect_ll);
            holder.edit_ll= (LinearLayout) convertView.findViewById(R.id.edit_ll);
            holder.class_tv= (TextView) convertView.findViewById(R.id.class_tv);
            holder.title_tv= (TextView) convertView.findViewById(R.id.title_tv);
            holder.un_tv= (TextView) convertView.findViewById(R.id.un_tv);
            holder.msg_tv= (TextView) convertView.findViewById(R.id.msg_tv);
            holder.user_img= (ImageView) convertView.findViewById(R.id.user_img);
            holder.xt_tv= (TextView) convertView.findViewById(R.id.xt_tv);
            holder.xk_tv= (TextView) convertView.findViewById(R.id.xk_tv);
            holder.state_ll= (LinearLayout) convertView.findViewById(R.id.state_ll);
            holder.ll1= (LinearLayout) convertView.findViewById(R.id.ll1);
            holder.v1=convertView.findViewById(R.id.v1);
            holder.v3=convertView.findViewById(R.id.v3);
            holder.look_img= (ImageView) convertView.findViewById(R.id.look_img);
            holder.time_tv= (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        }else{
            // A recycled row gets its cached holder back from the tag that was set when the row
            // was inflated.
            holder= (TeacherTaskListHolder) convertView.getTag();
        }

        // had_view is compared as a string: only exactly "1" shows the seen icon, and any other
        // value shows the other icon. Both branches set an image, so a recycled row never keeps
        // the icon of its previous item.
        if(teachTaskList.getHad_view().equals("1")){
            holder.look_img.setImageResource(R.drawable.have_look_img);
        }else {
            holder.look_img.setImageResource(R.drawable.no_look_img);
        }

        holder.title_tv.setText(teachTaskList.getName());
        // Class info and teacher info are nested objects, and both must be non-null for the row to
        // bind.
        holder.class_tv.setText(teachTaskList.getClass_info().getName());
        holder.msg_tv.setText(teachTaskList.getDetail());
        holder.un_tv.setText(teachTaskList.getTeacher_info().getName());
        // GlideUtils is passed the round image view, the user_tx_qst drawable, the context and the
        // teacher's middle image address.
        GlideUtils.getInstance().setRoundPhoto(holder.user_img,R.drawable.user_tx_qst,mContext,teachTaskList.getTeacher_info().getMiddle_img());
        // These four views are hidden on every bind and no branch shows them, so fresh and
        // recycled rows look the same.
        holder.ll1.setVisibility(View.GONE);
        holder.state_ll.setVisibility(View.GONE);
        holder.v1.setVisibility(View.GONE);
        holder.v3.setVisibility(View.GONE);
        holder.time_tv.setText(teachTaskList.getCreate_time());


        return convertView;
    }


    /**
     * Child views of one row, cached so that findViewById runs only when a row is inflated.
     */
    class TeacherTaskListHolder{
        LinearLayout selectc_ll;
        TextView class_tv,title_tv,un_tv,msg_tv,xt_tv,xk_tv,time_tv;
        ImageView user_img,look_img;
        LinearLayout edit_ll,delect_ll,postf_ll,state_ll,selectt_ll,ll1;
        View v1,v3;
    }
}
