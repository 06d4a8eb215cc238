/*
 * Relative endpoint paths that Retrofit resolves against the engine's base URL. They are used in
 * CountApiService's @POST annotations.
 */
package ly.khxxpt.com.module_count.config;

public interface CountConfig {
    //测试统计报告
    String GETCOMMONTEST = "index.php?g=Client&m=Task&a=paperReport";

    //课程统计报告
    String GETCOMMONCOUNT="index.php?g=Client&m=Task&a=courseReport";

    //测试学生统计报告
    String GETSTUCOMMONTEST="index.php?g=Client&m=Task&a=studentPaperReport";

    //学生课程统计报告
    String GETSTUCOMMONCOUNT="index.php?g=Client&m=Task&a=studentCourseReport";

}
