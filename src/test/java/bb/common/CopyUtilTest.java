/*
 * Checks that CopyUtil.copy gives a deep copy of a serializable object holding a Hibernate
 * PersistentSet: changes to the copy's key and to an element of its set leave the original
 * untouched, and the copy's set is a plain set of the same size.
 */
package bb.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import org.hibernate.collection.PersistentSet;
import org.junit.Test;

/**
 * A copied record is changed and saved as a new one, so it must share nothing with the original.
 */
public class CopyUtilTest {

	public static class Key implements Serializable {
		String number;

		Key(String number) {
			this.number = number;
		}
	}

	public static class Item implements Serializable {
		Key pk = new Key("10");
		Set<Key> children;
	}

	@Test
	public void copyIsDeepAndDetached() {
		Item item = new Item();
		java.util.Set<Key> children = new java.util.HashSet<Key>();
		children.add(new Key("10-1"));
		// The PersistentSet wraps an ordinary HashSet and is given no session.
		item.children = new PersistentSet(null, children);

		Item copy = (Item) CopyUtil.copy(item);
		copy.pk.number = "10A";
		new ArrayList<Key>(copy.children).get(0).number = "10A-1";

		assertEquals("10", item.pk.number);
		assertEquals("10-1", new ArrayList<Key>(item.children).get(0).number);
		assertFalse(copy.children instanceof PersistentSet);
		assertEquals(1, copy.children.size());
	}
}
