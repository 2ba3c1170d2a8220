/*
 * Edits how a shipper ships, as one wizard step: ship via, carrier and account, tracking, freight
 * rate code, gross weight, incoterm with its place or port, and terms. The constructor lays out
 * labelled fields in two columns and fills them from the ShipperVO. beforeLeave trims the text
 * fields and writes every value back into that same object, which the other steps share.
 * isNeedUpdate reports whether any visit found a change.
 */
package bb.gui.ware.shipping;

import bb.common.ShipperVO;
import bb.gui.ClientUtil;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TermsBrowsePane;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Wizard step of a shipper update: how it ships (ship via, carrier, carrier account, tracking,
 * freight rate code, gross weight), its incoterm and its terms.
 */
public class UWShipperGeneralPane extends UpdateStepPane {
    JTextField txtShipVia = new JTextField();
    JTextField txtCarrier = new JTextField();
    JTextField txtCarrierAccount = new JTextField();
    JTextField txtTracking = new JTextField();
    JTextField txtFreightRateCode = new JTextField();
    JTextField txtGrossWeight = new JTextField();
    JTextField txtIncoterm = new JTextField();
    JTextField txtIncotermPlacePort = new JTextField();
    TermsBrowsePane txtTerms = new TermsBrowsePane();
    /**
     * Shared with the wizard's other steps; when it is null the fields stay blank and nothing is
     * written back.
     */
    ShipperVO vo;
    private boolean needUpdate = false;

    public UWShipperGeneralPane(ShipperVO vo) {
        this.vo = vo;
        // One row of two equal cells with a 10 pixel gap. The left cell holds the shipping fields;
        // the right holds gross weight, incoterm and terms.
        setLayout(new GridLayout(1, 2, 10, 0));
        JPanel leftPane = new JPanel(new TableLayout(10, 0));
        JPanel rightPane = new JPanel(new TableLayout(10, 0));
        add(leftPane);
        add(rightPane);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.ShipVia")));
        leftPane.add(txtShipVia);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Carrier")));
        leftPane.add(txtCarrier);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.CarrierAccount")));
        leftPane.add(txtCarrierAccount);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Tracking")));
        leftPane.add(txtTracking);
        leftPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.FreightRateCode")));
        leftPane.add(txtFreightRateCode);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.GrossWeight")));
        rightPane.add(txtGrossWeight);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Incoterm")));
        rightPane.add(txtIncoterm);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.IncotermPlacePort")));
        rightPane.add(txtIncotermPlacePort);
        rightPane.add(new JLabel(WareHouseUtil.getString("UWShipperGeneralPane.Terms")));
        rightPane.add(txtTerms);
        if (vo != null) {
            txtShipVia.setText(vo.getShipVia());
            txtCarrier.setText(vo.getCarrier());
            txtCarrierAccount.setText(vo.getCarrierAccount());
            txtTracking.setText(vo.getTracking());
            txtFreightRateCode.setText(vo.getFreightRateCode());
            txtGrossWeight.setText(vo.getGrossWeight());
            txtIncoterm.setText(vo.getIncoterm());
            txtIncotermPlacePort.setText(vo.getIncotermPlacePort());
            txtTerms.setText(vo.getTerms());
        }
        ClientUtil.addChangeLisetener(this);
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWShipperGeneralPane.ReturnText");
    }

    public boolean beforeLeave() {
        // The change check runs first, on the text as typed. Its result is ORed into needUpdate,
        // so a change found on any earlier visit is kept.
        needUpdate = needUpdate || ClientUtil.isChanged(this);
        // Trimming before the copy means the ShipperVO receives values without leading or trailing
        // spaces.
        ClientUtil.trimWindowTextFields(this);
        if (vo != null) {
            vo.setShipVia(txtShipVia.getText());
            vo.setCarrier(txtCarrier.getText());
            vo.setCarrierAccount(txtCarrierAccount.getText());
            vo.setTracking(txtTracking.getText());
            vo.setFreightRateCode(txtFreightRateCode.getText());
            vo.setGrossWeight(txtGrossWeight.getText());
            vo.setIncoterm(txtIncoterm.getText());
            vo.setIncotermPlacePort(txtIncotermPlacePort.getText());
            vo.setTerms(txtTerms.getText());
        }
        // Never blocks leaving: no field is validated here, so gross weight, for one, is stored as
        // whatever text was typed.
        return true;
    }

    /**
     * Tells the wizard whether this step saw a change on any visit.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
