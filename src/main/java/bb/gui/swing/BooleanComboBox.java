/*
 * Offers a yes/no choice whose items stay Boolean objects, so callers read the selection as a
 * Boolean. Only the renderer turns them into translated Yes/No text.
 */
package bb.gui.swing;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A yes/no choice whose items are Boolean.TRUE and Boolean.FALSE (and an empty choice, null,
 * when asked for), shown as Yes and No in the user's language.
 */
public class BooleanComboBox extends JComboBox {

	public BooleanComboBox(Boolean value, boolean withEmpty) {
		if (withEmpty) {
			// The null item comes first, so the empty choice heads the list; passing null as value
			// leaves the selection empty.
			addItem(null);
		}
		addItem(Boolean.TRUE);
		addItem(Boolean.FALSE);
		setSelectedItem(value);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object item, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, item, index, isSelected, cellHasFocus);
				// The only item that is not a Boolean is the null entry. It shows a single space
				// rather than nothing, so that row keeps the height of a line of text.
				setText(item instanceof Boolean ? YesNoComboBox.getI18nString(((Boolean) item).booleanValue()) : " ");
				return this;
			}
		});
	}

	public Boolean getSelectedItem() {
		// The cast holds because the constructor adds only Boolean items and null.
		return (Boolean) super.getSelectedItem();
	}

	public void setSelectedItem(Boolean value) {
		super.setSelectedItem(value);
	}
}
