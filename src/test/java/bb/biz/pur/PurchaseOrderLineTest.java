/*
 * Makes three parts and a vendor, adds a purchase order, and saves it with two lines whose
 * quantities are then set to ten. It then builds line "003" for the third part and checks that the
 * new line takes the saved first line's required date. Each step runs in its own
 * EngTestSupport.call, so the third line is built against the order as saved.
 */
package bb.biz.pur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.bean.PurchasingAccessBean;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.eng.EngTestSupport;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common2.BB2Account;

/**
 * A purchase order is added for a vendor and saved with two lines, then a third line is made for
 * a part with no part-vendor row, as the PO update screen's Add Part does: the new line takes the
 * first line's required date.
 */
public class PurchaseOrderLineTest {

	@Test
	public void addsALineToASavedOrderWithLines() throws Exception {
		final BB2Account account = EngTestSupport.account();
		final PurchasingAccessBean bean = new PurchasingAccessBean(account);
		final PartPK bolt = EngTestSupport.addPart("PO-BOLT");
		final PartPK nut = EngTestSupport.addPart("PO-NUT");
		final PartPK washer = EngTestSupport.addPart("PO-WASHER");
		// The vendor VPO is created before the order so that addPurchaseOrder can name it.
		final String po = (String) EngTestSupport.call(() -> {
			CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
			vendor.setId("VPO");
			vendor.setName("Vendor PO");
			vendor.setCurrency("USD");
			new AddAddressIdExecuter(vendor, account, Constant.CVAddressType.VENDOR).execute();
			return bean.addPurchaseOrder("VPO").getPurchaseOrderNumber();
		});
		EngTestSupport.call(() -> {
			PurchaseOrderVO vo = bean.getPurchaseOrderByPoNumber(po);
			// Bill-to and ship-to are set to the vendor before the save.
			vo.setBillToId("VPO");
			vo.setShipToId("VPO");
			vo.getPurchaseOrderItem().add(bean.initPurchaseOrderItemForPart(po, "001", bolt, BigDecimal.TEN));
			vo.getPurchaseOrderItem().add(bean.initPurchaseOrderItemForPart(po, "002", nut, BigDecimal.ONE));
			// Both lines are set to quantity ten, whatever the last init argument gave them.
			for (Object item : vo.getPurchaseOrderItem()) {
				((PurchaseOrderItemVO) item).setQuantityOrdered(BigDecimal.TEN);
			}
			return bean.updatePurchaseOrder(vo);
		});
		PurchaseOrderItemVO third = (PurchaseOrderItemVO) EngTestSupport.call(
				() -> bean.initPurchaseOrderItemForPart(po, "003", washer, new BigDecimal("20")));
		assertNotNull(third);
		assertEquals("003", third.getPk().getPurchaseOrderItemNumber());
		// The order is read back after the save; "first" is the first line the collection's
		// iterator gives.
		PurchaseOrderItemVO first = bean.getPurchaseOrderByPoNumber(po).getPurchaseOrderItem().iterator().next();
		// Milliseconds are compared rather than the date objects themselves.
		assertEquals(first.getDateRequired().getTime(), third.getDateRequired().getTime());
	}
}
