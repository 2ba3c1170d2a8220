/*
 * Scans every app.properties resource the class loader can see and builds two static lookup tables
 * from them. One holds home page search pane class names grouped by name key; the other holds one
 * class name per upper-cased shortcut code. Each load method parses all resources afresh into a
 * new map and only then swaps it into the static field, so readers never see a half-built table.
 * The getters read whatever was loaded last and return empty results before any load.
 */
package bb.gui.company.app;

import bb.gui.ClientUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * The apps installed in the client. Each app jar carries a resource /bb/app/app.properties with
 * entries homepage.NAMEKEY=class,class… (search panes, HomePageBaseSearchPane classes with a
 * public no-argument constructor, for the home page of that tree node) and shortcut.CODE=class (a
 * ClientUI with a public no-argument constructor that the action code CODE opens).
 */
public class AppUtil {

    /**
     * No leading slash, because ClassLoader resource names are relative to the root.
     */
    private static final String APP_RESOURCE = "bb/app/app.properties";
    private static final String HOMEPAGE_PREFIX = "homepage.";
    private static final String SHORTCUT_PREFIX = "shortcut.";

    /**
     * Each load replaces the whole map; the map is not changed in place after the swap.
     */
    private static HashMap<String, ArrayList<String>> appHomePages = new HashMap<String, ArrayList<String>>();
    private static HashMap<String, String> appShortcuts = new HashMap<String, String>();

    private AppUtil() {
    }

    private static List<Properties> loadAppProperties() throws Exception {
        List<Properties> list = new ArrayList<Properties>();
        // getResources rather than getResource, so there is one URL per jar or directory holding
        // the file, and every app is read.
        Enumeration<URL> urls = AppUtil.class.getClassLoader().getResources(APP_RESOURCE);
        while (urls.hasMoreElements()) {
            Properties p = new Properties();
            InputStream in = urls.nextElement().openStream();
            try {
                p.load(in);
            } finally {
                in.close();
            }
            list.add(p);
        }
        return list;
    }

    /**
     * Reads the home page search panes of every app on the class path.
     */
    public static void loadAppHomePageSearchPane() throws Exception {
        HashMap<String, ArrayList<String>> pages = new HashMap<String, ArrayList<String>>();
        for (Properties p : loadAppProperties()) {
            for (String key : p.stringPropertyNames()) {
                if (!key.startsWith(HOMEPAGE_PREFIX)) {
                    continue;
                }
                String nameKey = key.substring(HOMEPAGE_PREFIX.length());
                // The same name key in two apps merges their classes into one list, each app's
                // classes added after those already read.
                ArrayList<String> classes = pages.get(nameKey);
                if (classes == null) {
                    classes = new ArrayList<String>();
                    pages.put(nameKey, classes);
                }
                // Splits on commas and drops empty entries, so "a.A,,b.B" yields a.A and b.B, each
                // trimmed.
                for (String className : p.getProperty(key).split(",")) {
                    if (!ClientUtil.stringIsEmpty(className)) {
                        classes.add(className.trim());
                    }
                }
            }
        }
        appHomePages = pages;
    }

    /**
     * Reads the action codes of every app on the class path.
     */
    public static void loadAppShortcut() throws Exception {
        HashMap<String, String> shortcuts = new HashMap<String, String>();
        for (Properties p : loadAppProperties()) {
            for (String key : p.stringPropertyNames()) {
                if (key.startsWith(SHORTCUT_PREFIX)) {
                    // Codes are upper-cased here and in getAppShortcutClass, so lookups ignore
                    // case; when two apps define the same code, the one read last wins.
                    shortcuts.put(key.substring(SHORTCUT_PREFIX.length()).toUpperCase(), p.getProperty(key).trim());
                }
            }
        }
        appShortcuts = shortcuts;
    }

    /**
     * Tree node key (the home page's name) to the app search pane classes for its home page.
     */
    public static HashMap getAppHomePages() {
        // Hands out the map itself; a later load replaces the field but leaves this map as it was.
        return appHomePages;
    }

    /**
     * The ClientUI class an app's action code opens, or null.
     */
    public static String getAppShortcutClass(String code) {
        // A null code gives null; "so" and "SO" find the same entry.
        return code == null ? null : appShortcuts.get(code.toUpperCase());
    }
}
