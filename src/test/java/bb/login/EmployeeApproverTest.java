package bb.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.Constant;
import bb.common.EmployeeCardVO;
import bb.common.EngineeringChangeVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.ClientContext;
import bb.gui.hr.AddTempToEmployeePane;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.server.HRServerActionManager;
import bb.gui.server.PurchasingServerActionManager;

/**
 * A new company's administrator becomes an approver: a temporary worker's card names the system
 * user admin and is changed to employee E001, so admin stands for E001. Then admin is added as a
 * PO approver by user name and found as one, is added as an ECN approver by employee id and
 * approves an ECN in the same session, and can still log in once the temporary card is
 * terminated. Runs the client's managers against a started server and a fresh company,
 * bbapprovertest.
 */
public class EmployeeApproverTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbapprovertest";

	private static Server server;

	/**
	 * A blank company and a server of its own, not ClientTestServer's one, stopped after the
	 * class.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		c.createStatement().execute("drop database if exists " + COMPANY);
		c.createStatement().execute("create database " + COMPANY + " character set utf8mb4");
		c.close();
		SecurityCenter.loadSystemPemissions();
		SecurityCenter.loadLogMethod();
		server = new Server(0);
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getPort()));
		ClientContext.setCompany(COMPANY);
		ClientContext.setUserName("admin");
		ClientContext.setPassword("");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null)
			server.stop();
	}

	@Test
	public void theEmployeesSystemUserApproves() throws Exception {
		// The first login to the blank company makes its tables and its admin user.
		assertTrue(FacadeWrapper.getInstance().login());
		// Add Temporary Card, then Update Temporary with the system user name
		EmployeeCardVO temporary = new EmployeeCardVO();
		temporary.setId("T001");
		temporary.setLastName("Smith");
		temporary.setStatus(Constant.EmployeeStatus.TEMPORARYWORKER);
		temporary.setUserName("admin");
		HRServerActionManager.getInstance().updateTemporaryEmployee(temporary);
		// Change to Employee E001
		AddTempToEmployeePane change = new AddTempToEmployeePane(temporary);
		// The employee id is typed into the pane's private field, as a user would type it, before
		// add reads it.
		Field id = AddTempToEmployeePane.class.getDeclaredField("txtEmployeeID");
		id.setAccessible(true);
		((JTextField) id.get(change)).setText("E001");
		// Turns card T001 into employee E001 and terminates the temporary card. From here on,
		// admin stands for E001.
		assertTrue(change.add());

		// The approver is named by user name and resolved to the employee it stands for. Before
		// the change above, admin stood for no employee.
		assertEquals("E001", PurchasingServerActionManager.getInstance().addPurchaseOrderApproval("admin").getEmployeeId());
		// what Approve PO asks first
		assertNotNull(PurchasingServerActionManager.getInstance().getPurchaseOrderApprovalByUserNumber("admin"));

		PartVO part = new PartVO();
		part.setPk(new PartPK("ECN-PART", "P/A"));
		part.setDescription("A part to change");
		EngServerActionManager.getInstance().addPart(part);
		EngineeringChangeVO ecn = new EngineeringChangeVO();
		ecn.setPartNumber("ECN-PART");
		ecn.setPartType("P/A");
		ecn = EngServerActionManager.getInstance().addEngineeringChange(ecn);
		// ECN control is given by employee id, yet admin approves below because it stands for
		// E001.
		EngServerActionManager.getInstance().addECNControl("E001");
		assertEquals("OPEN", EngServerActionManager.getInstance().approveEngineeringChange(ecn.getEngineeringChangeNumber())
				.getStatus());

		// the terminated temporary card left admin standing for E001, so admin is not locked out
		assertTrue(FacadeWrapper.getInstance().login());
		// The session's own employee is E001, not the terminated T001.
		assertEquals("E001", HRServerActionManager.getInstance().getEmployeeSelf().getId());
	}
}
