/*
 * Shows a part's manufacturers with check boxes and turns the checked rows into manufacturer
 * records for a quote item. initData must be called first. It keeps the item, which getCheckedData
 * later reads for the quote and item numbers, and it sets each row's check state from the
 * manufacturers the item already has.
 */
package bb.gui.sales.quote;

import bb.common.BB2Part;
import bb.common.PartManufacturerVO;
import bb.common.QuoteItemManufacturerVO;
import bb.common.QuoteItemVO;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MfgTable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.Element;

/**
 * The manufacturers of a quote item's part, each with a check box: the ones the item already names
 * are checked, and the checked ones become the item's manufacturers.
 */
public class QuoteItemMfgTable extends MfgTable {

	private QuoteItemVO itemVo = null;

	/**
	 * Shows the part's manufacturers; when the item names some, only those stay checked.
	 */
	public void initData(BB2Part part, QuoteItemVO vo) {
		// Kept for getCheckedData. A null item leaves the new records without quote and item
		// numbers.
		this.itemVo = vo;
		initData(part);
		// When the item names no manufacturers, the check state stays as initData(part) set it.
		if (vo == null || vo.getQuoteItemManufacturer() == null || vo.getQuoteItemManufacturer().isEmpty()) {
			return;
		}
		// Only rows holding a PartManufacturerVO are touched. Each one is set to checked or
		// unchecked explicitly, so rows the item does not name are cleared.
		for (Object o : getDataBox().getAllElements()) {
			Element element = (Element) o;
			if (element.getUserObject() instanceof PartManufacturerVO) {
				PartManufacturerVO mfg = (PartManufacturerVO) element.getUserObject();
				element.putClientProperty(HyperElementTable.SELECT,
						Boolean.valueOf(isNamed(vo.getQuoteItemManufacturer(), mfg)));
			}
		}
	}

	/**
	 * A match needs both the name and the part number to agree under equal. So a named
	 * manufacturer with a null part number matches a part row whose number is empty.
	 */
	private static boolean isNamed(Set<QuoteItemManufacturerVO> mfgs, PartManufacturerVO mfg) {
		for (QuoteItemManufacturerVO itemMfg : mfgs) {
			if (equal(itemMfg.getManufacturerName(), mfg.getManufacturerName())
					&& equal(itemMfg.getManufacturerPartNumber(), mfg.getManufacturerPartNumber())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Treats null as an empty string: equal(null, "") is true, while equal(null, "X") is false.
	 */
	private static boolean equal(String a, String b) {
		return (a == null ? "" : a).equals(b == null ? "" : b);
	}

	/**
	 * The checked manufacturers as manufacturers of the item, numbered 1, 2, ... in table order.
	 */
	public Set<QuoteItemManufacturerVO> getCheckedData() {
		Set<QuoteItemManufacturerVO> result = new LinkedHashSet<QuoteItemManufacturerVO>();
		short itemNumber = 1;
		// Rows that are not manufacturers are skipped without using up a number. For example,
		// checked rows M1, a non-manufacturer row and M2 are numbered 1 and 2.
		Iterator it = getAllCheckedElements().iterator();
		while (it.hasNext()) {
			Object o = ((Element) it.next()).getUserObject();
			if (!(o instanceof PartManufacturerVO)) {
				continue;
			}
			PartManufacturerVO mfg = (PartManufacturerVO) o;
			QuoteItemManufacturerVO itemMfg = new QuoteItemManufacturerVO();
			// Without an item key, the quote number and item number stay unset on each record.
			if (itemVo != null && itemVo.getPk() != null) {
				itemMfg.setQuoteNumber(itemVo.getPk().getQuoteNumber());
				itemMfg.setQuoteItemNumber(itemVo.getPk().getQuoteItemNumber());
			}
			itemMfg.setIi(Short.valueOf(itemNumber++));
			itemMfg.setManufacturerName(mfg.getManufacturerName());
			itemMfg.setManufacturerPartNumber(mfg.getManufacturerPartNumber());
			result.add(itemMfg);
		}
		return result;
	}
}
