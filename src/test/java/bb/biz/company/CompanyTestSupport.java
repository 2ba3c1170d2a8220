package bb.biz.company;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * The MariaDB database the company-settings, document and scheduler tests share (bbbizcotest,
 * made anew once per test run, the administrator logged in), and a way to run a call in a unit of
 * work as the server runs each client call.
 */
public final class CompanyTestSupport {

	/** One call of a test, run in its own unit of work. */
	public interface Call {
		Object run() throws Exception;
	}

	/**
	 * Null until the first test asks for it; synchronized so the drop and create run only once
	 * even if tests call this in parallel.
	 */
	private static BB2Account account;

	private CompanyTestSupport() {
	}

	public static synchronized BB2Account account() throws Exception {
		if (account == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			// Dropped first, so nothing left from an earlier run reaches the tests.
			c.createStatement().execute("drop database if exists bbbizcotest");
			c.createStatement().execute("create database bbbizcotest character set utf8mb4");
			c.close();
			// The account is opened only after the new, empty database exists.
			account = BB2Account.getInstance("bbbizcotest");
			account.setUserName("admin");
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
			// Set only after run returns, so any exception leaves it false and the unit of work is
			// rolled back.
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
			// Only a BizException is caught; any other exception still fails the test.
			return e.getReason().getReason();
		}
	}
}
