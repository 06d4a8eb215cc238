/*
 * Backs an answer-sheet grid with one numbered cell per question, and a cell is selected when its
 * question has a non-empty user answer. setModuleQuestions must be called before the grid asks for
 * the count, since getCount reads the list directly. updateItemB changes one on-screen cell's
 * selected state in place, without rebinding the grid or touching the question data.
 */
package ly.khxxpt.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wb.baselib.view.MyGrideView;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;

/**
 * 功能：答题卡适配器
 */

public class ProblemAnswerSheetAdapter extends BaseAdapter{
    private Context mContext;
    private List<QuestionListData> moduleQuestions;

    public void setModuleQuestions(List<QuestionListData> moduleQuestions) {
        this.moduleQuestions = moduleQuestions;
    }

    public ProblemAnswerSheetAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return moduleQuestions.size();
    }

    @Override
    public Object getItem(int position) {
        return moduleQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProblemAnswerSheetHoder proBlemAnswerHolder=null;
        if(convertView==null)
        {
            proBlemAnswerHolder=new ProblemAnswerSheetHoder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_answersheet_item,null);
            proBlemAnswerHolder.option=(TextView)convertView.findViewById(R.id.problemsheet_option_tv);
            convertView.setTag(proBlemAnswerHolder);
        }
        else
        {
            proBlemAnswerHolder=(ProblemAnswerSheetHoder)convertView.getTag();
        }
        // Cells are numbered from one, so position 0 shows "1".
        proBlemAnswerHolder.option.setText(""+(position+1));
        //已作答的题目显示为选中
        if(moduleQuestions.get(position).getUser_answer()==null||moduleQuestions.get(position).getUser_answer().equals(""))
            proBlemAnswerHolder.option.setSelected(false);
        else
            proBlemAnswerHolder.option.setSelected(true);

        return convertView;
    }
    public void updateItemB(int position,MyGrideView mgv , boolean isSelect)
    {

        // get the visible position
        int listPosition =position - mgv.getFirstVisiblePosition();
        // If the first visible cell is 8, position 10 maps to child 2, while position 5 gives -3
        // and is skipped. An off-screen cell takes its state from getView, based on user_answer,
        // when it scrolls back into view.
        if(listPosition >=0)
        {
            View view = mgv.getChildAt(listPosition);
            // only update items that are currently shown
            if(view != null)
            {
                TextView option=((TextView)view.findViewById(R.id.problemsheet_option_tv));
               option.setSelected(isSelect);
            }
        }
    }
    class ProblemAnswerSheetHoder
    {
        TextView option;
    }
}
