package bb.gui.server;
import bb.common.AccountBalanceListResult;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.AccountsCreditDebitListResult;
import bb.common.ApCheckRunItemAgent;
import bb.common.ApCheckRunListResult;
import bb.common.CheckRunItemTotalResult;
import bb.common.CurrentBalanceResult;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GeneralLedgerVO;
import bb.common.GlMonthVO;
import bb.common.box.AccountingBox;
import bb.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Client-side implementation of AccountingBox: each method forwards its arguments to the server
 * through the inherited invoke/getObject/findObjects helpers and casts the reply to the
 * interface's return type. A reply of the wrong type fails here with a ClassCastException, not at
 * the server.
 */
public class AccountingServerActionManager extends AbstractServerActionManager implements AccountingBox {
    @Override
    public void deleteGeneralLedger(GeneralLedgerVO vo)
        throws ServerActionException {
        deleteObject(vo);
    }

    @Override
    public String updateGeneralLedger(GeneralLedgerVO vo)
        throws ServerActionException {
        return (String) updateObject(vo);
    }

    @Override
    public GeneralLedgerPrintResult getGLPrintByGlCategory(String glCategory,
        int categorySequence) throws ServerActionException {
        return (GeneralLedgerPrintResult) invoke(new Object[] {
                glCategory, new Integer(categorySequence)
            });
    }

