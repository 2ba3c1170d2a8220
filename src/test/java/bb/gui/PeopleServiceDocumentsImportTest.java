/*
 * Opens client screens headless against a server started for company bbi16htest, building each
 * page on the event thread through its no-argument constructor and finding its search panes by
 * type in the component tree. Records are made through the server action managers, or by SQL
 * straight into the company database where no client window makes them. Each test then searches,
 * edits, downloads or imports through the screens and checks the result through list totals, the
 * server or the database. Helpers walk the component tree depth first to find panes and buttons,
 * and run a pane's search as its list would.
 */
package bb.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.Constant;
import bb.common.CustomerServiceIncidentItemListResult;
import bb.common.CustomerServiceIncidentVO;
import bb.common.DocumentServerVO;
import bb.common.EmployeeCardVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentServerVO;
import bb.common.ToolDocumentVO;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.company.app.AppUtil;
import bb.gui.cs.incident.IncidentActionManager;
import bb.gui.cs.incident.IncidentItemListUI;
import bb.gui.cs.incident.IncidentPageSearchbyDatePane;
import bb.gui.doc.DocumentUtil;
import bb.gui.doc.partdoc.DocumentLogFullSearchHomePage;
import bb.gui.doc.tooldoc.ToolDocumentHomePage;
import bb.gui.hr.EmployeeHomePage;
import bb.gui.hr.EmployeeHomePageByStatusSearchPane;
import bb.gui.hr.EmployeeHomePageLookupSearchPane;
import bb.gui.hr.EmployeeIDBrowsePane;
import bb.gui.hr.EmployeeUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.sales.so.SalesOrderHomePage;
import bb.gui.server.CSServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.tools.importdata.ImportMaterialFromFileUI;
import bb.gui.tools.importdata.ImportMaterialFromTemporaryUI;
import bb.login.ClientTestServer;

/**
 * Screens that nothing opened before, against a started server and a fresh company (bbi16htest),
 * taken as the main window takes them (headless, nothing shown): the Employees home page finds an
 * employee made from a temporary worker; the Sales Order home page's incident search finds an
 * incident's item, whose update window closes it; the Tool Documents home page's part document log search finds today's upload;
 * a part's and a tool's document downloaded are logged as DOWNLOAD;
 * the Tools menu's import codes open the material import windows, which bring a sheet's material
 * into the part.
 */
public class PeopleServiceDocumentsImportTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbi16htest";

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		// The company settings cache is cleared after login and again once every test has run.
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	/**
	 * Opens a JDBC connection from the server's settings; the database name is appended to the
	 * base URL, and null gives the base URL alone.
	 */
	private static Connection connection(String db) throws Exception {
		Properties settings = BaseDao.getSettings();
		return DriverManager.getConnection(settings.getProperty("bb.jdbc.url") + (db == null ? "" : db),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
	}

	private static void execute(String sql) throws Exception {
		// Each statement runs on a new connection to the test company's database, closed once the
		// statement has run.
		Connection c = connection(COMPANY);
		c.createStatement().execute(sql);
		c.close();
	}

	/**
	 * Constructs c through its public no-argument constructor on the event thread and waits for
	 * it; any failure is rethrown as a RuntimeException.
	 */
	private static Object make(final Class c) throws Exception {
		final List<Object> made = new ArrayList<Object>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					made.add(c.getConstructor().newInstance());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		return made.get(0);
	}

	/** The first pane of the class within the page. */
	private static <T> T pane(Container page, Class<T> c) {
		// Searches depth first in component order: a matching child is returned before its own
		// children are searched, and null comes back when nothing matches.
		for (Component child : page.getComponents()) {
			if (c.isInstance(child))
				return c.cast(child);
			if (child instanceof Container) {
				T found = pane((Container) child, c);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The panes of the class within the page, in order. */
	private static <T> void collect(Container page, Class<T> c, List<T> found) {
		// A matching component is added without looking inside it; any other container is searched
		// further, so the list keeps tree order.
		for (Component child : page.getComponents()) {
			if (c.isInstance(child))
				found.add(c.cast(child));
			else if (child instanceof Container)
				collect((Container) child, c, found);
		}
	}

	private static AbstractButton button(Container container, String text) {
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		collect(container, AbstractButton.class, buttons);
		// Gives the first button whose text equals text exactly, or null when there is none.
		for (AbstractButton b : buttons)
			if (text.equals(b.getText()))
				return b;
		return null;
	}

	/** The rows the pane's list shows, with the pane's inputs as the user left them. */
	private static Collection search(final HomePageBaseSearchPane pane) throws Exception {
		final List<AbstractListUI> ui = new ArrayList<AbstractListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// initSearchResultUI builds the list on the event thread from the pane's current
				// inputs.
				ui.add((AbstractListUI) pane.initSearchResultUI());
			}
		});
		// The list's total must equal the size of its first page of 30, which holds only while at
		// most 30 rows match; the page is then fetched again for the caller.
		assertEquals(ui.get(0).getTotalCount(), ui.get(0).queryFromServer(0, 30).size());
		return ui.get(0).queryFromServer(0, 30);
	}

	@Test
	public void employeesPageFindsAnEmployeeMadeFromATemporaryWorker() throws Exception {
		EmployeeCardVO temporary = new EmployeeCardVO();
		temporary.setId("T001");
		temporary.setLastName("Smith");
		temporary.setFirstName("John");
		temporary.setStatus(Constant.EmployeeStatus.TEMPORARYWORKER);
		temporary.setStartDate(new Date());
		// T001 is stored as a temporary worker first.
		HRServerActionManager.getInstance().updateTemporaryEmployee(temporary);
		// Change to Employee, as AddTempToEmployeePane does
		EmployeeCardVO card = HRServerActionManager.getInstance().getEmployeeCardById("T001");
		// The card read back gets the new id E001 and FULLTIME status and is saved through the
		// same call.
		card.setId("E001");
		card.setStatus(Constant.EmployeeStatus.FULLTIME);
		HRServerActionManager.getInstance().updateTemporaryEmployee(card);

		EmployeeHomePage page = (EmployeeHomePage) make(EmployeeHomePage.class);
		EmployeeHomePageLookupSearchPane lookup = pane(page, EmployeeHomePageLookupSearchPane.class);
		((EmployeeIDBrowsePane) lookup.getComponent()).setText("E001");
		EmployeeUI ui = (EmployeeUI) lookup.getSearchResultUI();
		assertNotNull(ui);
		// The by-status search, with its inputs left as they are, must list exactly one employee,
		// E001.
		Collection rows = search(pane(page, EmployeeHomePageByStatusSearchPane.class));
		assertEquals(1, rows.size());
		assertEquals("E001", ((EmployeeCardVO) rows.iterator().next()).getId());
	}

	@Test
	public void salesOrderPageFindsAnIncidentsItem() throws Exception {
		CustomerServiceIncidentVO incident = new CustomerServiceIncidentVO();
		incident.setIncidentType("RETURN");
		incident.setPriority("HIGH");
		incident.setDescription("Bent shaft");
		// addIncident returns the stored incident, whose number ties the item row inserted below
		// to it.
		incident = CSServerActionManager.getInstance().addIncident(incident);
		// no client window adds an incident's items: one as the server stores it
		execute("insert into CustomerServiceIncidentItem (incidentNumber, partNumber, partType, originalSalesOrderNumber)"
				+ " values ('" + incident.getIncidentNumber() + "', 'P100', 'P/A', 'SO1')");

		SalesOrderHomePage page = (SalesOrderHomePage) make(SalesOrderHomePage.class);
		final IncidentPageSearchbyDatePane byDate = pane(page, IncidentPageSearchbyDatePane.class);
		// The pane's input is set to SO1, the originalSalesOrderNumber of the inserted item row.
		byDate.setValueAt(10, "SO1");
		final List<IncidentItemListUI> list = new ArrayList<IncidentItemListUI>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				list.add((IncidentItemListUI) byDate.initSearchResultUI());
			}
		});
		Collection rows = list.get(0).queryFromServer(0, 30);
		assertEquals(1, list.get(0).getTotalCount());
		assertEquals(1, rows.size());
		final CustomerServiceIncidentItemListResult row = (CustomerServiceIncidentItemListResult) rows.iterator().next();
		assertEquals(incident.getIncidentNumber(), row.getCsiNumber());
		assertEquals("RETURN", row.getIncidentType());

		// the row's update window: status CLOSED, then Finish
		final List<UpdatePane> update = new ArrayList<UpdatePane>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					// An anonymous IncidentActionManager over the found list makes open return
					// getEditUI for the found row, which is the row's update window.
					update.add((UpdatePane) new IncidentActionManager(list.get(0)) {
						ClientUI open() throws Exception {
							return getEditUI(row);
						}
					}.open());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		List<GeneralStatusComboBox> combos = new ArrayList<GeneralStatusComboBox>();
		// The second status combo of the first update step is set to CLOSED, and Finish is then
		// found by its translated label and clicked.
		collect((Container) update.get(0).getUpdateSteps()[0], GeneralStatusComboBox.class, combos);
		combos.get(1).setSelectedItem("CLOSED");
		button(update.get(0), BB2Translator.getString("WizardPane.Finish")).doClick();
		CustomerServiceIncidentVO stored = CSServerActionManager.getInstance().findIncidentByPk(incident.getIncidentNumber());
		assertEquals("CLOSED", stored.getStatus());
		assertNotNull(stored.getClosedDate());
		// Closing must set the closed date and leave the description as it was entered.
		assertEquals("Bent shaft", stored.getDescription());
	}

	@Test
	public void toolDocumentsPageFindsTodaysPartDocumentUpload() throws Exception {
		// One UPLOAD row and one DOWNLOAD row for DOC100 are inserted with the current time; the
		// search below must return only one row.
		execute("insert into LogPartDocument (partNumber, documentType, action, lastChangeUser, lastChangeDate)"
				+ " values ('DOC100', 'DWG', 'UPLOAD', 'admin', now()), ('DOC100', 'DWG', 'DOWNLOAD', 'admin', now())");
		ToolDocumentHomePage page = (ToolDocumentHomePage) make(ToolDocumentHomePage.class);
		DocumentLogFullSearchHomePage log = pane(page, DocumentLogFullSearchHomePage.class);
		// The log pane's first input takes the part number.
		log.setValueAt(0, "DOC100");
		assertEquals(1, search(log).size());
	}

	@Test
	public void partAndToolDocumentDownloadsAreLogged() throws Exception {
		// P/A documents of parts and of tools kept in a folder of the server
		File folder = Files.createTempDirectory("docs").toFile();
		// A two-byte file is written into a new temporary folder, and the part and the tool
		// document settings for type P/A both point to that folder.
		Files.write(new File(folder, "DOC200_A_en_P_A.pdf").toPath(), new byte[] { 1, 2 });
		DocumentServerVO partSetting = new DocumentServerVO();
		partSetting.setDocumentType("P/A");
		partSetting.setLocalPath(folder.getPath());
		CompanySettingServerActionManager.getInstance().addDocumentServerSettings(partSetting);
		ToolDocumentServerVO toolSetting = new ToolDocumentServerVO();
		toolSetting.setDocumentType("P/A");
		toolSetting.setLocalPath(folder.getPath());
		CompanySettingServerActionManager.getInstance().addToolDocumentServerSettings(toolSetting);
		AllPartDocumentsVO part = new AllPartDocumentsVO();
		part.setPk(new AllPartDocumentsPK());
		part.getPk().setPartNumber("DOC200");
		part.getPk().setDocumentType("P/A");
		part.getPk().setDocVersion("A");
		part.getPk().setLanguage("en");
		part.setExtension("pdf");
		ToolDocumentVO tool = new ToolDocumentVO();
		tool.setPk(new ToolDocumentPK());
		tool.getPk().setPartNumber("DOC200");
		tool.getPk().setDocumentType("P/A");
		tool.getPk().setDocVersion("A");
		tool.getPk().setLanguage("en");
		tool.setExtension("pdf");
		// Each download address is opened and closed without reading it; the counts below expect
		// one DOWNLOAD log row for the part and one for the tool.
		new URL(DocumentUtil.getDownloadAddress() + DocumentUtil.generateUrlParameters(part)).openStream().close();
		new URL(DocumentUtil.getDownloadAddress() + DocumentUtil.generateUrlParameters(tool)).openStream().close();

		DocumentServerActionManager docs = DocumentServerActionManager.getInstance();
		// Null leaves every other filter unset.
		assertEquals(1, docs.getfindPartDocumentLogCount("DOC200", null, null, "DOWNLOAD", null, null, null, null, null, null, null, null));
		assertEquals(1, docs.getToolDocumentLogCount("DOC200", null, null, "DOWNLOAD", null, null, null, null, null, null, null, null));
	}

	@Test
	public void toolsMenuImportsASheetsMaterialIntoThePart() throws Exception {
		PartVO part = new PartVO();
		part.setPk(new PartPK("M100", "P/A"));
		part.setDescription("Shaft");
		EngServerActionManager.getInstance().addPart(part);
		File file = File.createTempFile("material", ".xls");
		WritableWorkbook book = Workbook.createWorkbook(file);
		WritableSheet sheet = book.createSheet("material", 0);
		// The sheet gives the part number and the units in lower case; the database check below
		// expects the part as M100 and the units as IN and MM.
		String[] row = { "m100", "P/A", "STEEL 1045", "BAR", "10", "mm", "25", "in", "300", "" };
		for (int i = 0; i < row.length; i++) {
			// Row 0 is a heading in every column and row 1 holds the data, which
			// getRowDataFromFile reads by its row index.
			sheet.addCell(new Label(i, 0, "heading"));
			sheet.addCell(new Label(i, 1, row[i]));
		}
		book.write();
		book.close();

		// The app shortcuts are loaded before any code is mapped to its class.
		AppUtil.loadAppShortcut();
		ImportMaterialFromFileUI fromFile = (ImportMaterialFromFileUI) make(Class.forName(AppUtil.getAppShortcutClass("IMPMAT")));
		ArrayList rows = new ArrayList();
		rows.add(fromFile.getRowDataFromFile(Workbook.getWorkbook(file).getSheet(0), 1));
		// importData on the file window puts the row into temporary storage, where the second
		// window finds one row; its own import then moves it, leaving none.
		fromFile.importData(rows);
		file.delete();
		ImportMaterialFromTemporaryUI fromTemporary = (ImportMaterialFromTemporaryUI) make(
				Class.forName(AppUtil.getAppShortcutClass("IMPMATT")));
		assertEquals(1, fromTemporary.getDataSizeFromServer());
		fromTemporary.importData();
		assertEquals(0, fromTemporary.getDataSizeFromServer());

		// The part's material row is read straight from the company database.
		Connection c = connection(COMPANY);
		ResultSet rs = c.createStatement().executeQuery(
				"select material, outerDiameter, outerDiameterUnit, lengthUnit from PartMaterial where pn = 'M100' and pa = 'P/A'");
		assertTrue(rs.next());
		assertEquals("STEEL 1045", rs.getString(1));
		assertEquals(0, new BigDecimal("25").compareTo(rs.getBigDecimal(2)));
		assertEquals("IN", rs.getString(3));
		assertEquals("MM", rs.getString(4));
		c.close();
		// IMPTOOLT must also name a class that loads.
		assertNotNull(Class.forName(AppUtil.getAppShortcutClass("IMPTOOLT")));
	}
}
