/*
 * Filter that writes a default only when the value is null; empty strings are kept.
 */
package bb.biz.common;

import bb.biz.BaseFilter;
import bb.common.BizException;

/**
 * Sets the given default on the source through the named setter when the value is null.
 */
public class NullFilter extends BaseFilter {

	/**
	 * Written as it is, so a null default leaves the field null.
	 */
	private Object defaultValue;

	public NullFilter(Object source, String target, String method, Object value, Object defaultValue) {
		super(source, target, method, value);
		this.defaultValue = defaultValue;
	}

	@Override
	public void execute() throws BizException {
		if (getValue() == null) {
			setValue(defaultValue);
		}
	}
}
