/*
 * Lists one question as rows: row 0 shows the stem with a colored type tag chosen by ques_model,
 * and each later row shows one answer option, so an option's index is its row minus one. Tapped
 * options are tracked by row in hashSet and reported through ProblemSelectOptionCall, which
 * setmCall must supply before any option is clicked. Model "0" works as single choice, where a tap
 * replaces the whole selection. Other models toggle each option on its own.
 */
package ly.khxxpt.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.HashSet;

import ly.khxxpt.com.module_analysis.bean.AnswerItemList;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.khxxpt.com.module_questiontest.view.AnswerOptionView;

/**
 * 功能：用户答题适配
 */

public class KnortDoAdapter extends BaseAdapter {
    /**
     * ITEM_COUNT is 3 so that the two types used, 1 and 2, stay within the range 0 to count minus
     * 1 that ListView requires of getItemViewType.
     */
    private int   ITEM_QUES=1;
    private int ITEM_ANSWER=2;
    private int ITEM_COUNT=3;
    private Context mContext;
    private HashSet<Integer> hashSet;
    private ProblemSelectOptionCall mCall;
    private QuestionListData problemData;
    /**
     * A value of -1 means no option; it is compared as selectOption+1 against the row, so it
     * counts options from zero.
     */
    private int selectOption=-1;
    public KnortDoAdapter( QuestionListData problemData,Context mContext) {
        this.problemData=problemData;
        this.mContext=mContext;

        hashSet = new HashSet<>();
    }

    public void setmCall(ProblemSelectOptionCall mCall) {
        this.mCall = mCall;
    }
     public void setSelectOption(int pos)
     {
         selectOption=pos;
     }

