/*
 * Shows a part min/max quantity report and lets the user write new min and max values back to the
 * pt table. The search pane collects a part-number prefix, a part type, optional vendors and a
 * product-code prefix. The anonymous list UI from getSearchResultUI turns these into one shared
 * WHERE fragment and parameter map, used for both the row count and the paged query. The query
 * also returns current usage, one yearly net-received column per chosen vendor, and suggested
 * quantities. The table copies each suggestion into an editable set column, and submit checks
 * every row before it updates any of them. The two nested classes draw and edit those set columns.
 */
package bb.gui.ware.inventory;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.GetPartcostRenderer;
import bb.gui.ware.WareHouseUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTable;
import twaver.table.TTableColumn;
import twaver.table.editor.BigDecimalEditor;

/**
 * Search home page whose result UI is built fresh by getSearchResultUI.
 */
public class InventoryPartMinAndMaxReportHomePage extends HomePageMultiRowSearchPane {
	public InventoryPartMinAndMaxReportHomePage() {
		// Input order matters: index 0 is the part number, 1 the part type, 2 the vendor picker
		// and 3 the product code, and the getValue(0..3) accessors in the result UI depend on it.
		// The vendor picker's text field is made read-only, so vendors can only be picked or
		// cleared with the delete button.
		super(new String[] { 
				WareHouseUtil.getString("UpdateNonproductivePickingItemUI.PartNumber"), 
				WareHouseUtil.getString("PhysicalInventoryHomePageSearchPartClassInfo.PartType"),
				WareHouseUtil.getString("UWReceiverOverviewPane.VendorID"), 
				WareHouseUtil.getString("InventoryHomePageSearchInventoryPane.ProductCode") }, new JComponent[] {
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new AddressBrowserPickPane(true, Constant.CVAddressType.VENDOR),
				new JTextField() }, WareHouseUtil.getString("InventoryPartMinAndMaxReportHomePage.PartMaxMinQtyReport"));
		((AddressBrowserPickPane) getInputComponent(2)).getTextField().setEditable(false);
		((AddressBrowserPickPane) getInputComponent(2)).getTextField()
				.setBorder(UnderlineBorder.INSTANCE);
		((AddressBrowserPickPane) getInputComponent(2)).getDeleteButton().setVisible(true);
		((AddressBrowserPickPane) getInputComponent(2)).getTextField().setOpaque(false);
		((AddressBrowserPickPane) getInputComponent(2)).setOpaque(false);
		((AddressBrowserPickPane) getInputComponent(2)).getTextField().setColumns(16);
	}

