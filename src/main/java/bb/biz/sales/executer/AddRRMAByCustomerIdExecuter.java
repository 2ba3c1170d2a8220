/*
 * Builds one request-for-RMA record for a customer and stores it through SGSaleDao. The
 * constructor registers checkers, then fills the shared vo field in a fixed order: customer and
 * unit, user name, company ship-to and bill-to, then customer currency, language and terms.
 * Execute only saves that vo. Later steps can overwrite earlier ones, so the customer's language
 * replaces the company language whenever a customer record is found. Database failures during
 * setup surface as BizException from the constructor.
 */
package bb.biz.sales.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.SGSaleDao;
import bb.access.dao.SgClientProgramDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.sales.checker.NewRRMANumberFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.RequestForRMAVO;
import bb.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddRRMAByCustomerIdExecuter extends Executer {

	private static Logger logger = Logger.getLogger(AddRRMAByCustomerIdExecuter.class);
	
	private SGSaleDao dao;
	
	private RequestForRMAVO vo;

	private String customerId = "";

	public AddRRMAByCustomerIdExecuter(String customerId, BB2Account account) throws BizException {

		setAccount(account);
		// setAccount must come first because the DAO is built from getAccount.
		dao = new SGSaleDao(getAccount());

		this.customerId = customerId;
		
		// The vo created here is the same instance handed to NewRRMANumberFilter and later saved
		// by execute, so it must exist before the checkers are appended.
		vo = new RequestForRMAVO();

		// add <checker>
		append(new NotNullChecker("CUSTOMER_ID", this.customerId))
				.append(new AddressIdExistChecker("CUSTOMER", this.customerId))
				.append(new NewRRMANumberFilter(vo, "NEW_RRMA_NUMBER", "setRrmaNumber", vo.getRrmaNumber()));

		// set RMA info
		vo.setCompanyUnitId(getCompanyUnitId());
		vo.setCustomerId(customerId);
		
		String legalName=getLegalName();
		
		// prefer the SG user name mapped to this user, if any
		SgClientProgramDao programDao = null;
		String sgUerName;
		try {
			programDao = new SgClientProgramDao(getAccount());
			// The SG user name is looked up by the legal name. A null result keeps the legal name,
			// which then becomes last-change user, contact and origin.
			sgUerName = programDao.getSgUserNameByUserName(legalName);
			if(sgUerName!=null)
				legalName = sgUerName;
		} catch (DBAccessException e) {
			// The database failure is reported as FIND_DB_ERROR without the original exception
			// attached.
			throw new BizException("RRMA",BIZReason.FIND_DB_ERROR);
		}
		
		
		vo.setLastChangeUser(legalName);
		vo.setLastChangeDate(new Date());
		vo.setContact(legalName);
		vo.setOrigin(legalName);
		
		try {
			CompanySettingsDao comDao = new CompanySettingsDao(account);
			CompanyVO company = comDao.getCompanySettings();
			vo.setShipToId(company.getShipToId());
			vo.setBillToId(company.getBillToId());
			if(vo.getLanguage()==null||vo.getLanguage().isEmpty()){
				
				vo.setLanguage(company.getLanguage());
			}
		} catch (DBAccessException e) {
			throw new BizException("RRMA",BIZReason.FIND_DB_ERROR);
		}
		
		try {
			// This local dao shadows the SGSaleDao field only inside this block.
			AddressDao dao = new AddressDao(getAccount());
			CustomerVendorAddress customer = dao.getCustomerVendorPOById(vo.getCustomerId());
			if(customer!=null){
				vo.setCurrency(customer.getCurrency());
				vo.setLanguage(customer.getLanguage());
				vo.setLanguage(customer.getLanguage());
				vo.setTerms(customer.getCustomerTerms());
			}
		} catch (DBAccessException e) {
			throw new BizException("ADDRESS",BIZReason.FIND_DB_ERROR);
		}
	}

	public Object execute() throws BizException {
		
		RequestForRMAVO requestForRMAVO = null;
		try {
			// Returns whatever addRRMA gives back, not the vo field itself; database errors are
			// rethrown with their cause.
			requestForRMAVO = dao.addRRMA(vo);
		} catch (DBAccessException e) {
			throw new BizException(e,"RRMA");
		}
		return requestForRMAVO;
	}
}
