/*
 * Shows one row with the right answer in the main colour and the user's answer coloured by
 * outcome: the main colour on a match, the middle black colour for "未作答", and the error colour
 * otherwise.
 */
package ly.khxxpt.com.module_analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;

public class ParseGvAdapter extends BaseAdapter {
    private Context context;
    private QuestionListData data;
    private LayoutInflater inflater;

    public ParseGvAdapter(Context context, QuestionListData data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // There is always exactly one row, and position is not used when binding it.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AParseHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.analysis_parse_item, null);
            holder = new AParseHolder();
            holder.rightAnswer = convertView.findViewById(R.id.zqda_tv);
            holder.userSelected = convertView.findViewById(R.id.wdda_tv);
            convertView.setTag(holder);
        } else {
            holder = (AParseHolder) convertView.getTag();
        }
        // The right answer gets the main colour whatever the user picked.
        holder.rightAnswer.setText(data.getRight_answer());
        holder.rightAnswer.setTextColor(context.getResources().getColor(R.color.main_bg));
        holder.userSelected.setText(data.getUser_answer());


        // A null right answer throws at the first equals, and a null user answer that differs from
        // a non-null right one throws at the second; both land in the catch and get the middle
        // colour, the same as an unanswered question.
        try {
            // The equality test runs before the "未作答" check. Only a user answer equal to the
            // right answer gets the main colour, so right "ABC" with user "AB" shows as an error.
            if (data.getRight_answer().equals(data.getUser_answer())) {
                holder.userSelected.setTextColor(context.getResources().getColor(R.color.main_bg));
            } else if (data.getUser_answer().equals("未作答") ) {
                holder.userSelected.setTextColor(context.getResources().getColor(R.color.analysis_black_middle));
            }else{
                holder.userSelected.setTextColor(context.getResources().getColor(R.color.analysis_problem_error));
            }
        } catch (Exception e) {
            holder.userSelected.setTextColor(context.getResources().getColor(R.color.analysis_black_middle));
        }

        return convertView;
    }

    /**
     * This holder is separate from the one of the same name in ParseDoAdapter and is bound to the
     * analysis_parse_item layout.
     */
    class AParseHolder {
        TextView rightAnswer;
        TextView userSelected;
    }
}
