/*
 * Fixed locales and two file paths, one under the user's home and one under the folder the client
 * was started from.
 */
package bb.gui;

import java.io.File;
import java.util.Locale;

/**
 * The client's fixed values: its default and Chinese locales and where it keeps its own files.
 */
public class ClientConst {

    public static final Locale DEFAULT_LOCALE = Locale.US;

    public static final Locale CHINESE_LOCALE = Locale.SIMPLIFIED_CHINESE;

    private ClientConst() {
    }

    /**
     * The folder of the client's settings in the user's home, made when first asked for.
     */
    public static String getClientHome() {
        // For example, a home of "/home/u" gives "/home/u/.bbclient".
        File dir = new File(System.getProperty("user.home"), ".bbclient");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path is returned whether or not mkdirs succeeded.
        return dir.getPath();
    }

    /**
     * The file an automatic login reads its server, company, user and password from:
     * config/login.properties under the folder the client runs in, beside config/port_list.properties.
     */
    public static String getLoginMessPropertyFile() {
        // Built from user.dir, the folder the JVM started in, not from the client home, so
        // starting the client from another folder changes which file is read.
        return System.getProperty("user.dir") + File.separatorChar + "config" + File.separatorChar + "login.properties";
    }
}
