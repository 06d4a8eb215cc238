package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

/**
 * data empty
 * msg 用户反馈提交成功
 * code 0
 */

public class FeedbackBean implements Serializable {
}
