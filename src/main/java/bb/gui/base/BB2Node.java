/*
 * Maps "bb2." client properties of a table or tree element onto bean properties of its user object
 * by reflection, so cells read and write the record directly. getBeanProperty turns the key into a
 * property spec; getClientProperty and putClientProperty then choose between a composite value
 * (createObject, writeObject), a map entry, a dotted path (hasPath, readPath, writePath), or the
 * node's own property store as fallback. Writes to the user object fire the same change event the
 * node's store would, with the old value read first.
 */
package bb.gui.base;

import java.lang.reflect.Method;
import java.util.Map;

import twaver.Element;
import twaver.Node;

/**
 * The element the client's tables and trees hold for a record (its user object). A client
 * property named "bb2.&lt;property&gt;" reads and writes that property of the user object
 * ("bb2.pk.partNumber" follows the getters; "bb2.Object:Class:a+b" is a cell value made from
 * properties a and b; "bb2.monthMap@key" reads the entry at key of the map property monthMap;
 * "bb2.refDoc2:refDocTwoes" reads refDocTwoes, the property after the ':');
 * other client properties, and those the user object lacks, are kept on the node itself.
 */
public class BB2Node extends Node {

    public static final String PREFIX = "bb2.";

    private static final String OBJECT = "Object:";

    public BB2Node() {
        super();
    }

    public BB2Node(Object id) {
        super(id);
    }

    public Object getClientProperty(Object key) {
        String property = getBeanProperty(key);
        if (property != null) {
            try {
                // "Object:" specs are tested before the '@' and path cases, since a class name and
                // a '+' list are not a property path.
                if (property.startsWith(OBJECT)) {
                    return createObject(property.substring(OBJECT.length()));
                }
                int at = property.indexOf('@');
                // The '@' case applies only when the part before it is a path of the user object;
                // at > 0 keeps a leading '@' out of it.
                if (at > 0 && hasPath(getUserObject(), property.substring(0, at))) {
                    Object map = readPath(getUserObject(), property.substring(0, at));
                    // A property that is not a Map gives null rather than falling back to the
                    // node.
                    return map instanceof Map ? ((Map) map).get(property.substring(at + 1)) : null;
                }
                if (hasPath(getUserObject(), property)) {
                    return readPath(getUserObject(), property);
                }
            } catch (Exception e) {
                // Any reflection failure reads as null; the node's own store is not consulted in
                // that case.
                return null;
            }
        }
        return super.getClientProperty(key);
    }

    public void putClientProperty(Object key, Object value) {
        String property = getBeanProperty(key);
        if (property != null) {
            try {
                // Read before writing, so the change event carries the value as it was.
                Object old = getClientProperty(key);
                if (property.startsWith(OBJECT)) {
                    // Only QtyAndQty and ControlledDecimalPriceAndTotal values can be split back;
                    // any other value, or too few property names, ends up stored on the node.
                    if (writeObject(property.substring(OBJECT.length()), value)) {
                        firePropertyChange(Element.CLIENT_PROPERTY_PREFIX + key, old, value);
                        return;
                    }
                } else if (hasPath(getUserObject(), property) && writePath(getUserObject(), property, value)) {
                    firePropertyChange(Element.CLIENT_PROPERTY_PREFIX + key, old, value);
                    return;
                }
            } catch (Exception e) {
                // kept on the node below
            }
        }
        // Reached for keys without the prefix, nodes without a user object, and writes the user
        // object could not take.
        super.putClientProperty(key, value);
    }

    /**
     * The user object's property a "bb2." key names, or null when the key is not one or there is
     * no user object.
     */
    private String getBeanProperty(Object key) {
        if (!(key instanceof String) || getUserObject() == null) {
            return null;
        }
        String name = (String) key;
        if (!name.startsWith(PREFIX)) {
            return null;
        }
        name = name.substring(PREFIX.length());
        // "refDoc2:refDocTwoes" becomes "refDocTwoes", while "Object:" specs keep their colons for
        // createObject.
        if (!name.startsWith(OBJECT) && name.indexOf(':') > 0) {
            name = name.substring(name.indexOf(':') + 1);
        }
        return name;
    }

