/*
 * Filter that leaves a non-blank language alone. Otherwise it reads the system language from the
 * company settings and writes it through the filter's setter.
 */
package bb.biz.common;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Sets the company's system language when no language is given.
 */
public class DefaultLanguageFilter extends BaseFilter {

	public DefaultLanguageFilter(Object source, String target, String method, String value) {
		super(source, target, method, value);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// A blank value such as "  " is treated as missing.
		if (value != null && value.trim().length() > 0) {
			return;
		}
		try {
			String language = new CompanySettingsDao(getAccount()).getCompanySettings().getSystemLanguage();
			// A null system language leaves the field unchanged instead of writing null.
			if (language != null) {
				setValue(language);
			}
		} catch (DBAccessException e) {
			// Failing to read the settings is reported against this filter's target.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
