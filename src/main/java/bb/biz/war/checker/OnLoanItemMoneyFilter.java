/*
 * Computes the net amount of an on-loan item from quantity, unit price and percent discount, and
 * stores it as the item's AR net. AddOnLoanExecuter later sums these values into the order
 * subtotal.
 */
package bb.biz.war.checker;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseFilter;
import bb.common.BizException;
import bb.common.OnLoanItemVO;

import java.math.BigDecimal;

/**
 * Works out the net amount of an on-loan item: quantity times unit price less the discount (in
 * percent), rounded to the company's decimal length.
 */
public class OnLoanItemMoneyFilter extends BaseFilter {

	public OnLoanItemMoneyFilter(OnLoanItemVO item, String target) {
		super(item, target, "", null);
	}

	@Override
	public void execute() throws BizException {
		OnLoanItemVO item = (OnLoanItemVO) getSource();
		// Missing quantity, price or discount count as zero, so a bare item yields a net of 0.
		BigDecimal qty = item.getLoanQuantity() == null ? BigDecimal.ZERO : item.getLoanQuantity();
		BigDecimal price = item.getPricePerUnit() == null ? BigDecimal.ZERO : item.getPricePerUnit();
		BigDecimal discount = item.getDiscount() == null ? BigDecimal.ZERO : item.getDiscount();
		BigDecimal sub = qty.multiply(price);
		// The discount is a percentage: movePointLeft(2) turns 15 into 0.15. So quantity 3 at
		// 10.00 gives 30.00 - 4.50 = 25.50.
		BigDecimal net = sub.subtract(sub.multiply(discount.movePointLeft(2)));
		item.setArNet(net.setScale(CompanySettingsDao.getDecimalLength(getAccount()), BigDecimal.ROUND_HALF_UP));
	}
}