	/**
	 * Each call returns a new list UI whose search values are read from this pane through
	 * getValue.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI() {
			// One manager serves the count query, the paged query and the per-row updates in
			// submit.
			CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();

			BB2UIButton btnSubmit = new BB2UIButton();
			{
				// The button sits in the list's operation pane, and any server error from submit
				// is shown rather than thrown.
				btnSubmit.setText(WareHouseUtil.getString("InventoryPartMinAndMaxReportHomePage.Submit"));
				getOperationPane().add(btnSubmit);
				btnSubmit.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						try {
							submit();
						} catch (ServerActionException ex) {
							ClientUtil.showException(ex);
						}
					}
				});
			}

			// Works in two passes after a yes/no confirm. The first pass checks all rows and stops
			// at the first bad one with a message, before anything is written. The second pass
			// writes each row. Each update is a separate call, so an exception partway leaves
			// earlier rows updated and skips the refresh.
			private void submit() throws ServerActionException {

				boolean option = CommonUI.showYesNoConfirm(this, WareHouseUtil.getString("InventoryPartMinAndMaxReportHomePage.Submit")
						+ "?");

				if (option) {
					HyperElementTable table = (HyperElementTable) getTable();
					BigDecimal max, min;
					for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
						BB2Node node = (BB2Node) it.next();
						String partNumber = (String) node.getClientProperty("pn");
						String partType = (String) node.getClientProperty("pa");
						max = BB2Util.getBigDecimal(node.getClientProperty("set_max_qty"));
						min = BB2Util.getBigDecimal(node.getClientProperty("set_min_qty"));
						// The sign check runs on the unrounded value, so -0.4 is rejected even
						// though it would round to 0.
						if (min.compareTo(BigDecimal.ZERO) < 0) {
							CommonUI
									.showMessage(
											this,
											WareHouseUtil
													.getString(
															"InventoryPartMinAndMaxReportHomePage.PartMinQtyCannotbenegative",
															partNumber + "," + partType));
							return;
						}
						if (max.compareTo(BigDecimal.ZERO) < 0) {
							CommonUI
									.showMessage(
											this,
											WareHouseUtil
													.getString(
															"InventoryPartMinAndMaxReportHomePage.PartMaxQtyCannotbenegative",
															partNumber + "," + partType));
							return;
						}
						// Rounding half-up to whole units (2.5 becomes 3) happens before the
						// ordering check, so 4.6 and 5 both become 5 and are rejected as equal.
						max = max.setScale(0, BigDecimal.ROUND_HALF_UP);
						min = min.setScale(0, BigDecimal.ROUND_HALF_UP);
						// Zero on either side counts as not set, so the ordering check is skipped:
						// max 0 with min 7 passes, while max 5 with min 5 or min 8 fails.
						if (max.compareTo(BigDecimal.ZERO) != 0 && min.compareTo(BigDecimal.ZERO) != 0 && max.compareTo(min) <= 0) {
							CommonUI
									.showMessage(
											this,
											WareHouseUtil
													.getString(
															"InventoryPartMinAndMaxReportHomePage.MaxQtyissmallerthanMinQty",
															partNumber + "," + partType));
							return;
						}
					}

					// Values are read and rounded again, in the same way the first pass checked
					// them, and every row is written whether or not it was edited.
					for (Iterator it = table.getDataBox().iterator(); it.hasNext();) {
						BB2Node node = (BB2Node) it.next();
						String partNumber = (String) node.getClientProperty("pn");
						String partType = (String) node.getClientProperty("pa");
						max = BB2Util.getBigDecimal(node.getClientProperty("set_max_qty"));
						min = BB2Util.getBigDecimal(node.getClientProperty("set_min_qty"));
						max = max.setScale(0,
								BigDecimal.ROUND_HALF_UP);
						min = min.setScale(0,
								BigDecimal.ROUND_HALF_UP);

						// Each row is matched by the pn and pa pair, the same key the table rows
						// come from.
						String sql = " update pt set max_qty = :MAX,min_qty = :MIN where pn = :PN and pa = :PA ";
						HashMap parameters = new HashMap();
						parameters.put("MAX", max);
						parameters.put("MIN", min);
						parameters.put("PN", partNumber);
						parameters.put("PA", partType);
						manager.updateAppData(sql, parameters);
					}
					// Reloads the list, so it shows the min_qty and max_qty values just stored.
					refresh();
				}
			}

			private String getPartNumber() {
				return (String) getValue(0);
			}

			private String getPartType() {
				return (String) getValue(1);
			}

			// The vendor picker yields an array of vendor ids, and each one becomes its own usage
			// column and SQL parameter.
			private String[] getIncludeVendors() {
				return (String[]) getValue(2);
			}

			private String getProductCode() {
				return (String) getValue(3);
			}

			// Shared by getTotalCount and queryFromServer, so the count always covers the same
			// rows as the query. Each clause has a matching key in getParameters. The ps.isdeleted
			// filter is always added, even when no search value is entered.
			private String getConditionSql() {
				String sql = "";
				if (BB2Util.isNotEmptyString(getPartNumber()))
					sql += " and pt.pn like :PN ";
				if (BB2Util.isNotAllString(getPartType()))
					sql += " and pt.pa = :PA ";
				if (BB2Util.isNotEmptyString(getProductCode()))
					sql += " and ps.product_code  like :ProductCode ";
				sql += " and ps.isdeleted = '0' ";
				return sql;
			}

			// Part number and product code get a trailing %, so the LIKE clauses match by prefix,
			// e.g. "AB" matches "AB123". A part type is added only when isNotAllString accepts it,
			// the same test getConditionSql uses.
			private HashMap getParameters() {
				HashMap map = new HashMap();
				if (BB2Util.isNotEmptyString(getPartNumber()))
					map.put("PN", getPartNumber() + "%");
				if (BB2Util.isNotAllString(getPartType()))
					map.put("PA", getPartType());
				if (BB2Util.isNotEmptyString(getProductCode()))
					map.put("ProductCode", getProductCode() + "%");
				return map;
			}

			// Uses the same pt/ps join as the query, so paging totals agree with the rows fetched.
			public int getTotalCount() throws ServerActionException {
				String sql = "select count(*) from  pt,ps where pt.pn = ps.pn and pt.pa = ps.pa ";
				sql += getConditionSql();
				return manager.getAppDataCountBySql(sql, getParameters());
			}

			@SuppressWarnings("unchecked")
			protected Class getVOClass() {
				return Map.class;
			}

			@SuppressWarnings("unchecked")
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				Date oneYear = null, oneQuater = null;
				Calendar c = Calendar.getInstance();
				c.add(Calendar.YEAR, -3);
				oneQuater = c.getTime();
				c = Calendar.getInstance();
				c.add(Calendar.YEAR, -1);
				// The cutoff is one year before now. Only the oneYear value feeds the SQL, through
				// the YD parameter.
				oneYear = c.getTime();
				String sql = "select pt.pn,pt.pa,ps.ed as description, ps.product_code ,min_qty,max_qty,yr_usage,qtr_usage,";
				String[] includeVendors = getIncludeVendors();
				HashMap map = getParameters();
				if (includeVendors != null && includeVendors.length > 0) {
					int i = 0;
					// YD and STATUS are added only when vendors are chosen, because only the
					// vendor subqueries use them. YD is passed as a formatted text timestamp.
					map.put("YD", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(oneYear));
					map.put("STATUS", new String[] { "NOT APPROVED", "CANCELLED" });
					System.out.println(map.get("YD"));
					// For vendors {A, B} this makes the columns V0_YrUsage and V1_YrUsage, with A
					// bound to :V0 and B to :V1.
					for (String vendor : includeVendors) {
						// received minus returned quantity for this vendor within the last year
						sql += "((select ifnull(sum(poir.qty_rcv),0) from poir,por where poir.rn = por.rn and poir.pn = pt.pn and poir.pa = pt.pa and por.id = :V"
								+ i
								+ " and por.date_received > :YD " + " and por.status not in (:STATUS)) - "
								+ " (select ifnull(sum(rtvis.qty_ship),0) from rtvis,rtvs where rtvis.rtv_sn = rtvs.rtv_sn and rtvis.pn = pt.pn and rtvis.pa = pt.pa and rtvs.id = :V"
								+ i + " and rtvs.date_shipped > :YD and rtvs.status not in(:STATUS))) as V" + i + "_YrUsage,";
						// The post-increment binds this vendor to the same index written into the
						// SQL just above, before the next vendor uses i+1.
						map.put("V" + (i++), vendor);
					}
				}
				// Suggestions come straight from yearly usage: a yr_usage of 120 gives new_max_qty
				// 40 and new_min_qty 20.
				sql += " yr_usage/3 as new_max_qty,yr_usage/6 as new_min_qty ";
				sql = sql.trim();
				if (sql.endsWith(","))
					sql = sql.substring(0, sql.length() - 1);
				sql += " from pt,ps where pt.pn = ps.pn and pt.pa = ps.pa ";
				sql += getConditionSql();

				return manager.findAppDataBySql(sql, map, firstIndex, maxLength);
			}

			public boolean isSortByColumnNumber() {
				return true;
			}

			public String getHeaderTitle() {
				return WareHouseUtil.getString("InventoryPartMinAndMaxReportHomePage.PartMaxMinQtyReport");
			}

			// Sets up the result columns and always returns true. The column keys must match the
			// aliases in queryFromServer, and the two set columns are the only editable ones.
			public boolean checkInput() throws ServerActionException {
				String[] includeVendors = getIncludeVendors();

				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:" + PartPK.class.getName() + ":pn+pa", WareHouseUtil
						.getString("WorkOrderIssueListConf.Part"), false, new GetPartcostRenderer()));
				attributes.add(HyperElementTable.createClientProperty("pa", WareHouseUtil.getString("PartOnhandResult.PartType")));
				attributes.add(HyperElementTable.createClientProperty("description", WareHouseUtil
						.getString("PartsIssuedTotalListUI.Description"), false, true));
				attributes.add(HyperElementTable.createClientProperty("product_code", WareHouseUtil
						.getString("InventoryHomePageSearchInventoryPane.ProductCodes"), false, false));
				attributes.add(HyperElementTable.createClientProperty("min_qty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MinQty"),
						false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("max_qty", WareHouseUtil.getString("InventoryListResu.MaxQty"), false,
						new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("yr_usage", WareHouseUtil
						.getString("PartWithExcessiveInventoryListResult.YrUsage"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("qtr_usage", EngineeringUtil
						.getString("PartPrintGenerator.QtrUsage"), false, new NumberRenderer()));

				// Each vendor column uses the vendor id as its header and the V{v}_YrUsage alias
				// as its key, in the same order as the SQL.
				if (includeVendors != null && includeVendors.length > 0)
					for (int v = 0; v < includeVendors.length; v++)
						attributes.add(HyperElementTable.createClientProperty("V" + v + "_YrUsage", includeVendors[v], false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("new_min_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.NewMinQty"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("new_max_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.NewMaxQty"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("set_min_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.SetNewMin"), true, null, new MinOrMaxRender(), BB2BigDecimalMaxOrMinEditor.class.getName()+"@true|2"));
				attributes.add(HyperElementTable.createClientProperty("set_max_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.SetNewMax"), true, null, new MinOrMaxRender(), BB2BigDecimalMaxOrMinEditor.class.getName()+"@true|2"));

				HyperElementTable table = (HyperElementTable) getTable();
				table.registerElementClassAttributes(attributes);
				table.initExtendColumn();
				// allow sorting by client property columns
				for (int i = 0; i < table.getColumnCount() - 2; i++) {
					TTableColumn tc = table.getColumnByIndex(i);

					ElementAttribute attribute = tc.getElementAttribute();
					if (attribute == null || !attribute.isClientProperty())
						continue;
					if (attribute.getClientPropertyKey().startsWith("bb2."))
						continue;

					table.getSortByColumn().put(tc, i + 1 + "");
					tc.setSortable(true);
				}
				// The last two columns are the editable set_min_qty and set_max_qty, and they are
				// kept unsortable.
				for (int i = table.getColumnCount() - 2; i < table.getColumnCount(); i++) {
					TTableColumn tc = table.getColumnByIndex(i);
					tc.setSortable(false);
				}
				table.setEditable(true);
				return true;
			}

			public boolean isColumnCanBeCustomized() {
				return false;
			}

			// Repeats the column list from checkInput on a new table but skips the sort setup. Any
			// column change must be made in both methods, or this table will no longer match the
			// list's columns.
			public TTable getCloneTable() {
				String[] includeVendors = getIncludeVendors();

				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				attributes.add(HyperElementTable.createClientProperty("bb2.Object:" + PartPK.class.getName() + ":pn+pa", WareHouseUtil
						.getString("WorkOrderIssueListConf.Part"), false, new GetPartcostRenderer()));
				attributes.add(HyperElementTable.createClientProperty("pa", WareHouseUtil.getString("PartOnhandResult.PartType")));
				attributes.add(HyperElementTable.createClientProperty("description", WareHouseUtil
						.getString("PartsIssuedTotalListUI.Description"), false, true));
				attributes.add(HyperElementTable.createClientProperty("product_code", WareHouseUtil
						.getString("InventoryHomePageSearchInventoryPane.ProductCodes"), false, false));
				attributes.add(HyperElementTable.createClientProperty("min_qty", WareHouseUtil.getString("PartWithExcessiveInventoryListResult.MinQty"),
						false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("max_qty", WareHouseUtil.getString("InventoryListResu.MaxQty"), false,
						new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("yr_usage", WareHouseUtil
						.getString("PartWithExcessiveInventoryListResult.YrUsage"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("qtr_usage", EngineeringUtil
						.getString("PartPrintGenerator.QtrUsage"), false, new NumberRenderer()));

				if (includeVendors != null && includeVendors.length > 0)
					for (int v = 0; v < includeVendors.length; v++)
						attributes.add(HyperElementTable.createClientProperty("V" + v + "_YrUsage", includeVendors[v], false, new NumberRenderer()));

				attributes.add(HyperElementTable.createClientProperty("new_min_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.NewMinQty"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("new_max_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.NewMaxQty"), false, new NumberRenderer()));
				attributes.add(HyperElementTable.createClientProperty("set_min_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.SetNewMin"), true, null, new MinOrMaxRender() , BB2BigDecimalMaxOrMinEditor.class.getName()+"@true|2"));
				attributes.add(HyperElementTable.createClientProperty("set_max_qty", WareHouseUtil
						.getString("InventoryPartMinAndMaxReportHomePage.SetNewMax"), true, null, new MinOrMaxRender() , BB2BigDecimalMaxOrMinEditor.class.getName()+"@true|2"));

				HyperElementTable table = new HyperElementTable();
				table.registerElementClassAttributes(attributes);
				table.initExtendColumn();
				return table;
			}

			// Rows arrive as Maps, since getVOClass returns Map.class, so they are stored through
			// the map path.
			protected TTable createTable() {
				final HyperElementTable table = new HyperElementTable() {
					@Override
					protected void putNodeUserObject(BB2Node element, Object vo) {
						super.putNodeMapUserObject(element, vo);
					}

					@Override
					protected void putNodeMapValue(BB2Node element, Map map, String key) {
						// As each row loads, the suggested new_min_qty and new_max_qty are copied
						// into set_min_qty and set_max_qty. That way the editable columns start at
						// the suggestion, and submit writes the suggestion for any row the user
						// does not change.
						super.putNodeMapValue(element, map, key);
						if (key.equals("new_min_qty"))
							element.putClientProperty("set_min_qty", map.get("new_min_qty"));
						if (key.equals("new_max_qty"))
							element.putClientProperty("set_max_qty", map.get("new_max_qty"));
					}

				};
				table.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						// A double-click opens the part from column 0, which holds the PartPK
						// object column registered first.
						if (e.getClickCount() == 2) {
							int row = table.getSelectedRow();
							PartPK pk = (PartPK) table.getValueAt(row, 0);
							PartActionManager.showPart(null, pk);
						}
					}
				});
				return table;
			}
		};
	}

	/**
	 * Shows BigDecimal values right-aligned and rounded half-up to whole units, so 13.3333 is
	 * shown as 13. Any other value passes through unchanged.
	 */
	public static class MinOrMaxRender extends DefaultTableCellRenderer {

