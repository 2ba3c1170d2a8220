package bb.gui;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.FiscalYearSettingsVO;
import bb.common.RefdocVO;
import bb.common.YearMonthManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.homepage.HomepageNetwork;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintPageType;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ItemPriceSynchronizer;
import bb.gui.swing.ItemPriceSynchronizerCbInclude;
import bb.gui.swing.ItemPriceSynchronizerCbPrice;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.RefreshAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.JTextComponent;

import free.FreeUtil;
import free.LoginUI;
import twaver.Element;
import twaver.TDataBox;
import twaver.table.TElementTable;
import twaver.table.TTable;
import twaver.table.TTableColumn;

/**
 * The client's common helpers: formatting of numbers and dates for display, the client's own
 * settings files, window set-up (fonts, keys, borders, highlights), checks of input fields with the
 * message that goes with them, and the showing of exceptions.
 */
public class ClientUtil {

    public static final SimpleDateFormat DATE_FORMAT_DATE_AND_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final String CLIENT_PROPERTIES = "client.properties";
    private static final String LIST_UI_FOLDER = "listui";
    private static final String PROPERTY_LAST_WHATS_NEW = "LAST_WHATS_NEW_VERSION";
    private static final String PROPERTY_CHANGED = "ClientUtil.changed";
    private static final String PROPERTY_REFRESH_LIST = "ClientUtil.refreshList";
    private static final String REQUISITE_MARK = "*";

    private static final Color REQUISITE_COLOR = new Color(200, 0, 0);
    private static final Color UPDATE_HIGHLIGHT_COLOR = new Color(255, 170, 0);
    private static final Color ADD_HIGHLIGHT_COLOR = new Color(90, 160, 90);
    private static final Color TITLE_BORDER_COLOR = new Color(150, 170, 200);

    private ClientUtil() {
    }

    // ------------------------------------------------------------------ exceptions and messages

    public static void showException(Throwable e) {
        showException(null, e);
    }

    public static void showException(Component parent, Throwable e) {
        CommonUI.showException(parent, e);
    }

    public static void showMessage(Component parent, String message) {
        CommonUI.showMessage(parent, message);
    }

    // ------------------------------------------------------------------ text

    public static boolean stringIsEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getStringWithoutNull(String s) {
        return s == null ? "" : s;
    }

    public static Object getObjectWithoutNull(Object o) {
        return o == null ? "" : o;
    }

    public static String getStringFromObject(Object o) {
        return o == null ? "" : o.toString();
    }

    public static String getNullString(Integer i) {
        return i == null ? "" : i.toString();
    }

