/*
 * Lays out parallel arrays of label strings and input components in label-value rows, followed by
 * the help and search buttons. The base class later reads them back by index through getLabel,
 * getInputComponent and getInputComponentCount when it builds a result UI's search pane.
 */
package bb.gui.swing.homepage;

import bb.gui.swing.HomePageBrowsePane;
import bb.gui.swing.JDatePicker;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class HomePageMultiRowSearchPane extends HomePageBaseSearchPane {

	protected JComponent[] components = null;

	protected JLabel[] labels = null;

	protected String[] labelStrings = null;

	public HomePageMultiRowSearchPane(String[] labelStrings, JComponent[] components, String buttonText) {
		super(buttonText);
		initComponent(labelStrings, components);
	}

	public HomePageMultiRowSearchPane(String buttonText) {
		super(buttonText);
	}

	public void initComponent(String[] labelStrings, JComponent[] components) {
		// Clears all children first, so it can be called after the button-text-only constructor or
		// called again.
		removeAll();
		/* Label与Value纬度的弹性布局 */
		setLayout(createLabelValueLayout());
		this.components = components;
		this.labelStrings = labelStrings;
		labels = new JLabel[labelStrings.length];
		for (int i = 0; i < labelStrings.length; i++) {
			// A null label string skips its component and leaves labels[i] null, and the base
			// class then skips that index. components must be at least as long as labelStrings.
			if (labelStrings[i] != null) {
				labels[i] = new JLabel(labelStrings[i]);
				add(labels[i], null);
				if (components[i] instanceof JTextField) {
					((JTextField) components[i]).setColumns(10);
				}
				add(components[i], null);
			}
		}
		add(helpButton, null);
		add(getSearchButton(), null);

	}

	public JComponent getInputComponent(int index) {
		return components[index];
	}

	/**
	 * Date pickers ignore values that are neither null nor a Date; text components show "" for
	 * null.
	 */
	public void setValueAt(int index, Object value) {
		JComponent component = getInputComponent(index);
		if (component instanceof HomePageBrowsePane) {
			HomePageBrowsePane oldComponent = (HomePageBrowsePane) component;
			oldComponent.setValue(value);
		} else if (component instanceof JDatePicker) {
			if (value == null || value instanceof Date) {
				((JDatePicker) component).setSelectedDate((Date) value);
			}
		} else if (component instanceof JComboBox) {
			((JComboBox) component).setSelectedItem(value);
		} else if (component instanceof JTextComponent) {
			((JTextComponent) component).setText(value == null ? "" : value.toString());
		}
	}

	public JLabel getLabel(int index) {
		return labels[index];
	}

	public int getInputComponentCount() {
		// The count comes from components, while the base class reads labels at the same indexes,
		// so both arrays need equal length.
		return components.length;
	}
}
