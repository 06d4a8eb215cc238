/*
 * Shows a list of strings in a list widget, one text row per entry, and reuses each row's inflated
 * view and holder through the view tag.
 */
package ly.khxxpt.com.module_analysis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_analysis.R;

public class KnowNameAdapter extends BaseAdapter {
    private List<String> strings;
    private Context mContext;

    public KnowNameAdapter(List<String> strings, Context mContext) {
        this.strings = strings;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // The list is read live, so after it changes the caller needs notifyDataSetChanged, and a
        // null list throws here.
        return strings.size();
    }

    @Override
    public Object getItem(int position) {
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowNameHolder holder;
        // On first use a row inflates the item layout and stores its holder as the tag, while a
        // recycled view skips inflation and takes the holder back from the tag.
        if(convertView==null){
            holder=new KnowNameHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.analysis_know_name_item,null);
            holder.b1=convertView.findViewById(R.id.b1);
            convertView.setTag(holder);
        }else{
            holder= (KnowNameHolder) convertView.getTag();
        }
        holder.b1.setText(strings.get(position));
        return convertView;
    }

    class KnowNameHolder {
        TextView b1;

    }
}
