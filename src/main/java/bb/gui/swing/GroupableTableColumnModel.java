/*
 * Column model that also holds an ordered list of column groups, which GroupableTableHeaderUI
 * reads to draw group headings; a group is matched to a column by asking the group whether it
 * contains it.
 */
package bb.gui.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * A table's columns with groups of neighbouring columns under a common heading.
 */
public class GroupableTableColumnModel extends DefaultTableColumnModel {

	private List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();

	/**
	 * Adds the group; a group already added is not added again.
	 */
	public void addColumnGroup(ColumnGroup group) {
		// Duplicates are found with equals; null is ignored.
		if (group != null && !columnGroups.contains(group)) {
			columnGroups.add(group);
		}
	}

	/**
	 * The group at this position in the order the groups were added, or null.
	 */
	public ColumnGroup getColumnGroup(int index) {
		return index >= 0 && index < columnGroups.size() ? columnGroups.get(index) : null;
	}

	/**
	 * The group the column is in, or null.
	 */
	public ColumnGroup getColumnGroup(TableColumn column) {
		// When groups overlap, the first group added that contains the column wins.
		for (ColumnGroup group : columnGroups) {
			if (group.contains(column)) {
				return group;
			}
		}
		return null;
	}
}
