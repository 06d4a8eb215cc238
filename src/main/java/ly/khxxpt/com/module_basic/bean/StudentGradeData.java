/*
 * Wraps a list of GradeBean items in a data field with plain accessors and no serialization
 * support of its own.
 */
package ly.khxxpt.com.module_basic.bean;

import java.util.List;

public class StudentGradeData {
    private List<GradeBean> data;

    public void setData(List<GradeBean> data) {
        this.data = data;
    }

    public List<GradeBean> getData() {
        return data;
    }
}
