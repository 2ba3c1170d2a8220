/*
 * Implements CompanyBox as a thin facade. Most methods build a DAO or an executer with
 * getBB2Account(), inherited from BasicBean, make one call on it and return the result unchanged.
 * DAO calls fail with DBAccessException, executer calls with BizException and the mail helpers
 * with BB2MessagingException; each method catches the checked type its call raises and rethrows it
 * inside a new InvokeException. Apart from downloadFTPOrderDoc, which catches Exception, unchecked
 * exceptions such as a failed cast of an executer result pass straight through. The bean has no
 * fields of its own, so calls share state only through the account and the storage behind the
 * DAOs. Many areas pair a paged find method with a count method that takes the same filters, and
 * the import areas run a stage, inspect, edit and promote sequence over temporary rows.
 */
package bb.access.bean;

import bb.access.dao.AccountChartDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TaxAccountDao;
import bb.biz.CommonUtil;
import bb.biz.acc.executer.BatchUpdateExchangeExecuter;
import bb.biz.company.executer.AddBuyerCodeExecuter;
import bb.biz.company.executer.AddCurrencyExecuter;
import bb.biz.company.executer.AddPartTypeExecuter;
import bb.biz.company.executer.DeleteBuyerCodeExecuter;
import bb.biz.company.executer.DeletePartTypeExecuter;
import bb.biz.company.executer.ReplaceBuyerCodeExecuter;
import bb.biz.company.executer.UpdateCompanyExecuter;
import bb.common.AccountingSettingsVO;
import bb.common.BizException;
import bb.common.BuyerCodeVO;
import bb.common.CompanyVO;
import bb.common.CurrencyAgent;
import bb.common.CurrencyExchangeVO;
import bb.common.CurrencyVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.ModuleVO;
import bb.common.PartTypeVO;
import bb.common.TaxAccountVO;
import bb.common.WeightUnitVO;
import bb.common.box.CompanyBox;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import bb.access.dao.DocumentDao;
import bb.access.dao.HumanResourceDao;
import bb.access.dao.UserDao;
import bb.access.dao.ZipCodeTaxDao;
import bb.biz.acc.executer.TermUsedExecuter;
import bb.biz.common.executer.ChangeServerSystemTimeExecuter;
import bb.biz.company.executer.AddAndUpdateDwfUploadSettingsExecuter;
import bb.biz.company.executer.AddAndUpdateDwgUploadSettingsExecuter;
import bb.biz.company.executer.AddAndUpdateMiscDocumentSettingsExecuter;
import bb.biz.company.executer.AddDocumentServerSettingsExecuter;
import bb.biz.company.executer.AddTermExecuter;
import bb.biz.company.executer.SetPasswordPolicyExecuter;
import bb.biz.company.executer.UpdateDocumentServerSettingsExecuter;
import bb.biz.company.executer.UpdateTermExecuter;
import bb.common.BB2BugNotice;
import bb.common.BB2DoubleString;
import bb.common.BB2File;
import bb.common.BB2MessagingException;
import bb.common.BB2Notice;
import bb.common.DocumentServerVO;
import bb.common.DwfUploadSettingsVO;
import bb.common.DwgUploadSettingsVO;
import bb.common.MiscDocAgent;
import bb.common.MiscDocumentSettingVO;
import bb.common.PasswordPolicyAgent;
import bb.common.PrintLogoVO;
import bb.common.SmtpServerVO;
import bb.common.TermAgent;
import bb.common.TermVO;
import bb.common.TermsConditionVO;
import bb.common.ZipCodeTaxVO;
import bb.doc.CheckFileExistExecuter;
import bb.mail.MailUtil;
import bb.mail.VGMailTemplate;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.CompanyUnitDao;
import bb.access.dao.TaskDao;
import bb.biz.common.executer.AddMessageExecuter;
import bb.biz.common.executer.DeleteAllOldMessagesExecuter;
import bb.biz.common.executer.DeleteMessageExecuer;
import bb.biz.company.executer.AddCompanyUnitAccountExecuter;
import bb.biz.company.executer.AddCompanyUnitExecuter;
import bb.biz.company.executer.AddSubcompanyExecuter;
import bb.biz.company.executer.AddTaskExecuter;
import bb.biz.company.executer.DeleteCompanyUnitAccountExecuter;
import bb.biz.company.executer.DeleteCompanyUnitExecuter;
import bb.biz.company.executer.DeleteSubcompanyExecuter;
import bb.biz.company.executer.UpdateCompanyIdExecuter;
import bb.biz.company.executer.UpdateCompanyUnitExecuter;
import bb.biz.company.executer.UpdateSubcompanyExecuter;
import bb.biz.company.executer.UpdateTaskExecuter;
import bb.common.BB2Task;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.CompanyUnitVO;
import bb.common.LogMiscDocumentVO;
import bb.common.LogTaskVO;
import bb.common.MessageAgent;
import bb.common.MessageVO;
import bb.common.SubcompanyVO;
import bb.common.TaskVO;
import bb.common.ZipCodeVO;
import bb.scheduler.BB2TasksList;
import java.util.Map;
import bb.access.dao.ImportDataDao;
import bb.access.dao.UserGroupDao;
import bb.biz.company.executer.AddGroupUserExecuter;
import bb.biz.company.executer.AddUserGroupExecuter;
import bb.common.AccountingConfigurationVO;
import bb.common.GroupUserVO;
import bb.common.HelpServerVO;
import bb.common.ImportDataVO;
import bb.common.NoticeUserEmployeeListResult;
import bb.common.OpCodeShortcutVO;
import bb.common.PartVO;
import bb.common.ToolVO;
import bb.common.UserGroupVO;
import bb.common.WorkFlowVO;
import java.util.ArrayList;
import java.util.Set;
import bb.biz.company.executer.ExportEngineeringSharingPartExecuter;
import bb.biz.company.executer.GetSchedulerAllFilesExecuter;
import bb.common.BillItemVO;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.EmployeeCardVO;
import bb.common.ManufacturerAddressVO;
import bb.common.NonConformanceCodeVO;
import bb.common.PartManufacturerVO;
import bb.common.PartMaterialVO;
import bb.common.PartOnhandWithAverageCostResult;
import bb.common.TaskFileResult;
import java.util.HashMap;
import bb.access.dao.CustomDao;
import bb.access.dao.PointOfSaleDao;
import bb.access.dao.PrintTemplateDao;
import bb.biz.company.executer.AddCashierExecuter;
import bb.biz.company.executer.AddPaymentExecuter;
import bb.biz.company.executer.AddRunningAccountOrderExecuter;
import bb.biz.company.executer.AdjustInventoryByPosExecuter;
import bb.biz.company.executer.FTPDownloadTaskExecuter;
import bb.biz.company.executer.InitRunningAccountOrderItemExecuter;
import bb.biz.company.executer.UpdateCashierExecuter;
import bb.biz.company.executer.UpdatePaymentExecuter;
import bb.biz.company.executer.UpdatePointOfSaleExecuter;
import bb.common.AccountingTotalMoneyResult;
import bb.common.CashierVO;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceItemVO;
import bb.common.ImportContractPriceData;
import bb.common.PartPK;
import bb.common.PayableMethodVO;
import bb.common.PointOfSaleVO;
import bb.common.PrintTemplateVO;
import bb.common.RunningAccountOrderItemResult;
import bb.common.RunningAccountOrderItemVO;
import bb.common.RunningAccountOrderVO;
import bb.common.WorkOrderItemTimeDetailVO;
import java.util.HashSet;
import bb.access.dao.AppStoreDao;
import bb.biz.company.executer.MakeAllActionForReceiptFromAdding;
import bb.biz.company.executer.MakeAllActionForReturnFromAdding;
import bb.biz.company.executer.UpdateSignatureExecuter;
import bb.biz.sales.executer.MakeOrderByRunningAccountOrderExecuter;
import bb.biz.sales.executer.MakeSalesOrderAndShipperAndInvoiceExecuter;
import bb.common.AppColumnVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomTranslationVO;
import bb.common.RunningAccountOrderItemPK;
import bb.common.ServerClientPropertyVO;
import bb.common.ToolOnhandWithAverageCostResult;
import bb.access.dao.DataFilterDao;
import bb.access.dao.ExecuteSqlCheckDao;
import bb.biz.company.executer.AddCommonPrintTemplateExecuter;
import bb.biz.company.executer.UpdateCommonPrintTemplateExecuter;
import bb.biz.company.executer.UpdatePosZipCodeTaxExecuter;
import bb.common.CommonPrintTemplateVO;
import bb.common.CustomSearchVO;
import bb.common.DataFilterVO;
import bb.common.MoneyInDrawResult;
import bb.common.OrderDocumentVO;
import bb.common.PosZipCodeTaxPK;
import bb.common.PosZipCodeTaxVO;
import bb.common.ToolDocumentServerVO;
import bb.common.ZipcodeTotalsResult;
import bb.doc.FTPOrderDocDeleteExecuter;
import bb.doc.FTPOrderDocDownloadExecuter;
import bb.doc.FTPOrderDocUploadExecuter;

