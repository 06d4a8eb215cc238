/*
 * Builds the teacher's task rows and sends each row's six action areas to a TaskCall supplied
 * through setmCall. getView fills a row from a TeachTaskList item, shows the state area and the
 * unpublished icon while status is "0", and attaches listeners that call the callback only when
 * isOwn finds the logged-in uid equal to the task's teacher id. upItem and upEditTaskItem let a
 * caller update both the model item and the row on screen in place, without a full
 * notifyDataSetChanged. If no callback is set, every row action does nothing.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.TeachTaskList;
import ly.khxxpt.com.module_task.call.TaskCall;

public class TeacherTaskListAdapter extends BaseAdapter {
    private List<TeachTaskList> teachTaskLists;
    private Context mContext;
    /**
     * Read when a tap happens, not when a row is bound, so setting it after rows are drawn still
     * takes effect for them.
     */
    private TaskCall mCall;


    public void setmCall(TaskCall mCall) {
        this.mCall = mCall;
    }

    public TeacherTaskListAdapter(List<TeachTaskList> teachTaskLists, Context mContext) {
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
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final TeachTaskList teachTaskList = (TeachTaskList) getItem(position);
        TeacherTaskListHolder holder = null;
        // A fresh row is inflated and its children cached in the holder; a recycled one reuses the
        // holder stored as its tag.
        if (convertView == null) {
            holder = new TeacherTaskListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_teacherlist_item, null);
            holder.selectc_ll = (LinearLayout) convertView.findViewById(R.id.selectc_ll);
            holder.selectt_ll = (LinearLayout) convertView.findViewById(R.id.selectt_ll);
            holder.postf_ll = (LinearLayout) convertView.findViewById(R.id.postf_ll);
            holder.delect_ll = (LinearLayout) convertView.findViewById(R.id.delect_ll);
            holder.edit_ll = (LinearLayout) convertView.findViewById(R.id.edit_ll);
            holder.class_tv = (TextView) convertView.findViewById(R.id.class_tv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.un_tv = (TextView) convertView.findViewById(R.id.un_tv);
            holder.msg_tv = (TextView) convertView.findViewById(R.id.msg_tv);
            holder.user_img = (ImageView) convertView.findViewById(R.id.user_img);
            holder.tl_ll = (LinearLayout) convertView.findViewById(R.id.tl_ll);
            holder.xt_tv = (TextView) convertView.findViewById(R.id.xt_tv);
            holder.xk_tv = (TextView) convertView.findViewById(R.id.xk_tv);
            holder.state_ll = (LinearLayout) convertView.findViewById(R.id.state_ll);
            holder.look_img = (ImageView) convertView.findViewById(R.id.look_img);
            holder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            holder.tl_tv = (TextView) convertView.findViewById(R.id.tl_tv);
            convertView.setTag(holder);
        } else {
            holder = (TeacherTaskListHolder) convertView.getTag();
        }


        holder.title_tv.setText(teachTaskList.getName());
        holder.class_tv.setText(teachTaskList.getClass_list());
        holder.msg_tv.setText(teachTaskList.getDetail());
        // The user info must be non-null, because both the name and the photo address are read
        // from it.
        holder.un_tv.setText(teachTaskList.getUser_info().getName());
        GlideUtils.getInstance().setRoundPhoto(holder.user_img, R.drawable.user_tx_qst, mContext, teachTaskList.getUser_info().getMiddle_img());
        // Each label is fixed text followed by a count in full-width parentheses; for example, a
        // paper count of 3 gives 选题（3）.
        holder.xt_tv.setText("选题（" + teachTaskList.getPaper_count() + "）");
        holder.xk_tv.setText("选课（" + teachTaskList.getCourse_count() + "）");
        holder.tl_tv.setText("发表（" + teachTaskList.getCount() + "）");
        holder.time_tv.setText(teachTaskList.getCreate_time());


        // Only the exact string "0" shows the state area and the unpublished icon. Any other
        // value, including the "1" set by upItem, hides the area and shows the published icon. A
        // null status throws.
        if (teachTaskList.getStatus().equals("0")) {
            holder.state_ll.setVisibility(View.VISIBLE);
            holder.look_img.setImageResource(R.drawable.no_post_img);
        } else {
            holder.state_ll.setVisibility(View.GONE);
            holder.look_img.setImageResource(R.drawable.have_past_img);
        }

        /**
         * 选课
         */
        holder.selectc_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are replaced on every bind, so a recycled row acts on the task it
                // currently shows.
                if (mCall == null) {
                    return;
                }
                // Taps on a task that belongs to another teacher are dropped silently; only the
                // owner reaches the callback.
                if (isOwn(teachTaskList.getTeacher_id())) {
                    mCall.selectCourse(teachTaskList.getId());
                }
            }
        });

        /**
         * 选题
         */
        holder.selectt_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                if (isOwn(teachTaskList.getTeacher_id())) {
                    mCall.selectTest(teachTaskList.getId());
                }
            }
        });



        /**
         * 发表
         */
        holder.postf_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                if (isOwn(teachTaskList.getTeacher_id())) {
                    // position was captured as final when the row was bound, so the callback gets
                    // the index this row showed together with its item.
                    mCall.postTask(teachTaskList, position);
                }
            }
        });

        // Delete applies the same null and ownership checks and passes both the item and its bound
        // position.
        holder.delect_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                if (isOwn(teachTaskList.getTeacher_id())) {
                    mCall.deleteTask(teachTaskList, position);
                }
            }
        });

        /**
         * 编辑
         */
        holder.edit_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                if (isOwn(teachTaskList.getTeacher_id())) {
                    mCall.editTask(teachTaskList, position);
                }
            }
        });

        /**
         * 添加tl
         */
        holder.tl_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCall == null) {
                    return;
                }
                if (isOwn(teachTaskList.getTeacher_id())) {
                    // Unlike publish, edit and delete, this action passes only the item and not
                    // its position.
                    mCall.postTl(teachTaskList);
                }

            }
        });


        return convertView;
    }


    /**
     * 将可见的条目更新为已发表
     */
    public void upItem(ListView listView, int position) {
        // Converts the adapter position to a child index; for example, position 12 with the first
        // visible position 10 gives child 2.
        int index = position - listView.getFirstVisiblePosition();
        // Only a row that is on screen has a child view. For a row off screen nothing changes, not
        // even the item's status, because the status is set only inside this branch.
        if (index >= 0 && index < listView.getChildCount()) {
            // The tag is the holder set in getView, so every child must be a row inflated by this
            // adapter.
            TeacherTaskListHolder holder = (TeacherTaskListHolder) listView.getChildAt(index).getTag();
            // Setting the status to "1" makes the next getView agree with the row updated here,
            // because any status other than "0" hides state_ll.
            teachTaskLists.get(position).setStatus("1");
            holder.state_ll.setVisibility(View.GONE);
            holder.look_img.setImageResource(R.drawable.have_past_img);
        }
    }

    public void upEditTaskItem(ListView listView, int position, RxTaskBean rxTaskBean) {
        // Uses the same index conversion and on-screen check as upItem.
        int index = position - listView.getFirstVisiblePosition();
        if (index >= 0 && index < listView.getChildCount()) {
            TeacherTaskListHolder holder = (TeacherTaskListHolder) listView.getChildAt(index).getTag();
            // Only the icon, title, class and detail views are refreshed here; the rest changes on
            // the next getView.
            teachTaskLists.get(position).setIs_free(rxTaskBean.getIsFree());
            teachTaskLists.get(position).setName(rxTaskBean.getName());
            teachTaskLists.get(position).setClass_list(rxTaskBean.getClassN());
            teachTaskLists.get(position).setDetail(rxTaskBean.getYq());
            teachTaskLists.get(position).setWork_time(rxTaskBean.getTime());
            // The edited task's row shows the unpublished icon; the item's status is left
            // unchanged.
            holder.look_img.setImageResource(R.drawable.no_post_img);
            holder.title_tv.setText(rxTaskBean.getName());
            holder.class_tv.setText(rxTaskBean.getClassN());
            holder.msg_tv.setText(rxTaskBean.getYq());
        }
    }

    /**
     * 判断权限；
     */
    private boolean isOwn(String teacherId) {
        // Without login info no task counts as owned, so every row action is blocked.
        if (UserInfoUtils.getInstance().getUserLoginInfo() == null) {
            return false;
        }
        // The ids are compared with String.equals: a null teacherId gives false, while a null uid
        // throws.
        if (UserInfoUtils.getInstance().getUserLoginInfo().getUid().equals(teacherId)) {

            return true;
        } else {

            return false;
        }

    }


    /**
     * Child views of one row, cached as its tag. upItem and upEditTaskItem read these same fields
     * to change visible rows directly.
     */
    class TeacherTaskListHolder {
        LinearLayout selectc_ll;
        TextView class_tv, title_tv, un_tv, msg_tv, xt_tv, xk_tv, time_tv, tl_tv;
        ImageView user_img;
        LinearLayout edit_ll, delect_ll, postf_ll, tl_ll, state_ll, selectt_ll;
        ImageView look_img;
    }
}
