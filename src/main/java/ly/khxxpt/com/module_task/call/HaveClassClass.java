/*
 * Single-method callback whose implementer receives one TaskClassListBean item.
 */
package ly.khxxpt.com.module_task.call;

import ly.khxxpt.com.module_task.bean.TaskClassListBean;

public interface HaveClassClass {
    void DeleteClass(TaskClassListBean dataBean);
}
