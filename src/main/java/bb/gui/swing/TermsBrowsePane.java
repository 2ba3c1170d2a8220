/*
 * A text field with pick, browse and add buttons for term values. Pick opens a PickerUI over
 * TermsTarget and writes the chosen TermVO's term value through setText. setText enables the
 * browse button only when that text is non-empty. Browse passes the current text to
 * TermActionmanager.showDetailUI, and add opens a dialog wrapping an AddTermPane. The two flags
 * fixed at construction are reported to the base pane through needAdd and needBrowser.
 */
package bb.gui.swing;

import bb.common.TermVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.company.AddTermPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.TermActionmanager;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.TermsTarget;

import javax.swing.JTextField;

public class TermsBrowsePane extends BrowserPane {

	private boolean isNeedAddButton = true;// 新增
	private boolean isNeedBrowser = true;// 修改

	/**
	 * Leaves both flags at their default of true, so add and browse are both reported as needed.
	 */
	public TermsBrowsePane() {
		btnButton.setIcon(IconStore.PICK_PN_ICON);
		btnButton.setEnabled(true);
	}

	/**
	 * @param isNeedAddButton
	 *            新增按钮黑色可用图标
	 * @param isNeedBrowser
	 *            展开按钮 在另一个页面修改刷新
	 */
	public TermsBrowsePane(boolean isNeedAddButton, boolean isNeedBrowser) {
		this.isNeedAddButton = isNeedAddButton;
		this.isNeedBrowser = isNeedBrowser;
		btnButton.setIcon(IconStore.PICK_PN_ICON);
		btnButton.setEnabled(true);
	}

	@Override
	protected void pick(JTextField txtField) {
		PickerUI ui = new PickerUI(ClientUtil
				.getWindowForComponent(TermsBrowsePane.this), new TermsTarget());
		ui.setVisible(true);
		// The selection is read after the picker has been shown. A null selection leaves the
		// current text and the button states unchanged.
		TermVO vo = (TermVO) ui.getSelectedObject();
		if (vo != null) {
			setText(vo.getTermValue());
		}
	}

	@Override
	public void setText(String textFieldtext) {
		super.setText(textFieldtext);
		btnButton.setEnabled(true);
		// Both null and "" disable browsing. Any other string, even one made only of spaces,
		// enables it.
		if (textFieldtext != null && !textFieldtext.isEmpty()) {
			btnBrowser.setEnabled(true);
		} else {
			btnBrowser.setEnabled(false);
		}

	}

	@Override
	protected void browser(JTextField txtField) {
		String termValue = txtField.getText();
		TermActionmanager.showDetailUI(this, termValue);
	}

	@Override
	protected void add() {

		ClientUI ui = AddUI.createAddDialog(new AddTermPane(),
				CompanySettingsUtil
						.getString("TaxPurTablePanel.2AddTerm"));
		ui.setVisible();
	}

	@Override
	protected boolean needAdd() {
		return isNeedAddButton;// 按钮新增可见性
	}

	@Override
	protected boolean needBrowser() {
		return isNeedBrowser;// 新增控制下钻按钮可用性
	}
}
