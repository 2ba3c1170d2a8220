/*
 * Shows labor and issued-material cost per EDC and per month as an expandable tree, with a search
 * form, an on-screen result view and PDF/XLS printing. A search first rebuilds the current user's
 * rows in the cost_by_reldoc_temp table through computeCost, which moves sub work-order items
 * linked by refdoc under their master's EDC. getEDCResult then sums those rows into one root per
 * EDC plus a grand-total row. Expanding a node runs addChildNode, which regroups the temp rows
 * through getEDCResultBy and adds one child per work-order item. getAttributes and
 * getYearMonthsByDate shape the month columns, the shared static ym_index is reset and stepped
 * whenever column groups are rebuilt, and ranges over thirteen months are refused.
 */
package bb.gui.wo.workorder;

import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WorkOrderItemPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ExpandTreeTableUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.print.XlsPrintUtil;
import bb.gui.security.SecurityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.ColumnGroup;
import bb.gui.swing.ExpandFilter;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.GroupableTableColumnModel;
import bb.gui.swing.GroupableTableHeaderUI;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.TimeCartRenderer;
import bb.gui.swing.renderer.WIPRenderer;
import bb.gui.swing.renderer.WORenderer;
import bb.gui.ware.inventory.InventoryHomePagePartsIssuedPane;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;
import twaver.tree.LazyLoader;

/**
 * Home-page search form; it collects the filters and hands them to a new TreeViewPane, which does
 * the querying and holds the results.
 */
