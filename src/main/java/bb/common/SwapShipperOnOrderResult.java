/*
 * Combines, for one swap shipper item, the part's key and description with the swap, shipped and
 * received quantities, the on-order quantity, the ship date and the vendor. Item and part identity
 * are held as key objects. A caller can therefore match a row against a SwapShipperItemVO by
 * comparing that item's pk with swapShipperItemPk, which goes through SwapShipperItemPK.equals.
 * All fields start null and are stored without checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Result row for a swap shipper on order query.
 */
public class SwapShipperOnOrderResult implements Serializable {

	/**
	 * A raw Map, so neither key nor value types are checked at compile time and callers cast what
	 * they read. The setter stores the caller's map itself and the getter returns that same map,
	 * so later changes through either reference are shared.
	 */
	private Map clientMap;
	private String description;
	private String partFrom;
	private PartPK partPk;
	/**
	 * Kept separate from swapQty, shippedQty and receivedQty; nothing here derives any one of them
	 * from the others.
	 */
	private BigDecimal quantityOnOrder;
	private BigDecimal receivedQty;
	private Date shippedDate;
	private BigDecimal shippedQty;
	private BigDecimal swapQty;
	private SwapShipperItemPK swapShipperItemPk;
	private String vendorId;

	public SwapShipperOnOrderResult() {
	}

	public Map getClientMap() {
		return clientMap;
	}

	public void setClientMap(Map clientMap) {
		this.clientMap = clientMap;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BigDecimal getQuantityOnOrder() {
		return quantityOnOrder;
	}

	public void setQuantityOnOrder(BigDecimal quantityOnOrder) {
		this.quantityOnOrder = quantityOnOrder;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getSwapQty() {
		return swapQty;
	}

	public void setSwapQty(BigDecimal swapQty) {
		this.swapQty = swapQty;
	}

	public SwapShipperItemPK getSwapShipperItemPk() {
		return swapShipperItemPk;
	}

	public void setSwapShipperItemPk(SwapShipperItemPK swapShipperItemPk) {
		this.swapShipperItemPk = swapShipperItemPk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
