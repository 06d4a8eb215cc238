/*
 * Holds relative endpoint paths for the course module. Each path is a query string on one
 * index.php entry point that picks a group g, a module m and an action a. CourseApiService uses
 * them as Retrofit annotation values, so they resolve against the base URL of the Retrofit
 * instance built by CourseApiEngine. Interface fields are implicitly public static final
 * compile-time constants, which is what lets them appear inside annotations.
 */
package com.example.module_course.CourseConfig;

/**
 * None of the paths starts with a slash, so Retrofit resolves each one relative to the base URL's
 * path instead of replacing it.
 */
public interface CourseHttpUrlConfig {

    String LoginUrl =  "index.php?g=Client&m=Login&a=login";                    //登录
    String userinfo = "index.php?g=Client&m=Ucenter&a=getUserInfo";             //个人中心

    String nianji_list =  "index.php?g=Client&m=Course&a=nianjiList";           //年级列表
    String xueduan_list =  "index.php?g=Client&m=Course&a=xueduanList";         //学段列表
    String xueke_list =  "index.php?g=Client&m=Course&a=xuekeList";             //学科列表

    String taoinfo_list =  "index.php?g=Client&m=Course&a=packageCourseList";   //套餐

    String weiclass_list =  "index.php?g=Client&m=Course&a=liveList";           //微课列表

    String zsd_list =  "index.php?g=Client&m=Course&a=knowledgeList";           //知识点

    String teacher_list =  "index.php?g=Client&m=Teacher&a=getTeacherDetail";           //老师详情

    String sharinfo = "index.php?g=Client&m=Ucenter&a=getShareCourseInfo";      //分享信息

    String practice_list =  "index.php?g=Client&m=Course&a=khxt";               //课后训练
    String class_info = "index.php?g=Client&m=Course&a=miniCourseInfo";         //课程详细信息

    String details_list = "index.php?g=Client&m=Course&a=courseDetail";         //课程详细列表

    String comment_list = "index.php?g=Client&m=Comment&a=courseCommentList";   //评论列表

    String buy_class = "index.php?g=Client&m=Order&a=buyCourse";                //购买课程

    String comment_class = "index.php?g=Client&m=Comment&a=courseComment";      //评论课程

    String outline_list = "index.php?g=Client&m=Course&a=chaperList";           //目录大纲

    String collect_list = "index.php?g=Client&m=Collect&a=addCourse";           //收藏课程

    String qx_collect = "index.php?g=Client&m=Collect&a=delCourse";             //取消收藏课程

    String play_video = "index.php?g=Client&m=Course&a=play";            //播放课程

}