public class WIPAndTimeCostHomeSearchByEDCPane extends HomePageMultiRowSearchPane {
	/**
	 * Shared column cursor for building month header groups. Each rebuild sets it to 4 and
	 * pre-increments it twice per group, so the first month takes columns 5 and 6. Because it is
	 * static, every pane and print table of this class uses the same counter, so two rebuild loops
	 * must not run at once.
	 */
	private static int ym_index = 4;
	public WIPAndTimeCostHomeSearchByEDCPane() {
		// Labels and input components are paired by position, and getSearchResultUI reads the
		// components back by these indexes 0 to 6, so reordering one array means reordering the
		// other and the index reads.
		super(new String[] {
				//EDC
				WorkOrderUtil.getString("WOItemGeneralPane.RelateDoc"),
				//Work Order
				WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder"),
				//Work Order Item
				WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item"),
				//Vendor ID
				ClientUtil.getAddressDescriptionID(true),
				//Date From
				WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate"),
				//Date To
				WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate"),
				//Status
				WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status")
				}, new JComponent[] {
				new ReldocComboBox(),
				new JTextField(),
				new JTextField(),
				new AddressBrowserPickPane(new String[]{Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT}),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","ALL"})
				}, WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.title"));
	}
	/**
	 * Reads the seven inputs, defaults a missing To date to now, and opens the tree view only when
	 * the range covers at most 13 year-month keys. Otherwise it shows the month-limit message and
	 * returns null. This also happens when From is empty or after To, because getYearMonthsByDate
	 * then returns null.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		ReldocComboBox txtRelDoc = null;
		if(getInputComponent(0) instanceof ReldocComboBox)
			txtRelDoc = (ReldocComboBox)getInputComponent(0);
		
		JTextField txtWoNumber = null;
		if(getInputComponent(1) instanceof JTextField)
			txtWoNumber = (JTextField)getInputComponent(1);
		
		JTextField txtWiNumber = null;
		if(getInputComponent(2) instanceof JTextField)
			txtWiNumber = (JTextField)getInputComponent(2);
		
		AddressBrowserPickPane txtVendorId = null;
		if(getInputComponent(3) instanceof AddressBrowserPickPane)
			txtVendorId = (AddressBrowserPickPane)getInputComponent(3);
		
		JDatePicker txtDateFrom = null;
		if(getInputComponent(4) instanceof JDatePicker)
			txtDateFrom = (JDatePicker)getInputComponent(4);
		
		JDatePicker txtDateTo = null;
		if(getInputComponent(5) instanceof JDatePicker)
			txtDateTo = (JDatePicker)getInputComponent(5);

		GeneralStatusComboBox cbStatus = null;
		if(getInputComponent(6) instanceof GeneralStatusComboBox)
			cbStatus = (GeneralStatusComboBox)getInputComponent(6);
		
		String relDoc = null;
		String workOrderNumber = "";
		String woItemNumber = "";
		String vendorId = "";
		Date dateFrom = null;
		Date dateTo = null;
		String status = "";
	
		// Index 0 of the EDC box is the "ALL" entry, so only another selection becomes an EDC
		// filter; relDoc stays null for all EDCs, and the queries read null as no reldoc
		// condition.
		if(txtRelDoc != null)
			if(txtRelDoc.getSelectedIndex()!=0 && txtRelDoc.getSelectedItem() != null)
			relDoc = txtRelDoc.getSelectedItem().toString();
		if(txtWoNumber != null)
			workOrderNumber = txtWoNumber.getText();
		if(txtWiNumber != null)
		woItemNumber = txtWiNumber.getText();
		if(txtVendorId != null)
			vendorId = txtVendorId.getText();
		if(txtDateFrom != null)
			dateFrom = txtDateFrom.getSelectedDate();
		if(txtDateTo != null)
			dateTo = txtDateTo.getSelectedDate();
		if(cbStatus != null)
			if(cbStatus.getSelectedItem() != null)
		status = cbStatus.getSelectedItem().toString();
		
		// Only the To date gets a default here; an empty From is left null and makes the range
		// check below fail.
		if(dateTo == null)
			dateTo = new Date();
		Set<String> yms = getYearMonthsByDate(dateFrom,dateTo);
		if(yms!=null && yms.size()<=13){
		// The constructor only copies the values into the view's own inputs; setVO is what
		// rebuilds the temp table and loads the tree, so both calls are needed.
		TreeViewPane treeViewPane = new TreeViewPane(relDoc,workOrderNumber, woItemNumber, vendorId, status, dateFrom, dateTo);
		treeViewPane.setVO(relDoc,workOrderNumber, woItemNumber, vendorId, status, dateFrom, dateTo);
		return treeViewPane;
		}
		else{
			ClientUtil.showMessage(this, WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.MonthsCanNotBigger"));
			return null;
		}
	}
	/**
	 * Builds the tree-table columns in display order: four fixed columns (EDC, part, description,
	 * work order), then a labor and issued pair per month, then labor total, issued total and
	 * overall total. The text after @ is a key of the result's month maps, matching the yy-MM keys
	 * and the "subtotal" key that getEDCResult and getEDCResultBy store. For three months this
	 * gives 4 + 6 + 3 = 13 attributes.
	 */
	private static ArrayList<ElementAttribute> getAttributes(Date dateFrom,Date dateTo) {
		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		attrs.add(HyperElementTable.createClientProperty(prefix
				+ "reldoc",//EDC
				WorkOrderUtil.getString("WorkOrderItemsTable.OrderRelateDoc"), false));
		
		attrs.add(HyperElementTable.createClientProperty(prefix
				+ "Object:bb.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil
				.getString("WOItemPartDetailNotIssue.Part"), false, new BB2PartRenderer()));
		
		attrs.add(HyperElementTable.createClientProperty(prefix
				+ "description", WorkOrderUtil
				.getString("PickWIforWO.PartDescription"), false));
		
		attrs.add(HyperElementTable.createClientProperty(prefix
				+ "workOrderNumber", WorkOrderUtil
				.getString("WOItemPartDetailNotIssue.WO"), false, new WORenderer()));
		
		// The defaults here differ from the search form's: a missing From becomes the first day of
		// the year and a missing To the last day of the year, so the month list can still be
		// computed.
		if(dateFrom == null)
			dateFrom = ClientUtil.getYearFirstDay();
		if(dateTo == null)
			dateTo = getYearEndDay();
		Set<String> yms = getYearMonthsByDate(dateFrom,dateTo);
		// Month columns and the three total columns are added only for 1 to 13 months; with no
		// months only the four fixed columns are registered.
		if(yms!=null && yms.size()>0 && yms.size()<=13)
		for(String ym : yms){
			attrs.add(HyperElementTable.createClientProperty(prefix
					+ "monthLaborCostMap@"+ym,
					WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.TimeCost"), false, new TimeCartByRelRenderer()));
			attrs.add(HyperElementTable.createClientProperty(prefix
					+ "monthIssuedCostMap@"+ym,
					WorkOrderUtil.getString("EDCTreeTable.IssuedCost"), false, new WIPByRelRenderer()));
			
		}
		if(yms!=null && yms.size()>0 && yms.size()<=13){
			attrs.add(HyperElementTable.createClientProperty(prefix
					+"monthLaborCostMap@subtotal",
					WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.TotalTimeCost"), false));
			attrs.add(HyperElementTable.createClientProperty(prefix
					+"monthIssuedCostMap@subtotal",
					WorkOrderUtil.getString("EDCTreeTable.TotalIssuedCost"), false));
			attrs.add(HyperElementTable.createClientProperty(prefix
					+ "relSubtotal",
					WorkOrderUtil.getString("WorkOrderCheckListConf.TotalCost"), false));
		}
		
		return attrs;
		
	}
	/**
	 * Lazy-load step for one tree node. Only a BB2Node carrying a WICostByRelDocResult is
	 * expanded, and getEDCResultBy is asked for its children using the node's EDC or work-order
	 * item together with the search filters. Each child becomes a BB2Node with id and name
	 * "wo.wi", attached to the given parent and added to the table's data box.
	 */
	public static void addChildNode(HyperTTreeTable treeTable,Element parent, String workOrderNumber, String woItemNumber,String vendorId,String status) throws ServerActionException {
		if (parent == null) {
			return;
		}
		if(!(parent instanceof BB2Node))
			return;
		BB2Node node = (BB2Node) parent;
		Object obj = node.getUserObject();
		if(!(obj instanceof WICostByRelDocResult))
			return;
		WICostByRelDocResult result = (WICostByRelDocResult)obj;
		String reldoc = result.getReldoc();
		String wo = result.getWorkOrderNumber();
		String wi = result.getWorkOrderItemNumber();
		// Nothing is fetched for a node that has neither an EDC nor a full work-order and item
		// pair, because getEDCResultBy needs one of them to choose the rows.
		if(reldoc==null && ( BB2Util.isEmptyString(wo) || BB2Util.isEmptyString(wi))  )
			return;
		ArrayList<WICostByRelDocResult> results = null;
		results = getEDCResultBy(reldoc,wo,wi,workOrderNumber,woItemNumber,vendorId,status);
		if(results==null || results.size()<1)
			return;
    	TDataBox box = treeTable.getDataBox();
    	for (WICostByRelDocResult item : results) {
    		BB2Node element = new BB2Node(item.getWorkOrderNumber()+"."+item.getWorkOrderItemNumber());
    		element.setName(item.getWorkOrderNumber()+"."+item.getWorkOrderItemNumber());
    		element.setUserObject(item);
    		element.setParent(parent);
    		box.addElement(element);
		}
	}
	/**
	 * Result view with its own copy of the filter inputs, so a new search can be run from the view
	 * itself. setVO is its loading entry point, and data keeps the last root rows, which printing
	 * reads through getData.
	 */
	public class TreeViewPane extends ClientUI implements DetailUI,
		TemplatePrintableDetailUI {
		private ButtonPane windowButtonPane = ButtonPaneFactory
				.createButtonPane("help,print|close");
		private ReldocComboBox txtRelDoc = new ReldocComboBox();
		private JTextField txtWo = new JTextField(7);
		private JTextField txtWi = new JTextField(7);
		private AddressBrowserPickPane txtVendorId = new AddressBrowserPickPane(new String[]{Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT});
		private JDatePicker txtDateFrom = new JDatePicker(ClientUtil.getMonthFirstDay());
		private JDatePicker txtDateTo = new JDatePicker();
		private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[]{"OPEN","CLOSED","ALL"});
		private TreeViewUISettingPane settingPane = null;
		private HyperTTreeTable treeTable = new HyperTTreeTable();
		
		/**
		 * Root rows from the last getEDCResult call, or null when nothing matched or the query
		 * failed; the print setting pane copies this list.
		 */
		ArrayList<WICostByRelDocResult> data = null;
		
		/**
		 * Range of the last setVO call exactly as passed in; dateTo may be null, and getToDate
		 * then returns null.
		 */
		private Date dateFrom = new Date();
		private Date dateTo = new Date();
		/**
		 * Only non-empty values are copied into the inputs, so blank filters keep the inputs' own
		 * defaults, such as the From picker's month-start date.
		 */
		public TreeViewPane(String reldoc,String workOrderNumber, String woItemNumber,String vendorId,String status,Date dateFrom,Date dateTo) {
			if(reldoc != null)
				txtRelDoc.setSelectedItem(reldoc);
			if(BB2Util.isNotEmptyString(workOrderNumber))
				txtWo.setText(workOrderNumber);
			if(BB2Util.isNotEmptyString(woItemNumber))
				txtWi.setText(woItemNumber);
			if(BB2Util.isNotEmptyString(vendorId))
				txtVendorId.setText(vendorId);
			if(BB2Util.isNotEmptyString(status))
				txtStatus.setSelectedItem(status);
			if(dateFrom != null)
				txtDateFrom.setSelectedDate(dateFrom);
			if(dateTo != null)
				txtDateTo.setSelectedDate(dateTo);
			init();
		}
		public TreeViewPane() {
			init();
		}

		/**
		 * Puts labels in row 0 and inputs in row 1 of a nine-column grid, with the analyse and
		 * search buttons in columns 7 and 8, the tree table in the centre, and expand-all and
		 * collapse-all on the bottom button pane's left side.
		 */
		private void init() {
			setTitle(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.title"));

			BB2UIButton searchButton = new BB2UIButton(GeneralUtil
					.getString("General.2Search"));
			BB2UIButton expandAll = new BB2UIButton(SecurityUtil
					.getString("BaseTTree.ExpandALL"));
			BB2UIButton collapseAll = new BB2UIButton(SecurityUtil
					.getString("BaseTTree.CollapseALL"));
			BB2UIButton btnCompute = new  BB2UIButton(WorkOrderUtil.getString("AnalyseWoWiCostDialog.Analyse"));
			searchButton.setToolTipText(WorkOrderUtil.getString("AnalyseWoWiCostDialog.AnalyseFirstTooltip"));

			this.setLayout(new BorderLayout());

			JPanel searchPane = new JPanel();
			TableLayoutEx tableLayout = new TableLayoutEx(new double[]{-2,-2,-2,-2,-2,-2,-2,-2,-2},new double[]{-2,-2},5,5);
			searchPane.setLayout(tableLayout);
			searchPane.setBorder(BorderFactory.createEmptyBorder(10,5,0,10));
			searchPane.add(new JLabel(WorkOrderUtil.getString("WOItemGeneralPane.RelateDoc")),"0,0");
			searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderOrderHomePage2SearchAllOverCostPane.WorkOrder")),"1,0");
			searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderIssueHomePageLookupSearchPane.Item")),"2,0");
			searchPane.add(new JLabel(ClientUtil.getAddressDescriptionID(true)),"3,0");
			searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.FromDate")),"4,0");
			searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageSearchTopMainWOPane.ToDate")),"5,0");
			searchPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.Status")),"6,0");
			
			searchPane.add(txtRelDoc,"0,1");
			searchPane.add(txtWo,"1,1");
			searchPane.add(txtWi,"2,1");
			searchPane.add(txtVendorId,"3,1");
			searchPane.add(txtDateFrom,"4,1");
			searchPane.add(txtDateTo,"5,1");
			searchPane.add(txtStatus,"6,1");
			searchPane.add(btnCompute,"7,1");
			searchPane.add(searchButton,"8,1");
			
			JPanel tablePane = new JPanel(new BorderLayout());
			tablePane.setBorder(BorderFactory.createEmptyBorder(10,5,0,10));
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.getViewport().add(treeTable);
			tablePane.add(scrollPane);

			this.add(searchPane, BorderLayout.NORTH);
			this.add(tablePane, BorderLayout.CENTER);
			windowButtonPane.getLeftButtonPane().add(expandAll);
			windowButtonPane.getLeftButtonPane().add(collapseAll);
			this.add(windowButtonPane, BorderLayout.SOUTH);
			searchButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					search_Action();
				}
			});
			expandAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				treeTable.getTree().expandAll();
			}
		});

		collapseAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				treeTable.getTree().collapseAll();
				}
			});
		
			// Opens the analyse dialog for the current From and To dates and work-order text; it
			// neither runs a search nor changes the tree.
			btnCompute.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					AnalyseWoWiCostDialog dialog = AnalyseWoWiCostDialog.getInstance(txtDateFrom.getSelectedDate(),txtDateTo.getSelectedDate(),txtWo.getText());
					dialog.setVisible(true);
					}
				});
		}

		/**
		 * Reads the inputs by the same rules as getSearchResultUI, but rejects only a range of
		 * more than 13 months here. A null range, from an empty From or From after To, passes on
		 * to setVO, which rejects it with the same message.
		 */
		private void search_Action() {
			String reldoc = null;
			String workOrderNumber = "";
			String woItemNumber = "";
			String vendorId = "";
			Date dateFrom = null;
			Date dateTo = null;
			String status = "";
			
			if(txtRelDoc.getSelectedIndex()!=0)
				if(txtRelDoc.getSelectedItem()!=null)
				reldoc = txtRelDoc.getSelectedItem().toString();
			workOrderNumber = txtWo.getText();
			woItemNumber = txtWi.getText();
			vendorId = txtVendorId.getText();
			dateFrom = txtDateFrom.getSelectedDate();
			dateTo = txtDateTo.getSelectedDate();
			if(txtStatus.getSelectedItem()!=null)
				status = txtStatus.getSelectedItem().toString();
			Set<String> yms = getYearMonthsByDate(dateFrom,dateTo);
			if(yms!=null && yms.size()>13){
				ClientUtil.showMessage(this, WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.MonthsCanNotBigger"));
				return;
			}
			setVO(reldoc, workOrderNumber, woItemNumber, vendorId, status, dateFrom, dateTo);
		}

		/**
		 * Full reload for one set of filters, in this order: register columns for the range,
		 * install the lazy loader, regroup the month headers, clear the tree, rebuild the temp
		 * table with computeCost, then read the roots with getEDCResult. computeCost must come
		 * first because getEDCResult and every later expansion read the rows it writes for this
		 * user.
		 */
		public void setVO(String reldoc,String workOrderNumber, String woItemNumber,String vendorId,
				String status, Date dateFrom, Date dateTo) {
			// The fields keep the dates as given, so dateTo may stay null; only the local copy
			// below is defaulted to now for the column range.
			this.dateFrom = dateFrom;
			this.dateTo = dateTo;			
			if(dateTo == null)
				dateTo = new Date();
			Set<String> yms = getYearMonthsByDate(dateFrom,dateTo);
			if(yms!=null && yms.size()<=13){
			treeTable.registerElementClassAttributes(BB2Node.class,
					WIPAndTimeCostHomeSearchByEDCPane.getAttributes(dateFrom,dateTo));
			treeTable.setElementClass(BB2Node.class);
			treeTable.initExtendColumn();
			treeTable.getTree().setRootVisible(false);
			// The anonymous loader captures this call's filter arguments, so later expansions use
			// the filters of the search that built the tree, not whatever the inputs show now.
			treeTable.getTree().setLazyLoader(new LazyLoader() {
		
		
			// Rows flagged child (items without subs, and the grand-total row) are leaves; every
			// other row, including each EDC root, shows an expander.
			@Override
			public boolean isLeaf(Element element) {
					if(element==null)
					return true;
					WICostByRelDocResult result =  (WICostByRelDocResult)element.getUserObject();
					if(result!=null){
						if(result.isChild())
						return true;
					}
					return false;
			}
			// A node counts as loaded once load has set its isLoaded client property.
			public boolean isLoaded(Element element) {
				if (element == null)
					return true;
				return element.getClientProperty("isLoaded") != null;
			}
			// isLoaded is set only after addChildNode returns, so a ServerActionException leaves
			// the node unloaded and a later expand tries again; once set, expanding the node again
			// runs no query.
			public void load(Element element) {
				try {
					if (element == null) {
						element.putClientProperty("isLoaded", Boolean.TRUE);
					}
					WICostByRelDocResult result =  (WICostByRelDocResult)element.getUserObject();
					if (result == null) {
						element.putClientProperty("isLoaded", Boolean.TRUE);
					}
					else{
						addChildNode(treeTable,element,workOrderNumber,woItemNumber,vendorId,status);
						element.putClientProperty("isLoaded", Boolean.TRUE);
				}
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}

			});
			
			// the first five columns are fixed; month columns come in pairs after them
			ym_index = 4;
			// Copies the columns into a GroupableTableColumnModel so each month header can span
			// its labor and issued pair. With three months the groups cover columns 5–6, 7–8 and
			// 9–10, the unnamed totals group covers 11–12, and the overall total in column 13
			// stays ungrouped.
			GroupableTableColumnModel newModel = new GroupableTableColumnModel();
			TableColumnModel oldModel = treeTable.getColumnModel();
			for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
			}
			treeTable.getTableHeader().setUI(new GroupableTableHeaderUI());
			TDataBox box = treeTable.getDataBox();
			// Clearing the box and data before querying means an empty result or a failed query
			// leaves an empty tree and null data for printing.
			box.clear();
			data = null;
			
			for(String ym : yms){
			ColumnGroup columnGroup = new ColumnGroup(ym);
			TableColumnModel model = newModel;
			columnGroup.add(model.getColumn(++ym_index));
			columnGroup.add(model.getColumn(++ym_index));
			((GroupableTableColumnModel) model).addColumnGroup(columnGroup);
			}
			
				// Unnamed group over the labor-total and issued-total columns that follow the last
				// month pair.
				ColumnGroup columnGroup = new ColumnGroup("");
				TableColumnModel model = newModel;
				columnGroup.add(model.getColumn(++ym_index));
				columnGroup.add(model.getColumn(++ym_index));
				
				((GroupableTableColumnModel) model).addColumnGroup(columnGroup);
				
			treeTable.setColumnModel(newModel);
			try {
			// Elapsed milliseconds of the two server steps are printed to standard output.
			long start = System.currentTimeMillis();
			computeCost(reldoc,workOrderNumber,woItemNumber,vendorId,status, dateFrom,dateTo);
			System.out.println(" computerCost :" + (System.currentTimeMillis() - start));
			start = System.currentTimeMillis();
			data = getEDCResult(reldoc,workOrderNumber,woItemNumber,vendorId,status, dateFrom,dateTo);
			System.out.println(" getEDCResult :" + (System.currentTimeMillis() - start));
			if (data == null || data.size() < 1)
				return;
			// Null entries are skipped; each root node uses its EDC as id and name, and the
			// grand-total row, last in the list, is added last.
			for (WICostByRelDocResult item : data) {
				if(item == null) {
					continue;
				}
				BB2Node element = new BB2Node(item.getReldoc());
				element.setName(item.getReldoc());
				element.setUserObject(item);
				box.addElement(element);
			}
			} catch (ServerActionException e) {
			ClientUtil.showException(e);
			}
			}
			else{
				ClientUtil.showMessage(this, WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.MonthsCanNotBigger"));
			}
		}

		public Object getData() {
			return data;
		}

		public Date getFromDate() {
			return dateFrom;
		}

		/**
		 * Passes the stored To date through BB2Util.getDateWithMaxTime; WIPByRelRenderer treats a
		 * null result as no upper bound and then uses the clicked month's end.
		 */
		public Date getToDate() {
			if (dateTo != null)
				return BB2Util.getDateWithMaxTime(dateTo);
			else
				return null;
		}

		/**
		 * The text getters read the inputs at call time, so printing uses what the inputs hold
		 * now, while the dates come from the last setVO.
		 */
		public String getWoNumber() {
			return txtWo.getText();
		}

		public String getWiNumber() {
			return txtWi.getText();
		}
		public String getVendorID() {
			return txtVendorId.getText();
		}
		public String getStatus() {
			return txtStatus.getSelectedItem()!=null ? txtStatus.getSelectedItem().toString() : "";
		}
		public Object getLookUpPK(String text) {
			return null;
		}

		public Object retrieveVO(Object key) throws ServerActionException {
			return null;
		}

		public String getTemplatePrintType() {
			return null;
		}

		/**
		 * The generator reads its data and level from settingPane, so getConcretSettingPane must
		 * have run first to create it.
		 */
		public TemplateGenerator getConcretGenerator() {
			return new TreeViewUIGenerator(settingPane);
		}

		public PrintSettingPane getConcretSettingPane() {
			settingPane = new TreeViewUISettingPane(this);
			return settingPane;
		}

		

		public Object[] getTemplatePrintData() {
			return null;
		}

	}

	/**
	 * Print options: how many tree levels to expand (1 to 3 offered, other numbers may be typed)
	 * and the output language, which starts at the client's locale.
	 */
	public class TreeViewUISettingPane extends PrintSettingPane {
		private LanguageComboBox cbLanguage = new LanguageComboBox();
		private TreeViewPane parent = null;
		private TableLayout layout = new TableLayout();
		private JComboBox cbLevel = new JComboBox(new String[]{"1","2","3"});



		public TreeViewUISettingPane(TreeViewPane parent) {
			super(true);
			this.parent = parent;
			init();
			cbLanguage.setSelectedLocal(ClientContext.getLocale());
		}

		private void init() {
			this.setLayout(layout);
			this.add(new JLabel(AccountingUtil
					.getString("ChartOfAccountsItemEditUI.Level")));
			this.add(cbLevel);
			cbLevel.setEditable(true);
			this.add(new JLabel(EngineeringUtil
					.getString("BomActionManager.Language")));
			this.add(cbLanguage);
		}
		/**
		 * Blank or non-numeric text falls back to 1: "2" gives 2, "x" gives 1 and " " gives 1. The
		 * generator subtracts one to get the expansion depth.
		 */
		public int getLevel(){
			String select = cbLevel.getSelectedItem().toString();
			select = select!=null && !select.trim().equals("") ? select : "1";
			if(!select.matches("[0-9]{1,}"))
				select = "1";
			return Integer.parseInt(select);
		}
		/**
		 * Copies the view's current root list into the inherited data field, which the generator
		 * reads back through getData; the check itself always passes.
		 */
		public boolean checkInputAndGetData() throws Exception {
			ClientUtil.trimWindowTextFields(this);
			data = parent.getData();
			return true;
		}

		public String getPrintDialogTitle() {
			return WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.title");
		}

		public String getPrintFileName() {
			return WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.title");
		}

		public Locale getSelectedLocale() {
			return cbLanguage.getSelectedLocale();
		}

		public TreeViewPane getParentUI() {
			return parent;
		}

	}
	/**
	 * Separate copy of the result tree that the print generator builds. It keeps the filters it
	 * was constructed with and lazy-loads children through addChildNode with them, just like the
	 * on-screen loader.
	 */
	public class TreeViewTable extends HyperTTreeTable {
		private Date fromDate = new Date();
		private Date toDate = new Date();
		private String workOrderNumber = "";
		private String woItemNumber = "";
		private String vendorId = "";
		private String status = "";
		public TreeViewTable(String woNumber, String wiNumber,String id,
				String statu,Date fromDate, Date toDate) {
				this.fromDate = fromDate;
				this.toDate = toDate;
				this.workOrderNumber = woNumber;
				this.woItemNumber = wiNumber;
				this.vendorId = id;
				this.status = statu;
			// The fields already hold the caller's dates; only the local toDate is defaulted for
			// the columns, so if null was passed, setData later sees null and skips the month
			// grouping.
			if(toDate == null) 
				toDate = new Date();
			registerElementClassAttributes(BB2Node.class,
					WIPAndTimeCostHomeSearchByEDCPane.getAttributes(fromDate, toDate));
			setElementClass(BB2Node.class);
			
			initExtendColumn();
			getTree().setRootVisible(false);
			
			getTree().setLazyLoader(new LazyLoader() {


			@Override
			public boolean isLeaf(Element element) {
				if(element==null)
					return true;
				WICostByRelDocResult result = (WICostByRelDocResult)element.getUserObject();
				if(result!=null){
					if(result.isChild())
						return true;
				}
				return false;
			}


			public boolean isLoaded(Element element) {
				if (element == null)
					return true;
				return element.getClientProperty("isLoaded") != null;
			}

			public void load(Element element) {
				try {
					if (element == null) {
						element.putClientProperty("isLoaded", Boolean.TRUE);
					}
					WICostByRelDocResult result =  (WICostByRelDocResult)element.getUserObject();
					if (result == null) {
						element.putClientProperty("isLoaded", Boolean.TRUE);
					}
					else{
						WIPAndTimeCostHomeSearchByEDCPane.addChildNode(TreeViewTable.this,element,workOrderNumber,woItemNumber,vendorId,status);
						element.putClientProperty("isLoaded", Boolean.TRUE);
				}
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
			}

		});
		}
		/**
		 * Replaces the roots with the given list, then regroups the month headers the same way
		 * setVO does. A null or empty list leaves the box cleared and the headers ungrouped, and a
		 * range with no months also returns before the grouped model is set.
		 */
		public void setData(ArrayList<WICostByRelDocResult> data){
			TDataBox box = getDataBox();
			box.clear();
			if(data==null || data.size()<1)
				return;
			for (WICostByRelDocResult item : data) {
			if(item == null)
				continue;
			BB2Node element = new BB2Node(item.getReldoc());
			element.setName(item.getReldoc());
			element.setUserObject(item);
			box.addElement(element);
			}
			// The counter is reset before grouping, since the on-screen view shares and advances
			// the same static field.
			ym_index = 4;
			GroupableTableColumnModel newModel = new GroupableTableColumnModel();
			TableColumnModel oldModel = getColumnModel();
			for (int i = 0; i < oldModel.getColumnCount(); i++) {
			newModel.addColumn(oldModel.getColumn(i));
			}

			Set<String> yms = WIPAndTimeCostHomeSearchByEDCPane.getYearMonthsByDate(fromDate,toDate);
			getTableHeader().setUI(new GroupableTableHeaderUI());
			if(yms!=null && yms.size()>=1){
			for(String ym : yms){
			ColumnGroup columnGroup = new ColumnGroup(ym);
			TableColumnModel model = newModel;
			columnGroup.add(model.getColumn(++ym_index));
			columnGroup.add(model.getColumn(++ym_index));
			((GroupableTableColumnModel) model).addColumnGroup(columnGroup);
			}
			
				ColumnGroup columnGroup = new ColumnGroup("");
				TableColumnModel model = newModel;
				columnGroup.add(model.getColumn(++ym_index));
				columnGroup.add(model.getColumn(++ym_index));
				
				((GroupableTableColumnModel) model).addColumnGroup(columnGroup);
			setColumnModel(newModel);
			}else
				return;
			
		}

	}

	/**
	 * Builds the PDF and XLS output from the setting pane's copy of the root list. Each output
	 * rebuilds a TreeViewTable from the view's filters, expands every root to the chosen depth,
	 * and then hands the table to the shared table writer.
	 */
	public class TreeViewUIGenerator extends TemplateGenerator {
		private TreeViewUISettingPane parent;
		private ArrayList<WICostByRelDocResult> list = null;
		com.lowagie.text.Font columnFont = PrintConstant.COLUMN_FONT;

		com.lowagie.text.Font valueFont = PrintConstant.VALUE_FONT;
		private int level = 3;
		public TreeViewUIGenerator(TreeViewUISettingPane settingPane) {
			this.parent = settingPane;
			Object obj = settingPane.getData();
			// A chosen level of 1 gives depth 0; a typed 0 would give -1 and is raised to 0.
			level = settingPane.getLevel() - 1;
			level = level < 0 ? 0 : level;
			// Any value that is not a collection leaves list null, so setData then clears the
			// table and the output has no rows.
			if(obj instanceof Collection){
			this.list = (ArrayList)obj;
			}else if(obj instanceof Object[]){
				Object[] objs = (Object[])obj;
			}
		}

		@Override
		protected boolean shouldRotate() {
			return true;
		}
		@Override
		protected void addItemTable(Document document) throws Exception {
			PdfPTable itemsTable;
			Paragraph title = new Paragraph();
			title.add(getPhraseFromText(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.title"), columnFont));
			title.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			document.add(title);
			title.setSpacingBefore(2.0f);
			title = new Paragraph();
			title.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			document.add(title);
			title.setSpacingBefore(2.0f);
			TreeViewPane pui = parent.getParentUI();
			if (pui == null)
				return;
			Date dateFrom = pui.getFromDate();
			Date dateTo = pui.getToDate();
			String wo = pui.getWoNumber();
			String wi = pui.getWiNumber();
			String vendorID = pui.getVendorID();
			String status = pui.getStatus();
			if(dateTo==null)
				dateTo = new Date();
			TreeViewTable treeTable = new TreeViewTable(
					wo, wi, vendorID, status, dateFrom, dateTo);
			treeTable.setData(list);
			// Every node is expanded and then collapsed before each root is expanded again to the
			// chosen depth; the filter passed in accepts every element.
			treeTable.getTree().expandAll();
			treeTable.getTree().collapseAll();
			for(Object o : treeTable.getDataBox().getRootElements()){
		    	BB2Node node = (BB2Node)o;
		    	ExpandTreeTableUtil.expandChild(treeTable, node, level, new ExpandFilter(){
	
					@Override
					public boolean isExpandable(Element element) {
						return true;
					}
		    		
		    	});
		    }
		 		    
			ItextTableBuilder builder = new ItextTableBuilder(
					document, treeTable);
			itemsTable = builder.getItextTable();
			// The count mirrors the table's columns: 5 fixed, two per month, then the grouped
			// totals pair and the overall total. Three months give 5 + 6 + 2 + 1 = 14 widths, and
			// with no months the fallback is 7. setWidths needs one entry per table column, so
			// this formula must change whenever getAttributes does.
			int columnCount = 7;
			Set<String> yms = WIPAndTimeCostHomeSearchByEDCPane.getYearMonthsByDate(dateFrom,dateTo);
			if(yms!=null && yms.size()>0)
				columnCount = 5 + yms.size()*2 + 2 + 1; 
			int[] width = new int[columnCount];
			int start = 0;
			// The fifth column gets width 15 and every other column 10.
			if(columnCount>5){
			width[0] = 10;
			width[1] = 10;
			width[2] = 10;
			width[3] = 10;
			width[4] = 15;
			start = 5;
			}
			for(int i=start;i<columnCount;i++){
				width[i] = 10;
			}
			itemsTable.setWidths(width);
			document.add(itemsTable);
		}
		@Override
		public void addXLSData(WritableWorkbook workbook) throws Exception {
			WritableSheet sheet = workbook.createSheet(ManufacturingUtil
					.getString("WOItemLaborRepTreeViewGenerator.Title"), 0);
			// printBasicXlsData returns the next free row, from which the table position is
			// counted.
			int currentRow = printBasicXlsData(sheet, 11);
			TreeViewPane pui = parent.getParentUI();
			if (pui == null)
				return;
			Date dateFrom = pui.getFromDate();
			Date dateTo = pui.getToDate();
			String wo = pui.getWoNumber();
			String wi = pui.getWiNumber();
			String vendorID = pui.getVendorID();
			String status = pui.getStatus();
			if(dateTo==null)
				dateTo = new Date();
			TreeViewTable treeTable = new TreeViewTable(
					wo, wi, vendorID, status, dateFrom, dateTo);
			
			int columnCount = 7;
			Set<String> yms = WIPAndTimeCostHomeSearchByEDCPane.getYearMonthsByDate(dateFrom,dateTo);
			if(yms!=null && yms.size()>0)
				columnCount = 5 + yms.size()*2 + 2 + 1; 
			int[] width = new int[columnCount];
			int start = 0;
			if(columnCount>5){
			width[0] = 10;
			width[1] = 10;
			width[2] = 10;
			width[3] = 10;
			width[4] = 15;
			start = 5;
			}
			for(int i=start;i<columnCount;i++){
				width[i] = 10;
			}
			for (int i = 0; i < width.length; i++) {
				sheet.setColumnView(i, width[i]);
			}
			treeTable.setData(list);
			treeTable.getTree().expandAll();
			treeTable.getTree().collapseAll();
			for(Object o : treeTable.getDataBox().getRootElements()){
		    	BB2Node node = (BB2Node)o;
		    	ExpandTreeTableUtil.expandChild(treeTable, node, level, new ExpandFilter(){
	
					@Override
					public boolean isExpandable(Element element) {
						return true;
					}
		    		
		    	});
		    }
		 		    
			// Three rows are skipped; headColumcCount holds the row the table starts at, and the
			// titles below go on the row above it, merged down into it where a column has no month
			// split.
			currentRow++;
			currentRow++;
			currentRow++;
			int headColumcCount = currentRow ;
			currentRow = XlsPrintUtil.addTreeTableToSheetWithRender(sheet, currentRow,
					treeTable);
			int i = 1;
			// Columns 1 to 4 get the fixed titles, each merged down across the two header rows;
			// column 0 keeps whatever the table writer put there.
			sheet.mergeCells(i,headColumcCount-1,i,headColumcCount);
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("WorkOrderItemsTable.OrderRelateDoc"), i, headColumcCount-1);
			i++;
			sheet.mergeCells(i,headColumcCount-1,i,headColumcCount);
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("WOItemPartDetailNotIssue.Part"), i, headColumcCount-1);
			i++;
			sheet.mergeCells(i,headColumcCount-1,i,headColumcCount);
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("PickWIforWO.PartDescription"), i, headColumcCount-1);
			i++;
			sheet.mergeCells(i,headColumcCount-1,i,headColumcCount);
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("WOItemPartDetailNotIssue.WO"), i, headColumcCount-1);
			i++;
			// Each month title is merged across its two columns. With two months the fixed titles
			// are in columns 1–4, the months span 5–6 and 7–8, the totals group spans 9–10, and
			// the total-cost title is written at column 10.
			if(yms!=null && yms.size()>0){
			for(String ym : yms){
				sheet.mergeCells(i,headColumcCount-1,i+1,headColumcCount-1);
				addXlsTableTitleCell(sheet, ym, i, headColumcCount-1);
				i++;
				i++;
			}
			}
			sheet.mergeCells(i,headColumcCount-1,i+1,headColumcCount-1);
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("WorkOrderItemListResult.extendPrice"), i, headColumcCount-1);
			i++;
			addXlsTableTitleCell(sheet, WorkOrderUtil.getString("WorkOrderCheckListConf.TotalCost"), i, headColumcCount-1);
		}
	
		/**
		 * Writes a bold, bordered title cell; titles containing <br> get wrapping, and
		 * ClientUtil.getStringFromHtml turns the label into plain text.
		 */
		private void addXlsTableTitleCell(WritableSheet sheet,
				String columnName, int col, int currentRow) throws Exception {
			WritableCellFormat textCellFormat = getTitleFormat();
			if (columnName.contains("<br>")) {
				textCellFormat.setWrap(true);
			}
			String name = ClientUtil.getStringFromHtml(columnName);
			Label lbCell = new Label(col, currentRow, name, textCellFormat);
			sheet.addCell(lbCell);

		}
		/**
		 * Builds a new format on each call: 8-point bold Arial, top-aligned, centred, with a thin
		 * border on all sides.
		 */
		private WritableCellFormat getTitleFormat() throws Exception {
			WritableCellFormat titleFormat = new WritableCellFormat(
					new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD));
			titleFormat.setVerticalAlignment(VerticalAlignment.TOP);
			titleFormat.setAlignment(Alignment.CENTRE);
			titleFormat.setBorder(Border.ALL, BorderLineStyle.THIN);

			return titleFormat;
		}
	}

	/**
	 * Editable EDC box whose only list entry is "ALL" at index 0; callers treat index 0 as no EDC
	 * filter, so any other selected or typed value becomes the filter.
	 */
	public static class ReldocComboBox extends JComboBox {
        public ReldocComboBox(){
        	super(new String[]{"ALL"});;
        	setEditable(true);
        }
	}
	/**
	 * One tree row: an EDC root, a work-order item, or the grand-total row. child marks a leaf
	 * row. The two maps hold per-month amounts keyed yy-MM plus a running "subtotal" entry, and
	 * relSubtotal is the labor subtotal plus the issued subtotal.
	 */
	public static class WICostByRelDocResult {
		private String reldoc = "";
		private String workOrderNumber = "";
		private String workOrderItemNumber = "";
		private String partType = "";
		private String partFrom = "";
		private String partNumber = "";
		private String description = "";
		private boolean child = false;
		private BigDecimal relSubtotal = BigDecimal.ZERO;

		/**
		 * A LinkedHashMap keeps first-insertion order, so "subtotal" stays where it was first put
		 * as later months arrive; the columns look values up by key, so this order does not affect
		 * the display.
		 */
		private LinkedHashMap<String,BigDecimal> monthLaborCostMap = new LinkedHashMap<String,BigDecimal>();
		private LinkedHashMap<String,BigDecimal> monthIssuedCostMap = new LinkedHashMap<String,BigDecimal>();

		public String getReldoc() {
			return reldoc;
		}

		public void setReldoc(String reldoc) {
			this.reldoc = reldoc;
		}

		public String getWorkOrderNumber() {
			return workOrderNumber;
		}

		public void setWorkOrderNumber(String workOrderNumber) {
			this.workOrderNumber = workOrderNumber;
		}

		public String getWorkOrderItemNumber() {
			return workOrderItemNumber;
		}

		public void setWorkOrderItemNumber(String workOrderItemNumber) {
			this.workOrderItemNumber = workOrderItemNumber;
		}

		public String getPartNumber() {
			return partNumber;
		}

		public void setPartNumber(String partNumber) {
			this.partNumber = partNumber;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public LinkedHashMap<String, BigDecimal> getMonthLaborCostMap() {
			return monthLaborCostMap;
		}

		public void setMonthLaborCostMap(
				LinkedHashMap<String, BigDecimal> monthLaborCostMap) {
			this.monthLaborCostMap = monthLaborCostMap;
		}

		public LinkedHashMap<String, BigDecimal> getMonthIssuedCostMap() {
			return monthIssuedCostMap;
		}

		public void setMonthIssuedCostMap(
				LinkedHashMap<String, BigDecimal> monthIssuedCostMap) {
			this.monthIssuedCostMap = monthIssuedCostMap;
		}

		public boolean isChild() {
			return child;
		}

		public void setChild(boolean child) {
			this.child = child;
		}

		public String getPartType() {
			return partType;
		}

		public void setPartType(String partType) {
			this.partType = partType;
		}

		public String getPartFrom() {
			return partFrom;
		}

		public void setPartFrom(String partFrom) {
			this.partFrom = partFrom;
		}

		public BigDecimal getRelSubtotal() {
			return relSubtotal;
		}

		public void setRelSubtotal(BigDecimal relSubtotal) {
			this.relSubtotal = relSubtotal;
		}
	}
	/**
	 * Click handler for labor cells: opens the time detail for a WorkOrderItemPK, or for a result
	 * row that has both a work order and an item. EDC and total rows have empty numbers and open
	 * nothing.
	 */
	public static class TimeCartByRelRenderer  extends TimeCartRenderer  {
		public void actionPerformed(Component parent, Object value) {
			if (value == null)
				return;
			if (value instanceof WorkOrderItemPK) {
				WorkOrderItemPK itemPk = (WorkOrderItemPK) value;
				if (itemPk != null) {
					WorkOrderActionManager.showWorkOrderItemTimeDetailUI(this, itemPk);
				}
			} else if (value instanceof WICostByRelDocResult) {
				WICostByRelDocResult result = (WICostByRelDocResult) value;
				if (result == null || BB2Util.isEmptyString(result.getWorkOrderNumber())
						|| BB2Util.isEmptyString(result.getWorkOrderItemNumber()) 
						)
					return;
				WorkOrderItemPK itemPk = new WorkOrderItemPK(result
						.getWorkOrderNumber(), result.getWorkOrderItemNumber());
				WorkOrderActionManager.showWorkOrderItemTimeDetailUI(this, itemPk);
			
			}

		}
	}
	/**
	 * Click handler for issued-cost cells: opens the parts-issued search for the item and runs it
	 * at once by clicking its search button.
	 */
	public static class WIPByRelRenderer extends WIPRenderer {
		public void actionPerformed(Component parent, Object value) {
			if (value == null)
				return;
			if (value instanceof WorkOrderItemPK) {
				WorkOrderItemPK itemPk = (WorkOrderItemPK) value;
			if (itemPk != null) {
				InventoryHomePagePartsIssuedPane clientUI = 
							new InventoryHomePagePartsIssuedPane(null,itemPk.getWorkOrderNumber(),itemPk.getWorkOrderItemNumber(),
								null,null,null);
				clientUI.getSearchButton().doClick();
				}
			} else if (value instanceof WICostByRelDocResult) {
				WICostByRelDocResult result = (WICostByRelDocResult) value;
				if (result == null)
					return;
				WorkOrderItemPK itemPk = new WorkOrderItemPK(result
							.getWorkOrderNumber(), result.getWorkOrderItemNumber());
				// Only work orders whose trimmed number starts with W or DW open the search; other
				// rows, including EDC roots with empty numbers, do nothing.
				if(BB2Util.isNotEmptyString(itemPk.getWorkOrderNumber()) && 
						(itemPk.getWorkOrderNumber().trim().startsWith("W")||itemPk.getWorkOrderNumber().trim().startsWith("DW"))){
					Date dateFrom = null;
					Date dateTo = null;
					// When the click comes from a TreeViewPane, the range is narrowed to the month
					// of the clicked column group, intersected with the search range.
					if(parent!=null && parent instanceof TreeViewPane){
						TreeViewPane treeViewPane = (TreeViewPane)parent;
						HyperTTreeTable treeTable = treeViewPane.treeTable;
						
						dateFrom = treeViewPane.getFromDate();
						dateTo = treeViewPane.getToDate();
						
						int focusColumn = -1;
						if(treeTable != null)
							focusColumn = treeTable.getFocusColumn();
						// Month k's issued column is 6 + 2k, and (6 + 2k - 5) / 2 = k picks that
						// month's group; with three months, column 8 gives group 1. The
						// issued-total column 5 + 2n + 1 gives group n, the unnamed totals group,
						// whose empty header does not split into two parts, so the search range is
						// kept.
						if(focusColumn>5){
							TableColumnModel columnModel = treeTable.getColumnModel();
							if(columnModel!=null && columnModel instanceof GroupableTableColumnModel){
								GroupableTableColumnModel groupModel = (GroupableTableColumnModel)columnModel;
								if(groupModel!=null){
									// each month group spans two columns after the fixed ones
									ColumnGroup gColumn = groupModel.getColumnGroup((focusColumn-5)/2);
									if(gColumn!=null){
										Object oHeader = gColumn.getHeaderValue();
										if(oHeader!=null){
											String ym = oHeader.toString();
											// A header such as yy-MM gives the year by prefixing
											// "20", and month - 1 is passed to getMonthEndDate;
											// the month's first day is taken from that end date,
											// and the end date then gets maximum time.
											String[] yms = ym.split("-");
											if(yms!=null && yms.length==2){
												String year = "20"+yms[0];
												int month = Integer.parseInt(yms[1]);
												Date endDate = BB2Util.getMonthEndDate(Integer.parseInt(year), month-1);
												Date firstDate = BB2Util.getMonthFirstDate(endDate);
												
												endDate = BB2Util.getDateWithMaxTime(endDate);
												
												// Each bound is replaced only when it is missing or
												// lies outside the month, so the result is the
												// overlap of the search range and the month.
												if(dateTo == null || dateTo.after(endDate)){
													dateTo = endDate;
												}
												if(dateFrom == null || dateFrom.before(firstDate)){
													dateFrom = firstDate;
												}
											}
										}
									}
								}
							}
						}
					}
					InventoryHomePagePartsIssuedPane clientUI = 
						new InventoryHomePagePartsIssuedPane(null,itemPk.getWorkOrderNumber(),itemPk.getWorkOrderItemNumber(),
								dateFrom,dateTo,null);
					clientUI.getSearchButton().doClick();
				}
			}

		}
	}
	/**
	 * Server facade used for every raw SQL read and update below.
	 */
	private static CompanySettingServerActionManager server = CompanySettingServerActionManager.getInstance();
	/**
	 * Work table holding rows for many users, told apart by its user column; every statement below
	 * restricts to the current user name, so one user's search replaces only that user's rows.
	 */
	private static final String temp = "cost_by_reldoc_temp";
	/**
	 * Collects every descendant of pk by following the master-to-subs map recursively, and returns
	 * null rather than an empty set when pk has no subs. For W1.1 → {W2.1} and W2.1 → {W3.1}, the
	 * result for W1.1 is {W2.1, W3.1}.
	 */
	private static Set<WorkOrderItemPK> getAllSubWoiByPk(WorkOrderItemPK pk,
			HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> subWois) {
		if(pk==null || subWois==null || subWois.size()<1)
			return null;
		Set<WorkOrderItemPK> subs = subWois.get(pk);
		if(subs == null || subs.size( )<1)
			return null;
		Set<WorkOrderItemPK> results = new HashSet<WorkOrderItemPK>();
		results.addAll(subs);
		for(WorkOrderItemPK itempk : subs){
			if(itempk==null)
				continue;
			Set<WorkOrderItemPK> list =  getAllSubWoiByPk(itempk,subWois);
			if(list == null || list.size()<1)
				continue;
			results.addAll(list);
		}
		return results;
	}
	

	/**
	 * Finds the distinct user rows (wo, wi) that are the torder/titem side of a refdoc link
	 * between two W orders, which is the master side in findAllMasterOrSubWo's map. EDC, vendor ID
	 * and status narrow the result when given; an empty status or "ALL" means any status.
	 */
	private static Collection<Map> findAllMasterWo(String reldoc,Map ownMap ) throws ServerActionException {
		HashMap params = new HashMap();
		String sql = " select distinct wo,wi ";
		sql = sql + " from "
				+ temp + " as t,refdoc ";
		sql = sql + " where t.user = :USERNAME ";
		params.put("USERNAME", ClientContext.getUserName());
		sql = sql + " and torder like 'W%' and forder like 'W%'  ";
		sql = sql + " and refdoc.torder = t.wo and refdoc.titem =t.wi ";
		if (reldoc != null) {
			sql = sql + " and t.reldoc = :RELDOC ";
			params.put("RELDOC", reldoc);
		}
		if(ownMap!=null && ownMap.size()>0){
			String vendorID = ownMap.get("vendorID")!= null ? ownMap.get("vendorID").toString() : "";
			String status = ownMap.get("status")!= null ? ownMap.get("status").toString() : ""; 
		if (BB2Util.isNotEmptyString(vendorID)) {
			sql = sql + " and t.id = :VENDORID ";
			params.put("VENDORID", vendorID);
		}
		if (BB2Util.isNotEmptyString(status) && !status.equalsIgnoreCase("ALL")) {
			sql = sql + " and t.status = :STATUS ";
			params.put("STATUS", status);
		}
		}
		return server.findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * With isOwn, user rows are matched as the master side of a link and the vendor and status
	 * filters apply; otherwise they are matched as the sub side and those filters are skipped.
	 * parentWO and parentWI then pin the master side, so isOwn returns the given item itself when
	 * it has subs, and the other mode returns its direct subs.
	 */
	private static Collection<Map> findSubWoByPk(String reldoc,String parentWO,String parentWI,boolean isOwn,Map ownMap) throws ServerActionException {
		HashMap params = new HashMap();
		String sql = " select distinct wo,wi ";
		sql = sql + " from "
				+ temp + " as t,refdoc ";
		sql = sql + " where t.user = :USERNAME ";
		params.put("USERNAME", ClientContext.getUserName());
		sql = sql + " and torder like 'W%' and forder like 'W%'  ";
		if(isOwn){
			sql = sql + " and refdoc.torder = t.wo and refdoc.titem =t.wi ";
			if(ownMap!=null && ownMap.size()>0){
		String vendorID = ownMap.get("vendorID")!= null ? ownMap.get("vendorID").toString() : "";
		String status = ownMap.get("status")!= null ? ownMap.get("status").toString() : ""; 
			if (BB2Util.isNotEmptyString(vendorID)) {
			sql = sql + " and t.id = :VENDORID ";
			params.put("VENDORID", vendorID);
			}
			if (BB2Util.isNotEmptyString(status) && !status.equalsIgnoreCase("ALL")) {
			sql = sql + " and t.status = :STATUS ";
			params.put("STATUS", status);
			}
			}
		}
		else{
			sql = sql + " and refdoc.forder = t.wo and refdoc.fitem =t.wi ";
		}
		if (reldoc != null) {
			sql = sql + " and t.reldoc = :RELDOC ";
			params.put("RELDOC", reldoc);
		}
		if (BB2Util.isNotEmptyString(parentWO)) {
			sql = sql + " and refdoc.torder = :WO ";
			params.put("WO", parentWO);
		}
		if (BB2Util.isNotEmptyString(parentWI)) {
			sql = sql + " and refdoc.titem = :WI ";
			params.put("WI", parentWI);
		}
		
		return server.findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
	}
	
	/**
	 * Reads every W-to-W refdoc link that touches any of the user's temp rows and turns it into a
	 * map from master (torder, titem) to its direct subs (forder, fitem). Links with an empty part
	 * are dropped, and null is returned when there are none. A link comes back once per matching
	 * temp row, for example once per month, and the sets absorb the repeats.
	 */
	private static HashMap<WorkOrderItemPK,Set<WorkOrderItemPK>> findAllMasterOrSubWo() throws ServerActionException {
		HashMap params = new HashMap();
	String sql = " select torder,titem,forder,fitem ";
	sql = sql + " from refdoc, "
			+ temp + " as t";
	sql = sql + " where t.user = :USERNAME ";
	params.put("USERNAME", ClientContext.getUserName());
	sql = sql + " and torder like 'W%' and forder like 'W%' ";
	sql = sql + " and ((refdoc.torder = t.wo and refdoc.titem =t.wi) ";
	sql = sql + "   or (refdoc.forder = t.wo and refdoc.fitem = t.wi)) ";
	
	Collection<Map> list = server.findAppDataBySql(sql, params, 0, Integer.MAX_VALUE);
	if(list==null || list.size()<1)
		return null;
	HashMap<WorkOrderItemPK,Set<WorkOrderItemPK>> subWois = new HashMap<WorkOrderItemPK,Set<WorkOrderItemPK>>();
	
	for(Map obj :list){
		if(obj == null)
			continue;
		String pWo = (String)obj.get("torder");
		String pWi = (String)obj.get("titem");
		String sWo = (String)obj.get("forder");
		String sWi = (String)obj.get("fitem");
		if(BB2Util.isNotEmptyString(pWo) && BB2Util.isNotEmptyString(pWi)
				&& BB2Util.isNotEmptyString(sWo) && BB2Util.isNotEmptyString(sWi)){
			WorkOrderItemPK parent = new WorkOrderItemPK(pWo,pWi);
			Set<WorkOrderItemPK> set = subWois.get(parent);
			if(set==null)
				set = new HashSet<WorkOrderItemPK>();
			set.add(new WorkOrderItemPK(sWo,sWi));
			subWois.put(parent, set);
		}
	}
	return subWois;
	}

	/**
	 * Returns a map from each starting master item to all its descendants, or null when there are
	 * no starting rows or no links. Starting items come from findAllMasterWo when neither work
	 * order nor item is given, else from findSubWoByPk. Items without subs are skipped, and an
	 * item already collected as a descendant of an earlier start does not become a root. That rule
	 * depends on row order: if a sub is read before its master, both become roots.
	 */
	private static HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> getMasterAndSubWoLink(String reldoc,String woNumber,String wiNumber,boolean isOwn,Map ownMap ) throws ServerActionException {
		Collection<Map> data = null;
		if(!BB2Util.isNotEmptyString(woNumber) && !BB2Util.isNotEmptyString(wiNumber)){
			long start = System.currentTimeMillis();
			data = findAllMasterWo(reldoc,ownMap);
		System.out.println("findAllMasterWo:"+ (System.currentTimeMillis() - start));
		}else{
			long start = System.currentTimeMillis();
			data = findSubWoByPk(reldoc,woNumber,wiNumber,isOwn,ownMap);
			System.out.println("findSubWoByPk:"+ (System.currentTimeMillis() - start));
		}
		if(data == null || data.size()<1)
			return null;
		HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> subWois = findAllMasterOrSubWo();
		if(subWois==null || subWois.size()<1)
			return null;
		Set<WorkOrderItemPK> allSubSet = new HashSet<WorkOrderItemPK>();
		HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> trees = new HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>>();
		for(Map obj : data){
			if(obj == null)
				continue;
			String wo = (String)obj.get("wo");
			String wi = (String)obj.get("wi");
			if(BB2Util.isEmptyString(wo) || BB2Util.isEmptyString(wi))
				continue;
			WorkOrderItemPK pk = new WorkOrderItemPK(wo,wi);
			Set<WorkOrderItemPK> set = subWois.get(pk);
			if(set==null || set.size()<1)
				continue;
			// items already reached as a sub of an earlier master are not roots themselves
			if(allSubSet.contains(pk))
				continue;
			Set<WorkOrderItemPK> allSubs = getAllSubWoiByPk(pk,subWois);
			if(allSubs!=null && allSubs.size()>0){
				allSubSet.addAll(allSubs);
				trees.put(pk, allSubs);
			}
		}
		return trees;
	}


	/**
	 * Rebuilds this user's temp rows. It deletes the old rows, copies monthly labor and material
	 * cost per work-order item from wowi_total_cost_by_mon for months whose mon_begin lies in the
	 * range, then fills EDC, part, vendor ID, status and part description from woi and wo. Finally
	 * it relinks every sub item found through refdoc, as the loop below does.
	 */
	public static void computeCost(String reldoc,String workOrderNumber, String woItemNumber,String vendorId,String status, Date dateFrom,Date dateTo) throws ServerActionException {
		String userName = ClientContext.getUserName();
		String sql = "";
		sql = " delete from " + temp + " where user = :USERNAME";
		HashMap params = new HashMap();
		params.put("USERNAME", userName);
		server.updateAppData(sql, params);

		long start = System.currentTimeMillis();
		params.clear();
		sql = "insert into " + temp;
		sql = sql
				+ "(user,reldoc,wo,wi,ym,labor_cost,material_cost,description)";
		sql = sql + " select :USERNAME,'' as reldoc,";
		params.put("USERNAME", userName);
		sql = sql
				+ " wo,wi,ym,labor_cost,material_cost,'' as description ";
		sql = sql + " from wowi_total_cost_by_mon ";
		sql = sql + " where 1=1 ";
		// From is compared at the start of its day and To at the end of its day; either bound may
		// be missing, and then that side is open.
		if(dateFrom != null){
			sql = sql + " and mon_begin >= :DATEFROM ";
			params.put("DATEFROM", BB2Util.getDateWithMinTime(dateFrom));
		}
		if(dateTo != null){
			sql = sql + " and mon_begin <= :DATETO ";
			params.put("DATETO", BB2Util.getDateWithMaxTime(dateTo));
		}
		server.updateAppData(sql, params);
		System.out.println("insert to: " + (System.currentTimeMillis() - start));

		start = System.currentTimeMillis();

		// Rows whose item has no match in woi or wo are not updated, so they keep the empty reldoc
		// and description from the insert.
		sql = " update "
				+ temp + " as t,woi,wo set t.reldoc = woi.reldoc, ";
		sql = sql + " t.pn = woi.pn,t.pa = woi.pa ,";
		sql = sql + " t.pn_from = woi.pn_from ,";
		sql = sql +" t.id = wo.id,";
		sql = sql +" t.status = woi.status, ";
		sql = sql +" t.pndesc = woi.description ";
		sql = sql + " where t.user = :USERNAME ";
		params.clear();
		params.put("USERNAME", userName);
		sql = sql + " and t.wo = woi.wo and t.wi = woi.wi ";
		sql = sql + " and woi.wo = wo.wo ";
		server.updateAppData(sql, params);
		System.out.println(" set reldoc: " + (System.currentTimeMillis() - start));

		start = System.currentTimeMillis();
		// Vendor ID and status go to the link lookup only; the work order and item travel as
		// separate arguments.
		Map ownMap = new HashMap();
		ownMap.put("vendorID", vendorId);
		ownMap.put("status", status);
		HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> trees = 
			getMasterAndSubWoLink(reldoc,workOrderNumber,woItemNumber,true,ownMap);
		System.out.println(" get WO link: " + (System.currentTimeMillis() - start));

		start = System.currentTimeMillis();
		if(trees==null || trees.size()<1)
			return;
		Set<WorkOrderItemPK> pks = trees.keySet();
		for(WorkOrderItemPK pk : pks){
			if(pk == null)
				continue;
		Set<WorkOrderItemPK> woiList = trees.get(pk);
		if(woiList==null || woiList.size()<1)
			continue;
		params.clear();
		// sub items take over the EDC of their master item
		sql = " update "
				+ temp + " as t,woi ";
		sql = sql + " set t.reldoc = woi.reldoc ";
		// flag 1 marks moved sub rows, which the result queries keep even when they fail the work
		// order, item, vendor or status filters.
		sql = sql + " ,t.flag = 1 ";
		sql = sql + " where t.user = :USERNAME ";
		sql = sql + " and woi.wo = :WORKORDERNUMBER ";
		sql = sql + " and woi.wi = :WOITEMNUMBER ";
		params.put("USERNAME", userName);
		params.put("WORKORDERNUMBER", pk.getWorkOrderNumber());
		params.put("WOITEMNUMBER", pk.getWorkOrderItemNumber());
		// Each sub adds "or ( t.wo = :SUBWOn and t.wi = :SUBWIn ) " after the leading space, and
		// substring(4) strips the first " or ". Two subs therefore yield "( … :SUBWO0 … ) or ( …
		// :SUBWO1 … )". With no usable sub the string stays one character long and the update is
		// skipped.
		String subSql = " ";
		int n = 0;
		for(WorkOrderItemPK item : woiList){
			if(item == null)
				continue;
			String wo = item.getWorkOrderNumber();
			String wi = item.getWorkOrderItemNumber();
			if(BB2Util.isEmptyString(wo) || BB2Util.isEmptyString(wi))
				continue;
			subSql = subSql + "or ( t.wo = :SUBWO" + n + " and t.wi = :SUBWI" + n + " ) ";
			params.put("SUBWO" + n, wo);
			params.put("SUBWI" + n, wi);
			n++;
		}
		if(subSql.length()>4){
			subSql = subSql.substring(4);
			sql = sql + " and ("+subSql+")";
			server.updateAppData(sql, params);
		}
	}
		
		System.out.println(" set wo link: " + (System.currentTimeMillis() - start));
	}


	/**
	 * Sums the user's temp rows per EDC and month into one root row per EDC and a final
	 * grand-total row. The work order, item, vendor and status filters are ORed with flag = 1, so
	 * sub items that computeCost moved under a master's EDC are kept even when they do not match
	 * the filters themselves.
	 */
	private static ArrayList<WICostByRelDocResult> getEDCResult(String rel,String
			  workOrderNumber, String woItemNumber,String vendorId,String status, Date
			  dateFrom,Date dateTo) throws ServerActionException{
			  HashMap params = new HashMap(); 
			  String sql = " select reldoc,ym,sum(labor_cost) as labor_cost,sum(material_cost) as material_cost ";
			  sql = sql + " from "+temp;
			  sql = sql + " where user = :USERNAME ";
			  params.put("USERNAME",ClientContext.getUserName());
			  
			  if(rel!=null) { 
				  sql = sql + " and reldoc = :RELDOC ";
				  params.put("RELDOC", rel); 
				  } 
			  
			  String subSql = "";
			  if(BB2Util.isNotEmptyString(workOrderNumber) || BB2Util.isNotEmptyString(woItemNumber) ){
			  if (BB2Util.isNotEmptyString(workOrderNumber)) {
			  subSql = subSql + " and wo = :WORKORDERNUMBER "; 
			  params.put("WORKORDERNUMBER",workOrderNumber); 
			  } 
			  if (BB2Util.isNotEmptyString(woItemNumber)) {
			  subSql = subSql + " and wi = :WOITEMNUMBER ";
			  params.put("WOITEMNUMBER",woItemNumber); 
			  }
			  }
			  if(BB2Util.isNotEmptyString(vendorId)){
				  subSql = subSql + " and id= :VENDORID ";
				  params.put("VENDORID", vendorId);
			  }
				if (BB2Util.isNotEmptyString(status) && !status.equalsIgnoreCase("ALL")) {
				subSql = subSql + " and status = :STATUS ";
				params.put("STATUS", status);
				}
				if(BB2Util.isNotEmptyString(subSql)){
					// replaceFirst removes the leading "and", so " and wo = :WORKORDERNUMBER  and
					// id= :VENDORID " becomes "  wo = :WORKORDERNUMBER  and id= :VENDORID " inside
					// the parentheses.
					subSql = subSql.replaceFirst("and", "");
					sql = sql + " and (flag = 1 or ("+subSql+") )";					
				}
			  sql = sql + " group by reldoc,ym "; 
			  sql = sql + " order by reldoc,ym ";
			  Collection<Map> data = server.findAppDataBySql(sql, params, 0,Integer.MAX_VALUE);
			  if(data ==null || data.size()<1)
				  return null;
			  ArrayList<WICostByRelDocResult> list = new ArrayList<WICostByRelDocResult>();
			  Map<String,WICostByRelDocResult> relMap = new HashMap<String,WICostByRelDocResult>();
			  // The grand-total row is flagged child, so it shows no expander, and its EDC column
			  // shows the SubTotal label.
			  WICostByRelDocResult subTotalItem = new WICostByRelDocResult();
			  subTotalItem.setChild(true);
			  subTotalItem.setReldoc(WorkOrderUtil.getString("WIPAndTimeCostHomeSearchByEDCPane.SubTotal"));
			  LinkedHashMap totalLaborCostMap = subTotalItem.getMonthLaborCostMap();
			  if(totalLaborCostMap == null){
				  totalLaborCostMap = new LinkedHashMap();
				  subTotalItem.setMonthLaborCostMap(totalLaborCostMap);
			  }
			  LinkedHashMap totalIssuedCostMap  = subTotalItem.getMonthIssuedCostMap();
				if(totalIssuedCostMap == null){
					totalIssuedCostMap = new LinkedHashMap();
					subTotalItem.setMonthIssuedCostMap(totalIssuedCostMap);
				}
			  BigDecimal allTotalHrs = BigDecimal.ZERO;
		    BigDecimal allTotalCost = BigDecimal.ZERO;
			  BigDecimal subTotalHrs = BigDecimal.ZERO;
			    BigDecimal subTotalCost = BigDecimal.ZERO;
			  // Running totals restart when an EDC key is first met, which relies on the ORDER BY
			  // keeping each EDC's months together. For an EDC with labor 10 and 5 and issued 3
			  // and 2 over two months, its labor subtotal ends at 15, its issued subtotal at 5 and
			  // its relSubtotal at 20, and the grand-total maps gain the same per-month amounts.
			  for(Map obj : data){
				  if(obj==null || obj.size()<1)
					  continue;
				  String reldoc = (String)obj.get("reldoc");
				  
				  String ym = (String)obj.get("ym");
				  
				  BigDecimal hrs = new BigDecimal(obj.get("labor_cost")!=null ? obj.get("labor_cost").toString() : "0");
				  BigDecimal cost = new BigDecimal(obj.get("material_cost")!=null ? obj.get("material_cost").toString() : "0");
				  // EDC keys are upper-cased, so EDCs that differ only in case land in the same
				  // row.
				  if(BB2Util.isNotEmptyString(reldoc))
				  reldoc = reldoc.toUpperCase();
				  WICostByRelDocResult item = relMap.get(reldoc);
				  if(item==null){
					  item = new WICostByRelDocResult();
					  subTotalHrs = BigDecimal.ZERO;
				    subTotalCost = BigDecimal.ZERO;
					  relMap.put(reldoc,item);
				  }
				  item.setReldoc(reldoc);
				  item.setChild(false);
			  LinkedHashMap monthLaborCostMap = item.getMonthLaborCostMap();
			  if(monthLaborCostMap == null){
				  monthLaborCostMap = new LinkedHashMap();
				  item.setMonthLaborCostMap(monthLaborCostMap);
			  }
			  monthLaborCostMap.put(ym, hrs);
			  subTotalHrs = subTotalHrs.add(hrs);
			  monthLaborCostMap.put("subtotal", subTotalHrs);
			  
				BigDecimal ymlabTotal = new BigDecimal(totalLaborCostMap.get(ym) != null ? totalLaborCostMap
					.get(ym).toString() : "0");
				
				ymlabTotal = ymlabTotal.add(hrs);
				totalLaborCostMap.put(ym, ymlabTotal);
				allTotalHrs = allTotalHrs.add(hrs);

			  LinkedHashMap monthIssuedCostMap = item.getMonthIssuedCostMap();
			  if(monthIssuedCostMap == null){
				  monthIssuedCostMap = new LinkedHashMap();
				  item.setMonthIssuedCostMap(monthIssuedCostMap);
			  }
			  monthIssuedCostMap.put(ym, cost);
			  subTotalCost = subTotalCost.add(cost);
			  monthIssuedCostMap.put("subtotal", subTotalCost);
			  
			    BigDecimal ymCostTotal = new BigDecimal(totalIssuedCostMap.get(ym) != null ? totalIssuedCostMap
			      .get(ym).toString() : "0");

			    ymCostTotal = ymCostTotal.add(cost);
			    totalIssuedCostMap.put(ym, ymCostTotal);
			    allTotalCost = allTotalCost.add(cost);
			    BigDecimal relSubtotal = BigDecimal.ZERO;
			    if(subTotalHrs !=null)
			    	relSubtotal = relSubtotal.add(subTotalHrs);
			    if(subTotalCost !=null)
			    	relSubtotal = relSubtotal.add(subTotalCost);
			    item.setRelSubtotal(relSubtotal);
				  }
			  // Roots come out in HashMap order, not EDC order; only the grand-total row has a
			  // fixed place, last.
			  list.addAll(relMap.values());
			  totalLaborCostMap.put("subtotal", allTotalHrs);
			  totalIssuedCostMap.put("subtotal", allTotalCost);
			  BigDecimal relSubtotal = BigDecimal.ZERO;
			    if(allTotalHrs !=null)
			    	relSubtotal = relSubtotal.add(allTotalHrs);
			    if(allTotalCost !=null)
			    	relSubtotal = relSubtotal.add(allTotalCost);
			    subTotalItem.setRelSubtotal(relSubtotal);
			    list.add(subTotalItem);
			  return list; }
	/**
	 * Loads the children of one tree node by regrouping the user's temp rows and summing them per
	 * "wo.wi" group and month. For an EDC node, every row of that EDC first gets its own wo.wi as
	 * description. For a work-order item node, the rows grouped under that item, other than the
	 * item itself, move into a pseudo-EDC named "wo.wi" and get their own descriptions. Then each
	 * master found gets its descendants' descriptions set to its own wo.wi, so a master row sums
	 * its subs' costs and stays expandable.
	 */
	private static ArrayList<WICostByRelDocResult> getEDCResultBy(String reldoc,String wo,String wi,String searchBywo,String searchBywi,String searchByVendorid,String searchByStatus) 
	throws ServerActionException{
		String userName = ClientContext.getUserName();
		String groupby = "";
		// A node with both numbers is an item node and its children are regrouped under "wo.wi";
		// otherwise the node's EDC is used.
		if(BB2Util.isNotEmptyString(wo) && BB2Util.isNotEmptyString(wi)){
			groupby = wo+"."+wi;
		}
		HashMap params = new HashMap(); 
		String sql = " update "+temp;
		sql = sql + " set description = concat(wo,'.',wi) ";
		if(BB2Util.isNotEmptyString(groupby)){
		sql = sql +	" ,reldoc = :GROUPBY ";
		sql = sql + " where user = :USERNAME ";
		sql = sql + " and description = :GROUPDESC "; 
		// Example: master W1.1 holds subs W2.1 and W2.2 under EDC E. Expanding E labels W2.1 and
		// W2.2 "W1.1", giving one child W1.1 that includes their costs. Expanding that child moves
		// W2.1 and W2.2 into reldoc "W1.1" with their own descriptions, so they appear as its
		// children.
		sql = sql + " and (wo != :WO or wi != :WI )" ;
		params.put("GROUPBY", groupby);
		params.put("GROUPDESC", groupby);
		params.put("WO", wo);
		params.put("WI", wi);
		}else{
		// An EDC node without an EDC has nothing to regroup, so no children are loaded.
		if(reldoc==null)
			return null;
		sql = sql + " where user = :USERNAME ";
		sql = sql + " and reldoc = :RELDOC ";
		params.put("RELDOC", reldoc);
		}
		params.put("USERNAME",userName);
		server.updateAppData(sql, params);
		// The link lookup searches inside the pseudo-EDC for item nodes and inside the EDC for EDC
		// nodes, and in the item case uses the non-own mode to find the item's direct subs.
		String doc = reldoc;
		if(BB2Util.isNotEmptyString(groupby))
				doc = groupby;
		Map ownMap = new HashMap();
		ownMap.put("vendorID", searchByVendorid);
		ownMap.put("status", searchByStatus);
		HashMap<WorkOrderItemPK, Set<WorkOrderItemPK>> trees = 
				 getMasterAndSubWoLink(doc,wo,wi,false,ownMap);
				 if(trees!=null && trees.size()>0){
				 Set<WorkOrderItemPK> pks = trees.keySet();
				 for(WorkOrderItemPK pk : pks){
					if(pk == null)
						continue;
					Set<WorkOrderItemPK> woiList = trees.get(pk);
					if(woiList==null || woiList.size()<1)
					continue;
					params.clear();
					sql = " update "
								+ temp;
					sql = sql + " set description = :DESCRIPTION ";
					sql = sql + " where user = :USERNAME ";
					sql = sql + " and reldoc = :RELDOC  ";
					params.put("DESCRIPTION", pk.getWorkOrderNumber()+"."+pk.getWorkOrderItemNumber());
					params.put("USERNAME", userName);
					if(BB2Util.isNotEmptyString(groupby))
						params.put("RELDOC", groupby);
					else
						params.put("RELDOC", reldoc);
					String subSql = " ";
					int n = 0;
					for(WorkOrderItemPK item : woiList){
						if(item == null)
							continue;
						String wo1 = item.getWorkOrderNumber();
						String wi1 = item.getWorkOrderItemNumber();
						if(BB2Util.isEmptyString(wo1) || BB2Util.isEmptyString(wi1))
							continue;
						subSql = subSql + "or ( wo = :SUBWO" + n + " and wi = :SUBWI" + n + " ) ";
						params.put("SUBWO" + n, wo1);
						params.put("SUBWI" + n, wi1);
						n++;
					}
				// Same OR-clause building as in computeCost: the leading " or " is stripped, and
				// the update runs only when at least one sub pair was added.
				if(subSql.length()>4){
					subSql = subSql.substring(4);
					sql = sql + " and ("+subSql+")";
					server.updateAppData(sql, params);
				}
					 }
				 }
			  params.clear();
			  sql = " select description,ym,"; 
			  sql = sql + " sum(labor_cost) as labor_cost,";
			  sql = sql + " sum(material_cost) as material_cost ";
			  sql = sql + " ,pn_from ";
			  sql = sql + " ,pn,pa,pndesc ";
			  sql = sql + " from "+temp;
			  sql = sql + " where user = :USERNAME ";
			  sql = sql + " and reldoc = :RELDOC ";
			  
			  params.put("USERNAME",userName);
			  if(BB2Util.isNotEmptyString(groupby))
					params.put("RELDOC", groupby);
				else
			  params.put("RELDOC",reldoc);
			  
			  String subSql = "";
			  if(BB2Util.isNotEmptyString(searchBywo) || BB2Util.isNotEmptyString(searchBywi) ){
			  if (BB2Util.isNotEmptyString(searchBywo)) {
			  subSql = subSql + " and wo = :WORKORDERNUMBER "; 
			  params.put("WORKORDERNUMBER",searchBywo); 
			  } 
			  if (BB2Util.isNotEmptyString(searchBywi)) {
			  subSql = subSql + " and wi = :WOITEMNUMBER ";
			  params.put("WOITEMNUMBER",searchBywi); 
			  }
			  }
			  if(BB2Util.isNotEmptyString(searchByVendorid)){
			  subSql = subSql + " and id= :VENDORID ";
			  params.put("VENDORID", searchByVendorid);
			  }
				if (BB2Util.isNotEmptyString(searchByStatus) && !searchByStatus.equalsIgnoreCase("ALL")) {
				subSql = subSql + " and status = :STATUS ";
				params.put("STATUS", searchByStatus);
				}
				// As in getEDCResult, the leading "and" is dropped, and flag 1 rows bypass the
				// filters.
				if(BB2Util.isNotEmptyString(subSql)){
					subSql = subSql.replaceFirst("and", "");
					sql = sql + " and (flag = 1 or ("+subSql+") )";					
				}
			  sql = sql + " group by description,ym "; 
			  sql = sql + " order by description,ym ";
			  Collection<Map> data = server.findAppDataBySql(sql, params, 0,Integer.MAX_VALUE);
			  if(data ==null || data.size()<1)
				  return null;
			  ArrayList<WICostByRelDocResult> list = new ArrayList<WICostByRelDocResult>();
			  Map<String,WICostByRelDocResult> relMap = new HashMap<String,WICostByRelDocResult>();
			  BigDecimal totalHrs = BigDecimal.ZERO;
			    BigDecimal totalCost = BigDecimal.ZERO;
			  for(Map obj : data){
				  if(obj==null || obj.size()<1)
					  continue;
				  // description holds "wo.wi" of the item the row is grouped under
				  String pk = (String)obj.get("description");

				  if(BB2Util.isEmptyString(pk))
					  continue;
				  String workOrderNumber = "";
				  String ym = (String)obj.get("ym");
				  String partNumber = (String)obj.get("pn");
				  String partType = (String)obj.get("pa");
				  String partFrom = (String)obj.get("pn_from");
				  String pnDesc = (String)obj.get("pndesc");
				  String workOrderItemNumber = "";
				  // Rows whose description does not split into exactly two parts at a dot are
				  // skipped.
				  String[] pks = pk.split("\\.");
				  if(pks==null || pks.length!=2)
					  continue;
				  workOrderNumber = pks[0];
				  workOrderItemNumber = pks[1];
				  
				  BigDecimal hrs = new BigDecimal(obj.get("labor_cost")!=null ? obj.get("labor_cost").toString() : "0");
				  BigDecimal cost = new BigDecimal(obj.get("material_cost")!=null ? obj.get("material_cost").toString() : "0");
				  // Running totals restart for each new description key, which relies on the ORDER
				  // BY keeping each group's months together.
				  WICostByRelDocResult item = relMap.get(pk);
				  if(item==null){
					  item = new WICostByRelDocResult();
					  totalHrs = BigDecimal.ZERO;
				    totalCost = BigDecimal.ZERO;
					  relMap.put(pk,item);
				  }
				  // Children keep the node's reldoc argument rather than the pseudo-EDC, so
				  // expanding a child passes the EDC plus its own work order and item back in.
				  item.setReldoc(reldoc);
				  item.setChild(true);
				  item.setWorkOrderNumber(workOrderNumber);
				  item.setWorkOrderItemNumber(workOrderItemNumber);
				  item.setPartFrom(partFrom);
				  item.setPartType(partType);
				  item.setPartNumber(partNumber);
				  item.setDescription(pnDesc);
				  // A row is expandable only when it was found as a master with descendants in
				  // this lookup.
				  if(trees!=null && trees.size()>0){
				  WorkOrderItemPK itemPk = new WorkOrderItemPK(workOrderNumber,workOrderItemNumber);
				  Set<WorkOrderItemPK> childs = trees.get(itemPk);
				  if(childs!=null && childs.size()>0){
					  item.setChild(false);
				  }
				  
				  }
			  LinkedHashMap monthLaborCostMap = item.getMonthLaborCostMap();
			  if(monthLaborCostMap == null){
				  monthLaborCostMap = new LinkedHashMap();
				  item.setMonthLaborCostMap(monthLaborCostMap);
			  }
			  monthLaborCostMap.put(ym, hrs);
			  totalHrs = totalHrs.add(hrs);
			  monthLaborCostMap.put("subtotal", totalHrs);

			  LinkedHashMap monthIssuedCostMap = item.getMonthIssuedCostMap();
			  if(monthIssuedCostMap == null){
				  monthIssuedCostMap = new LinkedHashMap();
				  item.setMonthIssuedCostMap(monthIssuedCostMap);
			  }
			  monthIssuedCostMap.put(ym, cost);
			  totalCost = totalCost.add(cost);
			  monthIssuedCostMap.put("subtotal", totalCost);
			   
			  BigDecimal relSubtotal = BigDecimal.ZERO;
			    if(totalHrs !=null)
			    	relSubtotal = relSubtotal.add(totalHrs);
			    if(totalCost !=null)
			    	relSubtotal = relSubtotal.add(totalCost);
			    item.setRelSubtotal(relSubtotal);
				  }
			  // Children come out in HashMap order, not sorted by work order or month.
			  list.addAll(relMap.values());
			  return list; }

	/**
	 * Moves the BB2 clock's current date to the last day of its year (365 or 366), leaving the
	 * time of day unchanged.
	 */
	public static Date getYearEndDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(BB2TimeFactory.getBB2Time());
		int endDay = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

		calendar.set(Calendar.DAY_OF_YEAR, endDay);
		return calendar.getTime();
	}
	/**
	 * Lists the yy-MM key of every month the range touches, sorted as strings by the TreeSet. It
	 * returns null when either bound is missing or From is after To. Example: a From on the last
	 * day of one month and a To on the 5th of the month two later become the 15th and the 27th,
	 * and stepping one month at a time gives three keys.
	 */
	public static Set<String> getYearMonthsByDate(Date dateFrom,Date dateTo)
	{
		if(dateTo==null || dateFrom == null)
			return null;

		if(dateFrom.after(dateTo))
			return null;
		// mid-month anchors keep the month stepping from skipping or overshooting a month
		Calendar c = Calendar.getInstance();
		c.setTime(dateTo);
		c.set(Calendar.DATE, 27);
		dateTo = c.getTime();
		
		c.setTime(dateFrom);
		c.set(Calendar.DATE, 15);
		Date dateBegin = c.getTime();
	  SimpleDateFormat FORMAT_YEAR_AND_MONTH = new SimpleDateFormat("yy-MM");
	  Set<String> yearMonthSet = new TreeSet<String>();
	  // The month of To is always included, because its 15th falls before its 27th, and no later
	  // month is, because the next 15th falls after it.
	  while (dateBegin.before(dateTo)) {
	    String ym = FORMAT_YEAR_AND_MONTH.format(dateBegin);
	    if(BB2Util.isNotEmptyString(ym))
	    	yearMonthSet.add(ym);
	    c.add(Calendar.MONTH, 1);
	    dateBegin = c.getTime();
	  }
	
	  return yearMonthSet; }

}
