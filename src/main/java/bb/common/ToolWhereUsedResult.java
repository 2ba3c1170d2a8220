/*
 * Pairs a part key and description with a list of ToolListItemVO rows. The list starts empty, not
 * null. getToolListItems hands out that same list, so callers can add to it in place, and
 * setToolListItems stores the caller's list itself.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Where a tool is used.
 */
public class ToolWhereUsedResult implements Serializable {

	private PartPK partPk;
	private String description;
	private List<ToolListItemVO> toolListItems = new ArrayList<ToolListItemVO>();

	public ToolWhereUsedResult() {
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

	public List<ToolListItemVO> getToolListItems() {
		return toolListItems;
	}

	public void setToolListItems(List<ToolListItemVO> toolListItems) {
		this.toolListItems = toolListItems;
	}
}
