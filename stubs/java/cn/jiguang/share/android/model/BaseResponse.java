// Stand-in for JShare (not served by the registry): base type of the data an AuthListener receives.
package cn.jiguang.share.android.model;

public class BaseResponse {
}
