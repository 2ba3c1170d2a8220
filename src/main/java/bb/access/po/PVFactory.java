/*
 * A singleton converter that walks the bean properties of a source object and writes them into a
 * fresh or existing object of the paired class. getVO, getPO, getVOList and copyVOToPO each start
 * an identity map of sources already turned, and toVO, toPO, copy, convert, collection, map and
 * merge pass it down so cycles and shared references end as one target. Two process-wide caches,
 * of bean properties per class and of paired classes per name, are read concurrently. A failure on
 * one property is logged and that property skipped, so a conversion never aborts halfway.
 */
package bb.access.po;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.collection.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;

import bb.access.dao.BaseDao;

/**
 * Turns persistent objects into value objects and back. The classes pair by name
 * (bb.access.po.X with bb.common.XVO); a copy sets each writable property of the target from the
 * readable property of the same name of the source. Nested persistent or value objects are
 * turned over the same way (an object met twice becomes one copy), Hibernate's collections and
 * proxies become plain objects (ones that can no longer load are left out), blobs and byte arrays
 * are turned into each other, and other values are converted to the target property's type where
 * they differ only in representation.
 */
public class PVFactory {

	private static final String PO_PACKAGE = "bb.access.po.";
	private static final String VO_PACKAGE = "bb.common.";
	/**
	 * Marker for a value that must not be written: a proxy that cannot load, a lazy collection
	 * that fails to iterate, or a value of the wrong type; the public methods turn it into null.
	 */
	private static final Object SKIP = new Object();
	private static final Logger log = Logger.getLogger(PVFactory.class);
	private static final PVFactory instance = new PVFactory();

	private final Map<Class, Map<String, PropertyDescriptor>> properties = new ConcurrentHashMap<Class, Map<String, PropertyDescriptor>>();
	/**
	 * Paired class by full name; Void.class stands for no such class because ConcurrentHashMap
	 * cannot store null, so a failed lookup is not repeated.
	 */
	private final Map<String, Class> pairs = new ConcurrentHashMap<String, Class>();

	private PVFactory() {
	}

	public static PVFactory getInstance() {
		return instance;
	}

	/**
	 * The value object of a persistent object; null for null. Anything that is not a persistent
	 * object with a value object class is returned as it is.
	 */
	public Object getVO(Object po) {
		// Each call gets its own identity map, so an object shared between two separate calls is
		// converted twice.
		Object vo = toVO(po, new IdentityHashMap<Object, Object>());
		return vo == SKIP ? null : vo;
	}

	/**
	 * A new persistent object made from a value object; null for null. Anything that is not a
	 * value object with a persistent class is returned as it is.
	 */
	public Object getPO(Object vo) {
		Object po = toPO(vo, new IdentityHashMap<Object, Object>());
		return po == SKIP ? null : po;
	}

	/**
	 * Copies a value object onto an existing persistent object. Collections the persistent object
	 * holds from the database are left as they are (their rows are kept by their own DAO calls).
	 */
	public void copyVOToPO(Object vo, Object po) {
		if (vo == null || po == null)
			return;
		Map<Object, Object> done = new IdentityHashMap<Object, Object>();
		// Seeding the map with the root pair makes a reference inside the graph back to vo resolve
		// to the existing po instead of a new one.
		done.put(vo, po);
		copy(vo, po, false, done, true);
	}

	/**
	 * The value objects of a list of persistent objects, in order; other elements (values, rows of
	 * a query) are kept, with the persistent objects in an Object[] row turned too.
	 */
	public List getVOList(Collection pos) {
		if (pos == null)
			return null;
		// One map for the whole list, so an object reached from two elements becomes a single
		// value object shared by both.
		Map<Object, Object> done = new IdentityHashMap<Object, Object>();
		List result = new ArrayList(pos.size());
		for (Object o : pos) {
			if (o instanceof Object[]) {
				Object[] row = (Object[]) o;
				Object[] copy = new Object[row.length];
				for (int i = 0; i < row.length; i++) {
					Object v = toVO(row[i], done);
					copy[i] = v == SKIP ? null : v;
				}
				result.add(copy);
			} else {
				Object v = toVO(o, done);
				result.add(v == SKIP ? null : v);
			}
		}
		return result;
	}

