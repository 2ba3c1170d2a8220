/*
 * Edits the two check print shifts of the settings: show fills two number fields and take checks
 * both against the byte range before storing either.
 */
package bb.gui.company.acc.setup;

import bb.common.AccountingSettingsVO;
import bb.gui.CommonUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.NumberTextField;

import javax.swing.JLabel;

/**
 * Setup page of where checks are printed on the check form: the shift across and down, in points
 * (from -128 to 127).
 */
public class PageCheckPrintPane extends SettingsStepPane {

	private NumberTextField txtAdjustX = new NumberTextField(10);

	private NumberTextField txtAdjustY = new NumberTextField(10);

	public PageCheckPrintPane(SetupUI ui) {
		super(ui, "PageCheckPrintPane.CheckPrint", "PageCheckPrintPane.Description");
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageCheckPrintPane.AdjustX")));
		contentPane.add(txtAdjustX);
		contentPane.add(new JLabel(CompanySettingsUtil.getString("PageCheckPrintPane.AdjustY")));
		contentPane.add(txtAdjustY);
		initData();
	}

	protected void show(AccountingSettingsVO vo) {
		txtAdjustX.setText(vo.getCheckPrintAdjustX());
		txtAdjustY.setText(vo.getCheckPrintAdjustY());
	}

	protected boolean take(AccountingSettingsVO vo) {
		// intValue drops any fraction, so 2.7 becomes 2.
		int x = txtAdjustX.getTextNumberZero().intValue();
		int y = txtAdjustY.getTextNumberZero().intValue();
		// Both values are checked before either is stored, so x = 10 with y = 200 is refused with
		// a message and leaves both shifts unchanged; -128 and 127 still pass.
		if (x < Byte.MIN_VALUE || x > Byte.MAX_VALUE || y < Byte.MIN_VALUE || y > Byte.MAX_VALUE) {
			CommonUI.showMessage(this, CompanySettingsUtil.getString("PageCheckPrintPane.OutOfRange"));
			return false;
		}
		// The casts keep the value because it is already within -128 to 127, e.g. -5 stays -5.
		vo.setCheckPrintAdjustX((byte) x);
		vo.setCheckPrintAdjustY((byte) y);
		return true;
	}

	/**
	 * Any shift in range is valid.
	 */
	protected void check() {
	}
}
