/*
 * Fills spreadsheet print templates by finding placeholder cells in a jxl sheet and resolving
 * {#...} expressions against a map of beans or a given object, through reflective getter chains.
 * It evaluates [#...] arithmetic by putting resolved numbers into a formula string and running
 * that string through a JavaScript script engine. parseText replaces every [#...] part first and
 * then passes the text to parseTextWithoutArithmetical, which resolves each placeholder with
 * getPropertyValue and, in turn, getObjectBeanValue. Other helpers parse and extend key:value
 * property strings, copy template row blocks with their formats and merges, and render Code 128
 * barcodes into a PNG.
 */
package bb.gui.print.template;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;

import com.lowagie.text.pdf.Barcode128;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.write.WritableCell;
import jxl.write.WritableCellFeatures;
import jxl.write.WritableSheet;

/**
 * Only static helpers and no fields, so no state is shared between calls.
 */
public class TemplatePrintUtils {

    /**
     * 从属性字符串中获取属性Map
     * @param text
     * @return 属性Map
     */
    public static Map<String, String> getPropertyKeyValueMap(String text) {
        // The result is always a new HashMap, and it is empty for null text or text without any
        // colon. Keys are lowercased and values keep their case.
        HashMap<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        if (!text.contains(":")) {
            return map;
        }

        text = text.replace("锟斤拷", ",");
        text = text.replace("锟斤拷", ":");

        // Example: "a:1,B:2}" gives {a=1, b=2}; the trailing "}" is stripped from the last value
        // below.
        String[] texts = text.split(",");

        for (int i = 0; i < texts.length; i++) {
            String item = texts[i];
            //如果包含多个":",表示输入为使用逗号，需要进行硬字符替代
            if (item.indexOf(":") == item.lastIndexOf(":")) {
                if (item.indexOf(":") == -1) {
                    map.put(item.toLowerCase(), "");
                } else {
                    String key = item.substring(0, item.indexOf(":")).toLowerCase();
                    String value = item.substring(item.indexOf(":") + 1, item.length());
                    if (value.endsWith("}")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    // When a key repeats, the later item overwrites the earlier one.
                    map.put(key, value);
                }
            }

        }


        return map;
    }

    /**
     * 向属性字符串中追加属性值
     * 如果属性值已经存在，则不进行覆盖，直接返回
     * @param key
     * @param value
     * @param text
     * @return
     */
    public static String putPropertyValue(String key, String value, String text) {
        // The key is lowercased so the check matches the lowercased keys of
        // getPropertyKeyValueMap. If the key already exists, the old value wins and the text comes
        // back unchanged.
        key = key.toLowerCase();
        Map<String, String> map = getPropertyKeyValueMap(text);

        if (map.containsKey(key)) {
            return text;
        }
        // replace removes every "}" in the text, not just a trailing one, and a single "}" is then
        // added at the end. Example: "{a:1}" with key "B" and value "2" becomes "{a:1,b:2}".
        if (text.endsWith("}")) {
            text = text.replace("}", "");
            text += "," + key + ":" + value + "}";
        } else {
            text += "," + key + ":" + value;
        }

        return text;
    }

    /**
     * 获取属性值
     * @param text
     * @param key
     * @return
     */
    public static String getPropertyValue(String text, String key) {
        // Returns null when the key is absent and "" for a key written without a value.
        key = key.toLowerCase();
        return getPropertyKeyValueMap(text).get(key);
    }

    /**
     * 获取单元格
     * @param sheet
     * @param content
     * @param like
     * @param foundCells
     * @return
     */
    public static Cell findCell(Sheet sheet, String content, boolean like, HashMap<String, HashSet<Cell>> foundCells) {
        // Scans row by row, left to right, for the first cell whose lowercased contents contain
        // (like) or equal the content and that is not already recorded for that content in
        // foundCells. The hit is recorded, so repeated calls with the same map return successive
        // matches and then null. Because cell text is lowercased, content with upper-case letters
        // never matches.
        Cell returncell = null;
        loop:
        for (int row = 0; row < sheet.getRows(); row++) {
            int column = 0;
            for (column = 0; column < sheet.getColumns(); column++) {
                Cell cell = sheet.getCell(column, row);
                String text = cell.getContents();
                text = text.toLowerCase();
                if (like) {
                    if (text.contains(content) && (foundCells.get(content) == null || !foundCells.get(content).contains(cell))) {
                        returncell = cell;
                        break loop;
                    }
                } else {
                    if (content.equals(text) && (foundCells.get(content) == null || !foundCells.get(content).contains(cell))) {
                        returncell = cell;
                        break loop;
                    }
                }
            }
        }
        if (returncell != null) {
            if (foundCells.get(content) == null) {
                HashSet<Cell> cells = new HashSet<>();
                cells.add(returncell);
                foundCells.put(content, cells);
            } else {
                foundCells.get(content).add(returncell);
            }
        }
        return returncell;
    }

    public static Cell findCell(Sheet sheet, String content, HashMap<String, HashSet<Cell>> foundCells) {
        // Defaults to substring matching.
        return findCell(sheet, content, true, foundCells);
    }

    /**
     * 获取输入框的输入输出的主类（Key）
     * @param key
     * @return
     */
    public static String getInputDataKey(String key) {
        // The prefix check is case-sensitive: "InputData@qty" gives "qty", and anything else gives
        // null.
        if (key == null) {
            return null;
        }
        if (key.startsWith("InputData@")) {
            return key.replaceFirst("InputData@", "");
        } else {
            return null;
        }
    }

    /**
     * 根据表达式，获得正确的值
     * @param key
     * @param o
     * @param beans
     * @return
     */
    public static Object getPropertyValue(String key, Object o, Map beans) {
        // A null key resolves to the literal text "{#}".
        if (key == null) {
            return "{#}";
        }
        String inputDataKey = TemplatePrintUtils.getInputDataKey(key);
        // InputData keys are read from the map stored in beans under "InputData@", so beans must
        // hold that map. A bare "InputData@" gives an empty key and falls through to the checks
        // below.
        if (BB2Util.isNotEmptyString(inputDataKey)) {
            Map inputDatas = (Map) beans.get("InputData@");
            return inputDatas.get(inputDataKey);
        }
        Object vo = null;
        boolean useMap = true;
        // A key with no dot and no object is looked up directly in beans. An unresolved key comes
        // back as its own placeholder "{#key}", so the template text stays visible in the output.
        if (key.indexOf(".") == -1 && o == null) {
            String className = key;
            vo = beans == null ? null : beans.get(className);

            // 处理{#InputData@.*}型节点数据
            if (className.equalsIgnoreCase("InputData@")) {
                // This key has no dot, so indexOf gives -1 and the prompt shows the whole key:
                // "Please Input InputData@".
                return CommonUI.showInputMessage("Please Input " + key.substring(key.indexOf(".") + 1, key.length()));
            } else if (vo == null) {
                return "{#" + key + "}";
            } else {
                return vo;
            }
        }

        // For a dotted key, the first segment names a bean, and the rest of the path is resolved
        // on that bean. If no bean has that name, the whole key is resolved on o. Example: with an
        // "Order" bean, "Order.customer.name" calls getObjectBeanValue(order, "customer.name").
        if (beans != null && key.indexOf(".") > 0) {
            String className = key.substring(0, key.indexOf("."));
            vo = beans == null ? null : beans.get(className);
            if (vo == null) {
                vo = o;
                useMap = false;
            }
        } else {
            vo = o;
            useMap = false;
        }
        if (vo == null) {
            return "{#" + key + "}";
        }
        // Reflection failures are shown to the user and the placeholder is returned instead of the
        // exception propagating.
        try {
            if (useMap) {
                return getObjectBeanValue(vo, key.substring(key.indexOf(".") + 1, key.length()));
            } else {
                return getObjectBeanValue(vo, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ClientUtil.showException(null, new Exception(GeneralUtil.getString("General.ParseFail", "{#" + key + "}")));
            return "{#" + key + "}";
        }
    }

    /**
     * 计算表达式数据混合算术(只有整形与浮点型的算术，还没有日期之类相加)
     * @param text
     * @param obj
     * @param beans
     * @return BigDeciamml
     */
    public static Object parseTextWithArithmetical(String text, Object obj, Map beans) {
        // Counts the pieces left after splitting on + - * /. Only a count above one is treated as
        // a formula; anything else gives zero.
        int isArithmetical = text.split("\\+|\\-|\\*|\\/").length;
        if (isArithmetical > 1) {// 有算术符号才做处理
            String formula = text;
            if (BB2Util.isNotEmptyString(formula)) {
                // "$" is added as an end marker so the last operand is flushed when the loop
                // reaches it.
                if (!formula.endsWith("$")) {
                    formula = formula + "$";
                }
                BigDecimal result = BigDecimal.ZERO;
                StringBuffer formulaBuffer = new StringBuffer();
                StringBuffer buffer = new StringBuffer();
                InputStream in = new ByteArrayInputStream(formula.getBytes());
                InputStreamReader reader = new InputStreamReader(in);
                try {
                    int num = 0;
                    char last = ' ';
                    // Non-operator characters collect in formulaBuffer as one operand. On an
                    // operator or ")", that operand is resolved and appended, followed by the
                    // operator. "(" is appended directly. last holds the previous non-blank
                    // character, so no empty operand is emitted right after ")" or at the start.
                    while ((num = reader.read()) != -1) {
                        char ch = (char) num;
                        if (ch == '+' || ch == '-' || ch == '*' || ch == '/' || ch == '(' || ch == ')') {
                            if (ch == '(') {
                                buffer.append(ch);
                                last = ch;
                            } else {
                                if (last == ')' || last == ' ') {

                                } else {
                                    String gg = formulaBuffer.toString();// 计算数值
                                    // Each operand may itself be a {#...} placeholder. A null or
                                    // non-numeric result becomes "0", so a missing value never
                                    // breaks the formula.
                                    Object amount = parseTextWithoutArithmetical(gg, obj, beans);
                                    amount = amount == null ? "0" : amount;
                                    if (!ClientUtil.isDoubleDigit(amount.toString().trim(), true)) {
                                        amount = "0";
                                    }
                                    String t = "" + ClientUtil.getStringBigDeciaml(amount.toString().trim());
                                    buffer.append(t);
                                }
                                buffer.append(ch);
                                last = ch;
                                formulaBuffer = new StringBuffer();
                            }
                        } else {// 当前字符非算术符号情况
                            formulaBuffer.append(ch);// 将非运算符字符追加
                            if (!Character.isWhitespace(ch)) {
                                last = ch;
                            }
                        }
                        if (ch == '$') {
                            // Drops the "$" marker before resolving the final operand. Example:
                            // "(a)+b$" builds "(a)+b", with a and b replaced by their numbers.
                            String subformula = formulaBuffer.toString().substring(0, formulaBuffer.toString().length() - 1);
                            if (BB2Util.isNotEmptyString(subformula)) {
                                Object amount = parseTextWithoutArithmetical(subformula, obj, beans);
                                amount = amount == null ? "0" : amount;
                                if (!ClientUtil.isDoubleDigit(amount.toString().trim(), true)) {
                                    amount = "0";
                                }
                                buffer.append(ClientUtil.getStringBigDeciaml(amount.toString().trim()));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The finished buffer, for example "2*3.5", is evaluated as JavaScript and rounded
                // to two places half-up, giving 7.00; 1/3 gives 0.33. If no engine is found or
                // eval fails, the error is shown and ZERO is returned.
                ScriptEngineManager manager = new ScriptEngineManager();
                ScriptEngine engine = manager.getEngineByName("javascript");
                try {
                    String t = buffer.toString();
                    if (engine == null) {
                        throw new ScriptException("No JavaScript engine available");
                    }
                    result = BigDecimal.valueOf(((Number) engine.eval(t)).doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP);
                } catch (ScriptException e) {
                    ClientUtil.showException(e);
                }
                return result;
            } else {
                return BigDecimal.ZERO;
            }
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 根据表达式，获得正确的值
     */
    public static Object parseText(String text, Object obj, Map beans, int digit) {
        //加入四则运算式的处理
        String regex = "\\[#.*\\]";
        // The pattern is greedy, so it spans from the first "[#" to the last "]" on a line. Every
        // "[#" and "]" inside that span is removed before evaluation.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String find = m.group();//代表包含在[]内的四则运算式

            Object o = parseTextWithArithmetical(find.replace("[#", "").replace("]", ""), obj, beans);
            //外围的数字都必须用/n进行控制
            if (o instanceof Number) {
                // A numeric result is formatted to digit decimal places before it goes back into
                // the text.
                o = ClientUtil.getNumberStringWithoutControl((Number) o, digit);
            }

            text = text.replace(find, o == null ? "0" : o.toString());
        }
        // After the arithmetic parts are replaced, the remaining {#...} placeholders are resolved.
        return parseTextWithoutArithmetical(text, obj, beans, digit);
    }

    /**
     * 根据表达式，获得正确的值
     * @param text 可能包含多个{#..}的模型文本
     * @param obj
     * @param beans
     * @return
     */
    public static Object parseText(String text, Object obj, Map beans) {
        //加入四则运算式的处理
        String regex = "\\[#.*\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String find = m.group();//代表包含在[]内的四则运算式

            Object o = parseTextWithArithmetical(find.replace("[#", "").replace("]", ""), obj, beans);
            // Without a digit argument, the scale-2 BigDecimal text, such as "7.00", is inserted
            // as is.
            text = text.replace(find, o == null ? "0" : o.toString());
        }
        return parseTextWithoutArithmetical(text, obj, beans);
    }

    public static Object parseTextWithoutArithmetical(String text, Object obj, Map beans, int digit) {
        ArrayList<String> results = new ArrayList<>();

        // Matches "{#", then characters other than "{" and "#", up to the last "}" before the next
        // "{" or "#". So "{#a}x{#b}" yields "{#a}" and "{#b}".
        String regex = "\\{#[^\\{#]*\\}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            results.add(m.group());
        }

        // Text with no placeholder is returned unchanged.
        if (results.isEmpty()) {
            // 不是一个合法的表达式
            return text;
        } else if (results.size() == 1) {
            String t = results.iterator().next();
            String key = t.replace("{#", "").replace("}", "");

            Object o = getPropertyValue(key, obj, beans);
            //外围的数字都必须用/n进行控制
            if (o instanceof Number) {
                // Numbers are formatted to digit places. Dates at exactly 00:00:00 become
                // yyyy-MM-dd text; other dates stay Date objects and are later converted with
                // toString.
                o = ClientUtil.getNumberStringWithoutControl((Number) o, digit);
            } else if (o instanceof Date) {
                Date date = (Date) o;
                String time = new SimpleDateFormat("HH:mm:ss").format(date);
                if (time.equalsIgnoreCase("00:00:00")) {
                    o = new SimpleDateFormat("yyyy-MM-dd").format(date);
                }
            }
            o = o == null ? "" : o;
            //如果task的格式直接就是{#UserTasks.Property.UNITPRICES},直接返回对象，保证Bigdecimal数据不丧失格式
            if (t.equals(text)) {
                return o;
            }

            String str = getObjectString(o);
            return text.replace(t, str);
        } else {
            // With several placeholders, each is replaced in turn. Unresolved ones remain as their
            // "{#key}" text, and collections are replaced by their size.
            Iterator<String> it = results.iterator();
            while (it.hasNext()) {
                String t = it.next();
                String key = t.replace("{#", "").replace("}", "");
                Object o = getPropertyValue(key, obj, beans);
                //外围的数字都必须用/n进行控制
                if (o instanceof Number) {
                    o = ClientUtil.getNumberStringWithoutControl((Number) o, digit);
                } else if (o instanceof Date) {
                    Date date = (Date) o;
                    String time = new SimpleDateFormat("HH:mm:ss").format(date);
                    if (time.equalsIgnoreCase("00:00:00")) {
                        o = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    }
                }

                String s = getObjectString(o);
                text = text.replace(t, s);
            }
        }

        return text;
    }

    /**
     * Same flow as the digit variant, but numbers and dates are left unformatted.
     */
    public static Object parseTextWithoutArithmetical(String text, Object obj, Map beans) {
        ArrayList<String> results = new ArrayList<>();

        String regex = "\\{#[^\\{#]*\\}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            results.add(m.group());
        }

        if (results.isEmpty()) {
            // 不是一个合法的表达式
            return text;
        } else if (results.size() == 1) {
            String t = results.iterator().next();
            String key = t.replace("{#", "").replace("}", "");

            Object o = getPropertyValue(key, obj, beans);
            o = o == null ? "" : o;
            //如果task的格式直接就是{#UserTasks.Property.UNITPRICES},直接返回对象，保证Bigdecimal数据不丧失格式
            if (t.equals(text)) {
                return o;
            }

            String str = getObjectString(o);
            return text.replace(t, str);
        } else {
            Iterator<String> it = results.iterator();
            while (it.hasNext()) {
                String t = it.next();
                String key = t.replace("{#", "").replace("}", "");
                Object o = getPropertyValue(key, obj, beans);
                String s = getObjectString(o);
                text = text.replace(t, s);
            }
        }

        return text;
    }

    public static String getObjectString(Object o) {
        // A null value becomes "", and a collection becomes its size; a list of three items gives
        // "3".
        if (o instanceof Number) {
            return o.toString();
        } else if (o instanceof Collection) {
            return ((Collection) o).size() + "";
        }
        return o == null ? "" : o.toString();
    }

    public static String getObjectString(Object o, int length) {
        if (o instanceof Number) {
            // Zero or more gives a fixed number of decimals; a negative length gives the number
            // without trailing zeros.
            if (length >= 0) {
                return ClientUtil.getNumberStringWithoutControl((Number) o, length);
            } else {
                return ClientUtil.getNumberStringWithoutEndZero((Number) o);
            }
        } else if (o instanceof Collection) {
            return ((Collection) o).size() + "";
        }
        return o == null ? "" : o.toString();
    }

    /**
     * 从copySourceStartRow行到copySourceEndRow行（不包含copySourceEndRow），
     * 复制到currentRow行（包含合并的行）
     * 在复制后，根据条件condition调用parseableCell进行解析
     * @param sheet 复制数据
     * @param copySourceStartRow 复制起始行
     * @param copySourceEndRow 复制结束行,如果起始行等于结束行，不进行复制
     * @param currentRow 复制的目标起始行
     * @param parseableCell 数据专项处理SAIL
     * @param condition 交给parseableCell判断是否解析的条件
     * @param subObject 专项解析处理时的子对象
     * @param beans 当前处理用数据
     *
     * @return
     */
    public static int copyAndInsertRows(WritableSheet sheet, int copySourceStartRow, int copySourceEndRow, int currentRow, ParseableCell parseableCell, Object condition, Object subObject, Map beans) {
        try {
            // The source end row is exclusive, and zero or negative rows copies nothing and
            // returns currentRow. Example: source rows 5 to 7 inserted at 10 creates rows 10 and
            // 11 and returns 12. Source rows are read by their original indices while rows are
            // inserted, so the block must lie above currentRow.
            int rows = copySourceEndRow - copySourceStartRow;
            int oldCurrentRow = currentRow;
            for (int i = 0; i < rows; i++) {
                // row数据插入
                sheet.insertRow(currentRow);
                // 行高复制
                sheet.setRowView(currentRow, sheet.getRowView(copySourceStartRow + i));
                // 单元格复制，并处理单行的合并
                for (int j = 0; j < sheet.getColumns(); j++) {
                    WritableCell cell = sheet.getWritableCell(j, copySourceStartRow + i);
                    //复制样式
                    WritableCell deepCell = cell.copyTo(j, currentRow);
                    copyCellFormat(cell, deepCell);
                    sheet.addCell(deepCell);
                    // Single-row merges whose top-left is this source cell are recreated on the
                    // new row with the same width.
                    Range[] rs = sheet.getMergedCells();
                    for (Range r : rs) {
                        if (r.getTopLeft().getRow() == copySourceStartRow + i && r.getTopLeft().getColumn() == j
                                && r.getBottomRight().getRow() == r.getTopLeft().getRow()) {
                            sheet.mergeCells(j, currentRow, j + r.getBottomRight().getColumn() - r.getTopLeft().getColumn(), currentRow + r.getBottomRight().getRow() - r.getTopLeft().getRow());
                            break;
                        }
                    }

                }
                // The condition check and the parse both use the source cell's template text. The
                // parser writes its result at column j of the new row, so the template row stays
                // unparsed.
                if (parseableCell != null) {
                    for (int j = 0; j < sheet.getColumns(); j++) {
                        WritableCell cell = sheet.getWritableCell(j, copySourceStartRow + i);
                        if (parseableCell.isParseable(cell.getContents(), condition)) {
                            parseableCell.parseCellAndResetValue(sheet, cell, j, currentRow, subObject, beans);
                        }
                    }
                }
                currentRow++;

            }
            // 跨行的合并在全部行插入后再处理
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < sheet.getColumns(); j++) {
                    Range[] rs = sheet.getMergedCells();
                    for (Range r : rs) {
                        if (r.getTopLeft().getRow() == copySourceStartRow + i && r.getTopLeft().getColumn() == j
                                && r.getBottomRight().getRow() != r.getTopLeft().getRow()) {
                            sheet.mergeCells(j, oldCurrentRow, j + r.getBottomRight().getColumn() - r.getTopLeft().getColumn(), oldCurrentRow + r.getBottomRight().getRow() - r.getTopLeft().getRow());
                            break;
                        }
                    }

                }
                oldCurrentRow++;

            }
            return currentRow;
        } catch (Exception e) {
            // On any failure the error is shown and the row reached so far is returned.
            ClientUtil.showException(e);
            return currentRow;
        }

    }

    public static void copyCellFormat(WritableCell source, WritableCell dest) {
        if (source.getCellFormat() != null) {
            dest.setCellFormat(source.getCellFormat());
        }

        if (source.getWritableCellFeatures() != null) {
            // The source's cell features are wrapped in a new WritableCellFeatures instead of
            // being set on the destination directly.
            WritableCellFeatures cf = new WritableCellFeatures(source.getWritableCellFeatures());
            dest.setCellFeatures(cf);
        }
    }

    /**
     * 判断是否属于可解析cell
     * 使用regexp模式，可以识别多个已经存在的模版
     * @param cell
     *
     * @return
     */
    public static boolean isParseableCell(Cell cell) {
        // A null cell or empty contents gives false. Otherwise the result is true when the text
        // holds at least one placeholder matched by the same pattern the parsers use.
        if (cell == null) {
            return false;
        }

        String text = cell.getContents();
        if (text == null || text.isEmpty()) {
            return false;
        }

        String regex = "\\{#[^\\{#]*\\}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        return m.find();
    }

    /**
     * 根据表达式，获得Java Bean正确的值,递归处理，对于某一层为Map的，必须为Map<String,?>
     * @param object
     * @param propertyName
     *
     * @return
     *
     */
    @SuppressWarnings("unchecked")
    public static Object getObjectBeanValue(Object object, String propertyName) throws Exception {
        // Each path segment is tried in this order: a Map key, a numeric index into a Collection,
        // "size" on a Collection, a get or is getter, and finally a split at the first dot.
        // Example: "lines.0.price" calls getLines, takes element 0, then calls getPrice.
        Class[] emptyArray = new Class[0];
        if ((propertyName == null) || propertyName.length() == 0) {
            throw new Exception("property Name can not be Null or Empty");
        }
        // A null object gives null, so a null anywhere along a path ends the lookup with null
        // rather than an exception.
        if (object == null) {
            return null;
        }
        // Map类型，存在该key时直接取值
        if (object instanceof Map) {
            // The whole remaining path is tried as a key first, so a map key containing dots is
            // found before any splitting. A map without the key falls through to getter lookup on
            // the map's class.
            Map map = (Map) object;
            if (map.containsKey(propertyName)) {
                return map.get(propertyName);
            }
        }
        // 针对于Collection,直接取其中的某一项，加速处理（模板中用的）
        if (ClientUtil.isInteger(propertyName, false)) {
            // A numeric segment on a non-collection, or an index out of range, gives null.
            int index = Integer.parseInt(propertyName);
            if (object instanceof Collection) {
                return getOneElementOfCollection((Collection) object, index);
            } else {
                return null;
            }
        }
        // this is the last one
        if (propertyName.indexOf(".") == -1) {
            // Collection类型，size为特殊的集合关键字
            if (propertyName.equalsIgnoreCase("size") && object instanceof Collection) {
                return ((Collection) object).size();
            }
            // "price" becomes getPrice, then isPrice; only public methods are found. If neither
            // exists, the NoSuchMethodException from the second lookup propagates to the caller.
            String capitalize = propertyName.substring(0, 1).toUpperCase() + propertyName.substring(1);
            Method method = null;
            try {
                method = object.getClass().getMethod("get" + capitalize, emptyArray);
            } catch (NoSuchMethodException e) {
                method = object.getClass().getMethod("is" + capitalize, emptyArray);
            }

            if (method == null) {
                throw new Exception("can not find method: " + "get" + capitalize + " or " + "is" + capitalize);
            }
            return method.invoke(object);
        } else {
            // Splits at the first dot, resolves the head on this object, then resolves the rest on
            // the result.
            String first = propertyName.substring(0, propertyName.indexOf("."));
            propertyName = propertyName.substring(propertyName.indexOf(".") + 1, propertyName.length());
            Object o = getObjectBeanValue(object, first);
            return getObjectBeanValue(o, propertyName);
        }

    }

    public static Object getOneElementOfCollection(Collection c, int index) {
        if (c == null || c.isEmpty()) {
            return null;
        } else {
            // The index follows the collection's toArray order. An empty collection or an
            // out-of-range index gives null.
            Object[] objects = c.toArray();
            if (index < 0 || index > objects.length - 1) {
                return null;
            } else {
                return objects[index];
            }

        }

    }

    /**
     * @param barCodeWidth  barCode的宽度
     * @param barCodeHeight barCode的高度
     * @param codeList      需要生成图片的barCode编号列表
     */
    public static void createBarcodeImage(int barCodeWidth, int barCodeHeight, List<String> codeList) throws Exception {
        final int HEIGHT_SPACE = 20;
        /**
         * 这里用的图片类型是TYPE_INT_RGB，这个类型图片就是普通的图片，有时间用TYPE_INT_ARGB试验下
         */

        final int imageWidth = (barCodeWidth + barCodeWidth / 2) * codeList.size() + barCodeWidth / 2;
        // Each code takes barCodeWidth plus a half-width gap, with a half-width left margin, and
        // the height adds 20 above and below. Example: width 40 with two codes gives (40+20)*2+20
        // = 140 pixels wide.
        final int imageHeight = barCodeHeight + HEIGHT_SPACE * 2;

        BufferedImage img = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);

        final Graphics2D g = (Graphics2D) img.getGraphics();
        g.fillRect(0, 0, imageWidth, imageHeight);

        /**
         *  生成条码的时候的字体，字体的大小可以调整
         */
        final Font font = new Font("", Font.PLAIN, 12);
        /**
         * 生成条码对象，并设置为code128型
         */
        final Barcode128 barcode128 = new Barcode128();

        /**
         * 条码下面的字符串的高度
         */
        final FontRenderContext fontRenderContext = g.getFontRenderContext();
        // Line height is taken from the bounds of an empty string in this font.
        final int stringHeight = (int) font.getStringBounds("", fontRenderContext).getHeight();

        int startX = barCodeWidth / 2;
        // The barcode and its text are centred vertically as one block. The text baseline sits a
        // further imageStartY below the bottom of the barcode.
        final int imageStartY = (imageHeight - barCodeHeight - stringHeight) / 2;
        final int stringStartY = imageStartY * 2 + barCodeHeight;
        for (String code : codeList) {
            final int codeWidth = (int) font.getStringBounds(code, fontRenderContext).getWidth();
            barcode128.setCode(code);
            Image codeImg = barcode128.createAwtImage(Color.black, Color.white);

            g.drawImage(codeImg, startX, imageStartY, barCodeWidth, barCodeHeight, Color.white, null);


            final AttributedString ats = new AttributedString(code);
            ats.addAttribute(TextAttribute.FONT, font, 0, code.length());
            AttributedCharacterIterator iter = ats.getIterator();
            g.setColor(Color.BLUE);
            // The text is centred under its barcode using its measured width. Text wider than the
            // barcode gives a negative offset and spills to the left.
            g.drawString(iter, startX + (barCodeWidth - codeWidth) / 2, stringStartY);

            // Moves right by one and a half barcode widths for the next code.
            startX = startX + barCodeWidth / 2 + barCodeWidth;
        }
        g.dispose();
        // The image is written to a fixed file path, replacing any existing file, and
        // try-with-resources closes the stream.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream("D:/codeList.png"))) {
            ImageIO.write(img, "PNG", os);
        }

    }


    public static void main(String[] s) {
        ArrayList<String> codeList = new ArrayList<>();
        // Sample run with one code at 40x20, which gives an 80 by 60 image.
        codeList.add("test");

        try {
            createBarcodeImage(40, 20, codeList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