    /**
     * The text of an HTML label without its tags: "&lt;html&gt;Part&lt;br&gt;Number" gives "Part Number".
     */
    public static String getStringFromHtml(String html) {
        if (html == null) {
            return "";
        }
        String s = html.replaceAll("(?i)<br\\s*/?>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ");
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    public static String replaceStringNew(String text, String from, String to) {
        return text == null ? null : text.replace(from, to);
    }

    public static String filtrateLanguage(String language) {
        return BB2Util.filtrateLanguage(language);
    }

    /**
     * The words of a search text, split at blanks and commas.
     */
    public static String[] getKeywordsFromInput(String input) {
        if (input == null || input.trim().length() == 0) {
            return new String[0];
        }
        return input.trim().split("[\\s,\uff0c]+");
    }

    public static String getClassNameWithoutPackage(Object o) {
        String name = o.getClass().getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * The search prefix of this year's numbers of an order type: "S" gives "S25" in 2025.
     */
    public static String getSearchPrefixWithYear(String prefix) {
        return prefix + new SimpleDateFormat("yy").format(new Date());
    }

    public static String getColorHtmlHexString(Color color) {
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * The label text of a required field: the text with a red star in front.
     */
    public static String getRequisiteLabelString(String text) {
        return "<html>" + getRequisiteHTMLString() + (text == null ? "" : text) + "</html>";
    }

    public static String getRequisiteHTMLString() {
        return "<font color=\"" + getColorHtmlHexString(REQUISITE_COLOR) + "\">" + REQUISITE_MARK + "</font>";
    }

    public static void setRequisiteLabel(JLabel label) {
        String text = label.getText();
        if (text != null && text.indexOf(REQUISITE_MARK) < 0) {
            label.setText(getRequisiteLabelString(text));
        }
    }

    public static void setRequisiteLabel(JLabel[] labels) {
        for (JLabel label : labels) {
            setRequisiteLabel(label);
        }
    }

    /**
     * The label of an address ID: the vendor's or customer's, or any address's; with a colon when
     * not meant as a column title.
     */
    public static String getAddressDescriptionID(boolean title) {
        return withColon(BB2Translator.getString("ClientUtil.AddressID"), title);
    }

    public static String getAddressDescriptionID(boolean title, boolean isVendor) {
        return withColon(BB2Translator.getString(isVendor ? "ClientUtil.VendorID" : "ClientUtil.CustomerID"), title);
    }

    private static String withColon(String text, boolean title) {
        String s = StringUtil.removeLastColon(text);
        return title ? s : s + ":";
    }

    // ------------------------------------------------------------------ numbers

    private static DecimalFormat format(String pattern) {
        DecimalFormat f = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f;
    }

    private static String pattern(int digits, boolean grouping, boolean fixed) {
        StringBuilder sb = new StringBuilder(grouping ? "#,##0" : "0");
        if (digits > 0) {
            sb.append('.');
            for (int i = 0; i < digits; i++) {
                sb.append(fixed ? '0' : '#');
            }
        }
        return sb.toString();
    }

    private static BigDecimal toBigDecimal(Number n) {
        if (n == null) {
            return null;
        }
        if (n instanceof BigDecimal) {
            return (BigDecimal) n;
        }
        if (n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte) {
            return BigDecimal.valueOf(n.longValue());
        }
        return new BigDecimal(n.toString());
    }

    /**
     * A number as the client shows it: up to four decimals, without trailing zeros, no grouping.
     */
    public static String getNumberString(Number n) {
        BigDecimal d = toBigDecimal(n);
        return d == null ? "" : format(pattern(4, false, false)).format(d);
    }

    public static String getNumberString(BigDecimal n) {
        return getNumberString((Number) n);
    }

    public static String getNumberString(double d) {
        return getNumberString(Double.valueOf(d));
    }

    public static String getNumberString(int i) {
        return String.valueOf(i);
    }

    /**
     * The number with exactly the given decimals, no grouping.
     */
    public static String getNumberString(Number n, int digits) {
        BigDecimal d = toBigDecimal(n);
        return d == null ? "" : format(pattern(digits, false, true)).format(d);
    }

    public static String getNumberString(BigDecimal n, int digits) {
        return getNumberString((Number) n, digits);
    }

    /**
     * The number with the decimals of the company setting (four when unknown), trailing zeros shown
     * when the company wants them.
     */
    public static String getNumberStringControlledDecimal(BigDecimal n) {
        if (n == null) {
            return "";
        }
        int digits = CompanySettingsUtil.getDecimalLength();
        return format(pattern(digits, false, CompanySettingsUtil.isShowNumberTailZero())).format(n);
    }

    public static String getNumberStringControlledDecimal(double d) {
        return getNumberStringControlledDecimal(new BigDecimal(Double.toString(d)));
    }

    /**
     * A number typed as text rounded to the company's decimals; blank text is zero.
     */
    public static BigDecimal getDecimalControlledString(String text) {
        BigDecimal d = getStringBigDeciaml(text);
        return d.setScale(CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
    }

    public static String getStringControlledDecimal(String text) {
        return getNumberStringControlledDecimal(getStringBigDeciaml(text));
    }

    /**
     * An amount: grouped, two decimals.
     */
    public static String getNumberStringWithTwoDigits(Number n) {
        BigDecimal d = toBigDecimal(n);
        return d == null ? "" : format(pattern(2, true, true)).format(d);
    }

    public static String getNumberStringWithTwoDigits(BigDecimal n) {
        return getNumberStringWithTwoDigits((Number) n);
    }

    public static String getNumberStringWithTwoDigits(double d) {
        return getNumberStringWithTwoDigits(Double.valueOf(d));
    }

    /**
     * As getNumberStringWithTwoDigits, and empty for zero.
     */
    public static String getNumberStringWithTwoDigitsWithEmpty(Number n) {
        BigDecimal d = toBigDecimal(n);
        if (d == null || d.signum() == 0) {
            return "";
        }
        return getNumberStringWithTwoDigits(d);
    }

    public static String getNumberStringWithTwoDigitsWithEmpty(BigDecimal n) {
        return getNumberStringWithTwoDigitsWithEmpty((Number) n);
    }

    /**
     * As getNumberStringWithTwoDigits, and "0.00" for null.
     */
    public static String getNumberStringWithTwoDigitsWithNullStr(BigDecimal n) {
        return getNumberStringWithTwoDigits(n == null ? BigDecimal.ZERO : n);
    }

    /**
     * The number rounded to the given decimals without the company's control or grouping, trailing
     * zeros dropped.
     */
    public static String getNumberStringWithoutControl(Number n, int digits) {
        BigDecimal d = toBigDecimal(n);
        return d == null ? "" : format(pattern(digits, false, false)).format(d);
    }

    public static String getNumberStringWithoutControl(BigDecimal n, int digits) {
        return getNumberStringWithoutControl((Number) n, digits);
    }

    public static String getNumberStringWithoutControl(double d, int digits) {
        return getNumberStringWithoutControl(Double.valueOf(d), digits);
    }

    public static String getNumberStringWithoutEndZero(Number n) {
        BigDecimal d = toBigDecimal(n);
        if (d == null) {
            return "";
        }
        if (d.signum() == 0) {
            return "0";
        }
        return d.stripTrailingZeros().toPlainString();
    }

    public static String getNumberStringWithoutEndZero(BigDecimal n) {
        return getNumberStringWithoutEndZero((Number) n);
    }

    public static String getExchangeRateNumberString(BigDecimal rate) {
        return rate == null ? "" : format(pattern(6, false, false)).format(rate);
    }

    public static BigDecimal getExchangeRateNumberBigDecimal(BigDecimal rate) {
        return rate == null ? null : rate.setScale(6, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal getExchangeRateNumberBigDecimal(String rate) {
        return getExchangeRateNumberBigDecimal(getStringBigDeciaml(rate));
    }

    /**
     * A number's text ready for new BigDecimal: grouping commas taken out and trailing decimal
     * zeros dropped ("1,250.5000" gives "1250.5").
     */
    public static String getStringNumber(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim().replace(",", "");
        if (s.indexOf('.') >= 0 && s.matches("-?\\d*\\.\\d*")) {
            s = s.replaceAll("0+$", "");
            if (s.endsWith(".")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.length() == 0 || s.equals("-")) {
                s = "0";
            }
        }
        return s;
    }

    /**
     * The number a text holds; zero for blank text.
     */
    public static BigDecimal getStringBigDeciaml(String text) {
        String s = getStringNumber(text);
        if (s.length() == 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(s);
    }

    public static boolean isDoubleDigit(String text, boolean allowNegative) {
        if (text == null) {
            return false;
        }
        String s = getStringNumber(text);
        if (s.length() == 0) {
            return false;
        }
        try {
            BigDecimal d = new BigDecimal(s);
            return allowNegative || d.signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isDoubleDigit(String label, JTextField field, Component parent) {
        return isDoubleDigit(label, field, parent, false);
    }

    /**
     * Whether the field holds a number (negative ones only when allowed); if not, tells the user
     * and puts the focus in the field.
     */
    public static boolean isDoubleDigit(String label, JTextField field, Component parent, boolean allowNegative) {
        if (isDoubleDigit(field.getText(), allowNegative)) {
            return true;
        }
        CommonUI.showMessage(parent, BB2Translator.getGeneralString("ClientUtil.NumberRequired", StringUtil.removeLastColon(label)));
        field.requestFocus();
        return false;
    }

    /**
     * As isDoubleDigit(label, field, parent, allowNegative), for a text that is not in a field.
     */
    public static boolean isDoubleDigit(String label, String text, Component parent, boolean allowNegative) {
        return isDoubleDigit(label, text, parent, allowNegative, true, null, null, true);
    }

    /**
     * As isDoubleDigit(label, field, parent, allowNegative); zero is rejected too unless allowZero.
     */
    public static boolean isDoubleDigit(String label, JTextField field, Component parent, boolean allowNegative,
            boolean allowZero) {
        return isDoubleDigit(label, field, parent, allowNegative, allowZero, null, null);
    }

    /**
     * Whether the field holds a number allowed by the flags and lying from min to max (a null bound
     * is no bound); if not, tells the user and puts the focus in the field.
     */
    public static boolean isDoubleDigit(String label, JTextField field, Component parent, boolean allowNegative,
            boolean allowZero, BigDecimal min, BigDecimal max) {
        if (isDoubleDigit(label, field.getText(), parent, allowNegative, allowZero, min, max, true)) {
            return true;
        }
        field.requestFocus();
        return false;
    }

    /**
     * Whether the text is a number allowed by the flags (negative ones only when allowNegative, zero
     * only when allowZero) and lying from min to max (a null bound is no bound); tells the user why
     * not when showMessage.
     */
    public static boolean isDoubleDigit(String label, String text, Component parent, boolean allowNegative,
            boolean allowZero, BigDecimal min, BigDecimal max, boolean showMessage) {
        String name = StringUtil.removeLastColon(label);
        if (!isDoubleDigit(text, allowNegative)) {
            if (showMessage) {
                CommonUI.showMessage(parent, BB2Translator.getGeneralString("ClientUtil.NumberRequired", name));
            }
            return false;
        }
        BigDecimal d = getStringBigDeciaml(text);
        boolean ok = allowZero || d.signum() != 0;
        if (ok && min != null && d.compareTo(min) < 0) {
            ok = false;
        }
        if (ok && max != null && d.compareTo(max) > 0) {
            ok = false;
        }
        if (!ok && showMessage) {
            if (min == null && max == null) {
                CommonUI.showMessage(parent, BB2Translator.getGeneralString("ClientUtil.NonZeroRequired", name));
            } else {
                CommonUI.showMessage(parent, BB2Translator.getString(BB2Translator.GENERAL_MODULE, "ClientUtil.NumberOutOfRange",
                        new Object[]{name, min == null ? "" : getNumberStringWithoutEndZero(min),
                                max == null ? "" : getNumberStringWithoutEndZero(max)}));
            }
        }
        return ok;
    }

    /**
     * Whether the field's text is at most maxLength characters long; if not, tells the user and
     * puts the focus in the field.
     */
    public static boolean checkStringLength(String label, int maxLength, JTextField field, Component parent) {
        String text = field.getText();
        if (text == null || text.length() <= maxLength) {
            return true;
        }
        CommonUI.showMessage(parent, BB2Translator.getString(BB2Translator.GENERAL_MODULE, "ClientUtil.StringTooLong",
                new Object[]{StringUtil.removeLastColon(label), String.valueOf(maxLength)}));
        field.requestFocus();
        field.selectAll();
        return false;
    }

    public static boolean isInteger(String text, boolean allowNegative) {
        if (text == null) {
            return false;
        }
        String s = text.trim().replace(",", "");
        if (!s.matches("-?\\d+")) {
            return false;
        }
        return allowNegative || !s.startsWith("-");
    }

    public static boolean isInteger(String label, String text, Component parent, boolean allowNegative) {
        if (isInteger(text, allowNegative)) {
            return true;
        }
        CommonUI.showMessage(parent, BB2Translator.getGeneralString("ClientUtil.IntegerRequired", StringUtil.removeLastColon(label)));
        return false;
    }

    public static boolean isInteger(String label, JTextField field, Component parent, boolean allowNegative) {
        if (isInteger(label, field.getText(), parent, allowNegative)) {
            return true;
        }
        field.requestFocus();
        return false;
    }

    public static boolean isInteger(String label, JTextField field, Component parent) {
        return isInteger(label, field, parent, false);
    }

    /**
     * Moves each location or tracking entry's share qty / total from one item's map into the
     * other's: splitting 3 off 10 moves 30% of each entry.
     */
    public static void splitMapDataByRate(Map from, Map to, BigDecimal qty, BigDecimal total) {
        if (from == null || to == null || qty == null || total == null || total.signum() == 0) {
            return;
        }
        Iterator it = new ArrayList(from.keySet()).iterator();
        while (it.hasNext()) {
            Object key = it.next();
            Object value = from.get(key);
            if (!(value instanceof Number)) {
                continue;
            }
            BigDecimal v = toBigDecimal((Number) value);
            int scale = Math.max(v.scale(), 4);
            BigDecimal share = v.multiply(qty).divide(total, scale, BigDecimal.ROUND_HALF_UP);
            to.put(key, share);
            from.put(key, v.subtract(share));
        }
    }

    // ------------------------------------------------------------------ dates

    private static DateFormat dateFormat() {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, ClientContext.getLocale());
    }

    public static String getDateLocalString(Date date) {
        return date == null ? "" : dateFormat().format(date);
    }

    /**
     * The date in the form of the computer's own locale.
     */
    public static String getDateLocalSystemString(Date date) {
        return date == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    public static String getDateMonthDateYearString(Date date) {
        return date == null ? "" : new SimpleDateFormat("MM/dd/yyyy").format(date);
    }

    public static String getTimeLocalString(Date date) {
        return getTimeLocalString(date, true);
    }

    /**
     * Date and time in the locale's form, or when local is false in the form the client reads back
     * with DATE_FORMAT_DATE_AND_TIME ("2026-01-05 14:30").
     */
    public static String getTimeLocalString(Date date, boolean local) {
        if (date == null) {
            return "";
        }
        if (!local) {
            return DATE_FORMAT_DATE_AND_TIME.format(date);
        }
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, ClientContext.getLocale()).format(date);
    }

    public static String getTimeOnlyLocalString(Date date) {
        return date == null ? "" : DateFormat.getTimeInstance(DateFormat.SHORT, ClientContext.getLocale()).format(date);
    }

    public static String getCurrentLocalTime() {
        return getTimeLocalString(new Date());
    }

    /**
     * The time zone's name with its offset, e.g. "GMT+08:00 China Standard Time".
     */
    public static String getTimeZoneString(TimeZone zone, boolean daylight) {
        if (zone == null) {
            return "";
        }
        int offset = zone.getRawOffset() / 60000;
        String sign = offset < 0 ? "-" : "+";
        offset = Math.abs(offset);
        return String.format("GMT%s%02d:%02d %s", sign, offset / 60, offset % 60,
                zone.getDisplayName(daylight, TimeZone.LONG, ClientContext.getLocale()));
    }

    /**
     * The company's time zone; the computer's when the company sets none.
     */
    public static TimeZone getCompanyTimeZone() {
        try {
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo != null && !stringIsEmpty(vo.getTimeZone())) {
                return TimeZone.getTimeZone(vo.getTimeZone());
            }
        } catch (ServerActionException e) {
            showException(e);
        }
        return TimeZone.getDefault();
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static Date getMonthFirstDay() {
        return getMonthFirstDay(new Date());
    }

    public static Date getMonthFirstDay(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * The last day of the date's month, at its last millisecond.
     */
    public static Date getMonthEndDay(Date date) {
        Calendar c = startOfDay(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    /**
     * The number of calendar months from the first date's month to the second's (negative when the
     * second is earlier); 0 when either is null.
     */
    public static int getMonthsDiffDate(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    /**
     * The first day of the month six months back.
     */
    public static Date getSixBeforeMonthFirstDay() {
        Calendar c = startOfDay(new Date());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -6);
        return c.getTime();
    }

    public static Date getYearFirstDay() {
        Calendar c = startOfDay(new Date());
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    /**
     * This month's year-month code, e.g. "JAN24".
     */
    public static String getCurrentMonthYear() {
        return YearMonthManager.getYearMonth(new Date());
    }

    /**
     * The year-month code of the first month of the current fiscal year; January of this year when
     * no fiscal year is set up.
     */
    public static String getFYFirstMonthYear() {
        try {
            FiscalYearSettingsVO fy = AccountingServerActionManager.getInstance().getCurrentFiscalYearSettings();
            if (fy != null && fy.getStartDate() != null) {
                return YearMonthManager.getYearMonth(fy.getStartDate());
            }
        } catch (ServerActionException e) {
            showException(e);
        }
        return YearMonthManager.getYearMonth(getYearFirstDay());
    }

    /**
     * The first (or, when end is true, the last) moment of the month of a year-month code.
     */
    public static Date getYearMonthDate(String yearMonth, boolean end) {
        if (yearMonth == null) {
            return null;
        }
        return end ? YearMonthManager.getMonthEndDate(yearMonth) : YearMonthManager.getMonthFirstDate(yearMonth);
    }

    public static boolean isNullObject(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof String) {
            return ((String) o).trim().length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map) o).isEmpty();
        }
        return false;
    }

    // ------------------------------------------------------------------ field checks

    /**
     * Whether a required field is empty (a blank text, no selection, no date); if so, tells the user
     * and puts the focus in it.
     */
    public static boolean isNullString(String label, JComponent field, Component parent) {
        if (!isEmptyField(field)) {
            return false;
        }
        CommonUI.showInputRequied(parent, StringUtil.removeLastColon(label));
        field.requestFocus();
        return true;
    }

    public static boolean isNullDate(String label, JComponent field, Component parent) {
        return isNullString(label, field, parent);
    }

    private static boolean isEmptyField(JComponent field) {
        if (field instanceof JTextComponent) {
            return stringIsEmpty(((JTextComponent) field).getText());
        }
        if (field instanceof JDatePicker) {
            return ((JDatePicker) field).getSelectedDate() == null;
        }
        if (field instanceof JComboBox) {
            Object item = ((JComboBox) field).getSelectedItem();
            return item == null || stringIsEmpty(item.toString());
        }
        Object value = callGetter(field, "getSelectedDate");
        if (value != null) {
            return false;
        }
        value = callGetter(field, "getText");
        return value == null || stringIsEmpty(value.toString());
    }

    private static Object callGetter(Object o, String name) {
        try {
            Method m = o.getClass().getMethod(name);
            return m.invoke(o);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the blanks off both ends of the text of every editable text field in the container.
     */
    public static void trimWindowTextFields(Container container) {
        trimWindowTextFields(container, false);
    }

    /**
     * As trimWindowTextFields, with the text areas too when includeTextArea is true.
     */
    public static void trimWindowTextFields(Container container, boolean includeTextArea) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextField) {
                JTextField f = (JTextField) c;
                if (f.isEditable() && f.getText() != null && !f.getText().equals(f.getText().trim())) {
                    f.setText(f.getText().trim());
                }
            } else if (c instanceof JTextArea) {
                JTextArea a = (JTextArea) c;
                if (includeTextArea && a.isEditable() && a.getText() != null && !a.getText().equals(a.getText().trim())) {
                    a.setText(a.getText().trim());
                }
            } else if (c instanceof Container) {
                trimWindowTextFields((Container) c, includeTextArea);
            }
        }
    }

    /**
     * Watches every text field, combo box and check box in the container, so that isChanged tells
     * whether the user edited any of them since.
     */
    public static void addChangeLisetener(final Container container) {
        final JComponent owner = container instanceof JComponent ? (JComponent) container : null;
        if (owner == null) {
            return;
        }
        owner.putClientProperty(PROPERTY_CHANGED, Boolean.FALSE);
        final DocumentListener docListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                owner.putClientProperty(PROPERTY_CHANGED, Boolean.TRUE);
            }

            public void removeUpdate(DocumentEvent e) {
                owner.putClientProperty(PROPERTY_CHANGED, Boolean.TRUE);
            }

            public void changedUpdate(DocumentEvent e) {
            }
        };
        final ItemListener itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                owner.putClientProperty(PROPERTY_CHANGED, Boolean.TRUE);
            }
        };
        addChangeListeners(container, docListener, itemListener);
    }

    private static void addChangeListeners(Container container, DocumentListener docListener, ItemListener itemListener) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).getDocument().addDocumentListener(docListener);
            } else if (c instanceof JComboBox) {
                ((JComboBox) c).addItemListener(itemListener);
            } else if (c instanceof AbstractButton && !(c instanceof JButton)) {
                ((AbstractButton) c).addItemListener(itemListener);
            } else if (c instanceof Container) {
                addChangeListeners((Container) c, docListener, itemListener);
            }
        }
    }

