/*
 * Static map from string keys to CustomPath strokes; nothing here ever clears it.
 */
package ly.khxxpt.com.module_questiontest.config;

import java.util.HashMap;

import ly.khxxpt.com.module_questiontest.bean.CustomPath;

public class QuestiontestConfig {
     public static HashMap<String, CustomPath> mPath = new HashMap<>(); //用于保存当前已画好或被撤回的路径
}
