/*
 * Checker for single-character string fields, tested on the value passed to the constructor.
 */
package bb.biz.common;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

/**
 * Refuses a flag field holding more than one character; null and empty pass.
 */
public class CharacterChecker extends BaseChecker {

	public CharacterChecker(String target, String value) {
		super(target, value);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// Length is measured after trimming, so " Y " passes and "YN" is refused; a blank string
		// also passes.
		if (value != null && value.trim().length() > 1) {
			throw new BizException(getTarget(), BIZReason.MUST_BE_ONE_CHARACTER, value);
		}
	}
}
