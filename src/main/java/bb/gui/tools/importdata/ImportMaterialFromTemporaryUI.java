/*
 * Handles material rows that are already in the server's temporary store. It pages through them,
 * checks and edits single rows, deletes them, and finally imports all of them. It also asks the
 * server for rows that are duplicates, rows that already exist, and rows whose part is unknown.
 * Each row is an ImportDataVO whose data is a PartMaterialVO, and every server call goes through
 * the CompanySettingServerActionManager singleton.
 */
package bb.gui.tools.importdata;

import bb.common.ImportDataVO;
import bb.common.PartMaterialVO;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.base.MaterialSizeUnitEditor;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartNumberEditor;
import bb.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class ImportMaterialFromTemporaryUI extends
		AbstractImportDataFromTemporaryUI {
	
	/**
	 * Runs the same negative-size checks as the file import and returns an empty string when they
	 * pass. There is no part-type check here; rows with unknown parts come from getNotBasicData
	 * instead.
	 */
	@Override
	public String checkFormat(ImportDataVO o) {
		PartMaterialVO vo = (PartMaterialVO) o.getData();
		String error = "";
		if(vo.getInnerDiameter().compareTo(BigDecimal.ZERO)<0){
			error = GeneralUtil.getString("General.Invalid")+" "+EngineeringUtil.getString("PartMaterialListResult.InnerDiameter");
			return error;
		}else if(vo.getOuterDiameter().compareTo(BigDecimal.ZERO)<0){
			error = GeneralUtil.getString("General.Invalid")+" "+EngineeringUtil.getString("PartMaterialListResult.OuterDiameter");
			return error;
		}else if(vo.getLength().compareTo(BigDecimal.ZERO)<0){
			error = GeneralUtil.getString("General.Invalid")+" "+EngineeringUtil.getString("PartMaterialListResult.Length");
			return error;
		}

		return error;
	}
	
	/**
	 * Fetches one page of temporary rows: up to maxLength rows, starting at firstIndex.
	 */
	@Override
	public Collection getDataFromServer(int firstIndex, int maxLength)
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findTempMaterial(firstIndex, maxLength);
	}

	@Override
	public int getDataSizeFromServer() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getTempMaterialCount();
	}

	/**
	 * Each path starts with "bb2." and then "data." because the table rows wrap ImportDataVO, and
	 * the material fields sit under its data. The part number editor's "@" suffix leaves out the
	 * "bb2." prefix.
	 */
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		String prefix = "bb2.";
		ElementAttribute attribute = HyperElementTable.createClientProperty(prefix+"data.pk.partNumber",
				EngineeringUtil.getString("PartMaterialListResult.Part"),true);
		attribute.setEditorClass(PartNumberEditor.class.getName() + "@"
				+ "data.pk.partType");
		attributes.add(attribute);
		attribute =HyperElementTable.createClientProperty(prefix+ 
				"data.pk.partType",
				EngineeringUtil.getString("PartMaterialListResult.PartType"),true);
		// The part type column is read-only, while the part number column stays editable.
		attribute.setEditable(false);
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		attributes.add(HyperElementTable.createClientProperty(prefix+
				"data.material",
				EngineeringUtil.getString("PartMaterialListResult.Material"),true));
		attributes.add(HyperElementTable.createClientProperty(prefix+"data.type",
				EngineeringUtil.getString("PartMaterialListResult.Type"),true));
		
		String materialSizeUnitEditor = MaterialSizeUnitEditor.class.getName();
		// The three sizes use NumberRenderer, and each is followed by its unit column, which
		// shares one MaterialSizeUnitEditor.
		attributes.add(HyperElementTable.createClientProperty(prefix+"data.innerDiameter",
				EngineeringUtil
						.getString("PartMaterialListResult.InnerDiameter"),true,
				new NumberRenderer()));
		attributes.add(setEditorClass(
				HyperElementTable.createClientProperty(prefix+"data.innerDiameterUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.innerDiameterUnit"),true),
				materialSizeUnitEditor));
		attributes.add(HyperElementTable.createClientProperty(prefix+"data.outerDiameter",
				EngineeringUtil
						.getString("PartMaterialListResult.OuterDiameter"),true,
				new NumberRenderer()));
		attributes.add(setEditorClass(
				HyperElementTable.createClientProperty(prefix+"data.outerDiameterUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.outerDiameterUnit"),true),
				materialSizeUnitEditor));
		attributes.add(HyperElementTable.createClientProperty(prefix+"data.length",
				EngineeringUtil.getString("PartMaterialListResult.Length"),true,
				new NumberRenderer()));
		attributes.add(setEditorClass(
				HyperElementTable.createClientProperty(prefix+"data.lengthUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.lengthUnit"),true),
				materialSizeUnitEditor));
		return attributes;
	}

	/**
	 * Imports every temporary material row on the server. No update flag is passed, unlike the
	 * tool inventory import.
	 */
	@Override
	public boolean importData() throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importMaterial();
		return true;
	}
	/**
	 * The temporary row is found by the wrapper's getIi value, not by its part key.
	 */
	@Override
	public void deleteData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deleteTempMaterial(vo.getIi());
	}

	/**
	 * Sends the whole wrapper, edited data included, to replace the temporary row.
	 */
	@Override
	public void updateData(ImportDataVO vo) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().updateTempMaterial(vo);
	}
	
	@Override
	public Collection<ImportDataVO> getAlreadyExistRecord()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findExistMaterial();
	}

	/**
	 * Duplicates within the temporary set are paged with the same firstIndex and maxLength as the
	 * main data.
	 */
	@Override
	public Collection<ImportDataVO> findDuplicateRecord(int firstIndex,
			int maxLength) throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findDuplicateTempMaterial(firstIndex, maxLength);
	}

	@Override
	public int getDuplicateRecordCount() throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().getDuplicateTempMaterialCount();
	}

	/**
	 * Temporary rows whose part is not found.
	 */
	@Override
	protected Collection<ImportDataVO> getNotBasicData()
			throws ServerActionException {
		return CompanySettingServerActionManager.getInstance().findNotPartTempMaterial();
	}

	/**
	 * The key is ignored, so every row of this kind shows the same inherited partNotExist message.
	 */
	@Override
	protected String getNotBasicDateNote(String key) {
		return partNotExist;
	}
	
}
