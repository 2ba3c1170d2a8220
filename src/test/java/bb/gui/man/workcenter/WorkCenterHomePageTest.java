package bb.gui.man.workcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.BillPK;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolVO;
import bb.common.WorkInstructionVO;
import bb.gui.base.AddUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.toolroom.ToolListUI;
import bb.gui.man.toolroom.ToolUI;
import bb.gui.man.toollist.ToolListAddPane;
import bb.gui.man.wi.UpdateWorkInstructionUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.login.ClientTestServer;

/**
 * The work center home page against a started server and a fresh company (bbworkcentertest), run
 * as the user runs it (headless, nothing shown): a work center added there is one work order time
 * can be booked on; a tool added there is found by its number and its window offers to add its
 * tool list; a part's work instruction added there opens for update.
 */
public class WorkCenterHomePageTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbworkcentertest";

	/**
	 * Built once on the event thread and shared by all tests of the class.
	 */
	private static WorkCenterHomePage page;

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				page = new WorkCenterHomePage();
			}
		});
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	/** The n-th search pane (headings left out) of the page's group. */
	private static HomePageBaseSearchPane pane(int group, int n) {
		List<HomePageBaseSearchPane> panes = new ArrayList<HomePageBaseSearchPane>();
		for (Component c : page.getTabPane(0).getGroupPane(group).getComponents()) {
			if (c instanceof HomePageBaseSearchPane)
				panes.add((HomePageBaseSearchPane) c);
		}
		return panes.get(n);
	}

	/**
	 * Depth-first, first button whose text matches exactly; returns null when none does.
	 */
	private static AbstractButton button(Container container, String text) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			if (c instanceof Container) {
				AbstractButton found = button((Container) c, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The text fields of the form, in the order they are laid out. */
	private static List<JTextField> fields(Container container, List<JTextField> found) {
		for (Component c : container.getComponents()) {
			if (c instanceof JTextField)
				found.add((JTextField) c);
			else if (c instanceof Container)
				fields((Container) c, found);
		}
		return found;
	}

	/**
	 * Reads only fields declared on the object's own runtime class, not inherited ones; any other
	 * name throws NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void aWorkCenterAddedHereTakesWorkOrderTime() throws Exception {
		HomePageSingleTextFieldSearchPane add = (HomePageSingleTextFieldSearchPane) pane(0, 0);
		// Entered in lower case; the checks below find it as WC01, so the id is stored
		// upper-cased.
		add.getTextField().setText("wc01");
		UpdatePane update = (UpdatePane) add.initSearchResultUI();
		WorkCenterEditUI step = (WorkCenterEditUI) update.getUpdateSteps()[0];
		step.generalPane.txtDescription.setText("Assembly bench");
		step.generalPane.txtHoursPerDayWorker.setText("8");
		step.generalPane.txtPerWeek.setText("5");
		step.generalPane.txtMachinePay.setText("12.5");
		step.generalPane.txtWorkerPay.setText("20");
		// The Finish button is found by its translated label, so the lookup follows the current
		// locale.
		button(update, BB2Translator.getString("WizardPane.Finish")).doClick();
		// WO Add Time books hours on a work center only when this says it exists
		assertTrue(ManServerActionManager.getInstance().isWorkCenterExist("WC01"));
		assertEquals("Assembly bench", ManServerActionManager.getInstance().getWorkCenterById("WC01").getDescription());
		// an hour booked on it costs the machine's and the worker's pay of an hour
		assertEquals(0, new BigDecimal("32.5").compareTo(ManServerActionManager.getInstance().getWorkCenterById("WC01")
				.getRatePerHour()));
	}

	@Test
	public void aToolAddedHereIsFoundByItsNumberAndOffersItsToolList() throws Exception {
		AddUI add = (AddUI) pane(1, 0).initSearchResultUI();
		List<JTextField> form = fields(add, new ArrayList<JTextField>());
		// Entered as t100 and read back below as T100.
		form.get(0).setText("t100");
		form.get(1).setText("Torque wrench");
		// The panel holding the first field is the one whose private fields are set by reflection.
		Container toolPane = form.get(0).getParent();
		((JTextField) field(toolPane, "txtModel")).setText("TW-9");
		((JTextField) field(toolPane, "txtCommodityCode")).setText("HAND");
		((JComboBox) field(toolPane, "txtMakeBuy")).setSelectedItem("BUY");
		add.getAddButton().doClick();
		ToolVO added = ManServerActionManager.getInstance().getToolByPk(new PartPK("T100", "P/A"));
		assertEquals("TW-9 HAND BUY", added.getModelNumber() + " " + added.getCommodityCode() + " " + added.getMakeBuy());
		// Search Tool lists the tools whose number starts with the text
		Collection found = new ToolListUI(true) {
			public Collection queryFromServer(int firstIndex, int length) {
				return null;
			}

			public int getTotalCount() {
				return 0;
			}
		}.getDataOnQuickSearch("T1", 0, 30);
		assertEquals(1, found.size());
		assertEquals("Torque wrench", ((ToolBasicInfo) found.iterator().next()).getDescription());
		// the tool's window: its tool list field, empty, offers to add one
		ToolUI tool = ToolActionManager.createToolUI(null, new PartPK("T100", "P/A"));
		// The tool list field sits in the window's private generalPane.
		BrowserPane toolList = (BrowserPane) field(field(tool, "generalPane"), "txtBom");
		assertTrue(toolList.getButton().isEnabled());
		// which adds it (as the button's add window does)
		ToolListAddPane list = new ToolListAddPane();
		list.setToolListNumber("T100");
		assertTrue(list.add());
		assertTrue(ManServerActionManager.getInstance().isToolListExistent(new BillPK("T100", "P/A")));
	}

	@Test
	public void aWorkInstructionAddedHereOpensForUpdate() throws Exception {
		PartVO part = new PartVO();
		part.setPk(new PartPK("P100", "P/A"));
		part.setDescription("Part P100");
		EngServerActionManager.getInstance().addPart(part);
		HomePageMultiRowSearchPane add = (HomePageMultiRowSearchPane) pane(2, 0);
		// Entered as p100; the stored key is P100.
		add.setValueAt(0, "p100");
		UpdateWorkInstructionUI ui = (UpdateWorkInstructionUI) add.initSearchResultUI();
		WorkInstructionVO vo = ManServerActionManager.getInstance().getWorkInstructionByPk(ui.getVO().getPk());
		assertEquals("P100", vo.getPk().getPartNumber());
		assertEquals("NOT APPROVED", vo.getStatus());
		// The part's only work instruction is also its default one.
		assertEquals("Y", vo.getDefaultWi());
		// OK stores the status shown
		assertEquals("NOT APPROVED", ((JComboBox) field(ui, "txtStatus")).getSelectedItem());
	}
}
