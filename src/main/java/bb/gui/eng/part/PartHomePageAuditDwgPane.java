/*
 * Finds the parts under a number prefix whose drawing flag the server reports as needing an audit,
 * and lists them in the shared AuditUI. The audit pairs each listed part with its origin before
 * asking the server to set the drawing flags.
 */
package bb.gui.eng.part;

import bb.common.BB2Part;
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
 * Home page pane that checks the drawing flag of the parts whose numbers start with the text
 * typed: the parts whose flag does not match their drawings show, and the audit sets their flags
 * right.
 */
public class PartHomePageAuditDwgPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageAuditDwgPane() {
        super(EngineeringUtil.getString("PartHomePageAuditDwgPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        Collection<PartToAuditFlagResult> result = EngServerActionManager.getInstance().getPartToAuditFlagResultsForDrawing(input);
        if (result == null || result.isEmpty()) {
            // The "nothing to audit" text is the one the BOM audit pane uses.
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageAuditBomPane.NothingToAudit"));
            return null;
        }
        return new PartHomePageAuditBomPane.AuditUI(EngineeringUtil.getString("PartHomePageAuditDwgPane.Title"), result) {
            protected void audit(List<PartToAuditFlagResult> parts) throws ServerActionException {
                HashSet<BB2Part> drawings = new HashSet<BB2Part>();
                for (PartToAuditFlagResult part : parts) {
                    // Each part goes with its origin; a null origin is sent as "INVENTORY".
                    drawings.add(new BB2Part(part.getPk(), part.getPartFrom() == null ? "INVENTORY" : part.getPartFrom()));
                }
                EngServerActionManager.getInstance().auditPartDwgFlag(drawings);
            }
        };
    }
}
