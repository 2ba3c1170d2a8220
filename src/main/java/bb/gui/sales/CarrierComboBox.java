/*
 * Fills a carrier choice from the server, one address at a time, and keeps each carrier's account
 * beside it in accounts. The chosen carrier can then fill a write-in field and an account field.
 * setData rebuilds both the list and the map, addAndSelectItem adds carriers not yet loaded, and
 * the two-field addActionListener copies the selection into the text fields.
 */
package bb.gui.sales;

import bb.common.CarrierVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.AddressServerActionManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * A choice of the carriers kept on the addresses of an order (customer, bill to, ship to, the
 * company), each with its carrier account; a blank first item stands for none.
 */
public class CarrierComboBox extends JComboBox {

	/**
	 * Carrier name to its account number.
	 */
	private Map<String, String> accounts = new HashMap<String, String>();

	public CarrierComboBox() {
		addItem("");
	}

	/**
	 * Loads the carriers of the given address ids (null and empty ids are skipped); a carrier kept on
	 * more than one address is listed once, with the account of the first.
	 */
	public void setData(String[] addressIds) {
		// The list and the map are reset together so they stay in step, and the blank item is
		// always first.
		removeAllItems();
		accounts.clear();
		addItem("");
		if (addressIds == null) {
			return;
		}
		for (int i = 0; i < addressIds.length; i++) {
			if (addressIds[i] == null || addressIds[i].trim().length() == 0) {
				continue;
			}
			try {
				Collection<CarrierVO> carriers = AddressServerActionManager.getInstance().findCarriersByAddressId(addressIds[i]);
				if (carriers == null) {
					continue;
				}
				for (CarrierVO vo : carriers) {
					String carrier = vo.getPk() == null ? null : vo.getPk().getCarrier();
					// The first address wins: if ids A and B both list the same carrier, A's
					// account is kept.
					if (carrier == null || carrier.length() == 0 || accounts.containsKey(carrier)) {
						continue;
					}
					accounts.put(carrier, vo.getCarrierAccount());
					addItem(carrier);
				}
			} catch (ServerActionException e) {
				// An address whose lookup fails shows its error, and the loop goes on to the next
				// id.
				ClientUtil.showException(this, e);
			}
		}
	}

	/**
	 * Selects the carrier, adding it (with its account) when it is not in the list.
	 */
	public void addAndSelectItem(String carrier, String carrierAccount) {
		if (carrier == null || carrier.length() == 0) {
			setSelectedItem("");
			return;
		}
		// A carrier already listed keeps its stored account, and the account passed in is ignored.
		if (!accounts.containsKey(carrier)) {
			accounts.put(carrier, carrierAccount);
			addItem(carrier);
		}
		setSelectedItem(carrier);
	}

	/**
	 * The account kept with the carrier, or null.
	 */
	public String getCarrierAccount(String carrier) {
		return accounts.get(carrier);
	}

	/**
	 * Choosing a carrier writes it into the write-in field and its account into the account field.
	 */
	public void addActionListener(final JTextField txtWriteIn, final JTextField txtCarrierAccount) {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object selected = getSelectedItem();
				// Selecting the blank item leaves both fields as they are.
				if (selected == null || selected.toString().length() == 0) {
					return;
				}
				String carrier = selected.toString();
				if (txtWriteIn != null) {
					txtWriteIn.setText(carrier);
				}
				if (txtCarrierAccount != null) {
					String account = accounts.get(carrier);
					// A carrier with no stored account clears the account field.
					txtCarrierAccount.setText(account == null ? "" : account);
				}
			}
		});
	}
}
