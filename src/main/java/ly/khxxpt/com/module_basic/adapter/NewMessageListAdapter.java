/*
 * Shows message entries as rows with their content and creation time, reusing recycled rows
 * through a holder kept in each row's tag.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.NewsListBean;

public class NewMessageListAdapter extends BaseAdapter {
    private List<NewsListBean> newsListBeanList;
    private Context mContext;
    public NewMessageListAdapter(List<NewsListBean> newsListBeanList,Context mContext){
        this.newsListBeanList=newsListBeanList;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        // The list is kept by reference as given and must not be null; its size is read on each
        // call.
        return newsListBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return newsListBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewsListBean newsListBean= (NewsListBean) getItem(i);
        NewMessageHolder newMessageHolder;
        if (view==null) {
            newMessageHolder=new NewMessageHolder();
            // Inflated once per new row; the two text views are looked up here and cached in the
            // tag so reused rows skip the lookup.
            view= LayoutInflater.from(mContext).inflate(R.layout.main_newmessagelist_item,null);
            newMessageHolder.message_txt=view.findViewById(R.id.message_txt);
            newMessageHolder.news_time=view.findViewById(R.id.news_time);
            view.setTag(newMessageHolder);
        }else{
            newMessageHolder= (NewMessageHolder) view.getTag();
        }
        // Both texts are set on every bind, overwriting whatever a recycled row showed before.
        newMessageHolder.message_txt.setText(newsListBean.getContent());
        newMessageHolder.news_time.setText(newsListBean.getCreate_time());
        return view;
    }
    class NewMessageHolder{
        TextView message_txt,news_time;
    }
}
