/*
 * Defines the integer status codes that validators compare with the HTTP status code of a
 * response. 200 to 503 match the standard HTTP meanings. 599 marks a false answer for
 * BooleanValidator and 561 an invalid session for SessionValidator.
 */
package com.lorlatra.cred;

public class ReturnCode {
    /** 通用的Code */
    public static final int OK = 200;
    public static final int FALSE = 599;
    public static final int WRONG_INPUT = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FAIL = 404;
    public static final int DENY = 405;
    public static final int INNER_ERROR = 500;
    public static final int SYSTEM_BUSY = 503;

    /**
     * PHONE_CODE_EXPIRED and CODE_EXPIRED are both 554, so a comparison cannot tell them apart;
     * the same holds for the pairs at 560 and at 562.
     */
    public static final int PHONE_CODE_EXPIRED = 554;
    public static final int PHONE_CODE_INVALID = 560;
    public static final int SMS_USER_TOO_FREQ = 926;
    public static final int SMS_USER_DAILY_EXCEED = 928;

    public static final int PHONE_NUMBER_INVALID = 562;
    public static final int PHONE_MAX_QUERY_EXCEED = 10800;

    public static final int NAME_TOO_SHORT = 552;
    public static final int NAME_TOO_LONG = 553;
    public static final int CODE_EXPIRED = 554;
    public static final int NAME_EXISTS = 557;
    public static final int INVALID_NAME = 558;

    public static final int INVALID_CODE = 560;
    public static final int INVALID_EMAIL = 563;
    public static final int INVALID_PASSWORD = 559;
    public static final int INCORRECT_PASSWORD = 565;

    public static final int NO_USER = 566;
    public static final int PASSWORD_TRY_TIME_EXCEED = 567;

    public static final int INVALID_SESSION = 561;

    public static final int INVALID_PHONE = 562;

    public static final int MISSING_PARAMETER = 8778;
    public static final int INVALID_PRIVILEGE = 583;
}
