/*
 * Builds a GET or POST request from a base URL and URL-encoded name/value pairs. For GET,
 * parameters are added to the URL query. For POST, they go into a form body that genRequest sends
 * as an entity. The sid constructor places sid (and optionally logid) in the URL without encoding
 * them, and it logs the URL with the sid value masked.
 */
package com.lorlatra.cred.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBTURLBuilder {

    private static final Logger log = LoggerFactory.getLogger(DBTURLBuilder.class);
    public static final String MIME_TYPE = "application/x-www-form-urlencoded;";
    private static final String TAG = "CredURLBuilder";

    private StringBuilder urlBuilder;
    private StringBuilder body;
    private boolean isMethodGet;

    public DBTURLBuilder(String url, String actions, String sid) {
        // Builds a GET request with sid and no logid.
        this(url, actions, sid, null, true);
    }

    public static String encode(String part) {
        try {
            // Form encoding in UTF-8; for example "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(part, "utf-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates the body buffer only for POST, and urlBuilder stays null here; calling appendParam
     * or genRequest on an object made only by this constructor throws, since both use urlBuilder
     * or body without a null check.
     */
    public DBTURLBuilder(boolean isMethodGet) {
        this.isMethodGet = isMethodGet;
        if (!isMethodGet) {
            body = new StringBuilder();
        }
    }

    public DBTURLBuilder(String host, String actions, boolean isMethodGet) {
        this(isMethodGet);
        urlBuilder = new StringBuilder(host + actions);
    }

    /**
     * 构造带sid（及可选logid）参数的url
     */
    public DBTURLBuilder(String host, String actions, String sid, String logid,
            boolean isMethodGet) {
        this(isMethodGet);
        // An empty or null sid is rejected before any URL is built.
        if (StringUtils.isEmpty(sid))
            throw new RuntimeException("Empty Param: sid");

        String url;
        if (StringUtils.isEmpty(logid))
            url = String.format("%s%s?sid=%s", host, actions, sid);
        else
            url = String.format("%s%s?sid=%s&logid=%s", host, actions, sid, logid);

        urlBuilder = new StringBuilder(url);
        log.info("[URL]" + url.replaceAll("sid=[^&]*", "sid=***"));
    }


    /**
     * 根据是GET还是POST添加参数
     */
    public void appendParam(String name, String value) {
        StringBuilder sb;
        if (isMethodGet)
            sb = urlBuilder;
        else
            sb = body;

        if (sb.length() > 0) {
            if (isMethodGet) {
                sb.append(urlBuilder.indexOf("?") > 0 ? '&' : '?');
            } else {
                // The POST body gets a separator only after its first pair, giving "x=1&y=2".
                sb.append('&');
            }
        }

        sb.append(encode(name));
        sb.append('=');
        sb.append(encode(value));
    }

    public void appendParam(String name, Object value) {
        // value must not be null, because toString is called on it.
        appendParam(name, value.toString());
    }

    public HttpUriRequest genRequest() {
        if (isMethodGet) {
            return new HttpGet(urlBuilder.toString());
        } else {
            HttpPost req = new HttpPost(urlBuilder.toString());
            try {
                // The form body is sent with the content type from MIME_TYPE and UTF-8 encoding;
                // if the encoding is rejected, the warning is logged and the POST is returned with
                // no entity.
                req.setEntity(new StringEntity(body.toString(), MIME_TYPE, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                log.warn(e.getMessage());
            }
            log.info("[URL]" + String.valueOf(req.getURI()).replaceAll("sid=[^&]*", "sid=***"));
            return req;
        }
    }
}
