/*
 * Lets a user build and save a gate card that takes rejected parts out for an NCR's rework or
 * scrap disposition. setVO must run first: it keeps the NCR and the gate card, fills the header
 * and part fields, looks up the part's unit and totals the quantity already sent out on closed
 * gate cards for this NCR. The OK button then calls doUpdate, which turns the fields into a single
 * card item and a reference to the related order. It checks that the total stays within the
 * rejected quantity, saves through the warehouse server and opens the saved card.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.GateCardItemPK;
import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.common.NonConformanceReportVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * 为报废/返工的不合格报告创建出门卡的界面
 */
@SuppressWarnings("serial")
public class AddGateCardForNCRUI extends ClientUI {

    /**
     * Set only by setVO; doUpdate reads the part number, type and origin from it, so both stay
     * null until setVO succeeds.
     */
    private NonConformanceReportVO ncrVO = null;
    /**
     * Gate card passed to setVO; doUpdate writes the contact, phone, date, comments and item set
     * onto this same object before saving it.
     */
    private GateCardVO gcVO = null;
    /**
     * Rebuilt as a new set on every OK click, so items from an earlier attempt never carry over
     * into the saved card.
     */
    private Set<GateCardItemVO> gciVO = null;

    private JTextField txtGCNumber = new DisplayTextField();
    private JTextField txtVendorID = new DisplayTextField();
    private GeneralStatusComboBox txtStatus = new GeneralStatusComboBox();
    private JTextField txtCreateMan = new DisplayTextField();
    private JDatePicker txtCreateDate = new JDatePicker();
    private DisplayTextField txtRelatedOrder = new DisplayTextField();
    private JTextArea txtGateCardComments = new JTextArea();

    private PartPKPane partPane = new PartPKPane();
    private JTextField txtDescription = new JTextField();
    private DisplayTextField txtRejectQty = new DisplayTextField();
    private DisplayTextField txtOriginalUnit = new DisplayTextField();
    private DisplayTextField txtOutedQty = new DisplayTextField();
    private JTextField txtOutQty = new JTextField();
    private JTextField txtOutUnit = new JTextField();

    private JTextField txtContact = new JTextField();
    private JTextField txtPhone = new JTextField();

    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|okWithoutClose,addCancel");
    private JPanel pane = new JPanel();

    public AddGateCardForNCRUI() {
        init();
    }

