/*
 * Builds the column definitions of the client's list tables and turns them into element-table
 * attributes. load finds and parses the XML resource into ConfigurationItems and caches each
 * path's result, a missing or broken resource included, then hands out copies. When a class has no
 * resource, fromClass derives the columns by reflection over its getters. toAttributes maps each
 * item to an ElementAttribute that reads a "bb2." client property, and getI18NValue supplies the
 * titles on both paths.
 */
package bb.gui.conf;

import bb.common.BB2Part;
import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import twaver.ElementAttribute;

/**
 * The columns of the client's list tables. A table's configuration is the XML resource
 * /bb/gui/conf/resource/NAME.xml (NAME the class's simple name, or the file named by the list):
 *
 * <pre>
 * &lt;table&gt;
 *   &lt;column key="EngineeringAccess:PartUI.PartNumber" read="getPk.getPartNumber" property="pk.partNumber"
 *           sortBy="pn.partNumber" renderer="bb.gui.swing.CenteredRenderer" editor="" editable="false"
 *           alignment="left" width="12" visible="true" extend="false" print="true"
 *           printNewLine="false" rowPack="false"/&gt;
 * &lt;/table&gt;
 * </pre>
 *
 * A column reads the row's client property "bb2." + the property of its read path, or the one its
 * clientProperty attribute names as it is; editable="true" makes it editable without an editor.
 * A key "MODULE:KEY" is a text of that module's bundle, a key without ':' one of the General
 * bundle. A class with no such resource gets one column per simple property (strings, numbers,
 * dates, booleans; those of its key object and of its parts (BB2Part) too), in the order the class
 * declares them, titled by the ListColumn bundle (English made from the property name when the
 * bundle has none), amounts (BigDecimal) with two decimals.
 */
public class ConfigurationBuilder {

    private static final String RESOURCE_FOLDER = "/bb/gui/conf/resource/";
    private static final String COLUMN_MODULE = "ListColumn";
    private static final String CLIENT_PROPERTY_PREFIX = "bb2.";

    /**
     * Keyed by full resource path; it holds null for a resource that is absent or failed to parse,
     * so that resource is not looked up again.
     */
    private static Map<String, ConfigurationItem[]> cache = new HashMap<String, ConfigurationItem[]>();

    private ConfigurationBuilder() {
    }

    /**
     * The text of a key of a configuration: "MODULE:KEY" from that module's bundle, else from the
     * General bundle.
     */
    public static String getI18NValue(String key) {
        if (key == null) {
            return "";
        }
        int i = key.indexOf(':');
        // The test is i > 0, so a key starting with ':' goes whole to the General bundle.
        if (i > 0) {
            return BB2Translator.getString(key.substring(0, i), key.substring(i + 1));
        }
        return BB2Translator.getString(key);
    }

    public static ConfigurationItem[] getItemConfiguration(Class clazz) {
        ConfigurationItem[] items = load(clazz.getSimpleName() + ".xml");
        // The class's reflected columns are rebuilt on every call; only resource results are
        // cached.
        return items != null ? items : fromClass(clazz);
    }

    /**
     * The columns of the configuration file; none when there is no such resource.
     */
    public static ConfigurationItem[] getItemConfiguration(String confFileName) {
        ConfigurationItem[] items = load(confFileName);
        // Unlike the class form there is no fallback, so a missing file gives no columns.
        return items != null ? items : new ConfigurationItem[0];
    }

    public static TableConfiguration getTableConfiguration(Class clazz) {
        return new TableConfiguration();
    }

    public static TableConfiguration getTableConfiguration(String confFileName) {
        return new TableConfiguration();
    }

    /**
     * The attributes of an element table for the columns of the configuration, added to the given
     * ones (a new list when null). Each reads the row's "bb2." client property of the column's
     * property.
     */
    public static ArrayList<ElementAttribute> getElementTableAttribute(ArrayList<ElementAttribute> attributes, String confFileName) {
        return toAttributes(attributes, getItemConfiguration(confFileName));
    }

    public static ArrayList<ElementAttribute> getElementTableAttribute(ArrayList<ElementAttribute> attributes, Class clazz) {
        return toAttributes(attributes, getItemConfiguration(clazz));
    }

