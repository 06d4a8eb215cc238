/*
 * Supplies an answer-sheet view with one numbered TextView cell per QuestionListData entry. Rows
 * are recycled through a holder kept in the view tag. getView never reads the question objects
 * themselves; it uses only the list size and the position.
 */
package ly.khxxpt.com.module_analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;

/**
 * 答题卡界面的Adapter
 *
 */

public class ParseSheetAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<QuestionListData> parseDatas;


    public ParseSheetAdapter(Context context, List<QuestionListData> parseDatas) {
        this.context = context;
        this.parseDatas = parseDatas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return parseDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return parseDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParseAnswerSheetHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.analysis_problem_answersheet_item, null);
            holder = new ParseAnswerSheetHolder();
            holder.option = (TextView) convertView.findViewById(R.id.problemsheet_option_tv);
            convertView.setTag(holder);
        } else {
            holder = (ParseAnswerSheetHolder) convertView.getTag();
        }

        // The number shown is the 1-based position: position 0 shows "1" and position 9 shows
        // "10".
        holder.option.setText((position + 1) + "");
        // The background and selected state are set on every call, so each cell looks the same
        // whatever its question contains.
        holder.option.setBackgroundResource(R.drawable.analysis_problem_select_yes);
        holder.option.setSelected(true);

        return convertView;
    }

    class ParseAnswerSheetHolder {
        TextView option;
    }
}
