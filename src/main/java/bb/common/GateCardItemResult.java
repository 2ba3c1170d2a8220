/*
 * Holds one gate card item row together with header-level details (originator, creation date,
 * phone, department, contact) as a flat serializable bean whose methods only get and set fields.
 * Every String field starts as an empty string, status starts as OPEN and both BigDecimal
 * quantities start at zero, so a fresh instance never returns null from those getters; partPk is
 * the one field left null. The ORDER_BY constants are sort keys naming fields behind a gci or gc
 * prefix rather than fields of this class, and some, such as the last-change user and date, have
 * no matching property here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class GateCardItemResult implements Serializable {

    
    /**
     * 物料编号
     */
    private BB2Part partPk;

    private String gateCardItemComments = "";

    /**
     * Held as text, unlike outedQuantity and checkQuantity, so comparing or adding it to those
     * BigDecimal values means parsing it first; the empty default is not a number that BigDecimal
     * can parse.
     */
    private String outQuantity = "";

    private BigDecimal outedQuantity = BigDecimal.ZERO;

    private String customerID = "";

    /**
     * The getter hands out this same set, so callers that add or remove elements change this
     * object's state; the setter stores the given reference rather than a copy.
     */
    private Set<RefdocVO> refDocTwoes = new HashSet<RefdocVO>();

    private String status = "OPEN";

    private String originalUnit = "";
    private String outUnit = "";
    private BigDecimal checkQuantity = BigDecimal.ZERO;

    private String gateCardNumber = "";
    private String gateCardItemNumber = "";

    /**
     * Sort keys are field paths, not values; the part sort uses gci.partNumber, even though the
     * matching property here is the partPk object.
     */
    public static final String ORDER_BY_GATECARDNUMBER = "gci.pk.gateCardNumber";
    public static final String ORDER_BY_GATECARDITEMNUMBER = "gci.pk.gateCardItemNumber";

    public static final String ORDER_BY_PARTPK = "gci.partNumber";
    public static final String ORDER_BY_LASTCHANGEUSER = "gc.lastChangeUser";
    public static final String ORDER_BY_LASTCHANGEDATE = "gc.lastChangeDate";
    public static final String ORDER_BY_ORIGINAL = "gc.original";
    public static final String ORDER_BY_ORIGINATOR = "gc.originator";
    public static final String ORDER_BY_GATECARDITEMCOMMENTS = "gci.gateCardItemComments";

    public static final String ORDER_BY_STATUS = "gci.status";
    public static final String ORDER_BY_DEPARTMENTID = "gc.departmentID";
    public static final String ORDER_BY_CONTACT = "gc.contact";
    public static final String ORDER_BY_PHONE = "gc.phone";
    public static final String ORDER_BY_OUTEDQUANTITY = "gci.outedQuantity";

    /**
     * Defaults to the moment the instance is constructed, so an object built without setOriginal
     * carries its creation time rather than null.
     */
    private Date original = new Date();
    private String originator = "";

    private String phone = "";

    private String departmentID = "";
    private String contact = "";


    public String getGateCardItemComments() {
		return gateCardItemComments;
	}


	public void setGateCardItemComments(String gateCardItemComments) {
		this.gateCardItemComments = gateCardItemComments;
	}


	public String getOutQuantity() {
		return outQuantity;
	}


	public void setOutQuantity(String outQuantity) {
		this.outQuantity = outQuantity;
	}


	public BigDecimal getOutedQuantity() {
		return outedQuantity;
	}


	public void setOutedQuantity(BigDecimal outedQuantity) {
		this.outedQuantity = outedQuantity;
	}


	public String getCustomerID() {
		return customerID;
	}


	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}


	public Set<RefdocVO> getRefDocTwoes() {
		return refDocTwoes;
	}


	public void setRefDocTwoes(Set<RefdocVO> refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getOriginalUnit() {
		return originalUnit;
	}


	public void setOriginalUnit(String originalUnit) {
		this.originalUnit = originalUnit;
	}


	public String getOutUnit() {
		return outUnit;
	}


	public void setOutUnit(String outUnit) {
		this.outUnit = outUnit;
	}


	public BigDecimal getCheckQuantity() {
		return checkQuantity;
	}


	public void setCheckQuantity(BigDecimal checkQuantity) {
		this.checkQuantity = checkQuantity;
	}


	public Date getOriginal() {
		return original;
	}


	public void setOriginal(Date original) {
		this.original = original;
	}


	public String getOriginator() {
		return originator;
	}


	public void setOriginator(String originator) {
		this.originator = originator;
	}


	public String getDepartmentID() {
		return departmentID;
	}

	
	public void setDepartmentID(String departmentID) {
		this.departmentID = departmentID;
	}


	public String getContact() {
		return contact;
	}


	public void setContact(String contact) {
		this.contact = contact;
	}


	/**
	 * partPk is null until set, and because the class is Serializable, serializing an instance
	 * also serializes this BB2Part and every RefdocVO in the set, so those types must be
	 * serializable too.
	 */
	public BB2Part getPartPk() {
		return partPk;
	}


	public void setPartPk(BB2Part partPk) {
		this.partPk = partPk;
	}


	public String getPhone() {
		return phone;
	}


	public void setPhone(String phone) {
		this.phone = phone;
	}


	public String getGateCardNumber() {
		return gateCardNumber;
	}


	public void setGateCardNumber(String gateCardNumber) {
		this.gateCardNumber = gateCardNumber;
	}


	public String getGateCardItemNumber() {
		return gateCardItemNumber;
	}


	public void setGateCardItemNumber(String gateCardItemNumber) {
		this.gateCardItemNumber = gateCardItemNumber;
	}


}
