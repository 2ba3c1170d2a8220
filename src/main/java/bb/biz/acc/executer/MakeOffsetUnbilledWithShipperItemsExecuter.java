/*
 * Builds the transaction that reverses the unbilled posting of the shipper items being invoiced,
 * and saves it in execute. The constructor loads each shipper once and walks the items whose keys
 * the invoice agent lists. It requires one shared unbilled rate and sums their net amount, cost
 * (per shipper inventory account) and, for shippers fully invoiced, their freight. These sums
 * become the credit and debit lines, and every item touched is marked with the transaction's
 * number.
 */
package bb.biz.acc.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.ShipperDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.access.po.Shipper;
import bb.access.po.ShipperItem;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.MakeInvoiceAgent;
import bb.common.ShipperItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Takes back the unbilled posting of shipper items now being invoiced (the reverse of what
 * MakeUnbilledWithShipperItemsExecuter posted for them, at their unbilled rate, which must be the
 * same for all): the unbilled account is credited and the unbilled income debited with their net
 * amount, the cost of goods sold credited and each shipper's inventory account debited with their
 * cost, and the outbound freight debited with the freight of shippers invoiced whole. The
 * transaction carries the invoice number with type "A", and the items keep its number. Returns the
 * transaction number.
 */
public class MakeOffsetUnbilledWithShipperItemsExecuter extends Executer {

	private GeneralLedger gl;

	/**
	 * Used as an ordered set of the matched items; the values are always null.
	 */
	private Map<ShipperItem, Object> items = new LinkedHashMap<ShipperItem, Object>();

