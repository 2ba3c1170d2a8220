/*
 * Detail window for a single gate card: it shows the card's fields and its sorted items, and lets
 * the user review, confirm out, or cancel an open card. Each action calls the warehouse server and
 * then clicks the refresh button so the window reloads. Printing uses a settings pane created by
 * getConcretSettingPane and remembered in printSettingPane, and getConcretGenerator reads that
 * field. The settings pane must therefore be created before the generator, or the generator
 * receives null.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.base.NoticeableUI;
import bb.gui.base.UpdateableUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComponent;

public class GateCardUI extends ClientUI implements DetailUI,UpdateableUI,NoticeableUI,PrintableDetailUI{
	BorderLayout  layout = new BorderLayout();
	ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPaneWithNotice(this);
	GateCardUIGeneralPane generalPane =new GateCardUIGeneralPane();
	
	GateCardVO vo = null;
	/**
	 * Set only by getConcretSettingPane; getConcretGenerator reads it.
	 */
	GateCardPrintSettingPane printSettingPane = null;
	JButton outButton = new BB2UIButton(WareHouseUtil.getString("GateCardUI.ConfirmOut"));
	JButton cancelButton = new BB2UIButton(BB2Translator.getString("CancelButton.Cancel"));

	public GateCardUI() {
		init();
	}
	/**
	 * A null card is ignored, so the window keeps showing the previous card.
	 */
	public void setVO(GateCardVO vo){
		if(vo != null){
			this.vo = vo;
			this.windowButtonPane.getLookUpPane().setLookupText(vo.getGateCardNumber());
			this.generalPane.txtGCNumber.setText(vo.getGateCardNumber());
			this.generalPane.txtGCDate.setText(ClientUtil.getTimeLocalString(vo.getOriginal(), false));
			this.generalPane.txtOriginaor.setText(vo.getOriginator());
			this.generalPane.txtStatus.setText(vo.getStatus());
			this.generalPane.txtDepartmentID.setText(vo.getDepartmentID());
			this.generalPane.txtGateCardComments.setText(vo.getGateCardComments());
			this.generalPane.txtRelatedOrder.setText(vo.getRelatedOrder());
			this.generalPane.txtReviewed.setText(ClientUtil.getTimeLocalString(vo.getReviewed(), false));
			this.generalPane.txtReviewedBy.setText(vo.getReviewedBy());
			this.generalPane.txtContract.setText(vo.getContact());
			this.generalPane.txtPhone.setText(vo.getPhone());
			
			this.setTitle(vo.getGateCardNumber()+" "+WareHouseUtil.getString("GateCardUI.Properties"));
			// Same case-insensitive item-number ordering as the printed table, so screen and PDF
			// list items alike.
			Set<GateCardItemVO> gcItems = new TreeSet<GateCardItemVO> (new Comparator(){
				public int compare(Object o1,Object o2) {
					if(o1 instanceof GateCardItemVO && o2 instanceof GateCardItemVO){
						GateCardItemVO vo1 = (GateCardItemVO)o1;
						GateCardItemVO vo2 = (GateCardItemVO)o2;
						return vo1.getPk().getGateCardItemNumber().compareToIgnoreCase(vo2.getPk().getGateCardItemNumber());
					}
					return 0;
				}
			});
			// The confirm and cancel buttons are shown only while the card is open, so a closed or
			// cancelled card cannot be confirmed again. A null status throws here.
			if(vo.getStatus().equalsIgnoreCase("OPEN")){
				// Swing's add removes a component from its current parent first, so repeated setVO
				// calls on an open card do not duplicate these buttons.
				windowButtonPane.getLeftButtonPane().add(outButton);//add confirm button
				cancelButton.setIcon(IconStore.CANCEL_ICON);
				windowButtonPane.getLeftButtonPane().add(cancelButton);//add cancel button
			}else{
				windowButtonPane.getLeftButtonPane().remove(outButton);
				windowButtonPane.getLeftButtonPane().remove(cancelButton);
				windowButtonPane.validate();
				windowButtonPane.repaint();
			}
			gcItems.addAll(vo.getGateCardItem());
			this.generalPane.lowerPane.itemTable.installTableData(gcItems);
			this.generalPane.departmentPane.setVO(vo.getVendorAddressInfo());
		}
	}
	public void init(){
		this.setLayout(layout);
		this.add(generalPane,BorderLayout.CENTER);
		this.add(this.windowButtonPane,BorderLayout.SOUTH);
		// Triggering the status pane marks the card reviewed on the server, then refreshes to show
		// the new reviewer and date.
		generalPane.txtStatus.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try {
					WarehouseServerActionManager.getInstance().reviewGateCard(vo.getGateCardNumber());
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException se) {
					CommonUI.showException(GateCardUI.this, se);
				}
				
			}
			
		});
		this.outButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					boolean option = CommonUI.showYesNoConfirm(GateCardUI.this, WareHouseUtil.getString("AddGateCardForNCRUI.ConfirmOut"));
					if (option) {
						//change gate card status
						vo.setStatus("CLOSED");
						// The loop variable shadows the field, hence GateCardUI.this.vo. Each
						// item's outed quantity grows by its check quantity; for example, check 3
						// plus outed 2 becomes 5.
						for(GateCardItemVO vo : GateCardUI.this.vo.getGateCardItem()){
							vo.setStatus(GateCardUI.this.vo.getStatus());
							//update outed quantity
							vo.setOutedQuantity(vo.getCheckQuantity().add(vo.getOutedQuantity()));
						}
						//save the gate card
						WarehouseServerActionManager.getInstance().updateGateCard(vo);
						windowButtonPane.getRefreshButton().doClick();
					}
				} catch (ServerActionException se) {
					CommonUI.showException(GateCardUI.this, se);
				}

			}
		});
		this.cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					boolean option = CommonUI.showYesNoConfirm(GateCardUI.this, WareHouseUtil.getString("GateCardUI.CancelGC"));
					if (option) {
						//change gate card status
						vo.setStatus("CANCELLED");
						// Cancelling only copies the status to the items; quantities are left
						// unchanged.
						for(GateCardItemVO vo : GateCardUI.this.vo.getGateCardItem()){
							vo.setStatus(GateCardUI.this.vo.getStatus());
						}
						//save the gate card
						WarehouseServerActionManager.getInstance().updateGateCard(vo);
						windowButtonPane.getRefreshButton().doClick();
					}
				} catch (ServerActionException se) {
					CommonUI.showException(GateCardUI.this, se);
				}

			}
		});
		
		
	}
	public String getOrderID() {
		return vo.getGateCardNumber();
	}
	public Object getLookUpPK(String text) {
		return text;
	}
	/**
	 * A null key reloads the card already shown, or looks up "" when there is none. Keys come from
	 * getLookUpPK, which passes the typed text through unchanged, so the cast to String holds.
	 */
	public Object retrieveVO(Object key) throws ServerActionException{
		String gcNumber = "";
		if(key!=null){
			gcNumber = (String)key;
		}else{
			if(vo!=null){
				gcNumber = vo.getGateCardNumber();
			}
		}
		GateCardVO gcVO =  null;
		gcVO = WarehouseServerActionManager.getInstance().getGateCardByGCNumber(gcNumber);
		if(gcVO==null){
			return null;
		}
		else return gcVO;
	}
	@Override
	public JComponent getMessageComponennt(){
		// No message component is built when the message is null or empty.
		if(this.getMessage()==null||this.getMessage().isEmpty())
			return null;
		else return MessageGlassPane.getEngineeringSharingMessageComponent(getMessage(), vo);
	}
	/**
	 * Call getConcretSettingPane first, since this reads the pane that method stores.
	 */
	public TemplateGenerator getConcretGenerator() {
		return new GateCardPrintGenerator(this.printSettingPane);
	}
	public PrintSettingPane getConcretSettingPane() {
		return this.printSettingPane = new GateCardPrintSettingPane(this);
	}
	public Object[] getTemplatePrintData() {
		return new Object[]{vo};
	}
	@Override
	public ClientUI getAddUI() {
		return AddUI.createAddDialog(new GateCardAddPane(), WareHouseUtil.getString("WareHouseHomePageAddGateCardPane.AddGateCardTitle"));
	}
	@Override
	public ClientUI getUpdateUI() {
		if(vo!=null){
			// No update dialog is available until a card has been loaded.
			return GateCardActionManager.createUpdateUI(this, vo.getGateCardNumber());
		}else return null;
	}
	public String getOrderDisplayName() {
		return WareHouseUtil.getString("WarehouseHomePage.GC");
	}
	public String getModuelType() {
		return null;
	}
}
