/*
 * Adds two payables for vendor V1, each in its own unit of work, then sets both up as one USD
 * wire-transfer check run. It then updates the run with debit account 6000 and check number W-77,
 * and commits it as wire transfer W-77. Each step commits before the next reads, so every
 * read-back sees what was stored.
 */
package bb.biz.acc;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.bean.AccountingAccessBean;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.WireTransferAgent;
import bb.common2.BB2Account;

/**
 * An AP check run of two payables, through the bean the client's manager reaches: the debit
 * account picked in the set-up window is stored when the run is accepted, and kept when it is
 * committed.
 */
public class CheckRunTest {

	@Test
	public void keepsTheDebitAccountPickedWhenTheRunIsAccepted() throws Exception {
		final BB2Account account = AccTestSupport.account();
		final AccountingAccessBean bean = new AccountingAccessBean(account);
		// Both payables debit 6000; their AP numbers are what the check run is built from.
		final String[] aps = { addPayable(account, "RUN-1", "300.00"), addPayable(account, "RUN-2", "450.00") };
		final String run = (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				WireTransferAgent agent = new WireTransferAgent();
				agent.setArApNumber(aps);
				agent.setCurrency("USD");
				agent.setTransactionDate(new Date());
				// The run number returned here is the key that every later step uses to look the
				// run up.
				return bean.setupAPWireTransfer(agent);
			}
		});
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				// as APSetupWirePaymentTreeUI.doAccept sends it
				AccountPayableCheckRunVO vo = bean.getAccountPayableCheckRunByPk(run);
				vo.setGaAp("6000");
				vo.setCompanyUnitOfGaAp("0");
				for (AccountPayableCheckRunItemVO item : vo.getCheckRunItems()) {
					// Every item gets W-77, the same number the commit below is given.
					item.setCheckNumber("W-77");
				}
				return bean.updateApCheckRun(vo);
			}
		});
		// Read outside any unit of work after the update committed, so this checks the stored run,
		// not the object just sent.
		assertEquals("6000", bean.getAccountPayableCheckRunByPk(run).getGaAp());
		AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				return bean.addWireTransferFromCheckRun(run, "W-77");
			}
		});
		AccountPayableCheckRunVO committed = bean.getAccountPayableCheckRunByPk(run);
		assertEquals("COMMITTED", committed.getStatus());
		assertEquals("6000", committed.getGaAp());
	}

	/**
	 * Adds one payable of the given amount for V1 in its own committed unit of work and returns
	 * the AP number the executer gives back.
	 */
	private static String addPayable(final BB2Account account, final String invoice, final String amount)
			throws Exception {
		return (String) AccTestSupport.call(new AccTestSupport.Call() {
			public Object run() throws Exception {
				AddPayableWithoutReceiverAgent agent = new AddPayableWithoutReceiverAgent();
				agent.setVendorId("V1");
				agent.setVendorInvoice(invoice);
				agent.setVendorAmount(new BigDecimal(amount));
				agent.setDebitAccount("6000");
				agent.setDescription("Parts");
				return new AddPayableWithoutReceiverExecuter(agent, account).execute();
			}
		});
	}
}
