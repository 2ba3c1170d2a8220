/*
 * Shows one part line of a work order item issue and turns what the user entered into an
 * IssueItemAgent. setUIData stores the IssuingItemResult, shows the item number, part and required
 * quantity, and hands part and quantity to the ShippingLocationsPane. The NA quantity row is
 * visible only when that pane reports NA. getItemFromUI reads the total and per-location
 * quantities from the location pane, or the typed quantity for NA, and takes the picker from the
 * owning window's general pane.
 */
package bb.gui.ware.shipping;

import bb.common.BB2Part;
import bb.common.IssueItemAgent;
import bb.common.IssuingItemResult;
import bb.gui.ClientUtil;
import bb.gui.FontStyle;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.SearchPart;
import bb.gui.swing.TableLayoutEx;
import bb.gui.ware.ShippingLocationsPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One part line of a work order item issue: the part, the quantity the item needs and what is
 * issued of it, and the locations the new quantity is taken from (for the part "NA", a quantity
 * field).
 */
public class WorkOrderIssueItemPane extends JPanel implements SearchPart {
    PartPKPane txtPart = new PartPKPane();
    DisplayTextField txtItemNumber = new DisplayTextField();
    DisplayTextField txtQty = new DisplayTextField(SwingConstants.RIGHT, true);
    DisplayTextField txtQtyIssued = new DisplayTextField(SwingConstants.RIGHT, true);
    NumberTextField txtNAQty = new NumberTextField();
    ShippingLocationsPane locationPane;
    /**
     * May be null; getItemFromUI then leaves the picker null.
     */
    private WorkOrderIssueUI parent;
    /**
     * Null until setUIData runs; getItemFromUI and getPartNumber check for that.
     */
    private IssuingItemResult item;

    public WorkOrderIssueItemPane(WorkOrderIssueUI parent, boolean withOtherLocation) {
        this.parent = parent;
        locationPane = new ShippingLocationsPane(true, withOtherLocation);
        setLayout(new BorderLayout(0, 5));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Eight columns in one row, each cell placed by a "column,row" string. The part field's
        // column is the only one sized -1.0.
        JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0, -1.0, -2.0, -2.0, -2.0, -2.0 }, new double[] { -2.0 }, 5, 5));
        topPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Item")), "0,0");
        topPane.add(txtItemNumber, "1,0");
        topPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Part")), "2,0");
        topPane.add(txtPart, "3,0");
        topPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Qty")), "4,0");
        topPane.add(txtQty, "5,0");
        topPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.QtyIssued")), "6,0");
        topPane.add(txtQtyIssued, "7,0");
        txtQty.setForeground(Color.RED);
        txtQty.setFont(FontStyle.getInstance().getLargeFont());
        txtQtyIssued.setFont(FontStyle.getInstance().getLargeFont());
        add(topPane, BorderLayout.NORTH);
        add(locationPane, BorderLayout.CENTER);
        JPanel naPane = new JPanel(new BorderLayout(5, 0));
        naPane.add(new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.QtyToIssue")), BorderLayout.WEST);
        naPane.add(txtNAQty, BorderLayout.CENTER);
        add(naPane, BorderLayout.SOUTH);
        txtNAQty.setText(BigDecimal.ZERO);
    }

    public void setUIData(IssuingItemResult item) {
        this.item = item;
        txtItemNumber.setText(String.valueOf(item.getItemNumber()));
        txtPart.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()));
        BigDecimal qty = item.getQuantity() == null ? BigDecimal.ZERO : item.getQuantity();
        txtQty.setText(ClientUtil.getNumberString(qty));
        // Issued is always shown as zero here, and zero is what the location pane receives
        // alongside the required quantity.
        txtQtyIssued.setText(ClientUtil.getNumberString(BigDecimal.ZERO));
        locationPane.setUIData(item.getPartPk(), qty, BigDecimal.ZERO, item);
        boolean isNA = locationPane.isNA();
        // getParent is the row holding the NA label and field, so the whole row is hidden when the
        // part is not NA.
        txtNAQty.getParent().setVisible(isNA);
    }

    public JPanel getLocationPane() {
        return locationPane;
    }

    /**
     * The part issued and its quantity: the new quantities of the locations, or for "NA" the
     * quantity typed.
     */
    public IssueItemAgent getItemFromUI() {
        IssueItemAgent agent = new IssueItemAgent();
        // For NA the typed quantity is the total; otherwise it is the location pane's new
        // quantity.
        BigDecimal total = locationPane.isNA() ? txtNAQty.getTextNumberZero() : locationPane.getNewQty();
        agent.setTotalIssuedQty(total);
        agent.setPicker(parent == null ? null : parent.generalPane.txtPicker.getText());
        // Without setUIData the agent carries only the total, the picker and the location
        // quantities.
        if (item != null) {
            agent.setWorkOrderItemPK(item.getWorkOrderItemPK());
            agent.setItemNumber(item.getItemNumber());
            agent.setPart(new BB2Part(item.getPartPk(), item.getPartFrom()));
        }
        Map<String, BigDecimal> quantities = new HashMap<String, BigDecimal>();
        // For NA the map holds a single entry carrying the whole total; otherwise it copies the
        // location pane's quantities.
        if (locationPane.isNA()) {
            quantities.put("", total);
        } else {
            quantities.putAll(locationPane.getNewQuantities());
        }
        agent.setLocationQuantities(quantities);
        return agent;
    }

    public String getPartNumber() {
        // Empty until an item is loaded.
        return item == null ? "" : item.getPartPk().getPartNumber();
    }
}
