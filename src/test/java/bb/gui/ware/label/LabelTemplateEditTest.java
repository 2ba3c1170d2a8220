/*
 * Stores two templates through the warehouse server manager. On the event thread it builds the
 * Label Templates list, calls getEditUI reflectively with the second template, renames that
 * template in the window and presses the add button. Afterwards it reads the template back by id
 * and checks the new name and the item count.
 */
package bb.gui.ware.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.LabelTemplateItemVO;
import bb.common.LabelTemplateVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.login.ClientTestServer;

/**
 * Labels > Label Templates, Edit on the second of two templates: the list's Edit asks its action
 * manager for the update window of the row (getEditUI), which shows the template and stores it
 * changed, with its items. Runs headless.
 */
public class LabelTemplateEditTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * Each template is a Part label, 40 by 20, with two Label items L0 and L1 at font size 8; that
	 * item count of 2 is checked at the end.
	 */
	private static LabelTemplateVO template(String name) {
		LabelTemplateVO vo = new LabelTemplateVO();
		vo.setName(name);
		vo.setLabelType("Part");
		vo.setWidth(40);
		vo.setHeight(20);
		List<LabelTemplateItemVO> items = new ArrayList<LabelTemplateItemVO>();
		for (int i = 0; i < 2; i++) {
			LabelTemplateItemVO item = new LabelTemplateItemVO();
			item.setItemType("Label");
			item.setName("L" + i);
			item.setFontSize(8);
			items.add(item);
		}
		vo.setItems(items);
		return vo;
	}

	/**
	 * Searches the component tree depth first and returns the first JTextField whose text equals
	 * the given text, checking each child before its children; returns null if none matches.
	 */
	private static JTextField field(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField && text.equals(((JTextField) child).getText())) {
				return (JTextField) child;
			}
			JTextField found = child instanceof Container ? field((Container) child, text) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void editOpensTheTemplateAndStoresItChanged() throws Exception {
		ClientTestServer.login();
		final WarehouseServerActionManager manager = WarehouseServerActionManager.getInstance();
		manager.addLabelTemplate(template("EDIT-A"));
		// The returned template is kept because its id is needed to read it back after the edit.
		final LabelTemplateVO second = manager.addLabelTemplate(template("EDIT-B"));
		SwingUtilities.invokeAndWait(() -> {
			try {
				AbstractListUI list = (AbstractListUI) new LabelTemplateSearchPane().getSearchResultUI();
				// getEditUI is declared on AbstractActionManager, so it is looked up there and
				// made accessible before it is called on the list's action manager.
				Method edit = AbstractActionManager.class.getDeclaredMethod("getEditUI", Object.class);
				edit.setAccessible(true);
				AddUI ui = (AddUI) edit.invoke(list.getActionManager(), second);
				assertTrue(ui.getTitle().endsWith("EDIT-B"));
				// The name field is found by the value it shows. If no field shows "EDIT-B", this
				// line throws a NullPointerException, and the catch below turns it into a test
				// failure.
				field(ui, "EDIT-B").setText("EDIT-B2");
				ui.getAddButton().doClick();
			} catch (Exception e) {
				// Runnable cannot throw checked exceptions, so reflection and UI exceptions are
				// wrapped here.
				throw new RuntimeException(e);
			}
		});
		// The stored template is read only after the event thread task has finished.
		LabelTemplateVO stored = manager.getLabelTemplate(second.getId());
		assertEquals("EDIT-B2", stored.getName());
		assertEquals(2, stored.getItems().size());
	}
}
