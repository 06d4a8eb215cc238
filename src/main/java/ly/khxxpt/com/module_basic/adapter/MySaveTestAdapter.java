/*
 * Lists saved test questions: each row shows a type label derived from ques_model, the question
 * stem text, a cancel button and a clickable area. The cancel button passes the row's position and
 * question id to the listener set through setOnBtnClickListener. Tapping the area turns the whole
 * CollectInfoBean into JSON with GsonUtils and opens the /analysis/commonp route through ARouter.
 * Rows are inflated once and their views are kept in a ViewHolder tag.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wb.baselib.utils.GsonUtils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.SaveTestBean;

public class MySaveTestAdapter extends BaseAdapter {
    List<SaveTestBean.CollectInfoBean> collect_info;
    private Context mContext;

    public MySaveTestAdapter(List<SaveTestBean.CollectInfoBean> collect_info, Context mContext) {
        this.collect_info = collect_info;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return collect_info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.my_save_test_item, null);
            holder.quest_type_tv = (TextView) convertView.findViewById(R.id.quest_type_tv);
            holder.quest_title_tv = (TextView) convertView.findViewById(R.id.quest_title_tv);
            holder.quest_cancel_btn = (Button) convertView.findViewById(R.id.quest_cancel_btn);
            holder.quest_layout = (LinearLayout) convertView.findViewById(R.id.quest_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String ques_model = collect_info.get(position).getQues_model();
        // A null or empty model is treated as "0", so such a question is labelled as single
        // choice.
        if (TextUtils.isEmpty(ques_model)) {
            ques_model = "0";
        }
        // "0", "1" and "2" select the single choice, multiple choice and question-answer labels;
        // any other value sets no text, so the view keeps whatever text it already shows.
        if (ques_model.equals("0")) {
            holder.quest_type_tv.setText("（单选题）");
        } else if (ques_model.equals("1")) {
            holder.quest_type_tv.setText("（多选题）");
        } else if (ques_model.equals("2")) {
            holder.quest_type_tv.setText("（问答题）");
        }
        holder.quest_title_tv.setText(collect_info.get(position).getQues_stem_text());
        holder.quest_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnBtnClickListener must be called before any cancel press reaches here,
                // because the listener is used directly.
                mOnBtnClickListener.onItemClick(position, collect_info.get(position).getId());
            }
        });

        holder.quest_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTestBean.CollectInfoBean bean = collect_info.get(position);
                // isConmonAnswer is true unless the raw model is "2"; it reads the bean's own
                // value, so an empty model, labelled single choice above, also gives true.
                ARouter.getInstance().build("/analysis/commonp")
                        .withString("pjson", GsonUtils.GsonToString(bean))
                        .withBoolean("isConmonAnswer", !"2".equals(bean.getQues_model()))
                        .navigation();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView quest_type_tv;
        TextView quest_title_tv;
        Button quest_cancel_btn;
        LinearLayout quest_layout;

    }

    private OnBtnClickListener mOnBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onItemClick(int position, String id);
    }


}
