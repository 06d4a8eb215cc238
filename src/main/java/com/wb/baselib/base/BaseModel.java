package com.wb.baselib.base;

/**标记接口
 */

public interface BaseModel {

}
