/*
 * Shows the company's single point-of-sale settings record read-only and builds a one-step update
 * window for it. The detail view gets its record from the server through retrieveVO, which ignores
 * the key, and holds it via setVO. Edit passes that held object to createUpdateUI, which reads
 * from the server itself when the object is null. The step pane writes its fields straight into
 * that same object in beforeLeave, and the finish action submits it and then opens a fresh
 * PointOfSaleUI. So the shown record and the edited one are the same instance until submit.
 */
package pos.setting;

import bb.common.PointOfSaleVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateStepPane;
import bb.gui.swing.UpdateUIFactory;
import bb.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The point-of-sale settings of the company (one record): the default manufacturer and whether
 * returns are received through the point of sale. Edit opens the update window of the settings.
 */
public class PointOfSaleUI extends ClientUI implements DetailUI {

	/**
	 * Only the edit button gets a listener here; it is fetched as getUpdateButton.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");
	private JPanel mainPane = new JPanel(new TableLayout(10, 5));
	private JLabel lbDefaultMFG = new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.DefaultMFG"));
	private JTextField txtDefaultMFG = new DisplayTextField();
	private JLabel lbUsePOSReceive = new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.UsePOSReceive"));
	/**
	 * The combo box is disabled in init, so it only displays the value; changes go through the
	 * update window.
	 */
	private YesNoComboBox txtUsePOSReceive = new YesNoComboBox(false);
	/**
	 * Stays null until setVO; Edit then leaves the read to createUpdateUI.
	 */
	private PointOfSaleVO vo = null;

	public PointOfSaleUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		setTitle(CompanySettingsUtil.getString("PointOfSaleUI.Title"));
		txtUsePOSReceive.setEnabled(false);
		// 10 px on top and both sides, none at the bottom above the button pane.
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mainPane.add(lbDefaultMFG);
		mainPane.add(txtDefaultMFG);
		mainPane.add(lbUsePOSReceive);
		mainPane.add(txtUsePOSReceive);
		JPanel centerPane = new JPanel(new BorderLayout());
		// In the north slot the rows keep their preferred height instead of stretching with the
		// window.
		centerPane.add(mainPane, BorderLayout.NORTH);
		add(centerPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = createUpdateUI(PointOfSaleUI.this, vo);
				// Null means the read failed or there is no record; the user was already told, so
				// nothing opens.
				if (ui != null) {
					AbstractMainUI.getInstance().showTab(ui);
				}
			}
		});
	}

	/**
	 * A null vo leaves the fields as they are.
	 */
	public void setVO(PointOfSaleVO vo) {
		this.vo = vo;
		if (vo != null) {
			txtDefaultMFG.setText(vo.getDefaultMFG());
			txtUsePOSReceive.setValue(vo.isUsePOSReceive());
		}
	}

	public Object getLookUpPK(String text) {
		// There is one settings record, so the lookup text names no key.
		return null;
	}

	public Object retrieveVO(Object key) throws ServerActionException {
		// The key is ignored; there is always just the one record.
		return CompanySettingServerActionManager.getInstance().getPointOfSale();
	}

	/**
	 * The update window of the point-of-sale settings; with a null vo the settings are read from
	 * the server first (null, after telling the user, when there are none). Finishing saves them
	 * and shows them as stored.
	 */
	public static ClientUI createUpdateUI(Component parent, PointOfSaleVO vo) {
		PointOfSaleVO settings = vo;
		// A null vo is read from the server.
		if (settings == null) {
			try {
				settings = CompanySettingServerActionManager.getInstance().getPointOfSale();
			} catch (ServerActionException e) {
				ClientUtil.showException(parent, e);
				return null;
			}
			// A successful read with no record is reported apart from a server error.
			if (settings == null) {
				CommonUI.showMessage(parent, CompanySettingsUtil.getString("CompanySettingHomePage.NotExist"));
				return null;
			}
		}
		Vector<UpdateStep> steps = new Vector<UpdateStep>();
		// The single step edits the same settings object that the finish action submits.
		steps.add(new UWPointOfSalePane(settings));
		UpdateFinishAction finishAction = new AbstractFinishAction(settings, parent) {
			protected Object submitToServer() throws Exception {
				// Sends the object the action holds, which the step has already filled in, cast
				// back to PointOfSaleVO.
				return CompanySettingServerActionManager.getInstance().updatePointOfSale((PointOfSaleVO) this.vo);
			}

			protected ClientUI getDetailUI() throws Exception {
				// After saving, a fresh detail view is returned to show the stored settings.
				return new PointOfSaleUI();
			}
		};
		return UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("PointOfSaleUI.EditTitle"), steps, finishAction);
	}

	/**
	 * The update step of the settings; beforeLeave copies the fields into the vo given.
	 */
	static class UWPointOfSalePane extends UpdateStepPane {

		private JTextField txtDefaultMFG = new JTextField(20);
		private JCheckBox cbUsePOSReceive = new JCheckBox();
		/**
		 * Changed in place by beforeLeave; this is the same object the window submits.
		 */
		private PointOfSaleVO vo;

		UWPointOfSalePane(PointOfSaleVO vo) {
			this.vo = vo;
			setLayout(new TableLayout(10, 5));
			add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.DefaultMFG")));
			add(txtDefaultMFG);
			add(new JLabel(CompanySettingsUtil.getString("PointOfSaleUI.UsePOSReceive")));
			add(cbUsePOSReceive);
			// The fields start from the stored values, so an unchanged edit saves what was there.
			txtDefaultMFG.setText(vo.getDefaultMFG());
			cbUsePOSReceive.setSelected(vo.isUsePOSReceive());
		}

		public boolean beforeLeave() {
			ClientUtil.trimWindowTextFields(this);
			// The manufacturer is stored upper-cased, e.g. "acme" is saved as "ACME".
			vo.setDefaultMFG(txtDefaultMFG.getText().toUpperCase());
			vo.setUsePOSReceive(cbUsePOSReceive.isSelected());
			// Always true: nothing here stops the user from leaving the step.
			return true;
		}
	}
}
