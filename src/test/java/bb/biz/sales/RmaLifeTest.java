/*
 * Each step runs in its own SalesTestSupport call, and the RMA is reloaded by number from RmaDao
 * before every check, so assertions read committed state rather than objects the test holds. It
 * relies on customer C1, which SalesTestSupport.account adds when it creates the database.
 */
package bb.biz.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

import bb.access.dao.RmaDao;
import bb.biz.sales.executer.AddRmaByCustomerIdExecuter;
import bb.biz.sales.executer.ApproveRMAExecuter;
import bb.biz.sales.executer.CancelRMAExecuter;
import bb.biz.sales.executer.UpdateRMAExecuter;
import bb.common.ReturnMaterialAuthorizationItemVO;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

/**
 * An RMA for customer C1 gets a line, is approved (only once) and cancelled; one for an unknown
 * customer is refused.
 */
public class RmaLifeTest {

	@Test
	public void addsUpdatesApprovesAndCancelsAnRma() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		final String rma = (String) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new AddRmaByCustomerIdExecuter("C1", account).execute();
			}
		});
		assertTrue(rma.startsWith("RMA"));
		// A new RMA starts as NOT APPROVED.
		assertEquals("NOT APPROVED", new RmaDao(account).getReturnMaterialAuthorizationById(rma, false).getStatus());

		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				ReturnMaterialAuthorizationVO vo = new RmaDao(account).getReturnMaterialAuthorizationById(rma, false);
				ReturnMaterialAuthorizationItemVO item = new ReturnMaterialAuthorizationItemVO();
				item.setPartNumber("NA");
				item.setPartType("");
				item.setPartFrom("INVENTORY");
				item.setQuantity(new BigDecimal("2"));
				item.setCostPerUnit(new BigDecimal("4"));
				vo.getRmaItem().add(item);
				return new UpdateRMAExecuter(vo, account).execute();
			}
		});
		// One line of 2 x 4 gives 8; compareTo ignores scale.
		assertEquals(0, new BigDecimal("8").compareTo(new RmaDao(account).getReturnMaterialAuthorizationById(rma, false)
				.getGrantTotal()));

		// One Call reused for both approvals: the second run reloads the RMA, now OPEN, so the
		// refusal comes from the stored status, not from a stale copy.
		final SalesTestSupport.Call approve = new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new ApproveRMAExecuter(new RmaDao(account).getReturnMaterialAuthorizationById(rma, false), account)
						.execute();
			}
		};
		// Approval moves the RMA from NOT APPROVED to OPEN.
		assertEquals("OPEN", ((ReturnMaterialAuthorizationVO) SalesTestSupport.call(approve)).getStatus());
		assertEquals("OBJECT_ALREADY_APPROVED", SalesTestSupport.refusal(approve));

		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new CancelRMAExecuter(rma, account).execute();
			}
		});
		assertEquals("CANCELLED", new RmaDao(account).getReturnMaterialAuthorizationById(rma, false).getStatus());
		// The failed add runs in a unit of work rolled back on the BizException, so none of it is
		// kept.
		assertEquals("ADDRESS_ID_DOES_NOT_EXIST", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new AddRmaByCustomerIdExecuter("NOBODY", account).execute();
			}
		}));
	}
}
