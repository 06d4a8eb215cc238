/*
 * Binds a popup list of ProblemPopuWindowItemBean rows, each showing an icon and the item's name.
 * How a row looks depends on its position: the first row hides its divider and uses the problem_jc
 * image, and the second row reflects isSelectImg through the icon's selected state. The third row
 * uses the problem_shape image, and rows after it get no image set here.
 */
package ly.khxxpt.com.module_questiontest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.bean.ProblemPopuWindowItemBean;

/**
 * 弹框列表适配器
 */

public class ProblemPopuWindoAdapter extends BaseAdapter {
    private List<ProblemPopuWindowItemBean> lists;
    private Context mContext;

    public ProblemPopuWindoAdapter(List<ProblemPopuWindowItemBean> lists,Context context) {
        this.lists=lists;
        mContext=context;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is fetched once and then used for both the name and, on the second row, the
        // selected flag.
        ProblemPopuWindowItemBean itemName= (ProblemPopuWindowItemBean) getItem(position);
        ProblemPopuWindowHodel holder=null;
        if(convertView==null)
        {
            holder=new ProblemPopuWindowHodel();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.questiontest_problem_popuwindow_item,null);
            holder.imageId=(ImageView) convertView.findViewById(R.id.left_img);
            holder.itemName=(TextView) convertView.findViewById(R.id.right_tv);
            holder.problem_fgx=(View) convertView.findViewById(R.id.problem_fgx);
            convertView.setTag(holder);
        }
        else
        {
            holder=(ProblemPopuWindowHodel)convertView.getTag();
        }
        // Only the first row hides its divider, so dividers appear between rows and not above the
        // first.
        if(position==0)
            holder.problem_fgx.setVisibility(View.GONE);
        else
            holder.problem_fgx.setVisibility(View.VISIBLE);
        holder.itemName.setText(itemName.getItemName());

        if(position==0)holder.imageId.setImageResource(R.drawable.problem_jc);

        else if(position==1)
        {
            // The second row keeps the image its layout gives it and switches only the selected
            // state, so the drawable's selected state follows the bean's flag.
            if(itemName.isSelectImg())
                holder.imageId.setSelected(true);
            else
                holder.imageId.setSelected(false);
         }

        else if(position==2)holder.imageId.setImageResource(R.drawable.problem_shape);
        return convertView;
    }
    class ProblemPopuWindowHodel
    {
        TextView itemName;
        ImageView imageId;
        View problem_fgx;
    }
}