	public MakeOffsetUnbilledWithShipperItemsExecuter(MakeInvoiceAgent agent, String arNumber, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("INVOICE", agent)).append(new NotEmptyCollectionChecker("SHIPPER_ITEMS", agent.getShipperItemPks()));
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// Under weighted average cost valuation every item is costed at its average cost, not
			// its standard cost.
			boolean wac = "WAC".equalsIgnoreCase(settings.getInventoryValuation());
			ShipperDao dao = new ShipperDao(account);
			// Shippers loaded once per shipper number, so several keys from one shipper share one
			// object.
			Map<String, Shipper> shippers = new HashMap<String, Shipper>();
			Map<String, BigDecimal> inventory = new HashMap<String, BigDecimal>();
			BigDecimal rate = null;
			BigDecimal net = BigDecimal.ZERO;
			BigDecimal cost = BigDecimal.ZERO;
			BigDecimal freight = BigDecimal.ZERO;
			for (ShipperItemPK pk : agent.getShipperItemPks()) {
				Shipper shipper = shippers.get(pk.getShipperNumber());
				if (shipper == null) {
					shipper = dao.getShipperPoById(pk.getShipperNumber());
					if (shipper == null) {
						throw new BizException("SHIPPER", BIZReason.SHIPPER_NOT_EXIST, pk.getShipperNumber());
					}
					shippers.put(pk.getShipperNumber(), shipper);
				}
				for (ShipperItem item : shipper.getShipperItems()) {
					if (!item.getPk().equals(pk)) {
						continue;
					}
					// A null or zero unbilled rate counts as 1.
					BigDecimal itemRate = item.getUnbilledExchange() == null || item.getUnbilledExchange().signum() == 0
							? BigDecimal.ONE : item.getUnbilledExchange();
					// The first matched item fixes the rate. Any later item with a rate that
					// compares unequal, for example 1.10 against 1.1000 passes but 1.10 against
					// 1.12 fails, aborts the offset.
					if (rate == null) {
						rate = itemRate;
					} else if (rate.compareTo(itemRate) != 0) {
						throw new BizException("SHIPPER",
								BIZReason.UNBILLED_ITEMS_SHOULD_BE_WITH_THE_SAME_UNBILLED_EXCHANGE_FOR_OFFSET, pk.getShipperNumber());
					}
					// Net is the AR total less AR tax, with nulls as zero. For example, 110.00
					// less 10.00 adds 100.00.
					net = net.add(zero(item.getArTotal()).subtract(zero(item.getArTax())));
					BigDecimal qty = zero(item.getQuantityShip());
					BigDecimal itemCost;
					// WAC valuation and "NA" parts use quantity times average cost unrounded;
					// other parts use the standard cost from CommonUtil, rounded half-up to two
					// places.
					if (wac || "NA".equalsIgnoreCase(item.getPartNumber())) {
						itemCost = qty.multiply(zero(item.getAverageCost()));
					} else {
						itemCost = qty.multiply(CommonUtil.getStdCost(item.getPartNumber(), item.getPartType(),
								item.getPartFrom(), getSystem())).setScale(2, RoundingMode.HALF_UP);
					}
					cost = cost.add(itemCost);
					// Cost is summed per shipper debit account, so shippers sharing an account
					// produce one inventory debit.
					inventory.put(shipper.getDebitAccount(), itemCost.add(
							inventory.containsKey(shipper.getDebitAccount()) ? inventory.get(shipper.getDebitAccount()) : BigDecimal.ZERO));
					items.put(item, null);
				}
			}
			for (Shipper shipper : shippers.values()) {
				// A shipper counts as invoiced whole only when every one of its items is among the
				// agent's keys.
				boolean whole = true;
				for (ShipperItem item : shipper.getShipperItems()) {
					if (!agent.getShipperItemPks().contains(item.getPk())) {
						whole = false;
					}
				}
				// Freight is collected only when an outbound freight account is configured, so the
				// credit and the freight debit stay in balance.
				if (whole && BB2Util.isNotEmptyString(settings.getGaOutboundFreight())) {
					freight = freight.add(zero(shipper.getArFreight()));
				}
			}
			// No matched item leaves the rate at 1.
			if (rate == null) {
				rate = BigDecimal.ONE;
			}
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, agent.getDateInvoiced(),
					agent.getCurrency(), rate, agent.getCustomId(), account);
			gl.setInvoiceNumber(arNumber);
			gl.setComments("Offset Unbilled");
			gl.setDescription("Offset unbilled " + arNumber);
			String summary = gl.getDescription();
			append(new AccountNumberExistChecker("UNBILLED_ACCOUNT", settings.getUnbilledAccount()))
					.append(new AccountNumberExistChecker("UNBILLED_INCOME_ACCOUNT", settings.getUnbilledIncomeAccount()));
			// The unbilled credit is net plus freight and is always added, in the invoice currency
			// at the unbilled rate.
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, agent.getCurrency(), "0",
					settings.getUnbilledAccount(), net.add(freight), rate, summary));
			if (net.signum() != 0) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, agent.getCurrency(), "0",
						settings.getUnbilledIncomeAccount(), net, rate, summary));
			}
			if (freight.signum() != 0) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, agent.getCurrency(), "0",
						settings.getGaOutboundFreight(), freight, rate, summary));
			}
			// Cost lines are in local currency at rate one. The COGS credit equals the sum of the
			// inventory debits because both come from the same itemCost values.
			if (cost.signum() != 0) {
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", settings.getGaCogs(), cost,
						BigDecimal.ONE, summary));
				for (Map.Entry<String, BigDecimal> e : inventory.entrySet()) {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", e.getKey(), e.getValue(),
							BigDecimal.ONE, summary));
				}
			}
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
			// The transaction number is read only after prepareGeneralLedger has run.
			for (ShipperItem item : items.keySet()) {
				item.setOffsetUnbilledGLNumber(gl.getTransactionNumber());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "SHIPPER", BIZReason.FIND_SHIPPER_ERROR);
		}
	}

	/**
	 * Treats a null amount as zero.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	@Override
	public Object execute() throws BizException {
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		return gl.getTransactionNumber();
	}
}