// Bean that forwards company, buyer code, part type, currency, weight unit,
// accounting and tax account requests to their DAOs and executers.
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

	/**
	 * The account is handed to the base class, and every method below reads it back through
	 * getBB2Account() to build a fresh DAO or executer per call, so this bean holds no other
	 * state.
	 */
	public CompanySettingsAccessBean(BB2Account bb2Account) {
		super(bb2Account);
	}

	/**
	 * @see bb.common.box.CompanyBox#getCompanySettings()
	 */
	public CompanyVO getCompanySettings() throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			// Each call opens a new DAO bound to the current account. Nothing is cached between
			// calls, so every read goes back to the DAO.
			return companyDao.getCompanySettings();

		} catch (DBAccessException e) {

			// The method declares only InvokeException, so the compiler allows the DAO call no
			// other checked exception than DBAccessException or InvokeException itself; unchecked
			// failures from the DAO pass through this catch untouched.
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#updateCompanySettings(bb.common.CompanyVO)
	 */
	public CompanyVO updateCompanySettings(CompanyVO company)
			throws InvokeException {

		try {
			// The executer gets the company VO together with the account. The caller gets back the
			// object execute() yields, cast to CompanyVO, not the argument, so it should use the
			// returned value as the current settings.
			UpdateCompanyExecuter executer = new UpdateCompanyExecuter(company,
					getBB2Account());

			// Executers signal failure with BizException, unlike DAOs, which throw
			// DBAccessException. Each path is wrapped in InvokeException with the original as its
			// cause, so callers only ever see InvokeException.
			return (CompanyVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}

	}

	/**
	 * @see bb.common.box.CompanyBox#updateInitStep(String)
	 */
	public CompanyVO updateInitStep(String initStep) throws InvokeException {
		try {
			// Writes initStep and returns the CompanyVO the DAO produces, so a caller can refresh
			// its settings from the result without a second getCompanySettings call.
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			return companyDao.updateInitStep(initStep);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * @see bb.common.box.CompanyBox#updateCompanyHome(byte[])
	 */
	public void updateCompanyHome(byte[] companyHome) throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			// The byte array is handed to the DAO as given.
			companyDao.updateCompanyHome(companyHome);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#getCompanyHome()
	 */
	public byte[] getCompanyHome() throws InvokeException {
		// Read side of updateCompanyHome. The array comes straight from the DAO, and no copy or
		// length check is made here.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			return companyDao.getCompanyHome();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * @see bb.common.box.CompanyBox#updateLicense(byte[])
	 */
	public void updateLicense(byte[] license) throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			// The license bytes are handed to the DAO as given.
			companyDao.updateLicense(license);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#getLicense()
	 */
	public byte[] getLicense() throws InvokeException {
		// Counterpart of updateLicense. The bytes are returned exactly as the DAO gives them, with
		// no copy made and no validation done in this method.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			return companyDao.getLicense();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * @see bb.common.box.CompanyBox#getBuyerCodeByBuyerCode(java.lang.String)
	 */
	public BuyerCodeVO getBuyerCodeByBuyerCode(String buyerCode)
			throws InvokeException {
		// Looks up a single buyer code by its key. Whether an unknown code yields null or an
		// exception is decided inside CompanySettingsDao, not here.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.getBuyerCodeByBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#findAllBuyerCode(int, int)
	 */
	public Collection<BuyerCodeVO> findAllBuyerCode(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			// firstIndex and maxLength are passed through unchanged. Use getAllBuyerCodeCount for
			// the total when paging.
			return companyDao.findAllBuyerCode(firstIndex,
					maxLength);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#getAllBuyerCodeCount()
	 */
	public int getAllBuyerCodeCount() throws InvokeException {
		// Unfiltered total for findAllBuyerCode. Taking firstIndex as a row offset, a count of 37
		// with maxLength 15 gives pages at 0, 15 and 30, and the last page holds 7 rows.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.getAllBuyerCodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#findBuyerCodeByBuyerCodeLike(java.lang.String,
	 *      int, int)
	 */
	public Collection<BuyerCodeVO> findBuyerCodeByBuyerCodeLike(
			String buyerCodeReg, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			// The same pattern string must be given to getBuyerCodeCountByBuyerCodeLike so that
			// the page and the total match.
			return companyDao.findBuyerCodeByBuyerCodeLike(buyerCodeReg,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#getBuyerCodeCountByBuyerCodeLike(java.lang.String)
	 */
	public int getBuyerCodeCountByBuyerCodeLike(String buyerCodeReg)
			throws InvokeException {
		// Count companion for findBuyerCodeByBuyerCodeLike. The pattern string is passed on
		// unchanged, so any wildcard or case handling happens in the DAO and applies alike to both
		// calls.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.getBuyerCodeCountByBuyerCodeLike(buyerCodeReg);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#addBuyerCode(bb.common.BuyerCodeVO)
	 */
	public BuyerCodeVO addBuyerCode(BuyerCodeVO buyerCode)
			throws InvokeException {
		try {
			// Adding goes through AddBuyerCodeExecuter, so the failure wrapped here is its
			// BizException, not a DBAccessException. The stored buyer code is whatever execute()
			// returns, cast to BuyerCodeVO.
			AddBuyerCodeExecuter executer = new AddBuyerCodeExecuter(buyerCode,
					getBB2Account());
			return (BuyerCodeVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#updateBuyerCode(bb.common.BuyerCodeVO)
	 */
	public BuyerCodeVO updateBuyerCode(BuyerCodeVO buyerCode)
			throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			// Unlike add, delete and replace, updating a buyer code goes straight to the DAO
			// without an executer.
			return companyDao.updateBuyerCode(buyerCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#deleteBuyerCode(java.lang.String)
	 */
	public void deleteBuyerCode(String buyerCode) throws InvokeException {
		try {
			// The executer's return value is discarded, so callers learn only success or an
			// exception.
			new DeleteBuyerCodeExecuter(buyerCode, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#replaceBuyerCode(java.lang.String,
	 *      java.lang.String)
	 */
	public void replaceBuyerCode(String oldBuyerCode, String newBuyerCode)
			throws InvokeException {
		try {
			// Both codes are passed to one executer in the given order, old first and new second.
			new ReplaceBuyerCodeExecuter(oldBuyerCode, newBuyerCode,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged list of every part type. getAllPartTypeCount gives the matching unfiltered total,
	 * while the Like variants below page and count a pattern-filtered subset.
	 */
	@Override
	public Collection<PartTypeVO> findAllPartType(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.findAllPartType(firstIndex, maxLength);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Module types are read through the same CompanySettingsDao as part types. No module count
	 * method exists in this bean, so callers of this list have no total to size pages against from
	 * here.
	 */
	@Override
	public Collection<ModuleVO> findAllModuleType(int firstIndex, int maxLength)
			throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.findAllModuleType(firstIndex, maxLength);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unfiltered count only. For a pattern-filtered list, pair findPartTypeByTypeLike with
	 * getPartTypeCountByTypeLike and give both the same pattern string.
	 */
	@Override
	public int getAllPartTypeCount() throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.getAllPartTypeCount();

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * bb.common.box.CompanyBox#findPartTypeByTypeLike(java.lang.String, int,
	 * int)
	 */
	public Collection<PartTypeVO> findPartTypeByTypeLike(String partTypeLike,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			// The same pattern must be given to getPartTypeCountByTypeLike so that paging agrees
			// with the total.
			return companyDao.findPartTypeByTypeLike(partTypeLike, firstIndex,
					maxLength);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#getPartTypeCountByTypeLike(java.lang.String)
	 */
	public int getPartTypeCountByTypeLike(String partTypeLike)
			throws InvokeException {
		// Counts the matches for the pattern without paging, so a caller can size the pages that
		// findPartTypeByTypeLike returns for the same pattern.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());

			return companyDao.getPartTypeCountByTypeLike(partTypeLike);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#addPartType(bb.common.PartTypeVO)
	 */
	public PartTypeVO addPartType(PartTypeVO part) throws InvokeException {
		try {
			// Adding a part type goes through an executer, while updatePartType writes through the
			// DAO directly.
			AddPartTypeExecuter executer = new AddPartTypeExecuter(part,
					getBB2Account());
			return (PartTypeVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#getPartTypeByID(java.lang.String)
	 */
	public PartTypeVO getPartTypeByID(String partType) throws InvokeException {
		// Loads one part type by its id string. isPartTypeExist answers the same question as a
		// boolean without building the VO.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());
			return companyDao.getPartTypeByID(partType);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#deletePartType(java.lang.String)
	 */
	public Collection<PartTypeVO> deletePartType(String partType)
			throws InvokeException {
		try {
			// The result is cast to List although the method returns Collection. An object of
			// another type would throw ClassCastException, which is not caught and so escapes
			// without being wrapped in InvokeException.
			return (List<PartTypeVO>) new DeletePartTypeExecuter(partType, getBB2Account())
					.execute();

		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#isPartTypeExist(java.lang.String)
	 */
	public boolean isPartTypeExist(String partType) throws InvokeException {
		// A separate query from any later add or delete, so another caller can change the answer
		// between this check and the call that follows it.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());
			return companyDao.isPartTypeExist(partType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#updatePartType(bb.common.PartTypeVO)
	 */
	public void updatePartType(PartTypeVO type) throws InvokeException {
		// Returns nothing. Callers that need the stored row after the update read it back with
		// getPartTypeByID.
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());
			companyDao.updatePartType(type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#findAllCurrency(int, int)
	 */
	public Collection<CurrencyVO> findAllCurrency(int firstIndex, int maxLength)
			throws InvokeException {
		// Pages over every currency, and getAllCurrencyCount is its total. findAllCurrentCurrency
		// is a separate DAO query with its own selection.
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.findAllCurrency(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#getAllCurrencyCount()
	 */
	public int getAllCurrencyCount() throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.getAllCurrencyCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#findAllCurrentCurrency(int, int)
	 */
	public Collection<CurrencyVO> findAllCurrentCurrency(int firstIndex,
			int maxLength) throws InvokeException {
		// No count method in this bean pairs with this list, so callers cannot size its pages from
		// here and must stop when a page comes back short.
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.findAllCurrentCurrency(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#getCurrencyByPk(java.lang.String)
	 */
	public CurrencyVO getCurrencyByPk(String currency) throws InvokeException {
		// Looks up a currency by its code alone. getCurrency below adds a fiscal year and passes a
		// fixed false flag to a different DAO method.
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.getCurrencyByPk(currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#getCurrency(java.lang.String,
	 * java.lang.String)
	 */
	public CurrencyVO getCurrency(String currency, String fiscalYear)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// The third DAO argument is always false here, so callers of this method cannot choose
			// it.
			return csdao.getCurrency(currency, fiscalYear, false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#addCurrency(bb.common.CurrencyVO)
	 */
	public CurrencyVO addCurrency(CurrencyVO currency) throws InvokeException {
		try {
			// Adding a currency goes through an executer, while the other currency changes call
			// the DAO directly.
			AddCurrencyExecuter executer = new AddCurrencyExecuter(currency,
					getBB2Account());
			return (CurrencyVO) executer.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see bb.common.box.CompanyBox#updateCurrency(java.lang.String,
	 * java.lang.String)
	 */
	public CurrencyVO updateCurrency(String currency, String acc)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// This delegates to updateCurrencySymbol, and the second argument is passed through as
			// given.
			return csdao.updateCurrencySymbol(currency, acc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteCurrency(String currency) throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// Deleting a currency calls the DAO directly, with no executer in between.
			csdao.deleteCurrency(currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	/**
	 * @see bb.common.box.CompanyBox#updateCurrencyBySql(java.lang.String,
	 *      java.lang.String)
	 */
	public void updateCurrencyBySql(String currency, String acc)
			throws InvokeException {
		// Takes the same two arguments as updateCurrency but calls the DAO's updateCurrencyBySql
		// instead, and returns nothing to the caller.
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			csdao.updateCurrencyBySql(currency, acc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#updateCurrencyById(java.lang.String,
	 *      java.lang.String, boolean)
	 */
	public void updateCurrencyById(String currency, String acc, boolean isAR)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// isAR is passed through unchanged to select the account kind being updated.
			csdao.updateCurrencyById(currency, acc, isAR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * isAR picks which account set is listed. getAccountByCurrency gives the single account for
	 * one currency under the same flag, and updateCurrencyById writes it.
	 */
	public Collection<String> getAllAccountsByCurrency(boolean isAR)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.getAllAccountsByCurrency(isAR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public String getAccountByCurrency(String currency, boolean isAR)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// This delegates to the DAO's getAccountsByCurrency, yet the single value it returns
			// is a String.
			return csdao.getAccountsByCurrency(currency, isAR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * isAPP picks one of the two AP/AR account sets, the same flag taken by
	 * updateAppArpCurrencyById and getAppArAccountByCurrency, so the three calls agree on which
	 * set they mean.
	 */
	public Collection<String> getAllAppArpAccountsByCurrency(boolean isAPP) throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			return csdao.getAllAppArpAccountsByCurrency(isAPP);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateAppArpCurrencyById(String currency, String acc, boolean isAPP) throws InvokeException {
		try {
			CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
			// isAPP is passed through unchanged to pick which of the two account sets is updated.
			cdao.updateAppArpCurrencyById(currency, acc, isAPP);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/*
	 * This method is for AP and AR
	 */
	public String getAppArAccountByCurrency(String currency, boolean isAPP)
			throws InvokeException {
		try {
			CompanySettingsDao csdao = new CompanySettingsDao(getBB2Account());
			// This uses the AP/AR DAO lookup, which is separate from the account lookup in
			// getAccountByCurrency.
			return csdao.getAppArpAccountsByCurrency(currency, isAPP);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * monthYear reaches the DAO as a plain string. Its expected format is whatever the DAO parses,
	 * since nothing is checked or converted here.
	 */
	@Override
	public Collection<CurrencyExchangeVO> findCurrencyExchangeByMonth(
			String monthYear) throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(getBB2Account());
			return companyDao.findCurrencyExchangeByMonth(monthYear);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}
	
	public BigDecimal getCurrencyExchangeRate(Date date, String currencyCode) throws InvokeException {
		try {
			// The rate comes from CommonUtil rather than a DAO, so only BizException is caught
			// here.
			return CommonUtil.getCurrencyExchangeRate(date, currencyCode, getBB2Account());
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists exchange entries for one currency and fiscal year. updateExchangeByfiscalYear is the
	 * matching write path and takes a whole CurrencyAgent rather than single entries.
	 */
	@Override
	public Collection<CurrencyExchangeVO> findExchangeByfiscalYear(
			String currency, String fiscalYear) throws InvokeException {
		try {
			CompanySettingsDao companyDao = new CompanySettingsDao(
					getBB2Account());
			return companyDao.findExchangeByfiscalYear(currency, fiscalYear);
		} catch (DBAccessException e) {

			throw new InvokeException(e);
		}
	}

	@Override
    public void updateExchangeByfiscalYear(CurrencyAgent currencyAgent) throws InvokeException {
        
        try {
            // The whole agent is handed to one executer, and its return value is discarded.
            new BatchUpdateExchangeExecuter(currencyAgent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

	/**
	 * Find all weight unit
	 * @param condition
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
    public Collection<WeightUnitVO> findAllWeightUnit(String condition, int firstIndex, int maxLength) throws InvokeException {
      
      try {
            
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            // The condition string is passed to the DAO unchanged. Use the matching
            // getAllWeightUnitCount(condition) for the total.
            return cdao.findAllWeightUnit(condition, firstIndex, maxLength);
            
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
	
    /**
     * Get all weight unit number
     * @param condition
     * @return
     * @throws InvokeException
     */
    @Override
    public int getAllWeightUnitCount(String condition) throws InvokeException {
        
        try {
            
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            return cdao.getAllWeightUnitCount(condition);
            
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	/**
	 * Find all weight unit
	 * @param firstIndex
	 * @param maxLength
	 * @return
	 * @throws InvokeException
	 */
	@Override
    public Collection<WeightUnitVO> findAllWeightUnit(int firstIndex, int maxLength) throws InvokeException {
      
      try {
            
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            // This overload takes no condition. Pair it with getAllWeightUnitCount() for the
            // total.
            return cdao.findAllWeightUnit(firstIndex, maxLength);
            
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
	
    /**
     * Get all weight unit number
     * @return
     * @throws InvokeException
     */
    @Override
    public int getAllWeightUnitCount() throws InvokeException {
        
        try {
            
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            return cdao.getAllWeightUnitCount();
            
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Get Weight unit by pk
     * @param text
     * @return
     * @throws InvokeException
     */
    public WeightUnitVO getWeightUnitByPk(String text)  throws InvokeException{
      
      // The parameter is named text but serves as the weight unit key. deleteWeightUnit takes the
      // same key under the name weightId.
      try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            return cdao.getWeightUnitByPk(text);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public WeightUnitVO addWeightUnit(WeightUnitVO weight) throws InvokeException{
      
      try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            // Adding a weight unit goes straight to the DAO without an executer.
            return cdao.addWeightUnit(weight);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public WeightUnitVO updateWeightUnit(WeightUnitVO weight) throws InvokeException{
      // Returns the VO the DAO gives back after the update, in the same direct style as
      // addWeightUnit, with no executer in between.
      try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            return cdao.updateWeightUnit(weight);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public void deleteWeightUnit(String weightId) throws InvokeException{
        
        // Deletes by key straight through the DAO. No executer runs first, so any check for weight
        // units still in use would be the DAO's.
        try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            cdao.deleteWeightUnit(weightId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	/**
	 * Read side of updateAccoutingSettings. Both calls go through CompanySettingsDao and use the
	 * same AccountingSettingsVO type.
	 */
	@Override
	public AccountingSettingsVO getAccountingSettings() throws InvokeException
	{
		try {
			CompanySettingsDao csd = new CompanySettingsDao(getBB2Account());
			return csd.getAccountingSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public AccountingSettingsVO updateAccoutingSettings(AccountingSettingsVO acc) throws InvokeException
	{
		try{
			CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
			// The result of the DAO update is returned as is.
			return cdao.updateAccoutingSettings(acc);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public void updateAccountNumber(String old, String nw) throws InvokeException
	{
		try{
			AccountChartDao actDao =new AccountChartDao(getBB2Account());
			// Renaming an account number uses the account chart DAO, not the company settings DAO,
			// and both numbers are passed in the order old then new.
			actDao.updateAccountNumber(old,nw);
		}catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public TaxAccountVO addTaxAccount(TaxAccountVO account) throws InvokeException {
      
      try {
          
          // All tax account operations below go through TaxAccountDao, built fresh per call from
          // the same account.
          TaxAccountDao tdao = new TaxAccountDao(this.getBB2Account());
          return tdao.addTaxAccount(account);
          
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }      
	}

    /**
     * Unlike addTaxAccount, nothing is returned, so the VO passed in is all the caller has
     * afterwards unless it reads the accounts again.
     */
    @Override
    public void updateTaxAccount(TaxAccountVO account) throws InvokeException {
      
      try {
          new TaxAccountDao(this.getBB2Account()).updateTaxAccount(account);
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }
    }

    /**
     * Delete takes the whole TaxAccountVO rather than a key, so the caller needs a loaded VO, for
     * instance from findAllSalesTaxAccount, before calling it.
     */
    @Override
    public void deleteTaxAccount(TaxAccountVO account) throws InvokeException {
      
      try {
          new TaxAccountDao(this.getBB2Account()).deleteTaxAccount(account);
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }
    }

    /**
     * Paged sales tax accounts. Despite its name, getAllSalesTaxAccount returns the count for
     * these pages, not another list.
     */
    @Override
    public Collection<TaxAccountVO> findAllSalesTaxAccount(int firstIndex, int maxLength) throws InvokeException {
      
      try {
          return new TaxAccountDao(this.getBB2Account()).findAllSalesTaxAccount(firstIndex, maxLength);
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }
  
    }

    @Override
    public int getAllSalesTaxAccount() throws InvokeException {
        try {
            // This returns a count, not an account. It pairs with findAllSalesTaxAccount for
            // paging.
            return new TaxAccountDao(this.getBB2Account()).getAllSalesTaxAccount();
          } catch (DBAccessException e) {            
              throw new InvokeException(e);
          }
    }

    /**
     * Purchase counterpart of findAllSalesTaxAccount. getAllPurchaseTaxAccount is the total that
     * sizes these pages.
     */
    @Override
    public Collection<TaxAccountVO> findAllPurchaseTaxAccount(int firstIndex,int maxLength) throws InvokeException {

        try {
            return new TaxAccountDao(this.getBB2Account()).findAllPurchaseTaxAccount(
                                                                firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllPurchaseTaxAccount() throws InvokeException {
      
        try {
            // This returns a count, which pairs with findAllPurchaseTaxAccount for paging.
            return new TaxAccountDao(this.getBB2Account()).getAllPurchaseTaxAccount();
          } catch (DBAccessException e) {            
              throw new InvokeException(e);
          }
    }

    @Override
    public String getSalesTaxAccount(BigDecimal rate) throws InvokeException {
        try {
            // The account is looked up by rate, and the BigDecimal is passed to the DAO as given.
            return new TaxAccountDao(this.getBB2Account()).getSalesTaxAccount(rate);
          } catch (DBAccessException e) {            
              throw new InvokeException(e);
          }
    }

    @Override
    public String getPurchaseTaxAccount(BigDecimal rate) throws InvokeException {
        try {
            // The purchase tax account is looked up by rate in the same way as for sales.
            return new TaxAccountDao(this.getBB2Account()).getPurchaseTaxAccount(rate);
          } catch (DBAccessException e) {            
              throw new InvokeException(e);
          }
    }


	/*
	 * Facade over the company-settings data: every method builds a fresh DAO or executer bound to the
	 * caller's account from getBB2Account(), so no state is kept between calls. Checked failures are
	 * rewrapped as InvokeException, so callers see one exception type whichever layer failed.
	 */

    @Override
    public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            // A new DAO is created per call rather than cached, so each operation runs under the
            // account current at call time.
            return new ZipCodeTaxDao(getBB2Account()).addZipCodeTax(vo);
        } catch (DBAccessException e) {
            // The DBAccessException is passed as the cause, so the original database error stays
            // reachable through getCause().
            throw new InvokeException(e);
        }

    }

    /**
     * Returns the updated VO from ZipCodeTaxDao, as addZipCodeTax does, so both write paths hand
     * back the DAO's view of the stored row.
     */
    @Override
    public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).updateZipCodeTax(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Takes the full VO, not a key. getZipCodeTaxByPK can load it first from its int id.
     */
    @Override
    public void deleteZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            new ZipCodeTaxDao(getBB2Account()).deleteZipCodeTax(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * These rows use an int primary key, whereas the plain zip code entries further down are
     * looked up by a String zipId.
     */
    @Override
    public ZipCodeTaxVO getZipCodeTaxByPK(int id) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).getZipCodeTaxByPK(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Filtered by taxType and paged. getAllZipCodeTaxByTaxType, given the same taxType, returns
     * the total as an int rather than a list.
     */
    @Override
    public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).findAllZipCodeTaxByTaxType(taxType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllZipCodeTaxByTaxType(String taxType) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).getAllZipCodeTaxByTaxType(taxType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Keyed on both taxType and zip, so the same zip under a different tax type is a separate
     * question for this check.
     */
    @Override
    public boolean isTaxRateExist(String taxType, String zip) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).isTaxRateExist(taxType, zip);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged list from DocumentDao. getAllDocumentServerSettings returns its total as an int,
     * despite the plural name.
     */
    @Override
    public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).findAllDocumentServerSettings(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllDocumentServerSettings() throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).getAllDocumentServerSettings();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike the plain DAO calls, adding goes through an executer, so BizException rather than
     * DBAccessException is what gets wrapped.
     */
    @Override
    public DocumentServerVO addDocumentServerSettings(DocumentServerVO vo) throws InvokeException {
        try {
            // The executer returns Object, so the cast to DocumentServerVO fails with
            // ClassCastException, not InvokeException, if it yields another type.
            return (DocumentServerVO) new AddDocumentServerSettingsExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateDocumentServerSettings(DocumentServerVO vo) throws InvokeException {
        // Update runs through its own executer and its result is discarded. A caller that needs
        // the stored settings re-reads them with getDocumentServerSettingsByDocType.
        try {
            new UpdateDocumentServerSettingsExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DocumentServerVO getDocumentServerSettingsByDocType(String documentType) throws InvokeException {
        try {
            // The document type is used as the primary key, so there is at most one server setting
            // per document type.
            return new DocumentDao(getBB2Account()).findDocumentServerByPk(documentType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PartTypeVO> findAllDocumentType() throws InvokeException {
        // Document types come from CompanySettingsDao, not DocumentDao, and are returned as
        // PartTypeVO objects, so they share the part type value class.
        try {
            return new CompanySettingsDao(getBB2Account()).findAllDocumentType();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteDocumentServerByPk(String docType) throws InvokeException {
        // docType is the same key taken by getDocumentServerSettingsByDocType and
        // isDocumentServerExist, so the three calls refer to one row.
        try {
            new DocumentDao(getBB2Account()).deleteDocumentServerByPk(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isDocumentServerExist(String docType) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).isDocumentServerExist(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isFileExistent(MiscDocAgent agent, String docType) throws InvokeException {
        try {
            // The cast unboxes to boolean, so a null result throws NullPointerException rather
            // than InvokeException.
            return (Boolean) new CheckFileExistExecuter(agent, docType, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintLogoVO> findAllPrintLogo() throws InvokeException {
        // No paging arguments, so the whole logo list comes back in one collection.
        // getAllPrintLogoCount is the matching total.
        try {
            return new CompanySettingsDao(getBB2Account()).findAllPrintLogo();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllPrintLogoCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllPrintLogoCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Both this and getPrintLogoInfoByName look up by logo name on separate DAO methods; which
     * fields each fills is up to the DAO.
     */
    @Override
    public PrintLogoVO getPrintLogoByName(String logoName) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getPrintLogoByName(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintLogoVO getPrintLogoInfoByName(String logoName) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getPrintLogoInfoByName(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void addPrintLogo(PrintLogoVO vo) throws InvokeException {
        // Returns nothing, unlike addZipCodeTax, so the caller keeps only the VO it passed and
        // reads the logo back by name if needed.
        try {
            new CompanySettingsDao(getBB2Account()).addPrintLogo(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePrintLogo(PrintLogoVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).updatePrintLogo(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePrintLogo(String logoName) throws InvokeException {
        try {
            // Keyed by logo name, the same key taken by getPrintLogoByName and
            // getPrintLogoInfoByName.
            new CompanySettingsDao(getBB2Account()).deletePrintLogo(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void addTermsConditions(TermsConditionVO vo) throws InvokeException {
        try {
            // Terms and conditions are stored through CompanySettingsDao and looked up by order
            // type in the methods below. Add returns nothing.
            new CompanySettingsDao(getBB2Account()).addTermsConditions(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateTermsCondition(TermsConditionVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).updateTermsCondition(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Three deleteTermsCondition overloads exist, taking the VO, the order type string or the
     * numeric id; overload resolution picks one from the argument's static type.
     */
    @Override
    public void deleteTermsCondition(TermsConditionVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTermsCondition(String type) throws InvokeException {
        try {
            // Deletes by order type, the key used by getTermsConditionsByOrderType and
            // getTermsConditionFiles.
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTermsCondition(int id) throws InvokeException {
        try {
            // An Integer argument also reaches this overload by unboxing, and a null Integer then
            // throws NullPointerException before the DAO is called.
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<TermsConditionVO> findAllTermsConditions() throws InvokeException {
        try {
            // Unpaged, so every stored terms record is returned at once.
            // getAllTermsConditionsCount gives the same total as a number.
            return new CompanySettingsDao(getBB2Account()).findAllTermsConditions();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllTermsConditionsCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllTermsConditionsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermsConditionVO getTermsConditionsByOrderType(String type) throws InvokeException {
        try {
            // One of two lookups by the same order type. getTermsConditionsInfoByOrderType calls a
            // different DAO method, so which fields each fills is the DAO's choice.
            return new CompanySettingsDao(getBB2Account()).getTermsConditionsByOrderType(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public BB2File getTermsConditionFiles(String type) throws InvokeException {
        try {
            // Returns a BB2File for the order type rather than a TermsConditionVO, from its own
            // DAO method separate from the VO lookups.
            return new CompanySettingsDao(getBB2Account()).getTermsConditionFiles(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermsConditionVO getTermsConditionsInfoByOrderType(String type) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTermsConditionsInfoByOrderType(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public void sendRfqNotice(BB2Notice notice) throws InvokeException {
        try {
            // Mail goes out through the static MailUtil helper with the account, and no DAO is
            // built. BB2MessagingException is the checked failure caught and wrapped.
            MailUtil.sendRFQNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendPoNotice(BB2Notice notice) throws InvokeException {
        try {
            // Same path as sendRfqNotice but through MailUtil's PO method.
            MailUtil.sendPONotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendQuoteNotice(BB2Notice notice) throws InvokeException {
        try {
            // Same path as sendRfqNotice but through MailUtil's QUOTE method.
            MailUtil.sendQUOTENotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendNotice(BB2Notice notice) throws InvokeException {
        try {
            // General notice through MailUtil.sendNotice, with no order-type variant chosen.
            MailUtil.sendNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendARStatement(BB2Notice notice) throws InvokeException {
        try {
            // Sends the AR statement, carried by the same BB2Notice type as the other notices,
            // through its own MailUtil method.
            MailUtil.sendARStatement(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendBugNotice(BB2BugNotice notice) throws InvokeException {
        try {
            // Takes a BB2BugNotice rather than a BB2Notice and uses MailUtil's bug notice method,
            // with the same wrapping as the other sends.
            MailUtil.sendBugNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO setSmtpServer(SmtpServerVO vo) throws InvokeException {
        try {
            // Both setSmtpServer and updateSmtpServer return the DAO's SmtpServerVO. getSmtpServer
            // reads the stored settings back.
            return new CompanySettingsDao(getBB2Account()).setSmtpServer(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO updateSmtpServer(SmtpServerVO vo) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).updateSmtpServer(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO getSmtpServer() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getSmtpServer();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean testSmtpConnect(String host, int port, boolean isRequireAuth, String userName, String password) throws InvokeException {
        try {
            // Only the five arguments reach MailUtil, not the account or the stored SmtpServerVO,
            // so settings can be tried before they are saved with setSmtpServer.
            return MailUtil.testSmtpConnect(host, port, isRequireAuth, userName, password);
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getMailTextPreview(String text) throws InvokeException {
        try {
            // Builds the preview with the static VGMailTemplate.genMailContext from the text
            // alone. The account is not used on this path.
            return VGMailTemplate.genMailContext(text);
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getEmailForUserSelf() throws InvokeException {
        try {
            // getBB2Account() is called twice, once for the DAO and once for the user name; both
            // are expected to refer to the same account.
            return new HumanResourceDao(getBB2Account()).getEmailForBizboxUserName(getBB2Account().getUserName());
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Date changeServerSystemTime(Date date) throws InvokeException {
        try {
            // The Date returned is what the executer yields, cast from Object, not the argument
            // that was passed in.
            return (Date) new ChangeServerSystemTimeExecuter(date, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO addTerm(TermAgent agent) throws InvokeException {
        try {
            // Takes a TermAgent but returns a TermVO cast from the executer's result, so the
            // caller gets the stored term rather than the agent.
            return (TermVO) new AddTermExecuter(agent, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO updateTerm(TermVO vo) throws InvokeException {
        try {
            // The update runs through an executer and the result is cast to TermVO, in the same
            // way as addTerm.
            return (TermVO) new UpdateTermExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTerm(int id) throws InvokeException {
        try {
            // Boxed so the call binds to the DAO overload that takes an Integer.
            new CompanySettingsDao(getBB2Account()).deleteTerm(Integer.valueOf(id));
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTerm(String termValue) throws InvokeException {
        try {
            // String overload that passes termValue to the DAO directly. Together with the int
            // overload, callers can delete a term by id or by value.
            new CompanySettingsDao(getBB2Account()).deleteTerm(termValue);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO getTerm(int id) throws InvokeException {
        try {
            // Boxed with Integer.valueOf as in deleteTerm(int), so the DAO method taking an
            // Integer is the one that is called.
            return new CompanySettingsDao(getBB2Account()).getTerm(Integer.valueOf(id));
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO getTerm(String termValue) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTerm(termValue);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getTermUsed(String termValue) throws InvokeException {
        try {
            // Returns a String cast from TermUsedExecuter's result. How an unused term is
            // reported, null or some other value, is set by the executer.
            return (String) new TermUsedExecuter(termValue, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<TermVO> findAllTerms(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paged TermVO list. getAllTermsCount is its total, and getAllTerms returns every term
            // as BB2DoubleString pairs without paging.
            return new CompanySettingsDao(getBB2Account()).findAllTerms(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllTermsCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllTermsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<BB2DoubleString> getAllTerms() throws InvokeException {
        try {
            // Returns BB2DoubleString pairs, not TermVO objects, and takes no paging arguments.
            return new CompanySettingsDao(getBB2Account()).getAllTerms();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DwgUploadSettingsVO getDwgUploadSettingsVO(String drawingType) throws InvokeException {
        try {
            // Keyed by drawingType. The add and update methods for these settings share one
            // executer, selected by a boolean argument.
            return new CompanySettingsDao(getBB2Account()).getDwgUploadSettingsVO(drawingType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateDwgUploadSettings(DwgUploadSettingsVO vo) throws InvokeException {
        try {
            // The update result is discarded, so callers get no updated VO back.
            new AddAndUpdateDwgUploadSettingsExecuter(vo, getBB2Account(), true).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws InvokeException {
        try {
            // false selects add mode, and the executer's result is returned as the new settings.
            return (DwgUploadSettingsVO) new AddAndUpdateDwgUploadSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Boolean updatePasswordPolicy(PasswordPolicyAgent agent) throws InvokeException {
        try {
            // The result is cast to the boxed Boolean and returned as one, so a null result
            // reaches the caller as null instead of throwing as the unboxing in isFileExistent
            // would.
            return (Boolean) new SetPasswordPolicyExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<BB2DoubleString> getUserPasswordPairs(String userName) throws InvokeException {
        try {
            // Reads through UserDao for the userName given, not for the account's own user. The
            // pairs come back as BB2DoubleString values.
            return new UserDao(getBB2Account()).getUserPasswordPairs(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public DwfUploadSettingsVO getDwfUploadSettingsVO(String drawingType) throws InvokeException {
        try {
            // DWF counterpart of getDwgUploadSettingsVO, also keyed by drawingType and read
            // directly from CompanySettingsDao.
            return new CompanySettingsDao(getBB2Account()).getDwfUploadSettingsVO(drawingType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws InvokeException {
        try {
            // Same shared add/update executer pattern as the DWG settings; true selects update.
            new AddAndUpdateDwfUploadSettingsExecuter(vo, getBB2Account(), true).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws InvokeException {
        try {
            // false selects add mode for the DWF settings.
            return (DwfUploadSettingsVO) new AddAndUpdateDwfUploadSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public boolean isMiscDocExist(String docType) throws InvokeException {
        try {
            // Checks by docType through CompanySettingsDao. isDocumentServerExist is a separate
            // question answered by DocumentDao.
            return new CompanySettingsDao(getBB2Account()).isMiscDocExist(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws InvokeException {
        try {
            // Only the add mode of the shared misc-document executer is exposed here, with the
            // flag set to false.
            return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }


	/*
	 * Implements CompanyBox by building a fresh DAO or executer per call from getBB2Account(), so
	 * every operation runs with the caller's account; each checked BizException or DBAccessException
	 * is rethrown wrapped in an InvokeException and nothing is caught and swallowed.
	 */

	@Override
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo)throws InvokeException {
		try {
			// The third constructor argument is true here; the cast relies on this executer
			// returning a MiscDocumentSettingVO from execute(), and a different result type fails
			// with ClassCastException rather than InvokeException.
			return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(vo,
					getBB2Account(),true).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}
	
	@Override
	public void deleteMiscDocSetting(MiscDocumentSettingVO vo)
			throws InvokeException {
		try {
			// Deletion skips the shared add and update executer and writes through the DAO, so
			// only DBAccessException is wrapped here.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			dao.deleteMiscDocSetting(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int firstIndex, int maxLength)throws InvokeException {
		try {
			// Paged misc document settings. getAllMiscDocSettingCount is the total for these
			// pages.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findAllMiscDocSetting(firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllMiscDocSettingCount() throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getAllMiscDocSettingCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}

	}

	@Override
	public MiscDocumentSettingVO findMiscDocSettingByType(String docType)throws InvokeException {
		try {
			// Loads one setting by docType, the same key isMiscDocExist checks.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findMiscDocSettingByType(docType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<LogMiscDocumentVO> findMiscDocLog(String docType,
			String docFileName, String action, String operator, String wanIp,
			String lanIp, String macAddress, String description,
			String extension, String orderNumber, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength)throws InvokeException {
		try {
			// All twelve filters and the paging values go to the DAO in the declared order.
			// getMiscDocLogCount takes the same twelve filters, so give both identical values for
			// consistent page counts.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findMiscDocLog(docType, docFileName, action, operator,
					wanIp, lanIp, macAddress, description, extension,
					orderNumber, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getMiscDocLogCount(String docType, String docFileName,
			String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, String extension,
			String orderNumber, Date dateFrom, Date dateTo)throws InvokeException {
		try {
			// The twelve arguments match the first twelve of findMiscDocLog one for one, without
			// firstIndex and maxLength.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getMiscDocLogCount(docType, docFileName, action,
					operator, wanIp, lanIp, macAddress, description, extension,
					orderNumber, dateFrom, dateTo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	
	
	// ZIP_CODE
	@Override
	public Collection<ZipCodeVO> findAllZipCode(String zipId, int firstIndex, int maxLength)throws InvokeException{
		try {
			// zipId acts as a filter here and in getAllZipCodeCount, so pass the same value to
			// both for the total to match the pages.
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findAllZipCode(zipId, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public int getAllZipCodeCount(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getAllZipCodeCount(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public boolean isZipCodeExist(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.isZipCodeExist(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public String getZipName(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Returns only the name for zipId. getZipCodeByPk loads the whole ZipCodeVO for the
			// same key.
			return dao.getZipName(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO getZipCodeByPk(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getZipCodeByPk(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO addZipCode(ZipCodeVO vo)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Plain zip codes are written through CompanySettingsDao, apart from the zip code tax
			// rows in ZipCodeTaxDao and the POS zip tax rows in PointOfSaleDao.
			return dao.addZipCode(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO updateZipCode(ZipCodeVO vo)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.updateZipCode(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public void deleteZipCode(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			dao.deleteZipCode(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	// TASK
	@Override
	public Map<String, BB2Task> getAllTasksList()throws InvokeException {
		// Reads the task map straight from the static BB2TasksList, not from TaskDao, so it uses
		// no account and never throws InvokeException despite the declaration.
		return BB2TasksList.getTasks();
	}

	@Override
	public void addTask(TaskVO vo)throws InvokeException {
		try {
			// Adding and updating tasks go through executers so any BizException from their checks
			// surfaces as InvokeException; deletion, by contrast, calls TaskDao directly.
			new AddTaskExecuter(vo, this.getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateTask(TaskVO vo)throws InvokeException {
		try {
			// Same executer route as addTask, and nothing is returned.
			new UpdateTaskExecuter(vo, this.getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public void deleteTask(Long id)throws InvokeException {
		try {
			// Deletes through the DAO directly, bypassing any executer-level checks that addTask
			// and updateTask pass through.
			TaskDao dao = new TaskDao(getBB2Account());
			dao.deleteTask(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public boolean isTaskExist(Long id)throws InvokeException {
		try {
			// Existence check by Long id through TaskDao. A null id is passed on unchanged, and
			// its handling is the DAO's.
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.isTaskExist(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public TaskVO getTask(Long id)throws InvokeException {
		try {
			// Reads one stored task by id from TaskDao rather than from the static task map that
			// getAllTasksList returns.
			return new TaskDao(getBB2Account()).getTask(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<TaskVO> findAllTasks(int firstIndex, int maxLength)throws InvokeException {
		try {
			// Paged read of stored tasks through TaskDao, unlike getAllTasksList, which returns
			// the static scheduler map. getAllTasksCount is the total.
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.findAllTasks(firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllTasksCount()throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.getAllTasksCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public Collection<LogTaskVO> findLogTasks(String name, Date fromDate,
			Date toDate, int firstIndex, int maxLength)throws InvokeException {
		try {
			// Filters the task log by name and a date range. getLogTasksCount takes the same three
			// filters for the total.
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.findLogTasks(name, fromDate, toDate, firstIndex,
					maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public int getLogTasksCount(String name, Date fromDate, Date toDate)throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.getLogTasksCount(name, fromDate, toDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	// Message
	@Override
	public void addMessage(MessageAgent agent) throws InvokeException{
		try{
			// Messages are created through AddMessageExecuter from a MessageAgent, while reads,
			// marks and searches go straight to BB2CommonDao.
			new AddMessageExecuter(agent, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllOldMessageCount() throws InvokeException{
		try{
			// Counts old messages. findAllOldMessgeId lists their ids for dealOldMessage to handle
			// one at a time.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllOldMessageCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findAllOldMessgeId() throws InvokeException{
		try{
			// Returns a raw List, so its element type is whatever the DAO puts in. Each entry is
			// meant for dealOldMessage, which takes a Long.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllOldMessgeId();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void dealOldMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			// Handles one old message by id; pair with findAllOldMessgeId to process them one at a
			// time.
			dao.dealOldMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	
	public void dealOldMessageByBackup(Map para) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			dao.dealOldMessageByBackup(para);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void readMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			// Acts on one message by its Long id directly through BB2CommonDao, with no executer
			// checks.
			dao.readMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	

	@Override
	public MessageVO getMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	

	@Override
	public void removeMessage(Long id, boolean isReceiver)
			throws InvokeException {
		try{
			// isReceiver is passed to the executer so removal can depend on whether the caller is
			// the receiver or the sender of the message.
			new DeleteMessageExecuer(id, isReceiver, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void removeOldMessages(Date date) throws InvokeException {
		try{
			// Removal of old messages is bounded by the given date, which is handed unchanged to
			// the executer.
			new DeleteAllOldMessagesExecuter(date, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MessageVO> findMessages(String subject, Date fromDate,
			Date toDate, int firstIndex, int length) throws InvokeException {
		try{
			// Paged by firstIndex and length. Unlike the received and sent searches, no count
			// method in this bean takes these same filters.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findMessages(subject, fromDate, toDate, 
					firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getUnreadReceivedMessagesCount()throws InvokeException{
		try{
			// Count of unread received messages, which pairs with the id-based paging of
			// findUnreadReceivedMessages rather than with an offset.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getUnreadReceivedMessagesCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MessageVO> findUnreadReceivedMessages(long nextMinId,
			int length) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			// Pages by id rather than by offset: nextMinId is the lower id bound and length the
			// page size, so callers feed the last id seen into the next call.
			return dao.findUnreadReceivedMessages(nextMinId, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MessageVO> findAllReceivedMessages(String sendUserName,
			String sendFrom, String subject, String content, Date fromDate,
			Date toDate, int firstIndex, int length) throws InvokeException {
		try{
			// The six filters match getAllReceivedMessagesCount in order. Keep them equal across
			// both calls so the total fits the pages.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllReceivedMessages(sendUserName, sendFrom, subject, 
					content, fromDate, toDate, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllReceivedMessagesCount(String sendUserName,
			String sendFrom, String subject, String content, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllReceivedMessagesCount(sendUserName, sendFrom, subject, 
					content, fromDate, toDate);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MessageVO> findAllSentMessages(String receiver,
			String subject, String content, Date fromDate, Date toDate,
			int firstIndex, int length) throws InvokeException {
		try{
			// Filtered by receiver rather than by sender. getAllSentMessagesCount takes the same
			// five filters for the total.
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllSentMessages(receiver, subject, content, 
					fromDate, toDate, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllSentMessagesCount(String receiver, String subject,
			String content, Date fromDate, Date toDate) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllSentMessagesCount(receiver, subject, content, 
					fromDate, toDate);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	// subcompany setting

	@Override
	public void addSubcompany(SubcompanyVO vo) throws InvokeException {
		try{
			// Subcompany add, update and delete run through executers, while the lookups and
			// counts read CompanySettingsDao directly.
			new AddSubcompanyExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateSubcompany(SubcompanyVO vo) throws InvokeException {
		try{
			new UpdateSubcompanyExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}

	}
	
	@Override
	public SubcompanyVO getSubcompanyById(String addressId)throws InvokeException{
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Subcompanies are keyed by an address id string, used the same way by the lookup,
			// list, count, exists and delete methods below.
			return dao.getSubcompanyById(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
		
	}

	@Override
	public void deleteSubcompanyById(String addressId) throws InvokeException {
		try{
			// Deletion by addressId runs through an executer, so a BizException from its checks
			// surfaces here as InvokeException.
			new DeleteSubcompanyExecuter(addressId, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SubcompanyVO> findAllSubcompanysById(String addressId, 
			int firstIndex, int length) throws InvokeException {
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Delegates to findSubcompanyList, whose name differs from this method's; the paired
			// count uses getSubcompanyListCount with the same addressId so totals match the pages.
			return dao.findSubcompanyList(addressId, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllSubcompanysByIdCount(String addressId)throws InvokeException{
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getSubcompanyListCount(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isSubcompanyExists(String addressId) throws InvokeException {
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Boolean check by addressId through the DAO's isSubcompanyExist, the same key the
			// other subcompany lookups use.
			return dao.isSubcompanyExist(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public CompanyVO updateCompanyId(String addressId)throws InvokeException {
		try{
			// The cast requires UpdateCompanyIdExecuter to return a CompanyVO; another type fails
			// with ClassCastException, not InvokeException.
			return (CompanyVO)new UpdateCompanyIdExecuter(addressId, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}
	
	// Company Unit module
	
	@Override
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws InvokeException{
		try{
			// The returned VO comes from the executer, not the argument, so callers should use it
			// in place of the one they passed in.
			return (CompanyUnitVO)new AddCompanyUnitExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo)throws InvokeException {
		try{
			// As with add, the cast assumes execute() yields a CompanyUnitVO.
			return (CompanyUnitVO)new UpdateCompanyUnitExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void deleteCompanyUnit(String id)throws InvokeException {
		try{
			// Deletion goes through an executer, while existence and parent checks read
			// CompanyUnitDao directly; check isParentCompanyUnit beforehand if callers need to
			// know whether the unit has children.
			new DeleteCompanyUnitExecuter(id, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public boolean isCompanyUnitExistent(String id)throws InvokeException {
		try{
			// Direct DAO check by unit id. No executer runs, unlike add, update and delete of
			// units.
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.isCompanyUnitExistent(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public CompanyUnitVO getCompanyUnitByPk(String id)throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.getCompanyUnitByPk(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<CompanyUnitVO> findAllCompanyUnit(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			// Unfiltered page of units. getAllCompanyUnitCount is its total, while
			// findCompanyUnitList and getCompanyUnitListCount cover the filtered case.
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.findAllCompanyUnit(firstIndex, maxLength);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public int getAllCompanyUnitCount()throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.getAllCompanyUnitCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}
	
	@Override
	public boolean isParentCompanyUnit(String id)throws InvokeException{
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			// Boolean check from CompanyUnitDao. Callers can run it before deleteCompanyUnit to
			// learn whether the unit is a parent.
			return dao.isParentCompanyUnit(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	
	@Override
	public int getCompanyUnitListCount(String id, String name
			, String type) throws InvokeException{
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			// Takes the same id, name and type filters as findCompanyUnitList so the count matches
			// the paged results.
			return dao.getCompanyUnitListCount(id, name, type);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}
	
	
	@Override
	public Collection<CompanyUnitVO> findCompanyUnitList(String id,
			String name, String type, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.findCompanyUnitList(id, name, type, 
					firstIndex, maxLength);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo)
			throws InvokeException {
		try{
			// The cast assumes the executer returns a CompanyUnitAccountVO.
			return (CompanyUnitAccountVO)new AddCompanyUnitAccountExecuter
			(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo)
			throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			// Updates skip the executer layer and write through the DAO, unlike add and delete for
			// unit accounts, so only DBAccessException is wrapped here.
			dao.updateCompanyUnitAccount(vo);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk)
			throws InvokeException {
		try{
			// The account is identified by its composite CompanyUnitAccountPK rather than a single
			// id.
			new DeleteCompanyUnitAccountExecuter(pk, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}


	/*
	 * Facade over the company-settings DAOs and executers. Every method builds a fresh DAO or executer
	 * bound to getBB2Account() for that single call, so no DAO state is shared between calls, and each
	 * checked data-layer failure is rethrown wrapped in InvokeException with the original as its
	 * cause.
	 */

	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			// Checks by the composite key that getCompanyUnitAccountByPk and
			// deleteCompanyUnitAccount also take.
			return new CompanyUnitDao(getBB2Account()).isCompanyUnitAccountExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged read: firstIndex and maxLength go to the DAO unchanged. Pair it with
	 * getAllCompanyUnitAccountCount to size the pages, for example a count of 45 with maxLength 20
	 * gives pages starting at 0, 20 and 40.
	 */
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).findAllCompanyUnitAccount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllCompanyUnitAccountCount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitAccountCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws InvokeException {
		try {
			// Returns all accounts for one unit id as VOs. getCompanyUnitAccountWithChild is a
			// separate DAO query that returns strings instead.
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByCompanyUnit(companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result is keyed by String with a list of Strings per key, as the DAO builds it; this
	 * method neither copies nor filters it.
	 */
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByAccount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws InvokeException {
		try {
			// Reverse lookup: the units for one account number, as strings.
			// getAllCompanyUnitsByAccountNumber returns a map covering all account numbers in one
			// call.
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitsByAccountNumber(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each key maps to a Set, so values the DAO returns as equal BB2DoubleString entries appear
	 * only once per key.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitsByAccountNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> getCompanyUnitAccountWithChild(String companyUnitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountWithChild(companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding a group goes through AddUserGroupExecuter rather than UserGroupDao, so whatever rules
	 * the executer applies run here; its BizException is wrapped the same way the DAO failures are
	 * elsewhere.
	 */
	public UserGroupVO addUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			// The cast assumes the executer returns a UserGroupVO; any other result type fails
			// with ClassCastException, which is not wrapped in InvokeException.
			return (UserGroupVO) new AddUserGroupExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			// Two overloads delete a group, one by VO and one by id string. Both go straight to
			// UserGroupDao with no executer checks.
			new UserGroupDao(getBB2Account()).deleteUserGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteUserGroup(String id) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteUserGroup(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same pattern as addUserGroup: the executer, not the DAO, performs the insert, and
	 * BizException is the checked failure that gets wrapped.
	 */
	public GroupUserVO addGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			// Unchecked cast of the executer result; a different return type surfaces as
			// ClassCastException rather than InvokeException.
			return (GroupUserVO) new AddGroupUserExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			// Membership update straight through UserGroupDao, unlike addGroupUser, which runs an
			// executer.
			new UserGroupDao(getBB2Account()).updateGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * List and count take the same three filters; keep the arguments identical across both calls
	 * so the count matches the pages being shown.
	 */
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String userName, String systemUserName, String userGroup, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findNoticeUserEmployee(userName, systemUserName, userGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count companion to findNoticeUserEmployee, taking the same filter arguments without paging.
	 */
	public int getNoticeUserEmployeeCount(String userName, String systemUserName, String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getNoticeUserEmployeeCount(userName, systemUserName, userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			// Removes one membership by VO. deleteGroupUserByUserGroup removes every membership of
			// a group by its key.
			new UserGroupDao(getBB2Account()).deleteGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getGroupUserCount, which takes the same userName and userGroup filters.
	 */
	public Collection<GroupUserVO> findGroupUserList(String userName, String userGroup, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupUserList(userName, userGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getGroupUserCount(String userName, String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupUserCount(userName, userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getGroupCountBySelf for paging; the current account comes from getBB2Account(),
	 * not from a parameter.
	 */
	public Collection<UserGroupVO> findGroupsBySelf(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupsBySelf(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getGroupCountBySelf() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountBySelf();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<UserGroupVO> findGroupsByUserName(String userName, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Same as findGroupsBySelf but for a named user. getGroupCountByUserName is the
			// matching total.
			return new UserGroupDao(getBB2Account()).findGroupsByUserName(userName, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The parameter is named owner but is passed to the DAO as the user name, matching
	 * findGroupsByUserName.
	 */
	public int getGroupCountByUserName(String owner) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountByUserName(owner);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public UserGroupVO getUserGroupByPk(String id) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getUserGroupByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isSystemUserGroup(String userGroup) throws InvokeException {
		try {
			// Boolean check by group key. findSystemUserGroup and getSystemUserGroupCount page
			// over the system groups.
			return new UserGroupDao(getBB2Account()).isSystemUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isUserGroupExist(String id) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).isUserGroupExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).updateUserGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findSystemUserGroup(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getSystemUserGroupCount() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getSystemUserGroupCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part of the CompanyBox contract; removes group memberships by group key only, and leaves the
	 * group record itself to deleteUserGroup.
	 */
	@Override
	public void deleteGroupUserByUserGroup(String userGroup) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteGroupUserByUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public HelpServerVO addHelpServer(HelpServerVO vo) throws InvokeException {
		try {
			// Returns the DAO's VO after the insert. The other help server methods are keyed by a
			// Long pk.
			return new CompanySettingsDao(getBB2Account()).addHelpServer(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteHelpServer(Long pk) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteHelpServer(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<HelpServerVO> findAllHelpServers(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged help server list. getAllHelpServerCount is the total for these pages.
			return new CompanySettingsDao(getBB2Account()).findAllHelpServers(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllHelpServerCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllHelpServerCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public HelpServerVO getHelpServerByPk(Long pk) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getHelpServerByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result comes straight from the DAO; use isActiveHelpServerExist to check for an active
	 * server without fetching it.
	 */
	public HelpServerVO getActiveHelpServer() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getActiveHelpServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateHelpServer(HelpServerVO vo) throws InvokeException {
		try {
			// Update straight through the DAO with nothing returned. getHelpServerByPk reads the
			// row back.
			new CompanySettingsDao(getBB2Account()).updateHelpServer(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isActiveHelpServerExist() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isActiveHelpServerExist();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws InvokeException {
		try {
			// Reads the shortcuts stored for this user name, the same name updateOpCodeShortcut
			// takes when saving the list.
			return new CompanySettingsDao(getBB2Account()).getOpCodeShortcutByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole list is handed over with the user name in one DAO call, so how existing shortcuts
	 * are replaced is decided entirely by the DAO.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateOpCodeShortcut(opCodeShortcuts, userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void addWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			// Workflows are keyed by name for get, delete and existence checks. Add returns
			// nothing to the caller.
			new CompanySettingsDao(getBB2Account()).addWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkFlowVO> findAllWorkFlow(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged workflow list. getAllWorkFlowCount is its total.
			return new CompanySettingsDao(getBB2Account()).findAllWorkFlow(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllWorkFlowCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllWorkFlowCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkFlowVO getWorkFlowByName(String workFlowName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getWorkFlowByName(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike its neighbours this declares throws Exception, so callers must handle the broader
	 * type even though the only failure rethrown here is an InvokeException wrapping a
	 * DBAccessException.
	 */
	public void deleteWorkFlow(String workFlowName) throws Exception {
		try {
			new CompanySettingsDao(getBB2Account()).deleteWorkFlow(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Declares throws Exception like deleteWorkFlow; a DBAccessException still reaches the caller
	 * as InvokeException.
	 */
	public boolean isWorkFlowExist(String workFlowName) throws Exception {
		try {
			return new CompanySettingsDao(getBB2Account()).isWorkFlowExist(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public AccountingConfigurationVO getAccountingConfiguration() throws InvokeException {
		try {
			// A separate VO type and DAO method from getAccountingSettings.
			// updateAccountingConfiguration is the matching write path.
			return new CompanySettingsDao(getBB2Account()).getAccountingConfiguration();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the VO the DAO hands back after the update, which callers should use in place of the
	 * one they passed in.
	 */
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateAccountingConfiguration(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteTempPart(int id) throws InvokeException {
		try {
			// Deletes one staged part row by its int id, for example a row flagged by
			// findDuplicateTempPart, before importPart runs.
			new ImportDataDao(getBB2Account()).deleteTempPart(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The temp-part import staging methods come in list and count pairs (duplicates, all temp
	 * rows); keep firstIndex and maxLength consistent with the matching count.
	 */
	public Collection<ImportDataVO> findDuplicateTempPart(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempPart(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDuplicateTempPartCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempPartCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ImportDataVO> findExistPart() throws InvokeException {
		try {
			// Unpaged, unlike the temp and duplicate lists. importPart's update flag is supplied
			// separately by the caller and is not derived from this list.
			return new ImportDataDao(getBB2Account()).findExistPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ImportDataVO> findTempPart(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages over all staged part rows. getTempPartCount is the total for these pages.
			return new ImportDataDao(getBB2Account()).findTempPart(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getTempPartCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempPartCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages parts into temporary storage only; importPart later moves staged rows into the live
	 * data.
	 */
	public void importTempPart(ArrayList<PartVO> datas) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempPart(datas);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void importTempTool(ArrayList<ToolVO> datas) throws InvokeException {
		try {
			// Stages tools from ToolVO rows. findTempTool reads them back and importTool promotes
			// them.
			new ImportDataDao(getBB2Account()).importTempTool(datas);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempPart(ImportDataVO info) throws InvokeException {
		try {
			// Edits one staged part row described by an ImportDataVO, the value type shared by
			// every staging area in this bean.
			new ImportDataDao(getBB2Account()).updateTempPart(info);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importPart(boolean update) throws InvokeException {
		try {
			// The update flag goes to the DAO unchanged. importTool and importToolInventory take a
			// flag of the same name.
			new ImportDataDao(getBB2Account()).importPart(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempBOM(int id) throws InvokeException {
		try {
			// Removes one staged BOM row by id. deleteAllTempBOM clears them all.
			new ImportDataDao(getBB2Account()).deleteTempBOM(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reports staged BOM rows whose part is not known, so they can be checked before importBOM
	 * runs.
	 */
	@Override
	public Collection<ImportDataVO> findBOMNotPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findBOMNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findBOMItemNotPart() throws InvokeException {
		try {
			// A second check beside findBOMNotPart, on the item rows. Both come back unpaged from
			// ImportDataDao.
			return new ImportDataDao(getBB2Account()).findBOMItemNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempBOM(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged duplicate BOM rows. getDuplicateTempBOMCount is the total for these pages.
			return new ImportDataDao(getBB2Account()).findDuplicateTempBOM(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempBOMCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempBOMCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistBOM() throws InvokeException {
		try {
			// Unpaged list of staged BOM rows that already exist, as judged by the DAO.
			return new ImportDataDao(getBB2Account()).findExistBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempBOM(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages over all staged BOM rows. getTempBOMCount is the total.
			return new ImportDataDao(getBB2Account()).findTempBOM(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempBOMCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempBOMCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importBOM() throws InvokeException {
		try {
			// Takes no update flag, unlike importPart, so the treatment of existing BOMs is fixed
			// inside the DAO.
			new ImportDataDao(getBB2Account()).importBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAllTempBOM() throws InvokeException {
		try {
			// Clears every staged BOM row in one call, where deleteTempBOM removes a single row by
			// id.
			new ImportDataDao(getBB2Account()).deleteAllTempBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Implements CompanyBox by handing each call to a new ImportDataDao, or to an executer, bound to
	 * getBB2Account(). Each call gets a fresh DAO, so no state is shared between calls on this bean.
	 * DBAccessException and BizException are always rethrown wrapped in InvokeException, so callers
	 * only ever see InvokeException.
	 */

	/**
	 * Loads bill items into a temp BOM table. Unlike the other entities, the bean offers no count,
	 * page or import step for BOM, only this and updateTempBOM.
	 */
	@Override
	public void importTempBOM(ArrayList<BillItemVO> list) throws InvokeException {
		try {
			// The BillItemVO rows are staged in one DAO call. findTempBOM, getTempBOMCount and
			// importBOM then page, count and promote them.
			new ImportDataDao(getBB2Account()).importTempBOM(list);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempBOM(ImportDataVO importData) throws InvokeException {
		try {
			// Edits one staged BOM row from the ImportDataVO.
			new ImportDataDao(getBB2Account()).updateTempBOM(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * id is the staging row id. A failing DAO call is wrapped in InvokeException like every other
	 * method here.
	 */
	@Override
	public void deleteTempInventory(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempInventory(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempInventory(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count for the duplicate pager above. Call it with the same account as the pager so both read
	 * the same staging data.
	 */
	@Override
	public int getDuplicateTempInventoryCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * No paging arguments, so every staged inventory row that already exists comes back in a
	 * single collection.
	 */
	@Override
	public Collection<ImportDataVO> findExistInventory() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Lists staged inventory rows that do not match a part, going by the DAO method name. Like
	 * findExistInventory, it is unpaged.
	 */
	@Override
	public Collection<ImportDataVO> findNotPartInventory()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findNotPartInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempInventory(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages over staged inventory rows. getTempInventoryCount is the total for these
			// pages.
			return new ImportDataDao(getBB2Account()).findTempInventory(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempInventoryCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Loads on-hand rows with average cost into inventory staging. Nothing is written to live
	 * inventory until importInventory runs.
	 */
	@Override
	public void importTempInventory(
			ArrayList<PartOnhandWithAverageCostResult> inventorys)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempInventory(inventorys);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempInventory(ImportDataVO importData)
			throws InvokeException {
		try {
			// Edits one staged inventory row from the ImportDataVO before importInventory runs.
			new ImportDataDao(getBB2Account()).updateTempInventory(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Promotes staged inventory. It takes no arguments, so what it promotes is decided entirely by
	 * the staging state left by the temp methods above.
	 */
	@Override
	public void importInventory() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempMaterial(int id) throws InvokeException {
		try {
			// Material staging offers the same calls as inventory: delete, duplicate, not-part,
			// exist, page, count, stage, edit and promote.
			new ImportDataDao(getBB2Account()).deleteTempMaterial(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempMaterial(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Paged duplicate material rows. getDuplicateTempMaterialCount is its total.
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempMaterial(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempMaterialCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempMaterialCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findNotPartTempMaterial()
			throws InvokeException {
		try {
			// Unpaged list of staged materials that match no part, going by the DAO method name.
			return new ImportDataDao(getBB2Account()).findNotPartTempMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistMaterial() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMaterial(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages over all staged materials. getTempMaterialCount is the total.
			return new ImportDataDao(getBB2Account()).findTempMaterial(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMaterialCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMaterialCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMaterial() throws InvokeException {
		try {
			// Promotes staged materials. It takes no arguments, so it acts on whatever staging
			// state the temp methods left.
			new ImportDataDao(getBB2Account()).importMaterial();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempMaterial(ArrayList<PartMaterialVO> materials)
			throws InvokeException {
		try {
			// Stages PartMaterialVO rows. importMaterial is the separate call that promotes them.
			new ImportDataDao(getBB2Account()).importTempMaterial(materials);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMaterial(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMaterial(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempNccode(int id) throws InvokeException {
		try {
			// Nccode staging mirrors materials, but this bean offers no not-part check for it.
			new ImportDataDao(getBB2Account()).deleteTempNccode(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempNccode(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Paged duplicate Nccode rows. getDuplicateTempNccodeCount is their total.
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempNccode(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempNccodeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempNccodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistNccode() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempNccode(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages over staged Nccode rows. getTempNccodeCount is the total.
			return new ImportDataDao(getBB2Account()).findTempNccode(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempNccodeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempNccodeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importNccode() throws InvokeException {
		try {
			// Promotes staged Nccode rows with no arguments.
			new ImportDataDao(getBB2Account()).importNccode();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempNccode(ArrayList<NonConformanceCodeVO> nccodes)
			throws InvokeException {
		try {
			// Stages NonConformanceCodeVO rows for importNccode.
			new ImportDataDao(getBB2Account()).importTempNccode(nccodes);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempNccode(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempNccode(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempAddress(int id) throws InvokeException {
		try {
			// Removes one staged address row by id, whatever its address type.
			new ImportDataDao(getBB2Account()).deleteTempAddress(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempAddress(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// The duplicate search takes no addressType, unlike the exist, page and count calls
			// for addresses.
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempAddress(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempAddressCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempAddressCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * addressType is passed through unchecked. Whatever the DAO does with null or an unknown value
	 * decides the result.
	 */
	@Override
	public Collection<ImportDataVO> findExistAddress(String addressType)
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.findExistAddress(addressType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pages through staged addresses of one type. firstIndex and maxLength go to the DAO
	 * unchanged, and getTempAddressCount(addressType) gives the total to page against.
	 */
	@Override
	public Collection<ImportDataVO> findTempAddress(String addressType,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempAddress(
					addressType, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempAddressCount(String addressType) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getTempAddressCount(addressType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Promotes staged addresses of every type at once by passing CVAddressType.ALL.
	 * importCustomer, importVendor and importDepartment below narrow the same DAO call to a single
	 * type.
	 */
	@Override
	public void importAddress() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(Constant.CVAddressType.ALL);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Passes CVAddressType.CUSTOMER, so only staged rows of that type are promoted, not the whole
	 * address staging set.
	 */
	@Override
	public void importCustomer() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.CUSTOMER);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importVendor() throws InvokeException {
		try {
			// Same DAO call as importCustomer but with CVAddressType.VENDOR, so only staged vendor
			// rows are promoted.
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.VENDOR);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importDepartment() throws InvokeException {
		try {
			// Same DAO call again, with CVAddressType.DEPARTMENT.
			new ImportDataDao(getBB2Account()).importAddress(
					Constant.CVAddressType.DEPARTMENT);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempAddress(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			// The list reaches the DAO as given. The three typed variants below call this same DAO
			// method.
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Customers, vendors and departments all load through the same importTempAddress call as
	 * importTempAddress itself. The list passed in is not tagged with a type here, so whatever
	 * marks an entry as customer, vendor or department has to travel inside each
	 * CustomerVendorAddressVO.
	 */
	@Override
	public void importTempCustomer(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempVendor(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempDepartment(ArrayList<CustomerVendorAddressVO> address)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempAddress(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempAddress(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempAddress(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempManufacture(int id) throws InvokeException {
		try {
			// Removes one staged manufacturer row by id.
			new ImportDataDao(getBB2Account()).deleteTempManufacture(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempManufacture(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged duplicate manufacturer rows. getDuplicateTempManufactureCount is their total.
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempManufacture(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempManufactureCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempManufactureCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistManufacture()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempManufacture(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages over staged manufacturer rows. getTempManufactureCount is the total.
			return new ImportDataDao(getBB2Account()).findTempManufacture(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempManufactureCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempManufactureCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importManufacture() throws InvokeException {
		try {
			// Promotes staged manufacturer rows with no arguments.
			new ImportDataDao(getBB2Account()).importManufacture();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempManufacture(ArrayList<ManufacturerAddressVO> address)
			throws InvokeException {
		try {
			// Stages ManufacturerAddressVO rows, a different type from the CustomerVendorAddressVO
			// used for customers and vendors.
			new ImportDataDao(getBB2Account()).importTempManufacture(address);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempManufacture(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempManufacture(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempMPN(int id) throws InvokeException {
		try {
			// Removes one staged MPN row by id.
			new ImportDataDao(getBB2Account()).deleteTempMPN(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempMPN(int firstIndex, int maxLength) throws InvokeException {
		try {
			// Pages over staged MPN rows. getTempMPNCount is the total.
			return new ImportDataDao(getBB2Account()).findTempMPN(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempMPNCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempMPNCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importMPN() throws InvokeException {
		try {
			// Promotes staged MPN rows. findTempMPNDataProblem lists the problems to look at
			// before this runs.
			new ImportDataDao(getBB2Account()).importMPN();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Staged MPN rows get a problem map keyed by Integer with a String message, unlike the other
	 * entities, which have duplicate and existing lookups. MPN staging has no duplicate finder in
	 * this bean.
	 */
	@Override
	public HashMap<Integer, String> findTempMPNDataProblem()
			throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempMPNDataProblem();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempMPN(ArrayList<PartManufacturerVO> mpns)
			throws InvokeException {
		try {
			// Stages PartManufacturerVO rows for importMPN.
			new ImportDataDao(getBB2Account()).importTempMPN(mpns);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempMPN(ImportDataVO importData) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempMPN(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempEmployee(int id) throws InvokeException {
		try {
			// Removes one staged employee row by id.
			new ImportDataDao(getBB2Account()).deleteTempEmployee(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempEmployee(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Paged duplicate employee rows. getDuplicateTempEmployeeCount is their total.
			return new ImportDataDao(getBB2Account())
					.findDuplicateTempEmployee(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempEmployeeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account())
					.getDuplicateTempEmployeeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistEmployee() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempEmployee(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Pages over staged employee rows. getTempEmployeeCount is the total.
			return new ImportDataDao(getBB2Account()).findTempEmployee(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempEmployeeCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempEmployeeCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importTempEmployee(ArrayList<EmployeeCardVO> employees)
			throws InvokeException {
		try {
			// Stages EmployeeCardVO rows. importEmployee promotes them.
			new ImportDataDao(getBB2Account()).importTempEmployee(employees);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importEmployee() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importEmployee();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempEmployee(ImportDataVO importData)
			throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempEmployee(importData);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Runs the export as a business executer rather than through ImportDataDao, so only
	 * BizException is caught and wrapped here. partId is a boxed Long and goes to the executer
	 * unchecked, null included.
	 */
	@Override
	public void exportEngSharingPart(Long partId) throws InvokeException {
		try {
			new ExportEngineeringSharingPartExecuter(partId, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The executer returns an untyped result that is cast unchecked to Collection<TaskFileResult>.
	 * If it returns another type, the ClassCastException surfaces at the caller's use, not here,
	 * and it is not wrapped in InvokeException.
	 */
	@Override
	public Collection<TaskFileResult> getAllFileByTaskId(Long taskId)
			throws InvokeException {
		try {
			return (Collection<TaskFileResult>) new GetSchedulerAllFilesExecuter(
					taskId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Box methods that forward import, print template, custom search,
	 * point-of-sale, payment, cashier and running account order calls to the DAO and
	 * executer objects, converting failures into InvokeException.
	 */

    /**
     * Every method here builds a fresh DAO or executer bound to the current getBB2Account(), so no
     * connection or state is kept between calls. Only the checked DBAccessException or
     * BizException is wrapped; unchecked exceptions reach the caller as thrown.
     */
    @Override
    public byte[] downTaskFileByTaskId(Long ii, String fileName) throws InvokeException {
        try {
            // The executer returns Object, so the file content is cast to byte[]. Any other result
            // type surfaces as ClassCastException rather than InvokeException.
            return (byte[]) new FTPDownloadTaskExecuter(ii, fileName, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importContractPrice(ArrayList<ImportContractPriceData> datas) throws InvokeException {
        try {
            // Writes contract price data in one DAO call. No staging, preview or count methods
            // exist for it in this bean.
            new ImportDataDao(getBB2Account()).importContractPrice(datas);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public HashMap<PartPK, ContractPriceItemVO> findContractPriceItemByPartNumberList(String contractNumber, HashSet pks) throws InvokeException {
        try {
            // pks is a raw HashSet passed unchanged. The DAO builds the result map keyed by
            // PartPK.
            return new ImportDataDao(getBB2Account()).findContractPriceItemByPartNumberList(contractNumber, pks);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public HashMap<String, ContractPriceCustomerVO> findContractPriceCustomerByCustomList(String contractNumber, HashSet ids) throws InvokeException {
        try {
            // ids is a raw HashSet passed unchanged. The result map is keyed by String and built
            // by the DAO.
            return new ImportDataDao(getBB2Account()).findContractPriceCustomerByCustomList(contractNumber, ids);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importPartMinMaxQty(ArrayList<PartVO> parts) throws InvokeException {
        try {
            // Writes the min and max quantities from the PartVO list directly, with no staging or
            // preview step in this bean.
            new ImportDataDao(getBB2Account()).importPartMinMaxQty(parts);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importTempWorkOrderItemTimeDetail(ArrayList<WorkOrderItemTimeDetailVO> woics) throws InvokeException {
        try {
            // Rows are staged in a temporary store first; they are edited, deleted and counted
            // there before importWorkOrderItemTimeDetail moves them on.
            new ImportDataDao(getBB2Account()).importTempWorkOrderItemTimeDetail(woics);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTempWorkOrderItemTimeDetail(int ii) throws InvokeException {
        try {
            // Removes one staged work order time row by its int id.
            new ImportDataDao(getBB2Account()).deleteTempWorkOrderItemTimeDetail(ii);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateTempWorkOrderItemTimeDetail(ImportDataVO vo) throws InvokeException {
        try {
            // Edits one staged work order time row from the ImportDataVO.
            new ImportDataDao(getBB2Account()).updateTempWorkOrderItemTimeDetail(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void importWorkOrderItemTimeDetail() throws InvokeException {
        try {
            // Takes no arguments, so it works from the rows already staged through
            // importTempWorkOrderItemTimeDetail.
            new ImportDataDao(getBB2Account()).importWorkOrderItemTimeDetail();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getTempWorkOrderItemTimeDetailCount() throws InvokeException {
        try {
            return new ImportDataDao(getBB2Account()).getTempWorkOrderItemTimeDetailCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<ImportDataVO> findTempWorkOrderItemTimeDetail(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paging values go to the DAO unchanged. getTempWorkOrderItemTimeDetailCount gives the
            // total the caller pages over.
            return new ImportDataDao(getBB2Account()).findTempWorkOrderItemTimeDetail(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getStartNumber() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getStartNumber();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePartNumberGenerateRule(String nextStartPartNumber) throws InvokeException {
        try {
            // The argument is handed to CompanySettingsDao as the next start number;
            // getStartNumber reads back the stored value.
            new CompanySettingsDao(getBB2Account()).updatePartNumberGenerateRule(nextStartPartNumber);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintTemplateVO addPrintTemplate(PrintTemplateVO vo) throws InvokeException {
        try {
            // Print templates go through PrintTemplateDao and use an int id. Add returns the DAO's
            // VO.
            return new PrintTemplateDao(getBB2Account()).addPrintTemplate(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePrintTemplate(int id) throws InvokeException {
        try {
            new PrintTemplateDao(getBB2Account()).deletePrintTemplate(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintTemplateVO> findAllPrintTemplate(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Unfiltered page of templates. getAllPrintTemplateCount is the total.
            return new PrintTemplateDao(getBB2Account()).findAllPrintTemplate(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllPrintTemplateCount() throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getAllPrintTemplateCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintTemplateVO> findPrintTemplatebyClazz(String clazz, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The class filter and paging go to the DAO as given; getPrintTemplatebyClazzCount
            // with the same clazz gives the matching total.
            return new PrintTemplateDao(getBB2Account()).findPrintTemplatebyClazz(clazz, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getPrintTemplatebyClazzCount(String clazz) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getPrintTemplatebyClazzCount(clazz);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintTemplateVO getPrintTemplate(int id) throws InvokeException {
        try {
            return new PrintTemplateDao(getBB2Account()).getPrintTemplate(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isPrintTemplateExist(int id) throws InvokeException {
        try {
            // Existence is checked by id alone through a separate DAO call, so a template may
            // still be removed between this check and a later getPrintTemplate.
            return new PrintTemplateDao(getBB2Account()).isPrintTemplateExist(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePrintTemplate(PrintTemplateVO vo) throws InvokeException {
        try {
            new PrintTemplateDao(getBB2Account()).updatePrintTemplate(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<Object> findCustomSearchResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The SQL string list and the parameter map go to CustomDao unchanged, with clazz and
            // the paging values. The result is a Collection of Object.
            return new CustomDao(getBB2Account()).findCustomSearchResult(sqls, map, clazz, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getCustomSearchResultCount(ArrayList<String> sqls, HashMap<String, Object> map) throws InvokeException {
        try {
            // Count companion taking the same sqls and map but no clazz or paging.
            return new CustomDao(getBB2Account()).getCustomSearchResultCount(sqls, map);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection findCustomSearchTotalResult(ArrayList<String> sqls, HashMap<String, Object> map, String clazz) throws InvokeException {
        try {
            // Same query inputs as findCustomSearchResult without paging. The raw Collection
            // leaves the element type to the DAO.
            return new CustomDao(getBB2Account()).findCustomSearchTotalResult(sqls, map, clazz);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PointOfSaleVO getPointOfSale() throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPointOfSale();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PointOfSaleVO updatePointOfSale(PointOfSaleVO vo) throws InvokeException {
        try {
            // Updates go through an executer rather than PointOfSaleDao directly, so the returned
            // object is whatever the executer yields, cast to PointOfSaleVO.
            return (PointOfSaleVO) new UpdatePointOfSaleExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PayableMethodVO> findPayment(String paymentName) throws InvokeException {
        try {
            // Filtered by paymentName without paging. getPaymentCount gives the total for the same
            // name.
            return new PointOfSaleDao(getBB2Account()).findPayment(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Integer getPaymentCount(String paymentName) throws InvokeException {
        try {
            // Returns a boxed Integer, so a null from the DAO reaches the caller as null, and
            // unboxing it into an int there would throw NullPointerException.
            return new PointOfSaleDao(getBB2Account()).getPaymentCount(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPaymentByName(String paymentName) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getPaymentByName(paymentName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPaymentById(int paymentId) throws InvokeException {
        try {
            // Payments can be found by name or by int id, through two separate DAO methods.
            return new PointOfSaleDao(getBB2Account()).getPaymentById(paymentId);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO getPayment() throws InvokeException {
        try {
            // No arguments, so which payment comes back is chosen by the DAO.
            return new PointOfSaleDao(getBB2Account()).getPayment();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePayment(PayableMethodVO vo) throws InvokeException {
        try {
            // Delete goes straight to PointOfSaleDao, unlike add and update, which run executers.
            new PointOfSaleDao(getBB2Account()).deletePayment(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO addPayment(PayableMethodVO vo) throws InvokeException {
        try {
            // Payment add and update use executers, while delete and lookups go straight to
            // PointOfSaleDao.
            return (PayableMethodVO) new AddPaymentExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PayableMethodVO updatePayment(PayableMethodVO vo) throws InvokeException {
        try {
            // Same executer pattern as addPayment, with the result cast to PayableMethodVO.
            return (PayableMethodVO) new UpdatePaymentExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO addCashier(CashierVO vo) throws InvokeException {
        try {
            // Cashier add and update use executers, while delete, lookups and counts call
            // PointOfSaleDao directly.
            return (CashierVO) new AddCashierExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO updateCashier(CashierVO vo) throws InvokeException {
        try {
            // Same executer pattern as addCashier, with the result cast to CashierVO.
            return (CashierVO) new UpdateCashierExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteCashier(CashierVO vo) throws InvokeException {
        try {
            // Delete takes the whole CashierVO and goes straight to the DAO.
            new PointOfSaleDao(getBB2Account()).deleteCashier(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<CashierVO> findAllCashier(int firstIndex, int maxLength) throws InvokeException {
        try {
            // Paged cashiers. getAllCashierCount is the total.
            return new PointOfSaleDao(getBB2Account()).findAllCashier(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllCashierCount() throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getAllCashierCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public CashierVO getCashier(String cashier) throws InvokeException {
        try {
            // Keyed by the cashier string, the same key isExistCashier checks.
            return new PointOfSaleDao(getBB2Account()).getCashier(cashier);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isExistCashier(String cashier) throws InvokeException {
        try {
            // Like the print template check, this runs as its own query, so the answer can change
            // before a following add or update.
            return new PointOfSaleDao(getBB2Account()).isExistCashier(cashier);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderVO[] addRunningAccountOrder(RunningAccountOrderVO vo) throws InvokeException {
        try {
            // The same executer serves both order methods; with an empty raoNumber its result is
            // cast to an array here, while addReturnOrder casts it to a single order. If the
            // executer's return type for either case changes, the cast throws ClassCastException,
            // which is not a BizException and so leaves this method unwrapped.
            return (RunningAccountOrderVO[]) new AddRunningAccountOrderExecuter(vo, "", getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderVO addReturnOrder(RunningAccountOrderVO vo, String raoNumber) throws InvokeException {
        try {
            // A non-empty raoNumber must make the executer return a single RunningAccountOrderVO,
            // or this cast fails outside the catch below.
            return (RunningAccountOrderVO) new AddRunningAccountOrderExecuter(vo, raoNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * The method name starts with a capital letter because it implements the name declared in
     * CompanyBox; renaming it here alone breaks the override.
     */
    @Override
    public void AdjustInventoryByPos(Collection<RunningAccountOrderItemResult> result) throws InvokeException {
        try {
            // The result collection is passed straight to the executer; nothing is returned, so a
            // failure shows only as InvokeException.
            new AdjustInventoryByPosExecuter(result, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk) throws InvokeException {
        try {
            // The empty customerId and mfgPartNumber make this overload equal to calling the
            // three-argument one below with "" for both. Callers that mean "no customer" should
            // pass "" there as well rather than null, so both paths behave alike.
            return (RunningAccountOrderItemVO) new InitRunningAccountOrderItemExecuter(pk, "", "", getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByPartPK(PartPK pk, String customerId, String mfgPartNumber) throws InvokeException {
        try {
            // customerId and mfgPartNumber go to the executer unchanged. A null is not turned into
            // "" here, unlike the one-argument overload, which passes "" itself.
            return (RunningAccountOrderItemVO) new InitRunningAccountOrderItemExecuter(pk, customerId, mfgPartNumber, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItemByRaoNumberandPartPK(String raoNumber, PartPK pk) throws InvokeException {
        try {
            // Unlike the two executer lookups above, this reads the item for raoNumber and pk
            // straight from PointOfSaleDao.
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemByRaoNumberandPartPK(raoNumber, pk);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<RunningAccountOrderItemResult> findRunningAccountOrderItems(String raoNumber, String[] includeVendorId, String[] excludeVendorId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder,
            String partNumber, String partType, String description, String modelNumber, String commodityCode,
            String productCode, boolean showNegative, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The paged item query and getRunningAccountOrderItemCount take the same filter
            // arguments in the same order. Keep both in step so page counts computed from the
            // count agree with the rows returned.
            return new PointOfSaleDao(getBB2Account()).findRunningAccountOrderItems(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber, commodityCode, productCode, showNegative,
                    firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }

    }

    @Override
    public Collection<RunningAccountOrderItemResult> findReceiptItemsByNegativeOnhand(String raoNumber, String[] includeVendorId, String[] excludeVendorId,
            String payableMethod, Date fromDate, Date toDate, String orderType, boolean isMakeOrder,
            String partNumber, String partType, int firstIndex, int maxLength) throws InvokeException {
        try {
            // This query takes the item filters without description, model, commodity or product
            // code, and pages with firstIndex and maxLength passed through unchanged.
            return new PointOfSaleDao(getBB2Account()).findReceiptItemsByNegativeOnhand(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getRunningAccountOrderItemCount(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType, String description, String modelNumber,
            String commodityCode, String productCode) throws InvokeException {
        try {
            // The fourteen filter arguments match findRunningAccountOrderItems, which adds
            // showNegative and the two paging values.
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemCount(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, description, modelNumber, commodityCode, productCode);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public AccountingTotalMoneyResult findRaoTotal(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType, boolean showNegative) throws InvokeException {
        try {
            // The total is computed over the same filters as the item list but without paging, so
            // it covers all matching rows, not only the current page.
            return new PointOfSaleDao(getBB2Account()).findRaoTotal(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, showNegative);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    public int getReceiptOrdersCount(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, String partNumber, String partType) throws InvokeException {
        try {
            // This reuses the item count with the four extra text filters (description, model,
            // commodity and product code) passed as null. The count therefore matches
            // findRunningAccountOrderItems only when those filters are absent there too.
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItemCount(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, partNumber, partType, null, null, null, null);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<RunningAccountOrderVO> findReceiptOrders(String raoNumber, String[] includeVendorId, String[] excludeVendorId, String payableMethod,
            Date fromDate, Date toDate, String orderType, boolean isMakeOrder, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Orders are filtered like the items but without part filters. firstIndex and
            // maxLength are handed to the DAO as given, so range checks rest with it.
            return new PointOfSaleDao(getBB2Account()).findReceiptOrders(raoNumber, includeVendorId, excludeVendorId, payableMethod,
                    fromDate, toDate, orderType, isMakeOrder, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    
    @Override
    public int getReceiptOrdersCount(final String raoNumber, final String[] allowSupplierIds, final String[] disabledSupplierIds,
                                                       final String payableMethod, final Date startTime, final Date endTime, final String orderType, final boolean isMakeOrder) throws InvokeException {
        try {
            return new PointOfSaleDao(getBB2Account()).getReceiptOrdersCount(raoNumber, allowSupplierIds, disabledSupplierIds, payableMethod, startTime, endTime, orderType, isMakeOrder);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
  	public AccountingTotalMoneyResult findReceiptOrderTotal(final String raoNumber, final String[] allowSupplierIds, final String[] disabledSupplierIds,
                                                       final String payableMethod, final Date startTime, final Date endTime, final String orderType, final boolean isMakeOrder) throws InvokeException {
        try {
            // Totals over the same eight filters as the eight-argument getReceiptOrdersCount,
            // unpaged, so it covers every matching order.
            return new PointOfSaleDao(getBB2Account()).findReceiptOrderTotal(raoNumber, allowSupplierIds, disabledSupplierIds, payableMethod, startTime, endTime, orderType, isMakeOrder);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void makeSalesOrderAndShipperAndARAndGL(final Date startDate, final Date endDate) throws InvokeException {
        try {
            // Runs the executer over the startDate to endDate range. Nothing is returned, so the
            // caller learns only of success or an InvokeException.
            new MakeSalesOrderAndShipperAndInvoiceExecuter(startDate, endDate, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
    @Override
    public List findSalesDateNoExistSalesOder() throws InvokeException{
    	try {
            // Returns a raw List from PointOfSaleDao, so its element type is whatever the DAO
            // stores.
            return new PointOfSaleDao(getBB2Account()).findSalesDateNoExistSalesOder();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public List<String> makeReturnMaterialAuthorization(final ArrayList<RunningAccountOrderItemResult> raoItemResults, final String vendorId, String sourceType)throws InvokeException{
        try {
            // takingIsBySerial is false here and true in makeSalesOrder. Apart from that flag and
            // whether a vendor or a customer id fills the third argument, the two methods call the
            // same executer.
            boolean takingIsBySerial = false;
            // The cast to List<String> is unchecked, so element types are not verified here, and a
            // wrong element type shows up only when a caller reads an entry.
            return (List<String>)new MakeOrderByRunningAccountOrderExecuter(raoItemResults, takingIsBySerial, vendorId, sourceType, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }


    @Override
	public List<String> makeSalesOrder(final ArrayList<RunningAccountOrderItemResult> raoItemResults, final String customerId, String sourceType)throws InvokeException{
        try {
            // true picks the other mode of the shared executer. customerId takes the place
            // vendorId holds in makeReturnMaterialAuthorization.
            boolean takingIsBySerial = true;
            return (List<String>)new MakeOrderByRunningAccountOrderExecuter(raoItemResults, takingIsBySerial, customerId, sourceType, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String[] makeAllActionForReceiptFromAdding(final RunningAccountOrderVO raVO) throws InvokeException{
    	try {
            // Returns a String array cast from the executer's result. The return variant below
            // returns a single String and also needs receiptRaoId.
            return (String[])new MakeAllActionForReceiptFromAdding(raVO, getBB2Account()).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public String makeAllActionForReturnFromAdding(final RunningAccountOrderVO raVO, final String receiptRaoId) throws InvokeException{
        try {
            return (String)new MakeAllActionForReturnFromAdding(raVO, receiptRaoId, getBB2Account()).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderVO getRunningAccountOrderById(final String raoId)throws InvokeException{
       try {
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderById(raoId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
	public void updateSignature(final List<CheckInvoiceItemListResult> list, final byte[] customerOrVendorSignature) throws InvokeException{
    	try {
            // Here the account comes first in the constructor, ahead of the list and the signature
            // bytes, unlike most executers in this bean.
            new UpdateSignatureExecuter(getBB2Account(), list, customerOrVendorSignature).execute();
        }catch(BizException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderVO getCaneRunningAccountOrder(final String raoId) throws InvokeException{
        try {
            // A separate PointOfSaleDao lookup by raoId, distinct from getRunningAccountOrderById.
            return new PointOfSaleDao(getBB2Account()).getCaneRunningAccountOrder(raoId);
        }catch(DBAccessException e){
        	throw new InvokeException(e);
        }
    }

    @Override
    public RunningAccountOrderItemVO getRunningAccountOrderItem(final RunningAccountOrderItemPK itemPk) throws InvokeException {
        try {
            // Takes the composite RunningAccountOrderItemPK rather than raoNumber and a PartPK
            // separately.
            return new PointOfSaleDao(getBB2Account()).getRunningAccountOrderItem(itemPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public BigDecimal getDiscountofPartByCustomer(final String cusId, final PartPK partPK) throws InvokeException {
    	 try {
            // Returns the BigDecimal the DAO finds for the customer id and part key. What it
            // returns when no discount is found is the DAO's choice.
            return new PointOfSaleDao(getBB2Account()).getDiscountofPartByCustomer(cusId,partPK);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void initDatabase(String languageCode) throws InvokeException {
        try {
            // Two catch clauses, one for each exception type the DAO call can raise. Both are
            // wrapped the same way.
            new CompanySettingsDao(getBB2Account()).initDatabase(languageCode);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } catch (BizException e) {
        	throw new InvokeException(e);
		}
    }

    @Override
	public CustomerVendorAddressVO getAddressOfCompanyID() throws Exception {
		try {
            // Declared to throw Exception, though only DBAccessException is caught and wrapped
            // here.
            return new CompanySettingsDao(getBB2Account()).getAddressOfCompanyID();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}

    @Override
	public Collection<ImportDataVO> findTempTool(final int firstIndex,final int maxLength) throws InvokeException {
		try {
			// Pages over staged tools. getTempToolCount is the total.
			return new ImportDataDao(getBB2Account()).findTempTool(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getTempToolCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempToolCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void importTool(boolean update) throws InvokeException {
		try {
			// The update flag goes to the DAO unchanged, as in importPart.
			new ImportDataDao(getBB2Account()).importTool(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void deleteTempTool(final int ii) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempTool(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void updateTempTool(final ImportDataVO tool) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempTool(tool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findDuplicateTempTool(final int firstIndex,final int maxLength) throws InvokeException {
		try {
			// Paged duplicate tool rows. getDuplicateTempToolCount is their total.
			return new ImportDataDao(getBB2Account()).findDuplicateTempTool( firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getDuplicateTempToolCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempToolCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findExistTool() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistTool();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void importTempToolInventory(final ArrayList<ToolOnhandWithAverageCostResult> newTempToolInventory) throws InvokeException{
	try {
			// Tool inventory has its own staging set, filled from ToolOnhandWithAverageCostResult
			// rows and promoted by importToolInventory.
			new ImportDataDao(getBB2Account()).importTempToolInventory(newTempToolInventory);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<ImportDataVO> findTempToolInventory(final int firstIndex, final int maxLength) throws InvokeException{
		try {
			// Pages over staged tool inventory. getTempToolInventoryCount is the total.
			return new ImportDataDao(getBB2Account()).findTempToolInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public int getTempToolInventoryCount() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).getTempToolInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void importToolInventory(boolean update) throws InvokeException{
		try {
			// The update flag goes to the DAO unchanged, as for tools and parts.
			new ImportDataDao(getBB2Account()).importToolInventory(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void deleteTempToolInventory(final int ii) throws InvokeException{
		try {
			new ImportDataDao(getBB2Account()).deleteTempToolInventory(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void updateTempToolInventory(final ImportDataVO tool) throws InvokeException{
		try {
			new ImportDataDao(getBB2Account()).updateTempToolInventory(tool);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findDuplicateTempToolInventory(final int firstIndex, final int maxLength) throws InvokeException{
		try {
			// Paged duplicate tool inventory rows. getDuplicateTempToolInventoryCount is their
			// total.
			return new ImportDataDao(getBB2Account()).findDuplicateTempToolInventory(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public int getDuplicateTempToolInventoryCount() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempToolInventoryCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<ImportDataVO> findExistToolInventory() throws InvokeException{
		try {
			return new ImportDataDao(getBB2Account()).findExistToolInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public Collection<ImportDataVO> findNotToolInventory() throws InvokeException{
		try {
			// Tool inventory counterpart of findNotPartInventory, unpaged.
			return new ImportDataDao(getBB2Account()).findNotToolInventory();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public String getMysqlVersion() throws InvokeException {
		try {
	        // Returns the database server version string the DAO reads. getBB2DatabaseVersion
	        // reports a separate value.
	        return new CompanySettingsDao(getBB2Account()).getMysqlVersion();
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public String getBB2DatabaseVersion() throws InvokeException {
		try {
	        return new CompanySettingsDao(getBB2Account()).getBB2DatabaseVersion();
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public void updateCustomTranslation(final Set<CustomTranslationVO> customTranslations) throws InvokeException {
		try {
			// Passed as a Set, so the DAO never receives two CustomTranslationVO entries that are
			// equal by equals().
			new CompanySettingsDao(getBB2Account()).updateCustomTranslation(customTranslations);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }

	}

    @Override
	public Collection<CustomTranslationVO> findAllCustomTranslation() throws InvokeException {
		 try {
	            return new CompanySettingsDao(getBB2Account()).findAllCustomTranslation();
	        } catch (DBAccessException e) {
	            throw new InvokeException(e);
	        }
	}
	
    @Override
	public void putServerClientProperty(final String property, final String value) throws InvokeException {
		try {
			// Stores a property and value pair through CustomDao. getMyServerClientProperty reads
			// one back, and getServerClientProperties lists the entries for a property name.
			new CustomDao(getBB2Account()).putServerClientProperty(property, value);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}
	
    @Override
	public ServerClientPropertyVO getMyServerClientProperty(final String property) throws InvokeException {
		try {
			return new CustomDao(getBB2Account()).getMyServerClientProperty(property);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}
	
    @Override
	public Collection<ServerClientPropertyVO> getServerClientProperties(final String property) throws InvokeException {
		try {
			return new CustomDao(getBB2Account()).getServerClientProperties(property);
	    } catch (DBAccessException e) {
	        throw new InvokeException(e);
	    }
	}

    @Override
	public void updateBySql(final String sql) throws InvokeException {
		try {
			// The SQL string goes to CustomDao as given, and nothing is checked in this bean.
			new CustomDao(getBB2Account()).updateBySql(sql);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public void createAppTable(final String tableName, final String fields) throws InvokeException {
		try {
			// Only BizException is caught here, while the other AppStoreDao schema methods also
			// catch DBAccessException.
			new AppStoreDao(getBB2Account()).createAppTable(tableName, fields);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void createAppColumn(final String tableName, final String columnName, final String field) throws InvokeException {
		try {
			// Adds the column named by columnName, with its field definition, to tableName. Both
			// exception types from AppStoreDao are wrapped.
			new AppStoreDao(getBB2Account()).createAppColumn(tableName, columnName, field);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void dropAppTable(final String tableName) throws InvokeException {
		try {
			// Drops the whole table. Both exception types from the DAO are wrapped alike.
			new AppStoreDao(getBB2Account()).dropAppTable(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

    @Override
	public void dropAppColumn(final String tableName,final String columnName) throws InvokeException {
		try {
			// Drops one column from tableName, with the same wrapping as dropAppTable.
			new AppStoreDao(getBB2Account()).dropAppColumn(tableName, columnName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
    @Override
	public void updateAppData(final String sql, final HashMap parameters) throws InvokeException {
		try {
			// Takes one statement with a raw HashMap of parameters. The overload below takes a
			// Collection of Object arrays instead.
			new AppStoreDao(getBB2Account()).updateAppData(sql, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public void updateAppData(final Collection<Object[]> sqlList) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).updateAppData(sqlList);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<Map> findAppDataBySql(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			// Paged by startNo and maxCount. getAppDataCountBySql takes the same sql and
			// parameters for the total.
			return new AppStoreDao(getBB2Account()).findAppDataBySql(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public Collection<Map> findAppDataBySqlWithOutOrderBy(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			// Same arguments as findAppDataBySql, routed to the DAO variant named without
			// order-by.
			return new AppStoreDao(getBB2Account()).findAppDataBySqlWithOutOrderBy(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}
	
    @Override
	public Collection<Map> findBySql(final String sql, final HashMap parameters, final int startNo, final int maxCount) throws InvokeException {
		try {
			// A third AppStoreDao query path with the same argument list as the two app data
			// queries.
			return new AppStoreDao(getBB2Account()).findBySql(sql, parameters, startNo, maxCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public int getAppDataCountBySql(final String sql, final HashMap parameters) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).getAppDataCountBySql(sql, parameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public String getAppProperty(final String property) throws InvokeException {
		try {
			// App properties are stored through AppStoreDao, a different DAO from the server
			// client properties in CustomDao.
			return new AppStoreDao(getBB2Account()).getAppProperty(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppPropertyExist(final String property) throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppPropertyExist(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppTableExist(final String tableName)
			throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppTableExist(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public boolean isAppTableColumnExist(final String tableName,final String columnName)
			throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).isAppTableColumnExist(tableName, columnName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public Collection<Map> getTableAppColumns(String tableName) throws InvokeException {
		try {
			// Returns column rows as untyped Maps. findAllAppColumns returns AppColumnVO lists
			// keyed by String instead.
			return new AppStoreDao(getBB2Account()).getTableAppColumns(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}			
	}

    @Override
	public void setAppProperty(String property, String value)
			throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).setAppProperty(property, value);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}		
	}

    @Override
	public void removeAppProperty(String property) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).removeAppProperty(property);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}			
	}

    @Override
	public HashMap<String, ArrayList<AppColumnVO>> findAllAppColumns()
			throws Exception {
		try {
			// Declared throws Exception, yet only DBAccessException is caught and wrapped.
			return new AppStoreDao(getBB2Account()).findAllAppColumns();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}				
	}

    @Override
	public void reloadServer() throws InvokeException {
		try {
			// The reload is carried out inside AppStoreDao with the account, and this method only
			// wraps its failure.
			new AppStoreDao(getBB2Account()).reloadServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}					
	}

    @Override
	public void addCustomColumn(AppColumnVO column) throws InvokeException {
		try {
			// Both DBAccessException and BizException are wrapped, as in deleteCustomColumn and
			// updateCustomColumn.
			new AppStoreDao(getBB2Account()).addCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}								
	}

    @Override
	public void deleteCustomColumn(AppColumnVO column) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).deleteCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}										
	}

    @Override
	public void updateCustomColumn(AppColumnVO column) throws Exception {
		try {
			// Declared throws Exception, unlike add and delete, though both caught types are still
			// wrapped in InvokeException.
			new AppStoreDao(getBB2Account()).updateCustomColumn(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}													
	}
    
    @Override
	public Collection<Map> findTableColumnsByName(final String tableName, final String columnName) throws InvokeException{
		try{
			return new AppStoreDao(getBB2Account()).findTableColumnsByName(tableName, columnName);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * CompanyBox methods that delegate to the DAO and executer classes for
	 * SQL, custom search, data filters, POS zip code tax, print templates,
	 * FTP order documents and tool document server settings.
	 */

	@Override
	public Collection<Map> findTablesByName(String tableName)
			throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).findTablesByName(tableName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void executeSql(String str) throws InvokeException {
		try {
			// The SQL string goes to the ExecuteSqlCheckDao constructor, and execute() runs it.
			// Both steps sit inside the try, so a failure in either is wrapped.
			ExecuteSqlCheckDao dao = new ExecuteSqlCheckDao(getBB2Account(),
					str);
			dao.execute();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void executeJobSql(String str) throws InvokeException {
		// Same path as executeSql: the string builds an ExecuteSqlCheckDao, and execute() runs it.
		try {
			ExecuteSqlCheckDao dao = new ExecuteSqlCheckDao(getBB2Account(),
					str);
			dao.execute();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Object queryBySql(String sql) throws InvokeException {
		// obj starts as null but is returned only after a successful DAO call, since a failure
		// throws before the return is reached.
		Object obj = null;
		try {
			obj = new AppStoreDao(getBB2Account()).queryBySql(sql);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		return obj;
	}

	@Override
	public void addCustomSearch(CustomSearchVO vo) throws InvokeException {
		try {
			// Custom searches are stored through AppStoreDao, with a String id for
			// getCustomSearch.
			new AppStoreDao(getBB2Account()).addCustomSearch(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCustomSearch(CustomSearchVO vo) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).updateCustomSearch(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomSearchVO getCustomSearch(String id) throws InvokeException {
		try {

			return new AppStoreDao(getBB2Account()).getCustomSearch(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCustomSearch(CustomSearchVO vo) throws InvokeException {
		try {
			new AppStoreDao(getBB2Account()).deleteCustomSearch(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomSearchVO> findAllCustomSearch()
			throws InvokeException {
		try {
			// Unpaged list of every custom search. getAllCustomSearchCount gives the same total as
			// a number.
			return new AppStoreDao(getBB2Account()).findAllCustomSearch();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllCustomSearchCount() throws InvokeException {
		try {
			return new AppStoreDao(getBB2Account()).getAllCustomSearchCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Object invokeDaoMethod(String daoName, String methodName,
			Object[] parameters, Class[] parameterTypes) throws Exception {
		// daoName, methodName, parameters and parameterTypes are handed to
		// AppStoreDao.invokeDaoMethod unchanged. Only BizException is wrapped, and the declared
		// throws Exception covers the rest.
		Object obj = null;
		try {
			obj = new AppStoreDao(getBB2Account()).invokeDaoMethod(daoName,
					methodName, parameters, parameterTypes);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		return obj;
	}

	@Override
	public PosZipCodeTaxVO addPosZipCodeTax(PosZipCodeTaxVO vo)
			throws InvokeException {
		try {
			// POS zip code tax rows live in PointOfSaleDao, apart from the ZipCodeTaxDao rows
			// handled earlier.
			return new PointOfSaleDao(getBB2Account()).addPosZipCodeTax(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PosZipCodeTaxVO> findPosZipCodeTaxsList()
			throws InvokeException {
		try {
			// Unpaged list of every POS zip code tax row.
			return new PointOfSaleDao(getBB2Account()).findPosZipCodeTaxsList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PosZipCodeTaxVO getPosZipCodeTaxByZipCode(String zipCode)
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.getPosZipCodeTaxByZipCode(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public PosZipCodeTaxVO getPosZipCodeTaxByPK(PosZipCodeTaxPK pk)
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).getPosZipCodeTaxByPK(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isPosZipCodeTaxExistent(String zipCode)
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.isPosZipCodeTaxExistent(zipCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePosZipCodeTaxs(Collection<PosZipCodeTaxVO> list)
			throws InvokeException {
		try {
			// Two overloads share UpdatePosZipCodeTaxExecuter. This one hands the whole collection
			// to a single executer call.
			new UpdatePosZipCodeTaxExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePosZipCodeTaxs(PosZipCodeTaxVO vo) throws InvokeException {
		try {
			// Single-VO overload. The executer constructor is chosen by the static type of the
			// argument.
			new UpdatePosZipCodeTaxExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findReceiptByCustomer(Date fromDate,
			Date toDate) throws InvokeException {
		try {
			// The POS tax reports below all take a fromDate and toDate range and pass it to
			// PointOfSaleDao unchanged.
			return new PointOfSaleDao(getBB2Account()).findReceiptByCustomer(
					fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findTaxTotalByZipCode(Date fromDate,
			Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).findTaxTotalByZipCode(
					fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findTaxTotalByCustomerId(
			Date fromDate, Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).findTaxTotalByCustomerId(
					fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ZipcodeTotalsResult getTaxTotal(Date fromDate, Date toDate)
			throws InvokeException {
		try {
			// Returns one totals row for the range, unlike the collection reports around it.
			return new PointOfSaleDao(getBB2Account()).getTaxTotal(fromDate,
					toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCustomerId(
			String state, Date fromDate, Date toDate) throws InvokeException {
		try {
			// Adds a state filter to the date range.
			return new PointOfSaleDao(getBB2Account())
					.findTaxExemptTotalByCustomerId(state, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByTaxType(
			String state, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.findTaxExemptTotalByTaxType(state, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByZipCode(
			Date fromDate, Date toDate) throws InvokeException {
		try {
			// Returns a map from String to result lists, built by the DAO.
			return new PointOfSaleDao(getBB2Account())
					.findTaxComputationByZipCode(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findTaxExemptTotalByCity(
			String city, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.findTaxExemptTotalByCity(city, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTaxExemptTotalByCityCount(String city, Date fromDate,
			Date toDate) throws InvokeException {
		try {
			// Count companion for findTaxExemptTotalByCity, taking the same city and dates.
			return new PointOfSaleDao(getBB2Account())
					.getTaxExemptTotalByCityCount(city, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<MoneyInDrawResult> findMoneyInDrawByComputer()
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.findMoneyInDrawByComputer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getMoneyInDrawByComputerCount() throws InvokeException {
		try {
			// Count for findMoneyInDrawByComputer. getMoneyInDrawByComputerTotal gives the totals
			// rows.
			return new PointOfSaleDao(getBB2Account())
					.getMoneyInDrawByComputerCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<MoneyInDrawResult> getMoneyInDrawByComputerTotal()
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.getMoneyInDrawByComputerTotal();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addDataFilter(DataFilterVO vo) throws InvokeException {
		try {
			// Data filters go through DataFilterDao and are keyed by a String id.
			new DataFilterDao(getBB2Account()).addDataFilter(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteDataFilter(String id) throws InvokeException {
		try {
			new DataFilterDao(getBB2Account()).deleteDataFilter(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public DataFilterVO getDataFilter(String id) throws Exception {
		try {
			// Declared throws Exception, though only DBAccessException is caught and wrapped.
			return new DataFilterDao(getBB2Account()).getDataFilter(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<DataFilterVO> findAllDataFilter(int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// Paged data filters. getAllDataFilterCount is the total.
			return new DataFilterDao(getBB2Account()).findAllDataFilter(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllDataFilterCount() throws InvokeException {
		try {
			return new DataFilterDao(getBB2Account()).getAllDataFilterCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateDataFilter(DataFilterVO vo) throws InvokeException {
		try {
			new DataFilterDao(getBB2Account()).updateDataFilter(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CommonPrintTemplateVO addCommonPrintTemplate(
			CommonPrintTemplateVO vo) throws InvokeException {
		try {
			// Common print templates add and update through executers but read and delete through
			// PointOfSaleDao, not PrintTemplateDao.
			return (CommonPrintTemplateVO) new AddCommonPrintTemplateExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CommonPrintTemplateVO updateCommonPrintTemplate(
			CommonPrintTemplateVO vo) throws InvokeException {
		try {
			return (CommonPrintTemplateVO) new UpdateCommonPrintTemplateExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteCommonPrintTemplate(CommonPrintTemplateVO vo)
			throws InvokeException {
		try {
			new PointOfSaleDao(getBB2Account()).deleteCommonPrintTemplate(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public CommonPrintTemplateVO getCommonPrintTemplate(int id)
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.getCommonPrintTemplate(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CommonPrintTemplateVO> findCommonPrintTemplate(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged common print templates. getCommonPrintTemplateCount is the total.
			return new PointOfSaleDao(getBB2Account()).findCommonPrintTemplate(
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCommonPrintTemplateCount() throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.getCommonPrintTemplateCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AppColumnVO getAppColumnByTableNameAndColumnName(String tableName,
			String columnName) throws InvokeException {
		try {
			// Both DBAccessException and BizException from AppStoreDao are wrapped.
			return new AppStoreDao(getBB2Account())
					.getAppColumnByTableNameAndColumnName(tableName, columnName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OrderDocumentVO> uploadOrUpdateFTPOrderDoc(
			MiscDocAgent agent) throws InvokeException {
		try {
			// The cast to Collection<OrderDocumentVO> is unchecked, so the elements are not
			// checked until a caller uses them.
			return (Collection<OrderDocumentVO>) new FTPOrderDocUploadExecuter(
					agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteFTPOrderDoc(MiscDocAgent agent) throws InvokeException {
		try {
			// The account comes first, then the agent, the reverse of the argument order used by
			// the upload and download executers.
			new FTPOrderDocDeleteExecuter(getBB2Account(), agent).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OrderDocumentVO> findOrderDocListByOrderNumber(
			String orderNumber) throws InvokeException {
		try {
			// Reads the document list for one order number from DocumentDao. No FTP executer runs
			// for this read.
			return new DocumentDao(getBB2Account())
					.findOrderDocumentListByOrderNumber(orderNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadFTPOrderDoc(MiscDocAgent agent)
			throws InvokeException {
		try {
			// Unlike the other methods, this catches Exception, so a failed cast or any runtime
			// exception from the executer is also wrapped in InvokeException.
			return (byte[]) new FTPOrderDocDownloadExecuter(agent,
					getBB2Account()).execute();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public HashMap<String, List<ZipcodeTotalsResult>> findTaxComputationByState(
			String state, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account())
					.findTaxComputationByState(state, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<String> getAllState() throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).getAllState();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public HashMap<String, String> getAllValuesMap(String column)
			throws InvokeException {
		try {
			// The column argument goes to the DAO unchanged, and the String map is built there.
			return new PointOfSaleDao(getBB2Account()).getAllValuesMap(column);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ZipcodeTotalsResult getStateTotal(String state, String county,
			String city, Date fromDate, Date toDate, String type)
			throws InvokeException {
		try {
			// state, county and city narrow the total together with the date range and type.
			// getStateTotalDetail takes the same six arguments for row detail.
			return new PointOfSaleDao(getBB2Account()).getStateTotal(state,
					county, city, fromDate, toDate, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<ZipcodeTotalsResult> getStateTotalDetail(String state,
			String county, String city, Date fromDate, Date toDate, String type)
			throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).getStateTotalDetail(
					state, county, city, fromDate, toDate, type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<ZipcodeTotalsResult> getAddressesNoTaxInfo(Date fromDate,
			Date toDate) throws InvokeException {
		try {
			return new PointOfSaleDao(getBB2Account()).getAddressesNoTaxInfo(
					fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void showDashboard() throws InvokeException {

	}

	@Override
	public void deleteReveivedMessage(Set idSet) throws InvokeException {
		try {
			// A raw Set of ids is deleted in one DAO call, rather than one message at a time
			// through DeleteMessageExecuer.
			new BB2CommonDao(getBB2Account()).deleteReveivedMessage(idSet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ToolDocumentServerVO addToolDocumentServerSettings(
			ToolDocumentServerVO vo) throws InvokeException {
		try {
			// Uses the same executer class as addDocumentServerSettings, here given a
			// ToolDocumentServerVO, and casts the result to ToolDocumentServerVO.
			return (ToolDocumentServerVO) new AddDocumentServerSettingsExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteToolDocumentServerByPk(String documentType)
			throws InvokeException {
		try {
			new DocumentDao(getBB2Account())
					.deleteToolDocumentServerByPk(documentType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}

	}

	@Override
	public ToolDocumentServerVO getToolDocumentServerSettingsByDocType(
			String documentType) throws InvokeException {
		try {
			return new DocumentDao(getBB2Account())
					.findToolDocumentServerByPk(documentType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public boolean isToolDocumentServerExist(String documentType)
			throws InvokeException {
		try {
			return new DocumentDao(getBB2Account())
					.isToolDocumentServerExist(documentType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateToolDocumentServerSettings(ToolDocumentServerVO vo)
			throws InvokeException {
		try {
			// Same executer class as updateDocumentServerSettings, given the tool VO. Its result
			// is discarded.
			new UpdateDocumentServerSettingsExecuter(vo, getBB2Account())
					.execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ToolDocumentServerVO> findAllToolDocumentServerSettings(
			int firstIndex, int maxLength) throws InvokeException {
		try {
			// Paged tool document server settings. getAllToolDocumentServerSettings is their
			// total.
			return new DocumentDao(getBB2Account())
					.findAllToolDocumentServerSettings(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllToolDocumentServerSettings() throws InvokeException {
		try {
			return new DocumentDao(getBB2Account())
					.getAllToolDocumentServerSettings();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isPathRepeated(boolean isSaveToFtp, String documentType,
			String localPath, String partFrom) throws InvokeException {
		try {
			// All four arguments are handed to DocumentDao, which decides whether the path is
			// repeated.
			return new DocumentDao(getBB2Account()).isPathRepeated(isSaveToFtp,
					documentType, localPath, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
