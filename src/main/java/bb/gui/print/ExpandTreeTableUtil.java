/*
 * Recursive helpers that expand a twaver tree table's elements through its tree, either whole
 * subtrees or down to a depth under a filter. A depth count serves for print indentation.
 */
package bb.gui.print;

import bb.gui.swing.ExpandFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import twaver.Element;
import twaver.table.TTreeTable;

/**
 * Opens the rows of a tree table before it is printed, since a printout shows only the rows that
 * are open.
 */
public class ExpandTreeTableUtil {

	private ExpandTreeTableUtil() {
	}

	/**
	 * Opens the element and everything below it.
	 */
	public static void expandChild(TTreeTable table, Element element) {
		// Leaves are not expanded; the recursion ends at them.
		if (element == null || element.childrenSize() == 0) {
			return;
		}
		table.getTree().expand(element);
		for (Element child : children(element)) {
			expandChild(table, child);
		}
	}

	/**
	 * Opens the element and the levels below it, down to level levels (1 shows the element's
	 * children), opening only the elements the filter lets through.
	 */
	public static void expandChild(TTreeTable table, Element element, int level, ExpandFilter filter) {
		// Example: level 2 opens the element and each child, while the grandchildren arrive with
		// level 0 and stay shut. An element the filter refuses stays closed with everything under
		// it.
		if (element == null || level <= 0 || (filter != null && !filter.isExpandable(element))) {
			return;
		}
		table.getTree().expand(element);
		for (Element child : children(element)) {
			expandChild(table, child, level - 1, filter);
		}
	}

	/**
	 * How deep the element sits: 0 for an element without a parent, 1 for its children ...
	 */
	public static int getLevel(Element element) {
		int level = 0;
		for (Element parent = element == null ? null : element.getParent(); parent != null; parent = parent.getParent()) {
			level++;
		}
		return level;
	}

	/**
	 * The raw iterator is copied into a typed list for the loops above.
	 */
	private static List<Element> children(Element element) {
		List<Element> list = new ArrayList<Element>();
		for (Iterator it = element.children(); it.hasNext();) {
			list.add((Element) it.next());
		}
		return list;
	}
}
