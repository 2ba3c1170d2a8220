/*
 * Builds an on-loan shipper with one item shipping 10.00 and hands it, with a gate card, to the
 * add gate card dialog on the event thread. Then it reads the dialog's private gciVOs set by
 * reflection and checks the out quantity of its first row.
 */
package bb.gui.ware.warehouse;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.OnloanShipperItemPK;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
import bb.login.ClientTestServer;

/**
 * Add gate card from a shipper: the item rows the dialog offers. Runs headless.
 */
public class AddGateCardForShippersTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void onLoanShipperOutQuantityOfARoundNumberIsPlain() throws Exception {
		ClientTestServer.login();
		OnloanShipperItemPK pk = new OnloanShipperItemPK();
		pk.setLnShipperNumber("LS1");
		pk.setLnShipperItemNumber("001");
		OnloanShipperItemVO item = new OnloanShipperItemVO();
		item.setPk(pk);
		item.setPartNumber("P1");
		item.setPartType("P/A");
		// A scale 2 value of "10.00" is expected to come out as "10", without trailing zeros.
		item.setQuantityShip(new BigDecimal("10.00"));
		final OnloanShipperVO vo = new OnloanShipperVO();
		vo.setOnloanShipperItems(Collections.singleton(item));
		final GateCardVO gc = new GateCardVO();
		gc.setGateCardNumber("GC1");
		final AddGateCardForOnLoanShipperUI[] ui = new AddGateCardForOnLoanShipperUI[1];
		SwingUtilities.invokeAndWait(() -> {
			ui[0] = new AddGateCardForOnLoanShipperUI();
			ui[0].setVO(vo, gc);
		});
		// gciVOs is private, so it is read through reflection after invokeAndWait has returned.
		Field f = AddGateCardForOnLoanShipperUI.class.getDeclaredField("gciVOs");
		f.setAccessible(true);
		// With one shipper item, one row is expected; next() throws if setVO made no rows.
		GateCardItemVO row = ((Set<GateCardItemVO>) f.get(ui[0])).iterator().next();
		assertEquals("10", row.getOutQuantity());
	}
}