    public static boolean isChanged(Container container) {
        return container instanceof JComponent
                && Boolean.TRUE.equals(((JComponent) container).getClientProperty(PROPERTY_CHANGED));
    }

    // ------------------------------------------------------------------ value objects

    /**
     * Copies every property that both beans can read and write from one to the other, and returns
     * the target.
     */
    public static Object copyVO(Object from, Object to) {
        if (from == null || to == null) {
            return to;
        }
        try {
            PropertyDescriptor[] targets = java.beans.Introspector.getBeanInfo(to.getClass()).getPropertyDescriptors();
            for (PropertyDescriptor target : targets) {
                Method write = target.getWriteMethod();
                if (write == null) {
                    continue;
                }
                PropertyDescriptor source = findProperty(from.getClass(), target.getName());
                if (source == null || source.getReadMethod() == null) {
                    continue;
                }
                if (!write.getParameterTypes()[0].isAssignableFrom(wrap(source.getReadMethod().getReturnType()))
                        && !wrap(write.getParameterTypes()[0]).isAssignableFrom(wrap(source.getReadMethod().getReturnType()))) {
                    continue;
                }
                write.invoke(to, source.getReadMethod().invoke(from));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot copy " + from.getClass().getName(), e);
        }
        return to;
    }

    private static PropertyDescriptor findProperty(Class clazz, String name) throws Exception {
        for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(clazz).getPropertyDescriptors()) {
            if (pd.getName().equals(name)) {
                return pd;
            }
        }
        return null;
    }

