/*
 * Prepares in the constructor, and saves in execute, a receipt transaction that settles one
 * customer's invoices with its credit memos. The constructor takes an optional date and comment
 * from info and checks the date. It loads every memo and invoice by number, refusing any that is
 * not open or any memo without a negative due, and refuses mixed customers or currencies. It then
 * walks the invoices against the memos, adding a matching debit and credit line on the receivable
 * account for each step. documents holds invoices then memos so that execute can refresh each one
 * after saving.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Settles invoices with credit memos of the same customer and currency: the credit of the memos
 * (what they owe, negative) pays the invoices in order until one side is used up. One receipt
 * transaction records it on the receivable account (the memos' part debited, the invoices' part
 * credited), listing each document with the amount it was paid or used for ("number:amount",
 * comma separated); the documents' paid amounts and status follow. The extra information may hold
 * the date (today when none) and a comment.
 */
public class OffsetARWithCMExecuter extends Executer {

	private List<AccountsReceivable> documents = new ArrayList<AccountsReceivable>();

	private GeneralLedger gl;

	public OffsetARWithCMExecuter(List<AccountReceivableInfoWithPrepayResult> cmList,
			List<AccountReceivableInfoWithPrepayResult> arList, Object[] info, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyCollectionChecker("CREDIT_MEMO", cmList)).append(new NotEmptyCollectionChecker("ACCOUNT_RECEIVABLE", arList));
		Date date = new Date();
		String comment = "";
		// The last Date and the last String in info win; entries of other types are ignored.
		if (info != null) {
			for (Object each : info) {
				if (each instanceof Date) {
					date = (Date) each;
				} else if (each instanceof String) {
					comment = (String) each;
				}
			}
		}
		ServerAccountingUtil.checkTransactionDate(date, account);
		try {
			AccountARDao dao = new AccountARDao(account);
			List<AccountsReceivable> memos = new ArrayList<AccountsReceivable>();
			List<AccountsReceivable> invoices = new ArrayList<AccountsReceivable>();
			for (AccountReceivableInfoWithPrepayResult row : cmList) {
				AccountsReceivable cm = dao.getARPoByPk(row.getInvoiceNumber());
				// A memo must owe a negative amount; a zero or positive due is refused as an
				// illegal credit memo.
				if (cm == null || !"OPEN".equalsIgnoreCase(cm.getStatus()) || cm.getAmountDue().signum() >= 0) {
					throw new BizException("CREDIT_MEMO", BIZReason.ILEGAL_CREDIT_MEMO, row.getInvoiceNumber());
				}
				memos.add(cm);
			}
			for (AccountReceivableInfoWithPrepayResult row : arList) {
				AccountsReceivable ar = dao.getARPoByPk(row.getInvoiceNumber());
				if (ar == null || !"OPEN".equalsIgnoreCase(ar.getStatus())) {
					throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.INVOICE_NOT_OPEN, row.getInvoiceNumber());
				}
				invoices.add(ar);
			}
			// The first memo sets the customer and currency for both checks, and the currency and
			// rate for the transaction.
			AccountsReceivable first = memos.get(0);
			checkSameCustomerAndCurrency(invoices, first, "ACCOUNT_RECEIVABLE");
			checkSameCustomerAndCurrency(memos, first, "CREDIT_MEMO");
			String arAccount = ServerAccountingUtil.getArApAccount(first.getCurrency(), true, account);
			append(new AccountNumberExistChecker("GA_AR", arAccount));
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.R, date, first.getCurrency(), first.getExchange(),
					first.getCustomerId(), account);
			gl.setComments(comment);
			gl.setDescription("Credit memo offset");
			StringBuilder numbers = new StringBuilder();
			int m = 0;
			// credit is what remains of memo m, kept as a positive amount.
			BigDecimal credit = first.getAmountDue().negate();
			BigDecimal total = BigDecimal.ZERO;
			for (AccountsReceivable ar : invoices) {
				BigDecimal due = ar.getAmountDue();
				// Example: invoices due 100 and 50, memos due -120 and -20. Invoice one takes 100
				// from memo one, leaving 20. Invoice two takes those 20, moves to memo two and
				// takes 20 more, leaving 10 unpaid. The total is 140, and the list holds invoice
				// one 100, memo one -120, invoice two 40 and memo two -20.
				while (due.signum() > 0 && m < memos.size()) {
					AccountsReceivable cm = memos.get(m);
					// Each step takes the smaller of the invoice's remaining due and the memo's
					// remaining credit, so at least one side reaches zero. Invoices with no
					// positive due are passed over.
					BigDecimal take = due.min(credit);
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, cm.getCurrency(), cm.getCompanyUnitId(),
							arAccount, take, cm.getExchange(), gl.getDescription()));
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
							arAccount, take, ar.getExchange(), gl.getDescription()));
					append(numbers, ar.getInvoiceNumber(), take);
					append(numbers, cm.getInvoiceNumber(), take.negate());
					total = total.add(take);
					due = due.subtract(take);
					credit = credit.subtract(take);
					// A used-up memo brings in the next memo's credit. After the last memo, m
					// equals the size, so no later invoice is drawn on.
					if (credit.signum() <= 0 && ++m < memos.size()) {
						credit = memos.get(m).getAmountDue().negate();
					}
				}
			}
			// A zero total means no invoice had a positive due.
			if (total.signum() == 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
			// Every listed document is refreshed, including invoices left unpaid once the memos
			// ran out.
			documents.addAll(invoices);
			documents.addAll(memos);
			gl.setInvoiceNumber(numbers.toString());
			// Received is zero because no money comes in; the memo and invoice lines offset each
			// other.
			gl.setReceived(BigDecimal.ZERO);
			ServerAccountingUtil.addExchangeVariance(gl, first.getCompanyUnitId(), account);
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
	}

	/** Refuses, under the given name, the first document whose customer or currency is not the first memo's. */
	private static void checkSameCustomerAndCurrency(List<AccountsReceivable> docs, AccountsReceivable first, String name)
			throws BizException {
		for (AccountsReceivable doc : docs) {
			// Case is ignored in both comparisons. Invoices are checked before memos, so a
			// mismatched invoice is the one reported.
			if (!doc.getCustomerId().equalsIgnoreCase(first.getCustomerId()) || !doc.getCurrency().equalsIgnoreCase(first.getCurrency())) {
				throw new BizException(name, BIZReason.WRONG_CURRENCY_FOR_CUSTOMER, doc.getInvoiceNumber());
			}
		}
	}

	/** Adds "number:amount" to the list, adding the amount to the number already listed. */
	private static void append(StringBuilder numbers, String number, BigDecimal amount) {
		// The list is parsed back into a map on each call, so a number that appears again has its
		// amounts summed. The order of entries when rewritten follows the map that parse returns.
		java.util.Map<String, BigDecimal> listed = VoidARPaymentWithMultiplePrepayExecuter.parse(numbers.toString());
		listed.put(number, amount.add(listed.containsKey(number) ? listed.get(number) : BigDecimal.ZERO));
		numbers.setLength(0);
		for (java.util.Map.Entry<String, BigDecimal> e : listed.entrySet()) {
			// toPlainString keeps the amounts free of exponent notation, so the list can be parsed
			// back on the next call.
			numbers.append(numbers.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue().toPlainString());
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The transaction is saved first; then each document is refreshed with the close flag
			// false.
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			for (AccountsReceivable doc : documents) {
				ReceivePaymentExecuter.refresh(doc, false, getAccount(), getLegalName());
			}
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
