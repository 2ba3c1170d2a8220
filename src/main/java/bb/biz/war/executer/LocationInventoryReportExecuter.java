/*
 * Keeps the filters from the constructor and runs the movement query afresh in each method. The
 * page method fills one row per part and works out its end and start quantities, while the count
 * and total methods run the query with 0 and 0 for paging and count or sum its rows. Each query
 * row is read as part number, part type, quantity in, quantity out, amount in and amount out.
 */
package bb.biz.war.executer;

import bb.access.dao.LogInventoryDao;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.common.BB2Part;
import bb.common.DBAccessException;
import bb.common.InventoryMonthReport;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The inventory report of the locations starting with a prefix over a period: per inventory
 * part the quantity and amount that came in and went out, with the quantity held at the start
 * and at the end of the period (the end worked back from today's on-hand quantity and the
 * movements since).
 */
public class LocationInventoryReportExecuter extends Executer {

	private Date fromDate;
	private Date toDate;
	private String pn;
	private String partType;
	private String location;

	public LocationInventoryReportExecuter(Date fromDate, Date toDate, String pn, String partType, String location,
			BB2Account account) {
		super(account);
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.pn = pn;
		this.partType = partType;
		this.location = location;
	}

	/**
	 * One page of report rows.
	 */
	public Collection<InventoryMonthReport> findLocationInventoryReport(int firstIndex, int maxLength)
			throws DBAccessException {
		LogInventoryDao dao = new LogInventoryDao(getAccount());
		List rows = dao.findLocationMovements(fromDate, toDate, pn, partType, location, firstIndex, maxLength);
		Collection<InventoryMonthReport> result = new ArrayList<InventoryMonthReport>();
		for (Object o : rows) {
			Object[] row = (Object[]) o;
			String partNumber = (String) row[0];
			String type = (String) row[1];
			InventoryMonthReport item = new InventoryMonthReport();
			item.setPartNumber(partNumber);
			item.setPartType(type);
			// The description is looked up as an INVENTORY part in the account's language.
			item.setDescription(CommonUtil.getPartDescription(new BB2Part(partNumber, type, "INVENTORY"), getAccount()
					.getLanguage(), getSystem()));
			item.setInQty(number(row[2]));
			item.setOutQty(number(row[3]));
			item.setInAmount(number(row[4]));
			item.setOutAmount(number(row[5]));
			// after[0] is subtracted and after[1] added back: with 100 on hand now, and 30 in and
			// 10 out since toDate, the period ends at 80.
			BigDecimal[] after = dao.getLocationMovementsAfter(partNumber, type, location, toDate);
			BigDecimal endQty = dao.getLocationOnhand(partNumber, type, location).subtract(after[0]).add(after[1]);
			item.setEndQty(endQty);
			// Start is end minus in plus out: with an end of 80, and 50 in and 20 out during the
			// period, the start is 50.
			item.setStartQty(endQty.subtract(item.getInQty()).add(item.getOutQty()));
			result.add(item);
		}
		return result;
	}

	/**
	 * The number of parts the report lists.
	 */
	public int getLocationInventoryReportCount() throws DBAccessException {
		// The count runs the same full query the total sums, so the two describe the same rows.
		return new LogInventoryDao(getAccount()).findLocationMovements(fromDate, toDate, pn, partType, location, 0, 0)
				.size();
	}

	/**
	 * The totals of all the report's rows: quantities and amounts in and out.
	 */
	public InventoryMonthReport getLocationInventoryReportTotal() throws DBAccessException {
		List rows = new LogInventoryDao(getAccount()).findLocationMovements(fromDate, toDate, pn, partType, location,
				0, 0);
		InventoryMonthReport total = new InventoryMonthReport();
		BigDecimal inQty = BigDecimal.ZERO;
		BigDecimal outQty = BigDecimal.ZERO;
		BigDecimal inAmount = BigDecimal.ZERO;
		BigDecimal outAmount = BigDecimal.ZERO;
		for (Object o : rows) {
			Object[] row = (Object[]) o;
			inQty = inQty.add(number(row[2]));
			outQty = outQty.add(number(row[3]));
			inAmount = inAmount.add(number(row[4]));
			outAmount = outAmount.add(number(row[5]));
		}
		total.setInQty(inQty);
		total.setOutQty(outQty);
		total.setInAmount(inAmount);
		total.setOutAmount(outAmount);
		return total;
	}

	/**
	 * Null reads as zero; any other value is parsed from its text form.
	 */
	private static BigDecimal number(Object o) {
		return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString());
	}
}
