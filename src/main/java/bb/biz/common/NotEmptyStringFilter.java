/*
 * Filter that overwrites any non-empty value with a fixed replacement and leaves null or empty
 * values alone.
 */
package bb.biz.common;

import bb.biz.BaseFilter;
import bb.common.BizException;

/**
 * Replaces a text that is not empty with the given one (callers pass "" to clear a field).
 */
public class NotEmptyStringFilter extends BaseFilter {

	/**
	 * Written through the filter's setter; it may itself be empty.
	 */
	private String replacement;

	public NotEmptyStringFilter(Object source, String target, String method, String value,
			String replacement) {
		super(source, target, method, value);
		this.replacement = replacement;
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// There is no trimming here, so "  " counts as non-empty and is replaced.
		if (value != null && value.length() > 0) {
			setValue(replacement);
		}
	}
}
