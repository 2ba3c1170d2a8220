/*
 * Keeps two lookups for a list of item panes: entries, whose positions must match the children of
 * itemsPane, and the sorted partNumbers given to initData. The combo box's action listener passes
 * any non-blank choice or typed text to showSelectedItem. That method resolves the text to a child
 * index in three passes, then scrolls the child to the top of the scroll pane later on the event
 * queue. The filling flag keeps the box's own events during addPart and clearPart from starting a
 * search.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Finds an item in a long list of item panes: a box of the items (one entry added with addPart for
 * each pane, in the order the panes are in the list panel) and, when editable, a part number
 * typed in; a pane that is a SearchPart is also found by its own part number. Choosing an item, or typing a part number and pressing Enter, scrolls the list to the
 * item's pane and puts it on top.
 */
public class ReceiverSearchPartTabPane extends JPanel {

	private JScrollPane scroll;
	private JPanel itemsPane;
	private JComboBox cbParts = new JComboBox();
	/**
	 * Entry i belongs to the i-th child of itemsPane. A null entry is stored as "" so later
	 * positions stay aligned.
	 */
	private List<String> entries = new ArrayList<String>();
	private TreeSet<String> partNumbers = new TreeSet<String>();
	/**
	 * True only while code, not the user, is changing the box's items or selection.
	 */
	private boolean filling = false;

	/**
	 * @param scroll the scroll pane the item panes are in
	 * @param itemsPane the panel of the item panes
	 * @param editable whether a part number can be typed in the box
	 */
	public ReceiverSearchPartTabPane(JScrollPane scroll, JPanel itemsPane, boolean editable) {
		super(new BorderLayout(3, 0));
		this.scroll = scroll;
		this.itemsPane = itemsPane;
		setOpaque(false);
		cbParts.setEditable(editable);
		// Fixes the box's preferred width at twenty characters, whatever length the entries have.
		cbParts.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXX");
		add(new JLabel(BB2Translator.getString("ReceiverSearchPartTabPane.SearchPart")), BorderLayout.WEST);
		add(cbParts, BorderLayout.CENTER);
		cbParts.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding the first item or clearing the selection fires an action; this return
				// keeps those from scrolling the list.
				if (filling) {
					return;
				}
				Object item = cbParts.getSelectedItem();
				if (item != null && item.toString().trim().length() > 0) {
					showSelectedItem(item.toString().trim());
				}
			}
		});
	}

	/**
	 * Adds the entry of the next item pane.
	 */
	public void addPart(String entry) {
		entries.add(entry == null ? "" : entry);
		filling = true;
		cbParts.addItem(entry);
		// Leaves the box blank, so the next action comes from the user choosing or typing.
		cbParts.setSelectedItem(null);
		filling = false;
	}

	public void clearPart() {
		entries.clear();
		// Empties, in place, the set that initData stored without copying, so the caller's set is
		// emptied too. initData must be given part numbers again before the prefix pass can find
		// anything.
		partNumbers.clear();
		filling = true;
		cbParts.removeAllItems();
		filling = false;
	}

	/**
	 * The part numbers of the items, which a typed text is matched against.
	 */
	public void initData(TreeSet<String> partNumbers) {
		// Null becomes an empty set, so the prefix pass never meets null.
		this.partNumbers = partNumbers == null ? new TreeSet<String>() : partNumbers;
	}

	/**
	 * Scrolls to the first item pane whose entry is the text given or ends with it as a part
	 * number ("10 , P-100" is found by "P-100"); a typed beginning of a part number is completed
	 * first.
	 */
	public void showSelectedItem(String text) {
		String wanted = text.trim();
		int index = -1;
		// First pass: a child that is a SearchPart whose part number equals the text, ignoring
		// case, wins over any entry.
		for (int i = 0; i < itemsPane.getComponentCount() && index < 0; i++) {
			Component c = itemsPane.getComponent(i);
			if (c instanceof SearchPart && wanted.equalsIgnoreCase(((SearchPart) c).getPartNumber())) {
				index = i;
			}
		}
		if (index < 0) {
			// Second pass: matches the text against the entries through indexOf.
			index = indexOf(wanted);
		}
		if (index < 0) {
			// Last pass: takes the first part number in sorted order that starts with the text,
			// ignoring case, and looks it up among the entries. For example, "p-1" picks "P-100"
			// before "P-200". The loop breaks on that first prefix match even when its entry
			// lookup fails.
			for (String pn : partNumbers) {
				if (pn.toUpperCase().startsWith(wanted.toUpperCase())) {
					index = indexOf(pn);
					break;
				}
			}
		}
		// An index with no child, for instance when more entries were added than there are panes,
		// scrolls nothing.
		if (index < 0 || index >= itemsPane.getComponentCount()) {
			return;
		}
		final Component pane = itemsPane.getComponent(index);
		// The scroll runs later on the event queue, after the current action event has been
		// handled.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Bounds are converted from the pane's parent into the scroll view's coordinates,
				// so itemsPane may sit nested inside the view.
				Rectangle r = SwingUtilities.convertRectangle(pane.getParent(), pane.getBounds(),
						scroll.getViewport().getView());
				// Asks for a rectangle as tall as the viewport starting at the pane's top edge.
				// This scrolls the pane's top to the viewport's top wherever enough content
				// follows below it.
				if (scroll.getViewport().getView() instanceof JComponent) {
					((JComponent) scroll.getViewport().getView()).scrollRectToVisible(
							new Rectangle(r.x, r.y, r.width, scroll.getViewport().getHeight()));
				}
			}
		});
	}

	private int indexOf(String wanted) {
		for (int i = 0; i < entries.size(); i++) {
			String entry = entries.get(i).trim();
			// Matches the whole trimmed entry, or its tail after ", ", ignoring case; for example
			// "10 , P-100" is found by "P-100". The first matching entry wins.
			if (entry.equalsIgnoreCase(wanted) || entry.toUpperCase().endsWith(", " + wanted.toUpperCase())) {
				return i;
			}
		}
		return -1;
	}
}
