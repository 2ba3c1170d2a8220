/*
 * Holds the settings for one label print job as plain mutable fields with getters and setters,
 * with no logic of its own. A caller fills in whichever fields its job needs and the printing code
 * reads them back. Nothing ties the fields together: setting parts does not update partsCount, and
 * printType is not checked against the constants. Unset strings read as empty, unset references as
 * null, flags as false, counts as zero and onHand as zero.
 */
package bb.gui.ware.label;

import bb.common.BB2Part;
import bb.common.PartBasicInfo;
import bb.common.PurchaseOrderItemPK;
import bb.common.SalesOrderItemPK;
import bb.common.WorkOrderItemPK;

import java.math.BigDecimal;
import java.util.Collection;

public class PrintPartAgent {
	/**
	 * Five string values offered for printType; this class never compares printType with them, so
	 * any string, including one not listed here, is stored as given.
	 */
	public static final String PART = "PART";
	public static final String SO = "SO";
	public static final String WO = "WO";
	public static final String PO = "PO";
	public static final String OEM = "OEM";
	
	/**
	 * Strings start as empty rather than null, so a reader can call string methods on them before
	 * any setter runs, unless a setter later stores null.
	 */
	private String printType = "";
	private BB2Part part = null;
	private String partFrom = "";
	private String partTo = "";
	/**
	 * Stays null until setParts; the getter hands out the same collection reference it was given,
	 * so later changes by either side are visible to the other.
	 */
	private Collection<PartBasicInfo> parts = null;
	/**
	 * Set on its own through setPartsCount and never derived from parts, so the two can disagree
	 * if a caller updates only one.
	 */
	private int partsCount = 0;
	private SalesOrderItemPK soItemPk = null;
	private WorkOrderItemPK woItemPk = null;
	private PurchaseOrderItemPK poItemPk = null;
	private String vendorSo = "";
	private boolean printQty = false;
	private boolean printMpn = false;
	private boolean printSo = false;
	private boolean printPo = false;
	private boolean printVendorSO = false;
	private boolean printPartRev = false;
	private String mpn = "";
	private String po = "";
	private int eachTime = 0;
	private String description = "";
	/**
	 * Starts at BigDecimal.ZERO, but setOnHand accepts null and stores it as given.
	 */
	private BigDecimal onHand = BigDecimal.ZERO;
	private String location = "";
	
	/**
	 * Plain counters with no range checks; they are zero until set, and negative values are stored
	 * unchanged.
	 */
	private int times = 0;
	private int multiple = 0;
	private int startAt = 0;	
	private int labelQty = 0;
	private String woPrintType = "";
	
	public int getLabelQty() {
		return labelQty;
	}
	
	public void setLabelQty(int labelQty) {
		this.labelQty = labelQty;
	}

	public int getStartAt() {
		return startAt;
	}

	public void setStartAt(int startAt) {
		this.startAt = startAt;
	}

	public int getMultiple() {
		return multiple;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public int getTimes() {
		return times;
	}

	public void setTimes(int times) {
		this.times = times;
	}

	private String partRev = "";
	
	private String partType = "";
	
	private String partComeFrom = "";
	
	/**
	 * Leaves every field at its declared default.
	 */
	public PrintPartAgent(){
		
	}
	
	/**
	 * Sets only the four flags passed in; printVendorSO and printPartRev stay false and every
	 * other field keeps its default.
	 */
	public PrintPartAgent(boolean printQty, boolean printMpn, boolean printSo, boolean printPo) {
		super();
		this.printQty = printQty;
		this.printMpn = printMpn;
		this.printSo = printSo;
		this.printPo = printPo;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part pk) {
		this.part = pk;
	}
	
	public boolean isPrintMpn() {
		return printMpn;
	}

	public void setPrintMpn(boolean printMpn) {
		this.printMpn = printMpn;
	}
	
	public boolean isPrintPo() {
		return printPo;
	}

	public void setPrintPo(boolean printPo) {
		this.printPo = printPo;
	}

	public boolean isPrintQty() {
		return printQty;
	}

	public void setPrintQty(boolean printQty) {
		this.printQty = printQty;
	}

	public boolean isPrintSo() {
		return printSo;
	}

	public void setPrintSo(boolean printSo) {
		this.printSo = printSo;
	}

	public int getEachTime() {
		return eachTime;
	}

	public void setEachTime(int eachTime) {
		this.eachTime = eachTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SalesOrderItemPK getSoItemPk() {
		return soItemPk;
	}

	public void setSoItemPk(SalesOrderItemPK soItemPk) {
		this.soItemPk = soItemPk;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public WorkOrderItemPK getWoItemPk() {
		return woItemPk;
	}

	public void setWoItemPk(WorkOrderItemPK woItemPk) {
		this.woItemPk = woItemPk;
	}

	public Collection<PartBasicInfo> getParts() {
		return parts;
	}

	public void setParts(Collection<PartBasicInfo> parts) {
		this.parts = parts;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartTo() {
		return partTo;
	}

	public void setPartTo(String partTo) {
		this.partTo = partTo;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public BigDecimal getOnHand() {
		return onHand;
	}

	public void setOnHand(BigDecimal onHand) {
		this.onHand = onHand;
	}

	public PurchaseOrderItemPK getPoItemPk() {
		return poItemPk;
	}

	public void setPoItemPk(PurchaseOrderItemPK poItemPk) {
		this.poItemPk = poItemPk;
	}

	public String getVendorSo() {
		return vendorSo;
	}

	public void setVendorSo(String vendorSo) {
		this.vendorSo = vendorSo;
	}

	public String getPrintType() {
		return printType;
	}

	/**
	 * No validation: the value is kept verbatim, including null or an empty string.
	 */
	public void setPrintType(String printType) {
		this.printType = printType;
	}

	public int getPartsCount() {
		return partsCount;
	}

	public void setPartsCount(int partsCount) {
		this.partsCount = partsCount;
	}

	public boolean isPrintVendorSO() {
		return printVendorSO;
	}

	public void setPrintVendorSO(boolean printVendorSO) {
		this.printVendorSO = printVendorSO;
	}

	public String getWoPrintType() {
		return woPrintType;
	}

	public void setWoPrintType(String woPrintType) {
		this.woPrintType = woPrintType;
	}

	public String getPartRev() {
		return partRev;
	}

	public void setPartRev(String partRev) {
		this.partRev = partRev;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public boolean isPrintPartRev() {
		return printPartRev;
	}

	public void setPrintPartRev(boolean printPartRev) {
		this.printPartRev = printPartRev;
	}

	public String getPartComeFrom() {
		return partComeFrom;
	}

	public void setPartComeFrom(String partComeFrom) {
		this.partComeFrom = partComeFrom;
	}
}
