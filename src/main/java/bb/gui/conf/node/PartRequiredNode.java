/*
 * Wraps one part-required report row as a tree element, and every getter and setter reads or
 * writes that row directly. The element ID joins part number and part type, with an optional index
 * appended. getMonth and the two key getters convert the row's fields into an Integer or a PartPK,
 * or null when the fields are unusable.
 */
package bb.gui.conf.node;

import bb.common.BB2Util;
import bb.common.PartPK;
import bb.common.PartRequiredReportDetailListResult;
import bb.gui.IconStore;

import java.math.BigDecimal;
import java.util.Date;

import twaver.BaseElement;

public class PartRequiredNode extends BaseElement {

	private PartRequiredReportDetailListResult vo;
	/**
	 * Stays 0 unless the indexed constructor or setIndex sets it; it is also part of the ID built
	 * by that constructor.
	 */
	private int index = 0;

	public PartRequiredNode(PartRequiredReportDetailListResult vo) {
		// Example: part "P100" of type "MAKE" gets ID "P100MAKE"; the tree shows only the part
		// number.
		super(vo.getPartNumber() + vo.getPartType());
		this.vo = vo;
		this.setName(vo.getPartNumber());
		this.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
	}
	
	public PartRequiredNode(PartRequiredReportDetailListResult vo,int index) {
		// Appending the index gives rows of the same part separate IDs, e.g. "P100MAKE2" for index
		// 2.
		super(vo.getPartNumber() + vo.getPartType() +index);
		this.index = index;
		this.vo = vo;
		this.setName(vo.getPartNumber());
		this.putClientProperty("element.tree.icon", IconStore.FOLDER_ICON);
	}
	
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * 暂时处理为所有零件
	 */
	public boolean isActive() {
		return true;
	}

	public String getPartNumber() {
		return vo.getPartNumber();
	}

	public void setPartNumber(String partNumber) {
		vo.setPartNumber(partNumber);
	}

	public String getPartType() {
		return vo.getPartType();
	}

	public void setPartType(String partType) {
		vo.setPartType(partType);
	}

	public String getDescription() {
		return vo.getDescription();
	}

	public void setDescription(String description) {
		vo.setDescription(description);
	}

	public String getWo() {
		return vo.getWo();
	}

	public void setWo(String wo) {
		vo.setWo(wo);
	}

	public String getWoi() {
		return vo.getWoi();
	}

	public void setWoi(String woi) {
		vo.setWoi(woi);
	}

	public String getRequiredPartNumber() {
		return vo.getRequiredPartNumber();
	}

	public void setRequiredPartNumber(String requiredPartNumber) {
		vo.setRequiredPartNumber(requiredPartNumber);
	}

	public String getRequiredPartType() {
		return vo.getRequiredPartType();
	}

	public void setRequiredPartType(String requiredPartType) {
		vo.setRequiredPartType(requiredPartType);
	}

	public BigDecimal getRequiredNumber() {
		return vo.getRequiredNumber();
	}

	public void setRequiredNumber(BigDecimal requiredNumber) {
		vo.setRequiredNumber(requiredNumber);
	}

	public Date getRequiredStartDate() {
		return vo.getRequiredStartDate();
	}

	public void setRequiredStartDate(Date requiredStartDate) {
		vo.setRequiredStartDate(requiredStartDate);
	}

	public Date getRequiredEndDate() {
		return vo.getRequiredEndDate();
	}

	public void setRequiredEndDate(Date requiredEndDate) {
		vo.setRequiredEndDate(requiredEndDate);
	}
	
	public Date getDate() {
		return vo.getDate();
	}

	public void setDate(Date date) {
		vo.setDate(date);
	}

	/**
	 * Integer.valueOf throws NumberFormatException for null as well as for non-numeric text, so
	 * both cases return null.
	 */
	public Object getMonth() {
		try {
			return Integer.valueOf(vo.getMonth());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public void setMonth(String month) {
		vo.setMonth(month);
	}

	public PartPK getPartPK() {
		// Returns null unless BB2Util.isEmptyString reports neither number nor type empty;
		// getRequiredPartPK applies the same rule to the required part.
		if (BB2Util.isEmptyString(getPartNumber()) || BB2Util.isEmptyString(getPartType())) {
			return null;
		}
		return new PartPK(getPartNumber(), getPartType());
	}

	public PartPK getRequiredPartPK() {
		if (BB2Util.isEmptyString(getRequiredPartNumber()) || BB2Util.isEmptyString(getRequiredPartType())) {
			return null;
		}
		return new PartPK(getRequiredPartNumber(), getRequiredPartType());
	}

}
