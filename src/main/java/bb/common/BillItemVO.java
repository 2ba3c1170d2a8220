/*
 * Editable form of a bill item keyed by a BillItemPK. It holds the part the item refers to, its
 * quantity, spare flag, assembly sequence, kit, scrap rate, comments and version, and BillVO
 * gathers these objects in its items set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Value object for bill item.
 */
public class BillItemVO extends VO implements Serializable {

	/**
	 * Only pk and version start null; the other fields default to "" or BigDecimal.ZERO, so a
	 * newly built item can be read without null checks.
	 */
	private BillItemPK pk;
	/**
	 * The referenced part is held as two plain strings here, not as a PartPK.
	 */
	private String partNumber = "";
	private String partType = "";
	/**
	 * Defaults to zero; nothing here enforces a positive quantity.
	 */
	private BigDecimal partQuantity = BigDecimal.ZERO;
	private String sparePart = "";
	private String asmSequenceNo = "";
	private String kitNumber = "";
	/**
	 * Defaults to zero; no range is enforced on it here.
	 */
	private BigDecimal scrapRate = BigDecimal.ZERO;
	private String comments = "";
	/**
	 * Stays null until set.
	 */
	private Integer version;

	public BillItemVO() {
	}

	public BillItemPK getPk() {
		return pk;
	}

	public void setPk(BillItemPK pk) {
		this.pk = pk;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public String getSparePart() {
		return sparePart;
	}

	public void setSparePart(String sparePart) {
		this.sparePart = sparePart;
	}

	public String getAsmSequenceNo() {
		return asmSequenceNo;
	}

	public void setAsmSequenceNo(String asmSequenceNo) {
		this.asmSequenceNo = asmSequenceNo;
	}

	public String getKitNumber() {
		return kitNumber;
	}

	public void setKitNumber(String kitNumber) {
		this.kitNumber = kitNumber;
	}

	public BigDecimal getScrapRate() {
		return scrapRate;
	}

	public void setScrapRate(BigDecimal scrapRate) {
		this.scrapRate = scrapRate;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
