package ly.khxxpt.com.module_questiontest.bean;

import java.io.Serializable;

/**
 * 答案数据
 */
public class UserAnswerData implements Serializable {
}
