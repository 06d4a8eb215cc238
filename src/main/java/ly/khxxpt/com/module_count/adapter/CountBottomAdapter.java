/*
 * Backs the student grid in the bottom summary section. Each cell shows a student's name and a
 * round avatar loaded through GlideUtils from the bean's small image path, with
 * R.drawable.main_nopic passed as the fallback. getItem returns the StudentListBean itself, which
 * the grid's click listener in CommonCountAdapter casts and forwards.
 */
package ly.khxxpt.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.bean.StudentListBean;

public class CountBottomAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list, so getCount and getItem follow any later change to it.
     */
    private List<StudentListBean> studentListBeans;
    private Context mContext;


    public CountBottomAdapter(List<StudentListBean> studentListBeans, Context mContext) {
        this.studentListBeans = studentListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return studentListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return studentListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder stored as the tag lets a recycled cell skip its findViewById calls. The name and
     * image are set on every call, so a reused cell does not keep another student's data.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentListBean bean = (StudentListBean) getItem(position);
        CountBottomHolder countBottomHolder;
        if (null == convertView) {
            countBottomHolder = new CountBottomHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_bottom_item, null);
            countBottomHolder.tx = convertView.findViewById(R.id.tx);
            countBottomHolder.name = convertView.findViewById(R.id.name);
            convertView.setTag(countBottomHolder);
        } else {
            countBottomHolder = (CountBottomHolder) convertView.getTag();
        }
        countBottomHolder.name.setText(bean.getName());
        GlideUtils.getInstance().setRoundPhoto(countBottomHolder.tx, R.drawable.main_nopic,mContext,bean.getSmall_img());

        return convertView;
    }

    class CountBottomHolder {
        ImageView tx;
        TextView name;
    }
}
