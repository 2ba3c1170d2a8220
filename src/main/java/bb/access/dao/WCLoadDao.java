/*
 * Works out how many run and setup hours open work order lines still need on work centers. Every
 * load query goes through details. It joins the unfinished instruction sequences to their open
 * lines and multiplies both run and setup hours by the quantity still to make. The per-day totals
 * and per-line totals are sums over those detail rows. The work center list is a separate lookup.
 */
package bb.access.dao;

import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.WCLoadAgent;
import bb.common.WCLoadDetailResult;
import bb.common.WCLoadOnDateResult;
import bb.common.WorkCenterAgent;
import bb.common.WorkCenterOnDateAgent;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemWCLoadResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Work center load: the hours the open work order lines still need on each work center, from
 * the sequences of their work instructions (an average of zero falls back on the estimate),
 * times the quantity still to make.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class WCLoadDao extends BaseDao {

	// The column order here is the index order details reads from each row, so adding or moving a
	// column means changing both.
	private static final String LOAD_SELECT = "select woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, woi.partNumber, "
			+ " woi.partType, woi.partFrom, woi.description, seq.pk.workInstructionSequence, seq.workCenterId, "
			+ " woi.dateRequired, woi.quantity - woi.quantityAsm, "
			+ " case when seq.avgHrs = 0 then seq.estHrs else seq.avgHrs end, "
			+ " case when seq.avgSetup = 0 then seq.estSetup else seq.avgSetup end ";

	// Keeps only open lines with quantity left to assemble and sequences not yet finished; details
	// always binds the :FALSEV parameter.
	private static final String LOAD_FROM = " from WorkOrderWorkInstructionSequence seq, WorkOrderItem woi "
			+ " where seq.pk.workOrderNumber = woi.pk.workOrderNumber and seq.pk.workOrderItemNumber = woi.pk.workOrderItemNumber "
			+ " and woi.status = 'OPEN' and woi.quantity > woi.quantityAsm and seq.finished = :FALSEV ";

	// Sorts by earliest required date first, then by order, line and sequence;
	// getWorkOrderItemWCLoadResults relies on this to list lines in that order.
	private static final String LOAD_ORDER = " order by woi.dateRequired, woi.pk.workOrderNumber, woi.pk.workOrderItemNumber, "
			+ " seq.pk.workInstructionSequence";

	public WCLoadDao(BB2Account account) {
		super(account);
	}

	/**
	 * The work centers whose id and department start with the given text.
	 */
	public Collection<WorkCenterAgent> getWCLoadIDs(String workCenterId, String department) throws DBAccessException {
		HashMap map = new HashMap();
		// A null or blank filter becomes just %, which matches any non-null value, so a work
		// center with a null department never appears.
		map.put("WC", (workCenterId == null ? "" : workCenterId.trim()) + "%");
		map.put("DEPT", (department == null ? "" : department.trim()) + "%");
		List rows = queryWithOutOrderBy("select wc.workCenterId, wc.description, wc.department from WorkCenter wc "
				+ " where wc.workCenterId like :WC and wc.department like :DEPT order by wc.workCenterId", map);
		List<WorkCenterAgent> result = new ArrayList<WorkCenterAgent>();
		for (Object row : rows) {
			Object[] o = (Object[]) row;
			WorkCenterAgent agent = new WorkCenterAgent();
			agent.setWorkCenterId((String) o[0]);
			agent.setDescription((String) o[1]);
			agent.setDepartment((String) o[2]);
			result.add(agent);
		}
		return result;
	}

	/**
	 * The load of one work center from the lines due in the agent's date range (an open end is
	 * left out).
	 */
	public Collection<WCLoadDetailResult> getWCLoadDetailResults2(WCLoadAgent agent) throws DBAccessException {
		HashMap map = new HashMap();
		String hql = LOAD_FROM + " and seq.workCenterId = :WC ";
		map.put("WC", agent.getWorkCenterId());
		// Each end of the range is applied only when set, so a null from date takes everything due
		// up to the to date.
		if (agent.getFromDate() != null) {
			hql += " and woi.dateRequired >= :FROMDATE ";
			map.put("FROMDATE", BB2Util.getDateWithMinTime(agent.getFromDate()));
		}
		if (agent.getToDate() != null) {
			hql += " and woi.dateRequired <= :TODATE ";
			map.put("TODATE", BB2Util.getDateWithMaxTime(agent.getToDate()));
		}
		return details(hql, map);
	}

	public Collection<WCLoadDetailResult> getWCLoadDetailResults2(String workCenterId) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WC", workCenterId);
		return details(LOAD_FROM + " and seq.workCenterId = :WC ", map);
	}

	/**
	 * The load one work order line puts on each of its work centers, sequence by sequence.
	 */
	public Collection<WCLoadDetailResult> getWCLoadDetailResultsforWOItem(WorkOrderItemPK pk) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("WO", pk.getWorkOrderNumber());
		map.put("WI", pk.getWorkOrderItemNumber());
		return details(LOAD_FROM + " and woi.pk.workOrderNumber = :WO and woi.pk.workOrderItemNumber = :WI ", map);
	}

	/**
	 * The load of a work center from the lines due on the agent's day.
	 */
	public WCLoadOnDateResult getWCLoadOnDate(WorkCenterOnDateAgent agent) throws DBAccessException {
		// Using the day as both the from and the to date lets the range helpers span that single
		// day.
		WCLoadAgent dayAgent = new WCLoadAgent();
		dayAgent.setWorkCenterId(agent.getWorkCenterId());
		dayAgent.setFromDate(agent.getDate());
		dayAgent.setToDate(agent.getDate());
		BigDecimal load = BigDecimal.ZERO;
		BigDecimal setup = BigDecimal.ZERO;
		// Sums every sequence of every line due that day; with no lines, both totals stay zero.
		for (WCLoadDetailResult detail : getWCLoadDetailResults2(dayAgent)) {
			load = load.add(detail.getLoadHours());
			setup = setup.add(detail.getSetupHours());
		}
		WCLoadOnDateResult result = new WCLoadOnDateResult();
		result.setWorkCenterId(agent.getWorkCenterId());
		result.setDate(agent.getDate());
		result.setLoadHours(load);
		result.setSetupHours(setup);
		return result;
	}

	/**
	 * The load the agent's work center gets from each open work order line, summed over the
	 * line's sequences.
	 */
	public Collection<WorkOrderItemWCLoadResult> getWorkOrderItemWCLoadResults(WorkCenterAgent agent) throws DBAccessException {
		LinkedHashMap<String, WorkOrderItemWCLoadResult> items = new LinkedHashMap<String, WorkOrderItemWCLoadResult>();
		for (WCLoadDetailResult detail : getWCLoadDetailResults2(agent.getWorkCenterId())) {
			// The work order and line number joined by a dot key each line. The linked map keeps
			// first-seen order, which follows LOAD_ORDER.
			String key = detail.getWorkOrderNumber() + "." + detail.getWorkOrderItemNumber();
			WorkOrderItemWCLoadResult item = items.get(key);
			if (item == null) {
				item = new WorkOrderItemWCLoadResult();
				item.setWorkOrderNumber(detail.getWorkOrderNumber());
				item.setWorkOrderItemNumber(detail.getWorkOrderItemNumber());
				item.setPartNumber(detail.getPartNumber());
				item.setPartType(detail.getPartType());
				item.setPartFrom(detail.getPartFrom());
				item.setDescription(detail.getDescription());
				item.setDateRequired(detail.getDateRequired());
				item.setQty(detail.getQty());
				item.setLoadHours(BigDecimal.ZERO);
				item.setSetupHours(BigDecimal.ZERO);
				items.put(key, item);
			}
			item.setLoadHours(item.getLoadHours().add(detail.getLoadHours()));
			item.setSetupHours(item.getSetupHours().add(detail.getSetupHours()));
		}
		return new ArrayList<WorkOrderItemWCLoadResult>(items.values());
	}

	private List<WCLoadDetailResult> details(String from, HashMap map) throws DBAccessException {
		// Bound here so every query built on LOAD_FROM has its finished-flag parameter, whatever
		// the caller put in the map.
		map.put("FALSEV", Boolean.FALSE);
		List<WCLoadDetailResult> result = new ArrayList<WCLoadDetailResult>();
		for (Object row : queryWithOutOrderBy(LOAD_SELECT + from + LOAD_ORDER, map)) {
			Object[] o = (Object[]) row;
			WCLoadDetailResult r = new WCLoadDetailResult();
			r.setWorkOrderNumber((String) o[0]);
			r.setWorkOrderItemNumber((String) o[1]);
			r.setPartNumber((String) o[2]);
			r.setPartType((String) o[3]);
			r.setPartFrom((String) o[4]);
			r.setDescription((String) o[5]);
			r.setSequence((String) o[6]);
			r.setWorkCenterId((String) o[7]);
			r.setDateRequired((Date) o[8]);
			r.setQty(decimal(o[9]));
			r.setHours(decimal(o[10]));
			r.setSetup(decimal(o[11]));
			// Run and setup hours are both per-unit times the remaining quantity. For example, 10
			// ordered, 4 assembled, and an estimate of 0.5 hours with an average of 0 give 6 × 0.5
			// = 3 hours.
			r.setLoadHours(r.getQty().multiply(r.getHours()));
			r.setSetupHours(r.getQty().multiply(r.getSetup()));
			result.add(r);
		}
		return result;
	}

	private static BigDecimal decimal(Object o) {
		// Null becomes zero, and any other value is parsed from its text, so whatever numeric type
		// the query returns ends up a BigDecimal.
		return o == null ? BigDecimal.ZERO : new BigDecimal(o.toString());
	}
}
