/*
 * Runs the client's own call path against a real in-process server. Class setup recreates the
 * company database over JDBC, loads the security tables, starts a Server on port 0 and points
 * ClientContext at it; before each test, admin logs in again. The tests cover a good login, a
 * wrong password with its reason and the missing session after it, a cheap read from every module
 * manager, how bean refusals and unreadable arguments come back, and the follow-up handler names
 * offered for server errors. Most checks read the reason with ExceptionWorker.getBB2Reason from
 * the ServerActionException's cause chain.
 */
package bb.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.InvokeException;
import bb.common.ManufacturerAddressVO;
import bb.common.MiscDocAgent;
import bb.common.ServerAction;
import bb.gui.ClientContext;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.AddressServerActionManager;
import bb.gui.server.CSServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ExceptionActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.LogServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.ManageServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.ExceptionWorker;

/**
 * The client's own wire (ClientContext, FacadeWrapper, the XServerActionManagers) against a started
 * bb.login.Server on a free port and a fresh company database, bbfacadetest, whose tables and
 * admin user (empty password) the server makes at the first login.
 */
public class FacadeWrapperTest {

	/**
	 * Used to drop and create the database and as ClientContext's company; its first ten
	 * upper-case characters are the expected company id.
	 */
	private static final String COMPANY = "bbfacadetest";

	/** One call of a manager. */
	private interface Call {
		/**
		 * Lets each module's call be stored in a map and run the same way, so its failure can be
		 * recorded by name.
		 */
		Object run() throws Exception;
	}

	/**
	 * Kept so stopServer can stop it; it stays null if setup failed before the server was built.
	 */
	private static Server server;

	@BeforeClass
	public static void startServer() throws Exception {
		Properties settings = BaseDao.getSettings();
		// Connects with the base URL, with no database name, so that the company database can be
		// dropped and created from outside it.
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		// Dropping first gives every run an empty database, whose tables the server makes at the
		// first login.
		c.createStatement().execute("drop database if exists " + COMPANY);
		c.createStatement().execute("create database " + COMPANY + " character set utf8mb4");
		c.close();
		// What Server.main's CompanyContext.initServer loads, without opening every database on
		// the test machine.
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		// Port 0 lets the operating system pick a free port; getPort below reads the one actually
		// bound.
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(COMPANY);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// Guards against setup having failed before the server was made.
		if (server != null)
			server.stop();
	}

	/** Logs in as admin, as the login window does. */
	@Before
	public void login() throws Exception {
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
		// Each test begins with a fresh session, so the session lost in the wrong-password test
		// does not carry over to the next test.
		assertTrue(FacadeWrapper.getInstance().login());
	}

	@Test
	public void goodLoginOpensASession() throws Exception {
		assertNotNull(SecurityServerActionManager.getInstance().getUserBySelf());
		// the seed's admin, read from the company's database through the session
		assertEquals("Administrator", SecurityServerActionManager.getInstance().findTrueName("admin"));
		assertTrue(FacadeWrapper.getInstance().getServerTime() > 0);
	}

