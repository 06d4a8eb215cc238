/*
 * Lists saved courses with an image, a name, a button and a clickable row area. Each bind sets the
 * image and the name and attaches two handlers. The button forwards the position and course id to
 * the listener from setOnBtnClickListener. A tap on save_layout navigates through ARouter to
 * /course/class_info with that id as course_id. Views are inflated once per row and cached in a
 * SaveCourseHolder tag.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.SaveCourseData;

public class MySaveCourseAdapter extends BaseAdapter {
    List<SaveCourseData> list;
    private Context mContext;

    public MySaveCourseAdapter(List<SaveCourseData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the SaveCourseData; the handlers read the list by
        // position instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SaveCourseHolder holder = null;
        if (convertView == null) {
            holder = new SaveCourseHolder();
            convertView = View.inflate(mContext, R.layout.main_savecourselist_item, null);
            holder.attention_pic = (ImageView) convertView.findViewById(R.id.attention_pic);
            holder.attention_name = (TextView) convertView.findViewById(R.id.attention_name);
            holder.attention_btn = (Button) convertView.findViewById(R.id.attention_btn);
            holder.save_layout = (LinearLayout) convertView.findViewById(R.id.save_layout);
            convertView.setTag(holder);
        } else {
            holder = (SaveCourseHolder) convertView.getTag();
        }
        GlideUtils.getInstance().setCommonPhoto(holder.attention_pic,R.drawable.loding_image, Utils.getContext(),list.get(position).getImage_url(),false);
        holder.attention_name.setText(list.get(position).getName());
        // Both handlers are set again on every bind because they capture position; without this, a
        // recycled row would act on the row it was first built for.
        holder.attention_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no registered listener, a button press does nothing.
                if (mOnBtnClickListener != null) {
                    mOnBtnClickListener.onItemClick(position, list.get(position).getId());
                }
            }
        });
        holder.save_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time, so it reflects what the list holds then, not at
                // bind time.
                ARouter.getInstance().build("/course/class_info").withString("course_id",list.get(position).getId()).navigation();
            }
        });
        return convertView;
    }

    class SaveCourseHolder {
        ImageView attention_pic;
        TextView attention_name;
        Button attention_btn;
        LinearLayout save_layout;
    }

    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onItemClick(int position, String id);
    }
}
