/*
 * Declares the HTTP endpoints the basic module calls through Retrofit, each returning an RxJava
 * Observable of the parsed response. Most endpoints POST a caller-built map of form fields;
 * getGradleInfo and getCaptcha are GETs, and uploadFile and messageNum send multipart parts
 * instead. All paths are relative to the base URL except getSmSCodeUrl, whose leading slash makes
 * Retrofit resolve it against the host root, dropping any path from the base URL. Responses are
 * parsed into Result or BaseBean wrappers, some without a payload type, while getQualityCourse
 * parses straight into QualityCourseBean. Proxies of this interface come from
 * BasicsApiEngine.getApiService.
 */
package ly.khxxpt.com.module_basic.api;

import com.wb.baselib.bean.Result;

import java.util.Map;

import ly.khxxpt.com.module_basic.bean.BaseBean;
import ly.khxxpt.com.module_basic.bean.ClassDetail;
import ly.khxxpt.com.module_basic.bean.ClassDetailBean;
import ly.khxxpt.com.module_basic.bean.CourseListBean;
import ly.khxxpt.com.module_basic.bean.FeedbackBean;
import ly.khxxpt.com.module_basic.bean.GradeData;
import ly.khxxpt.com.module_basic.bean.IndexBean;
import ly.khxxpt.com.module_basic.bean.LoginBean;
import ly.khxxpt.com.module_basic.bean.LoginOtherBean;
import ly.khxxpt.com.module_basic.bean.MessageNumBean;
import ly.khxxpt.com.module_basic.bean.MyAttentionBean;
import ly.khxxpt.com.module_basic.bean.MyCourseData;
import ly.khxxpt.com.module_basic.bean.MyselfClassesData;
import ly.khxxpt.com.module_basic.bean.NewMessageListBean;
import ly.khxxpt.com.module_basic.bean.PayBean;
import ly.khxxpt.com.module_basic.bean.QualityCourseBean;
import ly.khxxpt.com.module_basic.bean.RechergeBean;
import ly.khxxpt.com.module_basic.bean.RegistBean;
import ly.khxxpt.com.module_basic.bean.SaveCourseBean;
import ly.khxxpt.com.module_basic.bean.SaveTestBean;
import ly.khxxpt.com.module_basic.bean.StudentGradeData;
import ly.khxxpt.com.module_basic.bean.SubBannerBean;
import ly.khxxpt.com.module_basic.bean.SubjectData;
import ly.khxxpt.com.module_basic.bean.TeacherCourseBean;
import ly.khxxpt.com.module_basic.bean.TeacherEarningBean;
import ly.khxxpt.com.module_basic.bean.TeacherIncomeBean;
import ly.khxxpt.com.module_basic.bean.UserBean;
import ly.khxxpt.com.module_basic.bean.UserInfoBean;
import ly.khxxpt.com.module_basic.bean.WxBean;
import ly.khxxpt.com.module_basic.bean.ZfbBean;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Every path carries g, m and a query parameters that pick the server group, module and action.
 * Retrofit keeps that query string from the relative URL and puts the field map into the request
 * body. With Retrofit's RxJava adapter, a request is sent only when the returned Observable is
 * subscribed to. getClassStAndTeList and teacherClassList post to the same classUserList action
 * and both parse into ClassDetailBean. The field names each action expects are set by the callers
 * and the server, not by this interface.
 */
