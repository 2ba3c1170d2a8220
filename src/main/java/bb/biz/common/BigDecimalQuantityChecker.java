/*
 * Checker that refuses a null BigDecimal as null and a negative one as negative; zero passes.
 */
package bb.biz.common;

import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;

import java.math.BigDecimal;

/**
 * Refuses a missing or negative quantity.
 */
public class BigDecimalQuantityChecker extends BaseChecker {

	public BigDecimalQuantityChecker(String target, BigDecimal value) {
		super(target, value);
	}

	@Override
	public void execute() throws BizException {
		BigDecimal value = (BigDecimal) getValue();
		if (value == null) {
			throw new BizException(getTarget(), BIZReason.VALUE_CAN_NOT_BE_NULL);
		}
		// signum() ignores scale, so 0.00 counts as zero and passes, while -0.01 is refused.
		if (value.signum() < 0) {
			throw new BizException(getTarget(), BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, value);
		}
	}
}
