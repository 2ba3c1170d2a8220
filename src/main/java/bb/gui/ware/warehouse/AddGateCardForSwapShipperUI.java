/*
 * Builds and saves a gate card from the items of a swap shipper order. setVO must run before
 * doUpdate: it keeps both orders, fills the header fields and turns each shipper item into a gate
 * card item. For each item it looks up a comment by part number and type, and sums what closed
 * gate cards already took out against that order item. doUpdate reads the selected table rows and
 * validates them against open or unapproved gate cards and the shipped quantity. It then merges
 * rows by part, renumbers them, and sends the card to the server.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.RefdocVO;
import bb.common.SwapShipperItemVO;
import bb.common.SwapShipperVO;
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

public class AddGateCardForSwapShipperUI extends ClientUI
{
	/**
	 * Source order; only its items are read, in setVO.
	 */
	private SwapShipperVO vo = null;
	/**
	 * Gate card being filled in; its number and related order are read again in doUpdate, and
	 * doUpdate writes the edited header and items back to it.
	 */
	private GateCardVO gcVO = null;
	/**
	 * Rebuilt from scratch by setVO and again by doUpdate, so it never mixes rows from two passes.
	 */
	private Set<GateCardItemVO> gciVOs = null;
	
	// From up to down
	private JTextField txtGCNumber = new DisplayTextField();
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();

	private JTextField txtCreateMan = new DisplayTextField();
	private JDatePicker txtCreateDate = new JDatePicker();
	
	private DisplayTextField txtRelatedOrder = new DisplayTextField();
	
	private JTextArea txtGateCardComments = new JTextArea();
	
	private ButtonPane buttonPane = ButtonPaneFactory .createButtonPane("help,refresh|okWithoutClose,addCancel");

	private HyperElementTable itemTable = createTable();
	
	private JScrollPane itemScroll = new JScrollPane();
	
	private JTextField txtContact = new JTextField();
	
	private JTextField txtPhone = new JTextField();
	
	/**
	 * Address picker limited to customer, vendor and department address types; setVO fills it with
	 * the gate card's department ID.
	 */
	public AddressBrowserPickPane txtCustomer = new AddressBrowserPickPane(0, new String[] {
			Constant.CVAddressType.CUSTOMER, Constant.CVAddressType.VENDOR , Constant.CVAddressType.DEPARTMENT});
	
	public AddGateCardForSwapShipperUI()
	{
		init();
	}

	/**
	 * Does nothing if either argument is null, which leaves any earlier state and table rows in
	 * place.
	 */
	public void setVO(SwapShipperVO vo,GateCardVO gcVO)
	{
		if (vo == null || gcVO == null)
			return;
		this.vo = vo;
		this.gcVO = gcVO;
		
		txtGCNumber.setText(gcVO.getGateCardNumber());
		txtRelatedOrder.setText(gcVO.getRelatedOrder());
		txtCustomer.setText(gcVO.getDepartmentID());
		// Contact always starts empty; doUpdate saves whatever is typed here.
		txtContact.setText("");
		txtPhone.setText(gcVO.getPhone());
		
		// The combo keeps its previous model when no model exists for this status.
		DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(gcVO.getStatus(), false);
		if (model != null)
			txtStatus.setModel(model);
		
		txtCreateMan.setText(gcVO.getOriginator());
		txtGateCardComments.setText(gcVO.getGateCardComments());

		Set<SwapShipperItemVO> shItems = this.vo.getSwapShipperItems();

		int i = 0;
		// Insertion order follows the shipper items, so table rows appear in the same order.
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		for (SwapShipperItemVO itemVO : shItems)
		{
			GateCardItemVO gciVO = new GateCardItemVO();
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			// Temporary item numbers count from 0 here; doUpdate replaces them with padded numbers
			// such as "001".
			pk.setGateCardItemNumber(i + "");
			gciVO.setPk(pk);
			
			// Single quotes are doubled in both values before they are spliced into the query
			// text.
			String sql = " select ed from ps where pn = '" + String.valueOf(itemVO.getPartNumber()).replace("'", "''")
					+ "' and pa = '" + String.valueOf(itemVO.getPartType()).replace("'", "''")
					+ "'";
			Collection<Map> maps = null;
			try
			{
				maps = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0,
						Integer.MAX_VALUE);
			}catch (ServerActionException exp){
				ClientUtil.showException(exp);
				}
			// An empty string stays if the lookup fails or finds no row; with several rows the
			// last row's value wins.
			String ed=""; 
			if (maps != null && !maps.isEmpty())
			{
				for (Map map : maps)
				{
					ed=(String) map.get("ed");
				}	
			}
			gciVO.setGateCardItemComments(ed);
			
			gciVO.setPartNumber(itemVO.getPartNumber());
			gciVO.setPartType(itemVO.getPartType());
			gciVO.setPartFrom(itemVO.getPartFrom());
			gciVO.setOriginalUnit(itemVO.getUnit());
			gciVO.setOutUnit(itemVO.getUnit());
			
			gciVO.setTempQuantity(itemVO.getShippedQty());

			// Key of the shipper item as "order.item", for example "SS1.2". It is matched against
			// refdoc targets below and later split back into order and item in doUpdate.
			String pfi = 	itemVO.getPk().getSwapShipperNumber() + "." + itemVO.getPk().getSwapShipperItemNumber();
			gciVO.setSalesOrderItemNumber(pfi);

			// Sum the quantities already taken out by closed gate cards for this item
			List<GateCardItemVO> gciItems = null;
			BigDecimal outedQty = BigDecimal.ZERO;
			try
			{
				// Fetches all CLOSED gate card items on each pass of the loop; the four empty
				// strings leave the other filters blank.
				gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult("", "", "", "", "CLOSED");
			} catch (ServerActionException e)
			{
				ClientUtil.showException(e);
			}
			if (gciItems != null && !gciItems.isEmpty())
			{
				for (GateCardItemVO gateCardItemVO : gciItems)
				{
					Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if (refs != null)
					{
						for (RefdocVO refdocVO : refs)
						{
							// A closed card's quantity counts only when its refdoc target
							// "order.item" equals this item's key, ignoring case.
							String pfItemNumber =  refdocVO.getTorderNumber() + "." + refdocVO.getTitemNumber();
							if (pfi.equalsIgnoreCase(pfItemNumber))
							{
								outedQty = outedQty.add(refdocVO.getQty());
							}
						}
					}
				}
			}
			gciVO.setOutedQuantity(outedQty);
			
			// Remaining quantity, e.g. shipped 10 with 4 already out gives a check quantity of 6.
			gciVO.setCheckQuantity(gciVO.getTempQuantity().subtract(outedQty));
			// stripTrailingZeros turns 6.000 into "6", and 10 stays "10".
			gciVO.setOutQuantity(gciVO.getTempQuantity().subtract(outedQty).stripTrailingZeros().toPlainString());
			
			gciVOs.add(gciVO);
			
			i += 1;

		}

		itemTable.installTableData(gciVOs);
	}

	/**
	 * Lays out three header rows over eight label/field columns, with the items table in the
	 * center and the buttons at the bottom. Only the OK button gets a listener here.
	 */
	private void init()
	{
		setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForSwapShipper"));

		setLayout( new BorderLayout());
		
		JPanel generalPane = new JPanel();
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));
		TableLayoutEx layout = new TableLayoutEx( new double[]{
				-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0},new double[]
				{ -2.0, -2.0, -2.0 }, 5, 5);
		generalPane.setLayout(layout);
		// 1
		generalPane.add( new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")), "0,0");
		generalPane.add(txtGCNumber, "1,0");
		//
		generalPane.add( new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.Customer")), "2,0");
		generalPane.add(txtCustomer, "3,0");
		//
		generalPane.add( new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "4,0");
		generalPane.add(txtContact, "5,0");
		//
		generalPane.add( new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "6,0");
		generalPane.add(txtPhone, "7,0");

		// 2
		generalPane.add( new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status")), "0,1");
		generalPane.add(txtStatus, "1,1");
		//
		generalPane.add( new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor")), "2,1");
		generalPane.add(txtCreateMan, "3,1");
		//
		generalPane.add( new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate")), "4,1");
		generalPane.add(txtCreateDate, "5,1");

		// 3
		generalPane.add( new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")), "0,2");
		generalPane.add( new JScrollPane(txtGateCardComments), "1,2,7,2");
		txtGateCardComments.setBackground(Color.WHITE);
		txtGateCardComments.setLineWrap(true);
		txtGateCardComments.setWrapStyleWord(true);
		txtGateCardComments.setRows(4);

		JPanel mainPane = new JPanel();
		mainPane.setLayout( new BorderLayout());
		mainPane.add(generalPane, BorderLayout.NORTH);
		itemScroll.getViewport().add(itemTable);
		mainPane.add(itemScroll, BorderLayout.CENTER);
		
		this.add(buttonPane, BorderLayout.SOUTH);

		this.add(mainPane, BorderLayout.CENTER);

		buttonPane.getOkButton().addActionListener( new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				doUpdate();

			}

		});

	}

	/**
	 * Runs from the itemTable field initializer, so the table exists before init adds it to the
	 * scroll pane. Columns show part, type, comment, shipped, already-out, check and out
	 * quantities. The comment column takes any extra width.
	 */
	public HyperElementTable createTable()
	{

		final HyperElementTable table = new HyperElementTable();

		ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);

		attributes.add(HyperElementTable.createClientProperty( "bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new BB2PartWithoutPARenderer()));
		attributes.add(HyperElementTable.createClientProperty( "bb2.partType", WorkOrderUtil.getString("WorkOrderItemsTable.Type"), false, new LeftRenderer()));

		ElementAttribute attr = HyperElementTable.createClientProperty( "bb2.gateCardItemComments", WareHouseUtil.getString("GateCardItemTable.Comments"), false, new CenteredRenderer());
		attr.setExtraWidthAssignable(true);
		attributes.add(attr);

		attributes.add(HyperElementTable.createClientProperty( "bb2.tempQuantity", WareHouseUtil.getString("GateCardItemTable.ShippedQty"), false, new RightRenderer()));

		attributes.add(HyperElementTable.createClientProperty( "bb2.outedQuantity", WareHouseUtil.getString("GateCardItemTable.OutedQty"), false, new RightRenderer()));

		attributes.add(HyperElementTable.createClientProperty( "bb2.checkQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), true, new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty( "bb2.outQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"), true, new RightRenderer()));

		table.registerElementClassAttributes(BB2Node.class, attributes);

		table.initExtendColumn();

		table.setEditable(true);

		return table;
	}

	/**
	 * Abort paths show a message and return without saving, so the window stays open.
	 */
	public void doUpdate()
	{
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		Iterator its = itemTable.getDataBox().iterator();
		if (its == null)
		{
			return;
		}
		int size=1;
		Map<String,GateCardItemVO> gciResults=new LinkedHashMap<String,GateCardItemVO>();
		while (its.hasNext())
		{
			
			BB2Node node = (BB2Node) its.next();
			// Rows are skipped only when the select flag is explicitly FALSE; a row with no flag
			// counts as selected.
			if(Boolean.FALSE.equals(node.getClientProperty("HyperElementTable.Select")))
				continue;
			GateCardItemVO itemVO = (GateCardItemVO) node.getUserObject();
			
			// Refuse to save while open or not approved gate cards still reference the related order
			List<GateCardItemVO> gcis=null;
			try {
				// The lookup is by part number, type and origin only. The loop below narrows it to
				// refdocs whose target order is this card's related order, so other orders' open
				// cards do not block the save.
				gcis=WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			if(gcis!=null&&gcis.size()>0){
				String numbers="";
				for(GateCardItemVO gateCardItemVO : gcis){
					Set<RefdocVO> refs=gateCardItemVO.getRefDocTwoes();
					if(refs!=null&&refs.size()>0){
						for(RefdocVO refdocVO:refs){
							String torder = refdocVO.getTorderNumber();
							String forder=refdocVO.getForderNumber();
							String fitem=refdocVO.getFitemNumber();
							if(torder.equalsIgnoreCase(gcVO.getRelatedOrder())){
								numbers+=forder+"."+fitem+",";
							}
						}
					}
				}
				if(numbers.length()>0){
					// Drops the trailing comma, e.g. "GC1.001,GC2.003," becomes "GC1.001,GC2.003".
					numbers=numbers.substring(0,numbers.length()-1);
					CommonUI.showMessage(this,WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard",numbers));
					return;
				}
			}
			
			// Rejects a row when check plus already-out exceeds shipped, e.g. check 7 + out 4 = 11
			// > 10.
			if(itemVO.getCheckQuantity().add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity())>0){
				CommonUI.showMessage(this,WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
				return;	
			}
			
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(itemVO.getPk().getGateCardNumber());
			
			// Pads the running row count to three digits, e.g. 3 gives "003" and 12 gives "012".
			// The refdoc below is stamped with this number first.
			if(size<10){
				pk.setGateCardItemNumber("00"+size);
			}else if(size>=10){
				pk.setGateCardItemNumber("0"+size);
			}else if(size>100){
				pk.setGateCardItemNumber(size+"");
			}
			
			itemVO.setPk(pk);

			Set<RefdocVO> refDocs=new LinkedHashSet<RefdocVO>();
			RefdocVO refVO=new RefdocVO();
			//如果partnumber,parttype同,选择原来的GIC,加上现在的GIC
			String key=itemVO.getPartNumber()+","+itemVO.getPartType();
			if(gciResults.get(key)!=null){
				GateCardItemVO oldVO=gciResults.get(key);
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){
					String[] strs=itemVO.getSalesOrderItemNumber().split("\\.");
					// The merged row takes over the earlier row's refdoc set and adds its own
					// reference to it, so one item carries references to every merged shipper
					// item.
					refDocs=oldVO.getRefDocTwoes();
					refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					if(strs.length==2){
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					refVO.setQty(itemVO.getCheckQuantity());
					refDocs.add(refVO);		 	
					itemVO.setRefDocTwoes(refDocs);
				}
				// Already-out and check quantities are summed across merged rows; the out quantity
				// is combined with GateCardActionManager.addOutQuantity.
				itemVO.setOutedQuantity(itemVO.getOutedQuantity().add(oldVO.getOutedQuantity()));
				itemVO.setCheckQuantity(itemVO.getCheckQuantity().add(oldVO.getCheckQuantity()));
				itemVO.setOutQuantity(GateCardActionManager.addOutQuantity(itemVO.getOutQuantity(), oldVO.getOutQuantity()));
				// put on an existing key keeps the key's original position in the LinkedHashMap,
				// so the merged row stays where the first occurrence was.
				gciResults.put(key, itemVO);
			}else{
			//新添加的
				if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){
					String[] strs=itemVO.getSalesOrderItemNumber().split("\\.");
					refDocs=new LinkedHashSet<RefdocVO>();
				  	refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
					refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
					
					if(strs.length==2){
						refVO.setTorderNumber(strs[0]);
						refVO.setTitemNumber(strs[1]);
					}
					refVO.setQty(itemVO.getCheckQuantity());
					refDocs.add(refVO);		 	
					itemVO.setRefDocTwoes(refDocs);
			 	}
				gciResults.put(key, itemVO);
			}
			size++;
		}
		
		// Second numbering pass. Merging can leave gaps in the first numbers, so items are
		// renumbered from 1 in map order.
		size=1; 
		for(String key:gciResults.keySet()){
			GateCardItemVO vo=gciResults.get(key);
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			
			if(size<10){
				pk.setGateCardItemNumber("00"+size);
			}else if(size>=10){
				pk.setGateCardItemNumber("0"+size);
			}else if(size>100){
				pk.setGateCardItemNumber(size+"");
			}
			
			vo.setPk(pk);
			// Each refdoc's from-order and from-item are rewritten to the final item key,
			// replacing the numbers stamped in the first pass.
			for(RefdocVO refdocVO:vo.getRefDocTwoes()){
				refdocVO.setForderNumber(vo.getPk().getGateCardNumber());
				refdocVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
			}
			gciVOs.add(vo);
			size++;
		}
		
		

		// Reached with an empty set when no row was selected.
		if (gciVOs == null || gciVOs.isEmpty())
		{
			CommonUI .showWarning(this, WareHouseUtil.getString("GCAddWithPOItemsListUI.NoSelectedItem"));
			return;
		}


		gcVO.setGateCardItem(gciVOs);
		gcVO.setOriginal(txtCreateDate.getSelectedDate());
		gcVO.setGateCardComments(txtGateCardComments.getText());
		// Contact and phone are trimmed before saving; comments are saved as typed.
		gcVO.setContact(txtContact.getText().trim());
		gcVO.setPhone(txtPhone.getText().trim());
		String gateCardNumber = "";
		try
		{
			// If the update fails, the error is shown and the window stays open with its edits.
			gateCardNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
		}
		catch (ServerActionException e)
		{
			ClientUtil.showException(e);
			return;
		}
		// The server-returned number is used to open the saved card before this window closes.
		GateCardActionManager.showGateCardUI(this, gateCardNumber);
		this.dispose();
	}
}
