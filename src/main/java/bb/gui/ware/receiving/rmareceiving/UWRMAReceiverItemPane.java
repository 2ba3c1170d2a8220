/*
 * Shows the items an RMA receiver received in a table. The items are fetched from the server by
 * receiver number once, while the pane is built. The pane keeps no edits of its own, so leaving
 * the step always succeeds.
 */
package bb.gui.ware.receiving.rmareceiving;

import bb.common.MakeCreditMemoAgent;
import bb.common.RMAReceiverItemListResult;
import bb.common.RMAReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStepPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

/**
 * Wizard step of an RMA receiver: the items it received (read from the server), shown for the
 * receiver's update or for the credit memo made from it.
 */
public class UWRMAReceiverItemPane extends UpdateStepPane {
    HyperElementTable table = new HyperElementTable();
    RMAReceiverVO vo;

    public UWRMAReceiverItemPane(RMAReceiverVO vo, MakeCreditMemoAgent agent) {
        this.vo = vo;
        init();
    }

    public UWRMAReceiverItemPane(RMAReceiverVO vo, UWRMAReceiverOverviewPane overviewPane, UWRMAReceiverGeneralPane generalPane,
            UWRMAReceiverDescriptionPane descriptionPane) {
        this.vo = vo;
        init();
    }

    private void init() {
        // The columns come from the configured element table attributes for
        // RMAReceiverItemListResult and are registered for BB2Node rows.
        table.registerElementClassAttributes(BB2Node.class, ConfigurationBuilder.getElementTableAttribute(null, RMAReceiverItemListResult.class));
        table.initExtendColumn();
        setLayout(new BorderLayout());
        add(new JScrollPane(table), BorderLayout.CENTER);
        // Without a receiver the table stays empty and no server call is made.
        if (vo == null) {
            return;
        }
        try {
            // Asks for items from offset 0 with Integer.MAX_VALUE as the count, so every item of
            // the receiver comes back in one call. On a server failure the error is shown to the
            // user and nothing is installed in the table.
            table.installTableData(WarehouseServerActionManager.getInstance().findRMAReceiverItemListResultsByRMAReceiverNumber(vo.getReceiverNumber(),
                    0, Integer.MAX_VALUE));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }

    public String getTitle() {
        return WareHouseUtil.getString("UWRMAReceiverItemPane.ReturnText");
    }

    public boolean beforeLeave() {
        return true;
    }
}
