/*
 * Binds hot live entries to rows of the shared main_home_recent_item layout, showing title,
 * author, a free or price label, learner count and cover. getView inflates and caches views only
 * for new rows, then rewrites every view from the entry at the position so recycled rows show
 * current data.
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
import ly.khxxpt.com.module_basic.bean.HotLiveListBean;

public class ReCentAdapter extends BaseAdapter {
    private List<HotLiveListBean> hotLiveListBeans;
    private Context mContext;
    public ReCentAdapter(Context mContext,List<HotLiveListBean> hotLiveListBeans){
        this.mContext=mContext;
        this.hotLiveListBeans=hotLiveListBeans;
    }
    @Override
    public int getCount() {
        // The list must be non-null; it is kept by reference, not copied here.
        return hotLiveListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return hotLiveListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HotLiveListBean hotLiveListBean= (HotLiveListBean) getItem(i);
        ReCentItemHolder reCentItemHolder;
        if (view==null) {
            // A new row is inflated only when convertView is null, and its views are cached in the
            // tag for reuse.
            view= LayoutInflater.from(mContext).inflate(R.layout.main_home_recent_item,null);
            reCentItemHolder=new ReCentItemHolder();
            reCentItemHolder.vip_num_tv=view.findViewById(R.id.vip_num_tv);
            reCentItemHolder.vip_price_tv=view.findViewById(R.id.vip_price_tv);
            reCentItemHolder.vip_title=view.findViewById(R.id.vip_title);
            reCentItemHolder.vip_img=view.findViewById(R.id.vip_img);
            reCentItemHolder.teacher_tv=view.findViewById(R.id.teacher_tv);
            reCentItemHolder.course_yy_tv=view.findViewById(R.id.course_yy_tv);
            view.setTag(reCentItemHolder);
        }else{
            reCentItemHolder= (ReCentItemHolder) view.getTag();
        }
        reCentItemHolder.teacher_tv.setText("视频作者："+hotLiveListBean.getTeacher_name());
        reCentItemHolder.vip_title.setText(hotLiveListBean.getName());
        // Free means getIs_free is exactly "1"; any other string is priced, and a null value would
        // throw.
        if (hotLiveListBean.getIs_free().equals("1")){//是否免费：  0=否  1=是
            reCentItemHolder.vip_price_tv.setText("免费");
            // Free rows hide course_yy_tv and show the green free label; the paid branch below
            // makes it visible again for reused rows.
            reCentItemHolder.course_yy_tv.setVisibility(View.GONE);
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.Color_SpringGreen));
        }else{
            reCentItemHolder.course_yy_tv.setVisibility(View.VISIBLE);
            // Price text is the value plus the unit, e.g. 5 becomes 5学豆.
            reCentItemHolder.vip_price_tv.setText(hotLiveListBean.getPrice()+"学豆");
            reCentItemHolder.vip_price_tv.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        reCentItemHolder.vip_num_tv.setText("学习人数："+hotLiveListBean.getView_num());
        // The cover uses the list_qst drawable and passes false as the last flag, the same as
        // QualityCourseAdapter.
        GlideUtils.getInstance().setCommonPhoto(reCentItemHolder.vip_img,R.drawable.list_qst,mContext,hotLiveListBean.getImage_url(),false);
        return view;
    }
    class ReCentItemHolder{
        TextView vip_title,vip_price_tv,vip_num_tv,teacher_tv, course_yy_tv;
        ImageView vip_img;
    }
}
