/*
 * Result subclass whose toString shows status, msg and data through the inherited getters.
 */
package ly.khxxpt.com.module_basic.bean;

import com.wb.baselib.bean.Result;

public class BaseBean<T> extends Result<T> {
	@Override
	public String toString() {
		return "BaseBean{" +
				"status=" + getStatus() +
				", msg='" + getMsg() + '\'' +
				", data=" + getData() +
				'}';
	}
}