		public MinOrMaxRender() {
			setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Object v = value;
			if ((v instanceof BigDecimal)) {
				v = new BigDecimal(v.toString()).setScale(0, BigDecimal.ROUND_HALF_UP);
			}
			super.getTableCellRendererComponent(table, v, isSelected, hasFocus, row, column);

			// The tooltip holds the same text as the cell, and it is cleared for null or empty
			// values.
			setToolTipText(v == null ? null : "".equals(v.toString()) ? null : v.toString());
			return this;
		}
	}
	
	/**
	 * Editor for the set columns. The negative flag is passed to ClientUtil.isDoubleDigit, and
	 * digit sets the scale of the returned value. The defaults are "true" and "4".
	 */
	public static class BB2BigDecimalMaxOrMinEditor extends BigDecimalEditor {

		private boolean negative = true;
		private int digit = 4;

		public BB2BigDecimalMaxOrMinEditor() {
			this("true");
		}

		public BB2BigDecimalMaxOrMinEditor(String negative) {
			this(negative, "4");
		}

		public BB2BigDecimalMaxOrMinEditor(String negative, String digit) {
			super("table.alignment.number");
			this.negative = "true".equalsIgnoreCase(negative);
			// The digit text is parsed as an integer, so text that is not a number throws at
			// construction.
			this.digit = new Integer(digit);
			WindowUtil.addSelectAllAndPopuMenu(getComponent());
		}

		@Override
		public Object getCellEditorValue() {
			Object obj = super.getCellEditorValue();
			// validate returns true in this class, so input is always normalized here. Null input,
			// or input that isDoubleDigit rejects, becomes zero, which submit treats as not set.
			// Other input is rounded half-up to digit places, so with digit 2, 12.345 becomes
			// 12.35.
			if (validate() == true) {
				if (obj == null || !ClientUtil.isDoubleDigit(obj.toString(), negative)) {
					return BigDecimal.ZERO;
				} else {
					if (obj instanceof BigDecimal)
						return ((BigDecimal) obj).setScale(digit, BigDecimal.ROUND_HALF_UP);
					else
						try {
						return new BigDecimal(ClientUtil.getStringNumber(obj.toString())).setScale(digit, BigDecimal.ROUND_HALF_UP);
						} catch (Exception ex) {
							// unparsable input is returned unchanged
						}
				}
			}
			return obj;
		}

		protected boolean validate() {
			return true;
		}
		
		@Override
		protected Object getDisplayValue(Object value) {
			if (value instanceof BigDecimal)
			return ClientUtil.getNumberString((BigDecimal) value, 0);
			return value;
		}
	}
}
