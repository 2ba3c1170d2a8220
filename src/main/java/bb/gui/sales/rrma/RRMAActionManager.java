/*
 * Handles the list windows of requests for RMA. A chosen row of either list-result type is
 * resolved to its number, fetched from the server and shown in an RrmaDetailUI. Adding and
 * updating from the list are both switched off. In the detail window, setVO is the single refresh
 * point: it fills the header, enables Approve or Make RMA by status and reloads the items. Both
 * actions therefore end by passing a server-returned request back to setVO. The static
 * showDetailUI opens a request by number directly as a main-window tab.
 */
package bb.gui.sales.rrma;

import bb.common.PartPK;
import bb.common.RRMAItemListResult;
import bb.common.RRMAListResult;
import bb.common.RequestForRMAVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.rma.RmaActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * Actions of the lists of requests for RMA (customer return requests): a row (RRMAListResult or
 * RRMAItemListResult) opens its request, whose window approves it and makes the RMA of it.
 */
public class RRMAActionManager extends AbstractActionManager {

	public RRMAActionManager(AbstractListUI listUI) {
		super(listUI);
	}

	/**
	 * There is no add window, and isAddable and isUpdateable both return false, so the list offers
	 * neither action.
	 */
	protected ClientUI getAddUI() {
		return null;
	}

