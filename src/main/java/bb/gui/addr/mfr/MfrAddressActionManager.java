/*
 * Static helpers around the manufacturer address server calls, plus the read-only detail tab they
 * open. The existence checks trim the id and ask the server, and differ only in whether the user
 * is told the outcome. showMfrDetail cleans the id with StringUtil.removeVOID and runs a
 * DetailThread whose queryFromServer fetches the vo for a new MfrAddressUI. That tab later reloads
 * itself through getLookUpPK and retrieveVO. transactMfrMultiToCvaMulti only copies collection
 * items into a set.
 */
package bb.gui.addr.mfr;

import bb.common.ManufacturerAddressVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.AddressUIContactsPane;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DetailThread;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The manufacturer addresses as the other modules reach them: whether an id is one, opening one
 * in a detail tab, and turning a customer/vendor address's multilingual descriptions into a
 * manufacturer's.
 */
public class MfrAddressActionManager {

	/**
	 * Never instantiated; every member is static.
	 */
	private MfrAddressActionManager() {
	}

	/**
	 * True when a manufacturer address has this id; a server error is printed and counts as none.
	 */
	public static boolean isAddressExistent(String id) {
		// A null, "" or "   " id returns false without a server call.
		if (id == null || id.trim().length() == 0) {
			return false;
		}
		try {
			// The trimmed id is sent, so " M01 " checks "M01". Case is left as typed here, unlike
			// getLookUpPK, which upper-cases.
			return AddressServerActionManager.getInstance().isManufacturerIdExist(id.trim());
		} catch (ServerActionException se) {
			se.printStackTrace();
			return false;
		}
	}

	/**
	 * As isAddressExistent(id); with showMessage the user is told (over parent) when there is no
	 * such manufacturer or the server fails.
	 */
	public static boolean isAddressExistent(String id, boolean showMessage, Component parent) {
		// A blank id short-circuits to false without a server call and then, with showMessage,
		// still gets the not-found message with the id as given.
		boolean existent = false;
		try {
			existent = id != null && id.trim().length() > 0
					&& AddressServerActionManager.getInstance().isManufacturerIdExist(id.trim());
		} catch (ServerActionException se) {
			// The return skips the not-found message, so a server failure shows only the
			// exception.
			if (showMessage) {
				ClientUtil.showException(parent, se);
			}
			return false;
		}
		if (!existent && showMessage) {
			CommonUI.showMessage(parent, AddressUtil.getString("MfrAddressActionManager.NotFound", id));
		}
		return existent;
	}

	/**
	 * Opens the manufacturer address with this id in a detail tab, read away from the event thread;
	 * an empty id is refused with a message, an unknown one is reported by the DetailThread.
	 */
	public static void showMfrDetail(Component parent, String id) {
		// removeVOID runs before the blank check, so the check applies to the cleaned id; it is
		// final so the anonymous thread can capture it.
		final String mfrId = StringUtil.removeVOID(id);
		if (mfrId == null || mfrId.trim().length() == 0) {
			CommonUI.showMessage(parent, AddressUtil.getString("MfrAddressActionManager.MissingManufacturerID"));
			return;
		}
		new DetailThread(parent, new MfrAddressUI()) {
			public Object queryFromServer() throws ServerActionException {
				return AddressServerActionManager.getInstance().getManufacturerAddressById(mfrId.trim());
			}
		}.execute();
	}

	/**
	 * The multilingual descriptions of a customer/vendor address as the set a manufacturer address
	 * keeps: the items of a collection, each once; nothing (an empty set) for no descriptions or a
	 * value that holds no items.
	 */
	public static Set transactMfrMultiToCvaMulti(Object multiDescription) {
		// A new set is built on each call. A list [a, a, b] becomes {a, b} with its order lost,
		// and null or a non-collection value such as a String gives an empty set. The items
		// themselves are added as they are, not copied.
		Set result = new HashSet();
		if (multiDescription instanceof Collection) {
			result.addAll((Collection) multiDescription);
		}
		return result;
	}

	/**
	 * The detail tab of one manufacturer address: its general fields and its contacts, read only.
	 */
	static class MfrAddressUI extends ClientUI implements DetailUI {

		/**
		 * Kept so retrieveVO(null) can reload the address currently shown.
		 */
		private ManufacturerAddressVO vo;

		private JTabbedPane tabPane = new JTabbedPane();

		/**
		 * Every component is added in pairs, a label followed by its value, through addRow and the
		 * comments row.
		 */
		private JPanel generalPane = new JPanel(new TableLayout(2, 0, true));

		private AddressUIContactsPane contactsPane = new AddressUIContactsPane(false);

		/**
		 * Its lookup pane is filled with the shown id in setVO.
		 */
		private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,lookup|close");

		private DisplayTextField txtID = new DisplayTextField(true);

		private DisplayTextField txtName = new DisplayTextField();

		private DisplayTextField txtAddress = new DisplayTextField();

		private DisplayTextField txtAddress2 = new DisplayTextField();

		private DisplayTextField txtCity = new DisplayTextField();

