/*
 * Builds the analysis of one choice question as a fixed list of five rows: the stem with its type
 * label, the options, the right and user answers, the explanation and a knowledge-point row.
 * getView maps each position to a row type and hands off to one builder per type. Each builder
 * inflates its layout once and keeps a holder in the view tag. The option and answer rows nest
 * ParseLvAdapter and ParseGvAdapter lists, and any exception while building a row is printed, with
 * null returned for that row.
 */
package ly.khxxpt.com.module_analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ly.khxxpt.com.module_analysis.R;
import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.view.AnswerOptionView;

public class ParseDoAdapter extends BaseAdapter {
    private Context context;
    private QuestionListData data;
    private LayoutInflater inflater;

    /**
     * Row type ids equal the row positions 0 to 4, and PARSE_COUNT is both the row count and the
     * view type count.
     */
    private int PARSE_STEM=0;   //题干、题类型
    private int PARSE_OPTION=1;   //选项
    private int PARSE_ANSWER=2;   //用户作答\正确答案
    private int PARSE_QUES=3;  //解析
    private int PARSE_BOTTOM=4; //知识点
    private int PARSE_COUNT=5;  //itemcount

    public ParseDoAdapter(Context context, QuestionListData data) {
        this.context = context;
        this.data = data;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return PARSE_COUNT;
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
    public int getViewTypeCount() {
        // ListView only hands back a recycled view of the same type, which lets each builder cast
        // the tag to its own holder; five types cover ids 0 to 4.
        return PARSE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position){
            case 0:
                return PARSE_STEM;
            case 1:
                return PARSE_OPTION;
            case 2:
                return PARSE_ANSWER;
            case 3:
                return PARSE_QUES;
            // Every position of 4 or more maps to the knowledge-point row.
            default:
                return PARSE_BOTTOM;

        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type=getItemViewType(position);
        try {
            switch (type){
                case 0:
                    return setStemView(convertView,position);
                case 1:
                    return setOptionView(convertView,position);
                case 2:
                    return setAParseView(convertView,position);
                case 3:
                    return setQParseView(convertView,position);
                case 4:
                    return setBottomView(convertView,position);
                default:
                    return null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private View setStemView(View convertView,int position ) {
        StemHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.analysis_problem_notop_item,null);
            holder=new StemHolder();
            holder.stem=convertView.findViewById(R.id.user_option);
            convertView.setTag(holder);
        }else{
            holder= (StemHolder) convertView.getTag();
        }
        String s="";
        // Model "0" gets the single-choice label, and every other value, such as "1", gets the
        // multiple-choice label.
        if(data.getQues_model().equals("0")){//单选题
            s="<font color=#186BA9>【单选题】</font>";
        }else{
            s="<font color=#186BA9>【多选题】</font>";
        }
        // With style="width: 300px; height: 200px;" the width starts 7 characters after "width:"
        // and ends at the first "px", giving "300", while the height starts 8 after "height:" and
        // ends at "px;\"", giving "200". Without an inline width, both sizes are passed as 0.
        if (data.getQues_stem_text().contains("style=\"width")) {
            String width = data.getQues_stem_text().substring(data.getQues_stem_text().indexOf("width:") + 7, data.getQues_stem_text().indexOf("px"));
            String height = data.getQues_stem_text().substring(data.getQues_stem_text().indexOf("height:") + 8, data.getQues_stem_text().indexOf("px;\""));
            holder.stem.setHtmlTxtAndOptionTxt(s+data.getQues_stem_text(), Integer.parseInt(width), Integer.parseInt(height));

        } else {
            holder.stem.setHtmlTxtAndOptionTxt(s+data.getQues_stem_text(), 0, 0);
        }
        return convertView;
    }

    private View setOptionView(View convertView, int position ) {
        OptionHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.public_mlistview,null);
            holder=new OptionHolder();
            holder.parseLv=convertView.findViewById(R.id.p_mlv);
            convertView.setTag(holder);
        }else{
            holder= (OptionHolder) convertView.getTag();
        }
        // When the option list is null no new adapter is set, so a recycled row keeps whatever
        // adapter it had.
        if(data.getAnswer_item_list()!=null) {
            holder.parseLv.setAdapter(new ParseLvAdapter(context, data.getAnswer_item_list(),data.getQues_model()));
        }
        holder.parseLv.setDivider(null);
        return convertView;
    }

