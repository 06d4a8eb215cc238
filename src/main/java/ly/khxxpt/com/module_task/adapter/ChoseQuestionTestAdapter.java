/*
 * A BaseAdapter for a ListView of questions that reuses rows through a holder kept in the view
 * tag. Each row shows a type label from ques_model, the stem text, a difficulty rating parsed from
 * hard_level, and an add or remove icon from the item's isAdd flag. An adapter-wide isAdd setting
 * shows or hides that icon on every row. Tapping the icon sends the id, the position and the
 * inverse of the item's state to the ChoseQtCall. updateItem writes the new state and repaints one
 * visible row.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.QuestionListData;
import ly.khxxpt.com.module_task.call.ChoseQtCall;
import ly.khxxpt.com.module_task.view.MyRatingBar;

public class ChoseQuestionTestAdapter extends BaseAdapter {

    private Context mContext;
    private ChoseQtCall mCall;
    /**
     * This is separate from each item's isAdd: it only decides whether the icon is shown at all.
     */
    private boolean isAdd=true;//是否是添加页面

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public void setmCall(ChoseQtCall mCall) {
        this.mCall = mCall;
    }

    private List<QuestionListData>questionListBeans;

    public ChoseQuestionTestAdapter(List<QuestionListData> questionListBeans, Context mContext) {
        this.questionListBeans = questionListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return questionListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return questionListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row slot, not the question.
        return position;
    }

    class ChoseQtHolder {
        TextView task_title_tv;
        TextView task_status_tv;
        ImageView pay_img;
        MyRatingBar mRatingBar;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layoutView;
        final QuestionListData questionListBean= (QuestionListData) getItem(position);
        ChoseQtHolder choseQtHolder;

        if(convertView==null){

            choseQtHolder=new ChoseQtHolder();
            // Inflating with a null parent means layout parameters on the layout's root are not
            // applied to the row.
            layoutView =LayoutInflater.from(mContext).inflate(R.layout.task_qt_item,null);

            choseQtHolder.task_title_tv=layoutView.findViewById(R.id.task_title_tv);
            choseQtHolder.task_status_tv=layoutView.findViewById(R.id.task_status_tv);
            choseQtHolder.pay_img=layoutView.findViewById(R.id.pay_img);
            choseQtHolder.mRatingBar = layoutView.findViewById(R.id.mRatingBar);

            layoutView.setTag(choseQtHolder);
        }else {
            layoutView=convertView;
            choseQtHolder= (ChoseQtHolder) layoutView.getTag();
        }
        // Only "0", "1" and "2" set a type label (single choice, multiple choice, question and
        // answer).
        if(questionListBean.getQues_model().equals("0")){
            choseQtHolder.task_status_tv.setText("单选");
        }else if(questionListBean.getQues_model().equals("1")){
            choseQtHolder.task_status_tv.setText("多选");
        }else if(questionListBean.getQues_model().equals("2")){
            choseQtHolder.task_status_tv.setText("问答");
        }
        choseQtHolder.task_title_tv.setText(questionListBean.getQues_stem_text());
        // hard_level must be numeric text; "3" gives 3.0 stars. Non-numeric text throws
        // NumberFormatException, and null throws NullPointerException.
        choseQtHolder.mRatingBar.setStar(Float.parseFloat(questionListBean.getHard_level()));

        if(questionListBean.isAdd()){
            choseQtHolder.pay_img.setImageResource(R.drawable.task_sc_img);
        }else {
            choseQtHolder.pay_img.setImageResource(R.drawable.task_add_img);
        }
        choseQtHolder.pay_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCall==null) {
                    return ;
                }
                // An item that is already added sends false, a request to remove it, and any other
                // item sends true. The flag itself changes only through updateItem.
                if(questionListBean.isAdd()){
                    mCall.getQuestion(questionListBean.getId(),position,false);
                }else {
                    mCall.getQuestion(questionListBean.getId(),position,true);
                }
            }
        });

        // Set on every bind, so recycled rows follow the current page setting.
        if(isAdd){
            choseQtHolder.pay_img.setVisibility(View.VISIBLE);
        }else {
            choseQtHolder.pay_img.setVisibility(View.GONE);
        }
        return layoutView;
    }

    /**
     * 更新列表图标状态
     * @param position  下标
     */
    public void updateItem(int position,ListView listView,boolean isAdd) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        questionListBeans.get(position).setAdd(isAdd);
        // The child index is the position relative to the first visible row. With the first
        // visible row at 3 and position 4, it is child 1. A negative index means the row is off
        // screen above, so only the data is updated.
        int i = position - firstVisiblePosition;
        if (i >= 0) {
            ChoseQtHolder vh = (ChoseQtHolder) listView.getChildAt(i).getTag();
            vh.pay_img.setImageResource(R.drawable.task_sc_img);
            // The flag just written to the list decides the final icon.
            if(questionListBeans.get(position).isAdd()){
                vh.pay_img.setImageResource(R.drawable.task_sc_img);
            }else {
                vh.pay_img.setImageResource(R.drawable.task_add_img);
            }
        }
    }
}
