/*
 * Shows which purchase order items were referenced by each sales order line in a list of search
 * results, as a tree with one parent row per vendor. setVO first collects every distinct PO item
 * key across the results and fetches their vendor, part, cost, discount and tax with a single SQL
 * query. It then adds one child row per result and PO item under the matching vendor parent. For
 * printing, the setting pane passes the result list on as data, and the generator copies the
 * on-screen tree's elements into a fresh table for PDF or Excel. getConcretSettingPane must run
 * before getConcretGenerator, because the generator is built from the pane stored by that call.
 */
package bb.gui.ware.invoice;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PurchaseOrderItemPK;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.BB2NumberRenderer;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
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
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.ExpandFilter;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.TableLayout;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.PoRenderer;
import bb.gui.swing.renderer.SORenderer;
import bb.gui.swing.renderer.VendorRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TDataBox;

public class FindRefPOByRFDetailUI extends ClientUI implements DetailUI,
		TemplatePrintableDetailUI {

	private ButtonPane buttonPane = ButtonPaneFactory
			.createButtonPane("help,print|close");

	/**
	 * A field initializer runs before the constructor body, so the table already exists when init
	 * places it in the scroll pane.
	 */
	private HyperTTreeTable treeTable = createTreeTable();
	
	/**
	 * The last list given to setVO; the print setting pane hands this list on as print data.
	 */
	private List<InvoiceHomeFindRefPOByPFSearchPane.RefPOByPfNumberResult> datas = null;
	
	public FindRefPOByRFDetailUI() {
		init();

	}

	private void init() {
		this.setTitle(WareHouseUtil.getString("InvoiceHomeFindRefPOByPFSearchPane.2SearchRefPoByPF")+"-"+WareHouseUtil.getString("FindRefPOByRFDetailUI.Detail"));
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		this.add(buttonPane, BorderLayout.SOUTH);
		JPanel tablePane = new JPanel();
		tablePane.setLayout(new BorderLayout());
		tablePane.add(new JScrollPane(treeTable), BorderLayout.CENTER);
		this.add(tablePane, BorderLayout.CENTER);
	}

	// Escapes a value for use inside a single-quoted SQL literal.
	private static String sqlLiteral(Object value) {
		// Each single quote is doubled, so O'Neil becomes O''Neil; a null value becomes the text
		// "null" through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Replaces the tree contents with rows built from the given results. A null or empty list
	 * leaves the tree empty but is still stored for printing.
	 */
	public void setVO(List<InvoiceHomeFindRefPOByPFSearchPane.RefPOByPfNumberResult> results) {
		datas = results;
		
		TDataBox box = treeTable.getDataBox();
		box.clear();
		if(results != null && results.size() >= 1){
			String poisql = ""; 
			// Duplicates are dropped through HashSet, so each PO item appears once in the query
			// even when several results reference it.
			Set<PurchaseOrderItemPK> itemPkSet = new HashSet<PurchaseOrderItemPK>();
			for(InvoiceHomeFindRefPOByPFSearchPane.RefPOByPfNumberResult result : results){
				if(result == null ||result.getSelectPoItemMap() == null){
					continue ;
				}
				Set<PurchaseOrderItemPK> poItems =  result.getSelectPoItemMap().keySet();
				if(poItems == null || poItems.size() <= 0){
					continue ;
				}
				for(PurchaseOrderItemPK itemPk : poItems){
					if(itemPkSet.contains(itemPk)){
						continue ;
					}
					// Every key adds its own leading " or"; two items give " or (poi.po = 'P1' and
					// poi.pi = '1' ) or (poi.po = 'P2' and poi.pi = '3' )".
					poisql += " or (poi.po = '"+sqlLiteral(itemPk.getPurchaseOrderNumber())+"' and poi.pi = '"+sqlLiteral(itemPk.getPurchaseOrderItemNumber())+"' )";
					itemPkSet.add(itemPk);
				}
			}
			Map<PurchaseOrderItemPK, Map> poiMap = new HashMap<PurchaseOrderItemPK, Map>();
			if(BB2Util.isNotEmptyString(poisql)){
				// Strips the first "or" so the clause starts with a condition: " or (a) or (b)"
				// trims to "or (a) or (b)", and substring(2) leaves " (a) or (b)".
				if(poisql.trim().toLowerCase().startsWith("or")){
					poisql = poisql.trim().substring(2);
				}
				String sql = " select poi.po as po, poi.pi as pi,po.id as vendor,";
				sql += "  poi.pa as pa, ";
				sql += "  poi.pn as pn, ";
				sql += "  poi.pn_from as pn_from,";
				sql += "  poi.cost as cost, ";
				sql += "  poi.discount as discount, ";
				sql += "  poi.taxr as taxr ";
				sql += " from po inner join poi on po.po = poi.po ";
				// "1=1" lets the item conditions be joined with a plain "and".
				sql += " where  1=1 ";
				sql += " and ("+poisql+")";
				try {
					// Values are already placed in the SQL text, so the parameter map is empty;
					// the 0 and Integer.MAX_VALUE bounds fetch every matching row.
					Collection<Map> pois = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap<String, Object>(), 0, Integer.MAX_VALUE);
					if(pois != null && pois.size() > 0){
						String po = null;
						String pi = null;
						for(Map obj : pois){
							if(obj == null || obj.size() < 1){
								continue ;
							}
							po = (String) obj.get("po");
							pi = (String) obj.get("pi");
							// Rows are keyed by a new PurchaseOrderItemPK built from the po and pi
							// columns, so the lookup below matches the keys taken from the
							// results.
							poiMap.put(new PurchaseOrderItemPK(po,pi), obj);
						}
					}
				} catch (ServerActionException e) {
					// After an error is shown, building still goes on: poiMap stays empty and
					// every row lands under the "NULL" vendor without PO columns.
					ClientUtil.showException(this, e);
				}
			}
			// Unlike the first pass, this pass does not skip repeated keys, so one PO item
			// referenced by two results yields two rows.
			for(InvoiceHomeFindRefPOByPFSearchPane.RefPOByPfNumberResult result : results){
				if(result == null ){
					continue ;
				}
				
				
				Map<PurchaseOrderItemPK, BigDecimal> selectedRefPoItemMap = result.getSelectPoItemMap();
				if(selectedRefPoItemMap == null || selectedRefPoItemMap.size() < 1){
					// A result with no selected items is skipped; later results are still shown.
					continue ;
				}
				Set<PurchaseOrderItemPK> poItemPks = selectedRefPoItemMap.keySet();
				
				for(PurchaseOrderItemPK poItemPk : poItemPks){
					if(poItemPk == null){
						continue;
					}
					BigDecimal refQty = selectedRefPoItemMap.get(poItemPk);
					
					// Keeps this value when the item was not returned by the query, which groups
					// such rows under a parent named "NULL".
					String vendorID = "NULL";
					BB2Node node = new BB2Node();
					// Child rows carry an empty name; only vendor parents are named, and those
					// names are what getElementByName searches.
					node.setName("");
					node.putClientProperty("salesOrderNumber",result.getSalesOrderNumber());
					node.putClientProperty("salesOrderItemNumber",result.getSalesOrderItem());
					node.putClientProperty("sPart",result.getPart());
					node.putClientProperty("refQty",refQty);
					node.putClientProperty("shipperQty",result.getShipQty());
					// shipperQty is stored on the node, but getAttributes registers no column for
					// it.
					node.putClientProperty("customerID",result.getCustomerID());
					
					Map objs = poiMap.get(poItemPk);
					if(objs != null && objs.size() > 0){
						vendorID = (String) objs.get("vendor");
						String pa = (String) objs.get("pa");
						String pn = (String) objs.get("pn");
						String pn_from = (String) objs.get("pn_from");
						// A missing cost, discount or tax becomes zero. Going through toString
						// accepts whatever numeric type the row holds.
						BigDecimal cost = new BigDecimal(objs.get("cost") != null ?objs.get("cost").toString():"0");
						BigDecimal discount = new BigDecimal(objs.get("discount") != null ? objs.get("discount").toString() : "0");
						BigDecimal taxr = new BigDecimal(objs.get("taxr") != null ? objs.get("taxr").toString() : "0");
						
						node.putClientProperty("purchaseOrderNumber",poItemPk.getPurchaseOrderNumber());
						node.putClientProperty("purchaseOrderItemNumber",poItemPk.getPurchaseOrderItemNumber());
						node.putClientProperty("pPart",new BB2Part(pn, pa, pn_from));
						node.putClientProperty("vendorID",vendorID);
						node.putClientProperty("price", cost);
						node.putClientProperty("discount", discount);
						node.putClientProperty("tax", taxr);
					}
					// Parents are found by name, so every item of the same vendor shares one
					// parent row created on first use.
					Element parent = box.getElementByName(vendorID);
					if(parent == null){
						parent = new BB2Node();
						parent.setName(vendorID);
						box.addElement(parent);
					}
					node.setParent(parent);
					box.addElement(node);
				}
			}
			// Column packing and expansion run once, after all rows are added.
			treeTable.packColumns();
			treeTable.getTree().expandAll();
		}
	}

	public HyperTTreeTable getTreeTable() {
		return treeTable;
	}

	/**
	 * Used for the screen table and again by both generators, so printed copies always have the
	 * same columns as the screen.
	 */
	private HyperTTreeTable createTreeTable() {
		HyperTTreeTable table = new HyperTTreeTable();
		table.getTree().setRootVisible(false);
		table.getTree().setIconVisible(false);
		table.setElementClass(BB2Node.class);
		table.registerElementClassAttributes(BB2Node.class, getAttributes());
		table.initExtendColumn();
		return table;
	}

	/**
	 * List order is column order. Every added or removed attribute changes the column count that
	 * the print width arrays must match.
	 */
	private ArrayList<ElementAttribute> getAttributes() {
		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
		attrs
				.add(HyperElementTable.createClientProperty("salesOrderNumber",
						WareHouseUtil.getString("MakePartLabelsPrintGenarator.SO"),
						false, new SORenderer()));

		attrs
		.add(HyperElementTable.createClientProperty("salesOrderItemNumber",
				WareHouseUtil.getString("UWShipperItemPane.Items"),
				false));
		
		attrs.add(HyperElementTable.createClientProperty("customerID",
				WareHouseUtil.getString("PackingBoxVO.Customer"), false,
				new CVAddressRenderer()));
		
		attrs
				.add(HyperElementTable.createClientProperty("sPart",
						WareHouseUtil.getString("WorkOrderIssueListConf.Part"),
						false, new BB2PartRenderer()));

		attrs
				.add(HyperElementTable.createClientProperty("purchaseOrderNumber",
						WareHouseUtil.getString("RtvShipperListResult.PO"),
						false, new PoRenderer()));
		attrs
		.add(HyperElementTable.createClientProperty("purchaseOrderItemNumber",
				WareHouseUtil.getString("UWShipperItemPane.Items"),
				false));
		attrs
		.add(HyperElementTable.createClientProperty("pPart",
				WareHouseUtil.getString("WorkOrderIssueListConf.Part"),
				false, new BB2PartRenderer()));
		attrs
		.add(HyperElementTable.createClientProperty("vendorID",
				WareHouseUtil.getString("ShipListItemVO.Vendor"),
				false, new VendorRenderer()));
		attrs
		.add(HyperElementTable.createClientProperty("price",
				AccountingUtil.getString("APItemListResult.CostUnit"),
				false, new PriceControlledDecimalRenderer()));
		
		attrs
		.add(HyperElementTable.createClientProperty("discount",
				WareHouseUtil.getString("ReceiverItemTable.Disc"),
				false, new BB2NumberRenderer()));
		
		attrs
		.add(HyperElementTable.createClientProperty("tax",
				WareHouseUtil.getString("ReceiverItemTable.Tax"),
				false, new BB2NumberRenderer()));
		
		attrs
		.add(HyperElementTable.createClientProperty("refQty",
				WareHouseUtil.getString("FindRefPOByRFDetailUI.refQty"),
				false, new BB2NumberRenderer()));
		return attrs;
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// Nothing is loaded by key; data arrives only through setVO.
		return null;
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	private RefPoByRFDetailSettingPane settingPane = null;

	@Override
	public PrintSettingPane getConcretSettingPane() {
		// The new pane is also stored in the field, because getConcretGenerator reads it.
		return settingPane = new RefPoByRFDetailSettingPane(this);
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		// If no setting pane has been created yet, the generator gets null and prints an empty
		// table.
		return new RefPoByRFDetailUIGenerator(settingPane);
	}

	@Override
	public Object[] getTemplatePrintData() {
		return null;
	}

	@Override
	public String getTemplatePrintType() {
		return null;
	}

	public class RefPoByRFDetailSettingPane extends PrintSettingPane {
		
		/**
		 * Set to the client locale in the constructor, after init has added it.
		 */
		private LanguageComboBox cbLanguage = new LanguageComboBox();
		private FindRefPOByRFDetailUI parent = null;
		private TableLayout layout = new TableLayout();

		public RefPoByRFDetailSettingPane(FindRefPOByRFDetailUI parent) {
			super(true);
			this.parent = parent;
			init();
			cbLanguage.setSelectedLocal(ClientContext.getLocale());
		}

		private void init() {
			this.setLayout(layout);
			this.add(new JLabel(EngineeringUtil
					.getString("BomActionManager.Language")));
			this.add(cbLanguage);
		}

		@Override
		public boolean checkInputAndGetData() throws Exception {
			ClientUtil.trimWindowTextFields(this);
			// Hands over the parent's current result list, not the tree rows.
			this.data = parent.datas;
			return true;
		}

		@Override
		public String getPrintDialogTitle() {
			return WareHouseUtil.getString("InvoiceHomeFindRefPOByPFSearchPane.2SearchRefPoByPF");
		}

		@Override
		public String getPrintFileName() {
			return WareHouseUtil.getString("InvoiceHomeFindRefPOByPFSearchPane.2SearchRefPoByPF");
		}

		@Override
		public Locale getSelectedLocale() {
			return cbLanguage.getSelectedLocale();
		}

		public FindRefPOByRFDetailUI getParentUI() {
			return parent;
		}

	}

	public class RefPoByRFDetailUIGenerator extends TemplateGenerator {
		private RefPoByRFDetailSettingPane parent;
		Font columnFont = PrintConstant.COLUMN_FONT;
		Font valueFont = PrintConstant.VALUE_FONT;

		public RefPoByRFDetailUIGenerator(RefPoByRFDetailSettingPane settingPane) {
			this.parent = settingPane;
		}

		protected boolean shouldRotate() {
			return true;
		}

		protected void addItemTable(Document document) throws Exception {

			Paragraph title = new Paragraph();
			title.add(getPhraseFromText(WorkOrderUtil
					.getString("WIPAndTimeCostHomeSearchByEDCPane.title"),
					columnFont));
			title.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			document.add(title);
			title.setSpacingBefore(2);

			title = new Paragraph();
			title.setAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			document.add(title);
			title.setSpacingBefore(2);

			// A fresh table is filled so that expanding rows for print leaves the on-screen tree
			// as it is.
			HyperTTreeTable treeTable = createTreeTable();
			TDataBox box = treeTable.getDataBox();
			box.clear();
			
			// If any link from pane to screen data is missing, the table stays empty and an empty
			// item table is printed.
			if(parent == null || parent.getParentUI() == null
					|| parent.getParentUI().getTreeTable() == null
					|| parent.getParentUI().getTreeTable().getDataBox() == null){
				
			}else{
				treeTable.getDataBox().addElements(parent.getParentUI().getTreeTable().getDataBox().getAllElements());
			}
			
			// The tree is fully expanded and then collapsed; each vendor root is then expanded
			// through ExpandTreeTableUtil with an argument of 2 and a filter that accepts every
			// element.
			treeTable.getTree().expandAll();
			treeTable.getTree().collapseAll();
			treeTable.packColumns();
			treeTable.updateUI();
			for (Object rootNode : treeTable.getDataBox().getRootElements()) {
				BB2Node node = (BB2Node) rootNode;
				ExpandTreeTableUtil.expandChild(treeTable, node, 2, new ExpandFilter(){
					public boolean isExpandable(twaver.Element element) {
						return true;
					}
				});
			}
	
			ItextTableBuilder builder = new ItextTableBuilder(document,
					treeTable);
			PdfPTable itemsTable = builder.getItextTable();
			// PdfPTable.setWidths needs exactly one entry per table column, so this 13-entry array
			// must change along with the column set.
			int[] width={10,10,12,7,12,10,10,12,10,10,10,10,10};
			itemsTable.setWidths(width);
			document.add(itemsTable);
		}

		public void addXLSData(WritableWorkbook workbook) throws Exception {
			WritableSheet sheet = workbook.createSheet(ManufacturingUtil
					.getString("WOItemLaborRepTreeViewGenerator.Title"), 0);
			// printBasicXlsData returns the next free row, where the tree is written.
			int currentRow = printBasicXlsData(sheet, 11);// title
			HyperTTreeTable treeTable =createTreeTable();
			treeTable.getDataBox().clear();
			if(parent == null || parent.getParentUI() == null
					|| parent.getParentUI().getTreeTable() == null
					|| parent.getParentUI().getTreeTable().getDataBox() == null){
				
			}else{
				treeTable.getDataBox().addElements(parent.getParentUI().getTreeTable().getDataBox().getAllElements());
			}
			treeTable.getTree().expandAll();
			treeTable.getTree().collapseAll();
			for (Object rootNode : treeTable.getDataBox().getRootElements()) {
				BB2Node node = (BB2Node) rootNode;
				ExpandTreeTableUtil.expandChild(treeTable, node, 2, new ExpandFilter(){
					public boolean isExpandable(twaver.Element element) {
						return true;
					}
				});
			}
			// The same widths as the PDF, applied with jxl setColumnView as widths in characters
			// per column.
			int[] width={10,10,12,7,12,10,10,12,10,10,10,10,10};
			for(int i= 0 ;i<width.length;i++){
				sheet.setColumnView(i, width[i]);
			}
			currentRow = XlsPrintUtil.addTreeTableToSheetWithRender(sheet,
					currentRow, treeTable);
		}
	}
}
