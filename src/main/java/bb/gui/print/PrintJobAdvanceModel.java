/*
 * The constructor turns a per-column array of group numbers into an ordered list of column index
 * groups. getGroupSize and contains then answer from that list.
 */
package bb.gui.print;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * How the columns of a list are laid out in an advanced printout: columns given the same group
 * share one column of the printout, stacked in one cell. A model without groups prints one column
 * per field.
 */
public class PrintJobAdvanceModel {

	private ArrayList<ArrayList<Integer>> groups = new ArrayList<ArrayList<Integer>>();

	/**
	 * @param groupOfColumn for each column of the printout (by its index) the number of its group,
	 *            0 for a column left out; groups are printed in the order of their numbers
	 */
	PrintJobAdvanceModel(int[] groupOfColumn) {
		// TreeMap sorts groups by number, so gaps don't matter: {2, 0, 2, 5} gives groups [0, 2]
		// and [3], which are two printout columns, with column 1 left out.
		Map<Integer, ArrayList<Integer>> byNumber = new TreeMap<Integer, ArrayList<Integer>>();
		if (groupOfColumn != null) {
			for (int i = 0; i < groupOfColumn.length; i++) {
				// Negative numbers are left out like 0.
				if (groupOfColumn[i] <= 0) {
					continue;
				}
				ArrayList<Integer> group = byNumber.get(groupOfColumn[i]);
				if (group == null) {
					group = new ArrayList<Integer>();
					byNumber.put(groupOfColumn[i], group);
				}
				group.add(i);
			}
		}
		groups.addAll(byNumber.values());
	}

	/**
	 * The number of columns of the printout; 0 when nothing is grouped.
	 */
	public int getGroupSize() {
		return groups.size();
	}

	/**
	 * The group (the indexes of its columns, in order) the column belongs to; null for a column
	 * in none.
	 */
	public ArrayList<Integer> contains(int index) {
		// A linear scan; each index sits in at most one group, since every column is added once.
		for (ArrayList<Integer> group : groups) {
			if (group.contains(index)) {
				return group;
			}
		}
		return null;
	}
}