    private static ArrayList<ElementAttribute> toAttributes(ArrayList<ElementAttribute> attributes, ConfigurationItem[] items) {
        // The given list is added to and returned, not copied.
        ArrayList<ElementAttribute> list = attributes == null ? new ArrayList<ElementAttribute>() : attributes;
        for (ConfigurationItem item : items) {
            ElementAttribute attribute = new ElementAttribute();
            // An explicit clientProperty is used as written; otherwise a read path of
            // "getPk.getPartNumber" becomes "bb2.pk.partNumber".
            attribute.setClientPropertyKey(item.getClientProperty() != null ? item.getClientProperty()
                    : CLIENT_PROPERTY_PREFIX + toProperty(item.getReadMethod()));
            attribute.setDisplayName(item.getName());
            attribute.setVisible(item.isVisible());
            // Any sortBy value makes the column sortable; the value itself is not passed on.
            attribute.setSortable(item.getSortBy() != null);
            if (item.getRendererClass() != null && item.getRendererClass().length() > 0) {
                attribute.setRendererClass(item.getRendererClass());
            }
            // An editor makes the column editable whatever the editable attribute says;
            // editable="true" alone also does.
            if (item.getEditorClass() != null && item.getEditorClass().length() > 0) {
                attribute.setEditorClass(item.getEditorClass());
                attribute.setEditable(true);
            }
            if (item.isEditable()) {
                attribute.setEditable(true);
            }
            attribute.setExtraWidthAssignable(item.isExtend());
            attribute.setRowPackParticipable(item.isRowPackParticipable());
            list.add(attribute);
        }
        return list;
    }

