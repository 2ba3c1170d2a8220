/*
 * Shows an address's shipping fields (ship via, carrier, carrier account) read only. When built
 * with withCarrierList, it also shows a table of carriers and accounts. setVO fills the fields
 * from the VO and, for the table, asks the server for the carriers of the address id each time it
 * is called.
 */
package bb.gui.addr.cv;

import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The freight carrier tab of an address detail window, read only: the ship via, carrier and
 * carrier account the address's own shipments use, and (withCarrierList) the carriers the address
 * has accounts with, read from the server when the address is set.
 */
public class CVAddressUICarriePane extends JPanel {

	private DisplayTextField txtShipVia = new DisplayTextField();

	private DisplayTextField txtCarrier = new DisplayTextField();

	private DisplayTextField txtCarrierAccount = new DisplayTextField();

	private HyperElementTable table = new HyperElementTable();

	/**
	 * Fixed at construction: without it, the table is never added, and setVO makes no server call.
	 */
	private boolean withCarrierList;

	public CVAddressUICarriePane(boolean withCarrierList) {
		this.withCarrierList = withCarrierList;
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel fieldPane = new JPanel(new TableLayout(10, 5));
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.ShipVia")));
		fieldPane.add(txtShipVia);
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.Carrier")));
		fieldPane.add(txtCarrier);
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.CarrierAccount")));
		fieldPane.add(txtCarrierAccount);
		add(fieldPane, BorderLayout.NORTH);
		if (withCarrierList) {
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.carrier", AddressUtil.getString("CVAddressUICarriePane.Carrier")));
			attributes.add(HyperElementTable.createClientProperty("bb2.carrierAccount",
					AddressUtil.getString("CVAddressUICarriePane.CarrierAccount"), false, true));
			// The columns are the carrier key and its account; the account column is the one
			// marked true in the call.
			table.registerElementClassAttributes(BB2Node.class, attributes);
			table.initExtendColumn();
			add(new JScrollPane(table), BorderLayout.CENTER);
		}
	}

	public void setVO(CustomerVendorAddressVO vo) {
		// A null VO leaves the fields and the table showing their earlier values.
		if (vo == null) {
			return;
		}
		// The fields come from the vendor shipping properties of the VO.
		txtShipVia.setText(vo.getVendorShipVia());
		txtCarrier.setText(vo.getVendorCarrier());
		txtCarrierAccount.setText(vo.getVendorCarrierAccount());
		if (withCarrierList) {
			try {
				// The carrier list is fetched by the address id. On failure the error is shown,
				// the text fields are already filled, and the table keeps its old rows.
				table.installTableData(AddressServerActionManager.getInstance().findCarriersByAddressId(vo.getId()));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}
}
