/*
 * Lists recharge records, each row showing a creation time and the getXuedou_num value divided by
 * 100. Views are inflated with the context from Utils, cached in a ViewHolder tag and rebound on
 * each call.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.RechergeBean;

public class MyRechergeAdapter extends BaseAdapter {
    private List<RechergeBean.RechergeInfoBean> recherge_info;

    public MyRechergeAdapter(List<RechergeBean.RechergeInfoBean> recherge_info) {
        this.recherge_info = recherge_info;
    }

    @Override
    public int getCount() {
        return recherge_info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(Utils.getContext(), R.layout.teacher_income_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.teacher_income_time);
            holder.money = (TextView) convertView.findViewById(R.id.teacher_income_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText(recherge_info.get(position).getCreate_time());
        // The stored count is an integer string divided by 100.0, so "250" shows as 2.5 and "100"
        // as 1.0; a value that is not an integer makes parseInt throw NumberFormatException.
        String money = String.valueOf(Integer.parseInt(recherge_info.get(position).getXuedou_num()) / 100.0);

        holder.money.setText(money);
        return convertView;
    }

    class ViewHolder {
        TextView time;
        TextView money;
    }
}
