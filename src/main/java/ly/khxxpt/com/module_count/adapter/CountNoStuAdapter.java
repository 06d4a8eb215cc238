/*
 * Shows the names of students who have not finished, one name per grid cell, taken straight from
 * the list passed in.
 */
package ly.khxxpt.com.module_count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_count.R;

public class CountNoStuAdapter extends BaseAdapter {
    private List<String> no_finish_name;
    private Context context;

    public CountNoStuAdapter(Context context, List<String> no_finish_name) {
        this.context = context;
        this.no_finish_name = no_finish_name;
    }

    @Override
    public int getCount() {
        return no_finish_name.size();
    }

    /**
     * Returns the position, not the name, so a caller reading items gets an Integer index; the
     * name can only be reached through the list itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder from the recycled view's tag, then sets the text on every call, so a cell
     * never keeps a previous name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoStuHolder noStuHolder;
        if (null == convertView) {
            noStuHolder = new NoStuHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.count_nostu_item, null);
            noStuHolder.nostu_name_tv = convertView.findViewById(R.id.nostu_name_tv);
            convertView.setTag(noStuHolder);
        } else {
            noStuHolder = (NoStuHolder) convertView.getTag();
        }
        noStuHolder.nostu_name_tv.setText(no_finish_name.get(position));

        return convertView;
    }

    class NoStuHolder {
        TextView nostu_name_tv;
    }
}
