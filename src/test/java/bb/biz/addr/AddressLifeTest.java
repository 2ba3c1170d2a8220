/*
 * Each test takes an account from SalesTestSupport and runs every executer inside a
 * SalesTestSupport.Call handed to call. It then checks the outcome through a new AddressDao on the
 * same account. Refusals go through SalesTestSupport.refusal, whose returned string is compared
 * with an error code. The steps of the first test must run in order: the update and the copy both
 * read V1, and the deleted flag is set on the copy's id.
 */
package bb.biz.addr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import bb.access.dao.AddressDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.addr.executer.CopyCustomerVendorAdressExecuter;
import bb.biz.addr.executer.UpdateAddressIdExecuter;
import bb.biz.addr.executer.UpdateCustomerVendorDeletedFlagExecuter;
import bb.biz.sales.SalesTestSupport;
import bb.common.CV2CVAgent;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common2.BB2Account;

/**
 * A vendor address is added, edited, copied to a new id and marked deleted; a second address
 * under the same id and one without a name are refused.
 */
public class AddressLifeTest {

	@Test
	public void addsUpdatesCopiesAndDeletesAnAddress() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		CustomerVendorAddressVO added = (CustomerVendorAddressVO) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
				vo.setId("v1");
				vo.setName("Vendor One");
				return new AddAddressIdExecuter(vo, account, Constant.CVAddressType.VENDOR).execute();
			}
		});
		// The id was given as lower-case v1, so the executer is expected to store it upper-cased.
		assertEquals("V1", added.getId());
		assertEquals(Constant.CVAddressType.VENDOR, added.getType());

		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				// The stored record is read back and only its city is changed, so the update
				// receives the full existing address.
				CustomerVendorAddressVO vo = new AddressDao(account).getCustomerVendorById("V1");
				vo.setCity("Springfield");
				return new UpdateAddressIdExecuter(vo, false, account).execute();
			}
		});
		assertEquals("Springfield", new AddressDao(account).getCustomerVendorById("V1").getCity());

		// The copy takes OldId V1 and the new id v2, and its returned string is the new id; the
		// city check on that id shows the edited city went along.
		String copy = (String) SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				CV2CVAgent agent = new CV2CVAgent();
				agent.setOldId("V1");
				agent.setId("v2");
				agent.setName("Vendor Two");
				return new CopyCustomerVendorAdressExecuter(agent, account).execute();
			}
		});
		assertEquals("Springfield", new AddressDao(account).getCustomerVendorById(copy).getCity());

		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				// V2 is the upper-cased form of the id v2 given to the copy.
				return new UpdateCustomerVendorDeletedFlagExecuter("V2", true, account).execute();
			}
		});
		assertTrue(new AddressDao(account).isAddressIdDeleted("V2"));
	}

	@Test
	public void refusesATakenIdAndAMissingName() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		// Nothing in this test adds c1, so this refusal depends on the account's starting data
		// already holding that id.
		assertEquals("ADDRESS_ID_ALREADY_EXIST", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
				vo.setId("c1");
				vo.setName("Again");
				return new AddAddressIdExecuter(vo, account).execute();
			}
		}));
		// Only the name is left unset here, so the empty-string refusal points at the missing
		// name.
		assertEquals("STRING_CAN_NOT_BE_EMPTY", SalesTestSupport.refusal(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
				vo.setId("V9");
				return new AddAddressIdExecuter(vo, account).execute();
			}
		}));
	}

	@Test
	public void findsCustomersByTheirExactIds() throws Exception {
		final BB2Account account = SalesTestSupport.account();
		// C70 starts with C7, so it would turn up if the lookup below matched by prefix.
		for (final String id : new String[] { "C7", "C70" }) {
			SalesTestSupport.call(new SalesTestSupport.Call() {
				public Object run() throws Exception {
					CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
					vo.setId(id);
					vo.setName("Customer " + id);
					return new AddAddressIdExecuter(vo, account).execute();
				}
			});
		}
		SalesTestSupport.call(new SalesTestSupport.Call() {
			public Object run() throws Exception {
				return new UpdateCustomerVendorDeletedFlagExecuter("C7", true, account).execute();
			}
		});
		// C7 is marked deleted and C70 is only a longer id, so an empty result means deleted
		// entries are left out and C70 is not taken for C7.
		assertTrue(new AddressDao(account).findCustomersByIds(Collections.singletonList("C7")).isEmpty());
	}
}
