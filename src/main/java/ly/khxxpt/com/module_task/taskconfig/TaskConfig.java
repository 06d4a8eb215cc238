/*
 * Holds relative request paths for the task module's server calls, each selecting a handler
 * through the g, m and a query parameters. Callers prefix them with a base address. Only constants
 * live here, and nothing in this class builds or sends a request.
 */
package ly.khxxpt.com.module_task.taskconfig;

public class TaskConfig {
    // 学生任务列表
    public static final String STUTASKLIST = "index.php?g=Client&m=Task&a=taskList";
    // 教师发布任务
    public static final String POSTTASK = "index.php?g=Client&m=Task&a=publishTask";
    // 获取题库列表
    public static final String GETQUESTIONTESTLIST = "index.php?g=Client&m=Question&a=questionList";
    // 获取任务题目列表
    public static final String GETTASKQUESTIONLIST = "index.php?g=Client&m=Paper&a=taskPaperList";
    //启用或者禁用题目
    public static final String USERCHOSEQUESTDELECT = "index.php?g=Client&m=Paper&a=delQuestion";
    /**
     * Pairs with USERCHOSEQUESTDELECT above: one path adds a question to a paper and the other
     * removes it.
     */
    public static final String USERCHOSEQUESTADD = "index.php?g=Client&m=Paper&a=addQuestion";
    //获取可选课程列表
    public static final String USEWRCHOSECOURSELISTDATA = "index.php?g=Client&m=Course&a=liveList";
    //获取已选中课程列表
    public static final String GETSELECTCOURSELIST = "index.php?g=Client&m=Task&a=courseList";
    //启用或者禁用课程
    public static final String USWEADDTASK = "index.php?g=Client&m=Task&a=addCourse";
    /**
     * This is the same path as DELECTSELECTCOURSE further down, so both constants reach the same
     * removeCourse action.
     */
    public static final String USWEDELECTTASK = "index.php?g=Client&m=Task&a=removeCourse";
    //添加或者删除试卷
    public static final String ADDTASKQUESTIONTEST = "index.php?g=Client&m=Paper&a=addTaskPaper";
    /**
     * Counterpart of ADDTASKQUESTIONTEST, used to remove a paper from a task.
     */
    public static final String DELECTPARPER = "index.php?g=Client&m=Paper&a=delTaskPaper";
    //任务详细
    public static final String GETTASKINFOSELECTCLASS = "index.php?g=Client&m=Task&a=taskInfo";
    //任务评论
    public static final String POSTCOMMENT = "index.php?g=Client&m=Comment&a=taskComment";
    //获取评论列表
    public static final String GETCOMMENTLISTP = "index.php?g=Client&m=Comment&a=taskCommentList";
    //删除任务
    public static final String DELETETASK = "index.php?g=Client&m=Task&a=delTask";
    //编辑任务
    public static final String EDITTEACHERADDTASK = "index.php?g=Client&m=Task&a=updateTask";
    //增加任务
    public static final String TEACHERADDTASK = "index.php?g=Client&m=Task&a=createTask";
    //移除课程
    public static final String DELECTSELECTCOURSE = "index.php?g=Client&m=Task&a=removeCourse";
    //学生获取任务信息
    public static final String GETSTUTASKINFOLIST = "index.php?g=Client&m=Task&a=coursePaperList";
    //获取学生测试题列表
    public static final String GETSTUTASKQUESTIONLIST = "index.php?g=Client&m=Question&a=PaperQuestionList";
    // 获取班级列表
    public static final String GETCLASSLIST = "index.php?g=Client&m=Class&a=myClass";
    // 上传图片
    public static final String POSTCOMMENT_IMG = "index.php?g=Client&m=Upload&a=uploadImg";
}
