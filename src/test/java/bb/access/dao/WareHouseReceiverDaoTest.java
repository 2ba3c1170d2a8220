package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.po.Receiver;
import bb.access.po.ReceiverItem;
import bb.common.ReceiverItemPK;

/**
 * A receiver is stored and found again through the native SQL that sums the received amounts.
 */
public class WareHouseReceiverDaoTest {

	@Test
	public void findsTheReceiverThroughNativeSql() throws Exception {
		WareHouseReceiverDao dao = new WareHouseReceiverDao(PurwarTestDatabase.account());
		Receiver receiver = new Receiver();
		receiver.setReceiverNumber("RT0001");
		receiver.setPurchaseOrderNumber("PT0002");
		receiver.setVendorId("V2");
		receiver.setDateReceived(new Date());
		ReceiverItem item = new ReceiverItem();
		item.setPk(new ReceiverItemPK("RT0001", "001"));
		item.setPurchaseOrderNumber("PT0002");
		item.setQuantityReceived(new BigDecimal("2"));
		item.setCostPerUnit(new BigDecimal("5"));
		receiver.getReceiverItem().add(item);
		dao.countAccount(receiver);
		dao.addReceiver(receiver);

		Object total = dao.queryObjectWithSql("select sum(qty_rcv) from poir where rn = 'RT0001'");
		assertEquals(0, new BigDecimal("2").compareTo(new BigDecimal(total.toString())));
		assertEquals(0, new BigDecimal("10").compareTo(dao.getReceiverById("RT0001").getSubTotal()));
	}
}
