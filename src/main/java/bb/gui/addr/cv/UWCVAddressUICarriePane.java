/*
 * Edits the carrier data of an address in two parts. The three text fields are copied into vo by
 * beforeLeave, which first refuses unnamed table rows. The carrier table is loaded from the server
 * at construction, and beforeFinish sends it back to the server as the complete list. Rows are
 * CarrierVO objects whose pk holds the address id and the carrier name.
 */
package bb.gui.addr.cv;

import bb.common.CarrierPK;
import bb.common.CarrierVO;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BB2Node;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStepPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * The freight carrier step of an address's update window: the ship via, carrier and carrier
 * account of the address (written into the vo when leaving), and the carriers the address has
 * accounts with, edited in the table and saved, replacing the ones it had, when the window is
 * finished.
 */
public class UWCVAddressUICarriePane extends UpdateStepPane {

	/**
	 * May be null. Then nothing is loaded or written, and beforeFinish refuses to finish.
	 */
	private CustomerVendorAddressVO vo;

	private JTextField txtShipVia = new JTextField();

	private JTextField txtCarrier = new JTextField();

	private JTextField txtCarrierAccount = new JTextField();

	private HyperElementTable table = new HyperElementTable();

	private JButton btnAdd = new JButton(AddressUtil.getString("UWCVAddressUICarriePane.Add"));

	private JButton btnDelete = new JButton(AddressUtil.getString("UWCVAddressUICarriePane.Delete"));

	public UWCVAddressUICarriePane(CustomerVendorAddressVO vo) {
		this.vo = vo;
		init();
		if (vo != null) {
			txtShipVia.setText(vo.getVendorShipVia());
			txtCarrier.setText(vo.getVendorCarrier());
			txtCarrierAccount.setText(vo.getVendorCarrierAccount());
			try {
				// The carriers come from the server, not from vo. After a server error the message
				// is shown and the table stays empty.
				table.installTableData(AddressServerActionManager.getInstance().findCarriersByAddressId(vo.getId()));
			} catch (ServerActionException e) {
				ClientUtil.showException(this, e);
			}
		}
	}

	private void init() {
		setLayout(new BorderLayout(0, 10));
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel fieldPane = new JPanel(new TableLayout(10, 5));
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.ShipVia")));
		fieldPane.add(txtShipVia);
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.Carrier")));
		fieldPane.add(txtCarrier);
		fieldPane.add(new JLabel(AddressUtil.getString("CVAddressUICarriePane.CarrierAccount")));
		fieldPane.add(txtCarrierAccount);
		add(fieldPane, BorderLayout.NORTH);

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// Column keys are property paths on the CarrierVO, so bb2.pk.carrier edits the name inside
		// the pk.
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.carrier", AddressUtil.getString("CVAddressUICarriePane.Carrier"),
				true));
		attributes.add(HyperElementTable.createClientProperty("bb2.carrierAccount",
				AddressUtil.getString("CVAddressUICarriePane.CarrierAccount"), true, true));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		// Rows are edited directly in the cells; there is no form for carriers.
		table.setEditable(true);
		table.initExtendColumn();
		add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(btnAdd);
		buttons.add(btnDelete);
		add(buttons, BorderLayout.SOUTH);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				CarrierVO carrier = new CarrierVO();
				CarrierPK pk = new CarrierPK();
				pk.setAddressId(vo == null ? null : vo.getId());
				// A new row starts with an empty carrier name. beforeLeave refuses the step until
				// the name is filled in.
				pk.setCarrier("");
				carrier.setPk(pk);
				Element element = table.addElement(carrier);
				table.getDataBox().getSelectionModel().setSelection(element);
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Deletions only affect the table. They reach the server when beforeFinish sends
				// the remaining rows.
				table.getDataBox().removeSelectedElements();
			}
		});
	}

	private Vector<CarrierVO> getCarriers() {
		// Collects the user object of each row, in table order. Rows without a CarrierVO are
		// skipped.
		Vector<CarrierVO> carriers = new Vector<CarrierVO>();
		for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
			Object o = ((Element) it.next()).getUserObject();
			if (o instanceof CarrierVO) {
				carriers.add((CarrierVO) o);
			}
		}
		return carriers;
	}

	/**
	 * Every carrier in the table must be named before the step can be left.
	 */
	public boolean beforeLeave() {
		if (table.isEditing()) {
			// Ends a cell edit that is still open so the typed value reaches the CarrierVO before
			// the names are checked.
			table.getCellEditor().stopCellEditing();
		}
		ClientUtil.trimWindowTextFields(this);
		for (CarrierVO carrier : getCarriers()) {
			// A name made only of spaces counts as missing. A single such row stops the step
			// before the text fields are written.
			if (carrier.getPk() == null || carrier.getPk().getCarrier() == null || carrier.getPk().getCarrier().trim().length() == 0) {
				CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressUICarriePane.MissingCarrier"));
				return false;
			}
		}
		if (vo != null) {
			vo.setVendorShipVia(txtShipVia.getText());
			vo.setVendorCarrier(txtCarrier.getText());
			vo.setVendorCarrierAccount(txtCarrierAccount.getText());
		}
		return true;
	}

	/**
	 * Saves the carriers of the table as the address's carriers; a server error is shown and
	 * keeps the window open.
	 */
	public boolean beforeFinish() {
		// The address must already have an id, because the carriers are saved against it.
		if (vo == null || vo.getId() == null || vo.getId().length() == 0) {
			CommonUI.showMessage(this, AddressUtil.getString("UWCVAddressUICarriePane.MissingAddressID"));
			return false;
		}
		try {
			Collection<CarrierVO> saved = AddressServerActionManager.getInstance().updateCarrier(getCarriers(), vo.getId());
			// The server's result replaces the table rows, so the table shows what was actually
			// saved.
			table.installTableData(saved);
			return true;
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return false;
		}
	}
}
