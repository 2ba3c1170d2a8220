/*
 * Stateless text helpers for the client screens. They cut colons from labels, strip a trailing
 * void mark from numbers and default empty change orders. They also format the current time and
 * check e-mail addresses against one shared pattern, optionally telling the user.
 */
package bb.gui;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Small text helpers of the client: labels without their colon, order numbers without the void
 * mark, the change order shown on prints, e-mail address checks.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private static final String VOID_SUFFIX = "-VOID";

    private StringUtil() {
    }

    /**
     * A label's text without its trailing colon, ASCII or full-width: "Part Number:" gives
     * "Part Number"; of a required field's HTML label, the text without the tags and the red star.
     */
    public static String removeLastColon(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        // The HTML check ignores case; tags and the required mark are removed first, so the colon
        // loop below sees the bare text rather than closing tags.
        if (s.regionMatches(true, 0, "<html>", 0, 6)) {
            s = ClientUtil.getStringFromHtml(s.replace(ClientUtil.getRequisiteHTMLString(), ""));
        }
        // A loop rather than one cut: "Name: :" becomes "Name:" after the first pass and its trim,
        // then "Name".
        while (s.endsWith(":") || s.endsWith("\uff1a")) {
            s = s.substring(0, s.length() - 1).trim();
        }
        return s;
    }

    /**
     * A voided order's number without the "-VOID" its record carries: "AP100-VOID" gives "AP100".
     */
    public static String removeVOID(String number) {
        if (number == null) {
            return null;
        }
        String s = number.trim();
        // The suffix test ignores case, so "ap100-void" gives "ap100"; only one suffix is removed,
        // so "A-VOID-VOID" gives "A-VOID".
        if (s.toUpperCase().endsWith(VOID_SUFFIX)) {
            s = s.substring(0, s.length() - VOID_SUFFIX.length());
        }
        return s;
    }

    /**
     * The change order as a print shows it; an order never changed is "00".
     */
    public static String getChangeOrder(String changeOrder) {
        // Null, empty and whitespace-only input all give "00"; anything else comes back trimmed, "
        // 03 " as "03".
        if (changeOrder == null || changeOrder.trim().length() == 0) {
            return "00";
        }
        return changeOrder.trim();
    }

    public static String getTimeStringNow() {
        // A new formatter on each call keeps this method free of shared SimpleDateFormat state;
        // the time is in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * Whether the character is an ASCII letter or digit, the narrow characters of a label line.
     */
    public static boolean isLetterOrDigit(int codePoint) {
        // The bound of 128 rejects letters and digits outside ASCII, such as accented or CJK
        // characters, which Character.isLetterOrDigit alone would accept.
        return codePoint < 128 && Character.isLetterOrDigit(codePoint);
    }

    public static boolean isValidEmailAddress(String address) {
        return address != null && EMAIL.matcher(address.trim()).matches();
    }

    /**
     * As isValidEmailAddress, and tells the user when the address is not valid.
     */
    public static boolean isValidEmailAddress(String address, Component parent) {
        boolean valid = isValidEmailAddress(address);
        if (!valid) {
            // The rejected address is passed as the message argument; the caller still receives
            // the false result and decides what to do.
            CommonUI.showMessage(parent, BB2Translator.getGeneralString("StringUtil.InvalidEmailAddress", address));
        }
        return valid;
    }
}
