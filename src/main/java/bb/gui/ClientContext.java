/*
 * Holds the session in static fields shared by the whole client, starting as localhost, port 2025,
 * empty company, user and password, and US English. The setters replace values as given, with no
 * checks.
 */
package bb.gui;

import java.util.Locale;

/**
 * What the client knows of its session: the server and port it talks to, the company database and
 * user it logged in as, and the language it shows. The login window fills it in.
 */
public class ClientContext {

    private static String host = "localhost";
    private static String port = "2025";
    private static String company = "";
    private static String userName = "";
    private static String password = "";
    private static Locale locale = ClientConst.DEFAULT_LOCALE;

    private ClientContext() {
    }

    /**
     * Named getServer, but it reads the host that setHost writes.
     */
    public static String getServer() {
        return host;
    }

    public static void setHost(String host) {
        ClientContext.host = host;
    }

    public static String getPort() {
        return port;
    }

    public static void setPort(String port) {
        ClientContext.port = port;
    }

    public static String getCompany() {
        return company;
    }

    public static void setCompany(String company) {
        ClientContext.company = company;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        ClientContext.userName = userName;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        ClientContext.password = password;
    }

    public static Locale getLocale() {
        return locale;
    }

    /**
     * A null locale keeps the default, English (US).
     */
    public static void setLocale(Locale locale) {
        ClientContext.locale = locale == null ? ClientConst.DEFAULT_LOCALE : locale;
    }

    /**
     * The locale as language and country, e.g. "en_US" or "zh_CN".
     */
    public static String getLanguageCode() {
        // Locale.toString joins language and country with an underscore; with no country it gives
        // just the language, e.g. "zh".
        return locale.toString();
    }

    public static boolean isChineseLocale() {
        // Only the language is compared, so zh_CN, zh_TW and plain zh all give true.
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }
}
