/*
 * Int result codes: 0 is success, 1 is token expiry, and negative values are distinct failures.
 */
package com.zenralix.meetyou.support.rxnet;

public class ResponseCode {
    public static final int SUCCESS = 0;
    public static final int TOKEN_EXPIRE = 1;
    public static final int ERROR = -1;
    public static final int EXPIRE = -2;
    public static final int NO_PERMISSION = -3;
}
