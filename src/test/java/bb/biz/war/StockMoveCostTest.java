/*
 * Checks how cost follows stock through purchase receipts, sales shipments and RTV shipments, as
 * read back from part and location average costs and from the inventory log's out lines. The first
 * test switches the company to branch warehouses and restores the settings in finally, because
 * both tests use the one database that WarTestSupport creates and the settings stay committed. The
 * vendor VC1 and the approver are added once for the class. approvedOrder builds the purchase
 * orders that both tests receive against.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.bean.CompanySettingsAccessBean;
import bb.access.bean.PurchasingAccessBean;
import bb.access.bean.QualityAccessBean;
import bb.access.bean.WareHouseAccessBean;
import bb.access.dao.PartDao;
import bb.access.dao.SalesOrderDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.access.po.PartOnhand;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.eng.executer.AddPartExecuter;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.LogInventoryListResult;
import bb.common.NonConformanceReportVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.ReceiverAgent;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverItemDetailAgent;
import bb.common.SalesOrderItemPK;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common.ShippingItemResult;
import bb.common.WarehouseVO;
import bb.common2.BB2Account;

/**
 * Costs of stock moves in a company with branch warehouses: a purchase order received at two
 * costs into a new location of warehouse WC puts the location in WC and the part at its average
 * cost; a sales order of two items ships at the parts' average costs (not at their prices) in its
 * inventory log lines; a location outside any warehouse gets none; switching on costs per
 * warehouse starts the locations at their part's average cost. An RTV made from an NCR that names
 * a receiver returns at the received cost and ships out of stock at the average cost.
 */
public class StockMoveCostTest {

	/** The vendor VC1, and the administrator as purchase order approver. */
	@BeforeClass
	public static void vendorAndApprover() throws Exception {
		// Adds the vendor and the approval in one unit of work, so both commit together. This is
		// also where admin() creates the database, on its first call.
		final BB2Account admin = WarTestSupport.admin();
		WarTestSupport.call(() -> {
			CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
			vendor.setId("VC1");
			vendor.setName("Vendor VC1");
			vendor.setCurrency("USD");
			new AddAddressIdExecuter(vendor, admin, Constant.CVAddressType.VENDOR).execute();
			return new PurchasingAccessBean(admin).addPurchaseOrderApproval("admin");
		});
	}

	/** An approved purchase order of VC1 with the lines (item, part, cost), two of each. */
	private static String approvedOrder(final String[][] lines) throws Exception {
		// Takes the order number from a first unit of work, then sets bill-to, ship-to and the
		// lines and approves the order in a second. Each line orders 2, so { "001", "WC-1", "10" }
		// becomes item 001, 2 of WC-1 at 10 each.
		final PurchasingAccessBean pur = new PurchasingAccessBean(WarTestSupport.admin());
		final String po = (String) WarTestSupport.call(() -> pur.addPurchaseOrder("VC1").getPurchaseOrderNumber());
		WarTestSupport.call(() -> {
			PurchaseOrderVO vo = pur.getPurchaseOrderByPoNumber(po);
			vo.setBillToId("VC1");
			vo.setShipToId("VC1");
			for (String[] line : lines) {
				PurchaseOrderItemVO item = pur.initPurchaseOrderItemForPart(po, line[0], new PartPK(line[1], "P/A"),
						new BigDecimal("2"));
				item.setQuantityOrdered(new BigDecimal("2"));
				item.setCostPerUnit(new BigDecimal(line[2]));
				vo.getPurchaseOrderItem().add(item);
			}
			pur.updatePurchaseOrder(vo);
			return pur.approvePurchaseOrder(po);
		});
		return po;
	}

	/**
	 * Writes the branch and separate-cost flags to the company settings and returns what
	 * updateCompanySettings returns. With branches on, the split character is "-", and a location
	 * such as WC-A-01 is then expected to fall in warehouse WC. With branches off, the split
	 * character is empty.
	 */
	private static CompanyVO settings(boolean branch, boolean separateCost) throws Exception {
		final CompanySettingsAccessBean bean = new CompanySettingsAccessBean(WarTestSupport.admin());
		return (CompanyVO) WarTestSupport.call(() -> {
			CompanyVO company = bean.getCompanySettings();
			company.setUseBranchWarehouse(branch);
			company.setWarehouseLocationSplitChar(branch ? "-" : "");
			company.setSeparateCostBetweenWarehouse(separateCost);
			return bean.updateCompanySettings(company);
		});
	}

	private static PartOnhand location(String part, String location) throws Exception {
		return new WareHouseInventoryDao(WarTestSupport.admin()).findPartOnhandPoByPk(new PartOnhandPK(part, "P/A",
				location));
	}

