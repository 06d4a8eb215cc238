/*
 * Shows a list of image paths as thumbnails in a RecyclerView, capped at three items, each opening
 * PhotoPreviewActivity with its path when tapped.
 */
package ly.khxxpt.com.module_task.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.ui.PhotoPreviewActivity;

public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.GridViewHolder>{

    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<String> imgPaths=new ArrayList<>();
     /**
      * Upper bound on the number of thumbnails; paths past the third are never bound.
      */
     private static final int IMG_MAX_NUM = 3;

    public GridViewAdapter(Context context, List<String> imgPaths){
        this.context=context;
        this.imgPaths=imgPaths;
    }

    @Override
    public GridViewAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewAdapter.GridViewHolder(
                LayoutInflater.from(context).inflate(R.layout.grid_view_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GridViewAdapter.GridViewHolder holder, int position) {

        if (imgPaths.size()==0&&imgPaths==null){
            return;
        }
        final String img_path = imgPaths.get(position);
        
        // Clearing the bitmap first keeps a recycled holder from briefly showing its previous
        // image while Glide loads the new one.
        holder.imageView.setImageBitmap(null);
        GlideUtils.getInstance().setCommonPhoto(holder.imageView,R.drawable.list_qst,context,img_path,true);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context must be an Activity; the cast happens only when the thumbnail is tapped.
                PhotoPreviewActivity.previewPhoto((Activity) context,img_path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Five paths give a count of 3 and two paths give 2, so position stays below 3 and
        // get(position) never reads past index 2.
        return imgPaths.size()<=IMG_MAX_NUM?imgPaths.size():IMG_MAX_NUM;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public GridViewHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.gridview_iv);
        }
    }
}