    private static Class wrap(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) {
            return Integer.class;
        }
        if (c == long.class) {
            return Long.class;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == double.class) {
            return Double.class;
        }
        if (c == float.class) {
            return Float.class;
        }
        if (c == short.class) {
            return Short.class;
        }
        if (c == byte.class) {
            return Byte.class;
        }
        if (c == char.class) {
            return Character.class;
        }
        return c;
    }

    /**
     * Before a row joins an item table, keeps a copy of its item, with copies of the item's
     * location and tracking maps, on the row as "oldItem": the item's update window shows it as the
     * state before the edit.
     */
    public static void copyAndPutLocAndTraToNode(Element node, Class voClass) throws Exception {
        Object vo = node.getUserObject();
        if (vo == null || !voClass.isInstance(vo)) {
            return;
        }
        Object copy = voClass.newInstance();
        copyVO(vo, copy);
        copyMap(vo, copy, "Locations");
        copyMap(vo, copy, "Trackings");
        node.putClientProperty("oldItem", copy);
    }

    private static void copyMap(Object from, Object to, String property) throws Exception {
        Method getter;
        Method setter;
        try {
            getter = from.getClass().getMethod("get" + property);
            setter = to.getClass().getMethod("set" + property, Map.class);
        } catch (NoSuchMethodException e) {
            return;
        }
        Map map = (Map) getter.invoke(from);
        setter.invoke(to, map == null ? new HashMap() : new HashMap(map));
    }

    /**
     * Puts back the item's location and tracking maps as they were saved when its window opened.
     */
    public static void resetLocationAndTrack(Object vo, Map locations, Map trackings) throws Exception {
        resetMap(vo, "getLocations", locations);
        resetMap(vo, "getTrackings", trackings);
    }

    private static void resetMap(Object vo, String getter, Map saved) throws Exception {
        Map map = (Map) vo.getClass().getMethod(getter).invoke(vo);
        if (map != null) {
            map.clear();
            if (saved != null) {
                map.putAll(saved);
            }
        }
    }

    /**
     * Whether the order a reference document comes from still exists: the number's prefix (the
     * company's sales order, quote, purchase order or work order prefix) tells where to look.
     */
    public static boolean isRefDocLinkedToExistOrder(RefdocVO vo) throws ServerActionException {
        String number = vo.getForderNumber();
        if (stringIsEmpty(number)) {
            return false;
        }
        CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
        if (co == null) {
            return false;
        }
        if (startsWith(number, co.getSoPrefix())) {
            return SalesServerActionManager.getInstance().getSalesOrderById(number) != null;
        }
        if (startsWith(number, co.getQtPrefix())) {
            return SalesServerActionManager.getInstance().getQuoteById(number) != null;
        }
        if (startsWith(number, co.getPoPrefix())) {
            return PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(number) != null;
        }
        if (startsWith(number, co.getWoPrefix())) {
            return WorkOrderServerActionManager.getInstance().getWorkOrderByWo(number) != null;
        }
        return false;
    }

    private static boolean startsWith(String number, String prefix) {
        return prefix != null && prefix.length() > 0 && number.toUpperCase().startsWith(prefix.toUpperCase());
    }

    /**
     * The statuses an item's status box offers while its order waits for review (review true) or
     * approval: only the item's current status. Null when the box keeps its own choices.
     */
    public static DefaultComboBoxModel getStatusComBoxModelByStatus(String status, boolean review) {
        if (stringIsEmpty(status)) {
            return null;
        }
        String locked = review ? "NOT REVIEWED" : "NOT APPROVED";
        if (locked.equalsIgnoreCase(status.trim()) || "HOLD".equalsIgnoreCase(status.trim())) {
            return new DefaultComboBoxModel(new String[]{status});
        }
        return null;
    }

    /**
     * As getStatusComBoxModelByStatus, where the order's status locks its items too.
     */
    public static DefaultComboBoxModel getStatusComBoxModelByStatus(String orderStatus, String status, boolean review) {
        if (getStatusComBoxModelByStatus(orderStatus, review) != null) {
            return stringIsEmpty(status) ? null : new DefaultComboBoxModel(new String[]{status});
        }
        return getStatusComBoxModelByStatus(status, review);
    }

    // ------------------------------------------------------------------ price fields

    public static ItemPriceSynchronizer setupPriceInteraction(JTextField qty, JTextField price, JTextField discount,
            JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate, JTextField taxTotal,
            JTextField grandTotal) {
        return setupPriceInteraction(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal, grandTotal, null);
    }

    /**
     * Ties the price fields of an order item together: a change to quantity, price, discount or tax
     * rate recomputes the totals.
     */
    public static ItemPriceSynchronizer setupPriceInteraction(JTextField qty, JTextField price, JTextField discount,
            JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate, JTextField taxTotal,
            JTextField grandTotal, JTextField includeTaxCost) {
        return new ItemPriceSynchronizer(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal,
                grandTotal, includeTaxCost);
    }

    public static ItemPriceSynchronizerCbPrice setupPriceInteractionCb(JTextField qty, JComboBox price, JTextField discount,
            JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate, JTextField taxTotal,
            JTextField grandTotal, JTextField includeTaxCost) {
        return new ItemPriceSynchronizerCbPrice(qty, price, discount, discountTotal, netPrice, extPrice, taxRate, taxTotal,
                grandTotal, includeTaxCost);
    }

    public static ItemPriceSynchronizerCbInclude setupPriceInteractionCbInclude(JTextField qty, JTextField price,
            JTextField discount, JTextField discountTotal, JTextField netPrice, JTextField extPrice, JTextField taxRate,
            JTextField taxTotal, JTextField grandTotal, JComboBox includeTaxCost) {
        return new ItemPriceSynchronizerCbInclude(qty, price, discount, discountTotal, netPrice, extPrice, taxRate,
                taxTotal, grandTotal, includeTaxCost);
    }

    // ------------------------------------------------------------------ windows and components

    /**
     * The window the component is in; the main window when it is in none yet.
     */
    public static Window getWindowForComponent(Component c) {
        if (c == null) {
            return AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance() : null;
        }
        if (c instanceof Window) {
            return (Window) c;
        }
        Window w = SwingUtilities.getWindowAncestor(c);
        if (w == null && AbstractMainUI.isInstanced()) {
            return AbstractMainUI.getInstance();
        }
        return w;
    }

    /**
     * The ClientUI (tab, dialog content) the component belongs to, or null.
     */
    public static ClientUI getClientUIForComponent(Component c) {
        Component p = c;
        while (p != null) {
            if (p instanceof ClientUI) {
                return (ClientUI) p;
            }
            p = p.getParent();
        }
        return null;
    }

    /**
     * Prepares a window or pane for showing: the session's font on every component, and for a
     * window also the client's icon, Escape to close a dialog and a place in the middle of its
     * owner.
     */
    public static void setupWindow(Container container) {
        updateComponentTreeFont(container, ClientContext.getLocale());
        if (container instanceof Window) {
            Window w = (Window) container;
            setImageIcon(w);
            if (container instanceof JDialog) {
                final JDialog dialog = (JDialog) container;
                JRootPane root = dialog.getRootPane();
                root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ClientUtil.close");
                root.getActionMap().put("ClientUtil.close", new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        dialog.dispose();
                    }
                });
                if (dialog.getOwner() != null && dialog.getOwner().isShowing()) {
                    dialog.setLocationRelativeTo(dialog.getOwner());
                } else {
                    dialog.setLocationRelativeTo(null);
                }
            }
        }
    }

    public static void setImageIcon(Window window) {
        Image image = FreeUtil.getImageIcon("frame_icon.png").getImage();
        if (window instanceof Frame) {
            ((Frame) window).setIconImage(image);
        } else if (window instanceof JDialog) {
            ((JDialog) window).setIconImage(image);
        }
    }

    /**
     * Lets the desktop show through an undecorated window where its content is not opaque, when the
     * system can do that.
     */
    public static void setWindowOpaque(Window window, boolean opaque) {
        if (opaque) {
            window.setBackground(UIManager.getColor("Panel.background"));
            return;
        }
        try {
            if (GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                    .isWindowTranslucencySupported(java.awt.GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
                window.setBackground(new Color(0, 0, 0, 0));
            }
        } catch (Exception e) {
            // the window simply stays opaque
        }
    }

    /**
     * Escape presses the given button (the window's close button).
     */
    /**
     * Moves the focus to the button as soon as the mouse enters it, so an edit still open in a
     * table or field is finished before the button is pressed.
     */
    public static void addMouseEnteredRequesetFocusListener(final JButton button) {
        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                if (button.isEnabled()) {
                    button.requestFocusInWindow();
                }
            }
        });
    }

    /**
     * Fills the data box with the company home page as the server stores it (see
     * HomepageNetwork.readData).
     */
    public static void setDataBoxByJarDataForHomePage(TDataBox box, byte[] data) throws IOException {
        HomepageNetwork.readData(box, data);
    }

    public static void setupCancelKey(RootPaneContainer window, final JButton button) {
        JRootPane root = window.getRootPane();
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "ClientUtil.cancel");
        root.getActionMap().put("ClientUtil.cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                button.doClick();
            }
        });
    }

    /** The page type printing starts with for the language. */
    public static PrintPageType getPrintPageType(Locale locale) {
        return PrintPageType.getDefault(locale);
    }

    /** Keeps the component's width and gives it the height. */
    public static void setPreferredHeight(JComponent component, int height) {
        component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
    }

    /**
     * Enter, pressed anywhere in the component, presses the given button.
     */
    public static void setupEnterKey(JComponent component, final AbstractButton button) {
        component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ClientUtil.enter");
        component.getActionMap().put("ClientUtil.enter", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (button.isEnabled()) {
                    button.doClick();
                }
            }
        });
    }

    /**
     * The look and feel of the client: the system's Metal with the session's font.
     */
    public static void setupLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontUIResource font = new FontUIResource(getFontName(ClientContext.getLocale()), Font.PLAIN, FreeUtil.getFontSize());
        Enumeration keys = UIManager.getDefaults().keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            if (UIManager.get(key) instanceof FontUIResource) {
                UIManager.put(key, font);
            }
        }
    }

    private static String getFontName(Locale locale) {
        String name = getClientProperty(FreeUtil.MY_FONT_NAME_KEY);
        if (name != null && name.length() > 0) {
            return name;
        }
        IFreeFontStyle style = FreeFontStyleFactory.getInstance(locale.toString());
        return "zh".equalsIgnoreCase(locale.getLanguage()) ? style.getCnDefaultFontName() : style.getEnDefaultFontName();
    }

    /**
     * Gives every component under the container the session's font family in its current style;
     * the components that have the look and feel's font also get the session's size, those given
     * a font of their own keep its size.
     */
    public static void updateComponentTreeFont(Component c, Locale locale) {
        String name = getFontName(locale);
        int size = FreeUtil.getFontSize();
        setFontRecursively(c, name, size);
    }

    private static void setFontRecursively(Component c, String name, int size) {
        Font f = c.getFont();
        if (f instanceof FontUIResource) {
            c.setFont(new FontUIResource(name, f.getStyle(), size));
        } else if (f != null) {
            c.setFont(new Font(name, f.getStyle(), f.getSize()));
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                setFontRecursively(child, name, size);
            }
        }
    }

    public static String[] getAllFontNames() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(ClientContext.getLocale());
    }

    public static void putMyFontName(String fontName) {
        saveClientProperty(FreeUtil.MY_FONT_NAME_KEY, fontName);
    }

    public static void setBoldFont(JComponent c) {
        c.setFont(c.getFont().deriveFont(Font.BOLD));
    }

    public static void setPreferredWidth(JComponent c, int width) {
        Dimension d = c.getPreferredSize();
        c.setPreferredSize(new Dimension(width, d.height));
    }

    public static void setOpaque(JComponent c, boolean opaque) {
        c.setOpaque(opaque);
        for (Component child : c.getComponents()) {
            if (child instanceof JPanel) {
                setOpaque((JComponent) child, opaque);
            }
        }
    }

    public static void setBgColor(JComponent c, Color color) {
        c.setBackground(color);
        for (Component child : c.getComponents()) {
            if (child instanceof JComponent) {
                setBgColor((JComponent) child, color);
            }
        }
    }

    /**
     * As setBgColor, leaving the editable text fields white.
     */
    public static void setBgColorExeptTextField(JComponent c, Color color) {
        if (!(c instanceof JTextComponent && ((JTextComponent) c).isEditable())) {
            c.setBackground(color);
        }
        for (Component child : c.getComponents()) {
            if (child instanceof JComponent) {
                setBgColorExeptTextField((JComponent) child, color);
            }
        }
    }

    /**
     * Marks a field whose value the user should see first.
     */
    public static void setHighlightComponent(JComponent c) {
        c.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
        c.setFont(c.getFont().deriveFont(Font.BOLD));
    }

    public static void setUpdateHighlightBorder(JComponent c) {
        c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, UPDATE_HIGHLIGHT_COLOR),
                c.getBorder() == null ? BorderFactory.createEmptyBorder() : c.getBorder()));
    }

    public static void setAddHighlightBorder(JComponent c) {
        c.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, ADD_HIGHLIGHT_COLOR),
                c.getBorder() == null ? BorderFactory.createEmptyBorder() : c.getBorder()));
    }

    /**
     * The thin border the client's display fields have, on every text field in the container.
     */
    public static void setTextFieldBorder(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(TITLE_BORDER_COLOR),
                        BorderFactory.createEmptyBorder(1, 2, 1, 2)));
            } else if (c instanceof Container) {
                setTextFieldBorder((Container) c);
            }
        }
    }

    /**
     * Text areas in the container wrap their lines at words and pass Tab on to the next field.
     */
    public static void setTextAreaAction(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof JTextArea) {
                JTextArea area = (JTextArea) c;
                area.setLineWrap(true);
                area.setWrapStyleWord(true);
                area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
                area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
            } else if (c instanceof Container) {
                setTextAreaAction((Container) c);
            }
        }
    }

    public static void setTextFieldBorderAndTextAreaAction(Container container) {
        setTextFieldBorder(container);
        setTextAreaAction(container);
    }

    public static void showHyperCursor(Component c) {
        c.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    public static Border createEmptyBorder() {
        return BorderFactory.createEmptyBorder(5, 10, 5, 10);
    }

    public static Border createTitleBorder(String title) {
        return createTitleBorder(title, new Insets(0, 0, 0, 0));
    }

    public static Border createTitleBorder(String title, Insets insets) {
        return BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right),
                BorderFactory.createTitledBorder(BorderFactory.createLineBorder(TITLE_BORDER_COLOR), title));
    }

    public static Border createGeneralTitleBorder() {
        return createTitleBorder(BB2Translator.getString("ClientUtil.GeneralInformation"));
    }

    public static Border createGeneralTitleBorder(Insets insets) {
        return createTitleBorder(BB2Translator.getString("ClientUtil.GeneralInformation"), insets);
    }

    public static JPanel createGeneralPane(String title) {
        JPanel pane = new JPanel();
        pane.setBorder(title == null || title.length() == 0 ? createGeneralTitleBorder() : createTitleBorder(title));
        return pane;
    }

    public static void scrollOnTop(JScrollPane scroll) {
        scroll.getViewport().setViewPosition(new java.awt.Point(0, 0));
    }

    public static void scrollToBottom(final JScrollPane scroll) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JScrollBar bar = scroll.getVerticalScrollBar();
                bar.setValue(bar.getMaximum());
            }
        });
    }

    /**
     * Brings the selected row (the one just edited) into view.
     */
    public static void scrollToLastEditRow(JTable table) {
        int row = table.getSelectedRow();
        if (row >= 0) {
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
        }
    }

    /**
     * Brings the node's row into view and gives its top relative to the visible part of the table,
     * in pixels; -1 when the node has no row.
     */
    public static int getRelativeHeightForNode(TElementTable table, Element node) {
        int row = node == null ? -1 : table.getRowIndexByElement(node);
        if (row < 0) {
            row = table.getSelectedRow();
        }
        if (row < 0) {
            return -1;
        }
        Rectangle cell = table.getCellRect(row, 0, true);
        table.scrollRectToVisible(cell);
        return cell.y - table.getVisibleRect().y;
    }

    /**
     * Shows the given columns (the Chinese general ledger numbers) only when the company keeps
     * Chinese accounts.
     */
    public static void setCNglNumberVisible(TTable table, int firstColumn, int secondColumn) {
        boolean visible = CompanySettingsUtil.isChinaAccount();
        setColumnVisible(table, firstColumn, visible);
        setColumnVisible(table, secondColumn, visible);
    }

    private static void setColumnVisible(TTable table, int index, boolean visible) {
        TTableColumn column = table.getColumnByIndex(index);
        if (column != null) {
            column.setVisible(visible);
        }
    }

    /**
     * Fits the columns of every table in the container to their contents.
     */
    public static void packTable(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof TTable) {
                ((TTable) c).packColumns();
            } else if (c instanceof Container) {
                packTable((Container) c);
            }
        }
        container.validate();
    }

    /**
     * Redraws the window part (ClientUI) the component is in after its data changed.
     */
    public static void refreshClientUI(Component c) {
        Component ui = getClientUIForComponent(c);
        if (ui == null) {
            ui = c;
        }
        ui.invalidate();
        ui.validate();
        ui.repaint();
    }

    /**
     * Remembers the list a detail window was opened from, so invokeRefresh on the detail refreshes
     * the list too.
     */
    public static void installRefreshFlag(ClientUI detailUI, AbstractListUI listUI) {
        detailUI.putClientProperty(PROPERTY_REFRESH_LIST, listUI);
    }

    /**
     * After a change made from the component's window: reloads that window (its refresh button, or
     * its own refresh), and the list it came from, then runs the action, if any.
     */
    public static void invokeRefresh(JComponent c, RefreshAction action) {
        ClientUI ui = getClientUIForComponent(c);
        if (c instanceof ButtonPane) {
            clickRefresh((ButtonPane) c);
        } else if (ui != null) {
            refreshUI(ui);
        }
        if (ui != null) {
            Object list = ui.getClientProperty(PROPERTY_REFRESH_LIST);
            if (list instanceof AbstractListUI) {
                ((AbstractListUI) list).refresh();
            }
        }
        if (action != null) {
            action.actionPerformed();
        }
    }

    private static void refreshUI(ClientUI ui) {
        try {
            Method m = ui.getClass().getMethod("refresh");
            m.invoke(ui);
            return;
        } catch (NoSuchMethodException e) {
            // no refresh of its own: its refresh button
        } catch (Exception e) {
            showException(e);
            return;
        }
        ButtonPane pane = findButtonPane(ui);
        if (pane != null) {
            clickRefresh(pane);
        }
    }

    private static void clickRefresh(ButtonPane pane) {
        AbstractButton refresh = pane.getRefreshButton();
        if (refresh != null) {
            refresh.doClick();
        }
    }

    private static ButtonPane findButtonPane(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ButtonPane) {
                return (ButtonPane) c;
            }
            if (c instanceof Container) {
                ButtonPane p = findButtonPane((Container) c);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ images and files

    public static ImageIcon getImageIcon(String name) {
        return FreeUtil.getImageIcon(name);
    }

    public static Icon getIcon(String name) {
        return FreeUtil.getImageIcon(name);
    }

    /**
     * The image scaled to fit width x height, keeping its proportions, on a background of the given
     * colour (transparent when null).
     */
    public static ImageIcon getThumbnail(Image image, int width, int height, Color background) {
        ImageIcon source = new ImageIcon(image);
        int w = source.getIconWidth();
        int h = source.getIconHeight();
        if (w <= 0 || h <= 0) {
            return source;
        }
        double scale = Math.min((double) width / w, (double) height / h);
        int tw = Math.max(1, (int) (w * scale));
        int th = Math.max(1, (int) (h * scale));
        BufferedImage thumb = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = thumb.createGraphics();
        if (background != null) {
            g.setColor(background);
            g.fillRect(0, 0, width, height);
        }
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source.getImage(), (width - tw) / 2, (height - th) / 2, tw, th, null);
        g.dispose();
        return new ImageIcon(thumb);
    }

    public static boolean isPic(String extension) {
        if (extension == null) {
            return false;
        }
        String e = extension.toLowerCase();
        if (e.startsWith(".")) {
            e = e.substring(1);
        }
        for (String suffix : ImageIO.getReaderFileSuffixes()) {
            if (suffix.equalsIgnoreCase(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file's extension without the dot; empty when it has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /**
     * The file's name without its extension.
     */
    public static String getFileName(File file) {
        String name = file.getName();
        int i = name.lastIndexOf('.');
        return i <= 0 ? name : name.substring(0, i);
    }

    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * Writes the bytes to a temporary file and opens it with the program the desktop has for it.
     */
    public static void createAndOpenFile(Component parent, String prefix, String suffix, byte[] data) throws IOException {
        File file = File.createTempFile(prefix.length() < 3 ? prefix + "_doc" : prefix, suffix);
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            Desktop.getDesktop().open(file);
        } else {
            CommonUI.showMessage(parent, BB2Translator.getGeneralString("ClientUtil.FileSaved", file.getPath()));
        }
    }

    /**
     * Asks where to save, then downloads the URL there under the given name. The URL is one of the
     * document server's, which takes the user's password from the pd header, not from the address.
     */
    public static void downloadFile(Component parent, String urlString, String fileName) throws IOException {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File(fileName));
        if (chooser.showSaveDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        URLConnection con = new URL(urlString).openConnection();
        con.setRequestProperty("pd", URLEncoder.encode(ClientContext.getPassword(), "UTF-8"));
        InputStream in = con.getInputStream();
        try {
            FileOutputStream out = new FileOutputStream(chooser.getSelectedFile());
            try {
                copyFile(in, out);
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Opens the web address in the desktop's browser.
     */
    public static void openHttpUrl(Component parent, String url) {
        if (stringIsEmpty(url)) {
            return;
        }
        String address = url.trim();
        if (!address.toLowerCase().startsWith("http://") && !address.toLowerCase().startsWith("https://")) {
            address = "http://" + address;
        }
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(address));
            } else {
                CommonUI.showMessage(parent, address);
            }
        } catch (Exception e) {
            showException(parent, e);
        }
    }

    // ------------------------------------------------------------------ client settings files

    private static File clientFile(String name) {
        return new File(ClientConst.getClientHome(), name);
    }

    private static Properties load(File file) {
        Properties p = new Properties();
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

    private static void save(File file, Properties p) {
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            showException(e);
        }
    }

    /**
     * The client's own settings (last server, user, language, font …); empty when none were saved.
     */
    public static synchronized Properties loadClientProperties() {
        return load(clientFile(CLIENT_PROPERTIES));
    }

    public static synchronized void saveClientProperties(Properties p) {
        save(clientFile(CLIENT_PROPERTIES), p);
    }

    public static String getClientProperty(String key) {
        return loadClientProperties().getProperty(key);
    }

    public static String readClientProperty(String key) {
        return getClientProperty(key);
    }

    public static String loadClientProperty(String key) {
        return getClientProperty(key);
    }

    public static synchronized void saveClientProperty(String key, String value) {
        Properties p = loadClientProperties();
        if (value == null) {
            p.remove(key);
        } else {
            p.setProperty(key, value);
        }
        saveClientProperties(p);
    }

    private static File listUIFile(String listui) {
        return clientFile(LIST_UI_FOLDER + File.separator + listui.replaceAll("[^A-Za-z0-9._$-]", "_") + ".properties");
    }

    /**
     * The saved column choices of a list window (keyed by its class); null when none were saved.
     */
    public static Properties loadListUIBB2Properties(String listui) {
        File file = listUIFile(listui);
        return file.isFile() ? load(file) : null;
    }

    public static void saveListUIProperties(Properties p, String listui) {
        save(listUIFile(listui), p);
    }

    /**
     * Fills the components from a settings file of the client's folder: a button's selection, a
     * combo box's selected index, a text component's text.
     */
    public static void loadProperties(String fileName, HashMap<String, JComponent> components) {
        Properties p = load(clientFile(fileName));
        for (Map.Entry<String, JComponent> entry : components.entrySet()) {
            String value = p.getProperty(entry.getKey());
            if (value == null) {
                continue;
            }
            JComponent c = entry.getValue();
            if (c instanceof AbstractButton) {
                ((AbstractButton) c).setSelected(Boolean.valueOf(value));
            } else if (c instanceof JComboBox) {
                JComboBox box = (JComboBox) c;
                try {
                    int index = Integer.parseInt(value);
                    if (index >= 0 && index < box.getItemCount()) {
                        box.setSelectedIndex(index);
                    }
                } catch (NumberFormatException e) {
                    // a value of an older form: left as it is
                }
            } else if (c instanceof JTextComponent) {
                ((JTextComponent) c).setText(value);
            }
        }
    }

    public static void saveProperties(String fileName, HashMap<String, JComponent> components) {
        Properties p = new Properties();
        for (Map.Entry<String, JComponent> entry : components.entrySet()) {
            JComponent c = entry.getValue();
            if (c instanceof AbstractButton) {
                p.setProperty(entry.getKey(), String.valueOf(((AbstractButton) c).isSelected()));
            } else if (c instanceof JComboBox) {
                p.setProperty(entry.getKey(), String.valueOf(((JComboBox) c).getSelectedIndex()));
            } else if (c instanceof JTextComponent) {
                p.setProperty(entry.getKey(), ((JTextComponent) c).getText());
            }
        }
        save(clientFile(fileName), p);
    }

    // ------------------------------------------------------------------ the client and its machine

    /**
     * The version of this client, the part of the version information before the first '@'.
     */
    public static String getBB2DatabaseVersion() {
        String info = bb.common.VersionInformation.getVersionInfo();
        int i = info == null ? -1 : info.indexOf('@');
        return i < 0 ? String.valueOf(info) : info.substring(0, i);
    }

    public static String getBB2ProductFullName() {
        String name = BBConfiguration.getAppName();
        return name == null ? BB2Translator.getString("FreeMainUI.Title") : name;
    }

    /**
     * The web site of the company behind the program, as the prints and the logo link to it; set
     * by WEBSITE in the client's build settings.
     */
    public static String get2BizBoxWebsite() {
        return BBConfiguration.getProperties().getProperty("WEBSITE", "localhost");
    }

    /**
     * Whether the What's New window opens after login: only for a version the user has not seen.
     */
    public static boolean isShowWhatsNewOnStart() {
        String last = getClientProperty(PROPERTY_LAST_WHATS_NEW);
        return !getBB2DatabaseVersion().equals(last);
    }

    public static void saveLastWhatsNewVersion() {
        saveClientProperty(PROPERTY_LAST_WHATS_NEW, getBB2DatabaseVersion());
    }

    public static String getLocalIpAddress() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    /**
     * The MAC address of the first network card that has one, as "00-1A-2B-3C-4D-5E"; empty when
     * there is none.
     */
    public static String getHardwareAddress() {
        try {
            Enumeration<NetworkInterface> it = NetworkInterface.getNetworkInterfaces();
            while (it != null && it.hasMoreElements()) {
                NetworkInterface ni = it.nextElement();
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0 || ni.isLoopback()) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mac.length; i++) {
                    if (i > 0) {
                        sb.append('-');
                    }
                    sb.append(String.format("%02X", mac[i]));
                }
                return sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The locale of a language code: "en_US" or "zh_cn" (any case), "cn" for Chinese, "en" for
     * English.
     */
    public static Locale getLocaleByCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return ClientConst.DEFAULT_LOCALE;
        }
        String c = code.trim();
        if (c.equalsIgnoreCase("cn")) {
            return ClientConst.CHINESE_LOCALE;
        }
        if (c.equalsIgnoreCase("en")) {
            return ClientConst.DEFAULT_LOCALE;
        }
        String[] parts = c.split("[_-]");
        if (parts.length > 1) {
            return new Locale(parts[0].toLowerCase(), parts[1].toUpperCase());
        }
        return new Locale(parts[0].toLowerCase());
    }

    public static String getLocaleDisplayNameByCode(String code) {
        Locale locale = getLocaleByCode(code);
        return locale.getDisplayName(ClientContext.getLocale());
    }

    public static String getLanguageCodeByLocale(Locale locale) {
        return locale == null ? "" : locale.toString();
    }

    /**
     * Whether the client runs as the point-of-sale program (its main window is in package pos).
     */
    public static boolean isPos() {
        String main = LoginUI.getMainClassName();
        return main != null && main.startsWith("pos.");
    }

    /**
     * Whether the client runs as the A2 edition (its main window is in package bb.app.lite2).
     */
    public static boolean isA2() {
        String main = LoginUI.getMainClassName();
        return main != null && main.startsWith("bb.app.lite2.");
    }

    /**
     * Whether the warehouse app is installed in the company database.
     */
    public static boolean isWarehouseAppExist() {
        try {
            return CompanySettingsUtil.isWareHouseAppInit();
        } catch (ServerActionException e) {
            showException(e);
            return false;
        }
    }

    /**
     * Whether the warehouse app is installed and the company keeps branch warehouses.
     */
    public static boolean isWarehouseAppAvailable() {
        return isWarehouseAppExist() && CompanySettingServerActionManager.getInstance().isUseBranchWarehouse();
    }
}
