/*
 * A detail window for one shipper. retrieveVO loads a ShipperVO from the warehouse server, and
 * setVO spreads it across the general, comment, address and item-table panes and the totals. The
 * window's buttons open an update tab, add the shipper to the user's print list, and, when the
 * license allows, create a gate card. Each of these acts on the held vo. For printing,
 * getConcretSettingPane must run before getConcretGenerator, because the generator is built around
 * the settings pane that call stores.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardVO;
import bb.common.MyPrintListVO;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.TotalNumbersPane;
import bb.gui.company.license.LicenseUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CommentNotePane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.AddGateCardForShipperUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class ShipperUI extends ClientUI implements DetailUI,TemplatePrintableDetailUI {

	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit,lookup|close");

	JPanel mainPane = new JPanel();

	ShipperUIGeneralPane generalPane = new ShipperUIGeneralPane();

	ShipperUITablePane tab = new ShipperUITablePane(this);

	CommentNotePane commentPane = new CommentNotePane();

	JPanel jPanel1 = new JPanel();

	ShipperUIAddressPane addressPane = new ShipperUIAddressPane(false);

	/**
	 * Null until retrieveVO finds a shipper or setVO receives one; the button handlers and
	 * retrieveVO with a null key dereference it.
	 */
	ShipperVO vo = null;
	/**
	 * Stored by getConcretSettingPane and read by getConcretGenerator; if the generator is
	 * requested first it receives null.
	 */
	ShipperPrintSettingPane printSettingPane = null;
	BB2UIButton btnAddToMy = new BB2UIButton();
	BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.getString("PurchaseOrderUI.CreateGateCard"));

	public ShipperUI() {
		init();
		ClientUtil.setHighlightComponent(generalPane.txtShipperNumber
				.getTextField());
		ClientUtil.setupWindow(this);

	}
	private void init(){
		btnAddGC.setIcon(IconStore.NEW_ICON);
		this.setTitle(WareHouseUtil.getString("ShipperUI.Title"));
		this.setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout(10, 0));
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		this.jPanel1.setLayout(new BorderLayout());
		this.add(windowButtonPane, "South");
		this.add(mainPane, "Center");
		JPanel pane = new JPanel(new BorderLayout());
		pane.add(commentPane,"North");
		pane.add(tab);
		mainPane.add(pane, "Center");
		mainPane.add(jPanel1, "North");
		jPanel1.add(generalPane, "North");
		jPanel1.add(addressPane, "Center");
		
		btnAddToMy.setText(PurchasingUtil.getString("PurchaseOrderUI.2AddtoMyPrintList"));
		btnAddToMy.setIcon(IconStore.PRINT_ICON);
		windowButtonPane.getLeftButtonPane().add(btnAddToMy);
		btnAddToMy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addToMyAction();
			}	
		});
		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				// Opens an update tab keyed by the current shipper's number; setVO disables this
				// button for closed shippers.
				ClientUI ui = ShipperActionManager.createUpdateUI(ShipperUI.this,vo.getShipperNumber());
				AbstractMainUI.getInstance().showTab(ui);
			}

		});
		// The gate-card button is added only when the license property equals "TRUE", ignoring
		// case. If reading the property throws, the error is shown and data stays empty, so the
		// button is left out.
		String data="";
		try {
			data=LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		if(BB2Util.isNotEmptyString(data)&& data.equalsIgnoreCase("TRUE")){
			windowButtonPane.getLeftButtonPane().add(btnAddGC);
			btnAddGC.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					Set<ShipperItemVO> items = vo.getShipperItems();
					// A gate card for a shipper with no items is refused with a message.
					if(items.isEmpty())
					{
						CommonUI.showMessage(ShipperUI.this, WareHouseUtil.getString("ProformaShipperUI.NonePFItem"));
						return;
					}
					GateCardVO gcVO = new GateCardVO();
					gcVO.setRelatedOrder(vo.getShipperNumber());
					try {
						gcVO.setDepartmentID(vo.getCustomerAddressInfo().getId());
						gcVO.setStatus("OPEN");
						// The server's returned card replaces the local one, and its reviewed
						// fields are then copied from its own original and originator values.
						gcVO  = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
						gcVO.setReviewed(gcVO.getOriginal());
						gcVO.setReviewedBy(gcVO.getOriginator());
					} catch (ServerActionException e1) {
						ClientUtil.showException(e1);
					}
					if(gcVO!=null){
						AddGateCardForShipperUI gcUI = new AddGateCardForShipperUI();
						gcUI.setVO(vo, gcVO);
						AbstractMainUI.getInstance().showTab(gcUI);
					}
				}
			});
		}
	}
	

	/**
	 * A null key reloads the currently held shipper by its number; any other key is cast to
	 * String. A found shipper replaces vo and is returned. A miss returns null and keeps the old
	 * vo, and neither path refreshes the panes.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		String pk = null;
		if (key == null) {
			pk = vo.getShipperNumber();
		} else {
			pk = (String) key;
		}
		ShipperVO tempvo = WarehouseServerActionManager.getInstance()
				.getShipperById(pk);
		if (tempvo != null) {// found
			vo = tempvo;
			return vo;
		}
		return null;
	}

	/**
	 * The lookup text is used unchanged as the shipper's primary key.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	public void setVO(ShipperVO vo) {
		// A null VO is ignored, so the window keeps showing the previous shipper.
		if (vo == null) {
			return;
		}
		this.vo = vo;
		windowButtonPane.getLookUpPane().setLookupText(
				vo.getShipperNumber());
		// Closed shippers cannot be edited. The button is enabled again when a later VO is open.
		windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
		this.setTitle(vo.getShipperNumber() + " " + WareHouseUtil.getString("ShipperUI.ShipperProperties"));
		generalPane.setVO(vo);
		commentPane.setBP(vo.getBp());
		commentPane.setComments(this.vo.getShipperComments());
		commentPane.setPrivateNote(this.vo.getShipperPrivateNotes());
		// The totals pane takes strings, so each amount is passed through toString and must not be
		// null.
		TotalNumbersPane totalpane = tab.totalNumbersPane;
		totalpane.setSubTotal(vo.getArNet().toString());
		totalpane.setTax(vo.getArTax().toString());
		totalpane.setFreight(vo.getArFreight().toString());
		totalpane.setGrantTotal(vo.getArTotal().toString());

		addressPane.vendorPane.setVO(vo.getCustomerAddressInfo());
		addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
		addressPane.billToPane.setVO(vo.getBillToAddressInfo());
		// If the server check fails, isIn stays false and the add button remains visible.
		boolean isIn=false;
		try {
			isIn=WarehouseServerActionManager.getInstance().isShipperInMyPrintList(vo.getShipperNumber());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		btnAddToMy.setVisible(!isIn);
		tab.table.installTableData(vo.getShipperItems());
	}
	/**
	 * On success the button is hidden so the shipper cannot be added twice from this window; a
	 * null result shows a failure message and leaves the button visible.
	 */
	private void addToMyAction(){
		try {
			MyPrintListVO myvo=WarehouseServerActionManager.getInstance().addShipperToMyPrintList(vo.getShipperNumber());
			if(myvo!=null){
				btnAddToMy.setVisible(false);
			}else{
				CommonUI.showMessage(this, WareHouseUtil.getString("ShipperUI.AddShippertoMyShipperPrintListUnsuccessfully"));
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}
	public PrintSettingPane getConcretSettingPane() {
		// Each print request builds a fresh settings pane from the current vo and keeps it for the
		// generator.
		printSettingPane = new ShipperPrintSettingPane(this);
		return printSettingPane;
	}
	
	public TemplateGenerator getConcretGenerator() {
		return new ShipperPrintGenerator(printSettingPane);
	}


	/**
	 * The template receives the single held shipper as its only data element.
	 */
	public Object[] getTemplatePrintData() {
		return new Object[]{vo};
	}
	public String getTemplatePrintType() {
		return Constant.PrintTemplateType.SHIPPER;
	}
}
