package bb.biz.war;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.biz.eng.executer.AddPartExecuter;
import bb.biz.war.executer.ServerWarehouseUtil;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartOnhandPK;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common2.BB2Account;

/**
 * The MariaDB database the warehouse business tests share (bbbizwartest, made anew once per test
 * run, with the part type P/A, the administrator standing for employee E1 and a second user
 * CLERK), and a way to run a call in a unit of work as the server runs each client call.
 */
public final class WarTestSupport {

	/** One call of a test, run in its own unit of work. */
	public interface Call {
		Object run() throws Exception;
	}

	private static BB2Account admin;
	private static BB2Account clerk;

	private WarTestSupport() {
	}

	/** The administrator (employee E1). */
	public static synchronized BB2Account admin() throws Exception {
		// Made once per test run: the database is dropped and created again, so data left by an
		// earlier run is gone. The method is synchronized so concurrent callers share one setup.
		if (admin == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists bbbizwartest");
			c.createStatement().execute("create database bbbizwartest character set utf8mb4");
			// The database must exist before the account is made for it, so it is created on the
			// connection first.
			admin = BB2Account.getInstance("bbbizwartest");
			admin.setUserName("admin");
			admin.setEmployeeId("E1");
			PartTypeVO type = new PartTypeVO();
			type.setPartType("P/A");
			new CompanySettingsDao(admin).addPartType(type);
			// The statements below need the tables of bbbizwartest, which are there once the part
			// type has been added through the account.
			c.setCatalog("bbbizwartest");
			// Ties the admin user to employee E1, as setEmployeeId does for the account.
			c.createStatement().execute("update BizboxUser set refId = 'E1' where userName = 'admin'");
			// The work sheet rows are filled by native SQL that leaves these flags out and set by HQL
			// as the text 1; until the schema makes them tinyint with a default (reported) the tests do.
			c.createStatement().execute("alter table snp_pt_onhand modify committed tinyint(1) not null default 0,"
					+ " modify madeGL tinyint(1) not null default 0");
			c.createStatement().execute("alter table cycle_pt_onhand modify committed tinyint(1) not null default 0,"
					+ " modify madeGL tinyint(1) not null default 0");
			c.close();
		}
		return admin;
	}

	/** A second user of the same company (not an approver). */
	public static synchronized BB2Account clerk() throws Exception {
		if (clerk == null) {
			// Same system as the administrator, so admin() makes the database first.
			clerk = BB2Account.getInstance(admin().getSystem());
			clerk.setUserName("CLERK");
		}
		return clerk;
	}

	/**
	 * Runs the call in a unit of work, committed when it returns and rolled back when it throws.
	 */
	public static Object call(Call call) throws Exception {
		BaseDao.beginUnitOfWork();
		// ok turns true only after run returns, so anything thrown, Errors included, ends the unit
		// of work with a rollback.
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
			// Only a BizException is turned into its reason; any other exception passes through to
			// the test.
			return e.getReason().getReason();
		}
	}

	/**
	 * Adds a part of type P/A and puts the quantity on hand at the location at the cost.
	 */
	public static void addPartOnHand(final String partNumber, final String location, final String qty,
			final String cost) throws Exception {
		final BB2Account account = admin();
		// The part is added and committed in its own unit of work before the receipt, so the
		// receipt finds it.
		call(() -> new AddPartExecuter(new PartVO(), partNumber, "P/A", "", "", "Part " + partNumber, account)
				.execute());
		call(() -> {
			ServerWarehouseUtil.receiveToWarehouse(new BB2Part(partNumber, "P/A", "INVENTORY"), new BigDecimal(qty),
					new BigDecimal(cost), location, "TEST", "TEST", account);
			return null;
		});
	}

	/**
	 * Adds a customer address of the given id.
	 */
	public static void addCustomer(final String id) throws Exception {
		final BB2Account account = admin();
		call(() -> {
			CustomerVendorAddressVO customer = new CustomerVendorAddressVO();
			customer.setId(id);
			customer.setName("Customer " + id);
			customer.setCurrency("USD");
			return new AddAddressIdExecuter(customer, account, Constant.CVAddressType.CUSTOMER).execute();
		});
	}

	/**
	 * The quantity of the part on hand at the location (zero when it has none there).
	 */
	public static BigDecimal onhand(String partNumber, String location) throws Exception {
		Object oh = new WareHouseInventoryDao(admin()).findPartOnhandPoByPk(new PartOnhandPK(partNumber, "P/A",
				location));
		// stripTrailingZeros lets a test compare with equals regardless of scale: a stored 5.0000
		// comes back as 5.
		return oh == null ? BigDecimal.ZERO : ((bb.access.po.PartOnhand) oh).getOnHandQuantity().stripTrailingZeros();
	}
}
