/*
 * Builds the next engineering change number from the company settings and writes it to the target
 * object through setValue. The prefix comes from the settings, with "M" in front for tool changes.
 * The counter is one above the numeric part of the highest stored number, zero-padded to the
 * company's digit count.
 */
package bb.biz.eng.checker;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.EngineeringChangeDao;
import bb.access.po.EngineeringChange;
import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;

/**
 * Gives a new engineering change notice the next free number: the company's ECN prefix ("M" in
 * front for the tool room) and a counter of at least the company's ECN digits, one above the
 * highest number of that form. It is written through the named setter.
 */
public class NewEngineeringChangeNumberFilter extends BaseFilter {

	public NewEngineeringChangeNumberFilter(EngineeringChange ecn, String target, String method, boolean isTool) {
		// The tool flag is passed as the filter's value and read back in execute.
		super(ecn, target, method, Boolean.valueOf(isTool));
	}

	@Override
	public void execute() throws BizException {
		boolean isTool = ((Boolean) getValue()).booleanValue();
		try {
			CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
			if (company == null) {
				throw new BizException(getTarget(), BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			String prefix = (isTool ? "M" : "") + company.getEngineeringChangePrefix();
			// A digit setting below one is raised to one.
			int digits = Math.max(company.getEngineeringChangeDigits(), 1);
			EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
			String max = dao.getMaxEcNumber(prefix,
					Math.max(digits, dao.getCurrentECNumberLength(prefix) - prefix.length()));
			int next = 1;
			if (max != null) {
				try {
					// The part after the prefix is parsed; a tail that is not a number restarts
					// the counter at 1. Example: prefix "EC" and max "EC0041" give 42.
					next = Integer.parseInt(max.substring(prefix.length())) + 1;
				} catch (NumberFormatException e) {
					next = 1;
				}
			}
			StringBuilder number = new StringBuilder(String.valueOf(next));
			// Padding only lengthens: with 4 digits, 42 becomes "0042", but 10000 stays five
			// digits, giving "EC10000".
			while (number.length() < digits) {
				number.insert(0, '0');
			}
			// A false result from setValue is reported as METHOD_NOT_EXIST with the method name.
			if (!setValue(prefix + number)) {
				throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
