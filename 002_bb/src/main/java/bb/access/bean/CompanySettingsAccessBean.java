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

			throw new InvokeException(e);
		}
	}

	/**
	 * @see bb.common.box.CompanyBox#updateCompanySettings(bb.common.CompanyVO)
	 */
	public CompanyVO updateCompanySettings(CompanyVO company)
			throws InvokeException {

		try {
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
      try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            return cdao.updateWeightUnit(weight);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }        
    }
    
    public void deleteWeightUnit(String weightId) throws InvokeException{
        
        try {
            CompanySettingsDao cdao = new CompanySettingsDao(getBB2Account());
            cdao.deleteWeightUnit(weightId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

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

    @Override
    public void updateTaxAccount(TaxAccountVO account) throws InvokeException {
      
      try {
          new TaxAccountDao(this.getBB2Account()).updateTaxAccount(account);
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteTaxAccount(TaxAccountVO account) throws InvokeException {
      
      try {
          new TaxAccountDao(this.getBB2Account()).deleteTaxAccount(account);
        } catch (DBAccessException e) {            
            throw new InvokeException(e);
        }
    }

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
}
