/*
 * Shows three OrderAddressPane views in one row, filled from one AccountsReceivableVO with its
 * customer, bill-to and ship-to address info.
 */
package bb.gui.acc.cm;

import bb.common.AccountsReceivableVO;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.OrderAddressPane;

import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 * The customer, bill-to and ship-to addresses of an invoice or credit memo, side by side.
 */
public class CMInvoiceUIAddressPane extends JPanel {

	private OrderAddressPane customerPane = new OrderAddressPane();

	private OrderAddressPane billToPane = new OrderAddressPane();

	private OrderAddressPane shipToPane = new OrderAddressPane();

	public CMInvoiceUIAddressPane() {
		// One row of three columns with a 10-pixel horizontal gap; the add order below puts
		// customer left, bill-to middle and ship-to right.
		super(new GridLayout(1, 3, 10, 0));
		customerPane.setTitle(AccountingUtil.getString("CMInvoiceUIAddressPane.Customer"));
		billToPane.setTitle(AccountingUtil.getString("CMInvoiceUIAddressPane.BillTo"));
		shipToPane.setTitle(AccountingUtil.getString("CMInvoiceUIAddressPane.ShipTo"));
		add(customerPane);
		add(billToPane);
		add(shipToPane);
	}

	public void setVO(AccountsReceivableVO vo) {
		// A null VO leaves the addresses shown before in place.
		if (vo == null) {
			return;
		}
		customerPane.setVO(vo.getCustomerAddressInfo());
		billToPane.setVO(vo.getBillToAddressInfo());
		shipToPane.setVO(vo.getShipToAddressInfo());
	}
}