    private View setAParseView(View convertView,int position ) {
        AParseHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.analysis_fragment_parse_gv,null);
            holder=new AParseHolder();
            holder.parseGv=convertView.findViewById(R.id.parse_gv);
            holder.rightAnswer=convertView.findViewById(R.id.zqda_tv);
            holder.userSelected=convertView.findViewById(R.id.wdda_tv);
            convertView.setTag(holder);
        }else{
            holder= (AParseHolder) convertView.getTag();
        }
        // Each bind builds a new ParseGvAdapter, which colours the user's answer against the right
        // answer.
        holder.parseGv.setAdapter(new ParseGvAdapter(context,data));
        holder.rightAnswer.setText("正确答案");
        holder.userSelected.setText("你的答案");
        return convertView;
    }

    private View setQParseView(View convertView, int position ) {
        QParseHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.analysis_problem_notop_item,null);
            holder=new QParseHolder();
            holder.analysis=convertView.findViewById(R.id.user_option);
            convertView.setTag(holder);
        }else{
            holder= (QParseHolder) convertView.getTag();
        }
        // The explanation's sizes are parsed the same way as the stem's, and a bad number throws
        // into getView's catch.
        if (data.getAnalysis().contains("style=\"width")) {
            String width = data.getAnalysis().substring(data.getAnalysis().indexOf("width:") + 7, data.getAnalysis().indexOf("px"));
            String height = data.getAnalysis().substring(data.getAnalysis().indexOf("height:") + 8, data.getAnalysis().indexOf("px;\""));
            holder.analysis.setHtmlTxtAndOptionTxt("<font color=#186BA9>【解析】<br></font>"+data.getAnalysis(), Integer.parseInt(width), Integer.parseInt(height));
        } else {
            holder.analysis.setHtmlTxtAndOptionTxt("<font color=#186BA9>【解析】<br></font>"+data.getAnalysis(), 0, 0);

        }
        return convertView;
    }

    private View setBottomView(View convertView, int position ) {
        BottomHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.analysis_fragment_parse_b1,null);
            holder=new BottomHolder();
            holder.b1=convertView.findViewById(R.id.b1);
            holder.b2=convertView.findViewById(R.id.b2);
            holder.mListView=convertView.findViewById(R.id.opop);
            convertView.setTag(holder);
        }else{
            holder= (BottomHolder) convertView.getTag();
        }

        // The list always holds one fixed entry, so the size check always passes and b1 shows that
        // same entry.
        List<String> list=new ArrayList<>();
        list.add("奇怪的知识点");
        if(list.size()!=0){
            holder.mListView.setAdapter(new KnowNameAdapter(list,context));
            holder.b1.setText(list.get(0));
        }
        return convertView;
    }

    /**
     * Sets the rating bar to 4 or 5 at random, because nextInt(2) yields 0 or 1.
     */
    private void setRatingProgress(BottomHolder holder) {
        //计算推荐度
        Random random = new Random();
        holder.b2.setRating(random.nextInt(2) + 4);
    }


/*************************Holder****************************/

    class StemHolder{
        AnswerOptionView stem;
    }
    class OptionHolder{
        MyListView parseLv;
    }

    /**答案holder**/
    class AParseHolder{
        MyListView parseGv;
        TextView rightAnswer;
        TextView userSelected;
    }
    class QParseHolder{
        AnswerOptionView analysis;
    }

    /**
     * Holds the knowledge-point label, the rating bar and the grid that lists the knowledge
     * points.
     */
    class BottomHolder {
        TextView b1;
        RatingBar b2;
        MyGrideView mListView;
    }

}
