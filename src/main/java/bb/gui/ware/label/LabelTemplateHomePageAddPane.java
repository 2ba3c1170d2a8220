/*
 * Adds or edits a label template from a home page entry, the add entry always starting a new one.
 * LabelTemplatePane holds the general fields and an item table whose columns match the TYPE to
 * LABEL_VISIBLE indices. add checks the name, width and height, then copies every field and every
 * table row into a LabelTemplateVO. It sends a new template to addLabelTemplate and a changed one
 * to updateLabelTemplate.
 */
package bb.gui.ware.label;

import bb.common.LabelTemplateItemVO;
import bb.common.LabelTemplateVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Home page entry that adds a label template: its name, the kind of label it is for (the active
 * template of a kind is the one the label printer uses), its size and orientation, and the items
 * printed on it.
 */
public class LabelTemplateHomePageAddPane extends HomePageAddPane {

	public AddActionPane getAddActionPane() {
		// A null VO makes the form start empty and makes add create a new template.
		return new LabelTemplatePane(null);
	}

	public String getAddUiTitle() {
		return WareHouseUtil.getString("LabelTemplateHomePageAddPane.AddLabelTemplate");
	}

	/**
	 * The form of a label template, for a new one (null) or one to change. Items are edited in a
	 * table: the type (a fixed text, a property of the record, or a barcode of one), the text or
	 * property name, the position and size in dots, the font size and, for barcodes, whether the
	 * value is printed under the bars.
	 */
	static class LabelTemplatePane extends AddActionPane {
		/**
		 * The chosen label type string is stored on the template as it appears here.
		 */
		static final String[] LABEL_TYPES = { "Part", "Location" };
		static final String[] ITEM_TYPES = { "Label", "Property", "Barcode", "QRBarcode" };
		/**
		 * These indices must match the order of the model's column names below.
		 */
		private static final int TYPE = 0, NAME = 1, X = 2, Y = 3, WIDTH = 4, HEIGHT = 5, FONT_SIZE = 6, LABEL_VISIBLE = 7;

		private LabelTemplateVO vo;
		private JTextField txtName = new JTextField();
		private JComboBox cbLabelType = new JComboBox(LABEL_TYPES);
		private JTextField txtWidth = new JTextField();
		private JTextField txtHeight = new JTextField();
		private JComboBox cbOrientation = new JComboBox(new String[] {
				WareHouseUtil.getString("LabelTemplateGeneralPane.PortraitOrientation"),
				WareHouseUtil.getString("LabelTemplateGeneralPane.LandscapeOrientation") });
		private DefaultTableModel model = new DefaultTableModel(new Object[] {
				WareHouseUtil.getString("LabelTemplateItemTable.ItemType"),
				WareHouseUtil.getString("LabelTemplateItemTable.Name"),
				WareHouseUtil.getString("LabelTemplateItemTable.X"),
				WareHouseUtil.getString("LabelTemplateItemTable.Y"),
				WareHouseUtil.getString("LabelTemplateItemTable.Width"),
				WareHouseUtil.getString("LabelTemplateItemTable.Height"),
				WareHouseUtil.getString("LabelTemplateItemTable.FontSize"),
				WareHouseUtil.getString("LabelTemplateItemTable.LabelVisible") }, 0) {
			// The column class picks the cell renderer and editor. Column 7 shows a checkbox,
			// columns 2 to 6 hold integers, and columns 0 and 1 hold text.
			public Class getColumnClass(int column) {
				if (column == LABEL_VISIBLE) {
					return Boolean.class;
				}
				return column >= X ? Integer.class : String.class;
			}
		};
		private JTable table = new JTable(model);

		LabelTemplatePane(LabelTemplateVO vo) {
			this.vo = vo;
			init();
			// Only an existing template fills the fields and item rows.
			if (vo != null) {
				setVO(vo);
			}
		}