	/**
	 * Builds one received line of qty at cost into a warehouse location. The cost is set on both
	 * the detail and the item, and refresh is called only after the detail has been added to the
	 * item.
	 */
	private static ReceiverItemAgent receipt(String item, String location, String qty, BigDecimal cost) {
		ReceiverItemDetailAgent detail = new ReceiverItemDetailAgent();
		detail.setReceivedTo("WAREHOUSE");
		detail.setLocation(location);
		detail.setReceivedQty(new BigDecimal(qty));
		detail.setCost(cost);
		ReceiverItemAgent agent = new ReceiverItemAgent();
		agent.setOrderItemNumber(item);
		agent.setReceiverNumber("");
		agent.setCondition("");
		agent.setCost(cost);
		agent.getReceivedToDetails().add(detail);
		agent.refresh();
		return agent;
	}

	@Test
	public void receiptsAndShipmentsCarryTheAverageCost() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		final WareHouseAccessBean war = new WareHouseAccessBean(admin);
		for (final String part : new String[] { "WC-1", "WC-2" }) {
			WarTestSupport.call(() -> new AddPartExecuter(new PartVO(), part, "P/A", "", "", "Part " + part, admin)
					.execute());
		}
		WarTestSupport.addCustomer("CC1");
		// Turns branch warehouses on and separate costs off for the receipts and shipments. The
		// finally block switches both off again whatever fails.
		settings(true, false);
		try {
			WarTestSupport.call(() -> {
				WarehouseVO warehouse = new WarehouseVO();
				warehouse.setWarehousePrefix("WC");
				war.addWarehouse(warehouse);
				return null;
			});
			// WC-1 is ordered on two items, at 10 and at 20, and WC-2 on one item at 20, with 2 of
			// each.
			final String po = approvedOrder(
					new String[][] { { "001", "WC-1", "10" }, { "002", "WC-1", "20" }, { "003", "WC-2", "20" } });
			WarTestSupport.call(() -> {
				ReceiverAgent agent = new ReceiverAgent();
				agent.setOrderNumber(po);
				agent.setWareHouse("INVENTORY");
				agent.getItems().add(receipt("001", "WC-A-01", "2", BigDecimal.TEN));
				agent.getItems().add(receipt("002", "WC-A-01", "2", new BigDecimal("20")));
				// XX-01 matches no warehouse that has been added, so this location is expected to
				// get none.
				agent.getItems().add(receipt("003", "XX-01", "2", new BigDecimal("20")));
				return war.makePurchaseOrderReceiver(agent);
			});
			// Starting from no stock, WC-1 averages (2 × 10 + 2 × 20) / 4 = 15.
			assertEquals(0, new BigDecimal("15").compareTo(new PartDao(admin).getPartInventory(
					new PartPK("WC-1", "P/A")).getAverageCost()));
			assertEquals("WC", location("WC-1", "WC-A-01").getWarehouse());
			assertEquals("", location("WC-2", "XX-01").getWarehouse());

			final SalesOrderVO so = (SalesOrderVO) WarTestSupport.call(() -> {
				SalesOrderVO vo = new SalesOrderVO();
				vo.setCustomerId("CC1");
				// The prices of 50 and 60 differ from the average costs of 15 and 20, so the
				// logged out costs show which of the two shipping uses.
				String[][] lines = { { "001", "WC-1", "50" }, { "002", "WC-2", "60" } };
				for (String[] line : lines) {
					SalesOrderItemVO item = new SalesOrderItemVO();
					item.setPk(new SalesOrderItemPK(null, line[0]));
					item.setPartNumber(line[1]);
					item.setPartType("P/A");
					item.setPartFrom("INVENTORY");
					item.setQuantityOrdered(BigDecimal.ONE);
					item.setPricePerUnit(new BigDecimal(line[2]));
					vo.getSalesOrderItems().add(item);
				}
				return new AddSalesOrderExecuter(vo, admin).execute();
			});
			WarTestSupport.call(() -> new ReviewSalesOrderExecuter(
					new SalesOrderDao(admin).getSalesOrderById(so.getSalesOrderNumber()), admin).execute());
			// The ship screen's agent: each item at the cost per unit of its shipping row.
			WarTestSupport.call(() -> {
				ShipperAgent agent = new ShipperAgent();
				agent.setOrderNumber(so.getSalesOrderNumber());
				for (ShippingItemResult row : war.getSalesOrderShippingResult(so.getSalesOrderNumber())
						.getShippingItems()) {
					ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
					detail.setIssuedFrom("WAREHOUSE");
					// There is one row per order item, and its part number picks the location
					// where that part was received.
					detail.setLocate("WC-1".equals(row.getPartPk().getPartNumber()) ? "WC-A-01" : "XX-01");
					detail.setShippedQty(BigDecimal.ONE);
					detail.setCost(row.getCostPerUnit());
					ShipperItemAgent item = new ShipperItemAgent();
					item.setItemNumber(row.getOrderItemNumber());
					item.setAvgCost(row.getCostPerUnit());
					item.getShipperItemDetails().add(detail);
					item.refresh();
					agent.getItems().add(item);
				}
				return war.makeSaleOrderShipper(agent);
			});
			// Collects "part cost" for each log line that takes something out. Lines with a zero
			// out quantity are skipped, and trailing zeros are stripped so that 15.0000 reads 15.
			List<String> outCosts = new ArrayList<String>();
			Collection<LogInventoryListResult> log = war.findLogInventoryByPartLike("WC-", "P/A", "INVENTORY", null,
					null, null, null, false, 0, 30);
			for (LogInventoryListResult line : log) {
				if (line.getOutQty().signum() != 0) {
					outCosts.add(line.getPartNumber() + " " + line.getOutCost().stripTrailingZeros().toPlainString());
				}
			}
			// The lines are sorted so the check does not depend on log order. WC-2 ships at 20,
			// the cost of its only receipt.
			Collections.sort(outCosts);
			assertEquals("[WC-1 15, WC-2 20]", outCosts.toString());

			// Turning separate costs on is expected to start each location at its part's average
			// cost, which is 15 for WC-A-01.
			settings(true, true);
			assertEquals(0, new BigDecimal("15").compareTo(location("WC-1", "WC-A-01").getAverageCost()));
		} finally {
			// Restores both flags to off, so the other test in the shared database runs without
			// branch warehouses.
			settings(false, false);
		}
	}

	@Test
	public void anRtvFromAnNcrReturnsAtTheReceivedCostAndShipsAtTheAverageCost() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		final PurchasingAccessBean pur = new PurchasingAccessBean(admin);
		final WareHouseAccessBean war = new WareHouseAccessBean(admin);
		final QualityAccessBean quality = new QualityAccessBean(admin);
		// 2 of RT-1 at 4.50 are already on hand at RT-01 before the purchase order is received.
		WarTestSupport.addPartOnHand("RT-1", "RT-01", "2", "4.50");
		final String po = approvedOrder(new String[][] { { "001", "RT-1", "2.50" } });
		// received at 2.50 next to 2 at 4.50: the part's average cost becomes 3.50
		final String receiver = (String) WarTestSupport.call(() -> {
			ReceiverAgent agent = new ReceiverAgent();
			agent.setOrderNumber(po);
			agent.setWareHouse("INVENTORY");
			agent.getItems().add(receipt("001", "RT-01", "2", new BigDecimal("2.50")));
			// The NCR will name the first receiver number that the receive call returns.
			return war.makePurchaseOrderReceiver(agent).iterator().next();
		});
		// Quality > NCR naming the receiver, Make RTV, and its approval
		final String rtv = (String) WarTestSupport.call(() -> {
			NonConformanceReportVO ncr = new NonConformanceReportVO();
			ncr.setPartNumber("RT-1");
			ncr.setPartType("P/A");
			ncr.setPartFrom("INVENTORY");
			ncr.setVendorId("VC1");
			ncr.setReceiverNumber(receiver);
			ncr.setInspectedQty(BigDecimal.ONE);
			// Stores the NCR number back on the NCR before addRTVByNCR makes the RTV from it. The
			// RTV is then approved in the same unit of work.
			ncr.setNcrNumber(quality.addNCR(ncr));
			return pur.approveReturnToVendor(quality.addRTVByNCR(ncr).getReturnToVendorNumber());
		});
		// The RTV item is priced at the 2.50 received on that receiver, not at the 3.50 average.
		assertEquals(0, new BigDecimal("2.50").compareTo(((BigDecimal) WarTestSupport.call(
				() -> pur.getReturnToVendorByRtvNumber(rtv).getRtvItems().iterator().next().getCostPerUnit()))));
		// One unit inspected at 2.50 gives a grand total of 2.50.
		assertEquals(0, new BigDecimal("2.50").compareTo(((BigDecimal) WarTestSupport.call(
				() -> pur.getReturnToVendorByRtvNumber(rtv).getGrantTotal()))));
		// Ship RTV: the ship window's agent, at the cost per unit of its shipping row
		WarTestSupport.call(() -> {
			ShippingItemResult row = war.getRtvShippingResult(rtv).getShippingItems().iterator().next();
			ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
			detail.setIssuedFrom("WAREHOUSE");
			detail.setLocate("RT-01");
			detail.setShippedQty(BigDecimal.ONE);
			detail.setCost(row.getCostPerUnit());
			ShipperItemAgent item = new ShipperItemAgent();
			item.setItemNumber(row.getOrderItemNumber());
			item.setAvgCost(row.getCostPerUnit());
			item.getShipperItemDetails().add(detail);
			item.refresh();
			ShipperAgent agent = new ShipperAgent();
			agent.setOrderNumber(rtv);
			agent.getItems().add(item);
			return war.makeRtvShipper(agent);
		});
		List<String> outCosts = new ArrayList<String>();
		for (LogInventoryListResult line : war.findLogInventoryByPartLike("RT-1", "P/A", "INVENTORY", null, null,
				null, null, false, 0, 30)) {
			if (line.getOutQty().signum() != 0) {
				outCosts.add(line.getOutCost().stripTrailingZeros().toPlainString());
			}
		}
		// Only the RTV shipment takes stock out. It logs the average cost (2 × 4.50 + 2 × 2.50) /
		// 4 = 3.5, not the 2.50 the RTV is priced at.
		assertEquals("[3.5]", outCosts.toString());
	}
}