public interface BasicsApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=login&a=login")
    Observable<BaseBean<LoginBean>> loginUser(@FieldMap Map<String, String> params);

    /**
     * 登录（验证码校验）
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Login&a=checkCode")
    Observable<Result> CheckCode(@FieldMap Map<String, String> params);

    /**
     * 完成注册
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Register&a=regUser")
    Observable<BaseBean<RegistBean>> registUser(@FieldMap Map<String, String> params);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=backPwd")
    Observable<Result> forgetPwd(@FieldMap Map<String, String> params);

    /**
     * 学科列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=xuekeList")
    Observable<BaseBean<SubjectData>> loadSubjectList(@FieldMap Map<String, String> params);

    /**
     * 获取年级列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=nianjiList")
    Observable<BaseBean<GradeData>> loadGradeList(@FieldMap Map<String, String> params);

    /**
     * 获取年级列表
     */
    @GET("index.php?g=Client&m=Register&a=getAppNianJiList")
    Observable<Result<StudentGradeData>> getGradleInfo();

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Register&a=getSmsCode")
    Observable<Result> GetCode(@FieldMap Map<String, String> params);

    /**
     * 获取图形验证码
     */
    @GET("index.php?g=Adminzby&m=Public&a=verify")
    Observable<BaseBean<Object>> getCaptcha(@Query("d") String d);

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("/index.php?g=Client&m=Register&a=getSmsCode")
    Observable<BaseBean> getSmSCodeUrl(@FieldMap Map<String, String> params);

    /**
     * 查看已加入的班级列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=myClass")
    Observable<Result<MyselfClassesData>> loadMyJoinClasses(@FieldMap Map<String, String> params);

    /**
     * 获取班级学生老师
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=classUserList")
    Observable<Result<ClassDetailBean>> getClassStAndTeList(@FieldMap Map<String, String> params);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=changeNickname")
    Observable<BaseBean> updateNickUrl(@FieldMap Map<String, String> params);

    /**
     * 更换手机号
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=User&a=changPhone")
    Observable<BaseBean> updatePhoneUrl(@FieldMap Map<String, String> params);

    /**
     * 更换密码
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=changePassword")
    Observable<BaseBean> updatePswUrl(@FieldMap Map<String, String> params);

    /**
     * 班级详情
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=classDetail")
    Observable<BaseBean<ClassDetail>> joinClasseDetail(@FieldMap Map<String, String> params);

    /**
     * 获取收藏课程列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Collect&a=courseList")
    Observable<Result<SaveCourseBean>> getSaveCourseList(@FieldMap Map<String, String> params);

    /**
     * 获取学校banner轮播图的接口
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=index&a=getAllBannerList")
    Observable<Result<SubBannerBean>> getSchool(@FieldMap Map<String, String> params);

    /**
     * 获取收藏试题列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=collectQuestionList")
    Observable<Result<SaveTestBean>> getSaveTestList(@FieldMap Map<String, String> params);

    /**
     * 收藏试题
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Question&a=collectQuestion")
    Observable<Result> collecttest(@FieldMap Map<String, String> params);

    /**
     * 完成认证
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Teacher&a=teacherCeitify")
    Observable<BaseBean> certificate(@FieldMap Map<String, String> params);

    /**
     * 取消收藏课程
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Collect&a=delCourse")
    Observable<Result> CancelSaveCourse(@FieldMap Map<String, String> params);

    /**
     * 充值
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=recherge")
    Observable<Result<RechergeBean>> Recherge(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取分院列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=getFenyuanCourseList")
    Observable<Result<CourseListBean>> getFenYuanList(@FieldMap Map<String, String> params);

    /**
     * 获取优质的课程接口
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Index&a=getBoutiqueCourse")
    Observable<QualityCourseBean> getQualityCourse(@FieldMap Map<String, String> params);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Attention&a=teacherList")
    Observable<Result<MyAttentionBean>> myAttention(@FieldMap Map<String, String> params);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("index.php?g=client&m=pay&a=appAliPay")
    Observable<Result<ZfbBean>> ZfbPay(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's form fields to the pay module's PayMobile action and emits a Result
     * carrying a PayBean. The neighbouring ZfbPay and WxPay methods use the separate appAliPay and
     * appWxPay actions and return ZfbBean and WxBean instead.
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=pay&a=PayMobile")
    Observable<Result<PayBean>> Pay(@FieldMap Map<String, String> params);

    /**
     * 微信支付
     */
    @FormUrlEncoded
    @POST("index.php?g=client&m=pay&a=appWxPay")
    Observable<Result<WxBean>> WxPay(
            @FieldMap Map<String, String> params
    );

    /**
     * 首页列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Index&a=indexList")
    Observable<Result<IndexBean>> getIndex(@FieldMap Map<String, String> params);

    /**
     * 我的课程
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=buyCourseList")
    Observable<Result<MyCourseData>> buyCourseList(@FieldMap Map<String, String> params);

    /**
     * 删除关注
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Attention&a=delTeacher")
    Observable<Result> delAttention(@FieldMap Map<String, String> params);

    /**
     * 修改性别
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=changeSex")
    Observable<Result> revisesex(@FieldMap Map<String, String> params);

    /**
     * 修改年级
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=changeNianJi")
    Observable<Result> reviseNanji(@FieldMap Map<String, String> params);

    /**
     * 个人中心
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=getUserInfo")
    Observable<Result<UserBean>> userinfo(@FieldMap Map<String, String> params);

    /**
     * 上传头像
     */
    @Multipart
    @POST("index.php?g=Client&m=Ucenter&a=uploadAvatarForWeb")
    Observable<Result<UserInfoBean>> uploadFile(@PartMap Map<String, RequestBody> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=sendOpinion")
    Observable<Result<FeedbackBean>> feedback(
            @FieldMap Map<String, String> params
    );

    /**
     * 老师收入统计
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=incomeList")
    Observable<Result<TeacherIncomeBean>> teahcerIncomeList(
            @FieldMap Map<String, String> params
    );

    /**
     * 老师直播课程列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Live&a=teacherLiveList")
    Observable<Result<TeacherCourseBean>> teahcerCourseList(
            @FieldMap Map<String, String> params
    );

    /**
     * 老师课程销售列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Course&a=teacherCourseSalesList")
    Observable<Result<TeacherEarningBean>> teahcerEarningList(
            @FieldMap Map<String, String> params
    );

    /**
     * 获取未读消息数量
     */
    @Multipart
    @POST("index.php?g=Client&m=Ucenter&a=newsCount")
    Observable<Result<MessageNumBean>> messageNum(
            @PartMap Map<String, String> params
    );

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=newsList")
    Observable<Result<NewMessageListBean>> getNewMessageList(@FieldMap Map<String, String> params);

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Ucenter&a=incomeAudit")
    Observable<Result> rechange(@FieldMap Map<String, String> params);


    /**
     * 获取老师班级列表
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Class&a=classUserList")
    Observable<Result<ClassDetailBean>> teacherClassList(@FieldMap Map<String, String> params);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("index.php?g=Client&m=Login&a=oauths")
    Observable<Result<LoginOtherBean>> LoginOther(@FieldMap Map<String, String> params);
}
