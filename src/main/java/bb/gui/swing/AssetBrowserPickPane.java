/*
 * Pressing the button builds a picker over an anonymous PickerTarget that pages through assets
 * from the accounting server, shows it, and copies the chosen asset number into the field. The
 * target supplies the table columns, the paged query, the total count used for paging, the window
 * title, and the mapping from a selected AssetVO to its number. getValue and setValue expose the
 * field's text to code that handles the pane as a HomePageBrowsePane.
 */
package bb.gui.swing;

import bb.common.AssetVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.acc.AccountingUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * Field for an asset number with a button that picks one among the assets whose number starts
 * with the text typed in the picker.
 */
public class AssetBrowserPickPane extends JPanel implements HomePageBrowsePane {

	private JTextField txtAssetNumber = new JTextField();
	private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);

	public AssetBrowserPickPane() {
		super(new BorderLayout());
		setOpaque(false);
		add(txtAssetNumber, BorderLayout.CENTER);
		add(btnPick, BorderLayout.EAST);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), new PickerTarget() {
			public ArrayList<ElementAttribute> getColumns() {
				ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
				columns.add(HyperElementTable.createClientProperty("bb2.assetNumber",
						AccountingUtil.getString("AssetVO.AssetNumber")));
				columns.add(HyperElementTable.createClientProperty("bb2.modelName",
						AccountingUtil.getString("AssetVO.ModelName")));
				columns.add(HyperElementTable.createClientProperty("bb2.description",
						AccountingUtil.getString("AssetVO.Description"), false, true));
				return columns;
			}

			// pageCount is used as a zero-based page index turned into a row offset; for example,
			// page 2 with 20 rows per page asks for rows starting at 40.
			public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
				return AccountingServerActionManager.getInstance().findAssetsByAssetNumber(input, pageCount * pageSize,
						pageSize);
			}

			// Counts with the same input as getObjects, so the total matches the pages being
			// fetched.
			public int getObjectsCount(String input) throws Exception {
				return AccountingServerActionManager.getInstance().getAssetsCountByAssetNumber(input);
			}

			// The picker's result is the asset number, not the asset; any other selection maps to
			// null, which pick treats as nothing chosen.
			public Object getResult(Object selectedObject) {
				return selectedObject instanceof AssetVO ? ((AssetVO) selectedObject).getAssetNumber() : null;
			}

			public String getWindowTitle() {
				return AccountingUtil.getString("AssetBrowserPickPane.PickAsset");
			}

			// Nothing extra is set up on the picker window for assets.
			public void setupComponent(PickerUI ui) {
			}
		});
		ui.setVisible(true);
		Object result = ui.getSelectedObject();
		// A null result leaves the existing text in place.
		if (result != null) {
			txtAssetNumber.setText(result.toString());
		}
	}

	public String getText() {
		return txtAssetNumber.getText();
	}

	public void setText(String text) {
		txtAssetNumber.setText(text);
	}

	public Object getValue() {
		return txtAssetNumber.getText();
	}

	public void setValue(Object value) {
		txtAssetNumber.setText(value == null ? "" : value.toString());
	}

	public void requestFocus() {
		txtAssetNumber.requestFocus();
	}
}
