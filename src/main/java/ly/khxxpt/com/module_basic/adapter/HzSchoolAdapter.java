/*
 * Supplies a list or grid widget with one row per SubBannerList entry, each showing the entry's
 * image loaded through GlideUtils and its name. The widget calls getCount and getItem to size and
 * fetch rows. getView inflates a row only when none can be recycled, caches its two child views in
 * a holder stored as the view's tag, and rebinds both views on every call.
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
import ly.khxxpt.com.module_basic.bean.SubBannerList;

public class HzSchoolAdapter extends BaseAdapter {
    /**
     * The list is stored as given, not copied, so later changes by the caller show up on the next
     * redraw; getCount assumes it is not null.
     */
    private List<SubBannerList> subBannerLists;
    private Context mContext;

    public HzSchoolAdapter(List<SubBannerList> subBannerLists, Context mContext) {
        this.subBannerLists = subBannerLists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return subBannerLists.size();
    }

    @Override
    public Object getItem(int position) {
        return subBannerLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an id follows the position, not the entry, when the
        // list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HzSchoolHolder holder = null;
        SubBannerList item = (SubBannerList) getItem(position);
        // A null convertView means there is no row to recycle; otherwise the holder saved as the
        // tag is reused so findViewById is skipped.
        if (convertView == null) {
            //初次加载
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_hzschool_layout, null);
            holder = new HzSchoolHolder();
            holder.school_img = (ImageView) convertView.findViewById(R.id.school_img);
            holder.school_txt = (TextView) convertView.findViewById(R.id.school_txt);
            convertView.setTag(holder);
        } else {
            //非初次加载
            holder = (HzSchoolHolder) convertView.getTag();
        }

        GlideUtils.getInstance().setCommonPhoto(holder.school_img, R.drawable.list_qst, mContext, item.getApp_img_url(), true);
        holder.school_txt.setText(item.getName());
        return convertView;
    }

    class HzSchoolHolder {
        ImageView school_img;
        TextView school_txt;
    }
}
