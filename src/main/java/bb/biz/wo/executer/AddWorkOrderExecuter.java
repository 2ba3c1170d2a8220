/*
 * Builds a new work order for a vendor address and saves it. The constructor registers checkers
 * for the vendor id and for the company's bill-to and ship-to ids. It then fills a WorkOrderVO
 * from vendor data, accounting settings and the current user, and appends a work order number
 * filter last. execute calls super.execute() first, then inserts the order and returns its number.
 */
package bb.biz.wo.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdDeletedChecker;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.addr.checker.VendorLockedChecker;
import bb.biz.wo.checker.NewWorkOrderNumberFilter;
import bb.common.AccountingSettingsVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.WorkOrderVO;
import bb.common2.BB2Account;

import java.util.Date;

import org.apache.log4j.Logger;

public class AddWorkOrderExecuter extends Executer {
	private static Logger logger = Logger.getLogger(AddWorkOrderExecuter.class);

	private WorkOrderVO woVO = null;

	private WorkOrderDao dao = null;
	
	public AddWorkOrderExecuter(String addrId, BB2Account account) throws BizException {
		super();
		setAccount(account);
		dao = new WorkOrderDao(getAccount());
		//addrId须大写
		if(addrId!=null)
			addrId = addrId.toUpperCase();
		append(new AddressIdExistChecker("VENDOR_ID", addrId)).append(new AddressIdDeletedChecker("VENDOR_ID",addrId)).
			append(new VendorLockedChecker("VENDOR_ID",addrId));
		try{
			CompanySettingsDao companyDao = new CompanySettingsDao(getAccount());
			AccountingSettingsVO accoVo = companyDao.getAccountingSettings();
			CompanyVO company = companyDao.getCompanySettings();
			// Company settings are required, so a missing row aborts construction.
			if(company==null)
				throw new BizException("COMPANY_SETTING",BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			if (company.getBillToId() != null
					&& !company.getBillToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("BILL_TO_ID", company
						.getBillToId()));
			}
			if (company.getShipToId() != null
					&& !company.getShipToId().equalsIgnoreCase("")) {
				append(new AddressIdDeletedChecker("SHIP_TO_ID", company
						.getShipToId()));
			}

			woVO = new WorkOrderVO();
			woVO = dao.setVendorInfo(woVO,addrId);
			if(accoVo!=null)
				woVO.setDebitAccount(accoVo.getWoDebitAccount());
			BB2Util.getDateWithMinTime(new Date());
			// WIP is used when the current time is on or after the start WIP date; a start date
			// exactly equal to now still qualifies, since it is not before it.
			if(accoVo!=null && accoVo.getStartWipDate()!=null && !(new Date()).before(accoVo.getStartWipDate())){
				woVO.setUseWip(true);
			}

			woVO.setCompanyUnitId(this.getCompanyUnitId());
			woVO.setBillToId(company.getBillToId());
			woVO.setShipToId(company.getShipToId());
			String legalName = this.getLegalName();
			woVO.setLastChangeUser(legalName);
			woVO.setOriginator(legalName);
			woVO.setOrigin(getUserName());
			woVO.setContact(legalName);
			
			// The filter gets the VO, the field name, its setter and the number the VO holds now.
			append(new NewWorkOrderNumberFilter(woVO, "WORK_ORDER_NUMBER", "setWorkOrderNumber", woVO.getWorkOrderNumber(),false));
			
		}
		catch(DBAccessException ex){
			throw new BizException(ex,"WORK_ORDER");
		}
	}
	
	

	@Override
	public Object execute() throws BizException {
		super.execute();
		// A null here returns null without inserting anything.
		if (woVO == null) {
			return null;
		}

		try {
			WorkOrderVO result = dao.addWorkOrder(woVO);
			// The number comes from the VO the DAO returns, not from woVO.
			return result.getWorkOrderNumber();
		} catch (DBAccessException ex) {
			throw new BizException(ex, "WORK_ORDER");
		}
	}
}
