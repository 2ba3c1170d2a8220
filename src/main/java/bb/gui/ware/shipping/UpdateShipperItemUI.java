/*
 * A dialog for editing one shipper item row chosen in a UWShipperItemPane table. The constructor
 * takes the ShipperItemVO from the selected node and fills the general pane with it. It also keeps
 * the old quantity, price, discount and tax rate, plus copies of the item's location and tracking
 * maps. OK checks the numeric fields and warns when an UNBILLED item's amounts changed. It then
 * writes the form back into the same VO, moves the quantity change between shipped and back-order
 * totals, closes the dialog and marks the table pane for update. Cancel hands the kept maps to
 * ClientUtil.resetLocationAndTrack.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperItemVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

public class UpdateShipperItemUI extends ClientUI {

    BorderLayout layout = new BorderLayout();
    JPanel mainPane = new JPanel();
    ButtonPane buttonPane = ButtonPaneFactory.createStandardEditWithoutCloseUIButtonPane();
    BorderLayout mainPaneLayout = new BorderLayout();

    UpdateShipperItemGeneralPane generalInfoPane = new UpdateShipperItemGeneralPane();

    /**
     * The node's user object itself, so every setter in confirmAction changes the row's data in
     * place. It stays null when the node carries no user object, and then OK writes nothing.
     */
    ShipperItemVO vo = null;
    UWShipperItemPane itemPane = null;
    JPanel qtyInfoPane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel1 = new JLabel();
    JTextField txtSOQty = new JTextField();
    JLabel jLabel2 = new JLabel();
    JTextField txtQtyShipped = new JTextField();
    JLabel jLabel3 = new JLabel();
    JTextField txtTotalOnhand = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtQtyThisTime = new JTextField();
    Element node;
    /**
     * These four values are taken once when the dialog opens and stay ZERO if vo is null.
     * confirmAction compares them with the edited fields, and uses oldQtyShipped to work out the
     * quantity variance.
     */
    BigDecimal oldQtyShipped = BigDecimal.ZERO;
    BigDecimal oldPrice = BigDecimal.ZERO;
    BigDecimal oldDiscount = BigDecimal.ZERO;
    BigDecimal oldTaxRate = BigDecimal.ZERO;
    /**
     * Shallow copies of the VO's location and tracking maps taken at open. They are passed with vo
     * to ClientUtil.resetLocationAndTrack when Cancel is pressed.
     */
    private Map locations = new LinkedHashMap();
    private Map trackings = new LinkedHashMap();

    /**
     * 
     * @param node Choose item on table
     * @param itemPane relative table
     */
    public UpdateShipperItemUI(Element node, UWShipperItemPane itemPane) {

        // init runs first so that generalInfoPane and the buttons exist before setVO fills them
        // and listeners are attached.
        this.init();

        this.setTitle(WareHouseUtil.getString("UpdateShipperItemUI.Title"));
        ClientUtil.setupWindow(this);
        this.itemPane = itemPane;
        this.node = node;
        ClientUtil.getRelativeHeightForNode(itemPane.table,
                node);

        vo = (ShipperItemVO) node.getUserObject();
        // The "oldItem" client property is passed to setVO next to the current item and may be
        // null.
        ShipperItemVO oldVo = (ShipperItemVO)node.getClientProperty("oldItem");
        if (vo != null) {
        	generalInfoPane.setVO(vo,oldVo);
            // For an UNBILLED item, in any letter case here, price, discount and tax rate become
            // read-only and the quantity edit button is disabled.
            if (vo.getStatus().equalsIgnoreCase("UNBILLED")) {
                generalInfoPane.txtDiscount.setEditable(false);
                generalInfoPane.txtTaxRate.setEditable(false);
                generalInfoPane.txtPrice.setEditable(false);
                generalInfoPane.qtyPane.btnEditQty.setEnabled(false);
            }
            oldQtyShipped = vo.getQuantityShip();
            oldPrice = vo.getListPrice();
            oldDiscount = vo.getDiscount();
            oldTaxRate = vo.getTaxRate();
            this.locations.putAll(vo.getLocations());
            this.trackings.putAll(vo.getTrackings());
        }
    }

    /**
     * Puts the general pane in the window centre and the OK and Cancel buttons to the south. It
     * also assembles four label and text-field rows into qtyInfoPane through a grid layout.
     */
    private void init() {

        this.setLayout(layout);
        mainPane.setLayout(mainPaneLayout);
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
        qtyInfoPane.setLayout(gridLayout1);
        jPanel1.setLayout(borderLayout1);
        jPanel4.setLayout(borderLayout2);
        jPanel3.setLayout(borderLayout3);
        jPanel2.setLayout(borderLayout4);
        jLabel1.setText(WareHouseUtil.getString("UpdateShipperItemUI.SOQty"));
        jLabel2.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"));
        jLabel3.setText(WareHouseUtil.getString("UpdateShipperItemUI.TotalOnhand"));
        jLabel4.setText(WareHouseUtil.getString("UpdateShipperItemUI.QtyThisTime"));
        txtSOQty.setText("");
        txtQtyShipped.setText("");
        txtTotalOnhand.setText("");
        txtQtyThisTime.setText("");
        qtyInfoPane.setBorder(BorderFactory.createEmptyBorder(3, 0, 5, 0));
        gridLayout1.setHgap(5);
        borderLayout1.setHgap(5);
        borderLayout2.setHgap(5);
        borderLayout3.setHgap(5);
        borderLayout4.setHgap(5);

        this.add(mainPane, BorderLayout.CENTER);
        mainPane.add(generalInfoPane);
        this.add(buttonPane, BorderLayout.SOUTH);

        qtyInfoPane.add(jPanel1, null);
        jPanel1.add(jLabel1, BorderLayout.WEST);
        jPanel1.add(txtSOQty, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel4, null);
        jPanel4.add(jLabel2, BorderLayout.WEST);
        jPanel4.add(txtQtyShipped, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel3, null);
        jPanel3.add(jLabel3, BorderLayout.WEST);
        jPanel3.add(txtTotalOnhand, BorderLayout.CENTER);
        qtyInfoPane.add(jPanel2, null);
        jPanel2.add(jLabel4, BorderLayout.WEST);
        jPanel2.add(txtQtyThisTime, BorderLayout.CENTER);

        buttonPane.getOkButton().addActionListener(new ActionListener() { // 确定

            @Override
            public void actionPerformed(ActionEvent e) {
                // do ok relative work
                confirmAction(e);
            }
        });
        
        // Cancel only calls resetLocationAndTrack, so no field of the VO is written from the form.
        buttonPane.getCancelButton().addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent e) {
				resetLocationAndTrack();
			}
		});
    }

    private void resetLocationAndTrack() {
        // Any exception is shown in a dialog with this window as parent instead of being thrown to
        // the Swing event thread.
        try{
        ClientUtil.resetLocationAndTrack(vo, locations, trackings);
        }catch(Exception e){
            ClientUtil.showException(this, e);
		}

    }

    private void confirmAction(ActionEvent e) {
        ClientUtil.trimWindowTextFields(generalInfoPane);
        // Each check gets a label for its message, the field and this window. Because && stops at
        // the first invalid field, nothing below runs and the VO keeps its values.
        if(ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.PriceUnit"),generalInfoPane.txtPrice,this)
                && ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Disc"),generalInfoPane.txtDiscount,this)
                && ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemGeneralPane.Tax"),generalInfoPane.txtTaxRate,this)
                && ClientUtil.isDoubleDigit(WareHouseUtil.getString("UpdateShipperItemUI.QtyShipped"),generalInfoPane.txtQtyShipped,this)) {
            // compareTo ignores scale, so 10.0 and 10.00 count as unchanged. Commas are removed
            // before parsing, so "1,250.50" becomes 1250.50.
            if(vo != null && vo.getStatus().equals("UNBILLED")){
            boolean changed = false;
            if(oldQtyShipped.compareTo(new BigDecimal(generalInfoPane.txtQtyShipped.getText().replaceAll(",", "")))!=0){
                changed = true;
            }
            // Price is parsed with the same getDecimalControlledString call later used to store
            // it, so the comparison matches the value that will be saved.
            if(oldPrice.compareTo(ClientUtil.getDecimalControlledString(generalInfoPane.txtPrice.getText()))!=0){
                changed = true;
            }
            if(oldDiscount.compareTo(new BigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",", "")))!=0){
                changed = true;
            }
            if(oldTaxRate.compareTo(new BigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")))!=0){
                changed = true;
            }
            // One message is shown however many amounts differ; it names the shipper item number
            // and the GL number and does not stop the save.
            if(changed){
                CommonUI.showMessage(this, CompanySettingsUtil.getString("UpdateShipperItemUI.YouneedchangetheGLmanually",new String[]{vo.getPk().getShipperItemNumber(),vo.getGlNumber()}));
            }
            }
            if (vo != null) {
                vo.setDescription(generalInfoPane.txtDescription.getText());
                vo.setDateShipped(generalInfoPane.txtShipDate.getSelectedDate());
                vo.setStatus(generalInfoPane.txtStatus.getSelectedItem().toString());
                vo.setShipperItemComments(generalInfoPane.txtComments.getText());
                vo.setUnit(generalInfoPane.txtUnit.getText());
                vo.setListPrice(ClientUtil.getDecimalControlledString(generalInfoPane.txtPrice.getText()));
                vo.setDiscount(new BigDecimal(generalInfoPane.txtDiscount.getText().replaceAll(",", "")));
                // ArNet is copied from the extended-price field text as it stands; it is not
                // recalculated here.
                vo.setArNet(new BigDecimal(generalInfoPane.txtExtPrice.getText().replaceAll(",", "")));
                vo.setTaxRate(new BigDecimal(generalInfoPane.txtTaxRate.getText().replaceAll(",", "")));
                vo.setShipperItemPrivateNotes(generalInfoPane.txtPrivateNotes.getText());
                vo.setQuantityShip(new BigDecimal(generalInfoPane.txtQtyShipped.getText().replaceAll(",", "")));
                vo.setRefDocTwoes(generalInfoPane.txtRefDoc2.getRefDocs());
                // variance = old − new. For old 10 and new 7, variance is 3, so SO shipped falls
                // by 3 and back order rises by 3. For new 12, variance is −2, so shipped rises by
                // 2 and back order falls by 2.
                BigDecimal variance = oldQtyShipped.subtract(vo.getQuantityShip());
                vo.setBb2SoShippedQty(vo.getBb2SoShippedQty().subtract(variance));
                vo.setBb2BackOrderQty(vo.getBb2BackOrderQty().add(variance));
                vo.setSerialNumber(generalInfoPane.txtSer.getText());
                // The row is repainted and needUpdate is set so the item pane knows its data
                // changed.
                this.dispose();
                node.updateUI();// refresh the user interface
                itemPane.needUpdate = true;

                ClientUtil.scrollToLastEditRow(itemPane.table);
                // With zero or one location, the whole shipped quantity is put under that
                // location's key, or under "" when none exists. Items with several locations keep
                // their split unchanged.
                if(vo.getLocations()!= null && vo.getLocations().size()<=1){
                    String location = "";
                    if(vo.getLocations().size()==1)
                        location = (String)vo.getLocations().keySet().iterator().next();
                    vo.getLocations().put(location, vo.getQuantityShip());
                }
            }
        }
    }

}
