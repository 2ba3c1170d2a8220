/*
 * Runs as a filter over a work order object. BaseFilter supplies the source object, the target
 * name, the setter method name and the current number value. execute() either validates the given
 * number or generates the next free one, writes it through setValue, then moves items and their
 * reference documents from the old number to the new one. Because items and references sit in
 * hashed sets whose element keys change, both sets are rebuilt after renumbering. getNextNumber
 * reads the company settings on every call.
 */
package bb.biz.wo.checker;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.Refdoc;
import bb.biz.BaseFilter;
import bb.biz.wo.executer.OrderItemWrapper;
import bb.biz.wo.executer.OrderWrapper;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.RefdocVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Gives a new work order (WorkOrder or WorkOrderVO) its number through the named setter: the
 * company's work order prefix ("W" when none is set), the two-digit year and a sequence one above
 * the year's highest, the year and sequence together as many digits as the company sets (six when
 * none is set). A number the order already has is kept (upper-cased, and it must be free) unless
 * the filter is told not to use a given number. Items the order already has under its old number
 * are renumbered with it.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class NewWorkOrderNumberFilter extends BaseFilter {

	// The width of year plus sequence when the company gives none, or gives one not wider than the
	// two-digit year. With 6, the sequence gets 4 places.
	private static final int DEFAULT_DIGITS = 6;

	// When false, any number already on the order is ignored and a new one is always generated.
	private boolean useGivenNumber;

	public NewWorkOrderNumberFilter(Object workOrder, String target, String method, String workOrderNumber) {
		// Defaults to keeping a number the order already has.
		this(workOrder, target, method, workOrderNumber, true);
	}

	public NewWorkOrderNumberFilter(Object workOrder, String target, String method, String workOrderNumber,
			boolean useGivenNumber) {
		super(workOrder, target, method, workOrderNumber);
		this.useGivenNumber = useGivenNumber;
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// A non-empty given number is normalized and must not exist yet; otherwise the filter
			// fails with DUPLICATE_KEY_ITEM. A null or empty value falls through to generation.
			if (useGivenNumber && BB2Util.isNotEmptyString(number)) {
				number = number.trim().toUpperCase();
				if (dao.isWorkOrderExist(number))
					throw new BizException(getTarget(), BIZReason.DUPLICATE_KEY_ITEM, number);
			} else {
				number = getNextNumber(dao);
			}
		} catch (DBAccessException e) {
			// Failures of the existence check or of the max-number lookup are both reported as
			// FIND_DB_ERROR.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// setValue has not run yet, so this still reads the original, untrimmed value. Items are
		// matched against that value.
		String old = (String) getValue();
		// A false return from setValue is reported as METHOD_NOT_EXIST, naming the setter.
		if (!setValue(number))
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		// A null old number is passed as "", so items whose order number is null or empty are
		// matched and renumbered.
		renumberItems(old == null ? "" : old, number);
	}

	/**
	 * Items built before the order had its number (keyed and referenced by the old number) take the
	 * new one, and so do the references they are the source of.
	 */
	private void renumberItems(String old, String number) throws BizException {
		// Items without a key, or whose order number differs from the old one (null counted as
		// ""), are skipped. For example, with old "" an item with a null order number takes the
		// new number.
		Set items = new OrderWrapper(getSource()).getItems();
		for (Object item : items) {
			OrderItemWrapper wrapper = new OrderItemWrapper(item);
			if (wrapper.getPk() == null || !old.equals(wrapper.getOrderNumber() == null ? "" : wrapper.getOrderNumber()))
				continue;
			wrapper.setOrderNumber(number);
			// Only Refdoc and RefdocVO references whose forder number equals the old number are
			// changed; other reference types are left as they are.
			for (Object ref : wrapper.getRefDocTwoes()) {
				if (ref instanceof Refdoc && old.equals(((Refdoc) ref).getForderNumber()))
					((Refdoc) ref).setForderNumber(number);
				else if (ref instanceof RefdocVO && old.equals(((RefdocVO) ref).getForderNumber()))
					((RefdocVO) ref).setForderNumber(number);
			}
			// Each item's reference set is rebuilt after its references changed, and the item set
			// is rebuilt once after the loop, because the items' own numbers changed.
			rehash(wrapper.getRefDocTwoes());
		}
		rehash(items);
	}

	/**
	 * Puts the elements of a hashed set in again, after their keys changed.
	 */
	private static void rehash(Set set) {
		// Copying, clearing and adding again puts each element in the bucket of its current hash;
		// without this, contains and remove could miss elements whose keys changed. Elements that
		// have become equal collapse into one.
		List copy = new ArrayList(set);
		set.clear();
		set.addAll(copy);
	}

	private String getNextNumber(WorkOrderDao dao) throws DBAccessException {
		CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
		// Uses the company's trimmed prefix when there is one, otherwise Constant.Prefix.W.
		String prefix = company == null || BB2Util.isEmptyString(company.getWoPrefix()) ? Constant.Prefix.W : company
				.getWoPrefix().trim();
		String year = new SimpleDateFormat("yy").format(new Date());
		// The company's digit count is used only when it is larger than the year length of 2. A
		// setting of 0 or 2 gives 6, and a setting of 8 gives a sequence of 6 places.
		int digits = company == null || company.getWoDigits() <= year.length() ? DEFAULT_DIGITS : company.getWoDigits();
		String max = dao.getMaxWoNumber(prefix, year, digits);
		int next = 1;
		if (max != null) {
			// The sequence is whatever follows the prefix and year. With prefix "W", a max of "W"
			// + year + "0057" gives "0057", so next is 58, formatted to 4 places when digits is 6.
			// A non-numeric remainder leaves next at 1.
			String sequence = max.substring(prefix.length() + year.length());
			if (sequence.matches("[0-9]+"))
				next = Integer.parseInt(sequence) + 1;
		}
		return prefix + year + BB2Util.formatIntegerNumber(next, digits - year.length());
	}
}
