/*
 * Lists credit records, each row showing a time and an amount from a MyselfCreditsData item. Row
 * views are found once in the Holder constructor, and refreshUI writes the data into them on every
 * bind.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyselfCreditsData;

public class MyCreditsAdapter extends BaseAdapter{
    private List<MyselfCreditsData> mList;
    private Context mContext;

    public MyCreditsAdapter(List<MyselfCreditsData> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public MyselfCreditsData getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyselfCreditsData item = getItem(position);
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.main_item_list_myself_credits,null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        holder.refreshUI(item);
        return convertView;
    }


    class Holder{
        TextView tv_time;
        TextView tv_money_num;

        public Holder(View view){
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_money_num = (TextView) view.findViewById(R.id.tv_money_num);
        }

        public void refreshUI(MyselfCreditsData data) {
            // A null item leaves the row untouched; the empty-string concatenation turns whatever
            // getTime returns into text.
            if (data != null) {
                tv_time.setText("" + data.getTime());
                tv_money_num.setText(data.getNum());
            }
        }
    }
}
