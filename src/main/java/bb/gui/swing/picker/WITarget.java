/*
 * Supplies the picker with the work instructions of one part, filtered by the user's input. The
 * part is fixed at construction by its part number, part type and partFrom value, and the chosen
 * WorkInstructionVO itself is the result.
 */
package bb.gui.swing.picker;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.common.WorkInstructionVO;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.ManServerActionManager;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

/**
 * Picker target for selecting a work instruction of a part.
 */
public class WITarget implements PickerTarget {

    /**
     * These three fields identify the part on every query and are set only by the constructor.
     */
    private String partNumber = "";     
    private String partType = "";         
    private String partFrom = "";
  
    public WITarget(String partNumber, String partType, String partFrom ){
        this.partNumber = partNumber;
        this.partType = partType;
        this.partFrom = partFrom;
    }
    @Override
    public Collection<WorkInstructionVO> getObjects(String input, int pageCount, int pageSize) throws Exception {
        // A fresh part and key are built on each call from the stored fields.
        BB2Part part = new BB2Part();
		PartPK pk = new PartPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);
		part.setPartPk(pk);
		part.setPartFrom(partFrom);
		// The third argument is a row offset: page 2 with a page size of 50 starts at row 100.
		return ManServerActionManager.getInstance().findWorkInstructionByPart(part, input, pageCount * pageSize, pageSize);
    }

    @Override
    public int getObjectsCount(String input) throws Exception {
        BB2Part part = new BB2Part();
		PartPK pk = new PartPK();
		pk.setPartNumber(partNumber);
		pk.setPartType(partType);
		part.setPartPk(pk);
        part.setPartFrom(partFrom);
		// Uses the same part and input as getObjects, so the count covers the same rows that
		// getObjects pages through.
		return ManServerActionManager.getInstance().getWorkInstructionByPartCount(part, input);
    }
    
    @Override
    public String getWindowTitle() {
        return WorkOrderUtil.getString("WITarget.PickWI");
    }
    
    @Override
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.pk.setId", BB2Translator.getString("WITarget.SetId"),true));
        columns.add(PickerUI.createColumn("bb2.pk.partNumber", BB2Translator.getString("WITarget.PartNumber"), false));
        columns.add(PickerUI.createColumn("bb2.pk.partType", BB2Translator.getString("WITarget.PartType"),true));
        columns.add(PickerUI.createColumn("bb2.pk.partFrom", BB2Translator.getString("WITarget.PartFrom"),true));
        columns.add(PickerUI.createColumn("bb2.workInstructionRev", BB2Translator.getString("WITarget.WorkInstructionRev"),true));
        columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("WITarget.Description"),true));
        return columns;
    }

    @Override
    public Object getResult(Object selectedObject) {
        // Any other type, or null, yields null.
        if (selectedObject instanceof WorkInstructionVO) {
            return (WorkInstructionVO) selectedObject;
        }
        return null;
    }
    
	/**
	 * Adds no controls to the dialog.
	 */
	@Override
	public void setupComponent(PickerUI ui) {
	}
}
