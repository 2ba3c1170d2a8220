/*
 * Decides which tree elements may be expanded: only elements that are not null and have at least
 * one child.
 */
package bb.gui.swing;

import twaver.Element;

/**
 * Expand filter of a bill of materials tree: opens every element that has items below it.
 */
public class BomFilter implements ExpandFilter {

	public boolean isExpandable(Element element) {
		return element != null && element.childrenSize() > 0;
	}
}
