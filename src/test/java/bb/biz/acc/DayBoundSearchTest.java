/*
 * Three tests on the shared accounting database, each committing its setup in one unit of work and
 * searching in another. The first finds a payable and its GL entries with today as both ends of
 * the date range. The second adds zip-code tax rates, a customer, a vendor, an invoice and a
 * payable, then checks today's by-zip lists. The third adds fiscal year FY2001 with monthly
 * periods, checks that 08:00 on 1 February falls in FEB01, and always deletes the year again.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.access.dao.ZipCodeTaxDao;
import bb.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.biz.addr.executer.AddAddressIdExecuter;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsReceivableItemVO;
import bb.common.AccountsReceivableVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.FiscalYearSettingsVO;
import bb.common.GlMonthVO;
import bb.common.YearMonthManager;
import bb.common.ZipCodeTaxVO;
import bb.common2.BB2Account;

/**
 * Searches bounded by a day, through the bean the client's manager reaches: what was entered today
 * is found by a search up to today, and an accounting period starts at the start of its first day.
 */
public class DayBoundSearchTest {

	@Test
	public void searchesUpToTodayFindWhatWasEnteredToday() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final String ap = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
				agent.setVendorId("V1");
				agent.setVendorInvoice("DAY-1");
				agent.setVendorAmount(new BigDecimal("10.00"));
				agent.setDebitAccount("6000");
				agent.setDescription("Today");
				return new AddPayableWithoutReceiverExecuter(agent, account).execute();
			}
		});
		// a day, as the home pages' date pickers give it
		final Date today = BB2Util.getDateWithMinTime(new Date());
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// findAP and getAPCount get the same criteria, so the page and the count must
				// agree on one row.
				Collection<AccountsPayableInfoVO> aps = bean.findAP(ap, null, null, "ALL", null, null, today, today,
						new HashMap(), 0, 100);
				assertEquals(1, aps.size());
				assertEquals(ap, aps.iterator().next().getApNumber());
				assertEquals(1, bean.getAPCount(ap, null, null, "ALL", null, null, today, today, new HashMap()));
				// The payable's GL entries are found by the AP number given as the second
				// criterion, within the same one-day range.
				assertEquals(1, bean.findGLByConditions(null, ap, null, null, null, null, null, today, today, null, 0, 100)
						.size());
				assertEquals(1, bean.getGLCountByConditions(null, ap, null, null, null, null, null, today, today, null));
				return null;
			}
		});
	}

	@Test
	public void searchTaxByZipUpToTodayFindsTodaysInvoiceAndPayable() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// One pass for each side: customer CZIP with a sales tax rate and vendor VZIP with
				// a purchase tax rate, both on zip 99501.
				for (String[] zip : new String[][] { { "CZIP", "SALES_TAXRATE", Constant.CVAddressType.CUSTOMER },
						{ "VZIP", "PURCHASE_TAXRATE", Constant.CVAddressType.VENDOR } }) {
					ZipCodeTaxVO tax = new ZipCodeTaxVO();
					// Only the top of the zip range is set, to the same zip the address gets.
					tax.setZipTo("99501");
					tax.setTaxType(zip[1]);
					new ZipCodeTaxDao(account).addZipCodeTax(tax);
					CustomerVendorAddressVO address = new CustomerVendorAddressVO();
					address.setId(zip[0]);
					address.setName("Zip " + zip[0]);
					address.setZip("99501");
					new AddAddressIdExecuter(address, account, zip[2]).execute();
				}
				// stamped now, with the time of day
				AccountsReceivableVO invoice = new AccountsReceivableVO();
				invoice.setCustomerId("CZIP");
				AccountsReceivableItemVO item = new AccountsReceivableItemVO();
				item.setPartNumber("NA");
				item.setQtyShipped(BigDecimal.ONE);
				item.setListPrice(new BigDecimal("10.00"));
				invoice.setAccountsReceivableItems(new HashSet<AccountsReceivableItemVO>(Collections.singleton(item)));
				new AddInvoiceWithoutShipperExecuter(invoice, account).execute();
				AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
				agent.setVendorId("VZIP");
				agent.setVendorInvoice("ZIP-1");
				agent.setVendorAmount(new BigDecimal("10.00"));
				agent.setDebitAccount("6000");
				return new AddPayableWithoutReceiverExecuter(agent, account).execute();
			}
		});
		final Date today = BB2Util.getDateWithMinTime(new Date());
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// The first row of each list must carry a getAcount of 1: one invoice for CZIP and
				// one payable for VZIP.
				assertEquals(1, bean.findARbyZipcodeTaxList(null, "CZIP", null, "ALL", today, today).iterator().next()
						.getAcount().intValue());
				assertEquals(1, bean.findAPbyZipcodeTaxList(null, "VZIP", null, "ALL", today, today).iterator().next()
						.getAcount().intValue());
				return null;
			}
		});
	}

	@Test
	public void aPeriodStartsAtTheStartOfItsFirstDay() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		final FiscalYearSettingsVO vo = new FiscalYearSettingsVO();
		vo.setFy("FY2001");
		// Hour 0, so the year starts at midnight on 1 January 2001.
		vo.setStartDate(date(2001, Calendar.JANUARY, 1, 0));
		vo.setEndDate(date(2001, Calendar.DECEMBER, 31, 0));
		vo.setUseAccountPeriod(true);
		// the periods as AddFiscalYearUI.initTable builds them: each ends at the last moment of its
		// month's last day, and the next starts a day after that
		Set<GlMonthVO> periods = new LinkedHashSet<GlMonthVO>();
		Date start = vo.getStartDate();
		// Builds twelve periods; the last ends at the year's own end date rather than at a
		// computed month end.
		for (int i = 1; i <= 12; i++) {
			GlMonthVO period = new GlMonthVO();
			Date end = i == 12 ? vo.getEndDate() : BB2Util.getMonthLastDateMaxTime(start);
			period.setStartMonth(start);
			period.setEndMonth(end);
			// Each period is labelled from its end date; the check below expects FEB01 for the
			// February period.
			period.setMonthYear(YearMonthManager.getYearMonth(end));
			period.setStatus("OPEN");
			periods.add(period);
			// If adding a day keeps the time of day, February's stored start lies late on 1
			// February, so the 08:00 check passes only if a period is taken to begin at the start
			// of its first day.
			start = BB2Util.getDateAfter(end, 1, Calendar.DAY_OF_YEAR);
		}
		vo.setAcctPeriod(periods);
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return bean.addFiscalYearSettings(vo);
			}
		});
		// The try covers only the check, so the year added above is deleted whether the check
		// passes or fails.
		try {
			// a transaction in the morning of the 1st falls in the month's period
			assertEquals("FEB01", AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					// 08:00 on 1 February 2001 is after midnight but before the last moment of
					// that day.
					return bean.getYearMonth(date(2001, Calendar.FEBRUARY, 1, 8));
				}
			}));
		} finally {
			// the other tests of the database post today, which a kept fiscal year would refuse
			AccTestSupport.call(new AccTestSupport.Call() {
				public Object run() throws Exception {
					bean.deleteFiscalYearSetting(vo, true);
					return null;
				}
			});
		}
	}

	/**
	 * Builds a local-time date; clear() zeroes every field first, so only the given hour is left
	 * and the minutes, seconds and milliseconds are zero.
	 */
	private static Date date(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month, day, hour, 0);
		return c.getTime();
	}
}
