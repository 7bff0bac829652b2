/*
 * Sends HTTP requests through pooled clients and turns each response into a result with a
 * Validator. execute borrows a DefaultHttpClient from the shared stack pool, and the pool's
 * factory creates a new client when none is idle. It runs the request and hands the response to
 * the validator. In its finally block it drains the response entity and then gives the client back
 * to the pool, whether the call succeeded or failed.
 */
package com.lorlatra.commons;

import com.lorlatra.cred.ReturnCode;
import com.lorlatra.cred.Validator;

import java.io.IOException;

import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.StackObjectPool;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 封装用于发送GET/POST请求的HttpClient<br>
 * 利用apache pool 实现 httpClient统一管理<br>
 *
 */
public class DBTClientManager {
    /**
     * Pool factory: makeObject is called whenever the pool holds no idle client, so each new
     * client is a fresh DefaultHttpClient.
     */
    static class HttpClientFactory extends BasePoolableObjectFactory<HttpClient> {
        @Override
        public HttpClient makeObject() throws Exception {
            return new DefaultHttpClient();
        }
    }

    private static final Logger log = LoggerFactory.getLogger(DBTClientManager.class);
    private static final String TAG = "CredClientManager";

    /**
     * Static pool shared by every caller of execute; clients that are returned stay on the stack
     * for reuse.
     */
    static ObjectPool<HttpClient> clientPool = new StackObjectPool<HttpClient>(new HttpClientFactory());

    /**
     * 执行请求
     */
    public static Object execute(HttpUriRequest req, Validator validator) throws ClientException {
        HttpClient client = null;
        HttpResponse resp = null;
        try {
            client = clientPool.borrowObject();
            resp = client.execute(req);

            return validator.validate(resp);
        } catch (Exception e) {
            // Exceptions whose class passes this isAssignableFrom check are rethrown as they are;
            // any other exception is logged and rethrown as a ClientException with SYSTEM_BUSY
            // (503).
            if (e.getClass().isAssignableFrom(ClientException.class)) {
                throw (ClientException) e;
            } else {
                log.warn(e.getMessage(), e);
                throw new ClientException(ReturnCode.SYSTEM_BUSY, e.getMessage());
            }
        } finally {
            if (resp != null) {
                try {
                    // The entity is drained before the client goes back to the pool, so a
                    // validator that did not read the body still leaves the connection free for
                    // the next borrower.
                    EntityUtils.consume(resp.getEntity());
                } catch (IOException e) {
                    log.warn(e.getMessage(), e);
                }
            }

            returnObjectSalely(client);
        }
    }

    public static final void returnObjectSalely(HttpClient client) {
        // client is still null when borrowObject threw, so there is nothing to return.
        if (client == null) {
            return;
        }

        try {
            clientPool.returnObject(client);
        } catch (Exception e) {
            log.warn(e.getMessage(), e);
        }
    }
}
