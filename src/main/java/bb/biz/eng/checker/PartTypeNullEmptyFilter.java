/*
 * Fills in a part type only when the current value is null or whitespace, and leaves any non-blank
 * type unchanged. A failed setter call is reported as METHOD_NOT_EXIST with the method name.
 */
package bb.biz.eng.checker;

import bb.biz.BaseFilter;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Sets the default part type "P/A" through the named setter when no part type is given.
 */
public class PartTypeNullEmptyFilter extends BaseFilter {

	/**
	 * AddPartExecuter checks this same value when no type is given.
	 */
	public static final String DEFAULT_PART_TYPE = "P/A";

	public PartTypeNullEmptyFilter(Object source, String target, String method, String partType) {
		super(source, target, method, partType);
	}

	@Override
	public void execute() throws BizException {
		String partType = (String) getValue();
		if (partType != null && partType.trim().length() > 0) {
			return;
		}
		if (!setValue(DEFAULT_PART_TYPE)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
