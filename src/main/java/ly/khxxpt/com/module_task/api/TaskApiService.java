package ly.khxxpt.com.module_task.api;

import com.google.gson.JsonObject;
import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.khxxpt.com.module_task.bean.AddTeacherTaskClassBean;
import ly.khxxpt.com.module_task.bean.ChooseQuestTestBean;
import ly.khxxpt.com.module_task.bean.ChoseListBean;
import ly.khxxpt.com.module_task.bean.CommentListBean;
import ly.khxxpt.com.module_task.bean.CourseListBean;
import ly.khxxpt.com.module_task.bean.PaperListBean;
import ly.khxxpt.com.module_task.bean.StuTaskBean;
import ly.khxxpt.com.module_task.bean.StuTaskListBean;
import ly.khxxpt.com.module_task.bean.TaskinfoClassBean;
import ly.khxxpt.com.module_task.bean.TeacherTaskListBean;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 作业模块接口
 */

public interface TaskApiService {

    /**
     * 获取题库
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=questionList")
    Observable<Result<ChooseQuestTestBean>> getQuestionTestList(@FieldMap Map<String, String> map);

    /**
     * 获取已选择的课时
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=courseList")
    Observable<Result<CourseListBean>> getSelectCourseList(@FieldMap Map<String, String> map);


    /**
     * 创建试题
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=addTaskPaper")
    Observable<Result> addTaskQuestionTest(@FieldMap Map<String, String> map);


    /**
     * 试题课时列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=taskPaperList")
    Observable<Result<PaperListBean>> getTaskQuestionList(@FieldMap Map<String, String> map);


    /**
     * 获取题库试题列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=PaperQuestionList")
    Observable<Result<ChooseQuestTestBean>> getTaskQustionList(@FieldMap Map<String, String> map);

    /**
     * 用户选择试题
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=addQuestion")
    Observable<Result> userChoseQustion(@FieldMap Map<String, String> map);


    /**
     * 用户删除试题
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=delQuestion")
    Observable<Result> userChoseQustionDelect(@FieldMap Map<String, String> map);

    /**
     * 老师发布任务
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=publishTask")
    Observable<Result> postTask(@FieldMap Map<String, String> map);


    /**
     * 用户添加已有课程列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=liveList")
    Observable<Result<ChoseListBean>> userChoseCourseList(@FieldMap Map<String, String> map);


    /**
     * 用户添加课时
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=addCourse")
    Observable<Result> uswerAddTask(@FieldMap Map<String, String> map);


    /**
     * 用户删除课时
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=removeCourse")
    Observable<Result> uswerDelectTask(@FieldMap Map<String, String> map);


    /**
     * 用户删除已选的课时
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=removeCourse")
    Observable<Result> delectSelectCourse(@FieldMap Map<String, String> map);

    /**
     * 老师创建作业任务
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=createTask")
    Observable<Result> teacherAddTask(@FieldMap Map<String, String> map);

    /**
     * 获取发布任务类别选择班级
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=myClass")
    Observable<Result<AddTeacherTaskClassBean>> getAddTaskClassList(@FieldMap Map<String, String> map);


    /**
     * 老师获取的作业任务列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskList")
    Observable<Result<TeacherTaskListBean>> getTeacherTaskList(@FieldMap Map<String, String> map);


    /**
     * 获取学生作业列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskList")
    Observable<Result<StuTaskBean>> getStuTaskList(@FieldMap Map<String, String> map);


    /**
     * 学生获取作业
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=coursePaperList")
    Observable<Result<StuTaskListBean>> getStuTaskInfoList(@FieldMap Map<String, String> map);


    /**
     * 删除任务
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=delTask")
    Observable<Result> deleteTask(@FieldMap Map<String, String> map);

    /**
     * 获取任务详情
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=taskInfo")
    Observable<Result<TaskinfoClassBean>> getTaskInfoSelectClass(@FieldMap Map<String, String> map);


    /**
     * 老师编辑作业
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Task&a=updateTask")
    Observable<Result> editTeacherAddTask(@FieldMap Map<String, String> map);

    /**
     * 删除试卷
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Paper&a=delTaskPaper")
    Observable<Result> delectPaper(@FieldMap Map<String, String> map);

    /**
     * 发布点评
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=taskComment")
    Observable<Result> postComment(@FieldMap Map<String, String> map);

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Upload&a=uploadImg")
    Observable<Result<JsonObject>> postCommentImage(@FieldMap Map<String, String> map);

    /**
     * 点评列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Comment&a=taskCommentList")
    Observable<Result<CommentListBean>> getCommentList(@FieldMap Map<String, String> map);


}
