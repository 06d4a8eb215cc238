/*
 * Supplies a ListView with one AnswerOptionView row per AnswerItemList, showing each item's
 * content and answer text. getView reads two values: the item's istrueAnswer flag and the
 * adapter-wide qesQ string. From them it picks one of six background drawables and the selected
 * state, then calls SetBgAndTx to apply both. The list is held by reference, so changes to it show
 * only after the adapter is refreshed.
 */
package ly.khxxpt.com.module_analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.bean.AnswerItemList;
import ly.khxxpt.com.module_analysis.view.AnswerOptionView;

/**
 * 解析Lv的Adapter
 *
 */

public class ParseLvAdapter extends BaseAdapter {

    private List<AnswerItemList> data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only compared with "0": "0" picks the select-style drawables and any other non-null value
     * picks the checkbox-style ones; a null value throws in getView.
     */
    private String qesQ;

    public ParseLvAdapter(Context context, List<AnswerItemList> data, String qesQ) {
        this.data = data;
        this.context = context;
        this.qesQ = qesQ;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row holder lives in the view tag, so a recycled convertView skips inflation and
        // findViewById.
        AnswerItemList item = (AnswerItemList) getItem(position);
        OptionHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the parent does not apply the layout params from the
            // XML root.
            convertView = inflater.inflate(R.layout.analysis_problem_notop_item, null);
            holder = new OptionHolder();
            holder.option = (AnswerOptionView) convertView.findViewById(R.id.user_option);
            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }

        holder.option.setHtmlTxtAndOptionTxt(item.getContent(), item.getAnswer());
        // "0" and "1" both mark the option selected and differ only in drawable, while any other
        // string leaves it unselected; a null flag throws NullPointerException on this equals
        // call.
        if (item.getIstrueAnswer().equals("0")) {
            if (qesQ.equals("0")) {
                holder.option
                        .setTextBg(R.drawable.analysis_problem_select_error);
            } else {
                holder.option
                        .setTextBg(R.drawable.analysis_checkbox_error_bg);
            }
            holder.option.setSelect(true);
        } else if (item.getIstrueAnswer().equals("1")) {
            if (qesQ.equals("0")) {
                holder.option
                        .setTextBg(R.drawable.analysis_problem_select_right);
            } else {
                holder.option
                        .setTextBg(R.drawable.analysis_checkbox_right_bg);
            }
            holder.option.setSelect(true);
        } else {
            if (qesQ.equals("0")) {
                holder.option
                        .setTextBg(R.drawable.analysis_problem_select_no);
            } else {
                holder.option
                        .setTextBg(R.drawable.analysis_checkbox_no_bg);
            }
            holder.option.setSelect(false);
        }
        // Runs after setTextBg and setSelect so it applies this row's values. Every branch sets
        // both of them, so a recycled row never keeps them from its previous item.
        holder.option.SetBgAndTx();
        return convertView;
    }


    class OptionHolder {
        AnswerOptionView option;
    }
}
