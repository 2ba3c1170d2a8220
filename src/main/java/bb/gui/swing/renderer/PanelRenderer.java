/*
 * Renders a cell as a panel that stacks the components a subclass gives for it, styled like a
 * table cell. Each call empties the panel, sets the selection or plain colours and a border, and
 * then adds the new components, so one panel can paint every cell in turn. The two create methods
 * give subclasses buttons that look like links, and installActionListener is the hook through
 * which a subclass can attach behaviour to them.
 */
package bb.gui.swing.renderer;

import bb.gui.IconStore;
import bb.gui.swing.VerticalLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that draws the cell as a panel of components, one under the other (buttons
 * for the documents a cell refers to, say); subclasses give the components of each cell.
 */
public abstract class PanelRenderer extends JPanel implements TableCellRenderer {

	public PanelRenderer() {
		super(new VerticalLayout(0));
		// The panel is opaque so the background set for each cell is actually painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The previous cell's components must be removed first, or each painted cell would pile
		// onto the last one.
		removeAll();
		if (isSelected) {
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		} else {
			setBackground(table.getBackground());
			setForeground(table.getForeground());
		}
		// Without focus, an empty one-pixel border takes the place of the focus border, so the
		// content sits inside an inset either way.
		setBorder(hasFocus ? javax.swing.UIManager.getBorder("Table.focusCellHighlightBorder")
				: BorderFactory.createEmptyBorder(1, 1, 1, 1));
		Collection<JComponent> components = getComponents(table, value, row, column);
		// A null collection gives an empty panel in the cell's colours.
		if (components != null) {
			for (JComponent c : components) {
				// Buttons are made transparent so the row's background shows through them.
				if (c instanceof JButton) {
					((JButton) c).setOpaque(false);
				}
				add(c);
			}
		}
		return this;
	}

	/**
	 * The components showing the cell's value.
	 */
	protected abstract Collection<JComponent> getComponents(JTable table, Object value, int row, int column);

	/**
	 * A link-like button with the document icon.
	 */
	protected JButton createButton(JTable table, String text, int row, int column) {
		JButton button = createButtonWithoutIcon(table, text, row, column);
		button.setIcon(IconStore.OPEN_ICON);
		return button;
	}

	/**
	 * A link-like button (blue text, no border).
	 */
	protected JButton createButtonWithoutIcon(JTable table, String text, int row, int column) {
		JButton button = new JButton(text);
		// Small side margins with no border, fill or focus make the button look like link text
		// rather than a push button.
		button.setMargin(new Insets(0, 2, 0, 2));
		button.setBorderPainted(false);
		button.setContentAreaFilled(false);
		button.setFocusable(false);
		button.setForeground(Color.blue);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The hook is called last, so an override gets the fully styled button.
		installActionListener(table, button, row, column);
		return button;
	}

	/**
	 * Gives a button its work; nothing here (a renderer's button is only drawn, the column's
	 * editor does the work).
	 */
	protected void installActionListener(JTable table, JButton button, int row, int column) {
	}
}
