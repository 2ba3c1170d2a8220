/*
 * Holds one row of delivery-rate figures per named entity: an id and name, the total item count,
 * the count delivered on time, and a rate. All three figures are separate nullable BigDecimals
 * with plain accessors and no checks.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of an ontime delivery rate list.
 */
public class OntimeDeliveryRateListResult implements Serializable {

	private String id;
	private String name;
	private BigDecimal onTimeDelivedItemCount;
	/**
	 * The rate is stored, not computed from the two counts. Nothing here checks that it equals
	 * onTimeDelivedItemCount divided by totalItemCount, and handling a zero total is left to
	 * callers.
	 */
	private BigDecimal onTimeDeliveryRate;
	private BigDecimal totalItemCount;

	public OntimeDeliveryRateListResult() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getOnTimeDelivedItemCount() {
		return onTimeDelivedItemCount;
	}

	public void setOnTimeDelivedItemCount(BigDecimal onTimeDelivedItemCount) {
		this.onTimeDelivedItemCount = onTimeDelivedItemCount;
	}

	public BigDecimal getOnTimeDeliveryRate() {
		return onTimeDeliveryRate;
	}

	public void setOnTimeDeliveryRate(BigDecimal onTimeDeliveryRate) {
		this.onTimeDeliveryRate = onTimeDeliveryRate;
	}

	public BigDecimal getTotalItemCount() {
		return totalItemCount;
	}

	public void setTotalItemCount(BigDecimal totalItemCount) {
		this.totalItemCount = totalItemCount;
	}
}
