/*
 * Pairs one part and its material with the bill items that use it. The bill items are held in a
 * list that starts empty rather than null.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One use of a material.
 */
public class PartMaterialWhereUsedResult implements Serializable {

	private PartPK partPk;
	private String description;
	private String material;
	private List<BillItemVO> billItems = new ArrayList<BillItemVO>();

	public PartMaterialWhereUsedResult() {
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

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	/**
	 * Returns the list itself, so callers can add bill items straight into this result.
	 */
	public List<BillItemVO> getBillItems() {
		return billItems;
	}

	/**
	 * Replaces the list reference; passing null swaps the empty default for null.
	 */
	public void setBillItems(List<BillItemVO> billItems) {
		this.billItems = billItems;
	}
}
