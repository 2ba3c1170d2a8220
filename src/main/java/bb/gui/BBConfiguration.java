/*
 * Loads the bundled properties resource once, on first use and under the class lock, and serves
 * the application name and image folder from it. loadOutsideProperties reads any other properties
 * file by path, afresh on each call.
 */
package bb.gui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The client's build settings, read from the resource /bb/gui/conf/bb.properties (APP_NAME, the
 * application name; IMAGE_URL_PREFIX, the folder of the images), and the reading of the settings files beside
 * the client.
 */
public class BBConfiguration {

    private static final String RESOURCE = "/bb/gui/conf/bb.properties";

    /**
     * Null until the first getProperties call; after that it is always the same object, even if
     * loading failed partway.
     */
    private static Properties properties = null;

    private BBConfiguration() {
    }

    /**
     * The settings of the resource; empty when the resource is missing.
     */
    public static synchronized Properties getProperties() {
        if (properties == null) {
            properties = new Properties();
            InputStream in = BBConfiguration.class.getResourceAsStream(RESOURCE);
            if (in != null) {
                try {
                    // A read error is printed and whatever was read so far is kept; the stream is
                    // closed either way.
                    properties.load(in);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return properties;
    }

    /**
     * The application name shown beside the version in the login window, or null when not set.
     */
    public static String getAppName() {
        return getProperties().getProperty("APP_NAME");
    }

    /**
     * The resource folder of the images that exist once per language (login button, logo, splash);
     * /free/images/ when not set.
     */
    public static String getImageURLPrefix() {
        // The default applies only when the key is absent, not when it is present but empty.
        return getProperties().getProperty("IMAGE_URL_PREFIX", "/free/images/");
    }

    /**
     * A properties file outside the client; never null, empty when the file is missing or cannot
     * be read.
     */
    public static Properties loadOutsideProperties(String filePath) {
        Properties p = new Properties();
        File file = new File(filePath);
        // isFile is false both for a missing path and for a folder, so each gives empty settings
        // without an exception.
        if (file.isFile()) {
            try {
                FileInputStream in = new FileInputStream(file);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return p;
    }
}
