/*
 * Handles tool on-hand inventory rows, each with an average cost, that sit in the server's
 * temporary store. It pages, checks, edits and deletes those rows and imports them as a whole. Its
 * checkData marks each table row with an error text taken from the duplicate, existing,
 * unknown-tool and data-problem results. The cbUpdate checkbox is read in two places: it stops
 * existing records from being flagged, and it is passed to the server on import so they can be
 * updated.
 */
package bb.gui.tools.importdata;

import bb.common.ImportDataVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartTypeEditor;
import bb.gui.swing.ToolNumberEditor;
import bb.gui.swing.editor.ControlledDecimalEditor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import twaver.ElementAttribute;

public class ImportToolMasterInventoryFromTemporaryUI extends
		AbstractImportDataFromTemporaryUI {
	
	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength)
	throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempToolInventory(firstIndex, maxLength);
	}
	
	@Override
	public int getDataSizeFromServer() throws ServerActionException 
	{
		return CompanySettingServerActionManager.getInstance().getTempToolInventoryCount();
	}
	
	/**
	 * Walks every table element in reverse order. Each check writes the same error property, so
	 * when a row fails several checks, the last matching check wins. The order is data problem,
	 * then unknown tool, then existing, then duplicate. For example, a row that is both a
	 * duplicate and existing, with the checkbox clear, shows the existing message. The method only
	 * sets the property and never removes one.
	 */
	@Override
	protected void checkData() {
		@SuppressWarnings("unchecked")
		Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
		while (it.hasNext()) {
			BB2Node node = it.next();
			ImportDataVO vo = (ImportDataVO) node.getUserObject();
			// Each result collection may be null, so it is checked before use.
			if (duplicateData != null && duplicateData.contains(vo)) {  //Duplicate in file
				node.putClientProperty(error, duplicate);
			}
			// Existing records count as errors only while the update option is off.
			if (existData != null && existData.contains(vo)
					&& !cbUpdate.isSelected()) {   //System already exist
				node.putClientProperty(error, GeneralUtil.getString("AbstractImportDataFromTemporaryUI.ExistingData"));
			}
			if (notBasicData != null && notBasicData.contains(vo)) {         
				node.putClientProperty(error, getNotBasicDateNote(vo
						.getErrorMsg()));
			}
			// The problem value for this row's getIi is joined to the resource prefix, and the
			// result is looked up as a message key.
			if (dataProblemMap != null && dataProblemMap.get(vo.getIi()) != null) {
				node.putClientProperty(error, GeneralUtil
						.getString("AbstractImportDataFromTemporaryUI." +
								dataProblemMap.get(vo.getIi())));
			}
		}
	}
	
	/**
	 * Paths go through data.toolOnhandVo for the tool key, location and quantity. The average cost
	 * sits directly under data and uses the controlled-decimal renderer and editor.
	 */
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		ElementAttribute attribute = HyperElementTable.createClientProperty(prefix+"data.toolOnhandVo.pk.partNumber",
				ManufacturingUtil
						.getString("ImportToolMasterInventoryFromFileUI.Tool"),true);
		attribute.setEditorClass(ToolNumberEditor.class.getName()
				+ "@data.toolOnhandVo.pk.partType");
		att.add(attribute);
		attribute = HyperElementTable.createClientProperty(prefix+"data.toolOnhandVo.pk.partType",
				ManufacturingUtil
						.getString("ImportToolMasterInventoryFromFileUI.ToolType"),true);
		attribute.setEditorClass(PartTypeEditor.class.getName());
		att.add(attribute);
		att.add(HyperElementTable.createClientProperty(prefix+"data.toolOnhandVo.pk.location",
				ManufacturingUtil
						.getString("ImportToolMasterInventoryFromFileUI.Location"),true));
		att.add(HyperElementTable.createClientProperty(prefix+"data.toolOnhandVo.onHandQuantity",
				ManufacturingUtil
						.getString("ImportToolMasterInventoryFromFileUI.QTY"),true,
				new NumberRenderer()));
		attribute = HyperElementTable.createClientProperty(prefix+"data.averageCost",
				ManufacturingUtil
						.getString("ImportToolMasterInventoryFromFileUI.COST"),true,
				new ControlledDecimalRenderer());
		attribute.setEditorClass(ControlledDecimalEditor.class.getName());
		att.add(attribute);
		return att;
	}

	/**
	 * Quantity and cost are turned into text with + "" before the numeric check, so a null becomes
	 * the text "null". Returns null, not an empty string, when both checks pass. Quantity is
	 * checked first.
	 */
	@Override
	public String checkFormat(ImportDataVO vo) {
		ToolOnhandWithAverageCostResult result = (ToolOnhandWithAverageCostResult) vo
				.getData();
		if (!ClientUtil.isDoubleDigit(result.getToolOnhandVo()
				.getOnHandQuantity()
				+ "", false)) {
			return GeneralUtil.getString("General.Invalid")
					+ EngineeringUtil
							.getString("ImportInventoryFromFileUI.Qty");
		} else if (!ClientUtil.isDoubleDigit(result.getAverageCost() + "",
				false)) {
			return GeneralUtil.getString("General.Invalid")
					+ EngineeringUtil
							.getString("ImportInventoryFromFileUI.Cost");
		}
		return null;
	}

	@Override
	public boolean importData() throws ServerActionException {
		// The checkbox state lets the server decide whether existing inventory is updated or left
		// alone.
		CompanySettingServerActionManager.getInstance().importToolInventory(this.cbUpdate.isSelected());
		return true;
	}

	/**
	 * The temporary row is found by the wrapper's getIi value.
	 */
	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deleteTempToolInventory(vo.getIi());

	}
	
	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException 
	{
		CompanySettingServerActionManager.getInstance().updateTempToolInventory(vo);	
	}

	@Override
	public Collection<ImportDataVO> findDuplicateRecord(int firstIndex,
			int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance()
				.findDuplicateTempToolInventory(firstIndex, maxLength);
	}

	@Override
	public int getDuplicateRecordCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getDuplicateTempToolInventoryCount();

	}

	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistToolInventory();
	}

	/**
	 * The key is ignored; every unknown-tool row gets the same fixed message.
	 */
	@Override
	protected String getNotBasicDateNote(String key) {
		return GeneralUtil
				.getString("AbstractImportDataFromTemporaryUI.ToolNotexistingintheSystem");
	}

	/**
	 * Temporary rows whose tool is not found; checkData flags them with the note from
	 * getNotBasicDateNote.
	 */
	@Override
	protected Collection<ImportDataVO> getNotBasicData()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findNotToolInventory();
	}

}