    @Override
    public int getAllGeneralLedgersCount(String glCategory,
        String sequenceFrom, String sequenceTo, String id, String accounts,
        Date fromDate, Date toDate) throws ServerActionException {
        // The explicit Class array is passed because a null Date or String element carries no
        // runtime type, so the parameter types cannot be read off the values. The order of both
        // arrays must match the parameter list exactly.
        return ((Integer) invoke(new Object[] {
                glCategory, sequenceFrom, sequenceTo, id, accounts,
                fromDate, toDate
            }, new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class
            })).intValue();
    }

    @Override
    public Collection<GeneralLedgerVO> findAllGeneralLedgers(
        String glCategory, String sequenceFrom, String sequenceTo, String id,
        String accounts, Date fromDate, Date toDate, int firstIndex,
        int maxLength) throws ServerActionException {
        // The int.class entries, not Integer.class, describe firstIndex and maxLength even though
        // they are boxed in the Object array, so the declared types stay primitive while the
        // values travel as Integer objects.
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                glCategory, sequenceFrom, sequenceTo, id, accounts,
                fromDate, toDate, new Integer(firstIndex),
                new Integer(maxLength)
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class
            });
    }

    @Override
    public Collection<GeneralLedgerListResult> findGLById(String addressId,
        int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(addressId, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerListResult> findGLByConditions(
        String addressId, String apNumber, String arNumber,
        String soOrWONumber, String shipperNumber, String receiverNumber,
        String ourPOorWONumber, Date fromDate, Date toDate, BigDecimal amount,
        int firstIndex, int maxLength) throws ServerActionException {
        // Twelve arguments with a parallel twelve-entry Class array; adding or reordering a filter
        // means changing the values, the types and the counting twin getGLCountByConditions
        // together, or the count and the page will disagree.
        return (Collection<GeneralLedgerListResult>) invoke(new Object[] {
                addressId, apNumber, arNumber, soOrWONumber, shipperNumber,
                receiverNumber, ourPOorWONumber, fromDate, toDate, amount,
                new Integer(firstIndex), new Integer(maxLength)
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class,
                Date.class, BigDecimal.class, int.class, int.class
            });
    }

    @Override
    public int getGLCountByConditions(String addressId, String apNumber,
        String arNumber, String soOrWONumber, String shipperNumber,
        String receiverNumber, String ourPOorWONumber, Date fromDate,
        Date toDate, BigDecimal amount) throws ServerActionException {
        // Must take the same filters, in the same order, as findGLByConditions minus the paging
        // pair, so a caller's page count matches the rows it can fetch. Unboxing a null reply
        // throws NullPointerException.
        return ((Integer) invoke(new Object[] {
                addressId, apNumber, arNumber, soOrWONumber, shipperNumber,
                receiverNumber, ourPOorWONumber, fromDate, toDate, amount
            },
            new Class[] {
                String.class, String.class, String.class, String.class,
                String.class, String.class, String.class, Date.class,
                Date.class, BigDecimal.class
            })).intValue();
    }

    @Override
    public int getGLCountById(String addressId) throws ServerActionException {
        return getObjectsCountByRestriction(addressId);
    }

    @Override
    public GeneralLedgerVO getGeneralLedgerByPk(String transactionNumber)
        throws ServerActionException {
        return (GeneralLedgerVO) getObject(transactionNumber);
    }

    @Override
    public boolean isTransactionExist(String transactionNumber)
        throws ServerActionException {
        // A null reply from the server would make booleanValue() throw NullPointerException rather
        // than return false.
        return ((Boolean) invoke(new Object[] { transactionNumber }))
        .booleanValue();
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByAPNumber(
        String apNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByAPNumber(String apNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByDMNumber(
        String apNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByDMNumber(
        String apNumber, boolean showVoid, int firstIndex, int maxLength)
        throws ServerActionException {
        // No Class array is given here, so every value must be non-null for its type to be known;
        // the boolean and ints are boxed and always are, but a null apNumber is not covered.
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                apNumber, new Boolean(showVoid), new Integer(firstIndex),
                new Integer(maxLength)
            });
    }

    @Override
    public int getTransactionCountByDMNumber(String apNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByARNumber(
        String arNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(arNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByARNumber(
        String arNumber, boolean showVoid, int firstIndex, int maxLength)
        throws ServerActionException {
        return (Collection<GeneralLedgerVO>) invoke(new Object[] {
                arNumber, new Boolean(showVoid), new Integer(firstIndex),
                new Integer(maxLength)
            });
    }

    @Override
    public int getTransactionCountByARNumber(String arNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByPONumber(
        String poNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByMPONumber(
        String poNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(poNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByPONumber(String poNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(poNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionBySONumber(
        String soNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(soNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountBySONumber(String soNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(soNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findTransactionByAppNumber(
        String appNumber, int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(appNumber, firstIndex, maxLength);
    }

    @Override
    public int getTransactionCountByAppNumber(String appNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(appNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
        int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(arNumber, firstIndex, maxLength);
    }
    public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
        int firstIndex, int maxLength, boolean isVoid) throws ServerActionException {
        return (Collection<GeneralLedgerVO>) invoke(new Object[]{arNumber,new Integer(firstIndex),new Integer(maxLength),new Boolean(isVoid)});
    }

    @Override
    public int getARAccountInfoCount(String arNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber,
        int firstIndex, int maxLength) throws ServerActionException {
        return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
    }

    @Override
    public Collection<GeneralLedgerVO> findDMAccountInfo(String apNumber,
            int firstIndex, int maxLength) throws ServerActionException {
            return findObjectsWithRestriction(apNumber, firstIndex, maxLength);
        }
    
    @Override
    public int getAPAccountInfoCount(String apNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findDebitListByArNumber(String arNumber,
                            String language,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // Pairs with getDebitListCountByArNumber, which restricts only by arNumber; the language
        // argument changes the rows' text, not how many there are.
        return findObjectsWithRestriction(arNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getDebitListCountByArNumber(String arNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findCreditListByArNumber(String arNumber, String language,
                             int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(arNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getCreditListCountByArNumber(String arNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(arNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findDebitListByApNumber(String apNumber,
                            String language,
                            int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(apNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getDebitListCountByApNumber(String apNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<AccountsCreditDebitListResult>
    findCreditListByApNumber(String apNumber,
                             String language,
                             int firstIndex, int maxLength)
        throws ServerActionException {
        return findObjectsWithRestriction(apNumber, language, firstIndex,
                                       maxLength);
    }

    @Override
    public int getCreditListCountByApNumber(String apNumber)
        throws ServerActionException {
        return getObjectsCountByRestriction(apNumber);
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findGeneralLedgerByDate(String companyUnitId,
                            String accountNumber,
                            String language,
                            Date fromDate,
                            Date toDate,
                            String[] transTypes,
                            String[] include,
                            String[] exclude,
                            int orderBy,
                            String checkNumber,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // The String[] filters need String[].class in the type array because a null array has no
        // runtime type; orderBy is the only int that is not a paging value.
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object [] {
            companyUnitId, accountNumber, language, fromDate, toDate,
            transTypes, include, exclude, new Integer(orderBy), checkNumber,
            new Integer(firstIndex), new Integer(maxLength)
        },
        new Class[] {
            String.class, String.class, String.class, Date.class, Date.class,
            String[].class, String[].class, String[].class, int.class,
            String.class, int.class, int.class
        }
        );
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findGeneralLedgerByDate(String companyUnitId,
                            String accountNumber,
                            String language,
                            Date fromDate,
                            Date toDate,
                            String clearedStatus,
                            String addressId,
                            int firstIndex,
                            int maxLength)
        throws ServerActionException {
        // This overload shares the name and paging pair with the transTypes variant; the Class
        // arrays, not the values, keep the two apart when any argument is null.
        return (Collection<GeneralLedgerByDateListResult>)
            invoke(new Object [] {
                companyUnitId, accountNumber, language, fromDate, toDate,
                clearedStatus, addressId, new Integer(firstIndex),
                new Integer(maxLength)
            }, new Class[] {
                String.class, String.class, String.class, Date.class,
                Date.class, String.class, String.class, int.class, int.class
            });
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId,
                                           String accountNumber,
                                           Date fromDate,
                                           Date toDate,
                                           String[] transTypes,
                                           String[] include,
                                           String[] exclude,
                                           String checkNumber)
        throws ServerActionException {
        // The counting partner of the first findGeneralLedgerByDate overload: the same filters
        // without language, orderBy and paging, so a filter added there must be added here in the
        // same position.
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, transTypes,
            include, exclude, checkNumber
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String[].class,
            String[].class, String[].class, String.class
        })).intValue();
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId,
                                           String accountNumber,
                                           Date fromDate,
                                           Date toDate,
                                           String clearedStatus,
                                           String addressId)
        throws ServerActionException {
        // Counting partner of the clearedStatus/addressId overload of findGeneralLedgerByDate.
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, clearedStatus,
            addressId
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class,
            String.class
        })).intValue();
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId,
                                                           String accountNumber,
                                                           Date fromDate,
                                                           Date toDate,
                                                           String[] transTypes,
                                                           String[] include,
                                                           String[] exclude,
                                                           String checkNumber)
        throws ServerActionException {
        // Takes exactly the filters of the matching count overload, so the total covers the same
        // rows that are counted.
        return (GLByDateTotalResult) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, transTypes,
            include, exclude, checkNumber
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String[].class,
            String[].class, String[].class, String.class
        });
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId,
                                                           String accountNumber,
                                                           Date fromDate,
                                                           Date toDate,
                                                           String clearedStatus,
                                                           String addressId)
        throws ServerActionException {
        return (GLByDateTotalResult) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate, toDate, clearedStatus,
            addressId
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class,
            String.class
        });
    }

    @Override
    public Collection<AccountBalanceListResult>
    findAccountBalanceById(String companyUnitId,
                           String accountNumber,
                           String language,
                           Date fromDate,
                           Date toDate,
                           String addressIdLike,
                           int firstIndex,
                           int maxLength)
        throws ServerActionException {
        return (Collection<AccountBalanceListResult>) invoke(new Object [] {
            companyUnitId, accountNumber, language, fromDate, toDate,
            addressIdLike, new Integer(firstIndex), new Integer(maxLength)
        },
        new Class[] {
            String.class, String.class, String.class, Date.class, Date.class,
            String.class, int.class, int.class
        });
    }

    @Override
    public int getAccountBalanceCountById(String companyUnitId,
                                          String accountNumber,
                                          Date fromDate,
                                          Date toDate,
                                          String addressIdLike)
        throws ServerActionException {
        return ((Integer) invoke(new Object [] {
            companyUnitId, accountNumber, fromDate,
            toDate, addressIdLike
        },
        new Class[] {
            String.class, String.class, Date.class, Date.class, String.class
        })).intValue();
    }

    @Override
    public CurrentBalanceResult
    getCurrentBalanceResult(String companyUnitId,
                            String accountNumber,
                            String monthName)
        throws ServerActionException {
        // Without a Class array, a null monthName or other argument leaves its parameter type
        // unknown.
        return (CurrentBalanceResult) invoke(new Object[]
            {companyUnitId, accountNumber, monthName});
    }

    @Override
    public Collection<GeneralLedgerByDateListResult>
    findCurrentBalanceResult(String companyUnitId,
                             String accountNumber,
                             String language,
                             String monthName,
                             int firstIndex,
                             int maxLength)
        throws ServerActionException {
        return (Collection<GeneralLedgerByDateListResult>) invoke(new Object[] {
            companyUnitId, accountNumber, language, monthName,
            new Integer(firstIndex), new Integer(maxLength)
        });
    }

    @Override
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber,
                                      String monthName)
        throws ServerActionException {
        return ((Integer) invoke(new Object[]
            {companyUnitId, accountNumber, monthName})).intValue();
    }

    @Override
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        // The GL month lists and counts below all delegate to the same findAllObjects/getAllCount
        // helpers; which subset each returns is decided by the helper, not by arguments here.
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getCurrentAllGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public int getOpenGlMonthCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength)
        throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public GlMonthVO getFirstOpenMonth() throws ServerActionException {
        // Called with no arguments at all; a null reply is passed straight back to the caller.
        return (GlMonthVO) invoke();
    }

    @Override
    public FiscalYearSettingsVO
        addFiscalYearSettings(FiscalYearSettingsVO vo)
    throws ServerActionException {
        return (FiscalYearSettingsVO)addObject(vo);
    }

    @Override
    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct)
    throws ServerActionException {
        // The direct flag is boxed with Boolean.valueOf so it is never null and its type always
        // resolves.
        invoke(new Object[] {vo, Boolean.valueOf(direct)});
    }

    @Override
    public void updateFiscalYearSettings(FiscalYearSettingsVO vo)
    throws ServerActionException {
        // Any reply from updateObject is discarded; the interface returns nothing for this update.
        updateObject(vo);

    }

    @Override
    public int getAllFiscalYearSettingsCount()
    throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<FiscalYearSettingsVO>
        findAllFiscalYearSettings(int firstIndex, int maxLength)
    throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fyNumber)
        throws ServerActionException {
        return (FiscalYearSettingsVO)getObject(fyNumber);
    }

    @Override
    public boolean isFiscalYearSettingsExist(String fyNumber)
        throws ServerActionException {
        return isObjectExistent(fyNumber);
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date)
        throws ServerActionException {
        return (FiscalYearSettingsVO)invoke(new Object[] {date},
                                            new Class[] {Date.class});
    }

    @Override
    public FiscalYearSettingsVO getCurrentFiscalYearSettings()
        throws ServerActionException {
        // An empty argument array selects the no-argument server operation; the settings that
        // count as current are chosen there.
        return (FiscalYearSettingsVO)invoke(new Object[0]);
    }

    @Override
    public GeneralLedgerSettingsVO getGS() throws ServerActionException {
        return (GeneralLedgerSettingsVO) invoke(new Object[0]);
    }

    @Override
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date)
        throws ServerActionException {
        // The lock date itself is sent as the updated object, and the whole settings record comes
        // back.
        return (GeneralLedgerSettingsVO) updateObject(date);
    }

    @Override
    public String setupCheckRunPayment(ApCheckRunItemAgent agent)
        throws ServerActionException {
        // Returns a String from the server for the set-up check run; a null reply stays null.
        return (String)invoke(new Object [] {
            agent
        });
    }

    @Override
    public String updateApCheckRun(AccountPayableCheckRunVO vo)
        throws ServerActionException {
        return (String) updateObject(vo);
    }

    @Override
    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first)
        throws ServerActionException {
        // The first flag is boxed and always non-null, but checkRunNumber has no declared type
        // here, so a null number leaves it unresolved.
        invoke(new Object[] {
            checkRunNumber, new Boolean(first)
        });
    }

    @Override
    public String addWireTransferFromCheckRun(String checkRunNumber,
                                              String checkNo)
    throws ServerActionException {
        // Both parameters are Strings and may be null, which is why their types are stated.
        return (String)invoke(new Object[] {
            checkRunNumber, checkNo
        },
        new Class[] {
            String.class, String.class
        });
    }

    @Override
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber)
        throws ServerActionException {
        return (CheckRunItemTotalResult) invoke(new Object[] {
            checkRunNumber
        });
    }

    @Override
    public int getAllAccountPayableCheckRunsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    public Collection<AccountPayableCheckRunVO>
    findAllAccountPayableCheckRuns(int firstIndex, int maxLength)
        throws ServerActionException {
        return findAllObjects(firstIndex, maxLength);
    }

    @Override
    public AccountPayableCheckRunVO
        getAccountPayableCheckRunByPk(String checkRunNumber)
        throws ServerActionException {
        return (AccountPayableCheckRunVO)getObject(checkRunNumber);
    }

    @Override
    public Collection<AccountPayableCheckRunItemVO>
        findAPCheckRunItemByCheckRunNumber(String checkRunNumber)
    throws ServerActionException {
        return (Collection<AccountPayableCheckRunItemVO>)invoke(new Object[] {
            checkRunNumber
        });
    }

    @Override
    public Collection<ApCheckRunListResult>
    findApCheckRunByDate(Date fromDate, Date toDate,
                         String checkNumber, String vendorId,
                         String debitAccount, String creditAccount,
                         String dateType,
                         int firstIndex, int maxLength)
        throws ServerActionException {
        // dateType comes after the four filters and before paging; keep values and types in the
        // same order.
        return (Collection<ApCheckRunListResult>) invoke(new Object[] {
            fromDate, toDate, checkNumber, vendorId, debitAccount,
            creditAccount, dateType, new Integer(firstIndex),
            new Integer(maxLength)
        },
        new Class[] {
            Date.class, Date.class, String.class, String.class, String.class,
            String.class, String.class, int.class, int.class
        });
    }



}
