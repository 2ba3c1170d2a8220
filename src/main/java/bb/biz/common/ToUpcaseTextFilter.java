/*
 * Filter that upper-cases a text value and writes it back through the setter named at
 * construction.
 */
package bb.biz.common;

import bb.biz.BaseFilter;
import bb.common.BizException;

/**
 * Sets the upper-cased text back on the source through the named setter. A null or empty text is
 * left alone, so a default an earlier filter set is kept.
 */
public class ToUpcaseTextFilter extends BaseFilter {

	public ToUpcaseTextFilter(Object source, String target, String method, String value) {
		super(source, target, method, value);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (value == null || value.length() == 0) {
			return;
		}
		// toUpperCase() here uses the default locale and does not trim, so " ab" becomes " AB".
		setValue(value.toUpperCase());
	}
}
