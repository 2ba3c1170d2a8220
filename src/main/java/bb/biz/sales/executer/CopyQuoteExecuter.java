/*
 * Builds a new quote out of an existing one and stores it through AddQuoteExecuter. The
 * constructor queues the checks on the agent. execute() runs them, loads the source quote and
 * decides whether the customer changes. It then fills a fresh QuoteVO with header fields and the
 * items that are not cancelled, and returns the number that AddQuoteExecuter's result carries.
 */
package bb.biz.sales.executer;

import bb.access.dao.QuoteDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.QuoteExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.Quote2QuoteAgent;
import bb.common.QuoteItemPK;
import bb.common.QuoteItemVO;
import bb.common.QuoteVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Copies a quote, with its terms and items (not the cancelled ones), to a new quote for the
 * customer, bill-to and ship-to the agent gives (those of the original where it gives none). The
 * copy starts NOT REVIEWED and is added as AddQuoteExecuter adds quotes; execute() returns its
 * number.
 */
public class CopyQuoteExecuter extends Executer {

	/**
	 * Names the source quote and the optional new customer, bill-to and ship-to; read only in
	 * execute().
	 */
	private Quote2QuoteAgent agent;

	public CopyQuoteExecuter(Quote2QuoteAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("QUOTE", agent));
		if (agent != null) {
			// The existence check is queued only for a non-null agent, so a null agent fails on
			// the null check alone instead of throwing while its quote number is read.
			append(new QuoteExistChecker("QUOTE", agent.getQuoteNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		QuoteVO source;
		try {
			// The number is trimmed and upper-cased before the lookup, so " q100 " finds the quote
			// stored as "Q100".
			source = new QuoteDao(getAccount()).getQuoteById(agent.getQuoteNumber().trim().toUpperCase());
		} catch (DBAccessException e) {
			throw new BizException(e, "QUOTE", BIZReason.FIND_QUOTE_ITEM_ERROR);
		}
		QuoteVO vo = new QuoteVO();
		// A blank agent customer, or one equal to the source's apart from case and spaces, counts
		// as the same customer: " c100 " against "C100" keeps "C100" and the source's addresses.
		boolean sameCustomer = BB2Util.isEmptyString(agent.getCustomerId())
				|| agent.getCustomerId().trim().equalsIgnoreCase(source.getCustomerId());
		vo.setCustomerId(sameCustomer ? source.getCustomerId() : agent.getCustomerId().trim().toUpperCase());
		// An address the agent gives always wins; otherwise the source's is kept only for the same
		// customer, and a new customer gets "" (agent customer "C200", no bill-to, gives bill-to
		// "").
		vo.setBillToId(BB2Util.isNotEmptyString(agent.getBillToId()) ? agent.getBillToId().trim().toUpperCase()
				: sameCustomer ? source.getBillToId() : "");
		vo.setShipToId(BB2Util.isNotEmptyString(agent.getShipToId()) ? agent.getShipToId().trim().toUpperCase()
				: sameCustomer ? source.getShipToId() : "");
		// Contact, reference, currency, language and terms belong to the source's customer, so a
		// copy for another customer leaves them unset.
		if (sameCustomer) {
			vo.setContact(source.getContact());
			vo.setCustomerRefNumber(source.getCustomerRefNumber());
			vo.setCurrency(source.getCurrency());
			vo.setLanguage(source.getLanguage());
			vo.setTerms(source.getTerms());
		}
		vo.setShipVia(source.getShipVia());
		vo.setCarrier(source.getCarrier());
		vo.setCarrierAccount(source.getCarrierAccount());
		vo.setIncoterm(source.getIncoterm());
		vo.setIncotermPlacePort(source.getIncotermPlacePort());
		vo.setRequester(source.getRequester());
		vo.setProjectName(source.getProjectName());
		vo.setCreditAccount(source.getCreditAccount());
		vo.setCompanyUnitId(source.getCompanyUnitId());
		vo.setQuoteComments(source.getQuoteComments());
		vo.setQuotePrivateNotes(source.getQuotePrivateNotes());
		vo.setTotalFreight(source.getTotalFreight());
		for (Iterator<QuoteItemVO> it = source.getQuoteItems().iterator(); it.hasNext();) {
			QuoteItemVO item = it.next();
			if ("CANCELLED".equalsIgnoreCase(item.getStatus())) {
				continue;
			}
			// The new key keeps only the item number, so lines keep their numbering; the quote
			// number is left unset.
			QuoteItemPK pk = new QuoteItemPK();
			pk.setQuoteItemNumber(item.getPk().getQuoteItemNumber());
			item.setPk(pk);
			item.setStatus("NOT REVIEWED");
			// The item read from the source is reset as a fresh line: nothing shipped, and no
			// manufacturer or reference-document links carried over.
			item.setQuantityShipped(BigDecimal.ZERO);
			item.setQuoteItemManufacturer(new HashSet());
			item.setRefDocTwoes(new HashSet());
			vo.getQuoteItems().add(item);
		}
		// The new quote's number comes from the result of AddQuoteExecuter, not from vo.
		QuoteVO result = (QuoteVO) new AddQuoteExecuter(vo, getAccount()).execute();
		return result.getQuoteNumber();
	}
}
