/*
 * Base class for a single remote call. A subclass constructor fills urlBuilder, and each subclass
 * supplies the validator that converts the response. execute builds the request and runs it
 * through the pooled client manager.
 */
package com.lorlatra.cred.api;

import com.lorlatra.commons.ClientException;
import com.lorlatra.commons.DBTClientManager;
import com.lorlatra.cred.Validator;

/**
 * API 抽象类 req 构建 , 设定各种回调
 */
public abstract class API<T> {
    public static final String PARAM_SESSION_KEY = "sid";
    public static final String PARAM_ROLE_ID = "rid";
    public static final String PARAM_ROLENAME = "roleName";
    public static final String PARAM_RAW_PRIVILEGE = "rawPrivilege";
    public static final String PARAM_ACTIONS = "actions";
    public static final String PARAM_PATH = "path";
    public static final String PARAM_LOG_ID = "logid";
    public static final String PARAM_USERNAME = "username";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_PHONE = "phone";

    /** url构造器 **/
    protected DBTURLBuilder urlBuilder;

    /**
     * 负责将响应转换为Java类型
     */
    public abstract Validator<T> getValidator();

    public abstract String getActions();

    public abstract boolean isMethodGet();

    /**
     * API业务执行指令
     */
    public T execute() throws ClientException {
        // Unchecked cast: the manager returns Object, and the type is correct only because
        // getValidator returns a Validator<T>.
        return (T) DBTClientManager.execute(urlBuilder.genRequest(), getValidator());
    }
}
