/*
 * Holds the relative endpoint paths for the course client API. Each path names a server module (m)
 * and an action (a) under the Client group (g). CourseApiService uses them in its Retrofit
 * annotations, and Retrofit resolves them against the engine's base URL.
 */
package com.example.module_choose.CourseConfig;

/**
 * Interface fields are implicitly public static final, so these are compile-time constants, which
 * Java requires for annotation values.
 */
public interface CourseHttpUrlConfig {

    //选择学段
    String xueduan_list = "index.php?g=Client&m=Course&a=xueduanList";

    //选择学科
    String xueke_list = "index.php?g=Client&m=Course&a=xuekeList";

    //选择年级
    String nianji_list = "index.php?g=Client&m=Course&a=nianjiList";

    //选择知识点
    String zsd_list = "index.php?g=Client&m=Course&a=knowledgeList";

    String details_list = "index.php?g=Client&m=Course&a=courseDetail";

    String outline_list = "index.php?g=Client&m=Course&a=chaperList";

    String comment_list = "index.php?g=Client&m=Comment&a=courseCommentList";

    String taoinfo_list = "index.php?g=Client&m=Course&a=packageCourseList";

    String weiclass_list = "index.php?g=Client&m=Course&a=liveList";

    String practice_list = "index.php?g=Client&m=Course&a=khxt";

    String comment_class = "index.php?g=Client&m=Comment&a=courseComment";

    String teacher_list = "index.php?g=Client&m=Teacher&a=getTeacherDetail";

    String LoginUrl = "index.php?g=Client&m=Login&a=login";

    String collect_list = "index.php?g=Client&m=Collect&a=addCourse";

    String qx_collect = "index.php?g=Client&m=Collect&a=delCourse";

    String buy_class = "index.php?g=Client&m=Order&a=buyCourse";

}
