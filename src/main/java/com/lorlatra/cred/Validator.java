/*
 * Turns an HTTP response into a typed result, or throws a ClientException carrying the status
 * code. The base validate is a status gate: it accepts 200, 301 and 302 and returns null. Most of
 * the static instances call it first and then read the body as a string, as JSON, as a User or as
 * a cookie. BooleanValidator and SessionValidator map two status codes to true and false, and
 * VoidValidator does no status check at all. consumeContent and getEntityString are the two ways a
 * validator deals with the body: one drains it, the other reads it as text.
 */
package com.lorlatra.cred;

import com.lorlatra.commons.ClientException;
import com.lorlatra.cred.pojo.User;
import com.lorlatra.cred.utils.JsonUtil;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Validator<T> {

    private static final Logger log = LoggerFactory.getLogger(Validator.class);
    private static final String TAG = "Validator";

    /**
     * 校验请求是否成功
     */
    public T validate(HttpResponse resp) throws ClientException {
        int code = resp.getStatusLine().getStatusCode();
        // Any status other than 200, 301 or 302 is thrown with the raw code, for example a 404
        // becomes ClientException(404, ...).
        switch (code) {
        case ReturnCode.OK:
        case org.apache.http.HttpStatus.SC_MOVED_PERMANENTLY:
        case org.apache.http.HttpStatus.SC_MOVED_TEMPORARILY:
            return null;
        default:
            throw new ClientException(code, "Unknow Status Code");
        }
    }

    /**
     * Drains the entity so the connection can be reused; a null response or entity is a no-op, and
     * IOException is only printed.
     */
    public final static void consumeContent(HttpResponse resp) {
        if (resp == null) {
            return;
        }

        HttpEntity entity = resp.getEntity();
        if (entity == null) {
            return;
        }

        try {
            EntityUtils.consume(resp.getEntity());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for a null response, a null entity, or a read that fails with an IOException, so
     * callers never get null.
     */
    public final static String getEntityString(HttpResponse resp) {
        if (resp == null) {
            return "";
        }

        HttpEntity entity = resp.getEntity();
        if (entity == null) {
            return "";
        }

        String content = "";
        try {
            content = EntityUtils.toString(entity);
        } catch (IOException e) {
            log.error(e.getMessage());
        }
        return content;
    }

    public static final Validator<Boolean> BooleanValidator = new Validator<Boolean>() {
        public Boolean validate(HttpResponse resp) throws ClientException {
            int code = resp.getStatusLine().getStatusCode();
            switch (code) {
            case ReturnCode.OK:
                consumeContent(resp);
                return Boolean.TRUE;
            case ReturnCode.FALSE:
                consumeContent(resp);
                return Boolean.FALSE;
            default:
                // On an unexpected status the response body text becomes the exception message.
                throw new ClientException(code, getEntityString(resp));
            }
        }
    };

    /**
     * Same as BooleanValidator, except that 561 (INVALID_SESSION) rather than 599 maps to FALSE.
     */
    public static final Validator<Boolean> SessionValidator = new Validator<Boolean>() {
        public Boolean validate(HttpResponse resp) throws ClientException {
            int code = resp.getStatusLine().getStatusCode();
            switch (code) {
            case ReturnCode.OK:
                consumeContent(resp);
                return Boolean.TRUE;
            case ReturnCode.INVALID_SESSION:
                consumeContent(resp);
                return Boolean.FALSE;
            default:
                throw new ClientException(code, getEntityString(resp));
            }
        }
    };

    public static final Validator<JsonNode> JsonNodeValidator = new Validator<JsonNode>() {
        public JsonNode validate(HttpResponse resp) throws ClientException {
            super.validate(resp);
            return JsonUtil.readJsonResult(resp);
        }
    };

    public static final Validator<String> StringValidator = new Validator<String>() {
        public String validate(HttpResponse resp) throws ClientException {
            super.validate(resp);
            return getEntityString(resp);
        }
    };

    public static final Validator<String> CookieSessionValidator = new Validator<String>() {
        public String validate(HttpResponse resp) throws ClientException {
            super.validate(resp);

            // Headers are read before the body is drained; draining does not affect headers.
            Header[] headers = resp.getHeaders("Set-Cookie");
            consumeContent(resp);

            String sid = null;
            // If several Set-Cookie headers start with "sid", the last one wins.
            for (Header header : headers) {
                final String value = header.getValue();
                if (StringUtils.startsWith(value, "sid")) {
                    // cookie may carry no attributes, i.e. no ';'
                    int end = value.indexOf(";");
                    // Strips the four characters of "sid=". For example, "sid=abc; Path=/" has ';'
                    // at index 7, giving substring(4, 7) = "abc". A bare "sid=abc" yields "abc"
                    // too.
                    sid = end < 0 ? value.substring("sid=".length())
                            : value.substring("sid=".length(), end);
                }
            }

            // When no sid cookie is found, or its value is empty, the call fails with WRONG_INPUT
            // (400).
            if (StringUtils.isEmpty(sid))
                throw new ClientException(ReturnCode.WRONG_INPUT);
            return sid;
        }
    };

    public static final Validator<User> UserValidtator = new Validator<User>() {
        public User validate(HttpResponse resp) throws ClientException {
            // Uses JsonNodeValidator, so the 200/301/302 status gate still applies before the JSON
            // is mapped to User.
            JsonNode node = JsonNodeValidator.validate(resp);
            return JsonUtil.toObject(node, User.class);
        }
    };

    public static final Validator<Void> VoidValidator = new Validator<Void>() {
        // Ignores the status code entirely; any response, even an error one, yields null once it
        // has been drained.
        public Void validate(HttpResponse resp) {
            consumeContent(resp);
            return null;
        }
    };

    public static final Validator<Long> LongValidator = new Validator<Long>() {
        public Long validate(HttpResponse resp) throws ClientException {
            try {
                // Status errors still throw through StringValidator. A body that is not a number,
                // for example "" or "abc", gives 0 instead.
                return Long.valueOf(Validator.StringValidator.validate(resp));
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    };
}
