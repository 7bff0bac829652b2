/*
 * Carries an integer status code with an optional message, so callers branch on getCode rather
 * than on message text.
 */
package com.lorlatra.commons;

/**
 * 请求失败时抛出, 带有服务端返回的状态码(见ReturnCode); 请求未得到响应时为ReturnCode.SYSTEM_BUSY
 */
public class ClientException extends Exception {
    private final int code;

    public ClientException(int code) {
        this(code, null);
    }

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
