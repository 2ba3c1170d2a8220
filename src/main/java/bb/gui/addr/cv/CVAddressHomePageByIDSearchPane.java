/*
 * Provides a home-page search box that finds addresses by ID and opens a paged list of the
 * matches. The constructor sets the button caption from the address type. Each search builds a
 * CVAddressListUI whose fetch, count, table and title all branch the same way. When the company
 * keeps customer, vendor and department addresses separate, the type picks the server query;
 * otherwise isSalesAddress chooses between sales addresses and the combined customer/vendor list.
 * The pane itself is passed to the first column's renderer as the QualityEditable that exposes
 * qualityEditable.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.addr.AddressUtil;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.swing.renderer.CVAddressQualityEditableRenderer;

import java.awt.Component;
import java.util.Collection;

import twaver.table.TTable;

public class CVAddressHomePageByIDSearchPane extends HomePageSingleTextFieldSearchPane implements
		QualityEditable {

	/**
	 * Reported through isQualityEditable and also passed to the list UI built for each search.
	 */
	private boolean qualityEditable = false;
	/**
	 * Address kind; in separated mode it selects the query, table attributes, title and caption.
	 * Only CUSTOMER and VENDOR are matched explicitly, and any other value is treated as a
	 * department.
	 */
	String type = Constant.CVAddressType.CUSTOMER;
	/**
	 * Consulted only when addresses are not separated, where true switches fetch and count to
	 * sales addresses.
	 */
	private boolean isSalesAddress = false;
	
	/**
	 * Customer-typed pane for the combined customer/vendor search, without sales filtering.
	 */
	public CVAddressHomePageByIDSearchPane(boolean qualityEditable) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER, false);
	}

	public CVAddressHomePageByIDSearchPane(boolean qualityEditable, boolean isSalesAddress) {
		this(qualityEditable, Constant.CVAddressType.CUSTOMER, isSalesAddress);
	}

	public CVAddressHomePageByIDSearchPane(boolean qualityEditable, String type) {
		this(qualityEditable, type, false);
	}

	/**
	 * Full constructor the others delegate to; the caption is computed from the type argument and
	 * a null parent before the fields are set, because super must run first.
	 */
	public CVAddressHomePageByIDSearchPane(boolean qualityEditable, String type, boolean isSalesAddress) {
		super(CVAddressHomePageByIDSearchPane.getButtonText(null, type), true);
		this.qualityEditable = qualityEditable;
		this.type = type;
		this.isSalesAddress = isSalesAddress;
	}

	@Override
	protected ClientUI getSearchResultUI(final String input)
			throws ServerActionException {
		// Read once per search, so the list's fetch and count keep using the setting that was in
		// force when the search began.
		final boolean separate = CompanySettingsUtil.isSeparateCVAddress(this);
		// Anonymous list UI that captures input and separate; its overrides read type and
		// isSalesAddress from the enclosing pane.
		CVAddressListUI ui = new CVAddressListUI(qualityEditable, type) {

			@Override
			public Collection queryFromServer(final int firstIndex,
					final int maxLength) throws ServerActionException {
				// firstIndex and maxLength pass unchanged to the chosen server finder, which must
				// match the counter chosen in getTotalCount so paging lines up.
				if (separate) {
					if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance()
								.findCustomerAddressesById(input, firstIndex,
										maxLength);
					} else if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance()
								.findVendorAddressesById(input, firstIndex,
										maxLength);
					} else {
						return AddressServerActionManager.getInstance()
						.findDepartmentsById(input, firstIndex,
								maxLength);
					}
				}else {
					// In unseparated mode type is ignored here; only isSalesAddress picks between
					// sales addresses and the combined list.
					if (CVAddressHomePageByIDSearchPane.this.isSalesAddress) {
						return AddressServerActionManager.getInstance()
						.findSalesAddressesById(input, firstIndex,
								maxLength);
					}
					return AddressServerActionManager.getInstance()
							.findCustomerVendorAddressesById(input, firstIndex,
									maxLength);
				}
			}

			@Override
			public int getTotalCount() throws ServerActionException {
				// Mirrors the branch order of queryFromServer so the total describes the same rows
				// being paged.
				if (separate) {
					if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.CUSTOMER)) {
						return AddressServerActionManager.getInstance()
								.getCustomerAddressesByIdCount(input);
					} else if (CVAddressHomePageByIDSearchPane.this.type.equals(Constant.CVAddressType.VENDOR)) {
						return AddressServerActionManager.getInstance()
								.getVendorAddressesByIdCount(input);
					} else {
						return AddressServerActionManager.getInstance()
								.getDepartmentsCountById(input);
					}
				}else {
					if (CVAddressHomePageByIDSearchPane.this.isSalesAddress) {
						return AddressServerActionManager.getInstance().getSalesAddressesCountById(input);
					}
					return AddressServerActionManager.getInstance()
					.getCustomerVendorsCountById(input);
				}
			}

			@Override
			protected TTable createTable() {
				TTable table = null;
				// Checks the setting again, with the list UI as parent. Separated mode builds
				// columns from the type-specific attributes registered on a HyperElementTable;
				// otherwise the inherited table is used.
				if(CompanySettingsUtil.isSeparateCVAddress(this)){
					table = new HyperElementTable();
					((HyperElementTable) table)
							.registerElementClassAttributes(createCustomerVendorAttribute(CVAddressHomePageByIDSearchPane.this.type));
					((HyperElementTable) table).initExtendColumn();
				}else{
					table = super.createTable();
				}
				// Whichever table was built, column 0 gets a renderer fed with this pane, as
				// QualityEditable, and the type.
				table.getColumnByIndex(0).setCellRenderer(
						new CVAddressQualityEditableRenderer(
								CVAddressHomePageByIDSearchPane.this, CVAddressHomePageByIDSearchPane.this.type));
				return table;
			}

			@Override
			public String getHeaderTitle() {
				return CVAddressHomePageByIDSearchPane.getTitleText(this, CVAddressHomePageByIDSearchPane.this.type, input);
			}

		};
		// Pre-fills the list's own search field with the ID that produced these results.
		ui.getOperationPane().setSearchText(input);
		return ui;
	}

	@Override
	public boolean isQualityEditable() {
		return qualityEditable;
	}
	/**
	 * Builds the header with the searched ID inserted into a localized string. In separated mode
	 * type must be non-null, because it is dereferenced. Otherwise only SALESADDRESS gets its own
	 * title, and every other value, including null, gets the generic one.
	 */
	static String getTitleText(Component parent, String type, String input){
		if(CompanySettingsUtil.isSeparateCVAddress(parent)){
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil.getString(
						"CVAddressHomePageByIDSearchPane.TitleCustomer", input);
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil.getString(
						"CVAddressHomePageByIDSearchPane.TitleVendor", input);
			} else {
				return AddressUtil.getString(
						"CVAddressHomePageByIDSearchPane.TitleDepartment",
						input);
			}
		} else {
			if (type != null && type.equals(Constant.CVAddressType.SALESADDRESS)) {
				return AddressUtil.getString(
						"CVAddressHomePageByIDSearchPane.TitleSalesAddress",
						input);
			}
			return AddressUtil.getString(
					"CVAddressHomePageByIDSearchPane.Title", input);
		}
	}
	/**
	 * Same branching as getTitleText but without the input; the constructor calls it with a null
	 * parent.
	 */
	static String getButtonText(Component parent, String type){
		if(CompanySettingsUtil.isSeparateCVAddress(parent)){
			if (type.equals(Constant.CVAddressType.CUSTOMER)) {
				return AddressUtil
						.getString("CVAddressHomePageByIDSearchPane.SearchCustomer");
			} else if (type.equals(Constant.CVAddressType.VENDOR)) {
				return AddressUtil
						.getString("CVAddressHomePageByIDSearchPane.SearchVendor");
			} else {
				return AddressUtil
						.getString("CVAddressHomePageByIDSearchPane.SearchDepartment");
			}
		} else {
			if (type != null && type.equals(Constant.CVAddressType.SALESADDRESS)) {
				return AddressUtil.getString(
						"CVAddressHomePageByIDSearchPane.SearchSalesAddress");
			}
			return AddressUtil
					.getString("CVAddressHomePageByIDSearchPane.Super");
		}
	}

}
