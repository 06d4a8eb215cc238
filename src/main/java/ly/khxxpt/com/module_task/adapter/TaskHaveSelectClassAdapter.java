/*
 * Shows the classes already chosen for a task as tiles, each with a delete icon that passes the
 * tapped class back to the hosting screen. The Context given to the constructor must also
 * implement HaveClassClass: it is cast and kept as the callback, and a delete tap forwards that
 * row's bean to DeleteClass. An item whose id is "999" gets the add-class background and no delete
 * icon, so it cannot be deleted from this list.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;
import ly.khxxpt.com.module_task.call.HaveClassClass;

public class TaskHaveSelectClassAdapter extends BaseAdapter {
    private LinkedList<TaskClassListBean> taskClassListBeanList;
    private Context mContext;
    /**
     * Set once from the context in the constructor.
     */
    private HaveClassClass mCall;

    public TaskHaveSelectClassAdapter(LinkedList<TaskClassListBean> taskClassListBeanList, Context mContext) {
        this.taskClassListBeanList = taskClassListBeanList;
        this.mContext = mContext;
        // The cast throws ClassCastException if the context does not implement HaveClassClass, so
        // this field can be null only when the context itself is null.
        mCall= (HaveClassClass) mContext;
    }

    @Override
    public int getCount() {
        return taskClassListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskClassListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TaskClassListBean taskClassListBean= (TaskClassListBean) getItem(position);
        SelectClassHolder holder=null;
        if(convertView==null){
            holder=new SelectClassHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.task_selectclass_item,null);
            holder.title= (TextView) convertView.findViewById(R.id.title);
            holder.main_rel= (RelativeLayout) convertView.findViewById(R.id.main_rel);
            holder.delete_img= (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(holder);
        }else{
            holder= (SelectClassHolder) convertView.getTag();
        }
        // The id is compared as a string. Both branches set the icon visibility and the
        // background, so a recycled tile does not keep the look of the item it showed before.
        if(taskClassListBean.getId().equals("999")){
            holder.delete_img.setVisibility(View.GONE);
            holder.main_rel.setBackgroundResource(R.drawable.task_addclass_bg);
        }else{
            holder.delete_img.setVisibility(View.VISIBLE);
            holder.main_rel.setBackgroundResource(R.drawable.task_selectclass_have_bg);
        }
        holder.title.setText(taskClassListBean.getName());

        // A new listener is set on every bind and captures this row's bean, so a recycled tile
        // deletes the item it now shows.
        holder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when there is no callback to report it to.
                if(mCall==null){
                    return;
                }
                mCall.DeleteClass(taskClassListBean);
            }
        });
        return convertView;
    }

    class SelectClassHolder{
        TextView title;
        RelativeLayout main_rel;
        ImageView delete_img;
    }
}
