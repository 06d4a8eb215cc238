/*
 * A BaseAdapter for a ListView of courses that reuses row views through a holder kept in each
 * row's tag. Each row shows the name, a cover image loaded through GlideUtils with a placeholder,
 * a free or priced label, and an add or remove icon chosen by the item's isAdd flag. Tapping the
 * icon only reports the request to the ChoseListCall. upDateItem then writes the new flag into the
 * data and repaints that one visible row without a full refresh.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CourseListData;
import ly.khxxpt.com.module_task.call.ChoseListCall;

public class ChoseCourseListAdapter extends BaseAdapter {
    private  Context mContext;
    /**
     * The constructor stores the caller's list reference, so items changed through upDateItem are
     * the same objects the caller holds.
     */
    private List<CourseListData>courseListDataList;
    private ChoseListCall mCall;

    public void setmCall(ChoseListCall mCall) {
        this.mCall = mCall;
    }

    public ChoseCourseListAdapter(List<CourseListData> courseListDataList, Context mContext) {
        this.courseListDataList = courseListDataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseListDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return courseListDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable if the list is reordered.
        return position;
    }

    class SelectCourseListHolder {
        TextView vip_title;
        ImageView vip_img;
        ImageView vip_delect_tv;
        TextView course_yy_tv;
        TextView price;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layoutView;
        final CourseListData courseListData= (CourseListData) getItem(position);
        SelectCourseListHolder selectCourseListHolder;

        if(convertView==null){

            selectCourseListHolder=new SelectCourseListHolder();
            // Inflating with a null parent means layout parameters on the layout's root are not
            // applied to the row.
            layoutView =LayoutInflater.from(mContext).inflate(R.layout.task_course_selectcourse_item,null);

            selectCourseListHolder.vip_title=layoutView.findViewById(R.id.vip_title);
            selectCourseListHolder.vip_img=layoutView.findViewById(R.id.vip_img);
            selectCourseListHolder.vip_delect_tv=layoutView.findViewById(R.id.vip_delect_tv);
            selectCourseListHolder.course_yy_tv=layoutView.findViewById(R.id.course_yy_tv);
            selectCourseListHolder.price=layoutView.findViewById(R.id.price);

            // The holder in the tag is read again both on reuse and by upDateItem.
            layoutView.setTag(selectCourseListHolder);
        }else {
            layoutView=convertView;
            selectCourseListHolder= (SelectCourseListHolder) layoutView.getTag();
        }
        selectCourseListHolder.vip_title.setText(courseListData.getName());
        GlideUtils.getInstance().setCommonPhoto(selectCourseListHolder.vip_img, R.drawable.list_qst, mContext, courseListData.getImage_url(), true);
        // Only the value "1" counts as free; any other value shows the price in 学豆 with the fee
        // label. The value must not be null, since equals is called on it.
        if(courseListData.getIs_free().equals("1")){
            selectCourseListHolder.price.setText("免费");
            selectCourseListHolder.course_yy_tv.setVisibility(View.GONE);
            selectCourseListHolder.price.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else {
            selectCourseListHolder.course_yy_tv.setText("平台使用费");
            selectCourseListHolder.course_yy_tv.setVisibility(View.VISIBLE);
            selectCourseListHolder.price.setText(courseListData.getPrice()+"学豆");
            selectCourseListHolder.price.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        if(courseListData.isAdd()){
            selectCourseListHolder.vip_delect_tv.setImageResource(R.drawable.task_sc_img);
        }else {
            selectCourseListHolder.vip_delect_tv.setImageResource(R.drawable.task_add_img);
        }
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and item.
        selectCourseListHolder.vip_delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null) {
                    return ;
                }
                // The requested new state is the inverse of the current flag. The adapter does not
                // change the flag here, and upDateItem applies it.
                mCall.userAddOrDelectCourse(position,courseListData.getId(),!courseListData.isAdd());
            }
        });

        return layoutView;
    }

    /**
     * 更新列表图标状态
     * @param isAdd true：添加状态  false：移除状态
     * @param position  下标
     */
    public void upDateItem(ListView listView,boolean isAdd,int position) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        courseListDataList.get(position).setAdd(isAdd);
        // The child index is the position relative to the first visible row. With the first
        // visible row at 5 and position 7, it is child 2. A negative index means the row is above
        // the screen, so only the data changes and the next getView draws the new icon.
        int i = position - firstVisiblePosition;
        if (i >= 0) {
            ChoseCourseListAdapter.SelectCourseListHolder vh = (ChoseCourseListAdapter.SelectCourseListHolder) listView.getChildAt(i).getTag();
            if(isAdd){
                vh.vip_delect_tv.setImageResource(R.drawable.task_sc_img);
            }else {
                vh.vip_delect_tv.setImageResource(R.drawable.task_add_img);
            }
        }
    }
}