	private Object toVO(Object po, Map<Object, Object> done) {
		po = unproxy(po);
		if (po == null || po == SKIP)
			return po;
		// Looked up by identity, not equals, so two distinct persistent objects with the same key
		// still get separate value objects.
		if (done.containsKey(po))
			return done.get(po);
		Class voClass = isPO(po) ? pair(po.getClass(), true) : null;
		// A persistent object with no value-object class passes through unchanged, so a result can
		// mix value objects with persistent ones.
		if (voClass == null)
			return po;
		Object vo = newInstance(voClass);
		if (vo == null)
			return po;
		// Registered before copying, so a property leading back to po finds this unfinished vo
		// instead of recursing forever.
		done.put(po, vo);
		copy(po, vo, true, done, false);
		return vo;
	}

	private Object toPO(Object vo, Map<Object, Object> done) {
		if (vo == null)
			return null;
		if (done.containsKey(vo))
			return done.get(vo);
		// Only bb.common classes whose simple name ends in VO have a partner; for example
		// bb.common.OrderDocumentVO pairs with bb.access.po.OrderDocument.
		Class poClass = vo.getClass().getName().startsWith(VO_PACKAGE) ? pair(vo.getClass(), false) : null;
		if (poClass == null)
			return vo;
		Object po = newInstance(poClass);
		if (po == null)
			return vo;
		done.put(vo, po);
		copy(vo, po, false, done, false);
		return po;
	}

	private static boolean isPO(Object o) {
		return o instanceof PO || o.getClass().getName().startsWith(PO_PACKAGE);
	}

	/** The paired class: bb.access.po.X to bb.common.XVO (toVO) or back; null if there is none. */
	private Class pair(Class c, boolean toVO) {
		String name;
		if (toVO)
			name = VO_PACKAGE + c.getSimpleName() + "VO";
		else if (c.getSimpleName().endsWith("VO"))
			name = PO_PACKAGE + c.getSimpleName().substring(0, c.getSimpleName().length() - 2);
		else
			return null;
		Class paired = pairs.get(name);
		if (paired == null) {
			try {
				paired = Class.forName(name, true, c.getClassLoader());
			} catch (ClassNotFoundException e) {
				paired = Void.class;
			} catch (LinkageError e) {
				paired = Void.class;
			}
			pairs.put(name, paired);
		}
		return paired == Void.class ? null : paired;
	}

	private static Object newInstance(Class c) {
		try {
			return c.newInstance();
		} catch (Exception e) {
			log.warn("cannot make a " + c.getName() + ": " + e);
			return null;
		}
	}

	/** The object behind a Hibernate proxy, loaded if need be, or SKIP when it cannot load. */
	private static Object unproxy(Object o) {
		if (o instanceof HibernateProxy) {
			try {
				return ((HibernateProxy) o).getHibernateLazyInitializer().getImplementation();
			} catch (HibernateException e) {
				// A lazy proxy whose row cannot be loaded throws here; SKIP then leaves the target
				// property as it was.
				return SKIP;
			}
		}
		return o;
	}

