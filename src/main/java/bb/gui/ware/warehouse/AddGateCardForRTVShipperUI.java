/*
 * Builds a dialog that turns the items of an RTV shipper into gate card items, shows them in an
 * editable table, and saves the selected ones as the given gate card. setVO copies the header
 * fields into the form and makes one row per shipper item, working out how much was already
 * shipped through closed gate cards. The OK button runs doUpdate, which checks each selected row,
 * merges rows with the same part number and type, numbers the merged items, saves the gate card on
 * the server and opens it. gcVO and gciVOs are shared by both steps, so setVO must run before
 * doUpdate.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.RefdocVO;
import bb.common.RtvShipperItemVO;
import bb.common.RtvShipperVO;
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

/**
 * RTV Shipper -> GateCard
 */
public class AddGateCardForRTVShipperUI extends ClientUI {
	/**
	 * Set by setVO and left null until then; doUpdate reads gcVO without a null check, so saving
	 * needs a prior successful setVO.
	 */
	private RtvShipperVO shVO = null;
	private GateCardVO gcVO = null;
	/**
	 * Holds the unmerged per-shipper-item rows after setVO, then is rebuilt by doUpdate as the
	 * merged, renumbered items that are attached to gcVO and saved.
	 */
	private Set<GateCardItemVO> gciVOs = null;
	private JTextField txtGCNumber = new DisplayTextField();
	private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
	private JTextField txtCreateMan = new DisplayTextField();
	private JDatePicker txtCreateDate = new JDatePicker();
	private DisplayTextField txtRelatedOrder = new DisplayTextField();
	private JTextArea txtGateCardComments = new JTextArea();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
	private HyperElementTable itemTable             = createTable();
	private JScrollPane       itemScroll            = new JScrollPane();
	private JTextField        txtContact            = new JTextField();
	private JTextField        txtPhone              = new JTextField();
	/**
	 * The picker accepts customer, vendor and department addresses; setVO fills it with the gate
	 * card's department ID.
	 */
	private AddressBrowserPickPane txtCustomer=new AddressBrowserPickPane(0,new String[]{Constant.CVAddressType.CUSTOMER,Constant.CVAddressType.VENDOR,Constant.CVAddressType.DEPARTMENT});




	/**
	 * Only builds the widgets; the dialog stays empty until setVO supplies the shipper and gate
	 * card.
	 */
	public AddGateCardForRTVShipperUI() {
		init();
	}

