/*
 * Supplies the picker with a manufacturer search. getColumns names the id and name columns,
 * getObjects and getObjectsCount run the paged search and the count on the server, and getResult
 * turns a picked row into its id. A pair of radio buttons chooses between searching by id and by
 * name. Both queries read the same buttons, so the count and the rows always use the same mode.
 * setupComponent places the buttons in the picker's input pane and reloads from the first page
 * whenever the mode changes.
 */
package bb.gui.swing;

import bb.common.ManufacturerAddressInfoVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

/**
 * Picker target for manufacturers, searched by id or by name; the result is the manufacturer's
 * id.
 */
public class MFRTarget implements PickerTarget {

	/**
	 * Holds the two radio buttons; setupComponent adds it to the picker.
	 */
	private JPanel searchBy = new JPanel(new BorderLayout());
	private JRadioButton rbByID = new JRadioButton(BB2Translator.getString("MFRTarget.ID"));
	private JRadioButton rbByName = new JRadioButton(BB2Translator.getString("MFRTarget.Name"));

	public MFRTarget() {
		ButtonGroup group = new ButtonGroup();
		group.add(rbByID);
		group.add(rbByName);
		rbByID.setSelected(true);
		searchBy.add(rbByID, BorderLayout.WEST);
		searchBy.add(rbByName, BorderLayout.EAST);
	}

	public ArrayList<ElementAttribute> getColumns() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(PickerUI.createColumn("bb2.id", BB2Translator.getString("MFRTarget.ID"), false));
		att.add(PickerUI.createColumn("bb2.name", BB2Translator.getString("MFRTarget.Name"), true));
		return att;
	}

	/**
	 * pageCount is the zero-based page; it becomes a row offset.
	 */
	public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
		// The offset is the page times its size: page 2 with 20 rows a page asks for offset 40,
		// that is rows 41 to 60.
		if (rbByID.isSelected()) {
			return AddressServerActionManager.getInstance().findManufacturerAddressesById(input,
					pageCount * pageSize, pageSize);
		}
		return AddressServerActionManager.getInstance().findManufacturerAddressesByName(input,
				pageCount * pageSize, pageSize);
	}

	public int getObjectsCount(String input) throws Exception {
		if (rbByID.isSelected()) {
			return AddressServerActionManager.getInstance().getManufacturerAddressesCountById(input);
		}
		return AddressServerActionManager.getInstance().getManufacturerAddressesCountByName(input);
	}

	public Object getResult(Object selectedObject) {
		if (selectedObject instanceof ManufacturerAddressInfoVO) {
			// Anything that is not a ManufacturerAddressInfoVO, including null, yields null.
			return ((ManufacturerAddressInfoVO) selectedObject).getId();
		}
		return null;
	}

	public String getWindowTitle() {
		return BB2Translator.getString("MFRTarget.PickManufacturer");
	}

	/**
	 * Puts the id/name choice beside the input field; a change starts again at the first page.
	 */
	public void setupComponent(final PickerUI ui) {
		ui.getMap().get(this).getInputPane().add(searchBy, BorderLayout.WEST);
		// One listener on rbByID is enough. Within the group every switch either selects or
		// deselects it, firing exactly one item event.
		rbByID.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// The page count is reset before reloading, so the new search starts on the first
				// page.
				ui.getMap().get(MFRTarget.this).resetPageCount();
				ui.getMap().get(MFRTarget.this).updateData();
			}
		});
	}
}
