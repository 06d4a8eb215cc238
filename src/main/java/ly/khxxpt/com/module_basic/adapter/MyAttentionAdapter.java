/*
 * Binds a list of followed teachers (TeacherListBean) to rows with a round avatar, a name and a
 * button. Rows are inflated once and their views are cached in a ViewHolder tag. Each bind sets
 * the image, the name and a fresh click handler. A button press goes to the single listener
 * registered with setOnBtnClickListener, along with that row's position and teacher id.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.Utils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.MyAttentionBean;

public class MyAttentionAdapter extends BaseAdapter {
    List<MyAttentionBean.TeacherListBean> list;
    private Context mContext;

    public MyAttentionAdapter(List<MyAttentionBean.TeacherListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the bean; code that needs the teacher
        // reads the list directly.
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
            convertView = View.inflate(mContext, R.layout.main_my_attention_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.attention_pic);
            holder.name = (TextView) convertView.findViewById(R.id.attention_name);
            holder.button = (Button) convertView.findViewById(R.id.attention_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar is drawn round with user_tx_qst as the placeholder, loaded with the context
        // from Utils rather than the one passed to the constructor.
        GlideUtils.getInstance().setRoundPhoto(holder.imageView,R.drawable.user_tx_qst,Utils.getContext(),list.get(position).getMiddle_img());
        holder.name.setText(list.get(position).getName());

        // The handler is replaced on every bind so that a recycled row reports its current
        // position and id, not the ones it was first built for; with no listener set, the press is
        // ignored.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnBtnClickListener != null){
                    mOnBtnClickListener.onItemClick(position, list.get(position).getId());
                }
            }
        });
        return convertView;
    }

    class ViewHolder{
        ImageView imageView;
        TextView name;
        Button button;
    }
    private OnBtnClickListener mOnBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
        this.mOnBtnClickListener = onBtnClickListener;
    }
    /**
     * Implemented by the screen to act on a row's button; id is the teacher id string of that row.
     */
    public interface OnBtnClickListener{
        void onItemClick(int position,String id);
    }
}
