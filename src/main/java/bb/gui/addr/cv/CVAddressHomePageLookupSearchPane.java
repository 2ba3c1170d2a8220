/*
 * Offers a home-page lookup that opens the detail view of a single address whose ID is typed or
 * picked in an AddressBrowserPickPane. On search the ID is upper-cased and checked for blankness,
 * and the detail UI for the type is obtained. A DetailThread then loads the value object through
 * getVO, which wraps the found address with the qualityEditable flag. The button caption depends
 * on the company's separate-address setting and the type.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DetailThread;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

public class CVAddressHomePageLookupSearchPane extends
		HomePageSingleRowSearchPane {

	private boolean qualityEditable = false;
	/**
	 * Passed to the pick pane, the caption, the detail UI and the address loader; in separated
	 * mode any value other than CUSTOMER or VENDOR gets the department caption.
	 */
	private String type = Constant.CVAddressType.CUSTOMER;
	private boolean isSalesAddress = false;
	
	public CVAddressHomePageLookupSearchPane() {
		this(false);
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER);
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable, boolean isSalesAddress) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER, isSalesAddress);
	}

	/**
	 * Leaves qualityEditable and isSalesAddress at false.
	 */
	public CVAddressHomePageLookupSearchPane(String type) {
		super(new AddressBrowserPickPane(true, false, type),
				getButtonText(type));
		this.type = type;
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable,
			String type) {
		this(qualityEditable, type, false);
	}

	public CVAddressHomePageLookupSearchPane(boolean qualityEditable,
			String type, boolean isSalesAddress) {
		super(new AddressBrowserPickPane(true, false, type),
				getButtonText(type));
		this.qualityEditable = qualityEditable;
		this.type = type;
		this.isSalesAddress = isSalesAddress;
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// The server lookup receives the ID in capitals; for example, typed abc is looked up as
		// ABC.
		final String text = ((AddressBrowserPickPane) getComponent()).getText()
				.toUpperCase();
		// A blank entry stops here with a message instead of querying the server.
		if (text.equalsIgnoreCase("")) {
			CommonUI
					.showMessage(
							this,
							AddressUtil
									.getString("CVAddressHomePageLookupSearchPane.IDRequired"));
			return null;
		}
		// The UI is created before the thread so the loaded object has a target. The method
		// returns null on both paths, which leaves display to the DetailThread.
		final ClientUI ui = getDetailUI(type);
		new DetailThread(this, ui) {
			@Override
			public Object queryFromServer() throws ServerActionException {
				return CVAddressHomePageLookupSearchPane.this.getVO(CVAddressHomePageLookupSearchPane.this.type, text);
			}
		}.execute();
		return null;
	}

	/**
	 * Returns null when no address matches, otherwise a CVAddressUIVO carrying qualityEditable;
	 * isSalesAddress goes to the loader together with the type and ID.
	 */
	protected Object getVO(final String type, final String text)
			throws ServerActionException {
		CustomerVendorAddressVO vo = CVAddressActionManager.getAddressVO(this,
				type, text, isSalesAddress);
		if (vo == null) {
			return null;
		}
		return new CVAddressUIVO(vo, qualityEditable);
	}

	/**
	 * The cast requires the returned UI to be a CVAddressUI; any other type throws
	 * ClassCastException.
	 */
	protected ClientUI getDetailUI(String type) {
		CVAddressUI ui = (CVAddressUI) CVAddressActionManager.getAddressUI(this, type);
		return ui;
	}

	/**
	 * Static because it runs inside the super call, so the setting is queried with a null parent.
	 * Outside separated mode only SALESADDRESS gets its own caption.
	 */
	static String getButtonText(String type) {
		if (CompanySettingsUtil.isSeparateCVAddress(null)) {
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil
						.getString("CVAddressHomePageLookupSearchPane.2LookupCustomer");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil
						.getString("CVAddressHomePageLookupSearchPane.2LookupVendor");
			} else {
				return AddressUtil
						.getString("CVAddressHomePageLookupSearchPane.2LookupDepartment");
			}
		} else {
			if (type != null && type.equals(Constant.CVAddressType.SALESADDRESS)) {
				return AddressUtil
						.getString("CVAddressHomePageLookupSearchPane.2LookupSalesAddress");
			}
			return AddressUtil
					.getString("CVAddressHomePageLookupSearchPane.2LookupCVAddress");
		}

	}
}
