/*
 * Lays out the parts of an RMA's detail window in three bands. The top holds the general fields,
 * with the three address panes and the comment pane side by side below them. The item, receipt and
 * document tables fill the middle, and the totals sit at the bottom. Only the layout and the
 * address titles are set here; no RMA data is loaded.
 */
package bb.gui.sales.rma;

import bb.gui.base.OrderAddressPane;
import bb.gui.base.TotalNumbersPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.CommentNotePane;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The content of an RMA's detail window: its general fields, the customer, bill-to and ship-to
 * addresses beside its comments, the tables of its items, receipts and documents, and its totals.
 */
public class RmaUIContentPane extends JPanel {

	RmaUIGeneralPane rmaGeneralPane = new RmaUIGeneralPane();

	OrderAddressPane customerPane = new OrderAddressPane();

	OrderAddressPane billToPane = new OrderAddressPane();

	OrderAddressPane shipToPane = new OrderAddressPane();

	CommentNotePane commentPane = new CommentNotePane();

	RmaUITablePane tablePane = new RmaUITablePane();

	TotalNumbersPane totalNumbersPane = new TotalNumbersPane(false, false, TotalNumbersPane.PRICE);

	/**
	 * The detail window the content belongs to.
	 */
	RmaUI rmaUI;

	public RmaUIContentPane(RmaUI rmaUI) {
		this.rmaUI = rmaUI;
		setLayout(new BorderLayout(0, 5));
		customerPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerTitle"));
		billToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.BillToTitle"));
		shipToPane.setTitle(SalesUtil.getString("SalesOrderUIGeneralPane.ShipToTitle"));
		// Four equal columns: customer, bill-to, ship-to and comments.
		JPanel addressPane = new JPanel(new GridLayout(1, 4, 5, 0));
		addressPane.add(customerPane);
		addressPane.add(billToPane);
		addressPane.add(shipToPane);
		addressPane.add(commentPane);
		JPanel upperPane = new JPanel(new BorderLayout(0, 5));
		upperPane.add(rmaGeneralPane, BorderLayout.NORTH);
		upperPane.add(addressPane, BorderLayout.CENTER);
		add(upperPane, BorderLayout.NORTH);
		// The tables take the center, so they receive any extra height of the window.
		add(tablePane, BorderLayout.CENTER);
		add(totalNumbersPane, BorderLayout.SOUTH);
	}
}
