/*
 * Unchecked exception that pairs a message with an int error code, which callers read through
 * getErrorCode to tell failure kinds apart. The class names codes 0 to 5, but the constructor
 * stores any int without checking it.
 */
package com.zenralix.meetyou.support.rxnet;

public class GetApiFailedException extends RuntimeException {
    // 未知错误
    public static final int CODE_UNKNOWN = 0;
    // 服务端状态错误
    public static final int CODE_SERVER_STATUS_ERROR = 1;
    // 返回解析失败
    public static final int CODE_RESPONSE_PARSE_FAILED = 2;
    // 返回验证失败
    public static final int CODE_RESPONSE_VERIFY_FAILED = 3;
    // api group不存在
    public static final int CODE_API_GROUP_NOT_FOUND = 4;
    // api name不存在
    public static final int CODE_API_NAME_NOT_FOUND = 5;

    private int mErrorCode;

    public GetApiFailedException(String description, int error) {
        super(description);
        mErrorCode = error;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
