package bb.biz.eng;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.biz.eng.executer.AddPartExecuter;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common2.BB2Account;

/**
 * The MariaDB database the engineering business tests share (bbbizengtest, made anew once per
 * test run, with the part type P/A, ECN numbers "EC" and four digits, and the administrator
 * standing for employee E1), and a way to run a call in a unit of work as the server runs each
 * client call.
 */
public final class EngTestSupport {

	/** One call of a test, run in its own unit of work. */
	public interface Call {
		Object run() throws Exception;
	}

	private static BB2Account account;

	private EngTestSupport() {
	}

	public static synchronized BB2Account account() throws Exception {
		if (account == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists bbbizengtest");
			c.createStatement().execute("create database bbbizengtest character set utf8mb4");
			// The account and part type are set up first because the updates below need their
			// tables in the new database.
			account = BB2Account.getInstance("bbbizengtest");
			account.setUserName("admin");
			// The employee id, not the user name, is what approval lists take.
			account.setEmployeeId("E1");
			PartTypeVO type = new PartTypeVO();
			type.setPartType("P/A");
			new CompanySettingsDao(account).addPartType(type);
			// The connection was opened without a database, so the raw updates must be pointed at
			// the test database.
			c.setCatalog("bbbizengtest");
			// Links the admin user to employee E1 to match the account.
			c.createStatement().execute("update BizboxUser set refId = 'E1' where userName = 'admin'");
			// ECN numbers become the prefix plus four digits, so the first one is EC0001.
			c.createStatement().execute("update co set engineeringChangePrefix = 'EC', engineeringChangeDigits = 4");
			c.close();
		}
		return account;
	}

	/**
	 * Runs the call in a unit of work, committed when it returns and rolled back when it throws.
	 */
	public static Object call(Call call) throws Exception {
		BaseDao.beginUnitOfWork();
		boolean ok = false;
		try {
			Object result = call.run();
			ok = true;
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

	/**
	 * Adds a part of type P/A as the part screen does.
	 */
	public static PartPK addPart(final String partNumber) throws Exception {
		// Call has a single method, so a lambda can stand in for it.
		return (PartPK) call(() -> {
			PartVO vo = new PartVO();
			// The number is passed as given; the tests expect it stored upper-cased ("bt-top"
			// becomes BT-TOP).
			return new AddPartExecuter(vo, partNumber, "P/A", "", "", "Part " + partNumber, account).execute();
		});
	}
}
