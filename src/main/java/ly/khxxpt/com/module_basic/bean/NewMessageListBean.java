/*
 * Wraps the news_list of NewsListBean items so a message list can be passed in a Parcel.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewMessageListBean implements Parcelable {
    /**
     * id : 0
     * title : 更新通知
     * content : 乱字符串bbhhbyyhbds<br />
     * time : 2018-07-04 08:23:59
     * img : http://images.example/uploads/2018/07/666.png
     * url : http://www.baidu.com
     */

    private List<NewsListBean> news_list;

    public List<NewsListBean> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<NewsListBean> news_list) {
        this.news_list = news_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single list is the whole parcelled state; a null list is preserved as null by the
        // constructor's createTypedArrayList.
        dest.writeTypedList(this.news_list);
    }

    public NewMessageListBean() {
    }

    protected NewMessageListBean(Parcel in) {
        // Each item is rebuilt through NewsListBean.CREATOR, so NewsListBean has to be Parcelable
        // with matching read and write order.
        this.news_list = in.createTypedArrayList(NewsListBean.CREATOR);
    }

    public static final Creator<NewMessageListBean> CREATOR = new Creator<NewMessageListBean>() {
        @Override
        public NewMessageListBean createFromParcel(Parcel source) {
            return new NewMessageListBean(source);
        }

        @Override
        public NewMessageListBean[] newArray(int size) {
            return new NewMessageListBean[size];
        }
    };
}
