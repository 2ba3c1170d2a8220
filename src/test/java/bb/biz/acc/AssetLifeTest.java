/*
 * Three units of work on the shared accounting database. The first adds three assets. The second
 * gives each one a year's life from the 1st of a 2030 month, with cost 1200.00 over 12 months. The
 * third checks the counts by status and which assets each month's depreciation proposes.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.common.AssetDepreciateVO;
import bb.common.AssetVO;
import bb.common.Constant;
import bb.common2.BB2Account;

/**
 * Fixed assets through the bean the client's manager reaches: assets added on the home page are
 * found by the multi-criteria search with its statuses, and a month's depreciation proposes only
 * the assets in depreciation whose start and end dates take in the month.
 */
public class AssetLifeTest {

	@Test
	public void searchFindsAddedAssetsAndDepreciationKeepsToTheirDates() throws Exception {
		BB2Account account = AccTestSupport.account();
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// Added in lower case but read back below as ASTMAR, and listed as ASTMAR, so the
				// number is stored in upper case.
				bean.addAsset("astmar", "EQ");
				bean.addAsset("ASTAPR", "EQ");
				bean.addAsset("ASTOFF", "EQ");
				return null;
			}
		});
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// as AssetUpdateUI saves them: a year's life from the 1st of March or of April 2030
				depreciate(bean, "ASTMAR", Calendar.MARCH, Constant.Depreciation.DepreciateStatus.IN_DEPRECIATE);
				depreciate(bean, "ASTAPR", Calendar.APRIL, Constant.Depreciation.DepreciateStatus.IN_DEPRECIATE);
				depreciate(bean, "ASTOFF", Calendar.MARCH, Constant.Depreciation.DepreciateStatus.UNDEPRECIATE);
				return null;
			}
		});
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// All three numbers start with AST; ALL and OPEN each count three and CLOSED
				// counts none, so an asset counts as open whether it is in depreciation or not.
				assertEquals(3, bean.findAssetsList("AST", null, null, null, null, null, null, null, "ALL", 0, 100).size());
				assertEquals(3, bean.getAssetsCount("AST", null, null, null, null, null, null, null, "ALL"));
				assertEquals(3, bean.getAssetsCount("AST", null, null, null, null, null, null, null, "OPEN"));
				assertEquals(0, bean.getAssetsCount("AST", null, null, null, null, null, null, null, "CLOSED"));

				// March 2030 lies only within ASTMAR's life, 1 March 2030 to 1 March 2031; ASTAPR
				// starts in April and ASTOFF is undepreciated.
				assertEquals("[ASTMAR]", proposed(bean, "MAR30"));
				assertEquals(1, bean.initAssetDepreciateCount("MAR30", "AST", null, null, null, null, null, false));
				// February 2031 lies within both running lives, and the rows come back as ASTAPR
				// before ASTMAR.
				assertEquals("[ASTAPR, ASTMAR]", proposed(bean, "FEB31"));
				// the end date (start plus life) is not depreciated
				assertEquals("[ASTAPR]", proposed(bean, "MAR31"));
				assertEquals(1, bean.initAssetDepreciateCount("MAR31", "AST", null, null, null, null, null, false));
				// February 2030 is before both start dates, so nothing is proposed.
				assertEquals("[]", proposed(bean, "FEB30"));
				return null;
			}
		});
	}

	private static void depreciate(AccountingAccessBean bean, String number, int month, String status) throws Exception {
		AssetVO vo = bean.findAssetByPk(number);
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time of day, so the start is midnight on the 1st.
		cal.clear();
		cal.set(2030, month, 1);
		Date start = cal.getTime();
		// The end is one calendar year later, the 1st of the same month in 2031, matching the
		// 12-month using life.
		cal.add(Calendar.YEAR, 1);
		vo.setDepreciateStartDate(start);
		vo.setDepreciateEndDate(cal.getTime());
		vo.setDepreciateStatus(status);
		// 1200.00 over a using life of 12 gives the 100.00 a month that proposed checks on every
		// row.
		vo.setAcquisitionCost(new BigDecimal("1200.00"));
		vo.setUsingLife(12);
		vo.setAmortizationExpenseAccount("6000");
		bean.updateAsset(vo);
	}

	private static String proposed(AccountingAccessBean bean, String month) throws Exception {
		Collection<AssetDepreciateVO> rows = bean.initAssetDepreciate(month, "AST", null, null, null, null, null, false, 0,
				100);
		List<String> numbers = new ArrayList<String>();
		for (AssetDepreciateVO row : rows) {
			numbers.add(row.getAssetNumber());
			// compareTo ignores scale, so 100 and 100.0000 pass as well as 100.00.
			assertEquals(0, new BigDecimal("100.00").compareTo(row.getDepreciateAmount()));
		}
		// List.toString gives the form [A, B] that the assertions compare against.
		return numbers.toString();
	}
}