	private void copy(Object source, Object target, boolean toVO, Map<Object, Object> done, boolean keepStoredCollections) {
		Map<String, PropertyDescriptor> from = properties(source.getClass());
		for (PropertyDescriptor pd : properties(target.getClass()).values()) {
			Method setter = pd.getWriteMethod();
			PropertyDescriptor sourceProperty = from.get(pd.getName());
			// Properties match by name only; a target property with no setter, or with no readable
			// source property of that name, is left untouched.
			if (setter == null || sourceProperty == null || readMethod(sourceProperty) == null)
				continue;
			try {
				Object value = readMethod(sourceProperty).invoke(source);
				// Only on the copyVOToPO path: a target collection Hibernate already manages is
				// merged in place rather than replaced, and a source value that is not a
				// collection leaves it as it is.
				if (keepStoredCollections && readMethod(pd) != null
						&& readMethod(pd).invoke(target) instanceof PersistentCollection) {
					if (value instanceof Collection)
						merge((Collection) readMethod(pd).invoke(target), (Collection) value, done);
					continue;
				}
				Object converted = convert(value, pd.getPropertyType(), toVO, done);
				// A null cannot go through a primitive setter by reflection, so the target keeps
				// its current value, such as 0 or a field default of true.
				if (converted == SKIP || (converted == null && pd.getPropertyType().isPrimitive()))
					continue;
				setter.invoke(target, converted);
			} catch (Exception e) {
				log.warn("cannot copy " + source.getClass().getSimpleName() + "." + pd.getName() + " to "
						+ target.getClass().getSimpleName() + ": " + e);
			}
		}
	}

	/**
	 * Brings a stored collection of persistent objects in step with the value objects: an element
	 * whose key matches a value object takes its values (and so on down its own collections), a
	 * new one is added, and one the value objects no longer hold is taken out.
	 */
	private void merge(Collection stored, Collection vos, Map<Object, Object> done) {
		List kept = new ArrayList();
		for (Object vo : vos) {
			// Converting against a copy of done lets a failed match throw the new objects away
			// without leaving them registered; they are kept only when the element really is new.
			Map<Object, Object> probe = new IdentityHashMap<Object, Object>(done);
			Object po = toPO(vo, probe);
			if (po == SKIP || po == null)
				continue;
			Object match = null;
			for (Object old : stored) {
				// Matching uses the persistent class's equals, which for key-based beans means the
				// same key; an element without a key matches nothing and is added as new.
				if (old.equals(po)) {
					match = old;
					break;
				}
			}
			if (match != null) {
				done.put(vo, match);
				copy(vo, match, false, done, true);
				kept.add(match);
			} else {
				done.putAll(probe);
				kept.add(po);
			}
		}
		// retainAll and contains also use equals, so matched stored elements survive and only
		// unmatched new objects are appended, after the existing ones.
		stored.retainAll(kept);
		for (Object po : kept)
			if (!stored.contains(po))
				stored.add(po);
	}

	/** The value for a target property of the given type, or SKIP when it cannot be set. */
	private Object convert(Object value, Class type, boolean toVO, Map<Object, Object> done) throws Exception {
		value = unproxy(value);
		if (value == null || value == SKIP)
			return value;
		// Order matters: nested persistent or value objects are turned before the collection, map
		// and blob cases, and whatever is left goes to BaseDao.convert for a plain type change.
		if (toVO && isPO(value))
			value = toVO(value, done);
		else if (!toVO && value.getClass().getName().startsWith(VO_PACKAGE) && pair(value.getClass(), false) != null)
			value = toPO(value, done);
		else if (value instanceof Collection)
			value = collection((Collection) value, type, toVO, done);
		else if (value instanceof Map)
			value = map((Map) value, type, toVO, done);
		else if (value instanceof Blob && type == byte[].class)
			value = BlobParser.readBlob((Blob) value, null);
		else if (value instanceof byte[] && Blob.class.isAssignableFrom(type))
			value = Hibernate.createBlob((byte[]) value);
		else if (value instanceof java.util.Date && type == java.util.Date.class && value.getClass() != java.util.Date.class)
			value = new java.util.Date(((java.util.Date) value).getTime());
		else
			value = BaseDao.convert(value, type);
		if (value == SKIP)
			return SKIP;
		// Primitives are boxed for the final check through defaultOf, e.g. int gives Integer, so a
		// value of any other class becomes SKIP instead of failing in the setter.
		Class boxed = type.isPrimitive() ? defaultOf(type).getClass() : type;
		return value == null || boxed.isInstance(value) ? value : SKIP;
	}

