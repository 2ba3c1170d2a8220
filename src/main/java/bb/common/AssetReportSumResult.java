/*
 * Holds one row of asset report sums: a count and three BigDecimal amounts, each set and read
 * through plain accessors.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the asset report sum query.
 */
public class AssetReportSumResult implements Serializable {

	/**
	 * count is a primitive int, so an unset count reads 0, while the unset amounts read null.
	 */
	private int count;
	private BigDecimal acquisitionCost;
	private BigDecimal depreciatedAccm;
	private BigDecimal depreciateAmount;

	public AssetReportSumResult() {
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public BigDecimal getAcquisitionCost() {
		return acquisitionCost;
	}

	public void setAcquisitionCost(BigDecimal acquisitionCost) {
		this.acquisitionCost = acquisitionCost;
	}

	public BigDecimal getDepreciatedAccm() {
		return depreciatedAccm;
	}

	public void setDepreciatedAccm(BigDecimal depreciatedAccm) {
		this.depreciatedAccm = depreciatedAccm;
	}

	public BigDecimal getDepreciateAmount() {
		return depreciateAmount;
	}

	public void setDepreciateAmount(BigDecimal depreciateAmount) {
		this.depreciateAmount = depreciateAmount;
	}
}
