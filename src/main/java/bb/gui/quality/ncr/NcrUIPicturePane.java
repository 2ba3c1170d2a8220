/*
 * Shows the pictures of one non-conformance report in a two-column table and opens a dialog to add
 * or edit one. Adding needs the owning NcrUI to hold a report, whose number seeds an empty
 * NCRPictureVO. Editing passes the selected row's object on unchanged. Both paths end in
 * showEditUI, which hands this pane to NcrUIPictureEditUI so that the dialog can reach back to it.
 */
package bb.gui.quality.ncr;

import bb.common.NCRPictureVO;
import bb.gui.IconStore;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The pictures of a non-conformance report, with buttons adding a picture and editing the one
 * selected (NcrUIPictureEditUI, which fills the table again with what the server gives back).
 */
public class NcrUIPicturePane extends JPanel {

	/**
	 * Package-visible rather than private, so other classes of this package can reach the table
	 * directly.
	 */
	HyperElementTable table = new HyperElementTable();

	private NcrUI parent = null;

	private BB2UIButton btnAdd = new BB2UIButton(QualityUtil.getString("NcrUIPicturePane.AddPicture"), IconStore.ADD_ICON);

	private BB2UIButton btnEdit = new BB2UIButton(QualityUtil.getString("NcrUIPicturePane.EditPicture"), IconStore.UPDATE_ICON);

	public NcrUIPicturePane(NcrUI parent) {
		this.parent = parent;
		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty("bb2.ncrNumber", QualityUtil.getString("NcrUIPicturePane.NcrNumber"), false));
		att.add(HyperElementTable.createClientProperty("bb2.comments", QualityUtil.getString("NcrUIPicturePane.Comments"), false, true));
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();

		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(400, 120));
		add(scroll, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		buttonPane.add(btnAdd);
		buttonPane.add(btnEdit);
		add(buttonPane, BorderLayout.SOUTH);

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With no report loaded there is no number to file a picture under, so the click
				// does nothing.
				if (parent.vo == null) {
					return;
				}
				NCRPictureVO vo = new NCRPictureVO();
				vo.setNcrNumber(parent.vo.getNcrNumber());
				showEditUI(vo, false);
			}
		});
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// If nothing is selected, or the selected row's object is not an NCRPictureVO, the
				// click has no effect.
				Object selected = table.getSelectedObject();
				if (selected instanceof NCRPictureVO) {
					showEditUI((NCRPictureVO) selected, true);
				}
			}
		});
	}

	private void showEditUI(NCRPictureVO vo, boolean isEdit) {
		// The isEdit flag picks both the dialog's mode and its title key, so adding and editing
		// share one dialog class.
		AddUI.createAddDialog(new NcrUIPictureEditUI(vo, isEdit, this),
				QualityUtil.getString(isEdit ? "NcrUIPicturePane.EditPicture" : "NcrUIPicturePane.AddPicture"), true).setVisible();
	}
}
