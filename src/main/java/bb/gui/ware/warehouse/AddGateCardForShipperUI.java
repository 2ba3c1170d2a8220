/*
 * Builds a dialog that turns a shipper's items into gate-card items, shows them in an editable
 * table, and on OK saves the gate card through the warehouse server. The constructor builds the
 * form but leaves the table empty; setVO must be called next to fill the header and make one row
 * per shipper item, with how much of each item has already gone out through closed gate cards.
 * doUpdate reads the table back and rejects the save if any row is tied to an open or unapproved
 * gate card or has too large a quantity. It then merges rows that share part number and type,
 * renumbers them and sends the card. setVO and doUpdate share shVO, gcVO and gciVOs.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.RefdocVO;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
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
import java.util.Collection;
import java.util.HashMap;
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

public class AddGateCardForShipperUI extends ClientUI{
	private ShipperVO shVO = null;
	private GateCardVO gcVO = null;
	/**
	 * Holds the rows setVO builds for the table; doUpdate replaces it with the merged, renumbered
	 * items it sends to the server.
	 */
	private Set<GateCardItemVO> gciVOs = null;
	
	private JTextField txtGCNumber = new DisplayTextField();
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
	private JTextField txtCreateMan = new DisplayTextField();
	private JDatePicker txtCreateDate = new JDatePicker();
	private DisplayTextField txtRelatedOrder = new DisplayTextField();
	private JTextArea txtGateCardComments = new JTextArea();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
				"help,refresh|okWithoutClose,addCancel");
	/**
	 * Built during field initialization, so the table exists before init places it in the scroll
	 * pane.
	 */
	private HyperElementTable itemTable = createTable();
	private JScrollPane itemScroll = new JScrollPane();
	
	private JTextField txtContact = new JTextField();
	private JTextField txtPhone = new JTextField();
	private AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(0,new String[]{Constant.CVAddressType.CUSTOMER,Constant.CVAddressType.VENDOR,Constant.CVAddressType.DEPARTMENT});
	
	
	public AddGateCardForShipperUI() {
		init();
	}
	
	// 转义单引号，避免拼接SQL时被注入
	private static String sqlLiteral(Object value) {
		// Doubles each single quote so the value fits inside a quoted SQL literal, e.g. A'B
		// becomes A''B; a null value becomes the text "null" through String.valueOf.
		return String.valueOf(value).replace("'", "''");
	}
	
	public void setVO(ShipperVO shVO,GateCardVO gcVO) {
		// Both arguments are required; if either is null the call does nothing and earlier state
		// is kept.
		if(shVO == null || gcVO == null) return;
		this.shVO = shVO;
		this.gcVO = gcVO;
		txtGCNumber.setText(gcVO.getGateCardNumber());
		txtRelatedOrder.setText(gcVO.getRelatedOrder());
		
		txtCustomer.setText(gcVO.getDepartmentID());
		txtPhone.setText(gcVO.getPhone());
		
		// The status combo keeps its current model when no model is found for the card's status.
		DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(gcVO.getStatus(),false);
		if(model != null){
			txtStatus.setModel(model);
		}
		
		txtCreateMan.setText(gcVO.getOriginator());
		txtGateCardComments.setText(gcVO.getGateCardComments());
		
		Set<ShipperItemVO> shItems = this.shVO.getShipperItems();
		int i = 0;
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		for(ShipperItemVO itemVO : shItems){
			GateCardItemVO gciVO = new GateCardItemVO();
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			// Temporary item numbers 0, 1, 2 from the loop index; doUpdate replaces them with
			// padded numbers starting at 001.
			pk.setGateCardItemNumber(i+"");
			gciVO.setPk(pk);
			
			//因为发货单中的没有保存Comment，所以先在配件表里取当前的
			String sql = " select ed from ps where pn = '" + sqlLiteral(itemVO.getPartNumber()) + "' and pa = '" + sqlLiteral(itemVO.getPartType()) + "'";
			Collection<Map> maps = null;
			try {
				maps = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0, Integer.MAX_VALUE);
			} catch (ServerActionException e) {
				// On server failure the error is shown and the row is still built, with an empty
				// comment.
				ClientUtil.showException(e);
			}
			String ed = "";
			// If several rows match, the ed of the last one is kept; if none match, the comment
			// stays empty.
			if (maps != null && !maps.isEmpty()) {
			    for(Map map : maps){
			    	ed = (String)map.get("ed");
			    }
			}
			gciVO.setGateCardItemComments(ed);
			
			gciVO.setPartNumber(itemVO.getPartNumber());
			gciVO.setPartType(itemVO.getPartType());
			gciVO.setPartFrom(itemVO.getPartFrom());
			gciVO.setOriginalUnit(itemVO.getUnit());
			gciVO.setOutUnit(itemVO.getUnit());
			gciVO.setTempQuantity(itemVO.getQuantityShip());
			// Shipper number and item number joined by a dot, e.g. S1 and 2 give S1.2; matched
			// below against closed gate-card references and split back on the dot in doUpdate.
			String pfi = itemVO.getPk().getShipperNumber()+"."+itemVO.getPk().getShipperItemNumber();
			gciVO.setSalesOrderItemNumber(pfi);
			
			List<GateCardItemVO> gciItems = null;
			BigDecimal outedQty = BigDecimal.ZERO;
			try {
				// Fetches every CLOSED gate-card item; this runs once for each shipper item.
				gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult("","","","","CLOSED");
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			if(gciItems != null && !gciItems.isEmpty()){
				for(GateCardItemVO gateCardItemVO : gciItems){
					Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if(refs != null){
						for(RefdocVO refdocVO : refs){
							String pfItemNumber = refdocVO.getTorderNumber()+"."+refdocVO.getTitemNumber();
							// Sums the qty of every reference whose target order.item matches this
							// item, ignoring case.
							if(pfi.equalsIgnoreCase(pfItemNumber)){
								outedQty = outedQty.add(refdocVO.getQty());
							}
						}
					}
				}
			}
			gciVO.setOutedQuantity(outedQty);
			// Remaining quantity is shipped minus already out, e.g. shipped 10 and outed 4 give 6.
			gciVO.setCheckQuantity(gciVO.getTempQuantity().subtract(outedQty));
			// compareTo treats 0.00 as zero, so that case shows "0"; otherwise trailing zeros are
			// stripped, so 6.000 becomes "6".
			if(gciVO.getTempQuantity().subtract(outedQty).compareTo(new BigDecimal(0)) == 0){
				gciVO.setOutQuantity("0");
			}else {
				gciVO.setOutQuantity(gciVO.getTempQuantity().subtract(outedQty).stripTrailingZeros().toPlainString());
			}
			
			gciVOs.add(gciVO);
			i++;
		}
		
		
		// LinkedHashSet keeps the rows in shipper item order.
		itemTable.installTableData(gciVOs);
	}
	
	private void init(){
		this.setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForShipper"));
		this.setLayout(new BorderLayout());
		JPanel generalPane = new JPanel();
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));
		// Eight columns hold four label and field pairs, in three rows with gaps of 5.
		TableLayoutEx layout = new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1, -2, -1 }, new double[] { -2, -2, -2},5, 5);
		
		generalPane.setLayout(layout);
		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber") ), "0,0");
		generalPane.add(txtGCNumber, "1,0");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.Customer")), "2,0");
		generalPane.add(txtCustomer, "3,0");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "4,0");
		generalPane.add(txtContact, "5,0");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "6,0");
		generalPane.add(txtPhone, "7,0");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status") ), "0,1");
		generalPane.add(txtStatus, "1,1");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor") ), "2,1");
		generalPane.add(txtCreateMan, "3,1");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate") ), "4,1");
		generalPane.add(txtCreateDate, "5,1");
		
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments") ), "0,2");
		// The comments area spans columns 1 to 7 of the third row.
		generalPane.add(new JScrollPane(txtGateCardComments), "1,2,7,2");
		txtGateCardComments.setBackground(Color.WHITE);
		txtGateCardComments.setLineWrap(true);
		txtGateCardComments.setWrapStyleWord(true);
		txtGateCardComments.setRows(4);
		
		JPanel mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.add(generalPane,BorderLayout.NORTH);
		
		itemScroll.getViewport().add(itemTable);
		mainPane.add(itemScroll, BorderLayout.CENTER);
		
		this.add(buttonPane,BorderLayout.SOUTH);
		this.add(mainPane,BorderLayout.CENTER);
		
		// doUpdate returns early on a failed check, so the dialog stays open for correction.
		buttonPane.getOkButton().addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				doUpdate();
			}
		});
		
	}
	
	/**
	 * Adds part, type, comments, shipped, outed, check and out quantity columns to the selectable
	 * attributes; only check and out quantity pass true as the third argument. doUpdate reads the
	 * row selection through the HyperElementTable.Select property.
	 */
	public HyperElementTable createTable(){
        HyperElementTable table = new HyperElementTable();
        final ArrayList<ElementAttribute> attributes = table.getSelectableAttributes( true, false );
        attributes.add( HyperElementTable.createClientProperty( "bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false ,new BB2PartWithoutPARenderer()) );
        attributes.add( HyperElementTable.createClientProperty( "bb2.partType", WorkOrderUtil.getString("WorkOrderItemsTable.Type"), false,new LeftRenderer() ) );
        ElementAttribute attr = HyperElementTable.createClientProperty( "bb2.gateCardItemComments", WareHouseUtil.getString("GateCardItemTable.Comments"), false, new CenteredRenderer() );
        attr.setExtraWidthAssignable(true);
        attributes.add( attr );
        attributes.add( HyperElementTable.createClientProperty( "bb2.tempQuantity", WareHouseUtil.getString("GateCardItemTable.ShippedQty"), false ,new RightRenderer()) );//实际数量
        attributes.add( HyperElementTable.createClientProperty( "bb2.outedQuantity", WareHouseUtil.getString("GateCardItemTable.OutedQty"), false ,new RightRenderer()) );
        attributes.add( HyperElementTable.createClientProperty( "bb2.checkQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), true ,new NumberRenderer()) );//checkQty
        attributes.add( HyperElementTable.createClientProperty( "bb2.outQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"), true ,new RightRenderer()) );//出库数量
        table.registerElementClassAttributes( BB2Node.class, attributes );
        table.initExtendColumn();
        table.setEditable(true);
        return table;
    }
	
	public void doUpdate(){
		 gciVOs = new LinkedHashSet<GateCardItemVO>();
		 Iterator its = itemTable.getDataBox().iterator();
		 // A null iterator ends the save with no message.
		 if(its == null) return;
		 // Counts accepted rows to give each one a padded item number.
		 int size = 1;
		 Map<String,GateCardItemVO> gciResults = new LinkedHashMap<String,GateCardItemVO>();
		 //检测该配件是否存在于未完成的收货单中，存在则提示
		 while (its.hasNext()) {
			 BB2Node node = (BB2Node)its.next();
			 // Only an explicit FALSE skips a row; a row with no select value is processed.
			 if(Boolean.FALSE.equals(node.getClientProperty("HyperElementTable.Select"))) continue;
			 GateCardItemVO itemVO = (GateCardItemVO) node.getUserObject();
			 
			 //验证是否已存在未完成或未审核的收货单中   被关联采购单的详情
			 List<GateCardItemVO> gcis = null;
			 try {
				  // If the server call fails the error is shown, gcis stays null and this check is
				  // skipped for the row.
				  gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
			if(gcis != null && gcis.size() > 0){
				String numbers = "";
				for(GateCardItemVO gateCardItemVO : gcis){
					Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if(refs != null && refs.size() > 0) {
						for(RefdocVO refdocVO : refs){
							String torder = refdocVO.getTorderNumber();
							String forder = refdocVO.getForderNumber();
							String fitem = refdocVO.getFitemNumber();
							
							// Only references whose target order is this card's related order are
							// listed in the message.
							if(torder.equalsIgnoreCase(gcVO.getRelatedOrder())){
								numbers += forder+"."+fitem+",";
							}
							
						}
					}
				}
				if(numbers.length() > 0){
					// Drops the trailing comma, e.g. "G1.001,G2.002," becomes "G1.001,G2.002"; the
					// whole save is aborted.
					numbers = numbers.substring(0, numbers.length()-1);
					CommonUI.showMessage(this, WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard", numbers));
					return;
				}
			}
			
			// Rejects check plus outed above shipped, e.g. shipped 10, outed 4 and check 7 give
			// 11, which is over 10. This aborts the whole save, including rows already accepted.
			if(itemVO.getCheckQuantity().add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity()) > 0){
				CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanShippedQty"));
				return;
			}
			 GateCardItemPK pk = new GateCardItemPK();
			 pk.setGateCardNumber(itemVO.getPk().getGateCardNumber());
			 
			 // Pads to three digits: 7 gives "007", 42 gives "042", 123 stays "123".
			 if(size < 10){
				pk.setGateCardItemNumber("00"+(size));
			}else if(size < 100){
				pk.setGateCardItemNumber("0"+(size));
			}else{
				pk.setGateCardItemNumber(""+(size));
			}
			itemVO.setPk(pk);
			
			Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
			RefdocVO refVO = new RefdocVO();
			
			// Rows with the same part number and type become one item; partFrom is not part of the
			// key.
			String key = itemVO.getPartNumber()+","+itemVO.getPartType();
			if(gciResults.get(key) != null){
				GateCardItemVO oldVO = gciResults.get(key);
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){
					String[] strs = itemVO.getSalesOrderItemNumber().split("\\.");
					
					// The earlier row's reference set receives this row's reference, so the merged
					// item carries one reference per source shipper item.
					refDocs = oldVO.getRefDocTwoes();
					refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					
					// The target order and item are set only when the split gives exactly two
					// parts, e.g. "S1.2" gives S1 and 2.
					if(strs.length == 2){
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					
					// Each reference records the check quantity of its own row.
					refVO.setQty(itemVO.getCheckQuantity());
					
					refDocs.add(refVO);
					itemVO.setRefDocTwoes(refDocs);
				}
				
				// Quantities accumulate into the later row, e.g. earlier outed 4 and check 6 plus
				// this row's outed 1 and check 2 give 5 and 8; out quantity strings are combined
				// by GateCardActionManager.addOutQuantity.
				itemVO.setOutedQuantity(itemVO.getOutedQuantity().add(oldVO.getOutedQuantity()));
				itemVO.setCheckQuantity(itemVO.getCheckQuantity().add(oldVO.getCheckQuantity()));
				itemVO.setOutQuantity(GateCardActionManager.addOutQuantity(itemVO.getOutQuantity(), oldVO.getOutQuantity()));
				
				// Putting an existing key again keeps its original position in the LinkedHashMap,
				// so the merged item stays where the part first appeared.
				gciResults.put(key, itemVO);
			}else{
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){
					String[] strs = itemVO.getSalesOrderItemNumber().split("\\.");
					refDocs = new LinkedHashSet<RefdocVO>();
					refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					
					if(strs.length == 2){
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					
					refVO.setQty(itemVO.getCheckQuantity());
					
					refDocs.add(refVO);
					itemVO.setRefDocTwoes(refDocs);
				}
				
				gciResults.put(key, itemVO);
			}
			
			size ++;
		 }
		 
		 // The first pass numbered every accepted row, so merged rows leave gaps. Here the items
		 // are renumbered from 001 in map order, e.g. rows 001, 002, 003 where 003 merges into 001
		 // become items 001 and 002.
		 size = 1;
		 for(String key:gciResults.keySet()){
			GateCardItemVO vo = gciResults.get(key);
			
			GateCardItemPK pk = new GateCardItemPK();
			// Uses the card's own number rather than the number carried on the row.
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			if(size < 10){
				pk.setGateCardItemNumber("00"+size);
			}else if(size < 100){
				pk.setGateCardItemNumber("0"+size);
			}else{
				pk.setGateCardItemNumber(""+size);
			}
			vo.setPk(pk);
			// References take the final item number, so each one points at the merged item that
			// owns it.
			for(RefdocVO refdocVO : vo.getRefDocTwoes()){
				refdocVO.setForderNumber(vo.getPk().getGateCardNumber());
				refdocVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
			}
			gciVOs.add(vo);
			size ++;
			
		 }
		 
		 // Empty when every row was deselected or the table had no rows.
		 if(gciVOs == null || gciVOs.isEmpty()){
			 CommonUI.showWarning(this, WareHouseUtil.getString("GCAddWithPOItemsListUI.NoSelectedItem"));
	         return;
		 }
		
		 gcVO.setGateCardItem(gciVOs);
		 // The picked date is stored through setOriginal.
		 gcVO.setOriginal(txtCreateDate.getSelectedDate());
		 gcVO.setGateCardComments(txtGateCardComments.getText());
		 gcVO.setContact(txtContact.getText().trim());
		 gcVO.setPhone(txtPhone.getText().trim());
		 
		 String gateCardNumber = "";
		 try {
			// The server returns the gate-card number used to open the card view; on failure the
			// error is shown and the dialog stays open.
			gateCardNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		 
		 GateCardActionManager.showGateCardUI(this, gateCardNumber);
		 
		 // The dialog closes only after the saved card is shown.
		 this.dispose();
	}
}
