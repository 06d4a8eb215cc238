/*
 * Callback through which an implementer receives one StudentListBean.
 */
package ly.khxxpt.com.module_count.call;

import ly.khxxpt.com.module_count.bean.StudentListBean;

public interface CommonCountCall {
    void getStuInfo(StudentListBean studentListBean);

}
