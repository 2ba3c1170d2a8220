/*
 * Shows one swap shipper as a detail view: setVO spreads the record over a general pane, a vendor
 * address pane and an items pane, and keeps it in vo for the edit, gate card, print and lookup
 * actions. The print side shares one lazily built setting pane with the generator it creates, so
 * getConcretSettingPane has to run before getConcretGenerator. retrieveVO reloads a record from
 * the warehouse server by shipper number.
 */
package bb.gui.ware.shipping.SwapShipper;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardVO;
import bb.common.SwapShipperItemVO;
import bb.common.SwapShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.OrderAddressPane;
import bb.gui.company.license.LicenseUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.AddGateCardForSwapShipperUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JPanel;

public class SwapShipperDetailUI extends ClientUI implements PrintableDetailUI,DetailUI {
	/**
	 * Holds the record last passed to setVO and stays null until then; the edit, gate card, print
	 * and retrieve paths all read it.
	 */
	SwapShipperVO vo = null;
	private JPanel mainPane = new JPanel(new BorderLayout());  
	private SwapShipperGeneralPane generalPane = new SwapShipperGeneralPane();
	private OrderAddressPane addressPane = new OrderAddressPane(Constant.CVAddressType.VENDOR);	
	private SwapShipperItemsPane itemsPane = new SwapShipperItemsPane();
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");
	/**
	 * Created on the first call to getConcretSettingPane and reused after that, so later
	 * generators see the same print choices.
	 */
	private SwapShipperPrintSettingPane printSettingPane = null;
	BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));
	
	public SwapShipperDetailUI() {
		super();
		btnAddGC.setIcon(IconStore.NEW_ICON);
		this.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
		// The update form receives the record shown now, so it edits whatever setVO last accepted.
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwapShipperActionManager.createUpdateUI(SwapShipperDetailUI.this,SwapShipperDetailUI.this.vo).setVisible();
			}			
		});
		
		JPanel northPane = new JPanel(new BorderLayout());
		generalPane.setBorder(ClientUtil.createGeneralTitleBorder());
		addressPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("SwapShipperDetailUI.Address")));
		northPane.add(this.generalPane,BorderLayout.NORTH);
		northPane.add(this.addressPane,BorderLayout.CENTER);
		mainPane.add(northPane,BorderLayout.NORTH);
		mainPane.add(this.itemsPane);
		// Starts empty so that a failed license read leaves the gate card button out.
		String data = "";
		try {
			data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		// Only a property value of TRUE, in any letter case, adds the button; a missing, empty or
		// other value leaves it out.
		if(BB2Util.isNotEmptyString(data)&&data.equalsIgnoreCase("TRUE")){
			buttonPane.getLeftButtonPane().add(btnAddGC);
			btnAddGC.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					Set<SwapShipperItemVO> items = SwapShipperDetailUI.this.vo.getSwapShipperItems();
					// A shipper with no items gets a message and no gate card.
					if(items.isEmpty()){
						CommonUI.showMessage(SwapShipperDetailUI.this,
								WareHouseUtil.getString("ProformaShipperUI.NonePFItem"));
						return;
					}					
					GateCardVO gcVO = new GateCardVO();
					gcVO.setRelatedOrder(SwapShipperDetailUI.this.vo.getSwapShipperNumber());
					try{
					    // The gate card is tied to the shipper by its number and to the vendor
					    // address record by that record's id, and it starts OPEN before the server
					    // add returns the stored card.
					    gcVO.setDepartmentID(SwapShipperDetailUI.this.vo.getVendorAddressInfo().getId());
					    gcVO.setStatus("OPEN");
					    gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
					    gcVO.setReviewed(gcVO.getOriginal());
					    gcVO.setReviewedBy(gcVO.getOriginator());
					}catch(ServerActionException e1){
						ClientUtil.showException(e1);
					}
					// The gate card tab opens only when gcVO holds a card at this point.
					if(gcVO != null){
					    AddGateCardForSwapShipperUI gcUI =new AddGateCardForSwapShipperUI();
					    gcUI.setVO(SwapShipperDetailUI.this.vo,gcVO);
					
					    AbstractMainUI.getInstance().showTab(gcUI); 
					}
				}
			});
		}
		
		
		ClientUtil.setupWindow(this);
	}
	/**
	 * A null vo is ignored and the view keeps what it showed. A CLOSED status disables edit, and
	 * any other status enables it again.
	 */
	public void setVO(SwapShipperVO vo){
		if(vo!= null){
			this.vo = vo;
			buttonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
			buttonPane.getLookUpPane().setLookupText(vo.getSwapShipperNumber());
			generalPane.setVO(vo);
			addressPane.setVO(vo.getVendorAddressInfo());
			itemsPane.setVO(vo);
			// The title is the shipper number, a space, then GeneralUtil.getProperties().
			setTitle(vo.getSwapShipperNumber()+" "+GeneralUtil.getProperties());
		}
	}
/* (non-Javadoc)
 * @see bb.gui.print.PrintableDetailUI#getConcretGenerator()
 */
public TemplateGenerator getConcretGenerator() {	
	// The generator reads its data from printSettingPane in its constructor, so the pane must
	// already exist.
	return new SwapShipperPrintGenerator(printSettingPane);
}
/* (non-Javadoc)
 * @see bb.gui.print.PrintableDetailUI#getConcretSettingPane()
 */
public PrintSettingPane getConcretSettingPane() {
	if(printSettingPane == null){
		printSettingPane = new SwapShipperPrintSettingPane(this);
	}
	return printSettingPane;
}
/* (non-Javadoc)
 * @see bb.gui.print.PrintableDetailUI#getTemplatePrintData()
 */
public Object[] getTemplatePrintData() {	
	// The print data is a one-element array holding the current record.
	return new Object[]{vo};
}
	public Object getLookUpPK(String text) {
		return text;
	}
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key reloads the number of the record shown now, which needs setVO to have run;
		// any other key becomes text through toString.
		String swapShipperNumber = vo.getSwapShipperNumber();
		if(key!= null){
			swapShipperNumber = key.toString();
		}
	    return WarehouseServerActionManager.getInstance().getSwapShipperVO(swapShipperNumber);
	}	
}
