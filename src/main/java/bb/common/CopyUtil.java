/*
 * Round-trips an object through Java serialization: a custom ObjectOutputStream writes it into a
 * byte array, swapping Hibernate proxies and collections as it goes, and a plain ObjectInputStream
 * reads the bytes back as a new graph.
 */
package bb.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.hibernate.collection.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;

/**
 * Deep copies of serializable objects, persistent objects included: the copy shares nothing with
 * the original, Hibernate's collections in it become plain java.util collections and lazy proxies
 * the objects they stand for, so the copy can be changed and saved as a new record.
 */
public class CopyUtil {

	private CopyUtil() {
	}

	/**
	 * Copies the object and everything it refers to. Throws IllegalStateException when some part
	 * of it cannot be serialized.
	 */
	public static Object copy(Object object) {
		if (object == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new DetachingOutputStream(bytes);
			out.writeObject(object);
			// Closing flushes buffered data into the byte array; without it toByteArray could
			// return incomplete bytes and readObject would fail.
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			Object result = in.readObject();
			in.close();
			return result;
		} catch (IOException e) {
			// A NotSerializableException anywhere in the graph is an IOException and is wrapped
			// here.
			throw new IllegalStateException("Can not copy " + object.getClass().getName(), e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("Can not copy " + object.getClass().getName(), e);
		}
	}

	/**
	 * Writes Hibernate's collections and proxies as the plain objects they hold.
	 */
	private static class DetachingOutputStream extends ObjectOutputStream {

		DetachingOutputStream(OutputStream out) throws IOException {
			super(out);
			// Without this call ObjectOutputStream never invokes replaceObject, so proxies and
			// persistent collections would be written unchanged.
			enableReplaceObject(true);
		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		protected Object replaceObject(Object obj) throws IOException {
			if (obj instanceof HibernateProxy) {
				return ((HibernateProxy) obj).getHibernateLazyInitializer().getImplementation();
			}
			if (obj instanceof PersistentCollection) {
				// SortedSet is tested before Set and SortedMap before Map since each sorted type
				// is also the plain one; reversed, a sorted set would become a LinkedHashSet and
				// lose its comparator. Passing the comparator keeps the copy sorted the same way.
				if (obj instanceof SortedSet) {
					TreeSet set = new TreeSet(((SortedSet) obj).comparator());
					set.addAll((SortedSet) obj);
					return set;
				}
				if (obj instanceof Set) {
					return new LinkedHashSet((Set) obj);
				}
				if (obj instanceof SortedMap) {
					TreeMap map = new TreeMap(((SortedMap) obj).comparator());
					map.putAll((SortedMap) obj);
					return map;
				}
				if (obj instanceof Map) {
					return new LinkedHashMap((Map) obj);
				}
				// Elements of the new collections are themselves written through replaceObject, so
				// proxies inside them are replaced as well.
				if (obj instanceof List || obj instanceof Collection) {
					return new ArrayList((Collection) obj);
				}
			}
			return obj;
		}
	}
}