	/**
	 * Only the class of the returned value matters; anything not matched above, which leaves byte,
	 * falls to Byte.
	 */
	private static Object defaultOf(Class primitive) {
		if (primitive == boolean.class)
			return Boolean.FALSE;
		if (primitive == char.class)
			return Character.valueOf(' ');
		if (primitive == int.class)
			return Integer.valueOf(0);
		if (primitive == long.class)
			return Long.valueOf(0);
		if (primitive == double.class)
			return Double.valueOf(0);
		if (primitive == float.class)
			return Float.valueOf(0);
		if (primitive == short.class)
			return Short.valueOf((short) 0);
		return Byte.valueOf((byte) 0);
	}

	private Object collection(Collection value, Class type, boolean toVO, Map<Object, Object> done) {
		Collection result;
		// A concrete, non-Hibernate collection type is instantiated as declared; otherwise sorted
		// sets become TreeSet, other sets LinkedHashSet to keep source order, and lists or plain
		// Collection become ArrayList.
		if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers()) && Collection.class.isAssignableFrom(type)
				&& !PersistentCollection.class.isAssignableFrom(type))
			result = (Collection) newInstance(type);
		else if (SortedSet.class.isAssignableFrom(type))
			result = new TreeSet();
		else if (Set.class.isAssignableFrom(type))
			result = new LinkedHashSet();
		else
			result = new ArrayList();
		if (result == null)
			return SKIP;
		try {
			for (Object element : value) {
				Object e = toVO ? toVO(element, done) : toPO(element, done);
				if (e != SKIP)
					result.add(e);
			}
		} catch (HibernateException e) {
			return SKIP;
		}
		return result;
	}

	private Object map(Map value, Class type, boolean toVO, Map<Object, Object> done) {
		Map result;
		if (SortedMap.class.isAssignableFrom(type))
			result = new TreeMap();
		else if (type.isAssignableFrom(HashMap.class))
			result = new HashMap();
		else
			result = new LinkedHashMap();
		try {
			for (Object o : value.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				Object v = toVO ? toVO(e.getValue(), done) : toPO(e.getValue(), done);
				result.put(e.getKey(), v == SKIP ? null : v);
			}
		} catch (HibernateException e) {
			return SKIP;
		}
		return result;
	}

	/** The bean properties of a class by name (the class of a proxy counts as its entity class). */
	private Map<String, PropertyDescriptor> properties(Class c) {
		Map<String, PropertyDescriptor> map = properties.get(c);
		if (map == null) {
			map = new HashMap<String, PropertyDescriptor>();
			try {
				// Introspection includes inherited properties, so every PO subclass also exposes
				// customProperties; the getClass pseudo-property is dropped.
				for (PropertyDescriptor pd : Introspector.getBeanInfo(c).getPropertyDescriptors())
					if (!"class".equals(pd.getName()))
						map.put(pd.getName(), pd);
			} catch (IntrospectionException e) {
				// After a failure the empty map is still cached, so the warning appears once and
				// that class is never copied.
				log.warn("cannot read the properties of " + c.getName() + ": " + e);
			}
			properties.put(c, map);
		}
		return map;
	}

	/** The getter of a property, including an isX() getter of a Boolean property. */
	private static Method readMethod(PropertyDescriptor pd) {
		Method m = pd.getReadMethod();
		// Introspector takes an isX method as a getter only for primitive boolean, so for a
		// Boolean wrapper with a setter the isX method is looked up by hand, e.g. property active
		// gives isActive.
		if (m == null && pd.getWriteMethod() != null && pd.getPropertyType() == Boolean.class) {
			String name = pd.getName();
			try {
				m = pd.getWriteMethod().getDeclaringClass()
						.getMethod("is" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
			} catch (NoSuchMethodException e) {
				return null;
			}
		}
		return m;
	}
}
