/*
 * Builds a label and a field for each custom property, sorted by key ignoring case, and keeps each
 * field by key. beforeLeave gathers new values in a separate map and writes them into the
 * company's map only if every number parses, so a refused step changes nothing. On refusal it
 * shows a message, focuses the bad field and returns false.
 */
package bb.gui.swing;

import bb.common.CompanyVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The update step for the company's custom properties: one row per property, named by its key, a
 * check box for a yes/no value and a text field for a text or a number. beforeLeave checks the
 * numbers and puts the values back into the company's property map, each of the type it had.
 * Values of any other type are shown but not changed.
 */
public class UWCustomPropertiesPane extends UpdateStepPane {

	private CompanyVO vo;
	/**
	 * Keeps insertion order, so beforeLeave checks fields in the displayed, sorted order and
	 * reports the first bad number.
	 */
	private Map<Object, JComponent> fields = new LinkedHashMap<Object, JComponent>();

	public UWCustomPropertiesPane(CompanyVO vo) {
		this.vo = vo;
		setLayout(new TableLayout(10, 5));
		setBorder(ClientUtil.createTitleBorder(BB2Translator.getString("UWCustomPropertiesPane.CustomProperties")));
		Map properties = vo.getCustomProperties();
		// With no property map the pane stays empty and beforeLeave accepts.
		if (properties == null) {
			return;
		}
		List<Object> keys = new ArrayList<Object>(properties.keySet());
		Collections.sort(keys, new Comparator<Object>() {
			public int compare(Object a, Object b) {
				return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
			}
		});
		for (Object key : keys) {
			Object value = properties.get(key);
			JComponent field;
			if (value instanceof Boolean) {
				JCheckBox box = new JCheckBox();
				box.setSelected(((Boolean) value).booleanValue());
				field = box;
			} else {
				JTextField text = new JTextField(ClientUtil.getStringFromObject(value));
				// Only null, text and the four number types are editable; other values are shown
				// read-only and never written back.
				text.setEditable(value == null || value instanceof String || isNumber(value));
				field = text;
			}
			add(new JLabel(String.valueOf(key)));
			add(field);
			fields.put(key, field);
		}
	}

	/**
	 * Float, Short and other Number types are not counted here, so they show read-only.
	 */
	private static boolean isNumber(Object value) {
		return value instanceof BigDecimal || value instanceof Integer || value instanceof Long
				|| value instanceof Double;
	}

	public boolean beforeLeave() {
		Map properties = vo.getCustomProperties();
		if (properties == null) {
			return true;
		}
		Map<Object, Object> values = new LinkedHashMap<Object, Object>();
		for (Map.Entry<Object, JComponent> entry : fields.entrySet()) {
			Object old = properties.get(entry.getKey());
			JComponent field = entry.getValue();
			if (field instanceof JCheckBox) {
				values.put(entry.getKey(), Boolean.valueOf(((JCheckBox) field).isSelected()));
				continue;
			}
			JTextField text = (JTextField) field;
			if (!text.isEditable()) {
				continue;
			}
			String s = text.getText().trim();
			// A property that was null or text keeps the trimmed text even if it looks like a
			// number; an empty field stores an empty string.
			if (!isNumber(old)) {
				values.put(entry.getKey(), s);
				continue;
			}
			try {
				BigDecimal number = ClientUtil.getStringBigDeciaml(s);
				if (old instanceof Integer) {
					// The exact conversions throw ArithmeticException for fractions or
					// out-of-range values, such as "2.5" for an Integer property, and the step is
					// refused.
					values.put(entry.getKey(), Integer.valueOf(number.intValueExact()));
				} else if (old instanceof Long) {
					values.put(entry.getKey(), Long.valueOf(number.longValueExact()));
				} else if (old instanceof Double) {
					values.put(entry.getKey(), Double.valueOf(number.doubleValue()));
				} else {
					values.put(entry.getKey(), number);
				}
			} catch (ArithmeticException e) {
				return refuse(entry.getKey(), text);
			} catch (NumberFormatException e) {
				return refuse(entry.getKey(), text);
			}
		}
		properties.putAll(values);
		return true;
	}

	private boolean refuse(Object key, JTextField text) {
		CommonUI.showMessage(this, BB2Translator.getString("General",
				"UWCustomPropertiesPane.NotANumber", String.valueOf(key)));
		text.requestFocus();
		return false;
	}
}
