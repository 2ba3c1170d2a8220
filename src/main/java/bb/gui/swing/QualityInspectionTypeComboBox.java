/*
 * Offers three Constant.IRType codes in that order; the first is selected at start, as
 * DefaultComboBoxModel does with an array. Each code is rendered through QualityUtil.getIrType,
 * but getSelectedItem still returns the code, not its label.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.quality.QualityUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * How a part is inspected on receipt: the codes of Constant.IRType (all examined, spot check,
 * exempt), shown by their labels.
 */
public class QualityInspectionTypeComboBox extends JComboBox {

	public QualityInspectionTypeComboBox() {
		super(new String[] { Constant.IRType.AllExamines, Constant.IRType.Spotcheck,
				Constant.IRType.ExemptingFromInspection });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				// A null or empty value keeps the default text, so getIrType is only ever given a
				// non-empty code.
				if (value != null && value.toString().length() > 0) {
					setText(QualityUtil.getIrType(value.toString()));
				}
				return this;
			}
		});
	}
}
