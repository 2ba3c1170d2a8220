package bb.biz.wo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Date;
import java.util.Properties;

import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.PartDao;
import bb.access.po.BizboxUser;
import bb.access.po.EmployeeCard;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.PartPK;
import bb.common.PartTypeVO;
import bb.common.PartVO;
import bb.common2.BB2Account;

/**
 * The MariaDB database the manufacturing and work order business tests share (bbbizmanwotest,
 * made anew once per test run): a vendor V1, the part type P/A and its parts PART01 and PART02
 * with inventory records, and the employee E1 the test user TESTER stands for. Calls run in a
 * unit of work as the server runs each client call.
 */
public final class ManwoTestSupport {

	/** One call of a test, run in its own unit of work. */
	public interface Call {
		Object run() throws Exception;
	}

	public static final String PART_TYPE = "P/A";

	private static BB2Account account;

	private ManwoTestSupport() {
	}

	public static synchronized BB2Account account() throws Exception {
		// Made once per test run: the database is dropped and created again. The method is
		// synchronized so concurrent callers share one setup.
		if (account == null) {
			Properties settings = BaseDao.getSettings();
			Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
					settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
			c.createStatement().execute("drop database if exists bbbizmanwotest");
			c.createStatement().execute("create database bbbizmanwotest character set utf8mb4");
			c.close();
			account = BB2Account.getInstance("bbbizmanwotest");
			account.setUserName("TESTER");
			account.setEmployeeId("E1");
			// A final copy for the anonymous class below.
			final BB2Account a = account;
			// All the reference data is added in one unit of work, so a failing step leaves none
			// of it.
			call(new Call() {
				public Object run() throws Exception {
					CustomerVendorAddressVO vendor = new CustomerVendorAddressVO();
					vendor.setId("V1");
					vendor.setName("Vendor One");
					vendor.setCurrency("USD");
					new AddAddressIdExecuter(vendor, a, Constant.CVAddressType.VENDOR).execute();
					PartTypeVO partType = new PartTypeVO();
					partType.setPartType(PART_TYPE);
					new CompanySettingsDao(a).addPartType(partType);
					PartDao parts = new PartDao(a);
					for (String pn : new String[] { "PART01", "PART02" }) {
						PartVO part = new PartVO();
						part.setPk(new PartPK(pn, PART_TYPE));
						part.setDescription("Part " + pn);
						part.setPartUnit("EA");
						parts.addPart(part);
						// Every part gets an inventory record; stock() reads it and would fail on
						// a part without one.
						parts.addPartInventory(new PartPK(pn, PART_TYPE));
					}
					EmployeeCard employee = new EmployeeCard();
					employee.setId("E1");
					employee.setFirstName("Emma");
					employee.setLastName("Tester");
					// The employee is added before the user whose refId names it.
					parts.add(employee, "E1");
					BizboxUser user = new BizboxUser();
					user.setUserName("TESTER");
					user.setPassword("");
					user.setTrueName("Emma Tester");
					user.setRefId("E1");
					user.setPasswordDate(new Date());
					user.setLastChangeUser("TESTER");
					user.setLastChangeDate(new Date());
					parts.add(user, "TESTER");
					return null;
				}
			});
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
			// A BizException without a reason also gives null, the same as no exception.
			return e.getReason() == null ? null : e.getReason().getReason();
		}
	}

	/**
	 * The on-order and on-demand quantities of a part.
	 */
	public static BigDecimal[] stock(final String partNumber) throws Exception {
		// Reads the account field, so account() must have run first. Returns { on order, on demand
		// } in that order.
		return (BigDecimal[]) call(new Call() {
			public Object run() throws Exception {
				bb.access.po.PartInventory pt = new PartDao(account).getPartInventory(new PartPK(partNumber, PART_TYPE));
				return new BigDecimal[] { pt.getOnOrderQty(), pt.getOnDemandQty() };
			}
		});
	}
}
