/*
 * Shows, above a delivery rate item list, a summary row for one vendor or customer: its id, its
 * name, the total and on-time item counts, and the rate. The list passes each result to setData,
 * which fills the fields or clears them. The chart button does not use the pane's own data. It
 * reads the search values last stored in the owning home page pane and hands them to that pane's
 * last12MonthsChartAction.
 */
package bb.gui.pur.po.ontime;

import bb.common.OntimeDeliveryRateResult;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.base.ListUIInfoPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayoutEx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The summary shown above the items of one vendor's or customer's on time delivery list: the
 * address, the item counts and the rate, and a button for the rates of the last 12 months.
 */
public class AbstractDeliveryRateListUIInfoPane extends JPanel implements ListUIInfoPane {

    /**
     * The owning home page pane; its data field holds the last accepted search, which the chart
     * button reads.
     */
    private AbstractDeliveryRateHomePagePane pane;

    private OnTimeRateUIData data = null;

    DisplayTextField txtId = new DisplayTextField();
    DisplayTextField txtName = new DisplayTextField();
    DisplayTextField txtTotal = new DisplayTextField();
    DisplayTextField txtOnTime = new DisplayTextField();
    DisplayTextField txtRate = new DisplayTextField();
    BB2UIButton btnChart = new BB2UIButton(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.Chart"),
            IconStore.CHART_ICON);

    public AbstractDeliveryRateListUIInfoPane(boolean isVendor, AbstractDeliveryRateHomePagePane pane) {
        this.pane = pane;
        // Seven columns and two rows. A constraint names column then row, and four numbers span
        // cells, so the name field covers columns 3 to 5 of the first row.
        setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0 },
                new double[] { -2.0, -2.0 }, 10, 5));
        add(new JLabel(ClientUtil.getAddressDescriptionID(false, isVendor)), "0,0");
        add(txtId, "1,0");
        add(new JLabel(isVendor ? PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.VendorName")
                : PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.CustomerName")), "2,0");
        add(txtName, "3,0,5,0");
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.TotalPoItemCount")), "0,1");
        add(txtTotal, "1,1");
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDelivedItemCount")), "2,1");
        add(txtOnTime, "3,1");
        add(new JLabel(PurchasingUtil.getString("PurchaseOrderOnTimeRateUI.OnTimeDeliveryRate")), "4,1");
        add(txtRate, "5,1");
        add(btnChart, "6,1");
        btnChart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showChart();
            }
        });
    }

    public String getLayoutLocation() {
        return "North";
    }

    /**
     * Shows the rate of an OnTimeRateUIData; anything else clears the pane.
     */
    public void setData(Object data) throws Exception {
        // Data of another type is treated as null, which clears every field, including the id.
        this.data = data instanceof OnTimeRateUIData ? (OnTimeRateUIData) data : null;
        OntimeDeliveryRateResult vo = this.data == null ? null : this.data.getVo();
        // With search data but no result, only the searched id stays visible and the counts and
        // rate are blank.
        if (vo == null) {
            txtId.setText(this.data == null ? "" : this.data.getAddressID());
            txtName.setText("");
            txtTotal.setText("");
            txtOnTime.setText("");
            txtRate.setText("");
            return;
        }
        // The id prefers the result's address info and falls back to the searched id when that
        // info is missing.
        txtId.setText(vo.getAddressInfo() == null ? this.data.getAddressID() : vo.getAddressInfo().getId());
        txtName.setText(vo.getAddressInfo() == null ? "" : vo.getAddressInfo().getName());
        txtTotal.setText(ClientUtil.getNumberString(vo.getTotalItemCount(), 0));
        txtOnTime.setText(ClientUtil.getNumberString(vo.getOnTimeDelivedItemCount(), 0));
        // The counts are shown with no decimals; the rate is shown with two decimals and a percent
        // sign.
        txtRate.setText(ClientUtil.getNumberString(vo.getOnTimeDeliveryRate(), 2) + "%");
    }

    /**
     * The rates of the last 12 months with the values of the search shown.
     */
    private void showChart() {
        // The chart follows the owning pane's stored search, not the result shown here. Without a
        // search or an address id nothing happens, and days that are null are sent as 0.
        OnTimeRateUIData search = pane.data;
        if (search == null || search.getAddressID() == null) {
            return;
        }
        pane.last12MonthsChartAction(this, search.getAddressID(), search.getDateType(),
                search.getOverDueDays() == null ? 0 : search.getOverDueDays().intValue(),
                search.getAdvanceDays() == null ? 0 : search.getAdvanceDays().intValue(), search.getSalesman(),
                search.getPartNumber(), search.getPartType(), search.getIncoterm());
    }
}
