/*
 * Filter that gives a null or blank part source a fixed default.
 */
package bb.biz.common;

import bb.biz.BaseFilter;
import bb.common.BizException;

/**
 * Sets "INVENTORY" as the part source (warehouse) when none is given.
 */
public class DefaultPartFromFilter extends BaseFilter {

	public DefaultPartFromFilter(Object source, String target, String method, String value) {
		super(source, target, method, value);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// Whitespace-only counts as none, so "  " also becomes "INVENTORY". Any other value, even
		// in lower case, is kept as given.
		if (value == null || value.trim().length() == 0) {
			setValue("INVENTORY");
		}
	}
}
