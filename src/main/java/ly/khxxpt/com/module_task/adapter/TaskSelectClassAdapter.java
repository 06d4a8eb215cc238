/*
 * Lists the classes that can be chosen and gives each tile a selected or unselected background
 * based on the item's own isSelect flag. The adapter only reads that flag and never changes it, so
 * whoever toggles it must call notifyDataSetChanged before the tiles redraw. It shares the
 * task_selectclass_item layout with the chosen-class list but looks up only the title and the
 * background container.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;

public class TaskSelectClassAdapter extends BaseAdapter {
    private List<TaskClassListBean> taskClassListBeanList;
    private Context mContext;

    /**
     * Created empty in the constructor and handed out by reference; membership in the HashSet
     * depends on TaskClassListBean's equals and hashCode.
     */
    private Set<TaskClassListBean> haveSelect;

    /**
     * Returns the same live set on every call, so changes made by one caller are seen by every
     * other holder of it.
     */
    public Set<TaskClassListBean> getHaveSelect() {
        return haveSelect;
    }

    public TaskSelectClassAdapter(List<TaskClassListBean> taskClassListBeanList, Context mContext) {
        this.taskClassListBeanList = taskClassListBeanList;
        this.mContext = mContext;
        haveSelect = new HashSet<>();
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
        final TaskClassListBean taskClassListBean = (TaskClassListBean) getItem(position);
        SelectClassHolder holder = null;
        // Inflation and child lookup happen only for fresh rows; a recycled row gets its holder
        // back from the view tag.
        if (convertView == null) {
            holder = new SelectClassHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_selectclass_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.main_rel = (RelativeLayout) convertView.findViewById(R.id.main_rel);
            convertView.setTag(holder);
        } else {
            holder = (SelectClassHolder) convertView.getTag();
        }

        // Both branches set a background, so a recycled tile always matches the current item's
        // flag.
        if (taskClassListBean.isSelect()) {
            holder.main_rel.setBackgroundResource(R.drawable.task_selectclass_yes_bg);
        }else{
            holder.main_rel.setBackgroundResource(R.drawable.task_addclass_bg);
        }

        holder.title.setText(taskClassListBean.getName());

        return convertView;
    }

    class SelectClassHolder {
        TextView title;
        RelativeLayout main_rel;
    }
}
