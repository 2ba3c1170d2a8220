package bb.gui.acc.asset;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import bb.common.AssetVO;

/**
 * The asset update window (headless) shows the depreciation dates the asset has stored, which OK
 * saves again, not the ones its date listeners work out from the paid date while it is filled.
 */
public class AssetUpdateUIDatesTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static Date date(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		// clear drops the time of day and the milliseconds, so dates built here compare equal with
		// equals.
		cal.clear();
		// Calendar months count from 0.
		cal.set(year, month - 1, day);
		return cal.getTime();
	}

	@Test
	public void storedDepreciationDatesAreShown() {
		AssetVO vo = new AssetVO();
		vo.setAssetNumber("A1");
		vo.setDepreciationType("STRAIGHT_LINEMETHOD");
		vo.setDepreciateStatus("IN_DEPRECIATE");
		vo.setUsingLife(36);
		vo.setDepreciations(new ArrayList());
		vo.setDatePaid(date(2024, 3, 15));
		// These stored dates differ from the paid date of 2024-03-15. If the listeners' dates were
		// shown, these assertions would fail.
		vo.setDepreciateStartDate(date(2024, 6, 1));
		vo.setDepreciateEndDate(date(2027, 6, 1));
		AssetUpdateUI ui = new AssetUpdateUI(vo);
		assertEquals(date(2024, 6, 1), ui.txtDepreciateStartDate.getSelectedDate());
		assertEquals(date(2027, 6, 1), ui.txtDepreciateEndDate.getSelectedDate());
	}
}
