/*
 * Requires that TaxAccountDao returns a non-empty sales tax account for the rate; otherwise
 * NOT_FOUND_TAX_RATE_ACCOUNT is thrown with the rate.
 */
package bb.biz.acc.checker;

import bb.access.dao.TaxAccountDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

import java.math.BigDecimal;

/**
 * Refuses a sales tax rate that has no sales tax account set up.
 */
public class SalesTaxRateAccountExistChecker extends BaseChecker {

	public SalesTaxRateAccountExistChecker(String target, BigDecimal taxRate) {
		super(target, taxRate);
	}

	@Override
	public void execute() throws BizException {
		BigDecimal taxRate = (BigDecimal) getValue();
		try {
			// A null rate is refused without a lookup.
			if (taxRate == null || BB2Util.isEmptyString(new TaxAccountDao(getAccount()).getSalesTaxAccount(taxRate))) {
				throw new BizException(getTarget(), BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT, taxRate);
			}
		} catch (DBAccessException e) {
			// A lookup failure is reported like a missing account, with the cause attached.
			throw new BizException(e, getTarget(), BIZReason.NOT_FOUND_TAX_RATE_ACCOUNT, taxRate);
		}
	}
}
