package bb.access.dao;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;

import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.common.AccountCreditDebitPK;

/**
 * A ledger transaction with one debit and one credit line is stored, read back with its lines,
 * and the highest transaction number of the year is found with native SQL.
 */
public class AccountGLDaoTest {

	@Test
	public void addsAndReadsBackATransaction() throws Exception {
		AccountGLDao dao = new AccountGLDao(AccTestDatabase.account());
		GeneralLedger gl = new GeneralLedger();
		gl.setTransactionNumber("GL249999");
		gl.setGlCategory("JE");
		gl.setCategorySequence(7);
		gl.setTransactionDate(new Date());
		AccountDebit debit = new AccountDebit();
		debit.setPk(new AccountCreditDebitPK(1, "GL249999"));
		debit.setAccountNumber("1100");
		debit.setDebit(new BigDecimal("25.00"));
		gl.getAccountDebit().add(debit);
		AccountCredit credit = new AccountCredit();
		credit.setPk(new AccountCreditDebitPK(2, "GL249999"));
		credit.setAccountNumber("4000");
		credit.setCredit(new BigDecimal("25.00"));
		gl.getAccountCredit().add(credit);
		dao.addGeneralLedgerPo(gl);

		BaseDao.beginUnitOfWork();
		try {
			GeneralLedger read = dao.getGeneralLedger("GL249999");
			assertEquals(1, read.getAccountDebit().size());
			assertEquals(1, read.getAccountCredit().size());
			assertEquals(0, new BigDecimal("25").compareTo(((AccountCredit) read.getAccountCredit().iterator().next()).getCredit()));
		} finally {
			BaseDao.endUnitOfWork(true);
		}
		assertEquals("GL249999", dao.getMaxGLNumber("GL", "24", 6));
	}
}
