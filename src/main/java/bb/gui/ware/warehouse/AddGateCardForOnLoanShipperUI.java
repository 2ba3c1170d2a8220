/*
 * Builds a new gate card from an on-loan shipper's items and saves it through the warehouse
 * server. setVO fills the header fields from a gate card VO and turns each shipper item into a
 * table row, subtracting the quantity already taken out on CLOSED gate cards. When the user
 * presses OK, doUpdate walks the selected rows and rejects the save if an open or unapproved gate
 * card already references the related order, or if a quantity is too large. It then merges rows by
 * part number and type, renumbers them, and sends the card to the server. setVO must run before
 * OK, because doUpdate reads gcVO and the rows it built.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.ElementAttribute;

public class AddGateCardForOnLoanShipperUI extends ClientUI{
	/**
	 * On-loan shipper whose items become the rows; only set when setVO gets both arguments
	 * non-null.
	 */
	private OnloanShipperVO vo = null;
	/**
	 * Gate card being filled; doUpdate attaches the items and header edits to this object and
	 * sends it to the server.
	 */
	private GateCardVO gcVO = null;
	/**
	 * Holds the rows built by setVO, then is replaced in doUpdate by the merged, renumbered items
	 * that are saved.
	 */
	private Set<GateCardItemVO> gciVOs = null;
	private JTextField txtGCNumber = new DisplayTextField();
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
	
	private JTextField txtCreateMan= new DisplayTextField();
	
	private JDatePicker txtCreateDate= new JDatePicker();
	
	private DisplayTextField  txtRelatedOrder= new DisplayTextField();
	
	private JTextArea  txtGateCardComments= new JTextArea();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
	
	/**
	 * Built during field initialisation, so the columns exist before init places the table in its
	 * scroll pane.
	 */
	private HyperElementTable itemTable=createTable();
	private JScrollPane itemScroll = new JScrollPane();
	
	private JTextField txtContact = new JTextField();
	private JTextField txtPhone = new JTextField();
	public AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(0, new String[] {Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR, Constant.CVAddressType.DEPARTMENT});
	
	/**
	 * Default Constructor
	 */
	public AddGateCardForOnLoanShipperUI() {
		// Lays out the empty dialog; data arrives later through setVO.
		init();
	}
	
	/**
	 * Sets the on-loan shipper and the gate card, and fills the item table.
	 * The already shipped quantity of each item is summed from the CLOSED gate cards.
	 * @param vo
	 * @param gcVO
	 */
	public void setVO(OnloanShipperVO vo,GateCardVO gcVO) {
		// If either argument is null, nothing is set and the table stays empty.
		if(null != vo && gcVO!=null) {
			this.vo = vo;
			this.gcVO = gcVO;
			txtGCNumber.setText(gcVO.getGateCardNumber());
			txtRelatedOrder.setText(gcVO.getRelatedOrder());
			txtCustomer.setText(gcVO.getDepartmentID());
			txtContact.setText(gcVO.getContact());
			txtPhone.setText(gcVO.getPhone());
			DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(gcVO.getStatus(), false);
			if(null != model) 
				txtStatus.setModel(model);
			txtCreateMan.setText(gcVO.getOriginator());
			txtGateCardComments.setText(gcVO.getGateCardComments());
			
			Set<OnloanShipperItemVO> shItems = this.vo.getOnloanShipperItems();
			// Row counter starting at 0, used as a temporary unpadded item number ("0", "1", ...);
			// doUpdate assigns the final numbers.
			int i = 0;
			gciVOs = new LinkedHashSet<GateCardItemVO>();
			for (OnloanShipperItemVO itemVO : shItems) {
				GateCardItemVO gciVO = new GateCardItemVO();
				GateCardItemPK pk = new GateCardItemPK();
				pk.setGateCardNumber(gcVO.getGateCardNumber());
				pk.setGateCardItemNumber(i+"");
				gciVO.setPk(pk);
				gciVO.setGateCardItemComments(itemVO.getShipperItemComments());
				gciVO.setPartNumber(itemVO.getPartNumber());
				gciVO.setPartType(itemVO.getPartType());
				gciVO.setPartFrom(itemVO.getPartFrom());
				// Original and out units both start as the shipper item's unit.
				gciVO.setOriginalUnit(itemVO.getUnit());
				gciVO.setOutUnit(itemVO.getUnit());
				gciVO.setTempQuantity(itemVO.getQuantityShip());
				// Builds the "shipperNumber.itemNumber" key that links a row to its shipper item;
				// the CLOSED refdocs below are matched against it, and doUpdate splits it back
				// into order and item.
				String pfi = itemVO.getPk().getLnShipperNumber() + "." + itemVO.getPk().getLnShipperItemNumber();
				gciVO.setSalesOrderItemNumber(pfi);	
				List<GateCardItemVO> gciItems = null;
				BigDecimal outedQty = BigDecimal.ZERO;
				try {
					// The query has no item-specific arguments, so each pass fetches the same
					// CLOSED list; on a server error the exception is shown and outedQty stays
					// zero for this item.
					gciItems  = WarehouseServerActionManager.getInstance().findGateCardItemResult("", "", "", "", "CLOSED");
				} catch (ServerActionException e) {
					ClientUtil.showException(e);
				}
				if(null != gciItems && !gciItems.isEmpty()) {
					for (GateCardItemVO gateCardItemVO : gciItems) {
						Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
						if(refs!=null){
							for (RefdocVO refdocVO : refs) {
								String pfItemNumber= refdocVO.getTorderNumber()+"."+ refdocVO.getTitemNumber();
								// Refdocs are matched ignoring case on "torder.titem", and every
								// match adds its quantity.
								if(pfi.equalsIgnoreCase(pfItemNumber))
									outedQty = outedQty.add(refdocVO.getQty());
							}
						}							
					}
				}
				gciVO.setOutedQuantity(outedQty);
				// The remaining quantity, for example shipped 10 with 3 already out on closed
				// cards gives check 7.
				gciVO.setCheckQuantity(gciVO.getTempQuantity().subtract(outedQty));
				// The same remainder as display text with trailing zeros removed, so 7.000 shows
				// as "7".
				gciVO.setOutQuantity(gciVO.getTempQuantity().subtract(outedQty).stripTrailingZeros().toPlainString());
				gciVOs.add(gciVO);
				i++;
			}
			itemTable.installTableData(gciVOs);
		}
	}
	
	private void init() {
		this.setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForOnLoanShipper"));		
		this.setLayout(new BorderLayout());		
		// GATE CARD Information		
		JPanel generalPane = new JPanel();
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));		
		double[] size1 = {-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0};
		double[] size2 = {-2.0, -2.0, -2.0};
		TableLayoutEx layout = new TableLayoutEx(size1, size2, 5, 5);
		generalPane.setLayout(layout);
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")), "0,0");
		generalPane.add(txtGCNumber, "1,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.Customer")), "2,0");
		generalPane.add(txtCustomer, "3,0");		
		
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "4,0");
		generalPane.add(txtContact, "5,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "6,0");
		generalPane.add(txtPhone, "7,0");

		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status")), "0,1");
		generalPane.add(txtStatus, "1,1");
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor")), "2,1");
		generalPane.add(txtCreateMan, "3,1");				
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate")), "4,1");
		generalPane.add(txtCreateDate, "5,1");		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")), "0,2");
		generalPane.add(new JScrollPane(txtGateCardComments), "1,2,7,2");
		txtGateCardComments.setBackground(Color.WHITE);
		txtGateCardComments.setLineWrap(true);
		txtGateCardComments.setWrapStyleWord(true);
		txtGateCardComments.setRows(4);
		JPanel mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.add(generalPane, BorderLayout.NORTH);
		itemScroll.getViewport().add(itemTable);
		mainPane.add(itemScroll,BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
		this.add(mainPane, BorderLayout.CENTER);		
		// The OK button only runs doUpdate; the dialog closes from there after a successful save.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				doUpdate();
			}
		});		
	}	
	
	/**
	 * Create table
	 * 
	 * @return HyperElementTable
	 */
	public HyperElementTable createTable() {

		final HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);

		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom"
				, WorkOrderUtil.getString("WorkOrderItemsTable.PartID")
				,false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.partType"
				, WorkOrderUtil.getString("WorkOrderItemsTable.Type")
				,false, new LeftRenderer()));
		ElementAttribute attr = HyperElementTable.createClientProperty("bb2.gateCardItemComments"
				, WareHouseUtil.getString("GateCardItemTable.Comments")
				, false,new CenteredRenderer());
		attr.setExtraWidthAssignable(true);
		attributes.add(attr);
		
		// Quantity Info
		attributes.add(HyperElementTable.createClientProperty("bb2.tempQuantity"
				, WareHouseUtil.getString("GateCardItemTable.ShippedQty")
				,false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.outedQuantity"
				, WareHouseUtil.getString("GateCardItemTable.OutedQty")
				,false, new RightRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.checkQuantity"
				, WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty")
				,true, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.outQuantity"
				, WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty")
				,true, new RightRenderer()));
		// Columns are registered for BB2Node, and doUpdate casts each data box element to BB2Node
		// and reads the GateCardItemVO from its user object.
		table.registerElementClassAttributes(bb.gui.base.BB2Node.class, attributes);
		table.initExtendColumn();
		table.setEditable(true);
		return table;				
	}
	
	public void doUpdate() {
		// Starts an empty set, so repeated OK presses never reuse items from an earlier attempt.
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		Iterator its = itemTable.getDataBox().iterator();
		if(its == null)
			return;
		// One-based sequence of accepted rows, giving the provisional item number written into
		// each new refdoc.
		int size = 1;
		// Merge map keyed by "partNumber,partType"; LinkedHashMap keeps the order of first
		// appearance, which fixes the final numbering.
		Map<String,GateCardItemVO> gciResults = new LinkedHashMap<String,GateCardItemVO>();
		while(its.hasNext()) {
			BB2Node node = (BB2Node)its.next();
			// Only rows explicitly marked FALSE are skipped; a row with no selection property is
			// still processed.
			if(Boolean.FALSE.equals(node.getClientProperty("HyperElementTable.Select")))
				continue;
			GateCardItemVO itemVO = (GateCardItemVO) node.getUserObject();
			List<GateCardItemVO> gcis = null;			
			try {
				// Asks the server for open or unapproved gate card items for this part; on failure
				// the error is shown and the checks below go on without them.
				gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
			if(null != gcis && gcis.size() > 0) {
				String numbers = "";
				for (GateCardItemVO gateCardItemVO : gcis) {
					Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if(refs!=null && refs.size()>0){
						for (RefdocVO refdocVO : refs) {
							String torder= refdocVO.getTorderNumber();
							String forder= refdocVO.getForderNumber();
							String fitem = refdocVO.getFitemNumber();
							// Only refdocs whose target order equals this card's related order
							// count as conflicts; their "forder.fitem" pairs are joined with
							// commas.
							if(torder.equalsIgnoreCase(gcVO.getRelatedOrder())){
								numbers += forder+"." +fitem+",";						
							}	
						}
					}																		
				}
				if(numbers.length() > 0) {
					// Drops the trailing comma before the list is shown, and the whole save stops
					// at the first conflicting row.
					numbers=numbers.substring(0,numbers.length()-1);
					CommonUI.showMessage(this,WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard",numbers));
					return;
				}				
			}
			// Rejects a row when check plus already-outed exceeds the shipped quantity, for
			// example shipped 10, outed 3, check 8 gives 11 > 10.
			if(itemVO.getCheckQuantity().add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity()) > 0) {			
					CommonUI.showMessage(this,WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
					return;	
			}
			GateCardItemPK pk=new GateCardItemPK();
			pk.setGateCardNumber(itemVO.getPk().getGateCardNumber());
		
			// Pads to three digits for the numbers reached here: size 5 gives "005", size 12 gives
			// "012".
			if(size<10){
				pk.setGateCardItemNumber("00"+size);				
			}else if(size>=10){
				pk.setGateCardItemNumber("0"+size);
			}else if(size>100){
				pk.setGateCardItemNumber(""+size);
			}
			itemVO.setPk(pk);
			
			Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
			RefdocVO refVO = new RefdocVO();
			
			// Rows with the same part number and type collapse into one gate card item.
			String key = itemVO.getPartNumber()+","+itemVO.getPartType();
			if(gciResults.get(key)!=null){
				GateCardItemVO oldVO = gciResults.get(key);
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){										
					String[] strs = itemVO.getSalesOrderItemNumber().split("\\.");
					// Reuses the earlier row's refdoc set, so the merged item keeps one refdoc per
					// contributing shipper item.
					refDocs = oldVO.getRefDocTwoes();
				
					refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					// Target order and item are only set when the key splits into exactly two
					// parts.
					if(strs.length == 2) {
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					refVO.setQty(itemVO.getCheckQuantity());
					refDocs.add(refVO);
					itemVO.setRefDocTwoes(refDocs);
				}
				// Quantities add up across merged rows, for example check 2 and 5 become 7.
				itemVO.setOutedQuantity(itemVO.getOutedQuantity().add(oldVO.getOutedQuantity()));
				itemVO.setCheckQuantity(itemVO.getCheckQuantity().add(oldVO.getCheckQuantity()));
				// The out quantities are text, so they are combined by
				// GateCardActionManager.addOutQuantity rather than with BigDecimal arithmetic.
				itemVO.setOutQuantity(GateCardActionManager.addOutQuantity(itemVO.getOutQuantity(), oldVO.getOutQuantity()));
				// The newer row replaces the older one under the same key, carrying the summed
				// quantities and the refdocs of both.
				gciResults.put(key, itemVO);
			}else{
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){										
					String[] strs = itemVO.getSalesOrderItemNumber().split("\\.");
					refDocs= new LinkedHashSet<RefdocVO>(); 
					refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					if(strs.length == 2) {
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					refVO.setQty(itemVO.getCheckQuantity());
					refDocs.add(refVO);
					itemVO.setRefDocTwoes(refDocs);
				}
				gciResults.put(key,itemVO);
			}						
			size++;			
		}
		// Second pass: after merging, items are renumbered from 1 so the numbers stay consecutive.
		size = 1;
		for (String key : gciResults.keySet()) {
			GateCardItemVO vo = gciResults.get(key);
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			if(size < 10) {
				pk.setGateCardItemNumber("00" + size);
			} else if (size >= 10) {
				pk.setGateCardItemNumber("0" + size);
			} else if (size > 100) {
				pk.setGateCardItemNumber(size + "");
			}
			vo.setPk(pk);		
			// Refdocs were stamped with provisional numbers during the first pass, so each one is
			// rewritten to the item's final number.
			for (RefdocVO refdocVO : vo.getRefDocTwoes()) {
				refdocVO.setForderNumber(vo.getPk().getGateCardNumber());
				refdocVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
			}
			gciVOs.add(vo);
			size++;
		}
		
		// An empty set means no row was selected, so a warning is shown instead of saving.
		if(null != gciVOs && !gciVOs.isEmpty()) {
			gcVO.setGateCardItem(gciVOs);
			// The date picker's value goes into the card's original-date field.
			gcVO.setOriginal(txtCreateDate.getSelectedDate());
			gcVO.setGateCardComments(txtGateCardComments.getText());
			gcVO.setContact(txtContact.getText().trim());
			gcVO.setPhone(txtPhone.getText().trim());
			String gateCardNumber = "";
			try {
				// On a server error the number stays empty, which the check below treats as a
				// failed save.
				gateCardNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			// the update failed, keep the dialog open
			if(null == gateCardNumber || gateCardNumber.isEmpty())
				return;
			// Opens the saved gate card by the number the server returned, then closes this
			// dialog.
			GateCardActionManager.showGateCardUI(this, gateCardNumber);			
			dispose();
		} else {
			CommonUI.showWarning(this, WareHouseUtil.getString("GCAddWithPOItemsListUI.NoSelectedItem"));
			return;
		}
	
	}	
		
}
