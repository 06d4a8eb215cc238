/*
 * Binds a list of teacher income entries to list rows, showing each entry's creation time and
 * income price. A row layout is inflated only when no recycled view is passed in. Its two text
 * views are then cached in a holder, stored as the view's tag and reused for later rows.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.TeacherIncomeBean;

public class TeacherIncomeAdapter extends BaseAdapter {

    /**
     * Stored as passed in and read directly by getCount and getView, so it must not be null.
     */
    private List<TeacherIncomeBean.IncomeListBean> income_list;

    public TeacherIncomeAdapter(List<TeacherIncomeBean.IncomeListBean> income_list) {
        this.income_list = income_list;
    }

    @Override
    public int getCount() {
        return income_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the income entry at that
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(Utils.getContext(), R.layout.teacher_income_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.teacher_income_time);
            holder.money = (TextView) convertView.findViewById(R.id.teacher_income_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.time.setText(income_list.get(position).getCreate_time());
        // Concatenating with an empty string turns the price into a String, so the text overload
        // of setText is chosen.
        holder.money.setText("" + income_list.get(position).getIncome_price());
        return convertView;
    }

    class ViewHolder {
        TextView time, money;
    }
}
