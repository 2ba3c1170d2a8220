/*
 * Shows the detail window for one on-loan shipper. setVO fills the general pane, address panes,
 * comments, totals and items table, and it loads the related receiver items when the user has the
 * FIND_RECEIVER permission. The shared vo field starts as null and is set by setVO or retrieveVO.
 * The edit listener, the gate card listener, a null-key reload and printing all read it, so a
 * shipper must be loaded first. A gate card button appears only when the license property
 * warehouse_show_gate_card is "true". Clicking it creates the card on the server and opens the add
 * gate card tab. Printing goes through a settings pane and a generator built from it.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.GateCardVO;
import bb.common.OnloanReceiverItemListResult;
import bb.common.OnloanShipperItemVO;
import bb.common.OnloanShipperVO;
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
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.PermissionPanel;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.AddGateCardForOnLoanShipperUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * <p>Title: BB2 backoffice system</p>
 * <p>Description: User Interface for Onloan Shipper Detail information</p>
 *
*/

public class OnLoanShipperDetailUI
  extends ClientUI
  implements DetailUI, TemplatePrintableDetailUI {

  ButtonPane windowButtonPane = ButtonPaneFactory.
                                createButtonPane("help,print,refresh,edit,lookup|close");

  JPanel mainPane = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();

  OnLoanShipperUIGeneralPane generalPane = new OnLoanShipperUIGeneralPane();

  /**
   * The table pane receives this window as its owner.
   */
  OnLoanShipperUITablePane tab = new OnLoanShipperUITablePane(this);

  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout3 = new BorderLayout();
  ShipperUIAddressPane addressPane = new ShipperUIAddressPane(false,true);

  OnloanShipperVO vo = null;
  OnloanShipperPrintSettingPane printSettingPane = null;
  
  /**
   * This button is placed in the left button pane only when the license check below allows it.
   */
  BB2UIButton btnAddGC = new BB2UIButton(WareHouseUtil.
		  getString("PurchaseOrderUI.CreateGateCard"));

  public OnLoanShipperDetailUI() {
    init();
    ClientUtil.setHighlightComponent(generalPane.txtShipperNumber);
    ClientUtil.setupWindow(this);
  }

  private void init() {
	btnAddGC.setIcon(IconStore.NEW_ICON);

    this.setTitle(WareHouseUtil.getString("ShipperUI.Title"));
    this.setLayout(new BorderLayout());
    mainPane.setLayout(borderLayout2);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    borderLayout2.setHgap(10);
    borderLayout2.setVgap(0);
    jPanel1.setLayout(borderLayout3);

    this.add(windowButtonPane, BorderLayout.SOUTH);
    this.add(mainPane, BorderLayout.CENTER);

    mainPane.add(tab, BorderLayout.CENTER);
    mainPane.add(jPanel1, BorderLayout.NORTH);

    jPanel1.add(generalPane, BorderLayout.NORTH);
    jPanel1.add(addressPane, BorderLayout.CENTER);
    
    // vo is read when the button is clicked, so it must already be loaded by then.
    windowButtonPane.getUpdateButton().addActionListener( new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        ClientUI ui = OnloanShipperActionManager.createOnLoanShipperUpdateUI(
					OnLoanShipperDetailUI.this, vo.getLnShipperNumber());
        AbstractMainUI.getInstance().showTab(ui);
      }
    });

	// The empty default keeps the button hidden if the license lookup throws; the error is shown
	// instead.
	String data = "";
	try {
		data = LicenseUtil.getLicenseProperty("warehouse_show_gate_card");
	} catch (Exception e) {
		ClientUtil.showException(e);
	}
	// The match ignores case, so "true" and "True" enable the button as well.
	if (BB2Util.isNotEmptyString(data) && data.equalsIgnoreCase("TRUE")) {
		windowButtonPane.getLeftButtonPane().add(btnAddGC);
		btnAddGC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
                // A shipper with no items gets a message and no gate card.
                Set<OnloanShipperItemVO> items = vo.getOnloanShipperItems();
                if(items.isEmpty()){
                    CommonUI.showMessage(OnLoanShipperDetailUI.this, 
                        WareHouseUtil.getString("ProformaShipperUI.NonePFItem"));
                    return;
                }
				// The card links to this shipper's number and the customer address id, starts as
				// OPEN, and is replaced by the server's returned copy. Its reviewed fields are
				// then copied from the original and originator values.
				GateCardVO gcVO = new GateCardVO();
				gcVO.setRelatedOrder(vo.getLnShipperNumber());
								try {
									gcVO.setDepartmentID(vo.getCustomerAddressInfo().getId());
									gcVO.setStatus("OPEN");
									gcVO = WarehouseServerActionManager.getInstance().addGateCard(gcVO);
									gcVO.setReviewed(gcVO.getOriginal());
									gcVO.setReviewedBy(gcVO.getOriginator());
								} catch (ServerActionException e1) {
									ClientUtil.showException(e1);
								}
				// open the add gate card ui
				if(gcVO != null){
					AddGateCardForOnLoanShipperUI gcUI = new AddGateCardForOnLoanShipperUI();
					gcUI.setVO(vo, gcVO);
					AbstractMainUI.getInstance().showTab(gcUI);
				}
			}
		});
	}
  }

  /**
    * Get vo object by given key
    * @param key Object
    * @return Object
    */
   public Object retrieveVO(Object key) throws ServerActionException {
     // A null key reloads the currently shown shipper by its number; this requires vo to be set.
     String pk = null;

     if (key == null) {
       pk = vo.getLnShipperNumber();
     }
     else {
       pk = (String) key;
     }

     // When the server finds nothing, the current vo is kept unchanged and null is returned.
     OnloanShipperVO tempvo = WarehouseServerActionManager.getInstance().
         getOnloanShipperById(pk);
     if (tempvo != null) {
       vo = tempvo;
       return vo;
     }
     else {
       return null;
     }
   }

   /**
    * Overrides
    * @see bb.gui.base.DetailUI#getLookUpPK(String)
    */
   public Object getLookUpPK(String text) {
       // The lookup text is used unchanged as the primary key.
       return text;
   }

  /**
   * Set OnloanShipperVO Data to this ShipperUI
   * @param vo OnloanShipperVO
   */
  public void setVO(OnloanShipperVO vo) {
    // A null VO is ignored, so the window keeps showing the previous shipper.
    if (vo == null) {
      return;
    }
    this.vo = vo;
    
    windowButtonPane.getLookUpPane().setLookupText(vo.getLnShipperNumber());
    this.setTitle(vo.getLnShipperNumber() + " " +
                  WareHouseUtil.getString("ShipperUI.ShipperProperties"));
    
    generalPane.setVO(vo);
    tab.commentPane.setBP(vo.getBp());
    tab.commentPane.setComments(vo.getCoComments());
    tab.commentPane.setPrivateNote(vo.getShipperPrivateNotes());

    TotalNumbersPane totalpane = tab.totalNumbersPane;
    // Each amount is formatted to two digits before display.
    totalpane.setSubTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArSub()));
    totalpane.setTax(ClientUtil.getNumberStringWithTwoDigits(vo.getArTax()));
    totalpane.setFreight(ClientUtil.getNumberStringWithTwoDigits(vo.getArFreight()));
    totalpane.setGrantTotal(ClientUtil.getNumberStringWithTwoDigits(vo.getArTotal()));

    addressPane.billToPane.setVO(vo.getBillToAddressInfo());
    addressPane.shipToPane.setVO(vo.getShipToAddressInfo());
    addressPane.vendorPane.setVO(vo.getCustomerAddressInfo());
    tab.table.installTableData(vo.getOnloanShipperItems());
    
    Collection<OnloanReceiverItemListResult> receiverList = null;
	try {
		 // Without this permission the receiver table is not touched. With it, rows 0 through
		 // Integer.MAX_VALUE are requested, so all receiver items for the loan number are fetched.
		 if(PermissionPanel.containPermission("FIND_RECEIVER")){
		     receiverList = WarehouseServerActionManager.getInstance().findOnloanReceiverItemListResultsByLnNumber(vo.getLoanNumber(), 0, Integer.MAX_VALUE);
		     // An empty or missing result clears the receiver table.
		     if(receiverList == null){
			    receiverList = new ArrayList<OnloanReceiverItemListResult>();
		     }
		     tab.receiverTable.installTableData(receiverList);
		 }
	} catch (ServerActionException e) {
		ClientUtil.showException(e);
	}
  }

	public PrintSettingPane getConcretSettingPane() {
	    // A new settings pane is built on each call and stored. The generator uses the stored
	    // pane, so this method must run before getConcretGenerator, or the generator receives
	    // null.
	    printSettingPane = new OnloanShipperPrintSettingPane(this);
	    return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
	    return new OnloanShipperPrintGenerator(this.printSettingPane);
	}

	/**
	 * The print data is a one-element array holding the currently loaded shipper.
	 */
	public Object[] getTemplatePrintData() {
	    return new Object[]{vo};
	}

	public String getTemplatePrintType() {
	    return Constant.PrintTemplateType.ONLOANSHIPPER;
	}
}
