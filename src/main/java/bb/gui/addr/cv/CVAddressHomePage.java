/*
 * Builds the address home page, whose layout depends on the separate-address company setting. In
 * separate mode there are Customer, Vendor and Department tabs, each with add, lookup, by-ID and
 * by-name panes for that type plus listing panes. In combined mode a general tab holds the
 * address-book panes, and a Sales Address tab is added next to it. Both modes then add a Control
 * tab for customer types, vendor types, vendor categories and critical levels. In combined mode
 * only, the address-type conversion entry is also added there.
 */
package bb.gui.addr.cv;

import bb.common.Constant;
import bb.gui.addr.AddressUtil;
import bb.gui.base.BaseHomePage;
import bb.gui.company.AllCriticalLevelSearchPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class CVAddressHomePage extends BaseHomePage {
	/**
	 * Default Constructor
	 */
	public CVAddressHomePage() {
		// The setting is read again at the end of the constructor, and both reads must agree for
		// the conversion entry to follow the right layout.
		if (CompanySettingsUtil.isSeparateCVAddress(this)) {
			HomePageTabPane subTabPane = new HomePageTabPane(1, 2);
			HomePageGroupPane group = subTabPane.getGroupPane(0);
			group.addSearchPane(new CVAddressHomePageAddAddressPane());
			group.addSearchPane(new CVAddressHomePageLookupSearchPane(false, Constant.CVAddressType.CUSTOMER));
			group.addSearchPane(new CVAddressHomePageByIDSearchPane(false, Constant.CVAddressType.CUSTOMER));
			group.addSearchPane(new CVAddressHomePageByNameSearchPane(false, Constant.CVAddressType.CUSTOMER));
			// The valid-date search appears only on the Customer tab.
			group.addSearchPane(new CVAddressHomePageByValidDateSearchPane(false));

			group = subTabPane.getGroupPane(1);
			group.addSearchPane(new CustomerPageSearchPane(false));
			group.addSearchPane(new CVAddressHomePageAllSearchPane(false, Constant.CVAddressType.CUSTOMER));
			group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane());
			// The address-type initialisation and by-region panes appear only on the Customer tab.
			group.addSearchPane(new CVAddressHomePageInitAddressType()); 
			group.addSearchPane(new CVAddressHomePageByRegionSearchPane()); 
			addTabPane(subTabPane, AddressUtil.getString("CVAddressHomePage.Customer"));

			subTabPane = new HomePageTabPane(1, 2);
			group = subTabPane.getGroupPane(0);
			group.addSearchPane(new CVAddressHomePageAddAddressPane(Constant.CVAddressType.VENDOR));
			group.addSearchPane(new CVAddressHomePageLookupSearchPane(false, Constant.CVAddressType.VENDOR));
			group.addSearchPane(new CVAddressHomePageByIDSearchPane(false, Constant.CVAddressType.VENDOR));
			group.addSearchPane(new CVAddressHomePageByNameSearchPane(false, Constant.CVAddressType.VENDOR));

			group = subTabPane.getGroupPane(1);
			group.addSearchPane(new VendorHomePageSearchPane(false));
			group.addSearchPane(new CVAddressHomePageAllSearchPane(false, Constant.CVAddressType.VENDOR));
			group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane(Constant.CVAddressType.VENDOR));
			addTabPane(subTabPane, AddressUtil.getString("CVAddressHomePage.Vendor"));

			// The Department tab fills only group pane 0.
			subTabPane = new HomePageTabPane(1, 1);
			group = subTabPane.getGroupPane(0);
			group.addSearchPane(new CVAddressHomePageAddAddressPane(Constant.CVAddressType.DEPARTMENT));
			group.addSearchPane(new CVAddressHomePageLookupSearchPane(false, Constant.CVAddressType.DEPARTMENT));
			group.addSearchPane(new CVAddressHomePageByIDSearchPane(false, Constant.CVAddressType.DEPARTMENT));
			group.addSearchPane(new CVAddressHomePageByNameSearchPane(false, Constant.CVAddressType.DEPARTMENT));
			group.addSearchPane(new CVAddressHomePageAllSearchPane(false, Constant.CVAddressType.DEPARTMENT));
			group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane(Constant.CVAddressType.DEPARTMENT));
			addTabPane(subTabPane, AddressUtil.getString("CVAddressHomePage.Department"));
		} else {
			// Group panes 0 and 1 of the first tab are filled below.
			addGeneralTab(2);

			HomePageGroupPane group = getTabPane(0).getGroupPane(0);
			group.addSearchPane(new CVAddressHomePageAddAddressPane());
			// Adds an entry with only a label text and no pane, ahead of the address-book panes.
			group.addSearchPane(null, AddressUtil.getString("CVAddressHomePage.CVAddressBook"));
			group.addSearchPane(new CVAddressHomePageLookupSearchPane(false));
			group.addSearchPane(new CVAddressHomePageByIDSearchPane(false));
			group.addSearchPane(new CVAddressHomePageByNameSearchPane(false));
			group.addSearchPane(new CVAddressHomePageByValidDateSearchPane(false));

			group = getTabPane(0).getGroupPane(1);
			group.addSearchPane(new CVAddressHomePageSearchPane(false));
			group.addSearchPane(new CVAddressHomePageAllSearchPane(false));
			group.addSearchPane(new CVAddressHomePageAllInactiveSearchPane());
			group.addSearchPane(new CVAddressHomePageByRegionSearchPane()); 
			
			HomePageTabPane subTabPane = new HomePageTabPane(1, 1);
			group = subTabPane.getGroupPane(0);
			group.addSearchPane(new SalesAddressHomePageAddSalesAddressPane());
			// The sales-address lookup and by-ID panes pass true as an extra third argument.
			group.addSearchPane(new CVAddressHomePageLookupSearchPane(false, Constant.CVAddressType.SALESADDRESS,true));
			group.addSearchPane(new CVAddressHomePageByIDSearchPane(false, Constant.CVAddressType.SALESADDRESS, true));
			addTabPane(subTabPane, AddressUtil.getString("CVAddressHomePage.SalesAddress"));
			
		}

		// The Control tab is built in both modes.
		HomePageTabPane subTabPane = new HomePageTabPane(1, 2);
		HomePageGroupPane group = subTabPane.getGroupPane(0);
		group.addSearchPane(null, AddressUtil.getString("CVAddressHomePage.CustomerType"));
		group.addSearchPane(new CVAddressHomePageAddCustomerTypePane());
		group.addSearchPane(new CVAddressHomePageSearchAllCustomerTypePane());

		group.addSearchPane(null, AddressUtil.getString("CVAddressHomePage.VendorType"));
		group.addSearchPane(new CVAddressHomePageAddVendorTypePane());
		group.addSearchPane(new CVAddressHomePageSearchAllVendorTypePane());

		group.addSearchPane(null, AddressUtil.getString("CVAddressHomePage.VendorCategory"));
		group.addSearchPane(new CVAddressHomePageAddVendorCategoryPane());
		group.addSearchPane(new CVAddressHomePageSearchAllVendorCategoryPane());

		group = subTabPane.getGroupPane(1);
		group.addSearchPane(null, CompanySettingsUtil.getString("CompanySettingHomePage.CriticalLevel"));
		group.addSearchPane(new CVAddressHomePageAddCriticalLevelPane());
		group.addSearchPane(new AllCriticalLevelSearchPane());
		addTabPane(subTabPane, AddressUtil.getString("CVAddressHomePage.Control"));

		setTitle(AddressUtil.getString("CVAddressHomePage.Title"));
		
		// group still points at the Control tab's second pane here, so the conversion entry lands
		// after the critical-level panes. Reassigning group before this line would move it.
		if (!CompanySettingsUtil.isSeparateCVAddress(this)) {
			group.addSearchPane(new AddressTypeConversionSearchPane());
		}
	}
}
