package bb.gui.pur.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collection;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.CompanyVO;
import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderListResult;
import bb.common.PurchaseWorkSheetItemVO;
import bb.common.PurchaseWorkSheetVO;
import bb.common.RequestForQuoteItemVO;
import bb.common.RequestForQuoteListResult;
import bb.common.RequestForQuoteVO;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.print.TemplateGenerator;
import bb.gui.pur.rfq.RfqPrintSettingPane;
import bb.gui.pur.rfq.RfqUI;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.login.ClientTestServer;

/**
 * A sales order of two parts (bbpwstest, over the client's wire to a started server, the
 * administrator standing for employee E1): Copy To POWS makes a work sheet of both, whose Make
 * Purchase Orders and Make Request For Quotes each make one order of two lines for the vendor
 * written in; Copy to RFQ makes a request of both lines, stored with zero amounts, that prints.
 */
public class PurchaseWorkSheetOrdersTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbpwstest";

	@BeforeClass
	public static void startServerAndLogin() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		Properties settings = BaseDao.getSettings();
		// The user record is changed with plain SQL over a connection opened from the same
		// settings the server uses.
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		// the employee card saved with the user name admin
		c.setCatalog(COMPANY);
		// Ties the admin login to employee E1, as the class comment describes.
		c.createStatement().execute("update BizboxUser set refId = 'E1' where userName = 'admin'");
		c.close();
		// Logs in again after the change, so the session is built from the updated user record.
		FacadeWrapper.getInstance().logout();
		assertTrue(FacadeWrapper.getInstance().login());
		CompanySettingServerActionManager.clearCache();
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		CompanySettingServerActionManager.getInstance().addCurrency(usd);
		CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
		co.setCurrency("USD");
		CompanySettingServerActionManager.getInstance().updateCompanySettings(co);
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void aSalesOrderOfTwoPartsMakesOrdersAndRequestsOfBoth() throws Exception {
		for (String id : new String[] { "C1", "V1" }) {
			CustomerVendorAddressVO address = new CustomerVendorAddressVO();
			address.setId(id);
			address.setName(id);
			address.setCurrency("USD");
			AddressServerActionManager.getInstance().addCustomerVendorAddress(address);
		}
		SalesOrderVO so = new SalesOrderVO();
		so.setCustomerId("C1");
		for (String part : new String[] { "WS-A", "WS-B" }) {
			PartVO vo = new PartVO();
			vo.setPk(new PartPK(part, "P/A"));
			vo.setRevision("A");
			vo.setDescription("Part " + part);
			EngServerActionManager.getInstance().addPart(vo);
			SalesOrderItemVO item = new SalesOrderItemVO();
			// numbered as the order's item window numbers them
			item.setPk(new SalesOrderItemPK("", part.equals("WS-A") ? "001" : "002"));
			item.setPartNumber(part);
			item.setPartType("P/A");
			item.setPartFrom("INVENTORY");
			// Three of each part, at 10 per unit.
			item.setQuantityOrdered(new BigDecimal("3"));
			item.setPricePerUnit(BigDecimal.TEN);
			so.getSalesOrderItems().add(item);
		}
		String soNumber = SalesServerActionManager.getInstance().addSalesOrder(so).getSalesOrderNumber();

		// Sales order > Copy > Copy To POWS; the work sheet's Vendor, Make PO, RFQ Vendor, Make RFQ
		PurchaseWorkSheetVO sheet = PurchasingServerActionManager.getInstance().addPOWSFromSO(soNumber);
		assertEquals(2, sheet.getPurchaseWorkSheetItem().size());
		// Every line gets the same vendor V1 for both PO and RFQ, which is why each make call
		// below is expected to produce one document of two lines.
		for (PurchaseWorkSheetItemVO item : sheet.getPurchaseWorkSheetItem()) {
			item.setVendIdWritein("V1");
			item.setMakePo("Y");
			item.setRfqIdWritein("V1");
			item.setMakeRfq("Y");
		}
		Collection<PurchaseOrderListResult> pos = PurchasingServerActionManager.getInstance().makePurchaseOrders(sheet);
		assertEquals(1, pos.size());
		assertEquals(2, PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(
				pos.iterator().next().getPoNumber()).getPurchaseOrderItem().size());
		Collection<RequestForQuoteListResult> rfqs = PurchasingServerActionManager.getInstance().makeRequestForQuotes(sheet);
		assertEquals(1, rfqs.size());
		RequestForQuoteVO made = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(
				rfqs.iterator().next().getRfqNumber());
		assertEquals(2, made.getRequestForQuoteItem().size());
		// approvable, as Add PO From RFQ needs
		assertEquals("NOT APPROVED", made.getStatus());

		// Sales order > Copy > Copy to RFQ (RfqAddPane), then the RFQ window's print
		RequestForQuoteVO rfq = PurchasingServerActionManager.getInstance().addRfqFromSO("V1", soNumber, false);
		assertEquals(2, rfq.getRequestForQuoteItem().size());
		for (RequestForQuoteItemVO item : rfq.getRequestForQuoteItem()) {
			// compareTo compares value only, so a stored 0.00 passes as well as 0.
			assertEquals(0, BigDecimal.ZERO.compareTo(item.getDiscount()));
			assertEquals(0, BigDecimal.ZERO.compareTo(item.getTaxRate()));
		}
		// The request copied from the order and the one made from the work sheet must both print.
		for (RequestForQuoteVO printed : new RequestForQuoteVO[] { rfq, made }) {
			RfqUI ui = new RfqUI();
			ui.setVO(printed);
			RfqPrintSettingPane pane = (RfqPrintSettingPane) ui.getConcretSettingPane();
			assertTrue(pane.checkInputAndGetData());
			TemplateGenerator generator = ui.getConcretGenerator();
			// No parent component is given; a null PDF fails the assert, with the request number
			// as its message.
			generator.generate(null, true);
			assertNotNull(printed.getRequestForQuoteNumber(), generator.getBytePdf());
		}
	}
}
