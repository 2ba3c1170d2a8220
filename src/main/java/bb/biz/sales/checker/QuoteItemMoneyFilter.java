/*
 * Writes every computed amount back onto the quote item (the source), while the exchange rate
 * rides in the filter's value. Null inputs count as zero. Worked example: qty 3, price 10,
 * discount 10, tax 8, rate 1, cost 7. Subtotal is 30.00, discount 3.00, net 27.00, tax 2.16 and
 * total 29.16. The margin is 27.00 minus 21.00, which is 6.00, or 22.22 percent.
 */
package bb.biz.sales.checker;

import bb.biz.BaseFilter;
import bb.common.BizException;
import bb.common.QuoteItemVO;

import java.math.BigDecimal;

/**
 * Works out the amounts of a quote item from its quantity, price, discount and tax rate (both in
 * percent): subtotal, discount, net (extendPrice), tax, total and the margins against its cost
 * and standard cost, which are in the home currency, hence the division by the quote's exchange
 * rate (1 when unset). Amounts are rounded to 2 places as the sales order items are.
 */
public class QuoteItemMoneyFilter extends BaseFilter {

	public QuoteItemMoneyFilter(QuoteItemVO item, String target, BigDecimal exchange) {
		super(item, target, "", exchange);
	}

	@Override
	public void execute() throws BizException {
		QuoteItemVO item = (QuoteItemVO) getSource();
		BigDecimal exchange = (BigDecimal) getValue();
		// A missing, zero or negative rate falls back to 1, which also keeps the division below
		// from dividing by zero.
		exchange = exchange != null && exchange.compareTo(BigDecimal.ZERO) > 0 ? exchange : BigDecimal.ONE;
		BigDecimal qty = nz(item.getQuoteQuantity());
		BigDecimal price = nz(item.getPricePerUnit());
		// Percent inputs become fractions: discount 10 becomes 0.10 and tax rate 8 becomes 0.08.
		BigDecimal discount = nz(item.getDiscount()).movePointLeft(2);
		BigDecimal taxRate = nz(item.getTaxRate()).movePointLeft(2);

		// Subtotal and discount are each rounded to cents before net is taken, so net is exactly
		// subtotal minus discount.
		BigDecimal sub = qty.multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal disc = sub.multiply(discount).setScale(2, BigDecimal.ROUND_HALF_UP);
		BigDecimal net = sub.subtract(disc);
		// Tax comes from the unrounded discounted unit price rather than from net, so it can
		// differ by a cent from net times the rate.
		BigDecimal tax = qty.multiply(price.multiply(BigDecimal.ONE.subtract(discount)).multiply(taxRate))
				.setScale(2, BigDecimal.ROUND_HALF_UP);
		item.setAccountReceivableSub(sub);
		item.setAccountReceivableDiscount(disc);
		item.setExtendPrice(net);
		item.setAccountReceivableTax(tax);
		item.setAccountReceivableTotal(net.add(tax));

		// Ten decimal places keep the home-currency net precise before the margins; net 27.00 at
		// rate 1.35 gives 20.0000000000.
		BigDecimal home = net.divide(exchange, 10, BigDecimal.ROUND_HALF_UP);
		// Cost times quantity is rounded to cents, and the margin is the home net minus that
		// amount.
		BigDecimal margin = home.subtract(nz(item.getCost()).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP));
		BigDecimal marginByStd = home.subtract(nz(item.getStdCost()).multiply(qty).setScale(2, BigDecimal.ROUND_HALF_UP));
		BigDecimal percent = BigDecimal.ZERO;
		BigDecimal percentByStd = BigDecimal.ZERO;
		// Percentages stay 0 when net is zero or negative, and a positive net with a positive rate
		// guarantees a non-zero divisor. A margin of 6.00 on a home net of 27.00 gives 0.2222,
		// stored as 22.22.
		if (net.compareTo(BigDecimal.ZERO) > 0) {
			percent = margin.divide(home, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
			percentByStd = marginByStd.divide(home, 4, BigDecimal.ROUND_HALF_UP).movePointRight(2);
		}
		// Margins are rounded to cents only here, after the percentages have used the unrounded
		// values.
		item.setMargin(margin.setScale(2, BigDecimal.ROUND_HALF_UP));
		item.setMarginByStdCost(marginByStd.setScale(2, BigDecimal.ROUND_HALF_UP));
		item.setMarginPercent(percent);
		item.setMarginPercentByStdCost(percentByStd);
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