    private static boolean hasPath(Object bean, String path) throws Exception {
        String[] names = path.split("\\.");
        Object o = bean;
        for (int i = 0; i < names.length; i++) {
            // A null link partway counts as present, so readPath then yields null instead of the
            // node's own value; "pk.partNumber" with pk null reads as null.
            if (o == null) {
                return true;
            }
            // Each name must exist on the object reached so far; the last name is checked but its
            // value is not read.
            if (!ReflectUtil.ispropertyNameExist(o, names[i])) {
                return false;
            }
            if (i < names.length - 1) {
                o = ReflectUtil.getObjectBeanValue(o, names[i]);
            }
        }
        return true;
    }

    private static Object readPath(Object bean, String path) throws Exception {
        // A quoted segment is a literal: "\"x\"" yields x, so a quoted name in a createObject spec
        // passes a fixed string argument.
        if (path.startsWith("\"") && path.endsWith("\"") && path.length() > 1) {
            return path.substring(1, path.length() - 1);
        }
        String[] names = path.split("\\.");
        Object o = bean;
        // Stops at the first null, so a broken chain yields null rather than throwing.
        for (int i = 0; i < names.length && o != null; i++) {
            o = ReflectUtil.getObjectBeanValue(o, names[i]);
        }
        return o;
    }

    private static boolean writePath(Object bean, String path, Object value) throws Exception {
        int dot = path.lastIndexOf('.');
        // The target is the object holding the last name: for "pk.partNumber" it is the value of
        // pk, for "qty" the user object itself.
        Object target = dot < 0 ? bean : readPath(bean, path.substring(0, dot));
        String name = dot < 0 ? path : path.substring(dot + 1);
        if (target == null) {
            return false;
        }
        // "partNumber" looks for a public setPartNumber with one parameter.
        String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method[] methods = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (!m.getName().equals(setterName) || m.getParameterTypes().length != 1) {
                continue;
            }
            Class type = m.getParameterTypes()[0];
            // A null value matches only object parameters; otherwise the parameter type, boxed
            // when primitive, must accept the value, so an Integer fits a setter taking int. The
            // first match in getMethods order wins.
            if (value == null ? !type.isPrimitive() : wrap(type).isInstance(value)) {
                m.invoke(target, value);
                return true;
            }
        }
        if (value instanceof String) {
            // With no matching setter, text goes to ReflectUtil.setBeanValue, and the write counts
            // as done unless that call throws.
            ReflectUtil.setBeanValue(target, name, (String) value);
            return true;
        }
        return false;
    }

    private static Class wrap(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        // A one-element primitive array holds the default value, whose boxed class is the wrapper:
        // int gives Integer.
        return java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(type, 1), 0).getClass();
    }

    /**
     * "Class:a+b" (or "Class(types):a+b"): the class made from the values of the properties.
     */
    private Object createObject(String spec) throws Exception {
        // lastIndexOf keeps colons inside the class part: "Class(types):a+b" splits into
        // "Class(types)" and ["a", "b"].
        int index = spec.lastIndexOf(':');
        String className = spec.substring(0, index);
        String[] names = spec.substring(index + 1).split("\\+");
        Object[] args = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each argument is read like any path, so a null link gives a null argument.
            args[i] = readPath(getUserObject(), names[i]);
        }
        return ReflectUtil.createInstance(className, args);
    }

    /**
     * Writes an edited two-part cell value back into the two properties it was made from.
     */
    private boolean writeObject(String spec, Object value) throws Exception {
        // The names follow the last ':', as in createObject, and the parts are written in the same
        // order, the first part to the first name.
        String[] names = spec.substring(spec.lastIndexOf(':') + 1).split("\\+");
        Object[] parts = null;
        if (value instanceof QtyAndQty) {
            parts = new Object[]{((QtyAndQty) value).getQty(), ((QtyAndQty) value).getQty2()};
        } else if (value instanceof ControlledDecimalPriceAndTotal) {
            parts = new Object[]{((ControlledDecimalPriceAndTotal) value).getPrice(),
                    ((ControlledDecimalPriceAndTotal) value).getTotal()};
        }
        if (parts == null || names.length < parts.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            // The results of the single writes are not checked, so true is returned once the value
            // could be split.
            writePath(getUserObject(), names[i], parts[i]);
        }
        return true;
    }
}
