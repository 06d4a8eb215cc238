/*
 * Draws one numbered cell per question for a student's answer sheet, styling each cell from the
 * question's is_right code.
 */
package ly.khxxpt.com.module_count.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_count.R;
import ly.khxxpt.com.module_count.bean.QuestionListBean;

public class StuAnswerAdapter extends BaseAdapter {
    /**
     * Kept as the caller's list; getCount and getItem read it directly, so they track later
     * changes to it.
     */
    private List<QuestionListBean> questionListBeanList;
    private Context mContext;

    public StuAnswerAdapter(List<QuestionListBean> questionListBeanList, Context mContext) {
        this.questionListBeanList = questionListBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return questionListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Codes map as follows: 0 gives count_problem_select_no with black text, 1 gives
     * count_problem_select_right with white text, and 2 gives count_problem_select_error with
     * white text.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        QuestionListBean queBean = (QuestionListBean) getItem(i);
        StuAswerHolder stuAnswerHolder;
        if (null == view) {
            stuAnswerHolder = new StuAswerHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.count_stuanswer_item, null);
            stuAnswerHolder.answer = view.findViewById(R.id.answer_tv);
            view.setTag(stuAnswerHolder);
        } else {
            stuAnswerHolder = (StuAswerHolder) view.getTag();
        }

        // Any other code changes neither background nor text colour, so a recycled cell keeps the
        // style of the question it showed before.
        if (queBean.getIs_right() == 0) {
            stuAnswerHolder.answer.setBackgroundResource(R.drawable.count_problem_select_no);
            stuAnswerHolder.answer.setTextColor(Color.BLACK);
        } else if (queBean.getIs_right() == 1) {
            stuAnswerHolder.answer.setBackgroundResource(R.drawable.count_problem_select_right);
            stuAnswerHolder.answer.setTextColor(Color.WHITE);
        } else if (queBean.getIs_right() == 2) {
            stuAnswerHolder.answer.setBackgroundResource(R.drawable.count_problem_select_error);
            stuAnswerHolder.answer.setTextColor(Color.WHITE);
        }
        // The label is the 1-based position, not a field of the bean; i of 4 shows "5".
        stuAnswerHolder.answer.setText((i + 1) + "");

        return view;
    }

    class StuAswerHolder {
        TextView answer;
    }
}
