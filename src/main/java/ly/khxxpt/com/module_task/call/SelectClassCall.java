/*
 * Single-method callback whose implementer receives a list of TaskClassListBean items.
 */
package ly.khxxpt.com.module_task.call;

import java.util.List;

import ly.khxxpt.com.module_task.bean.TaskClassListBean;

public interface SelectClassCall {
    void getSelectClass(List<TaskClassListBean> classList);
}
