/*
 * One line of a pick list: the bill item and part keys, a partFrom string, descriptive fields, a
 * location, the quantity requested and the quantity on hand. All values are filled through
 * setters.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the BOM pick list item query.
 */
public class BomPickListItemResult implements Serializable {

	/**
	 * The item key and the part key are held separately, and nothing here checks that they agree.
	 */
	private BillItemPK billItemPk;
	private PartPK partPk;
	/**
	 * partFrom, dwg and bom are plain strings stored as given.
	 */
	private String partFrom;
	private String description;
	private String revision;
	private String dwg;
	private String bom;
	/**
	 * A single location string, so onhand is not split by location here.
	 */
	private String location;
	/**
	 * qtyRequested and onhand sit side by side without comparison, so this class flags no
	 * shortage; both start null.
	 */
	private BigDecimal qtyRequested;
	private BigDecimal onhand;

	public BomPickListItemResult() {
	}

	public BillItemPK getBillItemPk() {
		return billItemPk;
	}

	public void setBillItemPk(BillItemPK billItemPk) {
		this.billItemPk = billItemPk;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getBom() {
		return bom;
	}

	public void setBom(String bom) {
		this.bom = bom;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getQtyRequested() {
		return qtyRequested;
	}

	public void setQtyRequested(BigDecimal qtyRequested) {
		this.qtyRequested = qtyRequested;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}
}
