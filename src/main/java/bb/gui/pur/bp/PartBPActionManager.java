/*
 * Row actions for part-boilerplate list entries of type PartBoilerplateListResult. Detail opens a
 * UWPartBPPane for the row's part number and type, and edit opens a one-step update wizard for the
 * same part. Add opens the part-boilerplate add dialog, and delete sends the row's boilerplate ID,
 * part number and part type to the purchasing server. A separate listener, built in the
 * constructor, opens the part itself for one selected row. createUpdateUI is static so that
 * PartBPAddPane can open the same wizard after the user picks a part.
 */
package bb.gui.pur.bp;

import bb.common.PartBoilerplateListResult;
import bb.common.PartPK;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdatePane;
import bb.gui.swing.UpdateUIFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class PartBPActionManager extends AbstractActionManager {

    /**
     * Built once in initActions; getPartAction hands it out so callers can attach it.
     */
    private ActionListener partAction = null;

    public PartBPActionManager(PartBPListUI ui) {
        super(ui);
        initActions(ui);
    }

    protected ClientUI getAddUI() {
        return AddUI.createAddDialog(new PartBPAddPane(),
                                     PurchasingUtil.getString("PartBPAddPane.SetPartBoilerplate"));
    }

    protected ClientUI getDetailUI(Object vo) {
        PartBoilerplateListResult result = (PartBoilerplateListResult) vo;
        return new UWPartBPPane(result.getPartNumber(),
                                           result.getPartType(),
                                           false);
    }


    /**
     * One map, with the keys partNumber and partType, feeds both the single UWPartBPPane step and
     * the finish action. The part number is also formatted into the wizard title. For example,
     * part "P100" with type "X" gives a step, a title and a finish detail view that all refer to
     * P100/X.
     */
    public static ClientUI createUpdateUI(String partNumber, String partType) {
        Vector<Object> steps = new Vector<Object>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("partNumber", partNumber);
        map.put("partType", partType);

        steps.add(new UWPartBPPane(map));

        UpdateFinishAction finishAction = null;

        finishAction = new AbstractFinishAction(map, null) {
            protected Object submitToServer() throws Exception {return false;}

            // After finishing, the wizard opens the part's boilerplate view for the same part
            // number and type.
            protected ClientUI getDetailUI() throws Exception {
                return new UWPartBPPane(partNumber, partType, false);
            }
        };

        UpdatePane updateUI = (UpdatePane)
                              UpdateUIFactory.createUpdateUI(PurchasingUtil.getString(
                "PartBPActionManager.SetBP", partNumber), steps, finishAction);

        return updateUI;
    }

    private void initActions(AbstractListUI ui) {
        partAction = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Acts only when exactly one row is selected; with zero or several rows selected
                // it does nothing.
                if (getListUI().getTable().getSelectedRowCount() == 1) {
                    Vector currentRow = (Vector) getListUI().getTable().getTableModel().
                                        getSelectedRows().get(0);
                    // The row vector holds the row's object as its last element. Anything other
                    // than a PartBoilerplateListResult gets an invalid-object message instead of
                    // opening a part.
                    Object vo = currentRow.get(currentRow.size() - 1);
                    PartPK partPk = new PartPK();
                    if (!(vo instanceof PartBoilerplateListResult)) {
                        CommonUI.showMessage(getListUI(), EngineeringUtil.getString("PartListUIActionManager.InvaildObject"));
                        return;
                    }
                    PartBoilerplateListResult obj = (PartBoilerplateListResult)
                            vo;
                    partPk = obj.getPartPk();
                    PartActionManager.showPart(getListUI(), partPk);
                }
            }
        };
    }

    public ActionListener getPartAction() {
        return partAction;
    }

    /**
     * Edit opens the same wizard as createUpdateUI, keyed by the row's part number and type.
     */
    protected ClientUI getEditUI(Object vo) {
        PartBoilerplateListResult result = (PartBoilerplateListResult) vo;
        return createUpdateUI(result.getPartNumber(), result.getPartType());
    }

    protected boolean isDeletable() {
        return true;
    }

    /**
     * The deletion map carries the row's boilerplate ID together with its part number and type,
     * under the keys bpID, partNumber and partType.
     */
    protected void deleteVO(Object vo) throws ServerActionException {
        PartBoilerplateListResult r = (PartBoilerplateListResult) vo;
        String bpID = r.getBpId();
        String partNumber = r.getPartNumber();
        String partType = r.getPartType();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bpID", bpID);
        map.put("partNumber", partNumber);
        map.put("partType", partType);
        PurchasingServerActionManager.getInstance().deletePartBp(map);
    }

}
