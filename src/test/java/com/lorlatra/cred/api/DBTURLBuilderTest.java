/*
 * Checks how DBTURLBuilder turns a base URL, a path and appended parameters into a request. With
 * the GET flag the parameters go into the query. Otherwise they go into a form-encoded POST body.
 * The session constructors put sid, and logid when given, ahead of the other parameters in the
 * query.
 */
package com.lorlatra.cred.api;

import static org.junit.Assert.assertEquals;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

public class DBTURLBuilderTest {

    @Test
    public void getParamsJoinTheQueryEncoded() {
        DBTURLBuilder builder = new DBTURLBuilder("http://h", "/find", true);
        builder.appendParam("q", "a b");
        builder.appendParam("name", "é");
        HttpUriRequest req = builder.genRequest();
        assertEquals("GET", req.getMethod());
        // The space becomes + and the non-ASCII character is percent-encoded as UTF-8 bytes.
        assertEquals("http://h/find?q=a+b&name=%C3%A9", req.getURI().toString());
    }

    @Test
    public void postParamsGoToTheFormBody() throws Exception {
        DBTURLBuilder builder = new DBTURLBuilder("http://h", "/login", false);
        builder.appendParam("username", "alice");
        builder.appendParam("password", "s&cret");
        HttpUriRequest req = builder.genRequest();
        assertEquals("http://h/login", req.getURI().toString());
        // The & in the value is escaped as %26, so it cannot split the form fields.
        assertEquals("username=alice&password=s%26cret", EntityUtils.toString(((HttpPost) req).getEntity()));
    }

    @Test
    public void sessionUrlCarriesSidAndLogid() {
        assertEquals("http://h/a?sid=s1&logid=l1",
                new DBTURLBuilder("http://h", "/a", "s1", "l1", true).genRequest().getURI().toString());

        DBTURLBuilder builder = new DBTURLBuilder("http://h", "/a", "s1");
        // An int value is written as its decimal text.
        builder.appendParam("rid", 7);
        assertEquals("http://h/a?sid=s1&rid=7", builder.genRequest().getURI().toString());
    }

    /**
     * An empty sid is refused by the constructor with a RuntimeException.
     */
    @Test(expected = RuntimeException.class)
    public void emptySidIsRefused() {
        new DBTURLBuilder("http://h", "/a", "");
    }
}
