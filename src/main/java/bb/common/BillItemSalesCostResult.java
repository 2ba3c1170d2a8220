/*
 * Carries one bill item's sales cost line: the item key, the part it points to with description,
 * revision and unit, the quantity, list price and amount, and the part's manufacturers. It only
 * holds values set through its setters, and BillSalesXResult collects these rows per bill.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One row of the bill item sales cost query.
 */
public class BillItemSalesCostResult implements Serializable {

	/**
	 * The item's own key and the key of the part it uses are held as separate objects.
	 */
	private BillItemPK billItemPk;
	private PartPK partPk;
	private String description;
	private String revision;
	private String partUnit;
	private BigDecimal partQuantity;
	private BigDecimal listPrice;
	/**
	 * The amount is stored as given; this class does not compute it from partQuantity and
	 * listPrice.
	 */
	private BigDecimal amount;
	/**
	 * A raw List, so element types are not checked, and the setter stores the caller's list object
	 * itself.
	 */
	private List partManufacturer;

	/**
	 * All fields start null, unlike the VO classes that default strings to "" and numbers to zero.
	 */
	public BillItemSalesCostResult() {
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

	public String getPartUnit() {
		return partUnit;
	}

	public void setPartUnit(String partUnit) {
		this.partUnit = partUnit;
	}

	public BigDecimal getPartQuantity() {
		return partQuantity;
	}

	public void setPartQuantity(BigDecimal partQuantity) {
		this.partQuantity = partQuantity;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public List getPartManufacturer() {
		return partManufacturer;
	}

	public void setPartManufacturer(List partManufacturer) {
		this.partManufacturer = partManufacturer;
	}
}
