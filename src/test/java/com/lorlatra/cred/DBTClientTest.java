/*
 * Checks that DBTClient.init sets both static service URLs from a properties file, and resets both
 * to the localhost defaults when given empty Properties or an empty file name.
 */
package com.lorlatra.cred;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class DBTClientTest {

    @Test
    public void initReadsPropsFileAndFallsBackToDefaults() {
        DBTClient.init("test.props");
        assertEquals("http://pojos.test:1", DBTClient.DBT_POJOS_URL);
        assertEquals("http://spider.test:2", DBTClient.DBT_SPIDER_URL);

        DBTClient.init(new Properties());
        assertEquals("http://localhost:9000", DBTClient.DBT_POJOS_URL);
        assertEquals("http://localhost:9004", DBTClient.DBT_SPIDER_URL);

        // The file is loaded again first, so the next asserts prove that the empty name resets the
        // URLs and does not just leave them as they were.
        DBTClient.init("test.props");
        DBTClient.init("");
        assertEquals("http://localhost:9000", DBTClient.DBT_POJOS_URL);
        assertEquals("http://localhost:9004", DBTClient.DBT_SPIDER_URL);
    }
}
