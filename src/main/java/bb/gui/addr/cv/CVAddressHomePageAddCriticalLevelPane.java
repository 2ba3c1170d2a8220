/*
 * Home page entry whose add form is an anonymous AddActionPane with two text fields, the critical
 * level and its description. On add it trims the fields, requires a level, upper-cases it and
 * sends a new VendorCriticalLevelVO to the address server. No window follows the add.
 */
package bb.gui.addr.cv;

import bb.common.VendorCriticalLevelVO;
import bb.gui.ClientUtil;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a vendor critical level with its description (the levels are listed
 * by bb.gui.company.AllCriticalLevelSearchPane).
 */
public class CVAddressHomePageAddCriticalLevelPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {

			private JTextField txtCriticalLevel = new JTextField();

			private JTextField txtDescription = new JTextField();

			{
				setLayout(new BorderLayout());
				JPanel pane = new JPanel(new TableLayout(10, 5, true));
				pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil
						.getString("VendorCriticalLevelVO.CriticalLevel"))));
				pane.add(txtCriticalLevel);
				pane.add(new JLabel(CompanySettingsUtil.getString("VendorCriticalLevelVO.Description")));
				pane.add(txtDescription);
				add(pane, BorderLayout.CENTER);
			}

			@Override
			public boolean add() throws Exception {
				// Trimming comes first, so the required check and the stored values both see the
				// trimmed text; e.g. "  a1 " is saved as "A1".
				ClientUtil.trimWindowTextFields(this);
				if (ClientUtil.isNullString(CompanySettingsUtil.getString("VendorCriticalLevelVO.CriticalLevel"), txtCriticalLevel,
						this)) {
					// Returns false before any server call when the level is empty.
					return false;
				}
				VendorCriticalLevelVO level = new VendorCriticalLevelVO();
				// Stored upper-cased, so "a1" and "A1" become the same level; the description is
				// kept as typed.
				level.setCriticalLevel(txtCriticalLevel.getText().toUpperCase());
				level.setDescription(txtDescription.getText());
				// A failure from the server propagates out of add, which declares throws
				// Exception, so true is returned only after the call completes.
				AddressServerActionManager.getInstance().addVendorCriticalLevel(level);
				return true;
			}

			@Override
			public ClientUI getFollowingUI() throws Exception {
				// Null: nothing opens after a level has been added.
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return CompanySettingsUtil.getString("AllCriticalLevelSearchPane.AddCriticalLevel");
	}

	@Override
	protected boolean isPack() {
		return true;
	}
}