	@Test
	public void wrongPasswordIsRefusedWithItsReason() throws Exception {
		ClientContext.setPassword("not the password");
		try {
			FacadeWrapper.getInstance().login();
			fail("a wrong password was accepted");
		} catch (ServerActionException e) {
			// LoginUI looks at e.getCause().getCause() for a failed connection; CommonUI and
			// ExceptionWorker find the reason down the causes.
			assertNotNull(e.getCause());
			// The InvokeException sits two causes down, where LoginUI looks.
			assertTrue(String.valueOf(e.getCause().getCause()), e.getCause().getCause() instanceof InvokeException);
			assertEquals(BIZReason.WRONG_PASSWORD, new ExceptionWorker(e).getBB2Reason());
		}
		// no session is left: a module call asks to log in first
		try {
			SecurityServerActionManager.getInstance().getUserBySelf();
			fail("a call without a session was served");
		} catch (ServerActionException e) {
			// The failed login left no session, so the server answers with a please-login reason
			// rather than the user.
			assertEquals(BIZReason.PLEASE_LOGIN_FIRST, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void everyModuleAnswersACheapRead() throws Exception {
		// LinkedHashMap keeps the insertion order, so failures are reported in module order.
		Map<String, Call> calls = new LinkedHashMap<String, Call>();
		calls.put("Accounting", () -> AccountingServerActionManager.getInstance().getAllAccountsReceivablesCount());
		calls.put("Address", () -> AddressServerActionManager.getInstance().getAllCustomerVendorAddressCount());
		calls.put("CustomerService", () -> CSServerActionManager.getInstance().getAllIncidentsCount());
		calls.put("CompanySetting", () -> CompanySettingServerActionManager.getInstance().getCompanySettings());
		calls.put("Document", () -> DocumentServerActionManager.getInstance().getAllPartDocumentsCount());
		calls.put("Engineering", () -> EngServerActionManager.getInstance().getAllPartsCount());
		calls.put("HR", () -> HRServerActionManager.getInstance().isEmployeeExistent("NOBODY"));
		calls.put("Log", () -> LogServerActionManager.getInstance().getAllLogsCount());
		calls.put("Manufacturing", () -> ManServerActionManager.getInstance().getAllTimeCardsCount());
		calls.put("Management", () -> ManageServerActionManager.getInstance().getSalesOrder12MonthMarginResultsCount());
		calls.put("Purchasing", () -> PurchasingServerActionManager.getInstance().getAllPurchaseOrdersCount());
		calls.put("Quality", () -> QualityServerActionManager.getInstance().isNCRExist("NONE"));
		calls.put("Sales", () -> SalesServerActionManager.getInstance().getAllQuoteCount());
		calls.put("Security", () -> SecurityServerActionManager.getInstance().getUserBySelf());
		calls.put("WareHouse", () -> WarehouseServerActionManager.getInstance().getAllShippersCount());
		calls.put("WorkOrder", () -> WorkOrderServerActionManager.getInstance().getOpenWorkOrderItemListResultsCount());
		List<String> failures = new ArrayList<String>();
		Map<String, Object> answers = new LinkedHashMap<String, Object>();
		// Every call runs even after an earlier one fails, so a single run lists all broken
		// modules.
		for (Map.Entry<String, Call> call : calls.entrySet()) {
			try {
				answers.put(call.getKey(), call.getValue().run());
			} catch (Exception e) {
				Throwable root = e;
				// Walks to the deepest cause for the message; the self-cause check stops a cause
				// that points to itself.
				while (root.getCause() != null && root.getCause() != root)
					root = root.getCause();
				failures.add(call.getKey() + ": " + new ExceptionWorker(e).getBB2Reason() + " " + root);
			}
		}
		assertTrue("modules that failed: " + failures, failures.isEmpty());
		// the empty company's seed answers through the wire (its id an address id, 10 characters)
		assertEquals(COMPANY.toUpperCase().substring(0, 10), ((CompanyVO) answers.get("CompanySetting")).getId());
		// Compared as Objects, so this passes only if the count arrives as an Integer 0, not a
		// Long.
		assertEquals(0, answers.get("Sales"));
		assertEquals(Boolean.FALSE, answers.get("HR"));
		// the logins are in the operation log
		assertTrue((Integer) answers.get("Log") >= 1);
	}

	@Test
	public void beanRefusalArrivesAsItsOwnType() throws Exception {
		ManufacturerAddressVO vo = new ManufacturerAddressVO();
		vo.setName("No id");
		try {
			AddressServerActionManager.getInstance().addManufacturerAddress(vo);
			fail("a manufacturer without an id was added");
		} catch (ServerActionException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof InvokeException);
			InvokeException refusal = (InvokeException) e.getCause();
			// The refusal keeps its own type across the wire, with its reason and the field it
			// names.
			assertEquals(BIZReason.STRING_CAN_NOT_BE_EMPTY, refusal.getReason());
			assertEquals("ID", refusal.getTarget());
		}
		// the refusal rolled back nothing the session needs: the next call is served
		assertEquals(0, AddressServerActionManager.getInstance().getAllManufacturerAddressesCount());
	}

	@Test
	public void callHoldingAClassOutsideTheModelIsNotRead() throws Exception {
		try {
			// Built by hand so that the argument list carries a class that the manager methods
			// would never send.
			FacadeWrapper.getInstance().invoke(new ServerAction("Security", "findTrueName",
					new Object[] { new java.awt.Point(1, 2) }, null));
			fail("a call holding a java.awt.Point was read");
		} catch (ServerActionException e) {
			// refused while the call is read, before the bean's methods are looked at
			assertEquals(BIZReason.INVALID_ARGUMENT, new ExceptionWorker(e).getBB2Reason());
		}
	}

	@Test
	public void serverErrorOffersTheHandlerThatSetsItUp() throws Exception {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setOrderNumber("ECR1");
		try {
			EngServerActionManager.getInstance().uploadOrUpdateFTPECRDoc(agent);
			fail("an ECR document was taken without a document setting");
		} catch (ServerActionException e) {
			// "Document Settings Not Exist: ECR_DOC": what the error dialog hands to handleException
			assertArrayEquals(new Object[] { "setupMiscDocumentSetting", "ECR_DOC" }, CommonUI.getFollowUp(e));
		}
		// a reason's target comes first; an empty follow-up offers none
		assertEquals("addPOReview", CommonUI.getFollowUp(new InvokeException(new BizException("PURCHASE_ORDER_APPROVAL",
				BIZReason.AUTHORIZATION_REQUIRED, "admin")))[0]);
		// A reason with no target maps to an empty follow-up, which comes back as null.
		assertNull(CommonUI.getFollowUp(new InvokeException(new BizException("DOCUMENT_TYPE", BIZReason.DOCUMENT_SETTINGS_NOT_EXIST))));
		// every handler the list names is one handleException finds
		ResourceBundle actions = ResourceBundle.getBundle("bb.gui.i18n.ServerAction");
		// Each value that is neither empty nor a "code:" entry must name a public
		// ExceptionActionManager method taking one Object; otherwise getMethod throws
		// NoSuchMethodException and the test fails.
		for (String key : actions.keySet())
			if (actions.getString(key).length() > 0 && !actions.getString(key).startsWith("code:"))
				ExceptionActionManager.class.getMethod(actions.getString(key), Object.class);
	}
}
