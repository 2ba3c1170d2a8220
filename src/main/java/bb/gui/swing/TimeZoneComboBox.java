/*
 * Fills the box with one TimeZone per available id, sorted by raw offset and then by id, and shows
 * each as its offset string and id. It then selects the default zone. setSelectedItem matches by
 * id, so a TimeZone that is not one of the listed objects still selects the matching entry.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of time zone: every zone Java knows, ordered by offset from GMT, each shown with its
 * offset and name; the items are TimeZone objects.
 */
public class TimeZoneComboBox extends JComboBox {

	public TimeZoneComboBox() {
		List<TimeZone> zones = new ArrayList<TimeZone>();
		for (String id : TimeZone.getAvailableIDs()) {
			zones.add(TimeZone.getTimeZone(id));
		}
		Collections.sort(zones, new Comparator<TimeZone>() {
			public int compare(TimeZone a, TimeZone b) {
				// The raw offset leaves out daylight saving, so the order is the same all year.
				if (a.getRawOffset() != b.getRawOffset()) {
					return a.getRawOffset() < b.getRawOffset() ? -1 : 1;
				}
				return a.getID().compareTo(b.getID());
			}
		});
		for (TimeZone zone : zones) {
			addItem(zone);
		}
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value instanceof TimeZone) {
					TimeZone zone = (TimeZone) value;
					setText(ClientUtil.getTimeZoneString(zone, false) + " (" + zone.getID() + ")");
				}
				return this;
			}
		});
		// Goes through the override below, which matches by id rather than by object.
		setSelectedItem(TimeZone.getDefault());
	}

	/**
	 * Chooses the listed zone of the same id as the one given.
	 */
	public void setSelectedItem(Object item) {
		if (item instanceof TimeZone) {
			String id = ((TimeZone) item).getID();
			for (int i = 0; i < getItemCount(); i++) {
				if (((TimeZone) getItemAt(i)).getID().equals(id)) {
					super.setSelectedItem(getItemAt(i));
					return;
				}
			}
		}
		// Values that are not TimeZone, and ids not in the list, go to JComboBox unchanged.
		super.setSelectedItem(item);
	}
}
