/*
 * Builds the general tab once, in the constructor. init lays out a titled grid of display and
 * browse fields, a row of three address panes, and the lower tab pane, and nothing here fills the
 * package-visible fields. Grid placement goes through addField, which puts each caption in one
 * column and its field in the next. Two company settings change the layout: changed approval adds
 * a Hold row, and separate customer and vendor addresses change the first address title.
 */
package bb.gui.wo.workorder;

import bb.gui.ClientUtil;
import bb.gui.base.OrderAddressPane;
import bb.gui.base.TermBrowserPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.ChageOrderDisplayPane;
import bb.gui.swing.CommentNotePane;
import bb.gui.swing.CompanyUnitAccountBrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.LanguageTextField;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.topo.OrderNumberTopoBrowsePane;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The general tab of a work order's detail window (WorkOrderUI): the general information, the
 * vendor (or department), bill-to and ship-to addresses, and the items and other tabs below
 * (lowerPane).
 */
public class WorkOrderUIGeneralPane extends JPanel {

	private WorkOrderUI ui = null;

	OrderNumberTopoBrowsePane txtWONumber = new OrderNumberTopoBrowsePane();
	JTextField txtWODate = new DisplayTextField();
	StatusPane panWOStatus = new StatusPane();
	BooleanTextField txtHold = new BooleanTextField();
	ChageOrderDisplayPane txtChangeOrder = new ChageOrderDisplayPane();
	JTextField txtOriginator = new DisplayTextField();
	JTextField txtRequestor = new DisplayTextField();
	JTextField txtProject = new DisplayTextField();
	JTextField txtRelateDoc = new DisplayTextField();
	JTextField txtApprovedBy = new DisplayTextField();
	JTextField txtApproved = new DisplayTextField();
	JTextField txtShipVia = new DisplayTextField();
	JTextField txtContact = new DisplayTextField();
	LanguageTextField txtLanguage = new LanguageTextField();
	JTextField txtCurrency = new DisplayTextField();
	CompanyUnitAccountBrowserPane txtChartOfAccount = new CompanyUnitAccountBrowserPane();
	TermBrowserPane txtTerms = new TermBrowserPane();
	JButton btnIncoterm = new BrowserButton();

	OrderAddressPane vendorPane = new OrderAddressPane();
	OrderAddressPane billToPane = new OrderAddressPane();
	OrderAddressPane shipToPane = new OrderAddressPane();

	CommentNotePane commentsPane = new CommentNotePane("PurchaseOrderBP.xml", true);

	/**
	 * This holds the items, schedule, document, receipt and review tabs, placed below the address
	 * panes.
	 */
	WorkOrderUITablePane lowerPane = new WorkOrderUITablePane();

	public WorkOrderUIGeneralPane(WorkOrderUI ui) {
		this.ui = ui;
		init();
		// This runs after init, so the window setup sees the finished component tree.
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		// The columns alternate p for captions and -1.0 for fields, so eight columns make four
		// caption and field pairs over five rows of p.
		double p = -2.0;
		JPanel topPane = new JPanel(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0, p, -1.0 },
				new double[] { p, p, p, p, p }, 5, 0));
		topPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkOrderUIGeneralPane.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		addField(topPane, "WorkOrderUIGeneralPane.WorkOrder", txtWONumber, 0, 0);
		addField(topPane, "WorkOrderUIGeneralPane.WODate", txtWODate, 0, 1);
		addField(topPane, "WorkOrderUIGeneralPane.CO", txtChangeOrder, 0, 2);
		addField(topPane, "WorkOrderUIGeneralPane.Originator", txtOriginator, 0, 3);
		addField(topPane, "WorkOrderUIGeneralPane.Requestor", txtRequestor, 0, 4);

		addField(topPane, "WorkOrderUIGeneralPane.Project", txtProject, 2, 0);
		addField(topPane, "WorkOrderUIGeneralPane.RelateDoc", txtRelateDoc, 2, 1);
		addField(topPane, "WorkOrderUIGeneralPane.ShipVia", txtShipVia, 2, 2);
		addField(topPane, "WorkOrderUIGeneralPane.Contact", txtContact, 2, 3);
		// The empty label takes the centre, so the incoterm button sits at the right edge of its
		// cell.
		JPanel incotermPane = new JPanel(new BorderLayout());
		incotermPane.add(new JLabel(), BorderLayout.CENTER);
		incotermPane.add(btnIncoterm, BorderLayout.EAST);
		addField(topPane, "WorkOrderUIGeneralPane.Incoterm", incotermPane, 2, 4);

		addField(topPane, "WorkOrderUIGeneralPane.ApprovedBy", txtApprovedBy, 4, 0);
		addField(topPane, "WorkOrderUIGeneralPane.Approved", txtApproved, 4, 1);
		addField(topPane, "WorkOrderUIGeneralPane.Language", txtLanguage, 4, 2);
		addField(topPane, "WorkOrderUIGeneralPane.Currency", txtCurrency, 4, 3);
		addField(topPane, "WorkOrderUIGeneralPane.Terms", txtTerms, 4, 4);

		addField(topPane, "WorkOrderUIGeneralPane.Status", panWOStatus, 6, 0);
		// Column 6 holds Status in row 0. row counts on from 1, so Debit Account sits in row 2
		// when the Hold row is shown and in row 1 when it is not.
		int row = 1;
		if (CompanySettingsUtil.isUseChangedApproval(this)) {
			addField(topPane, "WorkOrderUIGeneralPane.Hold", txtHold, 6, row++);
		}
		addField(topPane, "WorkOrderUIGeneralPane.DebitAccount", txtChartOfAccount, 6, row);

		JPanel addressPane = new JPanel(new GridLayout(1, 3));
		// The title is chosen from the company setting, which is read with a null component.
		vendorPane.setTitle(WorkOrderUtil.getString(CompanySettingsUtil.isSeparateCVAddress(null) ? "WorkOrderUI.DepartmentVendorId"
				: "WorkOrderUI.CustomerVendorId"));
		billToPane.setTitle(WorkOrderUtil.getString("WorkOrderUIGeneralPane.BillTo"));
		shipToPane.setTitle(WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShipTo"));
		addressPane.add(vendorPane);
		addressPane.add(billToPane);
		addressPane.add(shipToPane);

		JPanel threePane = new JPanel(new BorderLayout());
		threePane.add(topPane, BorderLayout.NORTH);
		threePane.add(addressPane, BorderLayout.CENTER);
		add(threePane, BorderLayout.NORTH);
		// The general grid and the addresses take only their preferred height at the top, and the
		// lower tab pane fills the rest.
		add(lowerPane, BorderLayout.CENTER);
		revalidate();
	}

	private static void addField(JPanel pane, String key, java.awt.Component field, int col, int row) {
		// Constraints are "col,row" strings; for example, col 2 and row 3 put the caption at "2,3"
		// and the field at "3,3".
		pane.add(new JLabel(WorkOrderUtil.getString(key)), col + "," + row);
		pane.add(field, (col + 1) + "," + row);
	}
}
