/*
 * Holds the base URLs of the two platform services in static fields. The static block fills them
 * when the class loads by reading "default.props" through the system class loader. If reading the
 * file fails with an IOException, the error is logged and both fields stay null.
 */
package com.lorlatra.cred;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBTClient {
    private static final Logger log = LoggerFactory.getLogger(DBTClient.class);
    public static final String TAG = "DBTClient";

    // platform service
    public static String DBT_POJOS_URL;
    public static String DBT_SPIDER_URL;

    static {
        init("");
    }

    public static void init(String resource) {
        try {
            // An empty or null resource name falls back to "default.props".
            resource = StringUtils.isEmpty(resource) ? "default.props" : resource;
            URL url = ClassLoader.getSystemResource(resource);
            File file = new File(url.getFile());
            System.out.println("Find Prop File:" + file);

            Properties prop = new Properties();
            prop.load(new FileInputStream(file));
            init(prop);
        } catch (IOException e) {
            log.warn(e.getMessage(), e);
        }
    }

    public static void init(Properties props) {
        // A key that is missing from the properties gets the localhost default shown here.
        DBT_POJOS_URL = props.getProperty("url.dbt.pojos", "http://localhost:9000");
        DBT_SPIDER_URL = props.getProperty("url.dbt.spider", "http://localhost:9004");
    }
}