    /**
     * "getPk.getPartNumber" gives "pk.partNumber".
     */
    private static String toProperty(String readMethod) {
        if (readMethod == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each dot-separated getter loses its "get" or "is" prefix and has its first letter
        // lower-cased: "isActive" gives "active", while a bare "get" is kept whole.
        for (String part : readMethod.split("\\.")) {
            String p = part;
            if (p.startsWith("get") && p.length() > 3) {
                p = p.substring(3);
            } else if (p.startsWith("is") && p.length() > 2) {
                p = p.substring(2);
            }
            if (sb.length() > 0) {
                sb.append('.');
            }
            sb.append(Character.toLowerCase(p.charAt(0))).append(p.substring(1));
        }
        return sb.toString();
    }

    private static synchronized ConfigurationItem[] load(String confFileName) {
        // A name starting with "/" is a full classpath path; any other is looked up in the
        // resource folder, so "PartUI.xml" becomes "/bb/gui/conf/resource/PartUI.xml".
        String path = confFileName.startsWith("/") ? confFileName : RESOURCE_FOLDER + confFileName;
        if (cache.containsKey(path)) {
            return copy(cache.get(path));
        }
        ConfigurationItem[] items = null;
        InputStream in = ConfigurationBuilder.class.getResourceAsStream(path);
        if (in != null) {
            try {
                Document doc;
                try {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
                } finally {
                    // Closed whether or not parsing succeeds.
                    in.close();
                }
                // Takes every column element anywhere under the root, in document order.
                NodeList columns = doc.getDocumentElement().getElementsByTagName("column");
                items = new ConfigurationItem[columns.getLength()];
                for (int i = 0; i < columns.getLength(); i++) {
                    items[i] = toItem((Element) columns.item(i));
                }
            } catch (Exception e) {
                // Any parse or attribute error, such as a width that is not a number, drops the
                // whole file: the error is shown and null is cached, so the class form falls back
                // to reflection.
                ClientUtil.showException(e);
                items = null;
            }
        }
        // Cached after a failure too, so a broken file is reported only once per run.
        cache.put(path, items);
        return copy(items);
    }

    private static ConfigurationItem toItem(Element column) {
        ConfigurationItem item = new ConfigurationItem();
        item.setKey(column.getAttribute("key"));
        // The title is resolved once, when the file is first loaded, and is then served from the
        // cache.
        item.setName(getI18NValue(item.getKey()));
        item.setReadMethod(column.getAttribute("read"));
        // Empty attributes become null through attribute(), which is the value toAttributes tests
        // for.
        item.setRendererClass(attribute(column, "renderer"));
        item.setEditorClass(attribute(column, "editor"));
        item.setClientProperty(attribute(column, "clientProperty"));
        // Flags default differently, always ignoring case: editable, extend, printNewLine and
        // rowPack are on only for "true", while visible and print are off only for "false".
        item.setEditable("true".equalsIgnoreCase(column.getAttribute("editable")));
        item.setSortBy(attribute(column, "sortBy"));
        item.setAlignment(attribute(column, "alignment"));
        if (column.getAttribute("width").length() > 0) {
            // The width is optional; when given, it is trimmed and must parse as an integer.
            item.setPrintedWidth(Integer.parseInt(column.getAttribute("width").trim()));
        }
        item.setVisible(!"false".equalsIgnoreCase(column.getAttribute("visible")));
        item.setExtend("true".equalsIgnoreCase(column.getAttribute("extend")));
        item.setPrint(!"false".equalsIgnoreCase(column.getAttribute("print")));
        item.setPrintNewLine("true".equalsIgnoreCase(column.getAttribute("printNewLine")));
        item.setRowPackParticipable("true".equalsIgnoreCase(column.getAttribute("rowPack")));
        return item;
    }

    private static String attribute(Element e, String name) {
        String value = e.getAttribute(name);
        return value.length() == 0 ? null : value;
    }

    /**
     * Each table gets its own items, since a table changes their visibility.
     */
    private static ConfigurationItem[] copy(ConfigurationItem[] items) {
        // A null result (no resource) stays null, so callers can tell it from a file with no
        // columns.
        if (items == null) {
            return null;
        }
        ConfigurationItem[] result = new ConfigurationItem[items.length];
        for (int i = 0; i < items.length; i++) {
            // Each element is copied into a fresh item, so the cached array itself is never handed
            // out.
            result[i] = (ConfigurationItem) ClientUtil.copyVO(items[i], new ConfigurationItem());
        }
        return result;
    }

    private static ConfigurationItem[] fromClass(Class clazz) {
        List<ConfigurationItem> items = new ArrayList<ConfigurationItem>();
        // The top-level class expands its key objects, and its titles are keyed under its simple
        // name.
        addProperties(items, clazz, "", clazz.getSimpleName(), true);
        return items.toArray(new ConfigurationItem[items.size()]);
    }

    private static void addProperties(List<ConfigurationItem> items, Class clazz, String readPrefix, String keyPrefix,
            boolean withKeyObject) {
        List<Field> fields = new ArrayList<Field>();
        // Walks up to Object and inserts each class's fields in front, so for B extends A the
        // order is A's fields, then B's, each in the order getDeclaredFields returns.
        for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            List<Field> own = new ArrayList<Field>();
            for (Field f : c.getDeclaredFields()) {
                // Static fields never become columns.
                if (!Modifier.isStatic(f.getModifiers())) {
                    own.add(f);
                }
            }
            fields.addAll(0, own);
        }
        for (Field f : fields) {
            // A field is used only when the class has a public no-argument getter for it,
            // inherited ones included; other fields are skipped.
            Method getter = findGetter(clazz, f.getName());
            if (getter == null) {
                continue;
            }
            Class type = getter.getReturnType();
            if (isSimple(type)) {
                ConfigurationItem item = new ConfigurationItem();
                // For example, field number of a class Order gives the key
                // "ListColumn:Order.number".
                item.setKey(COLUMN_MODULE + ":" + keyPrefix + "." + f.getName());
                item.setName(getI18NValue(item.getKey()));
                item.setReadMethod(readPrefix + getter.getName());
                // Primitives are wrapped first, so int and double align right, while boolean,
                // char, strings, dates and enums align left.
                item.setAlignment(Number.class.isAssignableFrom(wrap(type)) ? "right" : "left");
                if (type == BigDecimal.class) {
                    item.setRendererClass("bb.gui.swing.NumberwithTwoRenderer");
                }
                items.add(item);
            } else if (withKeyObject && (f.getName().equals("pk") || f.getName().endsWith("Pk") || f.getName().endsWith("PK")
                    || type == BB2Part.class)) {
                // Recurses with the read path extended (getPk. and then getPk.getNumber) and keys
                // under the nested type's simple name; inside a key object nothing further is
                // expanded, while inside a BB2Part its key objects and parts are.
                addProperties(items, type, readPrefix + getter.getName() + ".", type.getSimpleName(), type == BB2Part.class);
            }
        }
    }

    private static Method findGetter(Class clazz, String property) {
        // Capitalises the first letter, so field partNumber is looked up as getPartNumber and then
        // as isPartNumber.
        String suffix = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method m = clazz.getMethod(prefix + suffix);
                // A void method of that name is not a getter; the "is" form is then tried.
                if (m.getReturnType() != void.class) {
                    return m;
                }
            } catch (NoSuchMethodException e) {
                // try the other form
            }
        }
        return null;
    }

    private static boolean isSimple(Class type) {
        Class t = wrap(type);
        return t == String.class || Number.class.isAssignableFrom(t) || Date.class.isAssignableFrom(t)
                || t == Boolean.class || t == Character.class || t == BigDecimal.class || t.isEnum();
    }

    private static Class wrap(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == boolean.class) {
            return Boolean.class;
        }
        if (c == char.class) {
            return Character.class;
        }
        // All other primitives (byte, short, int, long, float, double) count as Number, which is
        // all isSimple and the alignment check need.
        return Number.class;
    }
}
