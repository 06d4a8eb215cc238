/*
 * Carries the class list returned by getAddTaskClassList as a Parcelable. The list is written with
 * writeTypedList and rebuilt through TaskClassListBean.CREATOR.
 */
package ly.khxxpt.com.module_task.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AddTeacherTaskClassBean implements Parcelable {


    private List<TaskClassListBean> class_list;

    public List<TaskClassListBean> getClass_list() {
        return class_list;
    }

    public void setClass_list(List<TaskClassListBean> class_list) {
        this.class_list = class_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is this single list. A null list is written as a marker and comes back
        // as null from createTypedArrayList, so null and empty stay distinct after a round trip.
        dest.writeTypedList(this.class_list);
    }

    public AddTeacherTaskClassBean() {
    }

    protected AddTeacherTaskClassBean(Parcel in) {
        this.class_list = in.createTypedArrayList(TaskClassListBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddTeacherTaskClassBean> CREATOR = new Parcelable.Creator<AddTeacherTaskClassBean>() {
        @Override
        public AddTeacherTaskClassBean createFromParcel(Parcel source) {
            return new AddTeacherTaskClassBean(source);
        }

        @Override
        public AddTeacherTaskClassBean[] newArray(int size) {
            return new AddTeacherTaskClassBean[size];
        }
    };
}
