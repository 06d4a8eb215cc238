/*
 * Relative request paths, written as query strings, for the chapter question list, the paper
 * question list and collecting a question.
 */
package ly.khxxpt.com.module_analysis.config;

public interface AnalysisConfig {

    /**
     * 获取普通试题列表
     */
    String COMMONQUESTIONLIST = "index.php?g=Client&m=Question&a=chapterQuestionList";

    /**
     * 获取其他类型试题列表
     */
    String ORTHERQUESTIONLIST = "index.php?g=Client&m=Question&a=PaperQuestionList";

    /**
     * 收藏接口
     */
    String COLLECTTEST = "index.php?g=Client&m=Question&a=collectQuestion";
}
