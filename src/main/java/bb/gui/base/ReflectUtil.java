/*
 * Creates objects and reads or writes properties from names held as text. createInstance either
 * resolves the exact constructor named by a parameter-type list, or scans the public constructors
 * for the first whose count and types accept the arguments. The String[] overload feeds text
 * arguments into the same path. Property access uses public getX, isX and setX methods found by
 * capitalising the name, falling back to public fields for reads. setBeanValue converts text to
 * the setter's parameter type through convert.
 */
package bb.gui.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers for the configured tables and lists: making renderers, editors and cell value
 * objects from class names, and reading and writing bean properties by name.
 */
public class ReflectUtil {

    /**
     * Static helpers only, so no instances are made.
     */
    private ReflectUtil() {
    }

    /**
     * Makes an instance of the class with the arguments. The name may list the constructor's
     * parameter types, e.g. "bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal)";
     * otherwise the public constructor whose parameters take the arguments is used.
     */
    public static Object createInstance(String className, Object[] args) {
        try {
            // A null argument array is treated as no arguments, matching a no-argument
            // constructor.
            if (args == null) {
                args = new Object[0];
            }
            String name = className.trim();
            // paren > 0 means a type list follows the class name; a name starting with "(" falls
            // through to a plain class lookup.
            int paren = name.indexOf('(');
            if (paren > 0) {
                // Takes the text between the first "(" and the last ")" and splits it on commas,
                // e.g. two BigDecimal types from the javadoc example; "()" gives an empty list for
                // the no-argument constructor.
                String types = name.substring(paren + 1, name.lastIndexOf(')')).trim();
                Class clazz = Class.forName(name.substring(0, paren).trim());
                String[] typeNames = types.length() == 0 ? new String[0] : types.split(",");
                Class[] parameterTypes = new Class[typeNames.length];
                for (int i = 0; i < typeNames.length; i++) {
                    parameterTypes[i] = Class.forName(typeNames[i].trim());
                }
                // getConstructor needs the exact declared types, and newInstance still requires
                // the arguments to fit them in count and kind.
                return clazz.getConstructor(parameterTypes).newInstance(args);
            }
            Class clazz = Class.forName(name);
            Constructor[] constructors = clazz.getConstructors();
            // getConstructors has no fixed order, so when several constructors accept the
            // arguments the one chosen is not fixed; a null argument fits any reference parameter.
            for (int i = 0; i < constructors.length; i++) {
                if (accepts(constructors[i].getParameterTypes(), args)) {
                    return constructors[i].newInstance(args);
                }
            }
            throw new NoSuchMethodException(className + " has no constructor for " + args.length + " arguments");
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + className, e);
        }
    }

    /**
     * Makes an instance of a renderer or editor class from the text arguments of its configuration
     * ("Class@arg1+arg2"): the constructor with that many String parameters.
     */
    public static Object createInstance(String className, String[] args) {
        // The cast selects the Object[] overload, so only constructors whose parameters accept
        // String values, such as String or Object, can match.
        return createInstance(className, (Object[]) args);
    }

    /**
     * A constructor fits when the counts match and each argument is an instance of the parameter
     * type, with primitives tested through their wrappers. An Integer 5 fits an int parameter, and
     * null fits any non-primitive parameter.
     */
    private static boolean accepts(Class[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class type = wrap(types[i]);
            if (args[i] == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps a primitive class to its wrapper so isInstance can test boxed arguments; void falls
     * through unchanged.
     */
    private static Class wrap(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return type;
    }

    /**
     * The values of the class's public static fields by field name (the ORDER_BY_ constants of the
     * value classes).
     */
    public static Map<String, Object> getAllStaticFieldValueMap(Class clazz) throws Exception {
        Map<String, Object> map = new HashMap<String, Object>();
        if (clazz == null) {
            return map;
        }
        // getFields lists public fields, inherited ones included, so static constants from
        // superclasses and interfaces enter the map, and a repeated name overwrites the earlier
        // entry.
        Field[] fields = clazz.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (Modifier.isStatic(fields[i].getModifiers())) {
                // get(null) works here because the field is static.
                map.put(fields[i].getName(), fields[i].get(null));
            }
        }
        return map;
    }

    /**
     * The value of a bean's property (its getX or isX method, or a public field; a Map's entry).
     * A null bean gives null.
     */
    public static Object getObjectBeanValue(Object bean, String property) throws Exception {
        if (bean == null) {
            return null;
        }
        // Map beans are read by key, so a missing key gives null rather than an exception.
        if (bean instanceof Map) {
            return ((Map) bean).get(property);
        }
        // Getter first, then public field, e.g. property "partNumber" tries getPartNumber, then
        // isPartNumber, then a public field partNumber.
        Method getter = findGetter(bean.getClass(), property);
        if (getter != null) {
            return getter.invoke(bean);
        }
        Field field = findField(bean.getClass(), property);
        if (field != null) {
            return field.get(bean);
        }
        // Unlike a missing Map key, a bean without the property raises NoSuchMethodException.
        throw new NoSuchMethodException(bean.getClass().getName() + " has no property " + property);
    }

    /**
     * Sets a bean's property through its setter, converting the text to the setter's type.
     */
    public static void setBeanValue(Object bean, String property, String value) throws Exception {
        // The bean must be non-null, since its class is read at once.
        Method setter = findSetter(bean.getClass(), property);
        if (setter == null) {
            throw new NoSuchMethodException(bean.getClass().getName() + " has no property " + property);
        }
        // The setter's single parameter type decides the conversion, e.g. a BigDecimal setter
        // given "12.5" receives new BigDecimal("12.5").
        setter.invoke(bean, convert(value, setter.getParameterTypes()[0]));
    }

    /**
     * Whether the bean has the property (a getter or a setter of that name).
     */
    public static boolean ispropertyNameExist(Object bean, String property) {
        if (bean == null || property == null || property.length() == 0) {
            return false;
        }
        // Only getters and setters count; public fields, which getObjectBeanValue can read, are
        // not checked.
        return findGetter(bean.getClass(), property) != null || findSetter(bean.getClass(), property) != null;
    }

    private static String capitalize(String property) {
        // Only the first character is upper-cased, e.g. "qty2" becomes "Qty2"; the callers rule
        // out an empty name before this runs.
        return Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }

    private static Method findGetter(Class clazz, String property) {
        if (property == null || property.length() == 0) {
            return null;
        }
        String name = capitalize(property);
        try {
            // Finds only a public method with no parameters, inherited ones included.
            return clazz.getMethod("get" + name);
        } catch (NoSuchMethodException e) {
            // try the boolean form
        }
        try {
            return clazz.getMethod("is" + name);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Method findSetter(Class clazz, String property) {
        if (property == null || property.length() == 0) {
            return null;
        }
        String name = "set" + capitalize(property);
        Method[] methods = clazz.getMethods();
        for (int i = 0; i < methods.length; i++) {
            // The first public one-argument method with the name wins; with overloaded setters the
            // choice follows the unfixed order of getMethods.
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1) {
                return methods[i];
            }
        }
        return null;
    }

    private static Field findField(Class clazz, String property) {
        try {
            // Only public fields are found.
            return clazz.getField(property);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object convert(String value, Class type) {
        // String and Object setters receive the text unchanged, null and blanks included.
        if (type == String.class || type == Object.class) {
            return value;
        }
        if (value == null || value.trim().length() == 0) {
            // Blank text gives null for reference types and zero for primitives by converting "0":
            // 0 for int, false for boolean, '0' for char.
            return type.isPrimitive() ? convert("0", type) : null;
        }
        // Trimmed before parsing, so " 42 " becomes 42; text that is not a number throws
        // NumberFormatException from valueOf.
        String text = value.trim();
        Class wrapped = wrap(type);
        if (wrapped == Integer.class) {
            return Integer.valueOf(text);
        } else if (wrapped == Long.class) {
            return Long.valueOf(text);
        } else if (wrapped == Boolean.class) {
            // Boolean.valueOf gives true only for "true" in any case; any other text is false.
            return Boolean.valueOf(text);
        } else if (wrapped == Double.class) {
            return Double.valueOf(text);
        } else if (wrapped == Float.class) {
            return Float.valueOf(text);
        } else if (wrapped == Short.class) {
            return Short.valueOf(text);
        } else if (wrapped == Byte.class) {
            return Byte.valueOf(text);
        } else if (wrapped == Character.class) {
            // Keeps only the first character of the trimmed text, e.g. "Yes" gives 'Y'.
            return Character.valueOf(text.charAt(0));
        } else if (wrapped == BigDecimal.class) {
            return new BigDecimal(text);
        }
        // Types outside the listed ones cannot be set from text.
        throw new IllegalArgumentException("Cannot set a " + type.getName() + " from text");
    }
}
