/*
 * Feeds hand-built HttpResponse objects to each Validator and checks what it returns or throws. A
 * 200 gives the mapped value. Other codes either give false (ReturnCode.FALSE, INVALID_SESSION) or
 * raise a ClientException that carries the status and has the body as its message. The helpers
 * build responses with any number of Set-Cookie headers and capture the exception a validator must
 * throw.
 */
package com.lorlatra.cred;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lorlatra.commons.ClientException;
import com.lorlatra.cred.pojo.User;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;

public class ValidatorTest {

    /**
     * The reason phrase is null, and each cookie string becomes its own Set-Cookie header, kept in
     * the order given.
     */
    private static HttpResponse response(int code, String body, String... cookies) throws Exception {
        HttpResponse resp = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, null);
        resp.setEntity(new StringEntity(body, "UTF-8"));
        for (String cookie : cookies) {
            resp.addHeader("Set-Cookie", cookie);
        }
        return resp;
    }

    private static ClientException failure(Validator<?> validator, HttpResponse resp) {
        try {
            validator.validate(resp);
        } catch (ClientException e) {
            return e;
        }
        // Reached only when validate returned normally; fail throws, so the null below is never
        // returned.
        fail("no ClientException");
        return null;
    }

    @Test
    public void userIsMappedFromJsonBody() throws Exception {
        User user = Validator.UserValidtator.validate(
                response(200, "{\"username\":\"alice\",\"email\":\"a@b.c\",\"phone\":\"123\",\"age\":3}"));
        assertEquals("alice", user.getUsername());
        assertEquals("a@b.c", user.getEmail());
        assertEquals("123", user.getPhone());
        // A body that is not JSON gives null rather than an exception.
        assertNull(Validator.UserValidtator.validate(response(200, "not json")));
    }

    @Test
    public void booleanAndSessionFollowTheStatusCode() throws Exception {
        assertTrue(Validator.BooleanValidator.validate(response(200, "")));
        assertFalse(Validator.BooleanValidator.validate(response(ReturnCode.FALSE, "")));
        assertFalse(Validator.SessionValidator.validate(response(ReturnCode.INVALID_SESSION, "")));
        ClientException e = failure(Validator.BooleanValidator, response(ReturnCode.NO_USER, "no such user"));
        assertEquals(ReturnCode.NO_USER, e.getCode());
        assertEquals("no such user", e.getMessage());
    }

    @Test
    public void cookieSessionTakesTheSidCookie() throws Exception {
        // The sid cookie is picked out from several headers, and its value ends at the first
        // semicolon, dropping the attributes.
        assertEquals("abc", Validator.CookieSessionValidator.validate(
                response(200, "", "lang=en; Path=/", "sid=abc; Path=/; HttpOnly")));
        assertEquals("xyz", Validator.CookieSessionValidator.validate(response(200, "", "sid=xyz")));
        // A 200 with no sid cookie fails with WRONG_INPUT, while a 401 fails with UNAUTHORIZED
        // even though a sid cookie is present.
        assertEquals(ReturnCode.WRONG_INPUT,
                failure(Validator.CookieSessionValidator, response(200, "", "lang=en")).getCode());
        assertEquals(ReturnCode.UNAUTHORIZED,
                failure(Validator.CookieSessionValidator, response(401, "", "sid=abc")).getCode());
    }

    @Test
    public void longOfNoNumberIsZero() throws Exception {
        assertEquals(Long.valueOf(42), Validator.LongValidator.validate(response(200, "42")));
        // Non-numeric text yields 0 instead of throwing.
        assertEquals(Long.valueOf(0), Validator.LongValidator.validate(response(200, "many")));
    }
}
