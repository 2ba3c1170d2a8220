/*
 * Turns spreadsheet rows into material records, checks them, and sends them to the server's
 * temporary material store. getRowDataFromFile reads one sheet row into a PartMaterialVO.
 * checkFormat then checks a record held as a node's user object, and getElementAttributes sets the
 * table columns that show those records. importData passes the collected list to the server in one
 * call.
 */
package bb.gui.tools.importdata;

import bb.common.PartMaterialVO;
import bb.common.PartPK;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.MaterialSizeUnitEditor;
import bb.gui.eng.EngineeringConst;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PartNumberEditor;
import bb.gui.swing.PartTypeEditor;

import java.math.BigDecimal;
import java.util.ArrayList;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportMaterialFromFileUI extends AbstractImportDataFromFileUI {

	/**
	 * Returns an error for the first check that fails, or an empty string when all pass. A size of
	 * zero is accepted; only negative sizes are rejected. For example, an inner diameter of -1
	 * returns the "Invalid" text joined to the inner diameter label.
	 */
	@Override
	public String checkFormat(BB2Node node) {
		PartMaterialVO vo = (PartMaterialVO) node.getUserObject();
		String error = "";
		if (vo.getInnerDiameter().compareTo(BigDecimal.ZERO) < 0) {
			error = GeneralUtil.getString("General.Invalid")
					+ " "
					+ EngineeringUtil
							.getString("PartMaterialListResult.InnerDiameter");
			return error;
		} else if (vo.getOuterDiameter().compareTo(BigDecimal.ZERO) < 0) {
			error = GeneralUtil
					.getString("General.Invalid")
					+ " "
					+ EngineeringUtil
							.getString("PartMaterialListResult.OuterDiameter");
			return error;
		} else if (vo.getLength().compareTo(BigDecimal.ZERO) < 0) {
			error = GeneralUtil
					.getString("General.Invalid")
					+ " "
					+ EngineeringUtil.getString("PartMaterialListResult.Length");
			return error;
		}

		// The part type must equal one of the engineering part types exactly, so the comparison is
		// case-sensitive.
		String partType = vo.getPk().getPartType();
		String[] types = EngineeringConst.getPartTypes();
		boolean partTypeExist = false;
		for (String type : types) {
			if (type.equals(partType)) {
				partTypeExist = true;
				break;
			}

		}
		if (!partTypeExist) {
			// Only the size checks can set error, and each of them returns at once, so error is
			// still empty here and the message begins with a newline.
			error += "\n" + paNotExist;
			return error;
		}

		return error;
	};

	/**
	 * Column property paths are relative to PartMaterialVO. The part number editor gets the part
	 * type path after "@". Numeric columns use NumberRenderer, and the three unit columns share
	 * one MaterialSizeUnitEditor.
	 */
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		ElementAttribute attribute = createAttribute("pk.partNumber",
				EngineeringUtil.getString("PartMaterialListResult.Part"));
		attribute.setEditorClass(PartNumberEditor.class.getName() + "@"
				+ "pk.partType");
		attributes.add(attribute);
		attribute = createAttribute("pk.partType",
				EngineeringUtil.getString("PartMaterialListResult.PartType"));
		attribute.setEditorClass(PartTypeEditor.class.getName());
		attributes.add(attribute);
		attributes.add(createAttribute("material", EngineeringUtil
				.getString("PartMaterialListResult.Material")));
		attributes.add(createAttribute("type",
				EngineeringUtil.getString("PartMaterialListResult.Type")));
		attributes.add(createAttribute("innerDiameter", EngineeringUtil
				.getString("PartMaterialListResult.InnerDiameter"),
				new NumberRenderer()));
		String materialSizeUnitEditor = MaterialSizeUnitEditor.class.getName();
		attributes
				.add(setEditorClass(createAttribute("innerDiameterUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.innerDiameterUnit")),
						materialSizeUnitEditor));
		attributes.add(createAttribute("outerDiameter", EngineeringUtil
				.getString("PartMaterialListResult.OuterDiameter"),
				new NumberRenderer()));
		attributes
				.add(setEditorClass(createAttribute("outerDiameterUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.outerDiameterUnit")),
						materialSizeUnitEditor));
		attributes.add(createAttribute("length", EngineeringUtil
				.getString("PartMaterialListResult.Length"),
				new NumberRenderer()));
		attributes
				.add(setEditorClass(createAttribute("lengthUnit",
						EngineeringUtil
								.getString("PartMaterialListResult.lengthUnit")),
						materialSizeUnitEditor));
		return attributes;
	}

	/**
	 * Fixed column layout: 0 part number, 1 part type, 2 material, 3 type, 4 and 5 inner diameter
	 * and its unit, 6 and 7 outer diameter and its unit, 8 and 9 length and its unit.
	 */
	@Override
	public Object getRowDataFromFile(Sheet sheet, int row) throws Exception {
		PartMaterialVO vo = new PartMaterialVO();
		String partNumber = sheet.getCell(0, row).getContents();
		// Part numbers are upper-cased, so "ab12" is stored as "AB12".
		partNumber = partNumber == null ? "" : partNumber.toUpperCase();
		; // Part Number
		String partType = sheet.getCell(1, row).getContents();// Part Type
		// A blank part type becomes "P/A". Any other type is upper-cased, so "p/a" also ends up as
		// "P/A".
		partType = partType == null || partType.isEmpty() ? "P/A"
				: partType.toUpperCase();
		String material = sheet.getCell(2, row).getContents();// material
		String type = sheet.getCell(3, row).getContents();// Type
		String innerUnit = sheet.getCell(5, row).getContents();// Inner Unit
		String outterUnit = sheet.getCell(7, row).getContents();// Outter Unit
		String lengthUnit = sheet.getCell(9, row).getContents();// Length Unit
		BigDecimal outDiameter = getNumberFromCell(sheet, 6, row);// Outter
																	// Diameter
		BigDecimal innerDiameter = getNumberFromCell(sheet, 4, row);// Inner
																	// Diameter
		BigDecimal length = getNumberFromCell(sheet, 8, row);// Length

		// Each unit is normalized on its own, so one bad unit does not change the others.
		outterUnit = setDefaultUnit(outterUnit);
		innerUnit = setDefaultUnit(innerUnit);
		lengthUnit = setDefaultUnit(lengthUnit);
		
		vo.setPk(new PartPK(partNumber, partType));
		vo.setMaterial(material);
		vo.setType(type);
		vo.setInnerDiameter(innerDiameter);
		vo.setInnerDiameterUnit(innerUnit);
		vo.setOuterDiameter(outDiameter);
		vo.setOuterDiameterUnit(outterUnit);
		vo.setLength(length);
		vo.setLengthUnit(lengthUnit);
		return vo;
	}

	/**
	 * Null or empty input gives "MM". Other input is upper-cased and kept only if it is one of MM,
	 * FT, IN, M or CM. For example, "in" gives "IN" and "yd" gives "MM", so this never returns an
	 * unknown unit.
	 */
	private String setDefaultUnit(String unit) {
		if (unit == null || unit.isEmpty()) {
			unit = "MM";
		}
		ArrayList<String> model = new ArrayList<String>();
		model.add("MM");
		model.add("FT");
		model.add("IN");
		model.add("M");
		model.add("CM");
		unit = unit.toUpperCase();
		if (!model.contains(unit)) {
			unit = "MM";
		}
		return unit;
	}

	/**
	 * Reports success whenever the server call returns; a failure reaches the caller as a
	 * ServerActionException.
	 */
	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().importTempMaterial(objs);
		return true;
	}

}
