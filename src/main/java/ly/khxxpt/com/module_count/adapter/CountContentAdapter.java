/*
 * Fills the per-question grid. Each cell draws a two-slice pie of a question's right percentage
 * against the rest of 100, with that percentage as centre text and the question's 1-based number
 * below it.
 */
package ly.khxxpt.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.bean.QuestionListPercentBean;
import ly.khxxpt.com.module_count.view.CountPieChartView;

public class CountContentAdapter extends BaseAdapter {
    /**
     * Holds QuestionListPercentBean items as the caller's list, so getCount and getItem see later
     * changes to it.
     */
    private List<QuestionListPercentBean> studentListBeans;
    private Context mContext;


    public CountContentAdapter(List<QuestionListPercentBean> studentListBeans, Context mContext) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountContentHolder holder;
        QuestionListPercentBean bean = (QuestionListPercentBean) getItem(position);
        if (null == convertView) {
            holder = new CountContentHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.count_content_item, null);
            holder.countPieChartView = convertView.findViewById(R.id.cpcv);
            holder.num_tv = convertView.findViewById(R.id.num_tv);
            convertView.setTag(holder);
        } else {
            holder = (CountContentHolder) convertView.getTag();
        }

        // Worked case: right_percent 80 gives unlabelled slices of 80 and 20 and centre text
        // "80.0%", since a Float joined to a string prints with one decimal place.
        ArrayList<PieEntry> pieEntryList = new ArrayList<>();
        Float a = Float.valueOf(bean.getRight_percent());
        pieEntryList.add(new PieEntry(a,""));
        pieEntryList.add(new PieEntry((100f-a),""));
        holder.countPieChartView.setValus(pieEntryList);
        holder.countPieChartView.setCenterSpannableText(a+"%");
        // Position 0 shows "1" and position 1 shows "2", following the order of the list passed
        // in.
        holder.num_tv.setText((position + 1) + "");

        return convertView;
    }

    class CountContentHolder {
        CountPieChartView countPieChartView;
        TextView num_tv;
    }
}
