/*
 * Shows a work center's vendors as table rows whose columns read client properties of each row
 * element. Two optional columns let the user pick one vendor and enter a price. When the pick
 * column exists, a listener on the data box keeps at most one row ticked by clearing every other
 * row whenever one is set true. getSingleSelectedObject then scans the rows for that tick. The
 * constructor's flags decide both which columns exist and whether the table can be edited at all.
 */
package bb.gui.man.workcenter;

import bb.gui.base.BB2BigDecimalEditor;
import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.BooleanEditor;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

/**
 * The vendors of a work center (WorkCenterVendorVO): vendor, name and whether it is the default
 * one. A table for choosing a vendor puts a single-choice column first (getSingleSelectedObject
 * gives the vendor chosen) and may take a price per vendor.
 */
public class WorkCenterVendorTable extends HyperElementTable {

	/** The key of the client property marking the one vendor chosen (a Boolean). */
	public static final String SINGLE_SELECT = "HyperElementTable.SingleSelect";

	/**
	 * True while the listener clears the other rows, so the property changes it makes itself are
	 * ignored instead of re-entering the loop.
	 */
	private boolean choosing = false;

	public WorkCenterVendorTable(boolean editable) {
		this(editable, false, false);
	}

	/**
	 * @param editable    whether the default vendor column may be edited
	 * @param singleSelect whether a column chooses one vendor
	 * @param withPrice   whether a column takes the price of the vendors
	 */
	public WorkCenterVendorTable(boolean editable, boolean singleSelect, boolean withPrice) {
		// The vendor id, name and default columns read keys under this prefix; the choice and
		// price columns use their own keys without it.
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		if (singleSelect) {
			att.add(createClientProperty(SINGLE_SELECT, ManufacturingUtil.getString("WorkCenterVendorTable.Select"), true, Boolean.class,
					new BooleanRenderer(), BooleanEditor.class.getName()));
		}
		att.add(createClientProperty(prefix + "pk.vendorId", ManufacturingUtil.getString("WorkCenterVendorTable.VendorID"), false,
				new CenteredRenderer()));
		att.add(createClientProperty(prefix + "vendorName", ManufacturingUtil.getString("WorkCenterVendorTable.VendorName"), false, true));
		att.add(createClientProperty(prefix + "defaultVendor", ManufacturingUtil.getString("WorkCenterVendorTable.DefaultVendor"), editable,
				new CenteredRenderer()));
		if (withPrice) {
			att.add(createClientProperty("price", ManufacturingUtil.getString("WorkCenterVendorTable.Price"), true, BigDecimal.class,
					new NumberRenderer(), BB2BigDecimalEditor.class.getName()));
		}
		registerElementClassAttributes(BB2Node.class, att);
		// The table is editable as soon as any column may be edited: the default column, the
		// choice column or the price column.
		setEditable(editable || singleSelect || withPrice);
		initExtendColumn();
		if (singleSelect) {
			getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					// Only a change of the choice property to true acts, so unticking a row, other
					// properties and this loop's own changes are ignored.
					if (choosing || !SINGLE_SELECT.equals(TWaverUtil.getPropertyName(evt)) || !Boolean.TRUE.equals(evt.getNewValue())) {
						return;
					}
					choosing = true;
					try {
						for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
							Element element = (Element) it.next();
							if (element != evt.getSource()) {
								element.putClientProperty(SINGLE_SELECT, Boolean.FALSE);
							}
						}
					} finally {
						choosing = false;
					}
					repaint();
				}
			});
		}
	}

	/**
	 * The vendor of the row chosen in the single-choice column, or null.
	 */
	public Object getSingleSelectedObject() {
		// Returns the user object of the first ticked row. Without the choice column no row is
		// ever ticked, so the result is null.
		for (Iterator it = getDataBox().getAllElements().iterator(); it.hasNext();) {
			Element element = (Element) it.next();
			if (Boolean.TRUE.equals(element.getClientProperty(SINGLE_SELECT))) {
				return element.getUserObject();
			}
		}
		return null;
	}
}