		private DisplayTextField txtState = new DisplayTextField();

		private DisplayTextField txtZip = new DisplayTextField();

		private DisplayTextField txtCountryCode = new DisplayTextField();

		private DisplayTextField txtCountry = new DisplayTextField();

		private DisplayTextField txtPhone = new DisplayTextField();

		private DisplayTextField txtPhone2 = new DisplayTextField();

		private DisplayTextField txtFax = new DisplayTextField();

		private DisplayTextField txtEmail = new DisplayTextField();

		private DisplayTextField txtWebsite = new DisplayTextField();

		private DisplayTextField txtOrigin = new DisplayTextField();

		private JTextArea txtComments = new JTextArea();

		MfrAddressUI() {
			setTitle(AddressUtil.getString("MfrAddressUI.Title"));
			setLayout(new BorderLayout());
			JPanel mainPane = new JPanel(new BorderLayout());
			mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			addRow("CVAddressUIGeneralPane.ID", txtID);
			addRow("CVAddressUIGeneralPane.Name", txtName);
			addRow("CVAddressUIGeneralPane.Address1", txtAddress);
			addRow("CVAddressUIGeneralPane.Address2", txtAddress2);
			addRow("CVAddressUIGeneralPane.City", txtCity);
			addRow("CVAddressUIGeneralPane.State", txtState);
			addRow("CVAddressUIGeneralPane.Zip", txtZip);
			addRow("UWCVAddressGeneralPane.CountryCode", txtCountryCode);
			addRow("CVAddressUIGeneralPane.Country", txtCountry);
			addRow("CVAddressUIGeneralPane.OfficePhone", txtPhone);
			addRow("CVAddressUIGeneralPane.OfficePhone2", txtPhone2);
			addRow("CVAddressUIGeneralPane.OfficeFax", txtFax);
			addRow("CVAddressUIGeneralPane.OfficeEmail", txtEmail);
			addRow("UWCVAddressGeneralPane.Website", txtWebsite);
			addRow("CVAddressUI.Origin", txtOrigin);
			// Comments are read-only and wrap at three visible rows, with the scroll pane holding
			// longer text.
			txtComments.setEditable(false);
			txtComments.setLineWrap(true);
			txtComments.setRows(3);
			generalPane.add(new JLabel(AddressUtil.getString("CVAddressUIGeneralPane.Comments")));
			generalPane.add(new JScrollPane(txtComments));
			tabPane.add(generalPane, AddressUtil.getString("CVAddressUI.General"));
			tabPane.add(contactsPane, AddressUtil.getString("CVAddressUI.Contacts"));
			mainPane.add(tabPane, BorderLayout.CENTER);
			add(mainPane, BorderLayout.CENTER);
			add(buttonPane, BorderLayout.SOUTH);
			// Called last, after every component has been added.
			ClientUtil.setupWindow(this);
		}

		private void addRow(String labelKey, DisplayTextField value) {
			generalPane.add(new JLabel(AddressUtil.getString(labelKey)));
			generalPane.add(value);
		}

		public void setVO(ManufacturerAddressVO vo) {
			// Stored even when null, so a later retrieveVO(null) then returns null instead of the
			// previous address.
			this.vo = vo;
			if (vo == null) {
				return;
			}
			// The title gets the name and the id, replacing the generic title set in the
			// constructor.
			setTitle(AddressUtil.getString("MfrAddressUI.NewTitle", new Object[] { vo.getName(), vo.getId() }));
			txtID.setText(vo.getId());
			txtName.setText(vo.getName());
			txtAddress.setText(vo.getAddressOne());
			txtAddress2.setText(vo.getAddressTwo());
			txtCity.setText(vo.getCity());
			txtState.setText(vo.getState());
			txtZip.setText(vo.getZip());
			txtCountryCode.setText(vo.getCountryCode());
			txtCountry.setText(vo.getCountry());
			txtPhone.setText(vo.getPhone());
			txtPhone2.setText(vo.getPhone2());
			txtFax.setText(vo.getFax());
			txtEmail.setText(vo.getEmail());
			txtWebsite.setText(vo.getWebSite());
			txtOrigin.setText(vo.getOrigin());
			txtComments.setText(vo.getComments());
			// The contacts table is refilled from the vo, replacing whatever rows it showed
			// before.
			contactsPane.getTable().installTableData(vo.getContacts());
			buttonPane.getLookUpPane().setLookupText(vo.getId());
		}

		public Object getLookUpPK(String text) {
			// A lookup of " m01 " becomes "M01", while a null text stays null.
			return text == null ? null : text.trim().toUpperCase();
		}

		/**
		 * A null key reads the address shown again.
		 */
		public Object retrieveVO(Object key) throws ServerActionException {
			// A non-null key must be a String (the cast fails otherwise); a null key with no vo
			// shown reads nothing.
			String id = key == null ? (vo == null ? null : vo.getId()) : (String) key;
			if (id == null) {
				return null;
			}
			// The id is sent as given, not trimmed here.
			return AddressServerActionManager.getInstance().getManufacturerAddressById(id);
		}
	}
}
