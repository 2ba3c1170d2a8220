/*
 * Holds the current page and total row count and redraws the label, the go-to text and button
 * states through update whenever either changes. Page size comes from the combo box, whose choices
 * are filtered by the constructor's bounds. Actions come from outside: the buttons only carry
 * listeners added by setActionListener, and the go-to field and page-size box trigger those same
 * listeners.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The page bar of a list: buttons to the first, previous, next and last page, the page shown out
 * of how many (and the number of rows), a field to go to a page, and a choice of rows per page.
 * Pages are counted from 0. The list gives the buttons their work with setActionListener (0 first,
 * 1 last, 2 next, 3 previous, 4 go to; Enter in the go-to field is the go-to action); choosing
 * another page size goes back to the first page through the first-page action.
 */
public class PagingNavigatorPane extends JPanel {

	/**
	 * Candidate page sizes; the constructor keeps, in this order, only those within its min and
	 * max bounds.
	 */
	private static final int[] PAGE_SIZES = { 10, 20, 30, 50, 100, 200, 300, 500, 1000, 2000, 5000 };

	/**
	 * Indexed by action, not by screen position: 0 first, 1 last, 2 next, 3 previous, 4 go to; the
	 * on-screen order is set by the add calls below.
	 */
	private JButton[] buttons = new JButton[5];
	private JLabel lbInfo = new JLabel();
	private JTextField txtGoto = new JTextField(3);
	private JComboBox cbPageSize = new JComboBox();

	/**
	 * Zero-based; the label and the go-to field show it plus one.
	 */
	private int currentPage = 0;
	private int totalCount = 0;

	public PagingNavigatorPane() {
		// The bounds 30 and 1000 keep the sizes 30, 50, 100, 200, 300, 500 and 1000, and 30 is
		// selected first.
		this(30, 1000);
	}

	public PagingNavigatorPane(int minPageSize, int maxPageSize) {
		super(new FlowLayout(FlowLayout.LEFT, 3, 0));
		setOpaque(false);
		buttons[0] = button("|<", "PagingNavigatorPane.FirstPage");
		buttons[3] = button("<", "PagingNavigatorPane.PreviousPage");
		buttons[2] = button(">", "PagingNavigatorPane.NextPage");
		buttons[1] = button(">|", "PagingNavigatorPane.LastPage");
		buttons[4] = button(BB2Translator.getString("PagingNavigatorPane.Go"), "PagingNavigatorPane.GoToPage");
		for (int size : PAGE_SIZES) {
			if (size >= minPageSize && size <= maxPageSize) {
				cbPageSize.addItem(Integer.valueOf(size));
			}
		}
		// If the bounds exclude every candidate, for example 15 to 18, a single item of
		// minPageSize, at least 1, is added so the box is never empty.
		if (cbPageSize.getItemCount() == 0) {
			cbPageSize.addItem(Integer.valueOf(Math.max(1, minPageSize)));
		}
		cbPageSize.setToolTipText(BB2Translator.getString("PagingNavigatorPane.RowsPerPage"));
		// Items are all added before this listener is registered, so filling the box fires no page
		// reset.
		cbPageSize.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setCurrentPage(0);
				// The first-page listeners are called directly rather than through doClick,
				// because setCurrentPage(0) has just disabled that button and a disabled button's
				// doClick fires nothing.
				ActionEvent first = new ActionEvent(buttons[0], ActionEvent.ACTION_PERFORMED, "first");
				for (ActionListener l : buttons[0].getActionListeners()) {
					l.actionPerformed(first);
				}
			}
		});
		txtGoto.setHorizontalAlignment(JTextField.RIGHT);
		// Enter in the go-to field clicks the go-to button, so it reaches the same listener as
		// button 4.
		txtGoto.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttons[4].doClick();
			}
		});

		add(buttons[0]);
		add(buttons[3]);
		add(lbInfo);
		add(buttons[2]);
		add(buttons[1]);
		add(new JLabel(BB2Translator.getString("PagingNavigatorPane.Page")));
		add(txtGoto);
		add(buttons[4]);
		add(cbPageSize);
		// The first update shows "1 / 1 (0 ...)" and disables the four move buttons.
		update();
	}

	private JButton button(String text, String tipKey) {
		JButton b = new JButton(text);
		b.setMargin(new Insets(1, 4, 1, 4));
		b.setToolTipText(BB2Translator.getString(tipKey));
		// The buttons never take focus, so clicking them leaves the keyboard focus where it was.
		b.setFocusable(false);
		return b;
	}

	/**
	 * Gives a button its work: 0 first, 1 last, 2 next, 3 previous, 4 go to.
	 */
	public void setActionListener(ActionListener listener, int index) {
		// Listeners add up, so two calls for one index run both; an index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		buttons[index].addActionListener(listener);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		// Negative pages are clamped to 0; there is no upper clamp, and a page at or past
		// getPageCount disables next and last.
		this.currentPage = Math.max(0, currentPage);
		update();
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = Math.max(0, totalCount);
		update();
	}

	/**
	 * Rows per page, as chosen.
	 */
	public int getPageLength() {
		Object size = cbPageSize.getSelectedItem();
		// 30 is used only when the selection is not an Integer.
		return size instanceof Integer ? ((Integer) size).intValue() : 30;
	}

	/**
	 * The number of pages the rows fill; at least one.
	 */
	public int getPageCount() {
		int length = getPageLength();
		// Ceiling division: 45 rows at 30 per page gives (45 + 29) / 30 = 2; 0 rows still gives 1
		// page.
		return Math.max(1, (totalCount + length - 1) / length);
	}

	public JTextField getGotoTextField() {
		return txtGoto;
	}

	public JComboBox getPageComboBox() {
		return cbPageSize;
	}

	/**
	 * Rebuilds the display from currentPage, totalCount and the selected page size; a new page
	 * size reaches it through the page-size listener's setCurrentPage call.
	 */
	private void update() {
		int pages = getPageCount();
		lbInfo.setText((currentPage + 1) + " / " + pages + "  (" + totalCount + " "
				+ BB2Translator.getString("PagingNavigatorPane.Rows") + ")");
		txtGoto.setText(String.valueOf(currentPage + 1));
		buttons[0].setEnabled(currentPage > 0);
		buttons[3].setEnabled(currentPage > 0);
		// Next and last are enabled only while a later page exists: page index 1 of 2 pages tests
		// 2 < 2, which is false.
		buttons[2].setEnabled(currentPage + 1 < pages);
		buttons[1].setEnabled(currentPage + 1 < pages);
	}
}