	protected boolean isAddable() {
		return false;
	}

	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * Only the two list-result types carry a number. Any other row, or a row with a null number,
	 * gives null with no message. A number the server does not find gives null after a no-data
	 * message.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		String number = null;
		if (vo instanceof RRMAListResult) {
			number = ((RRMAListResult) vo).getRrmaNumber();
		} else if (vo instanceof RRMAItemListResult) {
			number = ((RRMAItemListResult) vo).getRrmaNumber();
		}
		if (number == null) {
			return null;
		}
		RequestForRMAVO rrma = SalesServerActionManager.getInstance().getRRMAById(number);
		if (rrma == null) {
			CommonUI.showNoData(getListUI());
			return null;
		}
		RrmaDetailUI ui = new RrmaDetailUI();
		ui.setVO(rrma);
		return ui;
	}

	/**
	 * Opens the request for RMA as a tab of the main window; the user is told when there is no such
	 * request.
	 */
	public static void showDetailUI(Component parent, String rrmaNumber) {
		// Unlike getDetailUI, this opens the tab itself and handles the server error here, so
		// callers get no return value and no exception.
		try {
			RequestForRMAVO vo = SalesServerActionManager.getInstance().getRRMAById(rrmaNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			RrmaDetailUI ui = new RrmaDetailUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}

	/**
	 * Base list of requests for RMA (rows are RRMAListResult). Subclasses supply the query.
	 */
	public abstract static class RrmaListUI extends AbstractListUI {

		/**
		 * Every request list shares this setup. Only the query, the count and the header title
		 * differ between subclasses.
		 */
		public RrmaListUI() {
			super(false);
		}

		protected Class getVOClass() {
			return RRMAListResult.class;
		}

		protected AbstractActionManager createActionManager() {
			return new RRMAActionManager(this);
		}
	}

	/**
	 * The detail window of a request for RMA: its header, its items, and the buttons that approve
	 * it and make the RMA of it.
	 */
	static class RrmaDetailUI extends ClientUI implements DetailUI {

		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");
		private BB2UIButton btnApprove = new BB2UIButton(SalesUtil.getString("RRMAActionManager.Approve"), IconStore.OK_ICON);
		private BB2UIButton btnMakeRma = new BB2UIButton(SalesUtil.getString("RRMAActionManager.MakeRMA"), IconStore.ADD_ICON);
		private JTextField txtNumber = new DisplayTextField();
		private JTextField txtDate = new DisplayTextField();
		private JTextField txtStatus = new DisplayTextField();
		private JTextField txtCustomer = new DisplayTextField();
		private JTextField txtBillTo = new DisplayTextField();
		private JTextField txtShipTo = new DisplayTextField();
		private JTextField txtContact = new DisplayTextField();
		private JTextField txtSalesOrder = new DisplayTextField();
		private JTextField txtInvoice = new DisplayTextField();
		private JTextField txtSalesman = new DisplayTextField();
		private JTextField txtRequester = new DisplayTextField();
		private JTextField txtProject = new DisplayTextField();
		private JTextField txtCurrency = new DisplayTextField();
		private JTextField txtTerms = new DisplayTextField();
		private JTextField txtComments = new DisplayTextField();
		private HyperElementTable itemTable = new HyperElementTable();
		private RequestForRMAVO vo = null;

		/**
		 * The header is three equal columns of five label-field pairs each. Key i of each array
		 * labels field i of the same call.
		 */
		RrmaDetailUI() {
			setTitle(SalesUtil.getString("CrtvHomePage.Title"));
			JPanel header = new JPanel(new GridLayout(1, 3, 10, 0));
			header.add(column(new String[] { "RRMAActionManager.Number", "RRMAActionManager.Date", "RRMAActionManager.Status",
					"RRMAActionManager.Customer", "RRMAActionManager.BillTo" }, new JTextField[] { txtNumber, txtDate, txtStatus,
					txtCustomer, txtBillTo }));
			header.add(column(new String[] { "RRMAActionManager.ShipTo", "RRMAActionManager.Contact", "RRMAActionManager.SalesOrder",
					"RRMAActionManager.Invoice", "RRMAActionManager.Salesman" }, new JTextField[] { txtShipTo, txtContact,
					txtSalesOrder, txtInvoice, txtSalesman }));
			header.add(column(new String[] { "RRMAActionManager.Requester", "RRMAActionManager.Project", "RRMAActionManager.Currency",
					"RRMAActionManager.Terms", "RRMAActionManager.Comments" }, new JTextField[] { txtRequester, txtProject,
					txtCurrency, txtTerms, txtComments }));

			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty("bb2.rrmaItemNumber", SalesUtil.getString("SalesOrderItemsTable.Item"),
					false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderItemsTable.Part"),
					false));
			attributes.add(HyperElementTable.createClientProperty("bb2.partType", SalesUtil.getString("SalesOrderItemsTable.Type"),
					false, new CenteredRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.description",
					SalesUtil.getString("CatalogBatchAddPane.Description"), false, true));
			attributes.add(HyperElementTable.createClientProperty("bb2.quantity", SalesUtil.getString("RmaUITablePane.Quantity"), false,
					new RightRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.requireDate", SalesUtil.getString("RmaUITablePane.RequireDate"),
					false, new DateRenderer()));
			attributes.add(HyperElementTable.createClientProperty("bb2.status", SalesUtil.getString("SalesOrderItemsTable.Status"),
					false, new StatusRenderer()));
			itemTable.registerElementClassAttributes(BB2Node.class, attributes);
			itemTable.initExtendColumn();

			JPanel main = new JPanel(new BorderLayout(0, 10));
			main.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			main.add(header, BorderLayout.NORTH);
			main.add(new JScrollPane(itemTable), BorderLayout.CENTER);
			add(main, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			buttonPane.getLeftButtonPane().add(btnApprove);
			buttonPane.getLeftButtonPane().add(btnMakeRma);
			btnApprove.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					approve();
				}
			});
			btnMakeRma.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					makeRma();
				}
			});
			ClientUtil.setupWindow(this);
		}

		/**
		 * keys and fields are parallel arrays read by the same index. A fields array shorter than
		 * keys throws ArrayIndexOutOfBoundsException.
		 */
		private static JPanel column(String[] keys, JTextField[] fields) {
			JPanel pane = new JPanel(new TableLayout(10, 1));
			for (int i = 0; i < keys.length; i++) {
				pane.add(new JLabel(SalesUtil.getString(keys[i])));
				pane.add(fields[i]);
			}
			return pane;
		}

		/**
		 * Stores the request first. A null request stops there, so the fields, buttons and items
		 * keep showing the previous request.
		 */
		public void setVO(RequestForRMAVO vo) {
			this.vo = vo;
			if (vo == null) {
				return;
			}
			setTitle(SalesUtil.getString("CrtvHomePage.Title") + " " + vo.getRrmaNumber());
			// The lookup box is given this request's number, so a refresh with an unchanged number
			// reloads the same request.
			buttonPane.getLookUpPane().setLookupText(vo.getRrmaNumber());
			txtNumber.setText(vo.getRrmaNumber());
			txtDate.setText(ClientUtil.getDateLocalString(vo.getRrmaDate()));
			txtStatus.setText(vo.getStatus());
			txtCustomer.setText(vo.getCustomerId());
			txtBillTo.setText(vo.getBillToId());
			txtShipTo.setText(vo.getShipToId());
			txtContact.setText(vo.getContact());
			txtSalesOrder.setText(vo.getSalesOrderNumber());
			txtInvoice.setText(vo.getInvoiceNumber());
			txtSalesman.setText(vo.getSalesman());
			txtRequester.setText(vo.getRequester());
			txtProject.setText(vo.getProjectName());
			txtCurrency.setText(vo.getCurrency());
			txtTerms.setText(vo.getTerms());
			txtComments.setText(vo.getComments());
			// Status is compared without case. "not approved" enables only Approve, "OPEN" enables
			// only Make RMA, and any other status, such as "CLOSED", disables both.
			btnApprove.setEnabled("NOT APPROVED".equalsIgnoreCase(vo.getStatus()));
			btnMakeRma.setEnabled("OPEN".equalsIgnoreCase(vo.getStatus()));
			try {
				// Items are fetched again on every setVO. On a server error the table keeps its
				// old rows and the error is shown.
				itemTable.installTableData(SalesServerActionManager.getInstance().findRRMAItemListResult(new PartPK("", ""),
						vo.getRrmaNumber(), "", "", "", "ALL", "", "", false, null, null, false, 0, Integer.MAX_VALUE));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

		private void approve() {
			try {
				// The reviewed request returned by the server is passed to setVO, so its new
				// status updates the fields and the buttons.
				setVO(SalesServerActionManager.getInstance().reviewRrma(vo));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

		private void makeRma() {
			try {
				// The new RMA is opened only when the server returns one. The request is then read
				// again either way, so its status and buttons show what the server now holds.
				ReturnMaterialAuthorizationVO rma = SalesServerActionManager.getInstance().makeRMAFromRRMANumber(vo.getRrmaNumber());
				if (rma != null) {
					RmaActionManager.showRma(this, rma.getRmaNumber());
				}
				setVO(SalesServerActionManager.getInstance().getRRMAById(vo.getRrmaNumber()));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}

		public Object getLookUpPK(String text) {
			// Lookup text is upper-cased before the lookup: "r12" becomes "R12".
			return text.toUpperCase();
		}

		public Object retrieveVO(Object key) throws ServerActionException {
			// A null key means refresh the shown request by its number. With no request shown, the
			// result is null and the server is not called.
			String number = key == null ? (vo == null ? null : vo.getRrmaNumber()) : key.toString();
			return number == null ? null : SalesServerActionManager.getInstance().getRRMAById(number);
		}
	}
}