	/**
	 * Returns without changing anything if either argument is null, so earlier data stays in
	 * place. The contact field is always cleared rather than copied from gcVO.
	 */
	public void setVO(RtvShipperVO shVO, GateCardVO gcVO) {
		if (shVO == null || gcVO == null) {
			return;
		}
		this.shVO = shVO;
		this.gcVO = gcVO;

		txtGCNumber.setText(gcVO.getGateCardNumber());
		txtRelatedOrder.setText(gcVO.getRelatedOrder());
		txtCustomer.setText(gcVO.getDepartmentID());
		txtContact.setText("");
		txtPhone.setText(gcVO.getPhone());
		// The status combo keeps its default model when no model is returned for the gate card's
		// status.
		DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(gcVO.getStatus(), false);
		if(model != null){
            txtStatus.setModel(model);
        }
		txtCreateMan.setText(gcVO.getOriginator());
		txtGateCardComments.setText(gcVO.getGateCardComments());
		Set<RtvShipperItemVO> shItems = this.shVO.getRtvShipperItems();
		int i = 0;
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		for (RtvShipperItemVO itemVO : shItems) {
			GateCardItemVO gciVO = new GateCardItemVO();
			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(gcVO.getGateCardNumber());
			// These item numbers are temporary, starting at "0"; doUpdate assigns the final
			// three-digit numbers.
			pk.setGateCardItemNumber(i + "");
			gciVO.setPk(pk);
			
			// Looks up the ed column for the item's part number and type, with quotes escaped so
			// part values cannot break the literal.
			String sql = " select ed from ps where pn = '" + escapeSql(itemVO.getPartNumber()) + "' and pa = '"+escapeSql(itemVO.getPartType())+"'";
			Collection<Map> maps = null;
			try {
				// A failed lookup is shown to the user but does not stop the loop; the row then
				// gets an empty comment.
				maps = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql,new HashMap(),0,Integer.MAX_VALUE);
			} catch (ServerActionException e1) {
				ClientUtil.showException(e1);
			}
			String ed = "";
			if(maps != null && !maps.isEmpty()){                
                // If several rows match, the last one read wins.
                for(Map map:maps){
                    ed = (String)map.get("ed");
                }
			}
			gciVO.setGateCardItemComments(ed);
			gciVO.setPartNumber(itemVO.getPartNumber());
			gciVO.setPartType(itemVO.getPartType());
			gciVO.setPartFrom(itemVO.getPartFrom());
			
			gciVO.setOriginalUnit(itemVO.getUnit());
			gciVO.setOutUnit(itemVO.getUnit());
			// The shipped quantity of the shipper item becomes the row's total quantity, the upper
			// limit doUpdate checks against.
			gciVO.setTempQuantity(itemVO.getQtyShip());
			
			// Builds the shipper item key as "shipperNumber.itemNumber", e.g. "R100.2"; it is kept
			// in the sales order item number field and later split back in doUpdate.
			String pfi = itemVO.getPk().getRtvShipperNumber() + "." + itemVO.getPk().getRtvShipperItemNumber();
			gciVO.setSalesOrderItemNumber(pfi);
			
			List<GateCardItemVO> gciItems = null;
            BigDecimal outedQty = BigDecimal.ZERO;
			try {
				// Fetches closed gate card items with no other filters; this runs once per shipper
				// item.
				gciItems = WarehouseServerActionManager.getInstance().findGateCardItemResult("", "", "", "", "CLOSED");
				
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			
			if (gciItems != null && !gciItems.isEmpty()) {
				for (GateCardItemVO gateCardItemVO : gciItems) {
				    Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if (refs != null) {
						for(RefdocVO refdocVO:refs){
							String pfItemNumber = refdocVO.getTorderNumber() + "." + refdocVO.getTitemNumber();
							// Counts a reference only when its target order and item match this
							// shipper item, ignoring case.
							if (pfi.equalsIgnoreCase(pfItemNumber)) {
                                outedQty = outedQty.add(refdocVO.getQty());
							}
						}
					}
					
				}
			}
			gciVO.setOutedQuantity(outedQty);
			// The default quantity for this gate card is what remains. Example: shipped 10 and
			// already outed 4 gives a check quantity of 6 and an out quantity of "6";
			// stripTrailingZeros makes 6.00 display as "6".
			gciVO.setCheckQuantity(gciVO.getTempQuantity().subtract(outedQty));
			gciVO.setOutQuantity(gciVO.getTempQuantity().subtract(outedQty).stripTrailingZeros().toPlainString());

			gciVOs.add(gciVO);
			i++;
		}
		itemTable.installTableData(gciVOs);

	}

	// doubles single quotes so a value cannot end the SQL string literal
	private static String escapeSql(String value) {
		// Null passes through unchanged, so the concatenated query then contains the text null
		// between the quotes.
		return value == null ? null : value.replace("'", "''");
	}

