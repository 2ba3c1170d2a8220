/*
 * Shows a caller-supplied table in an 800 by 600 dialog, above a right-aligned note, with the OK
 * and Cancel buttons relabelled Yes and No, and records which of the two was pressed. The table
 * fills the centre inside a scroll pane, and the note and the button row stack in a south panel.
 * The caller reads the answer afterwards through getConfirm.
 */
package bb.gui.acc.ap;

import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import twaver.table.TTable;

public class APByVendorInvoiceDialog extends JDialog {

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,ok,addCancel");

	BorderLayout layout = new BorderLayout();

	JPanel mainPane = new JPanel();

	JPanel southPane = new JPanel(new BorderLayout());

	JLabel lbNote = new JLabel(AccountingUtil
			.getString("APAddPane.APsByThisVendorInvoiceNote"),
			SwingConstants.RIGHT);

	BorderLayout mainPaneLayout = new BorderLayout();

	TTable table = null;

	/**
	 * Starts false and only the Yes button sets it true, so the answer reads as No if the window
	 * is closed without pressing Yes.
	 */
	boolean confirm = false;

	public APByVendorInvoiceDialog(Window parent, TTable table) {

		super(parent);

		this.table = table;

		init();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		ClientUtil.setupWindow(this);

	} // constructor

	private void init() {

		setSize(800, 600);

		setTitle(" ");

		setLayout(layout);

		mainPane.setLayout(mainPaneLayout);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		add(mainPane, BorderLayout.CENTER);

		// The table is placed exactly as passed in, so the caller must build and fill it before
		// constructing the dialog.
		mainPane.add(new JScrollPane(table), BorderLayout.CENTER);

		mainPane.add(southPane, BorderLayout.SOUTH);

		southPane.add(lbNote);

		southPane.add(windowButtonPane, BorderLayout.SOUTH);

		windowButtonPane.getOkButton().setText(
				AccountingUtil.getString("APByVendorInvoiceDialog.Yes"));

		windowButtonPane.getCancelButton().setText(
				AccountingUtil.getString("APByVendorInvoiceDialog.No"));

		windowButtonPane.getOkButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {

				confirm = true;

			}

		});

		// Pressing No after Yes resets the flag, so getConfirm reports the last of the two buttons
		// pressed.
		windowButtonPane.getCancelButton().addActionListener(
				new ActionListener() {

					public void actionPerformed(ActionEvent e) {

						confirm = false;

					}

				});

	} // init

	public boolean getConfirm() {

		return confirm;

	} // getConfirm

	/**
	 * Main method
	 */
	public static void main(String[] args) {

		// With a null parent and a null table the scroll pane has no view, so this shows only the
		// empty layout.
		new APByVendorInvoiceDialog(null, null).setVisible(true);

	} // main

} // APByVendorInvoiceDialog
