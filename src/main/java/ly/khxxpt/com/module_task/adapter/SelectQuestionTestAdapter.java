/*
 * Lists PaperListData papers with their name and question count. Select and delete taps are
 * forwarded to an optional SelectqtCall set through setmCall, while a tap on task_yy_tv navigates
 * straight to the /count/commoncount route through ARouter. The task_id given at construction is
 * shared by every row and sent along on that route. Rows are reused through a holder kept in each
 * view's tag.
 */
package ly.khxxpt.com.module_task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.PaperListData;
import ly.khxxpt.com.module_task.call.SelectqtCall;

public class SelectQuestionTestAdapter extends BaseAdapter {

    private List<PaperListData> dataList;
    private Context mContext;
    /**
     * Fixed for the adapter's lifetime; each row sends it as taskId when its task_yy_tv is tapped.
     */
    private String task_id;
    /**
     * Optional; taps on delete or select do nothing while it is null.
     */
    private SelectqtCall mCall;

    public void setmCall(SelectqtCall mCall) {
        this.mCall = mCall;
    }

    public SelectQuestionTestAdapter(List<PaperListData> dataList, Context mContext, String task_id){
        this.dataList=dataList;
        this.mContext=mContext;
        this.task_id=task_id;

    }
    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when papers are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Declared final so the three click listeners below can capture it.
        final PaperListData paperListData = (PaperListData) getItem(position);
        SelectQuestionTestHolder SelectQuestionTestHolder;
        if (convertView==null){

            SelectQuestionTestHolder=new SelectQuestionTestHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.task_selectqt_item,null);
            SelectQuestionTestHolder.selectq_tv = convertView.findViewById(R.id.selectq_tv);
            SelectQuestionTestHolder.task_count_tv = convertView.findViewById(R.id.task_count_tv);
            SelectQuestionTestHolder.test_name_tv = convertView.findViewById(R.id.test_name_tv);
            SelectQuestionTestHolder.delect_img = convertView.findViewById(R.id.delect_img);
            SelectQuestionTestHolder.task_yy_tv = convertView.findViewById(R.id.task_yy_tv);
            convertView.setTag(SelectQuestionTestHolder);

        }else {

            SelectQuestionTestHolder = (SelectQuestionTestHolder) convertView.getTag();
        }

        SelectQuestionTestHolder.test_name_tv.setText(paperListData.getName());
        // Wraps the question total in counter text, so a total of 20 shows as 共20题.
        SelectQuestionTestHolder.task_count_tv.setText("共"+paperListData.getTotal_question()+"题");
        // Each listener is replaced on every bind so a reused row acts on its current paper.
        SelectQuestionTestHolder.delect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall==null)return;
                // The paper id comes first and the position second, the reverse of
                // SelectCourseCall.DelectCourse.
                mCall.delectpaper(paperListData.getId(),position);
            }
        });

        SelectQuestionTestHolder.selectq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCall==null)return;
                mCall.selectQt(paperListData.getId());
            }
        });

        // This tap needs no callback and navigates directly, so it works even when mCall is null.
        SelectQuestionTestHolder.task_yy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = paperListData.getId();
                // Sends the paper id under the key courseId and the string "1" as type, alongside
                // the shared taskId.
                ARouter.getInstance().build("/count/commoncount")
                        .withString("taskId",task_id)
                        .withString("courseId",id)
                        .withString("type","1")
                        .navigation();
            }
        });

        return convertView;
    }

    class SelectQuestionTestHolder{

        TextView selectq_tv;
        TextView test_name_tv;
        TextView task_count_tv;
        TextView task_yy_tv;
        ImageView delect_img;
    }
}
