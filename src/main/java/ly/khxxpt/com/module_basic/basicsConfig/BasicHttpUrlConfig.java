/*
 * Relative endpoint paths for the server, each one the same index.php script picked out by three
 * query values g, m and a. The strings hold no host, so a caller has to join them to a base
 * address before a request can be made. All but one start without a slash; GetSmsCodeUrl starts
 * with "/" and otherwise has the same query as GetCode, so the two may join to a base differently.
 * Case is kept as written: ZfbPay and WxPay pass g=client and m=pay, while most others pass
 * g=Client.
 */
package ly.khxxpt.com.module_basic.basicsConfig;

/**
 * Interface fields are implicitly public static final, so each path is a compile-time constant
 * read as BasicHttpUrlConfig.Name without an instance. Nothing here checks that a path exists on
 * the server, and names vary freely in case and style (LoginUrl, FENYUANLIST, userinfo), so an
 * entry must be referenced by its exact spelling.
 */
public interface BasicHttpUrlConfig {

    // 登录
    String LoginUrl = "index.php?g=Client&m=login&a=login";
    // 个人中心数量
    String MessageNum = "index.php?g=Client&m=Ucenter&a=newsCount";
    // 访问图片验证码
    String GET_CAPTCHA = "index.php?g=Adminzby&m=Public&a=verify";
    // 访问重置密码的验证码
    String CheckCode="index.php?g=Client&m=Login&a=checkCode";
    //省赛市赛列表
    String FENYUANLIST="index.php?g=Client&m=Course&a=getFenyuanCourseList";
    // 注册
    String RegistUrl ="index.php?g=Client&m=Register&a=regUser";
    //获取消息列表
    String NEWMESSAGELIST="index.php?g=Client&m=Ucenter&a=newsList";
    // 获取验证码
    String GetCode = "index.php?g=Client&m=Register&a=getSmsCode";
    // 更新密码
    String UpdatePwdUrl = "index.php?g=Client&m=Ucenter&a=changePassword";
    // 个人信息
    String userinfo = "index.php?g=Client&m=Ucenter&a=getUserInfo";
    // 课程收藏列表
    String SAVECOURSELIST="index.php?g=Client&m=Collect&a=courseList";
    //课堂详情
    String JoinClasseDetail="index.php?g=Client&m=Class&a=classDetail";
    // 测试收藏列表
    String SAVETESTLIST="index.php?g=Client&m=Question&a=collectQuestionList";
    //课堂学生和老师详情
    String CLASSSTUANDTEACHLIST="index.php?g=Client&m=Class&a=classUserList";
    // 首页列表
    String INDEXLIST="index.php?g=Client&m=Index&a=indexList";
    // 取消课程收藏
    String CANCELSAVECOURSE="index.php?g=Client&m=Collect&a=delCourse";
    // 年级列表
    String LoadGradeList="index.php?g=Client&m=Course&a=nianjiList";
    //获取首页banner
    String GETSCHOOL="index.php?g=Client&m=index&a=getAllBannerList";
    // 忘记密码
    String forgetPwd = "index.php?g=Client&m=Ucenter&a=backPwd";
    // 获取第三方登录信息
    String LoginOther = "index.php?g=Client&m=Login&a=oauths";
    // 更新昵称
    String UpdateNickUrl = "index.php?g=Client&m=Ucenter&a=changeNickname";
    // 修改手机号
    String UpdatePhoneUrl = "index.php?g=Client&m=User&a=changPhone";
    // 提交用户反馈
    String feedback = "index.php?g=Client&m=Ucenter&a=sendOpinion";
    // 学科列表
    String LoadSubjectList = "index.php?g=Client&m=Course&a=xuekeList";
    //支付宝支付请求
    String ZfbPay = "index.php?g=client&m=pay&a=appAliPay";
    // 修改年级
    String revisenanji = "index.php?g=Client&m=Ucenter&a=changeNianJi";
    //年级信息
    String  GradleInfo ="index.php?g=Client&m=Register&a=getAppNianJiList";
    // 首页精品课程
    String QUALITY_COURSE = "index.php?g=Client&m=Index&a=getBoutiqueCourse";
    // 修改性别
    String revisesex = "index.php?g=Client&m=Ucenter&a=changeSex";
    //充值请求
    String Recherge = "index.php?g=Client&m=Course&a=recherge";
    //已购课程列表
    String BuyCourseList="index.php?g=Client&m=Course&a=buyCourseList";
    //提现请求
    String rechange ="index.php?g=Client&m=Ucenter&a=incomeAudit";
    // 上传头像
    String POSTUSERUPAVA = "index.php?g=Client&m=Ucenter&a=uploadAvatarForWeb";
    //getSmsCode
    String GetSmsCodeUrl ="/index.php?g=Client&m=Register&a=getSmsCode";
    //认证老师
    String OnCertificate="index.php?g=Client&m=Teacher&a=teacherCeitify";
    //微信支付
    String WxPay = "index.php?g=client&m=pay&a=appWxPay";
    //支付请求
    String Pay = "index.php?g=Client&m=pay&a=PayMobile";
    //收藏题目
    String COLLECTTEST="index.php?g=Client&m=Question&a=collectQuestion";
    //取消关注老师
    String DelAttention="index.php?g=Client&m=Attention&a=delTeacher";
    //我的班级
    String  MyJoinClasses="index.php?g=Client&m=Class&a=myClass";
    //我的关注
    String  MyAttention="index.php?g=Client&m=Attention&a=teacherList";
    //获取老师直播课程
    String teahcerCourseList="index.php?g=Client&m=Live&a=teacherLiveList";
    //获取老师的课程销售列表
    String teahcerEarningList="index.php?g=Client&m=Course&a=teacherCourseSalesList";
    //老师的收入列表
    String teahcerIncomeList="index.php?g=Client&m=Ucenter&a=incomeList";

}
