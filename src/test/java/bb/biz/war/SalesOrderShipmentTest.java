/*
 * Checks that shipping a reviewed sales order feeds the AR view of shippers not yet invoiced. The
 * order is added, reviewed and shipped in separate units of work, and the review is given the
 * order as read back by SalesOrderDao. The three AccountingAccessBean queries then run together in
 * one more unit of work. They filter by customer SC1 and leave the other filters null.
 */
package bb.biz.war;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.AddSalesOrderExecuter;
import bb.biz.sales.executer.ReviewSalesOrderExecuter;
import bb.biz.war.executer.MakeSalesOrderShipperExecuter;
import bb.common.CurrencyVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ShipperAgent;
import bb.common.ShipperInfoVO;
import bb.common.ShipperItemAgent;
import bb.common.ShipperItemDetailAgent;
import bb.common2.BB2Account;

/**
 * A reviewed sales order shipped from stock makes a shipper that AR lists as not invoiced yet
 * (Invoice Not Reviewed), counted and totalled by currency.
 */
public class SalesOrderShipmentTest {

	@Test
	public void aShippedOrderIsAShipperWithoutInvoice() throws Exception {
		final BB2Account admin = WarTestSupport.admin();
		// Puts 5 of WS-1 at S1 at cost 10, which is the same cost the shipment states, so 2 can
		// ship from stock.
		WarTestSupport.addPartOnHand("WS-1", "S1", "5", "10");
		WarTestSupport.addCustomer("SC1");
		final SalesOrderVO so = (SalesOrderVO) WarTestSupport.call(() -> {
			SalesOrderVO vo = new SalesOrderVO();
			vo.setCustomerId("SC1");
			SalesOrderItemVO item = new SalesOrderItemVO();
			item.setPartNumber("WS-1");
			item.setPartType("P/A");
			item.setPartFrom("INVENTORY");
			item.setQuantityOrdered(new BigDecimal("2"));
			item.setPricePerUnit(new BigDecimal("30"));
			vo.getSalesOrderItems().add(item);
			return new AddSalesOrderExecuter(vo, admin).execute();
		});
		WarTestSupport.call(() -> new ReviewSalesOrderExecuter(
				new SalesOrderDao(admin).getSalesOrderById(so.getSalesOrderNumber()), admin).execute());
		WarTestSupport.call(() -> {
			ShipperItemDetailAgent detail = new ShipperItemDetailAgent();
			detail.setIssuedFrom("WAREHOUSE");
			detail.setLocate("S1");
			detail.setShippedQty(new BigDecimal("2"));
			detail.setCost(BigDecimal.TEN);
			ShipperItemAgent item = new ShipperItemAgent();
			item.setAvgCost(BigDecimal.TEN);
			// Uses the item number that the add step assigned, read from the only item of the
			// returned order.
			item.setItemNumber(so.getSalesOrderItems().iterator().next().getPk().getSalesOrderItemNumber());
			item.getShipperItemDetails().add(detail);
			ShipperAgent agent = new ShipperAgent();
			agent.setOrderNumber(so.getSalesOrderNumber());
			agent.getItems().add(item);
			return new MakeSalesOrderShipperExecuter(agent, admin).execute();
		});

		final AccountingAccessBean bean = new AccountingAccessBean(admin);
		WarTestSupport.call(() -> {
			assertEquals(1, bean.getShipperWithOutInvoiceCount("SC1", null, null, null, null, null));
			Collection<ShipperInfoVO> shippers = bean.findShipperWithOutInvoice("SC1", null, null, null, null, null, 0, 30);
			assertEquals(so.getSalesOrderNumber(), shippers.iterator().next().getSalesOrderNumber());
			Map<CurrencyVO, BigDecimal> totals = bean.getShipperWithOutArTotals("SC1", null, null, null, null, null);
			// The expected total is 2 shipped × price 30 = 60. It is taken at the sales price, and
			// the cost of 10 does not enter it.
			assertEquals(0, new BigDecimal("60").compareTo(totals.values().iterator().next()));
			return null;
		});
	}
}
