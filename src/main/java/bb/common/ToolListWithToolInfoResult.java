/*
 * Carries one result row: a bill key, a part key and plain text fields, each filled through its
 * setter after the no-argument constructor. Every field starts null because the constructor sets
 * nothing. The class defines no equals or hashCode, so two rows with the same values are still
 * distinct objects in a set.
 */
package bb.common;

import java.io.Serializable;

/**
 * A tool list together with the facts of its tools.
 */
public class ToolListWithToolInfoResult implements Serializable {

	/**
	 * Bill key of the row. It stays null until setBillPk is called.
	 */
	private BillPK billPk;
	private PartPK partPk;
	private String description;
	private String revision;
	private String drawing;
	private String wi;
	private String partUnit;
	private String calibration;
	/**
	 * Hold is free text, like calibration above it; the class checks no value and defaults none.
	 */
	private String hold;

	public ToolListWithToolInfoResult() {
	}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDrawing() {
		return drawing;
	}

	public void setDrawing(String drawing) {
		this.drawing = drawing;
	}

	public String getWi() {
		return wi;
	}

	public void setWi(String wi) {
		this.wi = wi;
	}

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}

	public String getHold() {
		return hold;
	}

	public void setHold(String hold) {
		this.hold = hold;
	}
}
