/*
 * Decides for each twaver Element whether it may be expanded.
 */
package bb.gui.swing;

import twaver.Element;

/**
 * Says which elements of a tree table are opened when the tree is expanded level by level.
 */
public interface ExpandFilter {

	public boolean isExpandable(Element element);
}