	private void init() {
		// The title key is shared with the purchase order dialog.
		setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForRTVShipper"));//添加 Gate Card->为RTV Shipper
		setLayout(new BorderLayout());

		JPanel generalPane = new JPanel();
		generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));//基本信息
		// -2.0 = preferred size, -1.0 = fill
		TableLayoutEx layout = new TableLayoutEx(
		        new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0 }, 5, 5);
		generalPane.setLayout(layout);
		// The grid has four label and field pairs per row over three rows; the comments area on
		// the last row spans columns 1 to 7.
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")), "0,0");//仓库编号
		generalPane.add(txtGCNumber, "1,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.Customer")), "2,0");//客户
		generalPane.add(txtCustomer, "3,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "4,0");//联系信息
		generalPane.add(txtContact, "5,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "6,0");//联系方式
		generalPane.add(txtPhone, "7,0");
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status")), "0,1");//状态
		generalPane.add(txtStatus, "1,1");
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor")), "2,1");//创建人
		generalPane.add(txtCreateMan, "3,1");
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate")), "4,1");//创建日期
		generalPane.add(txtCreateDate, "5,1");
		generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")), "0,2");//备注
		generalPane.add(new JScrollPane(txtGateCardComments), "1,2,7,2");

		txtGateCardComments.setBackground(Color.WHITE);
		txtGateCardComments.setLineWrap(true);
		txtGateCardComments.setWrapStyleWord(true);
		txtGateCardComments.setRows(4);

		JPanel mainPane = new JPanel();
		mainPane.setLayout(new BorderLayout());
		mainPane.add(generalPane, BorderLayout.NORTH);
		itemScroll.getViewport().add(itemTable);
		mainPane.add(itemScroll, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

		// Only the OK button is given a listener in this class.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});
	}

	/**
	 * Each table row is a BB2Node whose user object is a GateCardItemVO; the column keys are that
	 * VO's properties. Only the check and out quantity columns are created with true as the third
	 * argument, so these are the values the user adjusts before saving.
	 */
	public HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
 
		ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(true, false);
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom",WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new BB2PartWithoutPARenderer()));//零件号
		attributes.add(HyperElementTable.createClientProperty("bb2.partType",WorkOrderUtil.getString("WorkOrderItemsTable.Type"), false, new LeftRenderer()));//类别
        ElementAttribute attr = HyperElementTable.createClientProperty("bb2.gateCardItemComments",WareHouseUtil.getString("GateCardItemTable.Comments"), false, new CenteredRenderer());
        attr.setExtraWidthAssignable(true);
		attributes.add(attr);
		attributes.add(HyperElementTable.createClientProperty("bb2.tempQuantity", WareHouseUtil.getString("GateCardItemTable.ShippedQty"), false, new RightRenderer()));//运出数量
		attributes.add(HyperElementTable.createClientProperty("bb2.outedQuantity", WareHouseUtil.getString("GateCardItemTable.OutedQty"), false, new RightRenderer()));//已运出
		attributes.add(HyperElementTable.createClientProperty("bb2.checkQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.CheckQty"), true, new NumberRenderer()));//核对数量
		attributes.add(HyperElementTable.createClientProperty("bb2.outQuantity", WareHouseUtil.getString("AddGateCardForPurchaseOrderItemPane.OutQty"), true, new RightRenderer()));//本次输出数量
		table.registerElementClassAttributes(BB2Node.class, attributes);
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	/**
	 * Validation stops at the first row that fails, shows a message and saves nothing.
	 */
	public void doUpdate() {
		gciVOs = new LinkedHashSet<GateCardItemVO>();
		Iterator its = itemTable.getDataBox().iterator();
		if(its == null){
            return;
        }
		// Counts selected rows from 1 to give each one an interim item number.
		int size = 1;
		Map<String,GateCardItemVO> gciResults = new LinkedHashMap<String, GateCardItemVO>();
		while (its.hasNext()) {
			BB2Node node = (BB2Node) its.next();
			// Only rows whose select flag is explicitly FALSE are skipped; a row with no flag set
			// counts as selected.
			if (Boolean.FALSE.equals(node.getClientProperty("HyperElementTable.Select"))) {
                continue;
            }
			GateCardItemVO itemVO = (GateCardItemVO) node.getUserObject();
			List<GateCardItemVO> gcis = null;
			try {
				// Blocks the save when the same part is on an open or not-yet-approved gate card
				// item that refers to this gate card's related order. The source order and item of
				// each match are listed in the message, e.g. "GC1.001,GC2.003".
				gcis = WarehouseServerActionManager.getInstance().isExistsOpenOrNotApproved(itemVO.getPartNumber(), itemVO.getPartType(), itemVO.getPartFrom());
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			if (gcis != null && gcis.size() > 0) {
				String numbers = "";
				for (GateCardItemVO gateCardItemVO : gcis) {
					Set<RefdocVO> refs = gateCardItemVO.getRefDocTwoes();
					if (refs != null && refs.size() > 0) {
						for (RefdocVO refdocVO : refs) {
							String torder = refdocVO.getTorderNumber();
							String forder = refdocVO.getForderNumber();
							String fitem = refdocVO.getFitemNumber();
							if (torder.equalsIgnoreCase(gcVO.getRelatedOrder())) {
								numbers += forder + "." + fitem + ",";
							}
						}

					}
				}
				if (numbers.length() > 0) {
					// Drops the trailing comma left by the loop.
					numbers = numbers.substring(0, numbers.length() - 1);
					CommonUI.showMessage(this,WareHouseUtil.getString("PurchaseOrderUI.OpenOrNotApprovedGateCard",numbers));
					return;
				}
			}
			// Rejects a check quantity larger than what remains. Example: shipped 10 and outed 4
			// allow up to 6; a check quantity of 7 gives 11 > 10 and stops the save.
			if (itemVO.getCheckQuantity().add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity())>0) {
				CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForPFUI.OutQtyCannotMoreThanPFQty"));
				return;
			}

			GateCardItemPK pk = new GateCardItemPK();
			pk.setGateCardNumber(itemVO.getPk().getGateCardNumber());
			// Zero-pads to three digits: 5 gives "005" and 42 gives "042", while 100 or more is
			// used as is.
			if (size < 10) {
				pk.setGateCardItemNumber("00" + size);
			} else if (size < 100) {
				pk.setGateCardItemNumber("0" + size);
			} else {
				pk.setGateCardItemNumber("" + size);
			}

			itemVO.setPk(pk);
			Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
			RefdocVO refVO = new RefdocVO();
			// items with the same part number and type are merged into one gate card item
			String key = itemVO.getPartNumber()+","+itemVO.getPartType();
			if(gciResults.get(key) != null){
			    GateCardItemVO oldVO = gciResults.get(key);
			    if(BB2Util.isNotEmptyString(itemVO.getSalesOrderItemNumber())){
		            String[] strs = itemVO.getSalesOrderItemNumber().split("\\.");
		            // The merged item takes over the earlier row's reference set and adds this
		            // row's reference, so it keeps one reference per shipper item.
		            refDocs = oldVO.getRefDocTwoes();
		            refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
		            refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());
		            // The reference gets a target order and item only when the stored key splits
		            // into exactly two parts on the dot; otherwise they stay unset.
		            if(strs.length == 2){
		                refVO.setTorderNumber(strs[0]);
		                refVO.setTitemNumber(strs[1]);
		            }
		            // Each reference records the check quantity of its own row, before any
		            // summing.
		            refVO.setQty(itemVO.getCheckQuantity());
		            refDocs.add(refVO);
		            itemVO.setRefDocTwoes(refDocs);
		        }
			    itemVO.setOutedQuantity(itemVO.getOutedQuantity().add(oldVO.getOutedQuantity()));
			    itemVO.setCheckQuantity(itemVO.getCheckQuantity().add(oldVO.getCheckQuantity()));
			    itemVO.setTempQuantity(itemVO.getTempQuantity().add(oldVO.getTempQuantity()));
			    itemVO.setOutQuantity(GateCardActionManager.addOutQuantity(itemVO.getOutQuantity(), oldVO.getOutQuantity()));
			    // Replacing the value under an existing key keeps that key's first position in the
			    // LinkedHashMap, so merged items keep the order in which each part first appeared.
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
			size++;
		}
		// Renumbers after merging so the item numbers run without gaps. Example: rows A, B, A get
		// interim numbers 001, 002, 003 but end up as 001 for A and 002 for B.
		size = 1;
		for(String key:gciResults.keySet()){
		    GateCardItemVO vo = gciResults.get(key);
		    GateCardItemPK pk = new GateCardItemPK();
		    pk.setGateCardNumber(gcVO.getGateCardNumber());
		    if (size < 10) {
                pk.setGateCardItemNumber("00" + size);
            } else if (size < 100) {
                pk.setGateCardItemNumber("0" + size);
            } else {
                pk.setGateCardItemNumber("" + size);
            }
		    vo.setPk(pk);
		    // Rewrites every reference's source order and item to the final key, replacing the
		    // interim numbers set above.
		    for (RefdocVO refdocVO : vo.getRefDocTwoes()) {
		        refdocVO.setForderNumber(vo.getPk().getGateCardNumber());
		        refdocVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
            }
            gciVOs.add(vo);
            size++;
		}
		// Reached with an empty set when every row was unselected.
		if (gciVOs == null || gciVOs.isEmpty()) {
			CommonUI.showWarning(this, WareHouseUtil.getString("GCAddWithPOItemsListUI.NoSelectedItem"));
			return;
		}
		gcVO.setGateCardItem(gciVOs);
		gcVO.setOriginal(txtCreateDate.getSelectedDate());
		gcVO.setGateCardComments(txtGateCardComments.getText());
		gcVO.setContact(txtContact.getText().trim());
		gcVO.setPhone(txtPhone.getText().trim());
		String gateCardNumber = "";
		try {
			// The server returns the gate card number to open. On failure the dialog stays open
			// with the user's entries, and no gate card is shown.
			gateCardNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return;
		}
		GateCardActionManager.showGateCardUI(this, gateCardNumber);
		dispose();

	}

}
