/*
 * Finds the parts under a number prefix whose work instruction flag the server reports as needing
 * an audit, and lists them in the shared AuditUI. The audit sends the set of listed part keys back
 * so the server can set those flags.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.common.PartToAuditFlagResult;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Home page pane that checks the work instruction flag of the parts whose numbers start with the
 * text typed: the parts whose flag does not match show, and the audit sets their flags right.
 */
public class PartHomePageAuditWiPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageAuditWiPane() {
        super(EngineeringUtil.getString("PartHomePageAuditWiPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        Collection<PartToAuditFlagResult> result = EngServerActionManager.getInstance().getPartToAuditFlagResultsForWI(input);
        if (result == null || result.isEmpty()) {
            // The "nothing to audit" text is the one the BOM audit pane uses.
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageAuditBomPane.NothingToAudit"));
            return null;
        }
        return new PartHomePageAuditBomPane.AuditUI(EngineeringUtil.getString("PartHomePageAuditWiPane.Title"), result) {
            protected void audit(List<PartToAuditFlagResult> parts) throws ServerActionException {
                // Unlike the drawing audit, only part keys are sent, without their origin.
                HashSet<PartPK> pks = new HashSet<PartPK>();
                for (PartToAuditFlagResult part : parts) {
                    pks.add(part.getPk());
                }
                EngServerActionManager.getInstance().auditPartWIFlag(pks);
            }
        };
    }
}
