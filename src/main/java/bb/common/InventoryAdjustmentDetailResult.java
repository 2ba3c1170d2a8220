/*
 * Gathers the values for one inventory adjustment view: the last InventoryAdjustmentVO, partFrom,
 * a part info with its PartInventoryVO, a tool info with its ToolInventoryVO, a raw list of
 * average cost results and totalOnhand. The part and tool slots are separate fields, and nothing
 * here requires either pair to be set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Result of an inventory adjustment detail query, carried to the client as a plain bean.
 */
public class InventoryAdjustmentDetailResult implements Serializable {

	/**
	 * A raw List, so its elements come back as Object and the reader must cast them.
	 */
	private List averageCostResultList;
	private InventoryAdjustmentVO lastAdjustment;
	private String partFrom;
	private PartBasicInfo partInfo;
	private PartInventoryVO partInventoryInfo;
	private ToolBasicInfo toolInfo;
	private ToolInventoryVO toolInventoryInfo;
	/**
	 * Stored as given; nothing here derives it from the part or tool inventory values.
	 */
	private BigDecimal totalOnhand;

	public InventoryAdjustmentDetailResult() {
	}

	public List getAverageCostResultList() {
		return averageCostResultList;
	}

	public void setAverageCostResultList(List averageCostResultList) {
		this.averageCostResultList = averageCostResultList;
	}

	public InventoryAdjustmentVO getLastAdjustment() {
		return lastAdjustment;
	}

	public void setLastAdjustment(InventoryAdjustmentVO lastAdjustment) {
		this.lastAdjustment = lastAdjustment;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public PartBasicInfo getPartInfo() {
		return partInfo;
	}

	public void setPartInfo(PartBasicInfo partInfo) {
		this.partInfo = partInfo;
	}

	public PartInventoryVO getPartInventoryInfo() {
		return partInventoryInfo;
	}

	public void setPartInventoryInfo(PartInventoryVO partInventoryInfo) {
		this.partInventoryInfo = partInventoryInfo;
	}

	public ToolBasicInfo getToolInfo() {
		return toolInfo;
	}

	public void setToolInfo(ToolBasicInfo toolInfo) {
		this.toolInfo = toolInfo;
	}

	public ToolInventoryVO getToolInventoryInfo() {
		return toolInventoryInfo;
	}

	public void setToolInventoryInfo(ToolInventoryVO toolInventoryInfo) {
		this.toolInventoryInfo = toolInventoryInfo;
	}

	public BigDecimal getTotalOnhand() {
		return totalOnhand;
	}

	public void setTotalOnhand(BigDecimal totalOnhand) {
		this.totalOnhand = totalOnhand;
	}
}
