/*
 * Holds the xueke_list list of SubjectBean items for Java serialization; its accessors and
 * toString refer to that list simply as list.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectData implements Serializable {

    List<SubjectBean> xueke_list;

    public List<SubjectBean> getList() {
        return xueke_list;
    }

    public void setList(List<SubjectBean> xueke_list) {
        this.xueke_list = xueke_list;
    }

    @Override
    public String toString() {
        return "SubjectData{" +
                "list=" + xueke_list +
                '}';
    }
}
