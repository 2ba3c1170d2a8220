/*
 * Builds the frame shared by part item editors: a vertical main pane that subclasses fill through
 * addComponentToMainPane, the manufacturer table in a scroll pane below it, an optional note line
 * under the table, and a button strip at the bottom. OK is wired to doChick, so every confirmation
 * goes through the subclass's own check and write-back. The father, add and addPane fields have
 * package-private setters, so only classes of this package set them, while subclasses read them
 * through the public getters to learn which item pane takes the result and whether the item is
 * new.
 */
package bb.gui.swing;

import bb.common.BB2Part;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The window part that edits one item of an order's item list, or a new one: the subclass puts
 * its fields in the main pane and fills them (setUIEditData, setUIAddData); below them the part's
 * manufacturers are listed, the one of the item checked. OK runs doChick, which writes the item
 * back to the item pane's list (getFather).
 */
public abstract class AbstractPartEditUI extends ClientUI {

	private Component parent;
	private MfgTable table;
	private AbstractItemOperatePane father;
	private JPanel mainPane = new JPanel();
	private JPanel notePane = new JPanel(new BorderLayout());
	/**
	 * Only the strip's OK button is given a listener in this class, and that listener runs
	 * doChick.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	private boolean add;
	private boolean addPane;

	public AbstractPartEditUI(Component parent, MfgTable table) {
		this.parent = parent;
		this.table = table;
		// Stacks whatever subclasses add from top to bottom, in the order they call
		// addComponentToMainPane.
		mainPane.setLayout(new BoxLayout(mainPane, BoxLayout.Y_AXIS));
		JPanel center = new JPanel(new BorderLayout(0, 5));
		center.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		// The fields go NORTH so they keep their preferred height, and the manufacturer table in
		// CENTER takes whatever space is left when the window grows.
		center.add(mainPane, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBorder(BorderFactory.createTitledBorder(BB2Translator.getString("AbstractPartEditUI.Manufacturers")));
		// 400 by 120 pixels is only the table's preferred size; BorderLayout may stretch it.
		scroll.setPreferredSize(new Dimension(400, 120));
		center.add(scroll, BorderLayout.CENTER);
		center.add(notePane, BorderLayout.SOUTH);
		add(center, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doChick();
			}
		});
	}

	/**
	 * Shows an item of the order for editing.
	 */
	public abstract void setUIEditData(Object order, Object item);

	/**
	 * Makes and shows a new item of the part and quantity for the order; false when none could be
	 * made.
	 */
	public abstract boolean setUIAddData(Object order, bb.common.PartPK pk, String quantity, String partFrom);

	/**
	 * What OK does: checks the input and writes the item back.
	 */
	protected abstract void doChick();

	/**
	 * Whether the input may be taken.
	 */
	public abstract boolean isCanLeave();

	/**
	 * The item with the input taken.
	 */
	public abstract Object getItemFromUI();

	/**
	 * Subclasses call this to place their fields; revalidate makes a window that is already shown
	 * lay out again.
	 */
	public void addComponentToMainPane(Component component) {
		mainPane.add(component);
		mainPane.revalidate();
	}

	public void removeComponentToMainPane(Component component) {
		mainPane.remove(component);
		mainPane.revalidate();
	}

	public void addNoteToMainPane(JLabel note) {
		// Only one note is kept, because each call removes the previous label before adding the
		// new one.
		notePane.removeAll();
		notePane.add(note, BorderLayout.WEST);
		notePane.revalidate();
	}

	/**
	 * The list of the part's manufacturers.
	 */
	public MfgTable getTable() {
		return table;
	}

	/**
	 * Lists the manufacturers of the part.
	 */
	public void setTable(BB2Part part, Object item) {
		table.initData(part);
	}

	/**
	 * Checks the manufacturer row that shows this manufacturer and part number (the check box in the
	 * first column), and unchecks the others.
	 */
	public void setCheckRow(String mfg, String mpn) {
		// Rows whose first cell is not a Boolean are skipped and keep their value.
		for (int row = 0; row < table.getRowCount(); row++) {
			if (!(table.getValueAt(row, 0) instanceof Boolean)) {
				continue;
			}
			// A null or empty mfg or mpn counts as already matched, so the row is then judged on
			// the other value alone.
			boolean hasMfg = mfg == null || mfg.length() == 0;
			boolean hasMpn = mpn == null || mpn.length() == 0;
			// Every column after the check box is compared, ignoring case, so the match does not
			// depend on which column holds the manufacturer or the part number.
			for (int c = 1; c < table.getColumnCount(); c++) {
				Object value = table.getValueAt(row, c);
				String text = value == null ? "" : value.toString();
				hasMfg |= mfg != null && mfg.equalsIgnoreCase(text);
				hasMpn |= mpn != null && mpn.equalsIgnoreCase(text);
			}
			// A row is checked only when both values match and at least one of them is non-null.
			// With both null, every row is unchecked. With mfg "ABC" and mpn null, each row that
			// has a cell equal to "abc" in any case is checked and the rest are unchecked.
			table.getModel().setValueAt(Boolean.valueOf(hasMfg && hasMpn && (mfg != null || mpn != null)), row, 0);
		}
	}

	/**
	 * The item pane the part was opened from.
	 */
	public AbstractItemOperatePane getFather() {
		return father;
	}

	/**
	 * Set only from within the package; getFather returns null until it is called.
	 */
	void setFather(AbstractItemOperatePane father) {
		this.father = father;
	}

	/**
	 * The component the part was made for.
	 */
	public Component getParentComponent() {
		return parent;
	}

	/**
	 * Whether the part shows an item to take (its data was set).
	 */
	public boolean isAdd() {
		return add;
	}

	void setAdd(boolean add) {
		this.add = add;
	}

	/**
	 * Whether the item is a new one, to be added to the list.
	 */
	public boolean isAddPane() {
		return addPane;
	}

	void setAddPane(boolean addPane) {
		this.addPane = addPane;
	}
}