		private void init() {
			setLayout(new BorderLayout(10, 10));
			JPanel generalPane = new JPanel(new TableLayout(10, 5));
			generalPane.add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.Name")));
			generalPane.add(txtName);
			generalPane.add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.LabelType")));
			generalPane.add(cbLabelType);
			generalPane.add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.Width")));
			generalPane.add(txtWidth);
			generalPane.add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.Height")));
			generalPane.add(txtHeight);
			generalPane.add(new JLabel(WareHouseUtil.getString("LabelTemplateGeneralPane.Orientation")));
			generalPane.add(cbOrientation);
			add(generalPane, BorderLayout.NORTH);

			// The item type column is edited with a combo box of the fixed item types.
			table.getColumnModel().getColumn(TYPE).setCellEditor(new DefaultCellEditor(new JComboBox(ITEM_TYPES)));
			table.setRowHeight(20);
			add(new JScrollPane(table), BorderLayout.CENTER);

			JPanel itemButtonPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
			BB2UIButton btnAddItem = new BB2UIButton(WareHouseUtil.getString("LabelTemplateItemTable.AddItem"));
			BB2UIButton btnRemoveItem = new BB2UIButton(WareHouseUtil.getString("LabelTemplateItemTable.RemoveItem"));
			itemButtonPane.add(btnAddItem);
			itemButtonPane.add(btnRemoveItem);
			add(itemButtonPane, BorderLayout.SOUTH);
			btnAddItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A new item starts as a fixed text with an empty name, position and size 0,
					// font size 1 and the value hidden.
					model.addRow(new Object[] { ITEM_TYPES[0], "", 0, 0, 0, 0, 1, Boolean.FALSE });
				}
			});
			btnRemoveItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Any open cell edit is committed first.
					stopEditing();
					int[] rows = table.getSelectedRows();
					// Rows are removed from the last selected to the first, so earlier removals
					// don't shift later indices. For selected rows 1 and 3, row 3 goes first and
					// then row 1.
					for (int i = rows.length - 1; i >= 0; i--) {
						model.removeRow(rows[i]);
					}
				}
			});
			// Component 0 is the name label added first above, marked as the required field.
			ClientUtil.setRequisiteLabel((JLabel) generalPane.getComponent(0));
			setPreferredSize(new Dimension(700, 450));
		}

		private void setVO(LabelTemplateVO vo) {
			txtName.setText(vo.getName());
			cbLabelType.setSelectedItem(vo.getLabelType());
			txtWidth.setText(String.valueOf(vo.getWidth()));
			txtHeight.setText(String.valueOf(vo.getHeight()));
			// Index 0 is portrait and index 1 is landscape. add maps them back the same way.
			cbOrientation.setSelectedIndex(vo.isPortraitOrientation() ? 0 : 1);
			if (vo.getItems() != null) {
				for (LabelTemplateItemVO item : vo.getItems()) {
					model.addRow(new Object[] { item.getItemType(), item.getName(), item.getX(), item.getY(), item.getWidth(),
							item.getHeight(), item.getFontSize(), item.isLabelVisible() });
				}
			}
		}

		private void stopEditing() {
			if (table.isEditing()) {
				table.getCellEditor().stopCellEditing();
			}
		}

		private static int intValue(Object value) {
			// Anything not a Number, such as null, becomes 0.
			return value instanceof Number ? ((Number) value).intValue() : 0;
		}

		/**
		 * A name and a width and height in whole dots are required; a new template is added, a
		 * changed one stored with its items in place of the old ones.
		 */
		public boolean add() throws Exception {
			// Fields are trimmed and any open cell edit is committed before validating, so a value
			// still being typed in the table is saved.
			ClientUtil.trimWindowTextFields(this);
			stopEditing();
			if (txtName.getText().length() == 0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("LabelTemplateGeneralPane.NameRequired"));
				txtName.requestFocus();
				return false;
			}
			if (!ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateGeneralPane.Width"), txtWidth, this, false)
					|| !ClientUtil.isInteger(WareHouseUtil.getString("LabelTemplateGeneralPane.Height"), txtHeight, this, false)) {
				return false;
			}
			// An existing template is changed in place, and its item list is replaced wholesale by
			// the rows now in the table.
			LabelTemplateVO template = vo == null ? new LabelTemplateVO() : vo;
			template.setName(txtName.getText());
			template.setLabelType((String) cbLabelType.getSelectedItem());
			template.setWidth(Integer.parseInt(txtWidth.getText()));
			template.setHeight(Integer.parseInt(txtHeight.getText()));
			template.setPortraitOrientation(cbOrientation.getSelectedIndex() == 0);
			List<LabelTemplateItemVO> items = new ArrayList<LabelTemplateItemVO>();
			for (int row = 0; row < model.getRowCount(); row++) {
				LabelTemplateItemVO item = new LabelTemplateItemVO();
				item.setTemplateId(template.getId());
				item.setItemType((String) model.getValueAt(row, TYPE));
				// A null name becomes empty, and any other name is trimmed.
				item.setName(model.getValueAt(row, NAME) == null ? "" : model.getValueAt(row, NAME).toString().trim());
				item.setX(intValue(model.getValueAt(row, X)));
				item.setY(intValue(model.getValueAt(row, Y)));
				item.setWidth(intValue(model.getValueAt(row, WIDTH)));
				item.setHeight(intValue(model.getValueAt(row, HEIGHT)));
				item.setFontSize(intValue(model.getValueAt(row, FONT_SIZE)));
				// Only Boolean.TRUE counts as visible, and null counts as hidden.
				item.setLabelVisible(Boolean.TRUE.equals(model.getValueAt(row, LABEL_VISIBLE)));
				items.add(item);
			}
			template.setItems(items);
			if (vo == null) {
				// The returned template replaces the null VO, so a second call on this pane
				// updates it instead of adding again.
				vo = WarehouseServerActionManager.getInstance().addLabelTemplate(template);
			} else {
				WarehouseServerActionManager.getInstance().updateLabelTemplate(template);
			}
			return true;
		}

		public ClientUI getFollowingUI() throws Exception {
			// No window follows a successful add.
			return null;
		}
	}
}
