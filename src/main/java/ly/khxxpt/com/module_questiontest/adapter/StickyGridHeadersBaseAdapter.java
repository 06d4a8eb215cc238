package ly.khxxpt.com.module_questiontest.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that also groups its items under headers for a sticky-header grid.
 */
public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    /**
     * Get a View that displays the header data at the specified position in the set.
     *
     * @param position The position of the item within the adapter's data set of the
     *        header to display.
     * @param convertView The old view to reuse, if possible. Note: You should check that this view
     *        is non-null and of an appropriate type before using. If it is not possible to convert
     *        this view to display the correct data, this method can create a new view.
     * @param parent The parent that this view will eventually be attached to
     * @return A view corresponding to the header at the specified position.
     */
    public View getHeaderView(int position, View convertView,
            ViewGroup parent);

    /**
     * Number of header sections.
     */
    public int getNumHeaders();
    
    /**
     * Number of items under the header at index header.
     */
    public int getCountForHeader(int header);

}
