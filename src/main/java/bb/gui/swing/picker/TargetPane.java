/*
 * Builds the search field, the results table and the paging bar, and keeps them in step. Typing
 * restarts a one-shot timer, and both the timer and every paging button end in updateData, which
 * asks the PickerTarget for the count first and then for the rows of the current page. The table's
 * columns are the selectable check column followed by the target's own columns. The result and
 * selected-row fields are only stored here: the dialog sets them and reads them back.
 */
package bb.gui.swing.picker;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PagingNavigatorPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * One tab of a picker dialog: a text to search by (the input pane, to which the target may add
 * inputs of its own), the list of the matching records a page at a time, with a check column for
 * picking several, and the page bar. It keeps what the dialog picked from it.
 */
public class TargetPane extends JPanel {

	private PickerTarget target;

	private JLabel label = new JLabel(BB2Translator.getString("TargetPane.Search"));

	private JTextField inputTextField = new JTextField();

	private JPanel inputPane = new JPanel(new BorderLayout(5, 0));

	private HyperElementTable table = new HyperElementTable();

	private PagingNavigatorPane pagingPane = new PagingNavigatorPane(10, 500);

	private Object result = null;

	private Object selectedRowObject = null;

	/**
	 * Searches again a moment after the typing stops.
	 */
	private Timer searchTimer = new Timer(300, new ActionListener() {
		// Runs on the Swing event thread; a new search starts again from the first page rather
		// than staying on the page the old search was on.
		public void actionPerformed(ActionEvent e) {
			resetPageCount();
			updateData();
		}
	});

	public TargetPane(PickerTarget target, PickerUI ui) {
		super(new BorderLayout(0, 5));
		this.target = target;
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// One-shot, so each pause in typing triggers a single search; the restarts in the document
		// listener keep pushing it back while keys keep coming.
		searchTimer.setRepeats(false);

		JPanel northPane = new JPanel(new BorderLayout(0, 2));
		northPane.add(label, BorderLayout.NORTH);
		inputPane.add(inputTextField, BorderLayout.CENTER);
		northPane.add(inputPane, BorderLayout.CENTER);
		add(northPane, BorderLayout.NORTH);

		// The check column comes first, then the target's columns; getList reads the rows checked
		// in it.
		ArrayList<ElementAttribute> columns = table.getSelectableAttributes(true, false);
		columns.addAll(target.getColumns());
		table.registerElementClassAttributes(bb.gui.base.BB2Node.class, columns);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(pagingPane, BorderLayout.SOUTH);

		// Every edit, attribute changes included, restarts the timer instead of searching at once,
		// so fast typing sends one query at the end.
		inputTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				searchTimer.restart();
			}

			public void removeUpdate(DocumentEvent e) {
				searchTimer.restart();
			}

			public void changedUpdate(DocumentEvent e) {
				searchTimer.restart();
			}
		});
		pagingPane.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Button 0 jumps to the first page, 1 to the last, 2 and 3 step forward and back,
				// and 4 goes to the typed page; updateData then pulls a page past the end back to
				// the last page.
				pagingPane.setCurrentPage(0);
				updateData();
			}
		}, 0);
		pagingPane.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pagingPane.setCurrentPage(pagingPane.getPageCount() - 1);
				updateData();
			}
		}, 1);
		pagingPane.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pagingPane.setCurrentPage(pagingPane.getCurrentPage() + 1);
				updateData();
			}
		}, 2);
		pagingPane.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pagingPane.setCurrentPage(pagingPane.getCurrentPage() - 1);
				updateData();
			}
		}, 3);
		pagingPane.setActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// The typed number is one-based, so typing 3 gives index 2. A number above the
					// page count is capped at the last page, and text that is no number goes to
					// the first page.
					int page = Integer.parseInt(pagingPane.getGotoTextField().getText().trim()) - 1;
					pagingPane.setCurrentPage(Math.min(page, pagingPane.getPageCount() - 1));
				} catch (NumberFormatException ex) {
					pagingPane.setCurrentPage(0);
				}
				updateData();
			}
		}, 4);
		// Loads the first page with an empty search text when the pane is built.
		updateData();
	}

	/**
	 * Loads the page shown of the records matching the input text.
	 */
	public void updateData() {
		// Stops a pending timer, so a paging click and a timer tick don't both run the same
		// search.
		searchTimer.stop();
		String input = inputTextField.getText().trim();
		try {
			// The count must come first because it sets the page count that the current page is
			// checked against. With 25 matches and pages of 10 there are 3 pages, so current index
			// 5 drops to 2.
			pagingPane.setTotalCount(target.getObjectsCount(input));
			if (pagingPane.getCurrentPage() >= pagingPane.getPageCount()) {
				pagingPane.setCurrentPage(pagingPane.getPageCount() - 1);
			}
			Collection objects = target.getObjects(input, pagingPane.getCurrentPage(), pagingPane.getPageLength());
			table.installTableData(objects);
			// A null or empty page shows the no-record notice.
			table.setShowNoRecord(objects == null || objects.isEmpty());
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}

	/**
	 * Goes back to the first page (the next updateData loads it).
	 */
	public void resetPageCount() {
		pagingPane.setCurrentPage(0);
	}

	public HyperElementTable getTable() {
		return table;
	}

	/**
	 * The pane of the search inputs: the input text field in its centre; a target may add its own
	 * inputs, or replace them.
	 */
	public JPanel getInputPane() {
		return inputPane;
	}

	/**
	 * The text the records are searched by.
	 */
	public JTextField getInputTextField() {
		return inputTextField;
	}

	/**
	 * The records whose check box is checked.
	 */
	public Vector getList() {
		Vector v = new Vector();
		List checked = table.getAllCheckedElements();
		for (Object o : checked) {
			// Each row element carries its record as the user object, so the records themselves
			// come back, not the table elements.
			v.add(((Element) o).getUserObject());
		}
		return v;
	}

	public void setLabelText(String text) {
		label.setText(text);
	}

	/**
	 * What the dialog gave back: the target's result of the record picked, or a list of them.
	 */
	public Object getSelectedObject() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	/**
	 * The record picked, or a list of them.
	 */
	public Object getSelectedRowObject() {
		return selectedRowObject;
	}

	public void setSelectedRowObject(Object selectedRowObject) {
		this.selectedRowObject = selectedRowObject;
	}
}
