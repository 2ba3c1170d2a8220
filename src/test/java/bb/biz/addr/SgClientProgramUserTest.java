package bb.biz.addr;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import bb.access.bean.AddressAccessBean;
import bb.biz.sales.SalesTestSupport;
import bb.common.SgClientProgramUserVO;
import bb.common2.BB2Account;

/**
 * Add SG User: a storefront user is added for customer C1 and read back by its user name, as the
 * add screen, the detail's refresh and the update's finish do; an update is read back the same way.
 */
public class SgClientProgramUserTest {

	@Test
	public void addsAUserAndReadsItBackByUserName() throws Exception {
		BB2Account account = SalesTestSupport.account();
		final AddressAccessBean bean = new AddressAccessBean(account);
		// Call has a single method, so this test passes lambdas where the other tests use
		// anonymous classes.
		SalesTestSupport.call(() -> {
			SgClientProgramUserVO vo = new SgClientProgramUserVO();
			vo.setCustID("C1");
			vo.setUserName("jsmith");
			vo.setPassword("secret");
			vo.setUserEmail("jsmith@example.com");
			vo.setFullName("John Smith");
			return bean.addSgClientProgramUser(vo);
		});
		// The user is looked up by user name, not by customer id. The object returned by the add
		// is not used.
		SgClientProgramUserVO added = (SgClientProgramUserVO) SalesTestSupport.call(() -> bean.getSgClientProgramUser("jsmith"));
		assertEquals("C1", added.getCustID());

		// The object being updated is the one just read back. The fields stored at add time go
		// back with the new fax.
		added.setFax("555-0199");
		SalesTestSupport.call(() -> {
			bean.updateSgClientProgramUser(added);
			return null;
		});
		assertEquals("555-0199", ((SgClientProgramUserVO) SalesTestSupport.call(() -> bean.getSgClientProgramUser("jsmith"))).getFax());
	}
}
