package bb.biz.acc;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.Company;
import bb.access.po.Currency;
import bb.biz.acc.executer.AddAccountsChartExecuter;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.AccountsChartVO;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common2.BB2Account;

/**
 * The MariaDB database the accounting business tests share (bbbizacctest, made anew once per test
 * run): company currency USD, a small chart of accounts (1000 bank, 1200 receivable, 2100 payable,
 * 4000 income, 6000 expense) set as the company's defaults, vendor V1 and customer C1; and a way to
 * run a call in a unit of work as the server runs each client call.
 */
public final class AccTestSupport {

	/** One call of a test, run in its own unit of work. */
	public interface Call {
		Object run() throws Exception;
	}

	private static BB2Account account;

	private AccTestSupport() {
	}

	/**
	 * Made once per run; the setup below runs in one unit of work as user TESTER.
	 */
	public static synchronized BB2Account account() throws Exception {
		if (account == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists bbbizacctest");
			c.createStatement().execute("create database bbbizacctest character set utf8mb4");
			c.close();
			account = BB2Account.getInstance("bbbizacctest");
			account.setUserName("TESTER");
			final BB2Account a = account;
			call(new Call() {
				public Object run() throws Exception {
					CompanySettingsDao dao = new CompanySettingsDao(a);
					// The company row is read and updated, not added.
					Company company = dao.getCompanySettingsPO();
					company.setCurrency("USD");
					dao.updateCompanyPO(company);
					Currency usd = new Currency();
					usd.setCurrency("USD");
					usd.setSymbol("$");
					usd.setExchange(BigDecimal.ONE);
					// USD is the company currency at exchange 1. Its payable and receivable
					// accounts, 2100 and 1200, are added just below in the same unit of work.
					usd.setGaAp("2100");
					usd.setGaAr("1200");
					dao.add(usd, "USD");
					chart(a, "1000", "AC", "D", "Bank");
					chart(a, "1200", "AC", "D", "Receivable");
					chart(a, "2100", "LC", "C", "Payable");
					chart(a, "4000", "RN", "C", "Income");
					chart(a, "6000", "EX", "D", "Expense");
					// The defaults point at the accounts just added, so this comes after the
					// chart.
					AccountingSettings s = dao.getAccountingSettingsPo();
					s.setGaChecking("1000");
					s.setGaAr("1200");
					s.setGaAp("2100");
					s.setGaBusinessIncome("4000");
					s.setPoDebitAccount("6000");
					s.setInventoryValuation("WAC");
					dao.updateAccountingSettings(s);
					// Both addresses use USD, added above.
					address(a, "V1", "Vendor One", Constant.CVAddressType.VENDOR);
					address(a, "C1", "Customer One", Constant.CVAddressType.CUSTOMER);
					return null;
				}
			});
		}
		return account;
	}

	private static void chart(BB2Account a, String number, String type, String side, String description)
			throws BizException {
		AccountsChartVO vo = new AccountsChartVO();
		vo.setAccountNumber(number);
		vo.setAccountType(type);
		vo.setDebitOrCredit(side);
		vo.setDescription(description);
		new AddAccountsChartExecuter(vo, a).execute();
	}

	private static void address(BB2Account a, String id, String name, String type) throws BizException {
		CustomerVendorAddressVO vo = new CustomerVendorAddressVO();
		vo.setId(id);
		vo.setName(name);
		vo.setCurrency("USD");
		new AddAddressIdExecuter(vo, a, type).execute();
	}

	/**
	 * Runs the call in a unit of work, committed when it returns and rolled back when it throws.
	 */
	public static Object call(Call call) throws Exception {
		BaseDao.beginUnitOfWork();
		// ok turns true only once run returns. A throw leaves it false, so the finally rolls back,
		// and the exception still reaches the caller.
		boolean ok = false;
		try {
			Object result = call.run();
			ok = true;
			// The unit of work ends, committed, before the caller gets the result.
			return result;
		} finally {
			BaseDao.endUnitOfWork(ok);
		}
	}

	/**
	 * The reason of the BizException the call throws, or null when it throws none.
	 */
	public static String refusal(Call call) throws Exception {
		try {
			call(call);
			return null;
		} catch (BizException e) {
			return e.getReason().getReason();
		}
	}
}
