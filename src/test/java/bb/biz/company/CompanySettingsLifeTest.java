/*
 * Each test takes an account from CompanyTestSupport and runs executers or DAO calls inside a
 * CompanyTestSupport.Call handed to call. For a refused call, refusal returns the error code for
 * comparison. Results are read back through new CompanySettingsDao or CompanyUnitDao objects on
 * the same account. Within a test the steps build on each other: the buyer code is renamed before
 * it is deleted, and the unit's account is added before the unit is deleted.
 */
package bb.biz.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CompanyUnitDao;
import bb.biz.CommonUtil;
import bb.biz.company.executer.AddBuyerCodeExecuter;
import bb.biz.company.executer.AddCompanyUnitAccountExecuter;
import bb.biz.company.executer.AddCompanyUnitExecuter;
import bb.biz.company.executer.AddCurrencyExecuter;
import bb.biz.company.executer.DeleteBuyerCodeExecuter;
import bb.biz.company.executer.DeleteCompanyUnitExecuter;
import bb.biz.company.executer.ReplaceBuyerCodeExecuter;
import bb.common.BuyerCodeVO;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.CompanyUnitVO;
import bb.common.CurrencyVO;
import bb.common2.BB2Account;

/**
 * Company settings kept through their executers: a buyer code is added, renamed and deleted; a
 * currency is added and its rate read back; a company unit gets an account and is deleted with it.
 * Duplicates and empty codes are refused.
 */
public class CompanySettingsLifeTest {

	@Test
	public void addsRenamesAndDeletesABuyerCode() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		BuyerCodeVO added = (BuyerCodeVO) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				BuyerCodeVO vo = new BuyerCodeVO();
				vo.setBuyerCode("bc1");
				return new AddBuyerCodeExecuter(vo, account).execute();
			}
		});
		// Input bc1 comes back as BC1, so the code is expected to be stored upper-cased.
		assertEquals("BC1", added.getBuyerCode());
		assertEquals("BUYER_CODE_ALREADY_EXIST", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				BuyerCodeVO vo = new BuyerCodeVO();
				// The duplicate is given already upper-cased, so it matches the stored BC1
				// exactly.
				vo.setBuyerCode("BC1");
				return new AddBuyerCodeExecuter(vo, account).execute();
			}
		}));
		assertEquals("STRING_CAN_NOT_BE_EMPTY", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// A bare BuyerCodeVO has no code set, which the executer is expected to refuse as
				// empty.
				return new AddBuyerCodeExecuter(new BuyerCodeVO(), account).execute();
			}
		}));
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// The new code bc2 is given in lower case, and the checks below look for BC2, so
				// the rename is expected to upper-case it as well.
				return new ReplaceBuyerCodeExecuter("BC1", "bc2", account).execute();
			}
		});
		assertFalse(new CompanySettingsDao(account).isBuyerCodeExist("BC1"));
		assertTrue(new CompanySettingsDao(account).isBuyerCodeExist("BC2"));
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				return new DeleteBuyerCodeExecuter("BC2", account).execute();
			}
		});
		assertFalse(new CompanySettingsDao(account).isBuyerCodeExist("BC2"));
	}

	@Test
	public void addsACurrencyAndReadsItsRate() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				CurrencyVO vo = new CurrencyVO();
				vo.setCurrency("eur");
				vo.setSymbol("E");
				vo.setExchange(new BigDecimal("0.9"));
				return new AddCurrencyExecuter(vo, account).execute();
			}
		});
		assertEquals("CURRENCY_ALREADY_EXIST", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				CurrencyVO vo = new CurrencyVO();
				// The first currency was given as eur; refusing EUR here means the codes are
				// expected to match after upper-casing.
				vo.setCurrency("EUR");
				return new AddCurrencyExecuter(vo, account).execute();
			}
		}));
		// compareTo is used instead of equals, because BigDecimal.equals also compares scale, and
		// 0.9 would not equal 0.90.
		assertEquals(0, new BigDecimal("0.9").compareTo(CommonUtil.getCurrencyExchangeRate(new Date(), "EUR", account)));
		// An empty currency code is expected to give a rate of exactly one.
		assertEquals(0, BigDecimal.ONE.compareTo(CommonUtil.getCurrencyExchangeRate(new Date(), "", account)));
	}

	@Test
	public void keepsTheFirstPartStartNumber() throws Exception {
		CompanySettingsDao dao = new CompanySettingsDao(CompanyTestSupport.account());
		dao.updatePartNumberGenerateRule("P1000");
		// The stored rule is expected to hand back P1000 unchanged as the start number.
		assertEquals("P1000", dao.getStartNumber());
	}

	@Test
	public void keepsACompanyUnitWithItsAccount() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		CompanyUnitVO unit = (CompanyUnitVO) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				CompanyUnitVO vo = new CompanyUnitVO();
				vo.setId("east");
				vo.setName("East");
				return new AddCompanyUnitExecuter(vo, account).execute();
			}
		});
		// The unit id east is expected back upper-cased as EAST, the key used by the DAO lookups
		// below.
		assertEquals("EAST", unit.getId());
		assertEquals("COMPANY_UNIT_NOT_EXIST", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				CompanyUnitVO vo = new CompanyUnitVO();
				vo.setId("WEST");
				// The upper-level unit NOWHERE is never added, so the new unit is refused for
				// pointing at a unit that does not exist.
				vo.setUpLevelUnitId("NOWHERE");
				return new AddCompanyUnitExecuter(vo, account).execute();
			}
		}));
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				CompanyUnitAccountVO vo = new CompanyUnitAccountVO();
				CompanyUnitAccountPK pk = new CompanyUnitAccountPK();
				pk.setCompanyUnitId("EAST");
				pk.setAccountNumber("1000");
				// The account is keyed by the unit id and the account number together, through
				// CompanyUnitAccountPK.
				vo.setPk(pk);
				return new AddCompanyUnitAccountExecuter(vo, account).execute();
			}
		});
		assertEquals(1, new CompanyUnitDao(account).getCompanyUnitAccountByCompanyUnit("EAST").size());
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				return new DeleteCompanyUnitExecuter("EAST", account).execute();
			}
		});
		assertNull(new CompanyUnitDao(account).getCompanyUnitByPk("EAST"));
		// The unit's account is never deleted on its own, so zero accounts here shows that
		// deleting the unit also removes its accounts.
		assertEquals(0, new CompanyUnitDao(account).getCompanyUnitAccountByCompanyUnit("EAST").size());
	}

	@Test
	public void renamesABuyerCodeThatTheListThenShows() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				BuyerCodeVO vo = new BuyerCodeVO();
				vo.setBuyerCode("RB1");
				// Here the DAO is called directly, both steps inside one call, with codes already
				// in upper case, so no executer checks are involved.
				new CompanySettingsDao(account).addBuyerCode(vo);
				new CompanySettingsDao(account).replaceBuyerCode("RB1", "RB2");
				return null;
			}
		});
		// get(0) throws if nothing matching RB is listed, so the test also fails when the list is
		// empty; the renamed RB2 is expected as the first entry.
		BuyerCodeVO listed = (BuyerCodeVO) new CompanySettingsDao(account).findBuyerCodeByBuyerCodeLike("RB", 0, 10).get(0);
		assertEquals("RB2", listed.getBuyerCode());
	}
}
