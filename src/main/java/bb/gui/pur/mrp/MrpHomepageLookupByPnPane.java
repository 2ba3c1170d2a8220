/*
 * Runs MRP for a single part from the home page. getSearchResultUI checks the typed part number
 * and that the part exists. It then builds a one-part list and an agent with fixed options and
 * returns an MRPUI loaded with them. A null return means no result window.
 */
package bb.gui.pur.mrp;

import bb.common.MrpReportAgent;
import bb.common.PartPK;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page lookup that runs the MRP of one part: its inventory, demand and what must be ordered,
 * counting its minimum quantity and lead time and the orders not approved yet.
 */
public class MrpHomepageLookupByPnPane extends HomePageDoubleRowSearchPane {

    public MrpHomepageLookupByPnPane() {
        super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
                EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"), new PartNumberBrowsePane(),
                new PartTypeComboBox(), PurchasingUtil.getString("MrpHomepageLookupByPnPane.MRPForPart"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        PartNumberBrowsePane txtPN = (PartNumberBrowsePane) getComponentOne();
        // Either failed check returns null before any window is built. The part type falls back to
        // an empty string when the combo has no selection.
        if (!EngineeringUtil.checkPartNumberInput(txtPN.getTextField(), false)) {
            return null;
        }
        Object type = ((PartTypeComboBox) getComponentTwo()).getSelectedItem();
        String partType = type == null ? "" : type.toString();
        if (!PartActionManager.isBB2PartExistent(txtPN.getTextField(), partType, "INVENTORY", true)) {
            return null;
        }
        List<PartPK> parts = new ArrayList<PartPK>();
        parts.add(new PartPK(txtPN.getText().trim(), partType));
        MrpReportAgent agent = new MrpReportAgent();
        // The options are fixed here rather than read from a form: minimum quantity, lead time and
        // showing orders not reviewed are switched on. ComputeOrpSOWO is left at the agent's
        // default, unlike the home report form, which sets it from a check box.
        agent.setMinQty(true);
        agent.setLeadTime(true);
        agent.setShowNotReviewOrder(true);
        MRPUI ui = new MRPUI();
        ui.setTitle(PurchasingUtil.getString("MrpHomepageLookupByPnPane.MRPOf", txtPN.getText().trim()));
        ui.setVO(parts, agent, 0);
        return ui;
    }
}
