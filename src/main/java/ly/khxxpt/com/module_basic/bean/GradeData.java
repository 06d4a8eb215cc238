/*
 * Holds the nianji_list of GradeBean items with a plain getter and setter; it is not Parcelable.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

public class GradeData{

    private List<GradeBean> nianji_list;

    public void setNianji_list(List<GradeBean> nianji_list){
        this.nianji_list=nianji_list;
    }

    public List<GradeBean> getNianji_list() {
        return nianji_list;
    }
}
