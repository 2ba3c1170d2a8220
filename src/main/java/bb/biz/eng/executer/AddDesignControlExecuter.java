/*
 * Stores a design control after giving it a number. nextNumber builds a number from the company
 * settings and the highest stored number for the prefix, year and length, while a supplied number
 * is trimmed, upper-cased and checked for duplicates. After the insert the last user is recorded
 * and the row is read back by number, so the returned object is the stored one.
 */
package bb.biz.eng.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.EngineeringDCDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.DesignControlVO;
import bb.common2.BB2Account;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds a design control. Without a number it gets the next one of the company's form: the EDC
 * prefix, the two-digit year and a counter, the year and counter together as many digits as the
 * company sets. A given number is upper-cased and must be free. A design control without a status
 * is OPEN, and one without an open date opens today. execute() returns the stored design control.
 */
public class AddDesignControlExecuter extends Executer {

	private DesignControlVO vo;

	public AddDesignControlExecuter(DesignControlVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DESIGN_CONTROL", vo));
	}

	@Override
	public Object execute() throws BizException {
		try {
			EngineeringDCDao dao = new EngineeringDCDao(getAccount());
			if (BB2Util.isEmptyString(vo.getDesignControlNumber())) {
				vo.setDesignControlNumber(nextNumber(dao));
			} else {
				vo.setDesignControlNumber(vo.getDesignControlNumber().trim().toUpperCase());
				if (dao.getDCByDcNumber(vo.getDesignControlNumber()) != null) {
					throw new BizException("DESIGN_CONTROL", BIZReason.DESIGN_CONTROL_ALREADY_EXIST,
							vo.getDesignControlNumber());
				}
			}
			if (BB2Util.isEmptyString(vo.getStatus())) {
				vo.setStatus("OPEN");
			}
			if (vo.getOpenDate() == null) {
				vo.setOpenDate(new Date());
			}
			dao.addDC(vo);
			dao.setDesignControlLastUserName(vo.getDesignControlNumber(), getLegalName());
			return dao.getDCByDcNumber(vo.getDesignControlNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "DESIGN_CONTROL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Example with prefix "E" and 6 company digits: counterDigits is 6 - 2 = 4 and the DAO is
	 * asked for the maximum with prefix, year and length 6. If that maximum ends in "0041", the
	 * result is prefix, year and "0042"; with no match it is prefix, year and "0001".
	 */
	private String nextNumber(EngineeringDCDao dao) throws DBAccessException, BizException {
		CompanyVO company = new CompanySettingsDao(getAccount()).getCompanySettings();
		if (company == null) {
			throw new BizException("COMPANY_SETTING", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
		}
		String prefix = company.getEdcPrefix() == null ? "" : company.getEdcPrefix().trim();
		String year = new SimpleDateFormat("yy").format(new Date());
		// At least one counter digit is kept, so a digit setting of 2 or less still gives a
		// one-digit counter.
		int counterDigits = Math.max(company.getEdcDigits() - year.length(), 1);
		String max = dao.getMaxEDCNumber(prefix, year, year.length() + counterDigits);
		int next = max == null ? 1 : Integer.parseInt(max.substring(prefix.length() + year.length())) + 1;
		StringBuilder counter = new StringBuilder(String.valueOf(next));
		// Padding only lengthens, so a counter past its width, such as 10000 with four digits, is
		// used unpadded.
		while (counter.length() < counterDigits) {
			counter.insert(0, '0');
		}
		return prefix + year + counter;
	}
}
