/*
 * Provides a dialog for editing one transfer receiver item held as the user object of a table
 * node. The constructor snapshots the item's locations, trackings and hqa value. Cancel uses that
 * snapshot to restore them through ClientUtil.resetLocationAndTrack. OK first checks that the
 * received quantity does not exceed the shipped quantity. It then copies the form fields back into
 * the same VO, closes the dialog, and refreshes the node and the owning table.
 */
package bb.gui.ware.receiving.transferreceiving;

import bb.common.TransferReceiverItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.Element;

/**
 * Description: Dialog for updating a transfer receiver item
 *
 */

public class UpdateTransferReceiverItemUI
    extends ClientUI {

  UpdateTransferReceiverItemGeneralPane generalPane =
      new UpdateTransferReceiverItemGeneralPane();

  ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
  UWTransferReceiverItemsPane itemPane = null;
  
  Element node =null;
  TransferReceiverItemVO vo = null;

  JPanel mainPane = new JPanel(new BorderLayout());

  /**
   * Snapshot copies taken when the dialog opens, kept so the values can be restored on cancel.
   * LinkedHashMap keeps the original entry order.
   */
  private Map locations = new LinkedHashMap();
  private Map trackings = new LinkedHashMap();
  private BigDecimal hqa = BigDecimal.ZERO;
  
  public UpdateTransferReceiverItemUI(Element node, UWTransferReceiverItemsPane itemPane) {
    // Listeners are attached before node and vo are assigned, which works because they read vo
    // only when clicked.
    init();
    this.setTitle(WareHouseUtil.getString("UpdateTransferReceiverItemUI.Title"));
    ClientUtil.setupWindow(this);
    this.itemPane = itemPane;
    this.node = node;
    ClientUtil.getRelativeHeightForNode(itemPane.table, node);
    vo = (TransferReceiverItemVO)node.getUserObject();
    // The item's earlier state, stored on the node under "oldItem", goes to the general pane
    // together with the current VO.
    TransferReceiverItemVO oldVo = (TransferReceiverItemVO)node.getClientProperty("oldItem");
    
    if(vo != null) {
      generalPane.setVO(vo, oldVo);
      // keep the original values so that cancel can restore them
      locations.putAll(vo.getLocations());
      trackings.putAll(vo.getTrackings());
      // This replaces the ZERO default with the VO's value, which may be null; that is why reset
      // checks it before writing it back.
      hqa = vo.getHqa();
    }
  }

  private void init() {
    this.setLayout(new BorderLayout());
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(generalPane, BorderLayout.CENTER);
    mainPane.add(buttonPane, BorderLayout.SOUTH);

    buttonPane.getOkButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (checkData()) {
        confirmAction(e);}

      }
    });
    buttonPane.getCancelButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        resetLocationAndTrack();
      }
    });
  }
  
  private void resetLocationAndTrack(){
      try {
          ClientUtil.resetLocationAndTrack(vo, locations, trackings);
          if(hqa != null){
        	  vo.setHqa(hqa);
          }
      } catch (Exception ex) {
          ClientUtil.showException(this, ex);
      } 
  }

  private boolean checkData(){
	  // Example: shipped 10 and received 12 shows the message, returns false, and leaves the
	  // dialog open. Shipped 10 and received 10 passes, because the comparison is strictly
	  // greater-than.
	  BigDecimal qthShipped = ClientUtil.getDecimalControlledString(generalPane.txtQtyShipped.getText());
	  BigDecimal qtyReceived = ClientUtil.getDecimalControlledString(generalPane.txtQtyReceived.getText());
	  
	  if (qtyReceived.compareTo(qthShipped)>0){
		  CommonUI.showMessage(this,WareHouseUtil.getString("UpdateTransferReceiverItemUI.QtyReceivedshouldbesmallerthanQtyShipped"));
		  return false;
	  }
	   return true;
  }
  private void confirmAction(ActionEvent e) {
    // Text fields are trimmed first, so the values copied into the VO carry no surrounding spaces.
    ClientUtil.trimWindowTextFields(generalPane);
    
    // Every field is written into the VO the node already holds, so the table sees the change
    // without the node being replaced.
    if(vo != null) {
      vo.setDescription(generalPane.txtDescription.getText());
      vo.setReceivedDate(generalPane.txtReceivedDate.getSelectedDate());
      vo.setStatus((String)generalPane.txtStatus.getSelectedItem());
      vo.setTransferQty(ClientUtil.getDecimalControlledString(generalPane.txtTransferQty.getText()));
      vo.setShippedQty(ClientUtil.getDecimalControlledString(generalPane.txtQtyShipped.getText()));
      generalPane.txtQtyReceived.getText();
      vo.setReceivedQty(ClientUtil.getDecimalControlledString(generalPane.txtQtyReceived.getText()));
      vo.setItemComments(generalPane.txtComments.getText());
      vo.setItemPrivateNotes(generalPane.txtPrivateNotes.getText());
      
      // After closing, the node repaints, the table scrolls back to the last edited row, and the
      // columns are repacked to fit the new values.
      dispose();

      node.updateUI();
      ClientUtil.scrollToLastEditRow(itemPane.table);
      itemPane.table.packColumns();
    }
  }
  
}
