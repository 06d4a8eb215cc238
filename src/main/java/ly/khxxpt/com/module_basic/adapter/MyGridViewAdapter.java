package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.PhoneUtils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.ProductListBean;

public class MyGridViewAdapter extends BaseAdapter {
    private   List<ProductListBean> listData;
    private LayoutInflater inflater;
    private Context context;

    private int mIndex;//页数下标,决定哪个页面数据
    /**
     * Number of cells per page; together with mIndex it sets the first list index of this page.
     */
    private int mPagerSize;

    public MyGridViewAdapter(Context context, List<ProductListBean> listData, int mIndex, int mPagerSize) {
        this.context = context;
        this.listData = listData;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A page that is not filled to capacity gets the remainder, otherwise it gets a full page:
        // with 10 products and mPagerSize 8, page 0 shows 8 cells and page 1 shows 10 - 8 = 2.
        return listData.size() <= (mIndex + 1) * mPagerSize ?
                listData.size() - (mIndex) * mPagerSize : mPagerSize;
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_home_lbview_item, null);
            holder = new ViewHolder();
            holder.proName = (TextView) convertView.findViewById(R.id.proName);
            holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Index in the shared list: on page 1 with a page size of 8, position 0 maps to product 8.
        final int pos = position + mIndex * mPagerSize;
        ProductListBean bean = listData.get(pos);
        holder.proName.setText(bean.getProName());
        GlideUtils.getInstance().setCommonPhoto(holder.imgUrl,R.drawable.list_qst,context,listData.get(pos).getImgUrl(),true);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link_url = listData.get(pos).getLink_url();
                if (link_url.contains("http://")){
                    new FinestWebView.Builder(context).titleDefault("正在加载...").updateTitleFromHtml(true)
                            .toolbarScrollFlags(5).iconDefaultColorRes(R.color.white)
                            .showIconMenu(false).titleSizeRes(R.dimen.title2)
                            .webViewJavaScriptEnabled(true).progressBarHeight(PhoneUtils.dip2px(context, 3)).progressBarColorRes(R.color.white)
                            .titleColorRes(R.color.white).toolbarColorRes(R.color.main_bg).statusBarColorRes(R.color.main_bg).backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,R.anim.slide_left_in, R.anim.slide_right_out)
                            .showUrl(false).show(link_url);
                }else {
                    openWithExternalApp(link_url);
                }
            }
        });
        return convertView;
    }
    private void openWithExternalApp(String url) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
        // The activity is started only when at least one app can handle the intent, which avoids
        // ActivityNotFoundException; if no app can, the tap does nothing.
        boolean isIntentSafe = !activities.isEmpty();
        if (isIntentSafe) {
            context.startActivity(intent);
        }
    }

    class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;

    }
}
