/*
 * Supplies the shared setup for list screens of accounts-payable requests on top of
 * AbstractListUI. It names AccountsPayableRequestVO as the row type, an APRActionManager bound to
 * this UI for actions, a localized header title, and the result table. The table shows one row per
 * request with number, date, vendor, invoice, currency, order links, buyer and status. Concrete
 * subclasses supply whatever AbstractListUI still leaves abstract.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.editor.MultiOrderEditor;
import bb.gui.swing.renderer.APaymentRequestRenderer;
import bb.gui.swing.renderer.MultiOrderRenderer;
import bb.gui.swing.renderer.VendorRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class APRListUI extends AbstractListUI {
	
	public APRListUI(){}
	
	/**
	 * needQuickSearch goes straight to AbstractListUI, and the no-argument form leaves that choice
	 * to the superclass default.
	 */
	public APRListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	@Override
	protected Class getVOClass() {
        return AccountsPayableRequestVO.class;
    }

	@Override
    protected AbstractActionManager createActionManager() {
        // A new APRActionManager is built on each call and given this UI, so it acts on this
        // list's rows.
        return new APRActionManager(this);
    }

	@Override
	public String getHeaderTitle() {
		return AccountingUtil.getString("APRListUI.HeaderTitle");
	}

	/**
	 * Builds a fresh HyperElementTable on each call. Its rows are BB2Node elements, and columns
	 * appear in the order they are added.
	 */
	@Override
	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		attribute
				.add(HyperElementTable.createClientProperty("bb2.aprNumber",
						AccountingUtil
								.getString("AccountsPayableRequestVO.AprNumber"),
						false, new APaymentRequestRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.aprDate",
				AccountingUtil.getString("AccountsPayableRequestVO.APRDate"),
				false, new DateRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.vendorId",
				AccountingUtil.getString("AccountsPayableRequestVO.VendorId"),
				false, new VendorRenderer()));
		ElementAttribute attr = HyperElementTable.createClientProperty(
				"bb2.customerAddressInfo.name",
				AccountingUtil.getString("AccountsPayableRequestVO.VendorName"),
				false, new CenteredRenderer());
		// The vendor name column may take leftover width when the table is wider than its columns
		// need.
		attr.setExtraWidthAssignable(true);
		attribute.add(attr);
		attribute.add(HyperElementTable.createClientProperty(
				"bb2.vendorInvoice",
				AccountingUtil.getString("AccountsPayableRequestVO.VendorInvoice"),
				false, new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.currency",
				AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency"),
				false, new CenteredRenderer()));
		// The PO and receiver columns are marked editable and use the multi-order renderer and
		// editor, given by class name, as they can list more than one order number.
		attribute.add(HyperElementTable.createClientProperty("bb2.poNumber",
				AccountingUtil.getString("AccountsPayableRequestVO.OurPO"), true,
				null, (MultiOrderRenderer.class.getName()),
				(MultiOrderEditor.class.getName())));
		attribute.add(HyperElementTable.createClientProperty("bb2.receiverNumber",
				AccountingUtil.getString("AccountsPayableRequestVO.OurRec"), true,
				null, (MultiOrderRenderer.class.getName()),
				(MultiOrderEditor.class.getName())));
		attribute.add(HyperElementTable.createClientProperty("bb2.buyer",
				PurchasingUtil.getString("PurchaseOrderItemListResult.Buyer"), false,
				new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.status",
				AccountingUtil.getString("AccountsPayableRequestVO.Status"), false,
				new StatusRenderer()));
		// The table is made editable, then the attributes are registered, then the extended
		// columns are set up from them.
		table.setEditable(true);
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.initExtendColumn();
		return table;
	}

}