    /**
     * Lays out a titled header grid above the part-detail grid, with the button bar at the bottom,
     * then wires the OK button to doUpdate.
     */
    private void init() {
        this.setTitle(WareHouseUtil.getString("AddGateCardForPurchaseOrderUI.AddGateCardForNCR"));
        this.setLayout(new BorderLayout());

        JPanel generalPane = new JPanel();
        generalPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PurchaseOrderReceiveUI.GeneralInformation")));

        // Eight columns alternate label and field, so each header row holds four label/field pairs
        // across three rows.
        TableLayoutEx layout =
                new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0,
                        -2.0, -1.0, -2.0, -1.0 },
                        new double[] { -2.0, -2.0, -2.0 }, 5, 5);
        generalPane.setLayout(layout);
        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")), "0,0");
        generalPane.add(txtGCNumber, "1,0");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.RelatedOrder")), "2,0");
        generalPane.add(txtRelatedOrder, "3,0");

        generalPane.add(new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveUI.VendorID")), "4,0");
        generalPane.add(txtVendorID, "5,0");

        generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Contact")), "6,0");
        generalPane.add(txtContact, "7,0");

        generalPane.add(new JLabel(WareHouseUtil.getString("GateCardAddPane.Phone")), "0,1");
        generalPane.add(txtPhone, "1,1");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Status")), "2,1");
        generalPane.add(txtStatus, "3,1");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor")), "4,1");
        generalPane.add(txtCreateMan, "5,1");

        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate")), "6,1");
        generalPane.add(txtCreateDate, "7,1");
        generalPane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.GateCardComments")), "0,2");
        // The comments area spans columns 1 through 7 of the last row, so it fills the width
        // beside its label.
        generalPane.add(new JScrollPane(txtGateCardComments), "1,2,7,2");

        txtGateCardComments.setBackground(Color.WHITE);
        txtGateCardComments.setLineWrap(true);
        txtGateCardComments.setWrapStyleWord(true);
        txtGateCardComments.setRows(4);

        JPanel mainPane = new JPanel();
        mainPane.setLayout(new BorderLayout());
        mainPane.add(generalPane, BorderLayout.NORTH);

        // The part grid uses the same eight-column pattern over two rows; the second row fills
        // only its first two pairs.
        TableLayoutEx layoutx =
                new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0,
                        -2.0, -1.0, -2.0, -1.0 },
                        new double[] { -2.0, -2.0 }, 5, 5);
        pane.setLayout(layoutx);
        pane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.Part")), "0,0");
        pane.add(partPane, "1,0");
        pane.add(new JLabel(QualityUtil.getString("NcrUIGeneralPane.PartDesc")), "2,0");
        pane.add(txtDescription, "3,0");

        pane.add(new JLabel(QualityUtil.getString("NcrUIDispositionPane.QtyScrap")), "4,0");
        pane.add(txtRejectQty, "5,0");

        pane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.OriginalUnit")), "6,0");
        pane.add(txtOriginalUnit, "7,0");

        pane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.OutedQty")), "0,1");
        pane.add(txtOutedQty, "1,1");

        pane.add(new JLabel(WareHouseUtil.getString("UWGateCardOverviewPane.CheckOutQty")), "2,1");
        pane.add(txtOutQty, "3,1");

        pane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10, 10));

        mainPane.add(pane, BorderLayout.CENTER);

        this.add(mainPane, BorderLayout.CENTER);

        this.add(buttonPane, BorderLayout.SOUTH);

        // OK saves without closing here; the window is disposed only at the end of a successful
        // doUpdate.
        this.buttonPane.getOkButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doUpdate();
            }
        });
    }

    /**
     * Returns without touching any field unless both the NCR and the gate card are given. GCMethod
     * picks which NCR quantity becomes the rejected quantity: "Rework" uses the rework quantity
     * and "Scrap" the scrap quantity, in any letter case. Any other value leaves that field as it
     * was.
     */
    public void setVO(NonConformanceReportVO ncrVO, GateCardVO gcVO, String GCMethod) {
        if (ncrVO == null || gcVO == null) {
            return;
        }
        this.ncrVO = ncrVO;
        this.gcVO = gcVO;
        txtGCNumber.setText(gcVO.getGateCardNumber());
        txtRelatedOrder.setText(gcVO.getRelatedOrder());
        txtVendorID.setText(gcVO.getDepartmentID());
        txtCreateMan.setText(gcVO.getOriginator());
        txtContact.setText(gcVO.getContact());
        txtPhone.setText(gcVO.getPhone());
        // The status combo is replaced only when a model comes back for the card's status;
        // otherwise it keeps its current model.
        DefaultComboBoxModel model = ClientUtil.getStatusComBoxModelByStatus(gcVO.getStatus(), false);
        if (model != null) {
            txtStatus.setModel(model);
        }
        txtCreateMan.setText(gcVO.getOriginator());

        partPane.setBB2Part(new BB2Part(ncrVO.getPartNumber(), ncrVO.getPartType(), ncrVO.getPartFrom()));

        txtDescription.setText(ncrVO.getPartDescription());
        if (GCMethod.equalsIgnoreCase("Rework")) {
            txtRejectQty.setText(ClientUtil.getNumberString(ncrVO.getQtyRework()));
        } else if (GCMethod.equalsIgnoreCase("Scrap")) {
            txtRejectQty.setText(ClientUtil.getNumberString(ncrVO.getQtyScrap()));
        }
        txtGateCardComments.setText(gcVO.getGateCardComments());

        // 查询零件的计量单位（单引号转义后拼入SQL）
        String sql =
                " select unit from ps where pn = '" + String.valueOf(ncrVO.getPartNumber()).replace("'", "''")
                        + "' and pa = '" + String.valueOf(ncrVO.getPartType()).replace("'", "''") + "'";
        // Stays null if the lookup fails, so after the error dialog the unit fields keep their
        // previous text.
        Collection<Map> collection = null;
        try {
            collection = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0, Integer.MAX_VALUE);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if (collection != null && !collection.isEmpty()) {
            // Each row overwrites both unit fields, so when several rows match, the last row's
            // unit is the one shown.
            for (Map map : collection) {
                String unit = (String) map.get("unit");
                txtOriginalUnit.setText(unit);
                txtOutUnit.setText(unit);
            }
        }

        // Running total of quantity already taken out. Each closed gate card found for this NCR
        // number adds the check quantity of its first item, e.g. closed cards of 3 and 2 give 5.
        BigDecimal outedQty = BigDecimal.ZERO;

        // Left null if the query fails, so the total then shows as zero after the error dialog.
        List<GateCardVO> lists = null;
        try {
            lists = WarehouseServerActionManager.getInstance().findGateCardResult(ncrVO.getNcrNumber(), "CLOSED");
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }

        if (lists != null && !lists.isEmpty()) {
            for (GateCardVO gateCardVO : lists) {
                GateCardItemVO gciVO = gateCardVO.getGateCardItem().iterator().next();
                outedQty = outedQty.add(gciVO.getCheckQuantity());
            }
        }

        txtOutedQty.setText(outedQty);
        // The new out quantity starts at zero and the user must enter it.
        txtOutQty.setText(BigDecimal.ZERO + "");
    }

    /**
     * Builds the one item this card carries, validates it, links it to the related order and saves
     * the card. A server failure returns early and keeps the window open so the user can retry.
     */
    private void doUpdate() {
        gciVO = new LinkedHashSet<GateCardItemVO>();
        GateCardItemVO itemVO = new GateCardItemVO();
        GateCardItemPK pk = new GateCardItemPK();
        if (gcVO == null || ncrVO == null) {
            return;
        }
        pk.setGateCardNumber(gcVO.getGateCardNumber());
        // The item number is fixed, so each card saved here holds exactly one item, numbered
        // "001".
        pk.setGateCardItemNumber("001");
        itemVO.setPk(pk);
        itemVO.setPartNumber(ncrVO.getPartNumber());
        itemVO.setPartType(ncrVO.getPartType());
        itemVO.setPartFrom(ncrVO.getPartFrom());
        itemVO.setGateCardItemComments(txtDescription.getText());
        itemVO.setOriginalUnit(txtOriginalUnit.getText().trim());
        // Blank quantity fields count as zero; any other text in them must parse as a BigDecimal.
        itemVO.setTempQuantity(BB2Util.isEmptyString(txtRejectQty.getText().trim()) ? BigDecimal.ZERO : new BigDecimal(txtRejectQty.getText().trim()));
        itemVO.setOutedQuantity(BB2Util.isEmptyString(txtOutedQty.getText().trim()) ? BigDecimal.ZERO : new BigDecimal(txtOutedQty.getText().trim()));
        itemVO.setCheckQuantity(BB2Util.isEmptyString(txtOutQty.getText().trim()) ? BigDecimal.ZERO : new BigDecimal(txtOutQty.getText().trim()));

        // Refuses to save when this checkout plus what has already gone out exceeds the rejected
        // quantity. With rejected 10 and already out 6, entering 5 gives 11 and shows the message;
        // entering 4 gives exactly 10 and is allowed.
        if (itemVO.getCheckQuantity().add(itemVO.getOutedQuantity()).compareTo(itemVO.getTempQuantity()) > 0) {
            CommonUI.showMessage(this, WareHouseUtil.getString("AddGateCardForNCRUI.CheckQtyCannotMoreThanScrapQty"));
            return;
        }

        // 设定出门卡与关联单据的关系
        Set<RefdocVO> refDocs = new LinkedHashSet<RefdocVO>();
        RefdocVO refVO = new RefdocVO();

        // The reference runs from this card's item to item "001" of the related order and carries
        // the quantity checked out now.
        refVO.setForderNumber(itemVO.getPk().getGateCardNumber());
        refVO.setFitemNumber(itemVO.getPk().getGateCardItemNumber());

        refVO.setTorderNumber(gcVO.getRelatedOrder());
        refVO.setTitemNumber("001");

        refVO.setQty(itemVO.getCheckQuantity());

        refDocs.add(refVO);
        // The item holds its own reference set, so the link travels to the server inside the gate
        // card.
        itemVO.setRefDocTwoes(refDocs);

        gciVO.add(itemVO);
        gcVO.setContact(txtContact.getText().trim());
        gcVO.setPhone(txtPhone.getText().trim());
        // Replaces any items the card already held with the single freshly built item.
        gcVO.setGateCardItem(gciVO);
        gcVO.setOriginal(txtCreateDate.getSelectedDate());
        gcVO.setGateCardComments(txtGateCardComments.getText());

        // 更新数据库，并且返回单套号码
        String gateCardNumber = "";
        try {
            // The server call returns the gate card number, which is then used to open the saved
            // card.
            gateCardNumber = WarehouseServerActionManager.getInstance().updateGateCard(gcVO);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return;
        }

        // Shows the saved card and closes this window only after the update succeeded.
        GateCardActionManager.showGateCardUI(this, gateCardNumber);
        this.dispose();
    }
}