    @Override
    public int getCount() {
        // One row for the stem plus one per option; for example, 4 options give 5 rows, and a null
        // or empty option list gives the stem alone.
        if(problemData.getAnswer_item_list()==null||problemData.getAnswer_item_list().size()==0)
            return 1;
        else
        return problemData.getAnswer_item_list().size()+1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound straight from problemData, so no item object is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0)
            return ITEM_QUES;
        else
            return ITEM_ANSWER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItemViewType(position)==ITEM_QUES)
        {
            return setQuesView(convertView,position);
        }
        else
        {
            return setAnswerView(convertView,position);
        }
    }
    private View setQuesView(View convertView,int pos)
    {
        ProBlemQuesHolder proBlemQuesHolder=null;

        if(convertView==null)
        {
            proBlemQuesHolder=new ProBlemQuesHolder();
            // Both row kinds use this layout, but because they report different view types, a
            // recycled view always carries the holder class that the getTag cast expects.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_notop_item,null);
            proBlemQuesHolder.optionView=(AnswerOptionView)convertView.findViewById(R.id.user_option);
            convertView.setTag(proBlemQuesHolder);
        }
        else
        {
            proBlemQuesHolder=(ProBlemQuesHolder)convertView.getTag();
        }

        // Models other than "0", "1" and "2" leave the tag empty, so the stem shows without a
        // prefix.
        String ques="";
        if(problemData.getQues_model().equals("0"))
        {
            ques="<font color=#3CBAC8>【单选题】</font>";
        }
        else if(problemData.getQues_model().equals("1"))
        {
            proBlemQuesHolder.optionView.setTextBg(R.drawable.questiontest_checkbox_bg);
            ques="<font color=#3CBAC8>【多选题】</font>";
        }
        else if(problemData.getQues_model().equals("2"))
        {
            proBlemQuesHolder.optionView.setTextBg(R.drawable.questiontest_checkbox_bg);
            ques="<font color=#3CBAC8>【问答题】</font>";
        }

        // The HTML font tag puts the type label in #3CBAC8 ahead of the stem text.
        proBlemQuesHolder.optionView.setHtmlTxtAndOptionTxt(ques+problemData.getQues_stem_text(),0,0);
        return convertView;
    }
    private View setAnswerView(View convertView,int pos)
    {
        ProBlemAnswerHolder proBlemAnswerHolder=null;
        if(convertView==null)
        {
            proBlemAnswerHolder=new ProBlemAnswerHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_notop_item,null);
            proBlemAnswerHolder.optionView=(AnswerOptionView)convertView.findViewById(R.id.user_option);
            convertView.setTag(proBlemAnswerHolder);
        }
        else
        {
            proBlemAnswerHolder=(ProBlemAnswerHolder)convertView.getTag();
        }
        if(selectOption+1==pos)
        {
            proBlemAnswerHolder.optionView.setSelect(true);
        }
        else
        {
            proBlemAnswerHolder.optionView.setSelect(false);
        }
        // Each bind resets the row from hashSet, so a recycled view shows this row's selection
        // rather than the one it was last used for.
        if(hashSet.contains(pos))
        {
            proBlemAnswerHolder.optionView.setSelect(true);
        }
        else
        {
            proBlemAnswerHolder.optionView.setSelect(false);
        }
        // Single choice gets the problem_select_option background; every other model gets the
        // checkbox background.
        int bg=problemData.getQues_model().equals("0")?R.drawable.problem_select_option:R.drawable.questiontest_checkbox_bg;
        proBlemAnswerHolder.optionView.setTextBg(bg);
        proBlemAnswerHolder.optionView.SetBgAndTx();
        // The row index minus one picks the option, so row 1 shows option 0.
        proBlemAnswerHolder.optionView.setHtmlTxtAndOptionTxt(problemData.getAnswer_item_list().get(pos-1).getContent(),problemData.getAnswer_item_list().get(pos-1).getAnswer());
        // Each bind attaches a new listener that captures this row's option and row number, so
        // reused views never report a stale option.
        proBlemAnswerHolder.optionView.setOnclick(new Oncl(proBlemAnswerHolder.optionView,problemData.getAnswer_item_list().get(pos-1),pos));
        return convertView;
    }

    class Oncl implements View.OnClickListener {
        private AnswerOptionView optionView;
        private AnswerItemList optionBean;
         private int postion;
        public Oncl(AnswerOptionView optionView,  AnswerItemList optionBean,int postion) {
            this.optionView = optionView;
            this.optionBean = optionBean;
            this.postion = postion;
        }
        @Override
        public void onClick(View v) {

            // An option with a null or empty answer is refused with a toast, and neither the
            // selection nor the callback changes.
            if(optionBean.getAnswer()==null||optionBean.getAnswer().equals(""))
            {
                Toast.makeText(mContext,"该题目错误，请上报",Toast.LENGTH_LONG).show();
                return;
            }
            boolean isSingleChoice=problemData.getQues_model().equals("0");
            if (isSingleChoice)
            {
                if (optionView.Select())//单选题已选中时不处理
                {
                    return;
                }
                else
                {
                    optionView.setSelect(true);
                    // Clearing before adding leaves at most one row in hashSet for single choice.
                    hashSet.clear();
                    hashSet.add(postion);
                    mCall.getSelectOption(optionBean.getAnswer(),isSingleChoice);
                }
            }
            else
            {
                if (optionView.Select())//如果子选项已经选择的情况下点击取消
                {
                    if (hashSet.contains(postion))
                        hashSet.remove(postion);

                    optionView.setSelect(false);
                    // The callback gets the same arguments on deselect as on select, so those
                    // arguments alone do not tell the two apart.
                    mCall.getSelectOption(optionBean.getAnswer(),isSingleChoice);

                }
                else
                {
                    optionView.setSelect(true);
                    hashSet.add(postion);
                    mCall.getSelectOption(optionBean.getAnswer(),isSingleChoice);
                }
            }
            // The tapped view's look is refreshed right away; other rows only change when the list
            // binds them again.
            optionView.SetBgAndTx();
        }
    }
    class ProBlemQuesHolder
    {
        AnswerOptionView optionView;
    }
    class ProBlemAnswerHolder
    {
        AnswerOptionView optionView;
    }
}
