/*
 * Holds the comments returned by getCommentList together with a total count. Both are parceled so
 * the data can be handed between components.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommentListBean implements Parcelable {

    private List<CommentListData> comment_list;
    /**
     * Kept as the String received, so a caller that needs a number must parse it first.
     */
    private String total_count;

    public List<CommentListData> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentListData> comment_list) {
        this.comment_list = comment_list;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the count, and the constructor reads them in that order.
        // Since the count is a plain string, a null count comes back as null.
        dest.writeTypedList(this.comment_list);
        dest.writeString(this.total_count);
    }

    public CommentListBean() {
    }

    protected CommentListBean(Parcel in) {
        this.comment_list = in.createTypedArrayList(CommentListData.CREATOR);
        this.total_count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentListBean> CREATOR = new Parcelable.Creator<CommentListBean>() {
        @Override
        public CommentListBean createFromParcel(Parcel source) {
            return new CommentListBean(source);
        }

        @Override
        public CommentListBean[] newArray(int size) {
            return new CommentListBean[size];
        }
    };
}
