package com.wb.baselib.api.exception;

/**
 * Codes 1000 to 1003 are local classifications set by ApiErrorHelper, not server statuses.
 */
public interface ApiErrorCode {

    /* 调用服务器 */
    int SUCCUSE_CLIENT = 200;//服务器正常调用

    int ERROR_CLIENT_AUTHORIZED =0;//服务器未授权

    int UNKNOWN = 1000;//未知错误
    int PARSE_ERROR = 1001;//解析错误
    int NETWORD_ERROR = 1002;//网络错误
    int HTTP_ERROR = 1003;//协议错误


}
