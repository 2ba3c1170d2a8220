/*
 * Bean for one sale item: a numeric id, strings for customer, soNumber, poNumber, part, change
 * order and serial, and a sale date. The strings default to empty, while the id and the sale date
 * start null.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an SG sale item.
 */
public class SGSaleItemVO extends VO implements Serializable {

	/**
	 * Boxed Long, so null means no id has been assigned; unboxing it before that throws
	 * NullPointerException.
	 */
	private Long id;
	private String custID = "";
	private String soNumber = "";
	private String poNumber = "";
	private String partNumber = "";
	private String changeOrder = "";
	private String serial = "";
	/**
	 * Null until set, and it stores the Date reference as passed.
	 */
	private Date saleDate;

	public SGSaleItemVO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public Date getSaleDate() {
		return saleDate;
	}

	public void setSaleDate(Date saleDate) {
		this.saleDate = saleDate;
	}
}
