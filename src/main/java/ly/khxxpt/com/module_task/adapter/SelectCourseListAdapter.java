/*
 * Renders CourseListData rows with a title and cover image, reusing rows through a holder kept in
 * each view's tag. Taps on the delete icon and on the course_yy_tv text are forwarded to a
 * SelectCourseCall that is supplied after construction through setmCall. Until a callback is set,
 * both taps are silently ignored, so the owner should call setmCall before the list is shown.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CourseListData;
import ly.khxxpt.com.module_task.call.SelectCourseCall;

public class SelectCourseListAdapter extends BaseAdapter {

    private List<CourseListData> courseListDataList;
    private Context mContext;
    /**
     * May stay null; both click handlers check it before calling, so taps before setmCall do
     * nothing.
     */
    private SelectCourseCall mCall;

    public void setmCall(SelectCourseCall mCall) {
        this.mCall = mCall;
    }

    public SelectCourseListAdapter(List<CourseListData> courseListDataList, Context mContext){

        this.courseListDataList=courseListDataList;
        this.mContext=mContext;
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
        // The position doubles as the id, so ids shift when courses are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the click listeners below can capture it.
        final CourseListData courseListData = (CourseListData) getItem(position);
        SelectCourseListHolder selectCourseListHolder;

        if (convertView==null){

            selectCourseListHolder=new SelectCourseListHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_course_selectcourse_item,null);
            selectCourseListHolder.vip_title = convertView.findViewById(R.id.vip_title);
            selectCourseListHolder.vip_img = convertView.findViewById(R.id.vip_img);
            selectCourseListHolder.vip_delect_tv = convertView.findViewById(R.id.vip_delect_tv);
            selectCourseListHolder.course_yy_tv=convertView.findViewById(R.id.course_yy_tv);
            convertView.setTag(selectCourseListHolder);

        }else {

            selectCourseListHolder = (SelectCourseListHolder) convertView.getTag();
        }

        // The cover is loaded with list_qst as the placeholder.
        selectCourseListHolder.vip_title.setText(courseListData.getName());

        GlideUtils.getInstance().setCommonPhoto(selectCourseListHolder.vip_img,R.drawable.list_qst,mContext,courseListData.getImage_url(),true);

        // Both listeners are replaced on every bind, so a reused row reports its current position
        // and course rather than those of the item it showed before.
        selectCourseListHolder.vip_delect_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCall==null)return;
                // Passes the adapter position together with the course id, the position first.
                mCall.DelectCourse(position,courseListData.getId());
            }
        });

        selectCourseListHolder.course_yy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall==null)return;
                // Unlike the delete callback, count receives the whole course object rather than
                // an id.
                mCall.count(courseListData);
            }
        });

        return convertView;
    }

    class SelectCourseListHolder{

        TextView vip_title;
        ImageView vip_img;
        ImageView vip_delect_tv;
        TextView course_yy_tv;
    }
}
