/*
 * Binds a list of TeacherListBean entries to list rows, each showing the entry's name and a
 * rounded photo loaded from its small image URL. Rows are recycled through a holder kept in the
 * view tag, so each new row looks up its two child views once.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.TeacherListBean;

public class ClassDeatilStuAdapter extends BaseAdapter {

    private List<TeacherListBean> teacherListBeanList;

    private Context mContext;

    /**
     * Keeps a reference to the caller's list rather than a copy, so changes to that list appear
     * once the list view refreshes.
     */
    public ClassDeatilStuAdapter(List<TeacherListBean> list, Context mContext) {
        this.teacherListBeanList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return teacherListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return teacherListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because entries have no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeacherListBean teacherListBean = (TeacherListBean) getItem(position);
        ClassDetailHolder classDetailHolder;
        // A null convertView means no recycled row is offered, so a row is inflated and its holder
        // attached; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            classDetailHolder = new ClassDetailHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.main_classtail_stu_item, null);
            classDetailHolder.un_tv = (TextView) convertView.findViewById(R.id.un_tv);
            classDetailHolder.usertx_img = (ImageView) convertView.findViewById(R.id.usertx_img);
            convertView.setTag(classDetailHolder);
        } else {
            classDetailHolder = (ClassDetailHolder) convertView.getTag();
        }
        // Name and photo are set on every bind, whether the row is new or recycled, so a reused
        // row never keeps the previous teacher's data.
        classDetailHolder.un_tv.setText(teacherListBean.getName());
        GlideUtils.getInstance().setRoundPhoto(classDetailHolder.usertx_img,
                R.drawable.user_tx_qst,mContext,teacherListBean.getSmall_img());
        return convertView;
    }

    class ClassDetailHolder{
        TextView un_tv;
        ImageView usertx_img;
    }

}
