/*
 * Collects six lists: two banner lists, two lists of HotLiveListBean items, quality courses and
 * grades. Only the four lists named like server fields are written to and read from a Parcel, in
 * the order banner, sub banner, recent live, hot live. qualityCourseList and gradleList are filled
 * only through their setters and are not parcelled, so a copy rebuilt by CREATOR has both set to
 * null.
 */
package ly.khxxpt.com.module_basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IndexBean implements Parcelable {

    /**
     * Element type is the nested QualityCourseBean.DataBean.CourseListDataBean, unlike the
     * top-level bean types used by the other lists.
     */
    private List<QualityCourseBean.DataBean.CourseListDataBean> qualityCourseList;

    /**
     * id : 1
     * img : /Public/Upload/bannerImage/2018-08-06/5b6813b6a7cd6.jpg
     * url : http://www.school.example/index.php?g=Client&m=index&a=title
     */

    private List<BannerListBean> banner_list;
    /**
     * id : 1
     * img : /Public/Upload/bannerImage/2018-08-18/5b7849bae6225.jpg
     * url : http://www.school.example/
     */

    private List<SubBannerList> sub_banner_list;
    /**
     * id : 319
     * name : 高二数学示例课程(4)
     * begin_time : 2018-08-28 16:16:38
     * end_time : 2018-08-29 16:16:42
     */

    private List<HotLiveListBean> recent_live_list;
    /**
     * id : 319
     * name : 高二数学示例课程(4)
     * begin_time : 2018-08-28 16:16:38
     * end_time : 2018-08-29 16:16:42
     */

    private List<HotLiveListBean> hot_live_list;

    /**
     * Set after construction through setGradleList; it holds GradeBean items and is left out of
     * the parcel.
     */
    private List<GradeBean> gradleList;

    public List<QualityCourseBean.DataBean.CourseListDataBean> getQualityCourseList() {
        return qualityCourseList;
    }

    public void setQualityCourseList(List<QualityCourseBean.DataBean.CourseListDataBean> qualityCourseList) {
        this.qualityCourseList = qualityCourseList;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly; each list comes back as a new
     * ArrayList, or as null if null was written.
     */
    protected IndexBean(Parcel in) {
        banner_list = in.createTypedArrayList(BannerListBean.CREATOR);
        sub_banner_list = in.createTypedArrayList(SubBannerList.CREATOR);
        // recent_live_list and hot_live_list share HotLiveListBean.CREATOR because both hold the
        // same element type.
        recent_live_list = in.createTypedArrayList(HotLiveListBean.CREATOR);
        hot_live_list = in.createTypedArrayList(HotLiveListBean.CREATOR);
    }

    public static final Creator<IndexBean> CREATOR = new Creator<IndexBean>() {
        @Override
        public IndexBean createFromParcel(Parcel in) {
            return new IndexBean(in);
        }

        @Override
        public IndexBean[] newArray(int size) {
            return new IndexBean[size];
        }
    };

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<SubBannerList> getSub_banner_list() {
        return sub_banner_list;
    }

    public void setSub_banner_list(List<SubBannerList> sub_banner_list) {
        this.sub_banner_list = sub_banner_list;
    }

    public List<HotLiveListBean> getRecent_live_list() {
        return recent_live_list;
    }

    public void setRecent_live_list(List<HotLiveListBean> recent_live_list) {
        this.recent_live_list = recent_live_list;
    }

    public List<HotLiveListBean> getHot_live_list() {
        return hot_live_list;
    }

    public void setHot_live_list(List<HotLiveListBean> hot_live_list) {
        this.hot_live_list = hot_live_list;
    }

    public void setGradleList(List<GradeBean> gradleList){
        this.gradleList=gradleList;
    }

    public List<GradeBean> getGradleList(){
        return gradleList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(banner_list);
        dest.writeTypedList(sub_banner_list);
        dest.writeTypedList(recent_live_list);
        dest.writeTypedList(hot_live_list);
    }

    /**
     * The no-argument constructor leaves every list null until a setter fills it.
     */
    public IndexBean() {

    }
}
