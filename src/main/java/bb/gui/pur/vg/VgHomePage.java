/*
 * Builds the vendor group home page with two tabs. The first tab lists proforma receiver entry
 * points: a quick add pane and several lookups by series number, receiver number, vendor and open
 * status, with a date search in a second group. A second tab holds supply-chain part panes for
 * adding and searching vendor parts.
 */
package bb.gui.pur.vg;

import bb.gui.base.BaseHomePage;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;
import bb.gui.ware.pr.AddPrReceiverVendorPartPane;

public class VgHomePage extends BaseHomePage {

	public VgHomePage() {
		super(2);

		// Tab
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);

		group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, PurchasingUtil
				.getString("PurchaseOrderHomePage.ProformaReceiver")); // GroupName

		AddPrReceiverVendorPartPane addPrReceiverPane = new AddPrReceiverVendorPartPane();
		// The same pane object is registered as the add pane and placed in the group as a search
		// entry.
		setAddPane(addPrReceiverPane);
		// 添加pr快捷入口
		group.addSearchPane(addPrReceiverPane);

		// 根据PR Series Numbers查找
		group.addSearchPane(new VgHomePagePRLookupPane());

		// all pr
		group.addSearchPane(new VgHomePageAllPRPane());

		// 根据PrNumber查找
		group.addSearchPane(new VgHomePageSearchPRPane());

		// 根据Vendor查找所有pr
		group.addSearchPane(new VgHomePageSearchPRbyVendorPane());

		// 根据Vendor查找开放的pr
		group.addSearchPane(new VgHomePageSearchPROpenbyVendorPane());
		// The date search sits in the second group of the first tab, apart from the other receiver
		// lookups.
		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(new VgHomePageSearchPRbyDate());


		HomePageTabPane controlPane = new HomePageTabPane(1, 1);
		group = controlPane.getGroupPane(0);

		VgHomePageAddVendorPartPane addVendorPartPane = new VgHomePageAddVendorPartPane();
		// A second add pane is registered here, this time for vendor parts.
		setAddPane(addVendorPartPane);
		group.addSearchPane(addVendorPartPane);

		group.addSearchPane(new VgHomePageSearchVendorPartPane());

		// Added after the first tab and titled with the supply-chain parts string.
		addTabPane(controlPane, PurchasingUtil
				.getString("VgHomePage.SupplyChainParts"));

		setTitle(PurchasingUtil.getString("PurchaseOrderHomePage.VendorGroup"));
	}

}
