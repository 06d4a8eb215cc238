package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

/**
 * data empty
 * msg 取消关注成功
 * code 0
 */

public class DelAttentionBean implements Serializable{
}
