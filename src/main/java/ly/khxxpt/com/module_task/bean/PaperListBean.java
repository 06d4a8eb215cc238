/*
 * Response body of getTaskQuestionList: a list of PaperListData entries, each a paper with its
 * question count, parceled as one typed list.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaperListBean implements Parcelable {


    /**
     * Filled from the response or by setPaper_list; the getter returns the stored list itself, so
     * changes made by a caller show up here.
     */
    private List<PaperListData> paper_list;

    public List<PaperListData> getPaper_list() {
        return paper_list;
    }

    public void setPaper_list(List<PaperListData> paper_list) {
        this.paper_list = paper_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list comes back as null and an empty one as empty, because writeTypedList records
        // the difference and createTypedArrayList respects it.
        dest.writeTypedList(this.paper_list);
    }

    public PaperListBean() {
    }

    protected PaperListBean(Parcel in) {
        this.paper_list = in.createTypedArrayList(PaperListData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PaperListBean> CREATOR = new Parcelable.Creator<PaperListBean>() {
        @Override
        public PaperListBean createFromParcel(Parcel source) {
            return new PaperListBean(source);
        }

        @Override
        public PaperListBean[] newArray(int size) {
            return new PaperListBean[size];
        }
    };
}
