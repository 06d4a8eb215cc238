/*
 * Relative POST paths, resolved against the Retrofit base URL; each selects a server action
 * through its query parameters.
 */
package ly.khxxpt.com.module_questiontest.basicsConfig;

public interface QuestionHttpUrlConfig {



    String COMMONQUESTIONLIST="index.php?g=Client&m=Question&a=chapterQuestionList";   //获取普通题库题目列表

    String ORTHERQUESTION="index.php?g=Client&m=Question&a=PaperQuestionList";     //获取模拟测试题目列表


    String POSTANSWER="index.php?g=Client&m=Question&a=submitChapterPaper";   //提交答案

    String JC="index.php?g=Client&m=Question&a=jiucuo";     //纠错
}
