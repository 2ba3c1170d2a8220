/*
 * Lists ShipperInfoVO rows in a browse-only table. Its shipper, customer, sales order and invoice
 * columns render references, and subclasses supply the query. The action manager turns off adding
 * and updating. Opening a row shows the shipper through ShipperActionManager instead of returning
 * a detail window.
 */
package bb.gui.acc.ar;

import bb.common.ShipperInfoVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.swing.renderer.SingleRefDocRenderer;
import bb.gui.ware.shipping.ShipperActionManager;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * List of shippers that have no invoice yet (ShipperInfoVO rows); subclasses supply the query. A
 * double click opens the shipper.
 */
public abstract class ShipperWithoutInvoiceListUI extends AbstractListUI {

	public ShipperWithoutInvoiceListUI() {
		super();
	}

	/**
	 * The list's rows are of this class, which is also what getDetailUI casts each opened row
	 * value to.
	 */
	protected Class getVOClass() {
		return ShipperInfoVO.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ShipperWithoutInvoiceListUI.HeaderTitle");
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Each column shows the named bb2 property of the row node. The flag is true only for the
		// shipper, customer, sales order and invoice columns, the ones with reference renderers.
		attributes.add(HyperElementTable.createClientProperty("bb2.shipperNumber", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Shipper"),
				true, new ShipperRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.dateShipped", AccountingUtil.getString("ShipperWithoutInvoiceListUI.DateShipped"),
				false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Customer"),
				true, new CVAddressRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesOrderNumber",
				AccountingUtil.getString("ShipperWithoutInvoiceListUI.SalesOrder"), true, new SingleRefDocRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.shippedBy", AccountingUtil.getString("ShipperWithoutInvoiceListUI.ShippedBy"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesman", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Salesman"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Currency"),
				false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arTotal", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Total"), false,
				new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.arInvoiceNumber", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Invoice"),
				true, new InvoiceRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.status", AccountingUtil.getString("ShipperWithoutInvoiceListUI.Status"), false,
				new StatusRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	protected AbstractActionManager createActionManager() {
		// With adding and updating both off and no add window, the list can only be browsed and
		// opened.
		return new AbstractActionManager(this) {
			protected ClientUI getAddUI() {
				return null;
			}

			protected boolean isAddable() {
				return false;
			}

			protected boolean isUpdateable() {
				return false;
			}

			// Opens the shipper by its number directly and returns null, so the base manager gets
			// no detail window of its own to show. The cast assumes every row value is a
			// ShipperInfoVO.
			protected ClientUI getDetailUI(Object vo) throws ServerActionException {
				ShipperActionManager.showShipper(getListUI(), ((ShipperInfoVO) vo).getShipperNumber());
				return null;
			}
		};
	}
}
