package bb.access.bean;

import bb.access.dao.AccountARDao;
import bb.access.dao.TempArApDao;
import bb.biz.acc.executer.AddInvoiceWithoutShipperExecuter;
import bb.biz.acc.executer.MakeInvoiceWithShipperExecuter;
import bb.biz.acc.executer.MakeInvoiceWithShipperItemsExecuter;
import bb.biz.acc.executer.MakeUnbilledWithShipperItemsExecuter;
import bb.biz.acc.executer.PostSingleCheckExecuter;
import bb.biz.acc.executer.ReceivePaymentExecuter;
import bb.biz.acc.executer.ReceivePaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.ReceivePaymentWithPrepayExecuter;
import bb.biz.acc.executer.UpdateInvoiceExecuter;
import bb.common.AccountAgingTotalResult;
import bb.common.AccountingTotalMoneyResult;
import bb.common.AccountsReceivableInfoVO;
import bb.common.AccountsReceivableItemResult;
import bb.common.AccountsReceivableItemVOResult;
import bb.common.AccountsReceivableVO;
import bb.common.BB2Part;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.InvoiceItemListResult;
import bb.common.InvokeException;
import bb.common.MakeInvoiceAgent;
import bb.common.PartPK;
import bb.common.PaymentAgent;
import bb.common.PostCheckAgent;
import bb.common.SalesMarginListResult;
import bb.common.SalesTaxListResult;
import bb.common.ShipperInfoVO;
import bb.common.ShipperVO;
import bb.common.box.AccountingBox;
import bb.common2.BB2Account;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import bb.access.dao.AssetDao;
import bb.access.dao.BoilerplateDao;
import bb.biz.acc.executer.AddAssetExecuter;
import bb.biz.acc.executer.DeleteAssetExecuter;
import bb.biz.acc.executer.InitAccountsReceiverItemExecuter;
import bb.biz.acc.executer.InitAssetDepreciateExecuter;
import bb.biz.acc.executer.ScrapAssetExecuter;
import bb.biz.acc.executer.UpdateAssetDepreciateExecuter;
import bb.biz.acc.executer.UpdateAssetExecuter;
import bb.common.ARBoilerplateVO;
import bb.common.AccountsReceivableItemPK;
import bb.common.AccountsReceivableItemVO;
import bb.common.AllStatementsListResult;
import bb.common.AssetAddOrDisposalsReport;
import bb.common.AssetDepreciateVO;
import bb.common.AssetVO;
import bb.common.CustomerPrepayStatementListResult;
import bb.common.CustomerStatementListResult;
import bb.common.CustomerStatementTotalResult;
import bb.common.ScrapAssetAgent;
import java.util.ArrayList;
import java.util.List;
import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountARPrepayDao;
import bb.biz.acc.executer.AddAssetTypeExecuter;
import bb.biz.acc.executer.DeleteAssetTypeExecuter;
import bb.biz.acc.executer.MakePrepaymentCheckExecuter;
import bb.biz.acc.executer.MakePurchaseOrderPrepayExecuter;
import bb.biz.acc.executer.MakeSalesOrderPrepayExecuter;
import bb.biz.acc.executer.SetUpAPPrepayWireTransferExecuter;
import bb.biz.acc.executer.SetUpPrepaymentExecuter;
import bb.biz.acc.executer.UpdateApPrepayExecuter;
import bb.biz.acc.executer.UpdateArPrepayExecuter;
import bb.common.APPrepayInfoResult;
import bb.common.AccountPayableCheckVO;
import bb.common.AccountReceivableInfoWithPrepayResult;
import bb.common.ApPrepayVO;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.ArPrepayVO;
import bb.common.AssetDepreciateDetailReport;
import bb.common.AssetReportSumResult;
import bb.common.AssetTypeVO;
import bb.common.AssetUsagePK;
import bb.common.AssetUsageVO;
import bb.common.BizboxUserVO;
import bb.common.InvoiceAgingItemListResult;
import bb.common.MakePrepaymentCheckAgent;
import bb.common.PrepayAgent;
import bb.common.PrepaymentWireTransferAgent;
import bb.common.TempArApAgingVO;
import bb.access.dao.AccountAPDao;
import bb.biz.acc.checker.NewAPNumberFilter;
import bb.biz.acc.executer.AddPayableWithoutReceiverExecuter;
import bb.biz.acc.executer.MakePayableForPOPrepayExecuter;
import bb.biz.acc.executer.MakePayableForSOPrepayExecuter;
import bb.biz.acc.executer.MakePayableWithReceiverExecuter;
import bb.biz.acc.executer.MakePayableWithReceiverItemsExecuter;
import bb.biz.acc.executer.MakePaymentExecuter;
import bb.biz.acc.executer.MakePaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.MakePaymentWithPrepayExecuter;
import bb.biz.acc.executer.SetUpARPrepaymentWireTransferExecuter;
import bb.biz.acc.executer.SetUpReceivablePrepaymentExecuter;
import bb.biz.acc.executer.UpdateAPExecuter;
import bb.common.APItemListResult;
import bb.common.APTaxForZipcodeListResult;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.AccountsPayableInfoVO;
import bb.common.AccountsPayableItemPK;
import bb.common.AccountsPayableVO;
import bb.common.AddPayableWithoutReceiverAgent;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.MakeAccountPayableAgent;
import bb.common.PrepayPaymentAgent;
import bb.common.ReceiverItemPK;
import bb.common.TotalByDateResult;
import bb.common.VendorPrepayStatementListResult;
import bb.common.VendorStatementListResult;
import bb.access.dao.AccountTransactionTypeDao;
import bb.biz.acc.executer.AddAccountsChartExecuter;
import bb.biz.acc.executer.MakeDebitMemoWithRTVShipperItemsExecuter;
import bb.common.APAgingItemListResult;
import bb.common.AccountPayableInfoWithPrepayResult;
import bb.common.AccountingTransactionTypeVO;
import bb.common.AccountsChartVO;
import bb.common.AccountsPayableItemVO;
import bb.common.CurrencyVO;
import bb.common.MakeDebitMemoAgent;
import bb.common.ReceiverInfoVO;
import bb.common.ReceiverVO;
import bb.common.RtvShipperInfoVO;
import bb.common.TempReceiverWithoutAPInfo;
import bb.access.dao.AccountChartDao;
import bb.access.dao.AccountGLDao;
import bb.biz.acc.executer.AddAccountsChartCategoryExecuter;
import bb.biz.acc.executer.AddGeneralLedgerExecuter;
import bb.biz.acc.executer.AddNewGeneralLedgerExecuter;
import bb.biz.acc.executer.BatchAddAccountsChartCategorysExecuter;
import bb.biz.acc.executer.DeleteAccountsChartCategoryExecuter;
import bb.biz.acc.executer.DeleteChartOfAccountExecuter;
import bb.biz.acc.executer.GetEbidtaOfCategoryExecuter;
import bb.biz.acc.executer.GetTaxOfCategoryExecuter;
import bb.biz.acc.executer.UpdateChartOfAccountExecuter;
import bb.biz.acc.executer.UpdateGeneralLedgerExecuter;
import bb.common.AccountsChartCategoryListResult;
import bb.common.AccountsChartCategoryVO;
import bb.common.GeneralLedgerVO;
import bb.access.dao.InfoCenterDao;
import bb.biz.acc.executer.GLAlarmExecuter;
import bb.biz.acc.executer.VoidAPPaymentExecuter;
import bb.biz.acc.executer.VoidAPPaymentWithMultipePrepayExecuter;
import bb.biz.acc.executer.VoidAPPaymentWithPrepayExecuter;
import bb.biz.acc.executer.VoidARPaymentExecuter;
import bb.biz.acc.executer.VoidARPaymentWithMultiplePrepayExecuter;
import bb.biz.acc.executer.VoidARPaymentWithPrepayExecuter;
import bb.biz.acc.executer.VoidGlTransactionExecuter;
import bb.common.AccountsCreditDebitListResult;
import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerListResult;
import bb.common.GeneralLedgerPrintResult;
import bb.common.GeneralLedgerResult;
import bb.common.MonthSoOrArByCustomerResult;
import bb.access.dao.AccountAPCheckRunDao;
import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.biz.acc.executer.AccountDebitsCreditsAlarmExecuter;
import bb.biz.acc.executer.AddCheckesFromCheckRunNumberExecuter;
import bb.biz.acc.executer.AddFiscalYearSettingsExecuter;
import bb.biz.acc.executer.AddWireTransferFromCheckRun;
import bb.biz.acc.executer.DeleteFiscalYearSettingsExecuter;
import bb.biz.acc.executer.SetUpPaymentExecuter;
import bb.biz.acc.executer.UpdateCheckRunExecuter;
import bb.biz.acc.executer.UpdateFiscalYearSettingsExecuter;
import bb.common.AccountBalanceListResult;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.ApCheckRunItemAgent;
import bb.common.CheckRunItemTotalResult;
import bb.common.CurrentBalanceResult;
import bb.common.DebitsCreditsResult;
import bb.common.FiscalYearSettingsVO;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.common.GeneralLedgerSettingsVO;
import bb.common.GlMonthVO;
import bb.access.dao.AccountAPCheckDao;
import bb.access.dao.AccountARPaymentDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.biz.acc.executer.MakeCheckExecuter;
import bb.biz.acc.executer.ReceivePaymentByPaymentRunExecuter;
import bb.biz.acc.executer.SetUpAPWireTransferExecuter;
import bb.biz.acc.executer.SetUpReceivableExecuter;
import bb.biz.acc.executer.UpdatePaymentRunExecuter;
import bb.common.ARPaymentRunItemVO;
import bb.common.ARPaymentRunListResult;
import bb.common.ARPaymentRunVO;
import bb.common.AccountReceivablePaymentVO;
import bb.common.ArPaymentRunItemAgent;
import bb.common.MakeCheckAgent;
import bb.common.PaymentRunItemTotalResult;
import bb.common.WireTransferAgent;
import bb.access.dao.AccountExpenseDao;
import bb.access.dao.GlBudgetDao;
import bb.access.dao.MyPrintListDao;
import bb.access.dao.PaymentHistoryDao;
import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.acc.executer.AddCreditMemoExecuter;
import bb.biz.acc.executer.AddCreditMemoWithoutInvoiceExecuter;
import bb.biz.acc.executer.AddExpenseAccountExecuter;
import bb.biz.acc.executer.AddExpenseExecuter;
import bb.biz.acc.executer.BalanceSheetReportExecuter;
import bb.biz.acc.executer.BalanceSheetSBSReportExecuter;
import bb.biz.acc.executer.CashFlowTotalByDateReportExecuter;
import bb.biz.acc.executer.CloseGLExecuter;
import bb.biz.acc.executer.ClosingStatementExecuter;
import bb.biz.acc.executer.GetARAPAuditListResultsExecuter;
import bb.biz.acc.executer.InitGLMonthBudgetExecuter;
import bb.biz.acc.executer.MakeCreditMemoWithRMAReceiverExecuter;
import bb.biz.acc.executer.MakeDebitMemoWithRtvShipperExecuter;
import bb.biz.acc.executer.ProfitLossStatementExecuter;
import bb.biz.acc.executer.RollUpActualExecuter;
import bb.biz.acc.executer.RollUpBudgetExecuter;
import bb.biz.acc.executer.SetUpARWireTransferExecuter;
import bb.biz.acc.executer.TwelveMonthCashFlowReportExecuter;
import bb.biz.acc.executer.UpdateBudgetExecuter;
import bb.biz.acc.executer.UpdateCreditMemoExecuter;
import bb.biz.acc.executer.UpdateDebitMemoExecuter;
import bb.biz.acc.executer.UpdateExpenseAccountExecuter;
import bb.biz.acc.executer.UpdateExpenseExecuter;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.common.APAuditListResult;
import bb.common.ARAuditListResult;
import bb.common.AccountAuditAgent;
import bb.common.AccountingBalanceSheetResult;
import bb.common.AllBudgetResult;
import bb.common.BB2RefdocPK;
import bb.common.BalanceSheetSideBySideResult;
import bb.common.CashFlowByMonthReportResult;
import bb.common.CashFlowMonthTotalResult;
import bb.common.ClosingStatementResult;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common.GlMonthBudgetVO;
import bb.common.MakeCreditMemoAgent;
import bb.common.MyPrintListVO;
import bb.common.PaymentHistoryVO;
import bb.common.ProfitLossStatementResult;
import bb.common.RefdocVO;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.access.dao.ChangeStdCostDao;
import bb.access.dao.RollUpBomStdCostDao;
import bb.biz.acc.executer.AddAccountBalanceGLExecuter;
import bb.biz.acc.executer.AddAccountsChartMappingExecuter;
import bb.biz.acc.executer.AddBatchAccountsChartExecuter;
import bb.biz.acc.executer.AddChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.AddRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.AutiClosingEntryMonthlyExecuter;
import bb.biz.acc.executer.ClosingEntryMonthlyExecuter;
import bb.biz.acc.executer.CommitChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.CommitRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.DealWithDirectMaterialVarianceExecuter;
import bb.biz.acc.executer.MakeWorkOrderInWipGlExecuter;
import bb.biz.acc.executer.OverCarryingChangeStdCostWorkSheetExecuter;
import bb.biz.acc.executer.OverCarryingRollUpBomStdCostWorkSheetExecuter;
import bb.biz.acc.executer.UpdateAccountsChartMappingExecuter;
import bb.biz.acc.executer.UpdateRollUpBomStdCostWorkSheetExecuter;
import bb.common.ARTaxForZipcodeListResult;
import bb.common.AccountBalanceAgent;
import bb.common.AccountingInfoDocumentVO;
import bb.common.AccountsChartMappingPK;
import bb.common.AccountsChartMappingVO;
import bb.common.AccountsChartResult;
import bb.common.AmountsStatementResult;
import bb.common.ArCommissionListResult;
import bb.common.ArCommissionTotalResult;
import bb.common.ArSalesCodeTotalListResult;
import bb.common.ChangeStdCostWorkSheetItemPK;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.MiscDocAgent;
import bb.common.MonthBalanceResult;
import bb.common.RollUpBomStdCostWorkSheetItemVO;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.doc.FTPAccDocDownloadExecuter;
import bb.doc.FTPAccDocUploadExecuter;
import bb.biz.acc.executer.AddGLAutoApproveExecuter;
import bb.biz.acc.executer.AddGeneralLedgerApprovalExecuter;
import bb.biz.acc.executer.AddGeneralLedgerCategoryExecuter;
import bb.biz.acc.executer.ApproveGeneralLedgerExecuter;
import bb.biz.acc.executer.BatchApproveGLExecuter;
import bb.biz.acc.executer.BatchCancelApproveGLExecuter;
import bb.biz.acc.executer.CancelGeneralLedgerExecuter;
import bb.biz.acc.executer.ErrorGeneralLedgerExecuter;
import bb.biz.acc.executer.GetAllGLByAccountNumberExecuter;
import bb.biz.acc.executer.GetAllGLDetailTransactionExecuter;
import bb.biz.acc.executer.InitAuditExchangeExecuter;
import bb.biz.acc.executer.MakeAuditExchangeExecuter;
import bb.biz.acc.executer.OverCarryProfitAndLossExecuter;
import bb.biz.acc.executer.PostGeneralLedgerExecuter;
import bb.biz.acc.executer.UpdateGLAutoApproveExecuter;
import bb.biz.acc.executer.UpdateGeneralLedgerCategoryExecuter;
import bb.common.ApprovedGLResult;
import bb.common.ExchangeAuditResult;
import bb.common.GLApprovalListResult;
import bb.common.GLAutoApproveVO;
import bb.common.GLInfoByPeriodResult;
import bb.common.GeneralLedgerApprovalVO;
import bb.common.GeneralLedgerCategoryVO;
import bb.common.ProfitAndLossAccountsResult;
import java.util.Set;
import bb.access.dao.AccountChartAdvanceCategoryDao;
import bb.biz.acc.executer.DealWithEstimatedPayalbeMaterialVarianceExecuter;
import bb.biz.acc.executer.GetAccountBalanceExecuter;
import bb.biz.acc.executer.GetAdvanceCategoryReportExecuter;
import bb.biz.acc.executer.GetCheckRegisterExecuter;
import bb.biz.acc.executer.MakeBillAndHoldInvoiceWithSOItemsExecuter;
import bb.biz.acc.executer.ShipSOOfBillAndHoldInvoiceExecuter;
import bb.biz.acc.executer.WriteOffEstimatedPayableExecuter;
import bb.common.AccountBalanceResult;
import bb.common.AccountsChartAdvanceCategoryVO;
import bb.common.DuePATotalByVendorResult;
import bb.common.GLCheckRegisterResult;
import bb.biz.acc.executer.ARPaymentRunByCustomerExecuter;
import bb.biz.acc.executer.AddBankReconciliationReportExecuter;
import bb.biz.acc.executer.AddPayableRequestWithoutReceiverExecuter;
import bb.biz.acc.executer.BatchApplyPrepayExecuter;
import bb.biz.acc.executer.ClearGeneralLedgersExecuter;
import bb.biz.acc.executer.DeleteBankReconciliationReportExecuter;
import bb.biz.acc.executer.GenerateAPExecute;
import bb.biz.acc.executer.GetAddressAccountInfoBalanceExecuter;
import bb.biz.acc.executer.MakeDepositGLExecuter;
import bb.biz.acc.executer.MakeNonproductivePickingGlExecuter;
import bb.biz.acc.executer.MakePayableRequestWithReceiverExecuter;
import bb.biz.acc.executer.MakePayableRequestWithReceiverItemsExecuter;
import bb.biz.acc.executer.OffsetARWithCMExecuter;
import bb.biz.acc.executer.UpdateAPRExecuter;
import bb.biz.acc.executer.VoidAPExecuter;
import bb.biz.acc.executer.VoidAPPrepayExecuter;
import bb.biz.acc.executer.VoidAPPrepayPaymentExecuter;
import bb.biz.acc.executer.VoidAPRExecuter;
import bb.biz.acc.executer.VoidARExecuter;
import bb.biz.acc.executer.VoidARPrepayExecuter;
import bb.biz.acc.executer.VoidARPrepayPaymentExecuter;
import bb.common.AccountMonthPK;
import bb.common.AccountsPayableRequestVO;
import bb.common.AddPayableRequestWithoutReceiverAgent;
import bb.common.AddressAccountInfo;
import bb.common.AllUnbilledGLResult;
import bb.common.BankReconciliationReportVO;
import bb.common.CheckInvoiceItemListResult;
import bb.common.CustomerStatementResult;
import bb.common.DepositSummaryResult;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.NonproductivePickingItemIssuedListResult;

/**
 * Accounting access methods that delegate receivables, payments, invoices and
 * sales reports to the DAO and executer layers.
 */
public class AccountingAccessBean extends BasicBean  implements AccountingBox {


	public AccountingAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * Write operations go through executers, which may throw BizException; that is rewrapped as
     * InvokeException so callers of AccountingBox see one exception type. The returned String is
     * an unchecked cast of the executer's result, so a different result type would fail here with
     * ClassCastException.
     */
    @Override
    public String addARWithoutShipper(AccountsReceivableVO vo)
            throws InvokeException {
        try {
            AddInvoiceWithoutShipperExecuter e = new AddInvoiceWithoutShipperExecuter(
                    vo, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same pattern as addARWithoutShipper, but the source is a MakeInvoiceAgent built from a
     * shipper rather than a bare receivable.
     */
    @Override
    public String addARWithShipper(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeInvoiceWithShipperExecuter e = new MakeInvoiceWithShipperExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Item-level variant of addARWithShipper; the result is cast to String in the same way.
     */
    @Override
    public String addARWithShipperItems(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeInvoiceWithShipperItemsExecuter e = new MakeInvoiceWithShipperItemsExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * Uses the same MakeInvoiceAgent input as the invoice builders but runs
     * MakeUnbilledWithShipperItemsExecuter instead.
     */
    @Override
    public String makeUnbilledWithShipperItems(MakeInvoiceAgent agent)
            throws InvokeException {
        try {
            MakeUnbilledWithShipperItemsExecuter e = new MakeUnbilledWithShipperItemsExecuter(
                    agent, this.getBB2Account());
            return (String) e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The three payment methods differ only in which executer they run. Choose the prepay or
     * multiple-prepay form according to how the PaymentAgent was filled.
     */
    @Override
    public void addArPayment(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentExecuter receive = new ReceivePaymentExecuter(
                    arPaymentAgent, this.getBB2Account());
            receive.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addARPaymentWithPrepay(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentWithPrepayExecuter e = new ReceivePaymentWithPrepayExecuter(
                    arPaymentAgent, this.getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void addARPaymentWithMultiplePrepay(PaymentAgent arPaymentAgent)
            throws InvokeException {
        try {
            ReceivePaymentWithMultiplePrepayExecuter e = new ReceivePaymentWithMultiplePrepayExecuter(
                    arPaymentAgent, this.getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletion calls the DAO directly, with no executer, so only DBAccessException is wrapped
     * here. This differs from updateAR, which goes through UpdateInvoiceExecuter.
     */
    @Override
    public void deleteAR(AccountsReceivableVO vo) throws InvokeException {
        try {
            new AccountARDao(this.getBB2Account()).deleteAR(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Updates run through an executer, and its BizException is wrapped like the other writes.
     */
    @Override
    public void updateAR(AccountsReceivableVO vo) throws InvokeException {
        try {
            UpdateInvoiceExecuter e = new UpdateInvoiceExecuter(vo, this
                    .getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isInvoiceExist(String invoiceNumber) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .isInvoiceExist(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The argument is named invoiceNumber but is checked against credit memos.
     */
    @Override
    public boolean isCreditMemoExist(String invoiceNumber)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .isCreditMemoExist(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void postCheck(PostCheckAgent agent) throws InvokeException {
        try {
            PostSingleCheckExecuter e = new PostSingleCheckExecuter(agent, this
                    .getBB2Account());
            e.execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountsReceivablesCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllAccountsReceivablesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, BigDecimal> findCurrentFiscalYearARByMonth()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findCurrentFiscalYearARByMonth();

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, BigDecimal> findCurrentFiscalYearARGrossMarginByMonth()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findCurrentFiscalYearARGrossMarginByMonth();

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountsReceivableVO findARByPk(String pk) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * firstIndex and maxLength page the result. Pair this method with getOpenARsCount, which takes
     * the same filters, when sizing pages.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findOpenARs(int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findOpenARs(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableVO> findARs(String customerId,
            Date fromDate, Date toDate) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARs(customerId,
                    fromDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenARsCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getOpenARsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The interface method name is spelled findAllARInvoicces, while the DAO call is
     * findAllARInvoices; the interface spelling must be kept to match AccountingBox.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findAllARInvoicces(
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findAllARInvoices(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARInvoicesCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllARInvoicesCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * moreParameters is a raw Map passed straight to the DAO. getARsByCustomerIdCount must receive
     * the same map for counts and pages to agree.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findARsByCustomerId(
            String customerId, Map moreParameters, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findARsByCustomerId(
                    customerId, moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARsByCustomerIdCount(String customerId, Map moreParameters)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARsByCustomerIdCount(customerId, moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findARsTotalMoneyByCustomerId(
            String customerId) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARsTotalMoneyByCustomerId(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoney()
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getPastDueARsTotalMoney();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findPastDueARs(int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findPastDueARs(
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getPastDueARsCount() throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getPastDueARsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The part and date range must match the arguments given to getARItemCountByPartAndDate for
     * paging to be consistent.
     */
    @Override
    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(
            Date fromDate, Date toDate, BB2Part part, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARItemByPartAndDate(fromDate, toDate, part,
                            firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARItemCountByPartAndDate(Date fromDate, Date toDate,
            BB2Part part) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARItemCountByPartAndDate(fromDate, toDate, part);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paired with getARsCountByInvoiceNumber; both take the same invoiceNumber and status filters.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findARsByInvoiceNumber(
            String invoiceNumber, String status, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findARsByInvoiceNumber(invoiceNumber, status, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARsCountByInvoiceNumber(String invoiceNumber, String status)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getARsCountByInvoiceNumber(invoiceNumber, status);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAllARWithoutTracking(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The unfiltered overload above takes only paging. The count method pairs with this filtered
     * overload.
     */
    @Override
    public Collection<AccountsReceivableInfoVO> findAllARWithoutTracking(
            String customerId, Date startDate, Date endDate, String shippedby,
            String salesman, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAllARWithoutTracking(customerId, startDate, endDate,
                            shippedby, salesman, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARWithoutTrackingCount(String customerId, Date startDate,
            Date endDate, String shippedby, String salesman)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getAllARWithoutTrackingCount(customerId, startDate,
                            endDate, shippedby, salesman);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountAgingTotalResult> findAccountAgingTotalResult(
            String[] includeIds, String[] excludeIds, boolean showSubaddress,
            boolean useAsOf, Date asOf) throws InvokeException {
        try {
            // The aging report and its count are read through TempArApDao instead of AccountARDao.
            // Both calls pass the current account's user name as the final argument, so the two
            // results are scoped to the same user.
            return new TempArApDao(this.getBB2Account())
                    .findAccountAgingTotalResult(includeIds, excludeIds,
                            showSubaddress, useAsOf, asOf, getBB2Account()
                                    .getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountAgingTotalResultCount(String[] includeIds,
            String[] excludeIds, boolean useAsOf, Date asOf)
            throws InvokeException {
        try {
            // Unlike findAccountAgingTotalResult, this count takes no showSubaddress flag. Callers
            // pairing a page with a count should not expect the count to reflect that option.
            return new TempArApDao(this.getBB2Account())
                    .getAccountAgingTotalResultCount(includeIds, excludeIds,
                            useAsOf, asOf, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    /**
     * The count for this list is getShipperWithOutInvoiceCount, which takes the same filters
     * without paging.
     */
    @Override
    public Collection<ShipperInfoVO> findShipperWithOutInvoice(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findShipperWithOutInvoice(customerId, shippedBy, salesMan,
                            currency, fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This variant also filters on salesOrderNumber, but getShipperWithOutInvoiceCount has no such
     * parameter, so its count may not match this list.
     */
    @Override
    public Collection<ShipperVO> findShipperWithItemsWithOutInvoice(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate,
            String salesOrderNumber, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findShipperWithItemsWithOutInvoice(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate,
                            salesOrderNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike its siblings, this method declares throws Exception. Only DBAccessException is
     * wrapped in InvokeException; any other checked exception from the DAO reaches callers
     * unwrapped.
     */
    @Override
    public Collection<ShipperVO> findShipperWithItemsWithOutUnbilled(
            String customerId, String shippedBy, String salesMan,
            String currency, Date fromDate, Date toDate, int firstIndex,
            int maxLength) throws Exception
    {
        try {

            return new AccountARDao(this.getBB2Account())
                    .findShipperWithItemsWithOutUnbilled(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getShipperWithOutInvoiceCount(String customerId,
            String shippedBy, String salesMan, String currency, Date fromDate,
            Date toDate) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getShipperWithOutInvoiceCount(customerId, shippedBy,
                            salesMan, currency, fromDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountsReceivableItemVOResult> findAccountsReceivableItemVOResultbyInvoiceNumber(
            String invoiceNumber) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findAccountsReceivableItemVOResultbyInvoiceNumber(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The first boolean controls whether pnLike is used as a pattern, and customerLike does the
     * same for customerId. The field name isCludeCmNumber is kept as declared.
     */
    @Override
    public int getInvoiceByDateCount(String pnLike, boolean partNumberlike,

    String pa, String pf, String productCode, String customerId,
            boolean customerLike, String invoiceBy, String status,
            String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate,
            BigDecimal lessThanMargin, BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters) throws InvokeException {
        try {
            // The two nulls fill DAO parameters that this interface does not expose, so those
            // filters are never applied through this method. The remaining arguments must stay in
            // the DAO's positional order, because several neighbouring parameters share the type
            // String or boolean and a swap would still compile.
            return new AccountARDao(this.getBB2Account()).getInvoiceByDateCount(
                    pnLike, partNumberlike, pa, pf, productCode, customerId,
                    customerLike, null, null, invoiceBy, status, dateType,
                    accountNumber, companyUnitId, isCludeCmNumber, fromDate,
                    toDate, lessThanMargin, highThanMargin, billAndHold,
                    moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<InvoiceItemListResult> findInvoiceByDate(
            String partNumberLike, boolean partNumberlike,

            String partType, String pf, String productCode, String customerId,
            boolean customerLike, String invoiceBy, String status,
            String dateType, String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin,
            BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            // The nulls after customerLike are passed for the same two unexposed DAO filters as in
            // getInvoiceByDateCount. Keep both calls aligned so the row count and the page of rows
            // use the same criteria.
            return new AccountARDao(this.getBB2Account()).findInvoiceByDate(
                    partNumberLike, partNumberlike, partType, pf, productCode,
                    customerId, customerLike,null,null, invoiceBy, status, dateType,
                    accountNumber, companyUnitId, isCludeCmNumber, fromDate,
                    toDate, lessThanMargin, highThanMargin, billAndHold,
                    moreParameters, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    @Override
    public Collection<AccountingTotalMoneyResult> findARTotalMoneyByDate(
            String arNumber, String pnLike, boolean partNumberLike, String pa,
            String pf, String productCode, String customerId, boolean customerLike,
            String invoiceBy, String status, String dateType,
            String accountNumber, String companyUnitId,
            boolean isCludeCmNumber,
            Date fromDate, Date toDate, BigDecimal lessThanMargin,
            BigDecimal highThanMargin,
            boolean billAndHold, Map moreParameters) throws InvokeException {
        try {
            // The DAO total takes after productCode whether the tool room (pf "TOOL ROOM") or the
            // inventory (any other pf) is totalled, and two nulls after customerLike.
            return new AccountARDao(this.getBB2Account())
                    .getInvoiceByDateTotal(arNumber, pnLike, partNumberLike,
                            pa, productCode, Boolean.valueOf(Constant.PartFrom.ToolRoom.equalsIgnoreCase(pf)), customerId, customerLike,
                            null,null, invoiceBy, status, dateType, accountNumber,
                            companyUnitId, isCludeCmNumber, fromDate, toDate,
                            lessThanMargin, highThanMargin, billAndHold,
                            moreParameters);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }

    }

    @Override
    public Collection<InvoiceItemListResult> findOpenInvoiceItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findOpenInvoiceItemsByPartPK(partPk, firstIndex,
                            maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getOpenInvoiceItemsByPartPKCount(PartPK partPk)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getOpenInvoiceItemsByPartPKCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<InvoiceItemListResult> findInvoiceItemsByPartPK(
            PartPK partPk, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findInvoiceItemsByPartPK(partPk, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getInvoiceItemsByPartPKCount(PartPK partPk)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .getInvoiceItemsByPartPKCount(partPk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * reportType and isCM must match the values given to findSalesTaxByDate and
     * findSalesTaxTotalMoneyByDate so that the count, the page and the totals cover the same rows.
     */
    @Override
    public int getSalesTaxByDateCount(String dateType, Date fromDate,
            Date toDate,String reportType, boolean isCM) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).getSalesTaxByDateCount(
                    dateType, fromDate, toDate,reportType, isCM);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * orderBy affects only the row order of the page; the count and total methods take no such
     * argument.
     */
    @Override
    public Collection<SalesTaxListResult> findSalesTaxByDate(String dateType,
            Date fromDate, Date toDate, String orderBy,String reportType, boolean isCM, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findSalesTaxByDate(
                    dateType, fromDate, toDate, orderBy,reportType, isCM, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<AccountingTotalMoneyResult> findSalesTaxTotalMoneyByDate(
            String dateType, Date fromDate, Date toDate,String reportType, boolean isCM)
            throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account())
                    .findSalesTaxTotalMoneyByDate(dateType, fromDate, toDate,reportType,
                            isCM);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Paged by firstIndex and maxLength. No matching count method is offered here.
     */
    @Override
    public Collection<SalesMarginListResult> findGrossMarginByID(Date fromDate,
            Date toDate, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountARDao(this.getBB2Account()).findGrossMarginByID(
                    fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * Accounting bean methods that delegate accounts receivable, statement, boilerplate
	 * and asset queries and actions to the data access objects and executers,
	 * translating failures into invoke errors.
	 */

	@Override
	public Collection<String> findGrossMarginUsedCurrencyByDate(Date fromDate, Date toDate) throws InvokeException {
		try {
			// Every method builds a fresh DAO or executer bound to getBB2Account() at call time,
			// so nothing is cached between calls. Each call sees the account current when it runs.
			// Only DBAccessException is translated into InvokeException; runtime exceptions from
			// the DAO propagate unchanged.
			return new AccountARDao(getBB2Account())
					.findGrossMarginUsedCurrencyByDate(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGrossMarginCountByID(Date fromDate, Date toDate) throws InvokeException {
		try {
			// The count and findGrossMarginTotalByID take the same date range. Pass identical
			// dates to both so counts match totals.
			return new AccountARDao(getBB2Account())
					.getGrossMarginCountByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SalesMarginListResult> findGrossMarginTotalByID(Date fromDate, Date toDate)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account())
					.findGrossMarginTotalByID(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInvoiceByDateCount(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate,
			String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			// This count pairs with findInvoiceByDate. Both must receive the same filter values,
			// or the page count and the rows disagree.
			return new AccountARDao(getBB2Account())
					.getInvoiceByDateCount(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate,
							exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findInvoiceByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex, int maxLength) throws InvokeException {
		try {
			// Returns a raw List, so element types are not checked at compile time. firstIndex and
			// maxLength are passed to the DAO without validation.
			return new AccountARDao(getBB2Account()).findInvoiceByDate(isAR, arNumber, customerId,
					isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId, firstIndex,
					maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDate(boolean isAR, String arNumber, String customerId,
			boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType,
			boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			// This uses the same ten filters as getInvoiceByDateCount and findInvoiceByDate but
			// calls the DAO's totals query. Keep the three argument lists identical so the totals
			// match the listed invoices.
			return new AccountARDao(getBB2Account()).getInvoiceByDateTotal(isAR, arNumber, customerId,
					isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId,
			String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The three findStatementById overloads differ only in the optional toDate and idType
			// arguments. Each one maps to the DAO overload with the same signature. When adding an
			// overload, match the DAO argument order exactly, since several arguments share the
			// String type and a swap would still compile.
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, currency ,firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId,	
			String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementListResult> findStatementById(String customerId, 
			String idType, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findStatementById(
					customerId, idType, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String currency, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The prepay overloads follow the same pattern as the statement ones.
			// getCustomerPrepayStatementCountById takes only customerId and currency, so it
			// matches this overload and not the toDate or idType variants.
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, currency, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatements(
			String customerId, String currency, Date fromDate, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			// This is the only prepay query bounded by both fromDate and toDate.
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatements(
					customerId, currency, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(
			String customerId, String idType, String currency, Date toDate, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerPrepayStatementById(
					customerId, idType, currency, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getCustomerPrepayStatementCountById(String customerId,
			String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerPrepayStatementCountById(
					customerId, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerStatementTotalResult getCustomerStatementTotalResult(String customerId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementTotalResult(customerId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AllStatementsListResult> findAllStatements() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllStatements();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getTotalDue() throws InvokeException {
		try {
			// The due totals come back as int from the DAO. Any rounding or truncation of amounts
			// happens there, not here.
			return new AccountARDao(getBB2Account()).getTotalDue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate30Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate30Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate60Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate60Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDate90Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * getDate90_Due and getDate90Due call different DAO methods. Do not merge them on the
	 * assumption that they return the same value.
	 */
	@Override
	public int getDate90_Due() throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getDate90_Due();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByInvoiceNumber(
			String invoiceNumber) throws InvokeException {
		try {
			// This pairs with getARItemsCountByInvoiceNumber. This list takes no paging arguments,
			// so the whole result is loaded at once.
			return new AccountARDao(getBB2Account()).findARItemsByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARItemsCountByInvoiceNumber(String invoiceNumber)throws InvokeException{
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByInvoiceNumber(invoiceNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsReceivableItemVO> findARItemsByPartNumber(String partNumber)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getARItemsCountByPartNumber(String partNumber) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getARItemsCountByPartNumber(partNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableItemVO findARItemsByPk(AccountsReceivableItemPK pk)
			throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableItemVO initAccountsReceivableItemVO(
			AccountsReceivableVO vo, BB2Part part, BigDecimal qty)
			throws InvokeException {
		try {
			Object obj = new InitAccountsReceiverItemExecuter(vo,part, qty, getBB2Account()).execute();
			// The executer result is cast to the item type. A ClassCastException is unchecked, so
			// it passes straight through instead of becoming an InvokeException. Only BizException
			// is wrapped.
			return (AccountsReceivableItemVO) obj;
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO addArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			// The DAO's returned object is handed back unchanged, so callers should use it rather
			// than the argument they passed in.
			return new BoilerplateDao(getBB2Account()).addArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO updateArBP(ARBoilerplateVO vo) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).updateArBP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteArBP(String bpID) throws InvokeException {
		try {
			// The boilerplate id is passed through unchecked. Whether a missing id raises
			// DBAccessException is decided by the DAO.
			new BoilerplateDao(getBB2Account()).deleteArBP(bpID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllArBPCount() throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getAllArBPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARBoilerplateVO> findAllArBP(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findAllArBP(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getArBPCountByBPId(String bpId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getArBPCountByBPId(bpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ARBoilerplateVO> findArBPByBPId(String bpId, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).findArBPByBPId(bpId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ARBoilerplateVO getArBPByPk(String arBoilerplateId) throws InvokeException {
		try {
			return new BoilerplateDao(getBB2Account()).getArBPByPk(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isArBoilerplateExist(String arBoilerplateId) throws InvokeException {
		try {
			// The boolean comes straight from the DAO's isARBoilerplateExist. The interface method
			// name differs only in case.
			return new BoilerplateDao(getBB2Account()).isARBoilerplateExist(arBoilerplateId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAsset(AssetVO vo) throws InvokeException {
		try {
			// This overload writes the value object directly through the DAO and returns nothing.
			// Any checks done in AddAssetExecuter do not run on this path.
			new AssetDao(getBB2Account()).addAsset(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addAsset(String assetNumber, String assetTypeId) throws InvokeException {
		try {
			// The executer's result is cast to String and returned as-is; the meaning of the value
			// is set by the executer. Unlike addAsset(AssetVO), this overload goes through an
			// executer, so failures arrive as BizException, not DBAccessException.
			return (String) new AddAssetExecuter(assetNumber, assetTypeId, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAsset(AssetVO asset) throws InvokeException {
		try {
			// The executer's return value is discarded. Callers learn of failure only through the
			// wrapped BizException.
			new DeleteAssetExecuter(asset, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAsset(AssetVO asset) throws InvokeException {
		try {
			return (String) new UpdateAssetExecuter(asset, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String scrapAsset(AssetVO asset, ScrapAssetAgent agent) throws InvokeException {
		try {
			// Same as updateAsset: the String comes from the executer and is cast unchecked. The
			// agent object is handed to the executer untouched.
			return (String) new	ScrapAssetExecuter(asset, agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getUsingDepartmentList() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getUsingDepartmentList();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAssetsCount() throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAllAssetsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAllAssets(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAllAssets(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetVO findAssetByPk(String id) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String assetType, String depreciationType,
			String depreciationStatus, String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus,
			String status, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The DAO takes two extra filters that this overload fixes: false after the asset
			// number and null before status. Keep these in step with getAssetsCount below, which
			// passes the same null in the same slot. Otherwise the page list and the total count
			// filter differently and paging goes wrong.
			return new AssetDao(getBB2Account()).findAssetsList(assetNumber,
					false, assetType, depreciationType, depreciationStatus,
					location, departmentID, amortizationExpenseAccount,
					usingStatus, null, status, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCount(String assetNumber, String assetType,
			String depreciationType, String depreciationStatus,
			String location, String departmentID,
			String amortizationExpenseAccount, String usingStatus, String status) throws InvokeException {
		try {
			// This count must apply the same filters as the matching findAssetsList overload,
			// including the fixed null before status. Callers use it to size the pages they fetch
			// with firstIndex and maxLength.
			return new AssetDao(getBB2Account()).getAssetsCount(assetNumber,
					assetType, depreciationType, depreciationStatus,
					location, departmentID, amortizationExpenseAccount,
					usingStatus, null, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsList(String assetNumber,
			String departmentID, String usingStatus, String assignTo,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsList(assetNumber,
					departmentID, usingStatus, assignTo, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCount(String assetNumber, String departmentID,
			String usingStatus, String assignTo) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCount(assetNumber,
					departmentID, usingStatus, assignTo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetVO> findAssetsByAssetNumber(String assetNumber,
			int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetsByAssetNumber(assetNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetsCountByAssetNumber(String assetNumber) throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetsCountByAssetNumber(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateVO> findAssetDepreciates(String assetNumber,
			String monthYear, String departmentID, String location,
			String usingStatus, String assetType,
			String amortizationExpenseAccount, String transactionNumber, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).findAssetDepreciates(assetNumber,
					monthYear, departmentID, location, usingStatus, assetType,
					amortizationExpenseAccount, transactionNumber, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAssetDepreciatesCount(String assetNumber, String monthYear,
			String departmentID, String location, String usingStatus,
			String assetType, String amortizationExpenseAccount, String transactionNumber)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDepreciatesCount(assetNumber,
					monthYear, departmentID, location, usingStatus, assetType,
					amortizationExpenseAccount, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateVO> initAssetDepreciate(String monthYear,
			String assetNumber, String assetType, String location,
			String departmentID, String amortizationExpenseAccount,
			String usingStatus, boolean isShowAll, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The executer returns Object, so this cast is unchecked. If the executer yields
			// anything other than a collection, the error shows only when the caller reads an
			// element, not here.
			return (Collection<AssetDepreciateVO>) new InitAssetDepreciateExecuter(monthYear, assetNumber, assetType, location,
					departmentID, amortizationExpenseAccount, usingStatus, isShowAll, firstIndex, maxLength,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAssetDepreciate(ArrayList<AssetDepreciateVO> adVOs, String summary)
			throws InvokeException {
		try {
			// The whole list and summary go to one executer call. Whether partial updates survive
			// a BizException depends on that executer, not on this method.
			return (String)new UpdateAssetDepreciateExecuter(adVOs, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetDisposals(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate,  int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// Disposals and additions take identical filters and paging. Each has its own count
			// method, which must receive the same fromDate and toDate.
			return new AssetDao(getBB2Account()).findAssetDisposals(assetNumber, assetType, departmentID,
					location, fromDate, toDate, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAssetDisposalsCount(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			return new AssetDao(getBB2Account()).getAssetDisposalsCount(assetNumber,
					assetType, departmentID, location, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AssetAddOrDisposalsReport> findAssetAdditions(String assetNumber, String assetType,
			String departmentID, String location, Date fromDate, Date toDate,  int firstIndex, int maxLength)
					throws InvokeException {
		try {
			// Additions have no count method in this bean, unlike disposals.
			return new AssetDao(getBB2Account()).findAssetAdditions(assetNumber, assetType, departmentID, location, fromDate, toDate,
					firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}


	// Accounting box implementation: each call is delegated to the matching DAO or executer
	// and failures are wrapped in InvokeException.
	
	@Override
	public int getAssetAdditionsCount(String id, String type, String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			// Each call builds a fresh DAO bound to the current session account, so no DAO state
			// carries over between calls.
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAssetAdditionsCount(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AssetDepreciateDetailReport> findAssetDepreciateDetails(
			String fiscalYear, String assetNumber, String assetType,
			String departmentID, String location, String accountCode, String status)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.findAssetDepreciateDetails(fiscalYear, assetNumber,
					assetType, departmentID, location, accountCode, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getDepreciatedAccm(String assetId)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			// The second DAO argument is always null here, so only assetId narrows the accumulated
			// depreciation query.
			return dao.getDepreciatedAccm(assetId, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	
	@Override
	public AssetReportSumResult getAssetDisposalsSum(String id, String type,String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetDisposalsSum(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public AssetReportSumResult getAssetAdditionsSum(String id, String type,String department, String location, Date fDate, Date tDate)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetAdditionsSum(id, type, department, location, fDate, tDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AssetReportSumResult getAssetDepreciatesSum(String assetNumber, String monthYear, String departMent, String location,
			String usingStatus, String assetType, String accountCode, String transactionNumber) throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAssetDepreciatesSum(assetNumber, monthYear, departMent, 
					location, usingStatus, assetType, accountCode, transactionNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> findAllAssetsDepreciationMonths(
			String assetNumber, int firstIndex, int length)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.findAllAssetsDepreciationMonths(assetNumber, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllAssetsDepreciationMonthsCount(
			String assetNumber)
			throws InvokeException {
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			return dao.getAllAssetsDepreciationMonthsCount(assetNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int initAssetDepreciateCount(String monthYear, String assetNumber,
			String assetType, String location, String departmentID,
			String accountCode, String usingStatus, boolean isShowAll) throws InvokeException {
		
		try {
			AssetDao dao = new AssetDao(this.getBB2Account());
			// The DAO method takes monthYear after usingStatus, unlike this method's parameter
			// order, so the arguments are reordered here; swapping them would go unnoticed by the
			// compiler since all are Strings.
			return dao.getAssetsListCountByIsDeperciationCount(assetNumber,
					assetType, location, departmentID, accountCode, usingStatus,
					monthYear, isShowAll);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public void addAssetType(AssetTypeVO assetType) throws InvokeException {
		try {
			// Adding goes through an executer rather than the DAO, so only BizException is caught
			// and wrapped here.
			new AddAssetTypeExecuter(assetType, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}

	}
	@Override
	public void updateAssetType(AssetTypeVO assetType) throws InvokeException {

		try {
			// Audit fields are stamped before the DAO write so the stored row carries the change
			// time and the account's true name; the caller's values for these fields are
			// overwritten.
			assetType.setLastChangeDate(new Date());
			assetType.setLastChangeUser(this.getBB2Account().getTrueName());

			AssetDao dao= new AssetDao(this.getBB2Account());
			dao.updateAssetType(assetType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public void deleteAssetType(String assetTypeId) throws InvokeException {
		
		try {
			// Deleting also goes through an executer; its BizException becomes an InvokeException
			// like DAO failures elsewhere.
			new DeleteAssetTypeExecuter(assetTypeId, this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public AssetTypeVO getAssetType(String assetTypeId) throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAssetType(assetTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

		
	}

	@Override
	public Collection<AssetTypeVO> findAllAssetTypes(int startIndex, int recordLimit)
			throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.findAllAssetTypes(startIndex, recordLimit);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAssetTypesCount() throws InvokeException {
		try {
			AssetDao dao= new AssetDao(this.getBB2Account());
			return dao.getAllAssetTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}
	
	@Override
	
	public Collection<AssetUsageVO> addAssetUsage(AssetUsageVO vo) throws InvokeException {
		
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.addAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	
	public void deleteAssetUsage(AssetUsagePK pk) throws InvokeException {
		
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			dao.deleteAssetUsage(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public void updateAssetUsage(AssetUsageVO vo) throws InvokeException {

		try {
			AssetDao dao=new AssetDao(getBB2Account());
			dao.updateAssetUsage(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public AssetUsageVO getAssetUsagebyPk(AssetUsagePK pk) throws InvokeException {
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.getAssetUsagebyPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<AssetUsageVO> getAssetUsageById(String assetid) throws InvokeException {
		try {
			AssetDao dao=new AssetDao(getBB2Account());
			return dao.getAssetUsageById(assetid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressIdSet(String[] includeAddressId, 
			String[] excludeAddressId,String company,String currency,Date fromDate,Date toDate)
			throws InvokeException{
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Offset 0 and Integer.MAX_VALUE as the limit fetch every matching row in one call,
			// with no paging; a large customer set is returned whole.
			return dao.findARToBatchReceivebyAddressIdSet(includeAddressId, excludeAddressId,company, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public Collection<AccountReceivableInfoWithPrepayResult> findARToBatchReceivebyAddressId(String addressId, 
			String company,String currency,Date fromDate,Date toDate) 
			throws InvokeException{
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Same unpaged fetch as the address-set variant: offset 0 and Integer.MAX_VALUE as the
			// limit.
			return dao.findARToBatchReceivebyAddressId(addressId, company,currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public int getARCountByAddressIdSet(String[] includeAddressId, String[] excludeAddressId,String company,
			String currency,Date fromDate,Date toDate) throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.getARCountByAddressIdSet(includeAddressId, excludeAddressId, company,currency, fromDate, toDate );
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempArApAgingVO> findARbyAddressIdSet(

			String[] includeAddressId, String[] excludeAddressId,
			boolean showSubaddress, boolean agingView, Date asof, int offSet,
			int max) throws InvokeException {
		
		try {
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The literal true is passed as a fixed flag and the current user name is passed
			// along; the call reuses the showSubaddress, agingView and asof values so it matches
			// the count in getARCountByAddressIdSet with the same arguments.
			return dao.findARbyAddressIdSet(includeAddressId, excludeAddressId, showSubaddress, agingView, asof, true,this.getBB2Account().getUserName(),offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getARCountByAddressIdSet(String[] includeAddressId,
			String[] excludeAddressId, boolean showSubaddress,
			boolean agingView, Date asof) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao(getBB2Account());
			// Takes the same arguments and the same true flag and user name as
			// findARbyAddressIdSet, so a page total and its pages agree only while both pass
			// identical filters.
			return dao.getAPARCountByAddressIdSet(includeAddressId, excludeAddressId, showSubaddress, agingView, asof, true,this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementListResult> findCustomerStatements(String customerId, String currency,
			Date fromDate, Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.findCustomerStatements(customerId, currency, fromDate, toDate, offSet, max) ;
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
		String customerId, Date asOf, String currency) throws InvokeException {
			try {
				AccountARDao dao = new AccountARDao(getBB2Account());
				// The single customer id is wrapped in a one-element include array and the exclude
				// set is null, reusing the multi-customer DAO query; offset 0 and
				// Integer.MAX_VALUE return all totals.
				return dao.findCustomerStatementsTotal(new String[]{customerId}, null, asOf, currency, 0, 
						Integer.MAX_VALUE);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(
			String customerId, String idType, Date asOf,String currency)
			throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Same as the overload without idType, but idType is passed through to the DAO; the
			// include array holds only customerId and nothing is excluded.
			return dao.findCustomerStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0,
					Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, Date asOf, String currency) throws InvokeException {
			try {
				AccountARDao dao = new AccountARDao(getBB2Account());
				// Prepay totals use the same one-element include array, null exclude set and
				// unpaged range as findCustomerStatementsTotal.
				return dao.findCustomerPrepayStatementsTotal(new String[]{customerId}, null, asOf, currency, 0, 
						Integer.MAX_VALUE);
			} catch (DBAccessException e) {
				throw new InvokeException(e);
			}
	}
	
	@Override
	public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(
			String customerId, String idType, Date asOf,String currency)
			throws InvokeException {
		try {
			AccountARDao dao = new AccountARDao(getBB2Account());
			// Prepay variant that also passes idType; one customer included, none excluded, all
			// rows returned.
			return dao.findCustomerPrepayStatementsTotal(new String[]{customerId}, null, idType, asOf, currency, 0,
					Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<CustomerStatementTotalResult> findAgingARs(String[] includeCustomerId,
			String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf, Date asOf, int firstIndex, int length)
			throws InvokeException {
		
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			// The current user name goes to the DAO together with the filters, so results for the
			// same filters can depend on who is logged in; getAgingARsCount passes the same name
			// so counts line up with pages.
			return dao.findAgingARs(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName(), firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAgingARsCount(String[] includeCustomerId, String[] excludeCustomerId, boolean showSubaddress,
			boolean useAsOf, Date asOf) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.getAgingARsCount(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}
	@Override
	public Collection<InvoiceAgingItemListResult> findAgingARItems(String[] includeCustomerId,
			String[] excludeCustomerId, boolean showSubaddress, boolean useAsOf, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.findAgingARItems(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public int getAgingARItemsCount(String[] includeCustomerId, String[] excludeCustomerId,
			boolean showSubaddress, boolean useAsOf, Date asOf) throws InvokeException {
		try {
			TempArApDao dao = new TempArApDao (getBB2Account());
			return dao.getAgingARItemsCount(includeCustomerId, excludeCustomerId, showSubaddress, useAsOf, asOf, this.getBB2Account().getUserName() );
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String makePurchaseOrderPrepayNumber(PrepayAgent prepay)
			throws InvokeException {
		try {
			// The executer's result is cast to String; a non-String result would fail with
			// ClassCastException, which is not wrapped in InvokeException.
			return (String)new MakePurchaseOrderPrepayExecuter(prepay,this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ApPrepayVO getApPrepayByPK(String appNumber) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getApPrepayByPK(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getPOTotalByAPPNumber(String appNumber) throws InvokeException{
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getPOTotalByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String updateApPrepay(ApPrepayVO vo, BizboxUserVO user)
			throws InvokeException {
		try {
			// The caller-supplied user is passed to the executer alongside the session account;
			// the result is cast to String.
			return (String)new UpdateApPrepayExecuter(vo,user,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ApPrepayVO> findApPrepay(String appNumber,
			String vendorId, String requestor, String status, Date fromDate,
			Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.findApPrepay(appNumber, vendorId, requestor, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getApPrepayCount(String appNumber, String vendorId,
			String requestor, String status, Date fromDate, Date toDate) throws InvokeException {
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.getApPrepayCount(appNumber, vendorId, requestor, status, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ApPrepayVO> findApPrepayTotal(String appNumber,
                                                    String vendorId, String requestor, String status, Date fromDate,
                                                    Date toDate, int offSet, int max) throws InvokeException {
		
		try {
			AccountAPPrepayDao dao= new AccountAPPrepayDao(getBB2Account());
			return dao.findApPrepayTotal(appNumber, vendorId, requestor, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
		
	}

	@Override
	public Collection<APPrepayInfoResult> findAPPrepayToBatchPaymentbyAddressIdSet(
                                                                                   String[] includeAddressId, String[] excludeAddressId,
                                                                                   String company, Date fromDate, Date toDate)
			throws InvokeException {
		try {
			AccountAPPrepayDao dao = new AccountAPPrepayDao(getBB2Account());
			// Batch payment candidates are read unpaged: offset 0 with Integer.MAX_VALUE as the
			// limit.
			return dao.findAPPrepayToBatchPaymentbyAddressIdSet(includeAddressId,excludeAddressId, company, fromDate, toDate,0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String setupCheckRunPrepayment(ApPrepaymentCheckRunItemAgent agent)
			throws InvokeException {
		try {
			return (String)new SetUpPrepaymentExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountPayableCheckVO addSinglePrepaymentCheck(MakePrepaymentCheckAgent agent)
			throws InvokeException {
		try {
			// The executer's result is cast to AccountPayableCheckVO; only BizException is turned
			// into InvokeException.
			return (AccountPayableCheckVO)new MakePrepaymentCheckExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String setupAPPrepayWireTransfer(
			PrepaymentWireTransferAgent wiretransfer) throws InvokeException {
		try{
			return (String)new SetUpAPPrepayWireTransferExecuter(wiretransfer, this.getBB2Account()).execute();
		} catch (BizException e){
			throw new InvokeException(e);
		}
	}
	@Override
	public String makeSalesOrderPrepayNumber(PrepayAgent prepay)
			throws InvokeException {
		try {
			// Sales order counterpart of makePurchaseOrderPrepayNumber; the String cast applies
			// the same way.
			return (String)new MakeSalesOrderPrepayExecuter(prepay,this.getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public ArPrepayVO getArPrepayByPK(String prepayNumber) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getArPrepayByPK(prepayNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BigDecimal getSOTotalByARPNumber(String arpNumber) throws InvokeException{
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getSOTotalByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public String updateArPrepay(ArPrepayVO vo)
			throws InvokeException {
		try {
			// Unlike updateApPrepay, no separate user is passed; only the session account reaches
			// the executer.
			return (String)new UpdateArPrepayExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArPrepayVO> findArPrepay(String arpNumber,
			String customerId, String status, Date fromDate,
			Date toDate, int offSet, int max) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.findArPrepay(arpNumber, customerId, status, fromDate, toDate, offSet, max);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArPrepayCount(String arpNumber, String customerId,
			String status, Date fromDate, Date toDate) throws InvokeException {
		try {
			AccountARPrepayDao dao= new AccountARPrepayDao(getBB2Account());
			return dao.getArPrepayCount(arpNumber, customerId, status, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Accounting operations that delegate to DAO and executer classes for receivable
	 * prepayments, payables, payments and related statement and aging queries.
	 */

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<ArPrepayVO> findArPrepayTotal(String arpNumber, String customerId, String status, Date fromDate, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
	    // Each call builds a new DAO bound to the current account; only DBAccessException is
	    // wrapped in InvokeException, and runtime exceptions pass through unchanged.
	    try {
            return new AccountARPrepayDao(getBB2Account()).findArPrepayTotal(arpNumber, customerId, status, fromDate, toDate, firstIndex, maxResultCount);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
	}

	/**
	 * Requests the full result set by starting at index 0 with Integer.MAX_VALUE as the limit, so
	 * the caller gets every matching prepayment in one call.
	 */
	@Override
	public Collection<ARPrepayInfoResult> findARPrepayToBatchReceivebyAddressIdSet(String[] includeCustomerIds, String[] excludeCustomerIds,
			String companyUnitId, Date fromDate, Date toDate)
			throws InvokeException {
		 try {
	            return new AccountARPrepayDao(getBB2Account()).findARPrepayToBatchReceivebyAddressIdSet(includeCustomerIds, excludeCustomerIds,
	                    companyUnitId, fromDate, toDate, 0, Integer.MAX_VALUE);
	        } catch (DBAccessException e) {
	            throw new InvokeException(e);
	        }
	}

	
    /**
	 * {@inheritDoc}
	 */
    @Override
    public String setupReceivablePrepayment(ArPrepaymentRunItemAgent agent) throws InvokeException {
        try {
            // The executer's result is cast to String, so a non-String result surfaces as
            // ClassCastException rather than InvokeException.
            return (String) new SetUpReceivablePrepaymentExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same flow as setupReceivablePrepayment, but it runs the wire-transfer executer.
     */
    @Override
    public String SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent) throws InvokeException {
        try {
            return (String) new SetUpARPrepaymentWireTransferExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
	
    @Override
    public String addPayableWithoutReceiver(AddPayableWithoutReceiverAgent agent) throws InvokeException {

        try {
            return (String) new AddPayableWithoutReceiverExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }
    
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addPayableWithReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		// Only BizException triggers the AP number rollback below; any other exception leaves the
		// last saved AP number in place.
		try {
			return (String) new MakePayableWithReceiverExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
		    //if exception thrown when creating new AP, the last AP number saved in system will be invalidated
            NewAPNumberFilter.removeLastNumber(getBB2Account());
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		
		// Uses the same rollback as addPayableWithReceiver, so a BizException here also discards
		// the last AP number before the exception is rethrown.
		try {
			return (String) new MakePayableWithReceiverItemsExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
		    //if exception thrown when creating new AP, the last AP number saved in system will be invalidated
            NewAPNumberFilter.removeLastNumber(getBB2Account());
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent agent) throws Exception {
		
		// The extra true argument selects the estimated mode of the receiver-items executer.
		// Unlike the non-estimated variant, a BizException here does not remove the last AP
		// number.
		try {
			return (String)new MakePayableWithReceiverItemsExecuter(agent, true, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addArPrepayPayment(PrepayPaymentAgent agent) throws InvokeException {
		
		try {
			// The SO prepay executer is used for the AR side, and addApPrepayPayment below uses
			// the PO prepay executer.
			return (String)new MakePayableForSOPrepayExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String addApPrepayPayment(PrepayPaymentAgent agent) throws InvokeException {
		
		try {
			return (String)new MakePayableForPOPrepayExecuter(agent,getBB2Account()).execute();
		} catch (BizException e) {
			
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPayment(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// There is no return value, so success is signalled only by the absence of an
			// exception.
			new MakePaymentExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPaymentWithPrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// Differs from addAPPayment only in the executer, which applies the payment against a
			// prepayment.
			new MakePaymentWithPrepayExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addAPPaymentWithMultiplePrepay(PaymentAgent apPaymentAgent) throws InvokeException {
		
		try {
			// Uses the executer variant that handles several prepayments in one payment.
			new MakePaymentWithMultiplePrepayExecuter(apPaymentAgent,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void deleteAP(AccountsPayableVO vo) throws InvokeException {
		
		try {
			// Deletes directly through the DAO without an executer, so no business checks run in
			// this method before the delete.
			new AccountAPDao(getBB2Account()).deleteAP(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String updateAP(AccountsPayableVO vo) throws InvokeException {
		
		try {
			// Updates go through an executer and return its String result, unlike deleteAP, which
			// calls the DAO directly.
			return (String)new UpdateAPExecuter(vo,getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AccountsPayableVO findAPByPk(String pk) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AccountsPayableVO findDMByPk(String pk) throws InvokeException {
		
		try {
			// Performs the same primary-key lookup as findAPByPk, so a DM and an AP with the same
			// key return the same record.
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPs(String apNumber, String vendorId, String buyer, String status) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPs(apNumber,vendorId,buyer,status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAllAPs(int startIndex, int maxResultCount) throws InvokeException {
		try {
			// Pair this with getAllAPCount to page results; startIndex and maxResultCount are
			// passed through unchanged.
			return new AccountAPDao(getBB2Account()).findAllAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAllAPCount() throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAllAPCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPs(int startIndex,
			int maxResultCount) throws InvokeException {
		try {
			// Pair this with getOpenAPsCount so the page and the total use the same open filter.
			return new AccountAPDao(getBB2Account()).findOpenAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getOpenAPsCount() throws InvokeException {

		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorId(String vendorId, int startIndex,
			int maxResultCount) throws InvokeException {

		try {
			// Pair this with getAPsByVendorIdCount so paging uses the same vendor filter.
			return new AccountAPDao(getBB2Account()).findAPsByVendorId(vendorId, startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsByVendorIdCount(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountingTotalMoneyResult> findAPsTotalMoneyByVendorId(String vendorId) throws InvokeException {

		try {
			return new AccountAPDao(getBB2Account()).findAPsTotalMoneyByVendorId(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findPastDueAPs(int startIndex, int maxResultCount) throws InvokeException {
		
		try {
			// Pair this with getPastDueAPsCount so paging uses the same past-due filter.
			return new AccountAPDao(getBB2Account()).findPastDueAPs(startIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPastDueAPsCount() throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).getPastDueAPsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByApNumber(String apNumber, int firstIndex, int maxResultCount) throws InvokeException {
		
		try {
			// Pair this with getAPsCountByApNumber so paging uses the same filter.
			return new AccountAPDao(getBB2Account()).findAPsByApNumber(apNumber,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByApNumber(String apNumber, int firstIndex,int maxResultCount) throws InvokeException {
		try {
			// Pair this with getOpenAPsCountByApNumber so paging uses the same filter.
			return new AccountAPDao(getBB2Account()).findOpenAPsByApNumber(apNumber,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getOpenAPsCountByApNumber(String apNumber) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAPsByVendorInvoice(String vendorInvoice, int firstIndex, int maxResultCount) throws InvokeException {
		
		try {
			return new AccountAPDao(getBB2Account()).findAPsByVendorInvoice(vendorInvoice,firstIndex,maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * This is the count that matches findAPsByVendorInvoice, and both take the same vendorInvoice
	 * filter.
	 */
	@Override
	public int getAPsCountByVendorInvoice(String vendorInvoice) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPsCountByVendorInvoice(vendorInvoice);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findAP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, Map clientMap, int firstIndex,int maxResultCount) throws InvokeException {
		
		try {
			// clientMap is passed to the DAO as given, and findDM below passes null in its place.
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsPayableInfoVO> findDM(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, int firstIndex,int maxResultCount) throws InvokeException {
		
		try {
			// DM searches reuse the AP query with a null clientMap, so the only difference from
			// findAP is the missing client filter.
			return new AccountAPDao(getBB2Account()).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate, Map clientMap) throws InvokeException {
		
		try {
			// Keep these arguments identical to findAP so the count matches the paged rows.
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate) throws InvokeException {
		
		try {
			// Same as getAPCount with a null clientMap, so it matches the rows from findDM.
			return new AccountAPDao(getBB2Account()).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<TotalByDateResult> getAPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate, Map clientMap) throws InvokeException {
		try {
			// Totals use the same filter set as findAP and getAPCount.
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<TotalByDateResult> getDMTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate,Date toDate) throws InvokeException {
		try {
			// Null clientMap here keeps DM totals in line with findDM and getDMCount.
			return new AccountAPDao(getBB2Account()).getAPTotal(apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountAgingTotalResult> findAPAgingTotalResult(String[] includeVendorIds, String[] excludeVendorIds, boolean use_totals_as_of, Date as_of_date) throws InvokeException {
		try {
			// The current user name is passed along with the filters, so aging results are built
			// per user.
			return new TempArApDao(getBB2Account()).findAPAccountAgingTotalResult(includeVendorIds, excludeVendorIds, use_totals_as_of, as_of_date, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAPAgingTotalResultCount(String[] includeVendorIds, String[] excludeVendorIds, boolean use_totals_as_of, Date as_of_date) throws InvokeException {
		try {
			// Must use the same user name and filters as findAPAgingTotalResult, or the count will
			// not match the rows.
			return new TempArApDao(getBB2Account()).getAPAccountAgingTotalResultCount(includeVendorIds, excludeVendorIds, use_totals_as_of, as_of_date, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APTaxForZipcodeListResult> findAPbyZipcodeTaxList(String apNumber,String vendor,String zipcode,String status,Date fromDate,Date toDate) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPbyZipcodeTaxList(apNumber,vendor,zipcode,status,fromDate,toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public BigDecimal getPoRecQty(AccountsPayableItemPK pk, ReceiverItemPK receiverItemPK) throws InvokeException {
		try {
			// Both keys are passed unchanged, and the DAO alone decides the quantity returned.
			return new AccountAPDao(getBB2Account()).getPoRecQty(pk, receiverItemPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currencyCode, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// toDate is passed through, while the overload below passes null in its place.
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, currencyCode, toDate, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorStatementListResult> findVendorStatementById(String vendorId, String currencyCode, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// Passes a null toDate, so no end date is supplied to the statement query.
			return new AccountAPDao(getBB2Account()).findVendorStatementById(vendorId, currencyCode, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyCode, Date toDate, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// toDate is passed through, while the overload below passes null in its place.
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, currencyCode, toDate, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<VendorPrepayStatementListResult> findVendorPrepayStatementById(String vendorId, String currencyCode, final int firstIndex, final int maxResultCount) throws InvokeException {
		try {
			// Passes a null toDate, so no end date is supplied to the prepay statement query.
			return new AccountAPDao(getBB2Account()).findVendorPrepayStatementById(vendorId, currencyCode, null, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getApByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate, String productCode,Map clientMap) throws InvokeException {
		try {
			// The nulls fill DAO filter slots that this method does not expose. Keep them in step
			// with findApByDate so the count matches its rows.
			return new AccountAPDao(getBB2Account()).getApByDateCount(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, productCode, clientMap);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// DM counts use the same query with an empty productCode and a null clientMap, unlike
			// the AP version, which passes the caller's values.
			return new AccountAPDao(getBB2Account()).getApByDateCount(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, "", null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getApByDateCount(String apNumber ,String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// The apNumber overload of the DAO count takes two trailing empty strings and a null
			// map, so those extra filters are supplied as empty values.
			return new AccountAPDao(getBB2Account()).getApByDateCount(apNumber, partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate,"" ,"",null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getDMByDateCount(String apNumber ,String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate) throws InvokeException {
		try {
			// The arguments are identical to the apNumber AP count above, so this returns the same
			// number for the same inputs.
			return new AccountAPDao(getBB2Account()).getApByDateCount(apNumber, partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate,"" ,"",null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APItemListResult> findApByDate(String partNumberLike, String partType, String accountNumber, String companyUnitId,String vendorId,String vendorInvoice
			,String status,String dateType,Date fromDate,Date toDate, String productCode,Map clientMap, int firstIndex, int maxResultCount) throws InvokeException {
		try {
			// The argument order must match getApByDateCount, with paging added at the end, so
			// that the count agrees with the returned page.
			return new AccountAPDao(getBB2Account()).findApByDate(partNumberLike, partType, accountNumber,
					companyUnitId, null, vendorId, null, null, vendorInvoice, status, dateType, fromDate, toDate, productCode, clientMap, firstIndex, maxResultCount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Facade over the accounting DAOs and executers. Each method builds a fresh DAO or executer from
	 * getBB2Account(), delegates one call, and rethrows DBAccessException or BizException as
	 * InvokeException, so callers see only that one checked exception.
	 */

	@Override
	public Collection<APItemListResult> findDMByDate(String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, int firstIndex,
			int pageLength) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This overload has no AP number. The arguments the interface does not expose are
			// filled positionally: null for the fields after buyer and after shipper, "" for the
			// part-number slot and null before the paging values. Keep their positions if the DAO
			// signature changes.
			return dao.findApByDate(partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "",
					null, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<APItemListResult> findDMByDate(String APNumber, String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, int firstIndex,
			int pageLength) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This overload takes the AP number and passes "" for two trailing string filters.
			// Those slots differ from the eight-argument-shorter overload above, so the two calls
			// are not interchangeable.
			return dao.findApByDate(APNumber, partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "", "",
					null, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findAPTotalMoneyByDate(String APNumber, String partType,
			String accountCode, String accountNumber, String buyer,
			String shipper, String vendorInvNum, String status,
			String periodId, Date fromDate, Date toDate, String partNumber,
			Map client) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
                        // Only this variant forwards partNumber and the client map.
                        // findDMTotalMoneyByDate below passes "" and null in the same slots.
                        return dao.findTotalMoneyByDate(APNumber, partType, accountCode, accountNumber, buyer, null, shipper,
                               null, null, vendorInvNum, status, periodId, fromDate, toDate, partNumber, "", client);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findDMTotalMoneyByDate(
			String APNumber, String partType, String accountCode,
			String accountNumber, String buyer, String shipper,
			String vendorInvNum, String status, String periodId, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// This is the same DAO query as findAPTotalMoneyByDate, but with an empty part number
			// and no client map.
			return dao.findTotalMoneyByDate(APNumber, partType,
					accountCode, accountNumber, buyer, null, shipper, null, null, vendorInvNum, status, periodId, fromDate, toDate, "", "", null);
			
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findAPsByAddressIdAndStatus(
			String vendorId, String status, int firstIndex, int length)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPsByAddressIdAndStatus(vendorId, status, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPsByAddressIdAndStatus(String vendorId, String status)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.getAPsByAddressIdAndStatus(vendorId, status);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableItemVO> findAPItemsByApNumber(
			String apNumber) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPItemsByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPItemsCountByApNumber(String apNumber)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.getAPItemsCountByApNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableItemVO findAPItemsByPk(AccountsPayableItemPK pk)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.findAPItemsByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isAPExist(String apNumber) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			return apDao.isAPExist(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal
            (String vendorId, String currency, Date asOf) throws InvokeException {
        try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			// The DAO accepts an array of vendor ids. A single vendor is wrapped in a one-element
			// array, and the exclude list is null.
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// Paging starts at 0 with Integer.MAX_VALUE as the length, so every total row is
			// returned in one call.
			return apDao.findVendorStatementsTotal(vendorIds, null, currency,
					asOf, 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<CustomerStatementTotalResult> findVendorStatementsTotal
            (String vendorId, String currency) throws InvokeException {
        try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// A null asOf here is the overload without a cutoff date. The DAO decides what null
			// means.
			return apDao.findVendorStatementsTotal(vendorIds, null, currency,
					null, 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String currency, Date asOf)
			throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// This is the prepay counterpart of findVendorStatementsTotal, with the same
			// one-element array and unbounded page.
			return apDao.findVendorPrepayStatementsTotal(vendorIds, null,
					currency, asOf, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementTotalResult> findVendorPrepayStatementsTotal(
			String vendorId, String currency) throws InvokeException {
		try {
			AccountAPDao apDao = new AccountAPDao(getBB2Account());
			String[] vendorIds = new String[1];
			vendorIds[0] = vendorId;
			// The same prepay query with a null asOf.
			return apDao.findVendorPrepayStatementsTotal(vendorIds, null,
					currency, null, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<CustomerStatementTotalResult> findAgingAps(
			String[] includeVendorId, String[] excludeVendorId,
			boolean showUnapplyPrepay, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The aging queries go through TempArApDao and pass the current user name. This keeps
			// the temporary aging rows for one user apart from those of other users.
			return dao.findAgingAPs(includeVendorId, excludeVendorId,
					showUnapplyPrepay, asOf, getBB2Account().getUserName(),
					firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
    public int getAgingApsCount(
			        String[] includeVendorId, String[] excludeVendorId,
				    boolean showUnapplyPrepay, Date asOf) throws InvokeException {
        try{
            TempArApDao dao = new TempArApDao(getBB2Account());
            // This count must use the same filters and user name as findAgingAps so that paging
            // matches.
            return dao.getAgingAPsCount(includeVendorId, excludeVendorId,
                    showUnapplyPrepay, asOf, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

	@Override
	public Collection<APAgingItemListResult> findAgingAPItems(
			String[] includeVendorId, String[] excludeVendorId,
			boolean showUnapplyPrepay, Date asOf, int firstIndex, int length)
			throws InvokeException {
		try {
		    TempArApDao dao = new TempArApDao(getBB2Account());
		    // The item-level aging list is scoped by user name, like the summary list above.
		    return  dao.findAgingApItems(includeVendorId, excludeVendorId,
		    		showUnapplyPrepay, asOf, getBB2Account().getUserName(), firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
        } 
    }

    @Override
    public int getAgingAPItemsCount(String[] includeVendorId, String[] excludeVendorId,
                                     boolean showUnapplyPrepay, Date asOf) throws InvokeException {
        try{
            TempArApDao dao = new TempArApDao(getBB2Account());
          // This count passes getBB2Account().getSystem() where findAgingAPItems passes
          // getUserName() in the same position. A change to either call should keep the page query
          // and its count scoped to the same value, or page totals will not match.
          return  dao.getAgingApItemsCount(includeVendorId, excludeVendorId,
        		  showUnapplyPrepay, asOf, getBB2Account().getSystem());

        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } 
    }

	@Override
	public Collection<ReceiverVO> findReceiverItemsWithOutAP(
			String vendorId, String currency, String buyer, Date fromDate, Date toDate,
			String poNumber, int firstIndex, int length) throws InvokeException {
		try {
		    AccountAPDao dao = new AccountAPDao(getBB2Account());
		    // the DAO takes the buyer before the currency
		    return  dao.findReceiverItemsWithOutAP(vendorId, buyer, currency, fromDate,
		    		toDate, poNumber, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
        } 
    }

	@Override
	public Collection<ReceiverInfoVO> findReceiverWithOutAP(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate, int firstIndex,
			int length) throws InvokeException {
		try {
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithOutAP(vendorId, byPassCode, purchaser,
					fromDate, toDate, firstIndex, length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This persists the same receiver-without-AP selection that findReceiverWithOutAP lists, with
	 * the same five filters. The saved rows are then read back by save date through the
	 * SaveRecords methods.
	 */
	@Override
	public void saveReceiverWithOutAP(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
	   try {
		   AccountAPDao dao = new AccountAPDao(getBB2Account());
		   dao.saveReceiverWithOutAP(vendorId, byPassCode, purchaser, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(
			int firstIndex, int pageLength) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithoutAPSaveRecords(firstIndex, pageLength);
			
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordsCount() throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithoutAPSaveRecordsCount();
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Saved receiver-without-AP records are addressed by their save date. That date is the key
	 * shared by the delete, details and count methods.
	 */
	@Override
	public void deleteReceiverWithoutAPSaveRecords(Date saveDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			dao.deleteReceiverWithoutAPSaveRecords(saveDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(
			Date saveDate, int firstIndex, int pageLength)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findReceiverWithoutAPSaveRecordDetails(saveDate, firstIndex, pageLength);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithoutAPSaveRecordDetailsCount(
			Date saveDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithoutAPSaveRecordDetailsCount(saveDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getReceiverWithOutApCount(String vendorId, String byPassCode,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithOutApCount(vendorId, byPassCode, purchaser,
					fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}	}

	@Override
	public Map<CurrencyVO, BigDecimal> getReceiverWithOutApTotals(
			String vendorId, String byPassCode, String purchaser, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getReceiverWithOutApTotals(vendorId, byPassCode,
					purchaser, fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * This AR total goes through AccountARDao and takes a currency filter. The AP counterpart
	 * above has no currency filter.
	 */
	@Override
	public Map<CurrencyVO, BigDecimal> getShipperWithOutArTotals(
			String customerId, String byPassCode, String purchaser, String currency,
			Date fromDate, Date toDate) throws InvokeException {
		try{
			AccountARDao dao = new AccountARDao(getBB2Account());
			return dao.getShipperWithOutArTotals(customerId, byPassCode,
					purchaser, currency, fromDate, toDate);
		}catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RtvShipperInfoVO> findRTVShipperWithOutDebitMemo(
			String vendorId, String purchaser, Date fromDate, Date toDate,
			int firstIndex, int pageLength) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findRTVShipperWithOutDebitMemo(vendorId, purchaser, fromDate, toDate, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRTVShipperWithOutDebitMemoCount(String vendorId,
			String purchaser, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getRTVShipperWithOutDebitMemoCount(vendorId, purchaser, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findRTVShipperWithOutDebitMemoByBuyer(
			String vendorId, String purchaser, String buyer, String currency, Date fromDate,
			Date toDate, int firstIndex, int pageLength)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.findRTVShipperWithOutDebitMemoByBuyer(vendorId,purchaser,
                    buyer, currency ,fromDate, toDate, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRTVShipperWithOutDebitMemoByBuyerCount(String vendorId,
			String purchaser, String buyer, String currency, Date fromDate, Date toDate)
			throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getRTVShipperWithOutDebitMemoByBuyerCount(vendorId,purchaser, buyer, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addDMWithRTVShipperItems(MakeDebitMemoAgent agent)
			throws InvokeException {
		try {
			// The debit memo is built by an executer rather than a DAO. Its BizException is
			// wrapped the same way as DAO errors. The returned String comes straight from
			// execute().
			return new MakeDebitMemoWithRTVShipperItemsExecuter(agent, getBB2Account()).execute();
		}catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountPayableInfoWithPrepayResult> findAPToBatchPaymentbyAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String buyer, String currency, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			// Paging is fixed at 0 and Integer.MAX_VALUE, so every matching AP for the batch
			// payment is returned. getAPCountByAddressIdSet with the same filters gives the
			// matching count.
			return dao.findAPToBatchPaymentbyAddressIdSet(includeVendorId, excludeVendorId, buyer, currency, fromDate, toDate, 0, Integer.MAX_VALUE);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCountByAddressIdSet(
			String[] includeVendorId, String[] excludeVendorId, String buyer, String currency, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			AccountAPDao dao = new AccountAPDao(getBB2Account());
			return dao.getAPCountByAddressIdSet(includeVendorId, excludeVendorId, buyer, currency, fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<TempArApAgingVO> findAPbyAddressIdSet(String[] includeVendorId,
			String[] excludeVendorId, boolean showUnapplyPrepay, Date asOf, int firstIndex, int length) throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The literal false is passed positionally to the DAO. It must stay in step with the
			// false flags in getAPCountByAddressIdSet below, so that list and count select the
			// same rows.
			return dao.findAPbyAddressIdSet(includeVendorId, excludeVendorId, 
					showUnapplyPrepay, asOf, false, getBB2Account().getUserName(), firstIndex,length);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPCountByAddressIdSet(String[] includeAddressId,
			String[] excludeAddressId, boolean showUnapplyPrepay, Date asOf)
			throws InvokeException {
		try{
			TempArApDao dao = new TempArApDao(getBB2Account());
			// The DAO is shared by the AP and AR paths, and both false literals fill its
			// positional flags. Check the parameter order of getAPARCountByAddressIdSet before
			// changing either one.
			return dao.getAPARCountByAddressIdSet(includeAddressId, excludeAddressId, false, showUnapplyPrepay, asOf, 
					false, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingTransactionTypeVO addTransactionType(
			AccountingTransactionTypeVO vo) throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.addTransactionType(vo);
		}catch(DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTransactionType(AccountingTransactionTypeVO vo)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			dao.deleteTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTransactionType(AccountingTransactionTypeVO vo)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			dao.updateTransactionType(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public int getAllAccountingTransactionTypesCount() throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.getAllAccountingTransactionTypesCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(
			boolean isManual, int firstIndex, int pageLength)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAllAccountingTransactionTypes(isManual, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(
			String transactionTypeId) throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypeByPk(transactionTypeId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(
			String transactionType, int firstIndex, int pageLength)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypesByType(transactionType, firstIndex, pageLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public int getAccountingTransactionTypesCountByType(String transactionType)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.getAccountingTransactionTypesCountByType(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public boolean isTransactionTypeExist(String transactionType)
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.isTransactionTypeExist(transactionType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes()
			throws InvokeException {
		try {
			AccountTransactionTypeDao dao = new AccountTransactionTypeDao(getBB2Account());
			return dao.findAccountingTransactionTypes();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		} 
	}

	@Override
	public String addAccountsChart(AccountsChartVO vo) throws InvokeException {
		try {
			// The executer's result is cast to String, so execute() must return a String for a
			// chart insert. Any other type fails here with ClassCastException, not
			// InvokeException.
			return (String) new AddAccountsChartExecuter(vo, getBB2Account()).execute();
		}catch(BizException e) {
			throw new InvokeException(e);
		}		
	}


	/*
	 * Facade over the accounting DAOs and executers. Every call builds a fresh DAO or executer bound
	 * to getBB2Account(), so no state is kept between calls and each call runs in the account context
	 * current at that moment. Checked failures from the lower layer (BizException from executers,
	 * DBAccessException from DAOs) are always rethrown wrapped in InvokeException, the only checked
	 * exception this class lets out.
	 */

	public void deleteAccountChart(String accNum) throws InvokeException
	{
		try
		{
			(new DeleteChartOfAccountExecuter(accNum, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public String updateAccountsChart(AccountsChartVO vo) throws InvokeException
	{
		try
		{
			return (String) (new UpdateChartOfAccountExecuter(vo, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public int getAccountsChartsByIdCount(String accountNum) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartsByIdCount(accountNum);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType,
			Map map, int firstIndex, int maxLength) throws InvokeException
	{
		// Delegates with a null categoryReportType, so this overload and the seven-argument one
		// must stay in step. Changing the null here changes which rows every caller without a
		// report type sees.
		return findAccountsChartsByType(accountNumber, language, accountType, null, map, firstIndex, maxLength);
	}

	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, Map map)
			throws InvokeException
	{
		// Count counterpart of the overload above; it also passes a null categoryReportType so the
		// count matches the page returned by findAccountsChartsByType with the same arguments.
		return getAccountsChartsByTypeCount(accountNumber, language, accountType, null, map);
	}

	public Collection<AccountsChartVO> findAccountsChartsByType(String accountNumber, String language, String accountType,
			String categoryReportType, Map map, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAccountsChartsList(accountNumber, language, accountType,
					categoryReportType, map, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsByTypeCount(String accountNumber, String language, String accountType, String categoryReportType,
			Map map) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountList(accountNumber, language, accountType,
					categoryReportType, map);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsByCompanyUnit(String accountNumber, String language, String accountType,
			String companyUnitId, Map more, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			// Shares the DAO method with findAccountsChartsBySubType. Here the sub-type slot is
			// null and accountType is given; the sub-type lookup does the reverse. The argument
			// order must match the DAO signature, because the two String slots swapped would still
			// compile.
			return (new AccountChartDao(getBB2Account())).findAccountsChartsByCompanyUnit(accountNumber, language, accountType,
					companyUnitId, null, more, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsCountByCompanyUnit(String accountNumber, String language, String accountType, String companyUnitId,
			Map more) throws InvokeException
	{
		try
		{
			// Must pass the same filters as findAccountsChartsByCompanyUnit, null sub-type
			// included, or page counts and page contents drift apart.
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountByCompanyUnit(accountNumber, language, accountType,
					companyUnitId, null, more);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsBySubType(String accountNumber, String language, String companyUnitId,
			String accountSubType, Map more, int firstIndex, int maxLength) throws InvokeException
	{
		try
		{
			// Same DAO call as findAccountsChartsByCompanyUnit, but accountType is null and
			// accountSubType fills the slot after companyUnitId.
			return (new AccountChartDao(getBB2Account())).findAccountsChartsByCompanyUnit(accountNumber, language, null,
					companyUnitId, accountSubType, more, firstIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAccountsChartsBySubTypeCount(String accountNumber, String language, String companyUnitId, String accountSubType,
			Map more) throws InvokeException
	{
		try
		{
			// Mirrors findAccountsChartsBySubType: null account type, sub-type after
			// companyUnitId, so the count agrees with the listed rows.
			return (new AccountChartDao(getBB2Account())).getAccountsChartsCountByCompanyUnit(accountNumber, language, null,
					companyUnitId, accountSubType, more);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAccountsChartsById(String accountNumber, int startIndex, int maxLength)
			throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAccountsChartsById(accountNumber, startIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartsCount(boolean includeInactive) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAllAccountsChartsCount(includeInactive);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findAllAccountsCharts(boolean includeInactive, int startIndex, int maxLength)
			throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findAllAccountsCharts(includeInactive, startIndex, maxLength);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> getAllFirstLevelAccountCharts() throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAllFirstLevelAccountCharts();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartVO getAccountsChartByPk(String accountNumber) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartByPk(accountNumber);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isAccountsExist(String accountNumber) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isAccountsExist(accountNumber);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartVO> findArPaymentAccounts() throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findArPaymentAccounts();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isAccountNumberHasChild(String accountNumber, String companyUnitId) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isAccountNumberHasChild(accountNumber, companyUnitId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public boolean isForeignCurrencyAcc(String accountId) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).isForeignCurrencyAcc(accountId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			// The balance sheet, profit/loss, EBITDA and tax-detail add methods all run the same
			// AddAccountsChartCategoryExecuter with no report-specific argument. Whatever tells
			// the kinds apart has to travel inside the VO itself. The cast assumes execute()
			// returns an AccountsChartCategoryVO; anything else fails with ClassCastException, not
			// InvokeException.
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForBalanceSheet(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForBalanceSheet(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForBalanceSheet(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForBalanceSheetByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			// The same getAccountsChartCategoryByPk serves every report kind. The pk alone picks
			// the row, and nothing here checks that it belongs to the balance-sheet kind.
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			// Paged by firstIndex and maxSize;
			// getAllAccountsChartCategoryForBalanceSheetCountByCategoryName gives the matching
			// total for the same categoryName.
			return (new AccountChartDao(getBB2Account())).findBalanceSheetCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForBalanceSheetCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getBalanceSheetCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForProfitLoss(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForProfitLoss(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForProfitLoss(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForProfitLossByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			// Calls the DAO method spelled findFrofitLossCategoryByName; the spelling must match
			// the DAO as it stands.
			return (new AccountChartDao(getBB2Account())).findFrofitLossCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForProfitLossCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			// DAO method name as spelled in AccountChartDao; count counterpart of
			// findAccountsChartCategoryForProfitLossByCategoryName.
			return (new AccountChartDao(getBB2Account())).getFrofitLossCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> findBalanceSheetOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			// monthYear goes to the DAO unchanged, so its format is whatever the DAO expects. No
			// parsing or validation happens here.
			return (new AccountChartDao(getBB2Account())).findBalanceSheetOfCategory(monthYear);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> findProfitLossOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findProfitLossOfCategory(monthYear);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForEbitda(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String monthYear) throws InvokeException
	{
		try
		{
			// EBITDA report; the executer class is spelled GetEbidtaOfCategoryExecuter. The
			// unchecked cast trusts execute() to return a collection of
			// AccountsChartCategoryListResult. Wrong element types only show up later, when
			// elements are read.
			return (Collection<AccountsChartCategoryListResult>) (new GetEbidtaOfCategoryExecuter(monthYear, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO addAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO)
			throws InvokeException
	{
		try
		{
			return (AccountsChartCategoryVO) (new AddAccountsChartCategoryExecuter(accountsChartCategoryVO, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void batchAddAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new BatchAddAccountsChartCategorysExecuter(accountsChartCategoryList, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void updateAccountsChartCategoryForTaxDetail(AccountsChartCategoryVO accountsChartCategoryVO) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountsChartCategory(accountsChartCategoryVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void batchUpdateAccountsChartCategorysForTaxDetail(List<AccountsChartCategoryVO> accountsChartCategoryList)
			throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).updateAccountChartCategorys(accountsChartCategoryList);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteAccountsChartCategoryForTaxDetail(java.lang.Long pk) throws InvokeException
	{
		try
		{
			(new DeleteAccountsChartCategoryExecuter(pk, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public AccountsChartCategoryVO getAccountsChartCategoryForTaxDetailByPk(java.lang.Long pk) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getAccountsChartCategoryByPk(pk);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailByCategoryName(String categoryName,
			int firstIndex, int maxSize) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).findTaxDetailCategoryByName(categoryName, firstIndex, maxSize);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public int getAllAccountsChartCategoryForTaxDetailCountByCategoryName(String categoryName) throws InvokeException
	{
		try
		{
			return (new AccountChartDao(getBB2Account())).getTaxDetailCategoryCountByName(categoryName);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public Collection<AccountsChartCategoryListResult> getTaxOfCategory(String monthYear) throws InvokeException
	{
		try
		{
			// Unchecked cast like the EBITDA report; the executer's result type is trusted, not
			// checked.
			return (Collection<AccountsChartCategoryListResult>) (new GetTaxOfCategoryExecuter(monthYear, getBB2Account()))
					.execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public boolean isCategoryUsedInAccountsChart(java.lang.Long categoryId) throws InvokeException
	{
		try
		{
			// Callers can use this before deleteAccountsChartCategory* or
			// clearCategoryInAccountsChart to see whether any chart account still points at the
			// category.
			return (new AccountChartDao(getBB2Account())).isCategoryUsedInAccountsChart(categoryId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void clearCategoryInAccountsChart(java.lang.Long categoryId) throws InvokeException
	{
		try
		{
			(new AccountChartDao(getBB2Account())).clearCategoryInAccountsChart(categoryId);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String addGeneralLedger(String addressId, String transactionType) throws InvokeException
	{
		try
		{
			// This overload goes through an executer and returns a String. The GeneralLedgerVO
			// overload below calls the DAO directly and returns the VO, so the two differ in the
			// result they give back and in the layer they use.
			return (String) (new AddGeneralLedgerExecuter(addressId, transactionType, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public GeneralLedgerVO addGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			// Bypasses the executer layer, unlike addNewGeneralLedger, which takes the same VO
			// through AddNewGeneralLedgerExecuter.
			return (new AccountGLDao(getBB2Account())).addGeneralLedger(generalLedgerVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String addNewGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			return (String) (new AddNewGeneralLedgerExecuter(generalLedgerVO, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}

	public void deleteAllGeneralLedger() throws InvokeException
	{
		try
		{
			(new AccountGLDao(getBB2Account())).deleteAllGeneralLedger();
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public void deleteGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			(new AccountGLDao(getBB2Account())).deleteGeneralLedger(generalLedgerVO);
		}
		catch (DBAccessException dbe)
		{
			throw new InvokeException(dbe);
		}
	}

	public String updateGeneralLedger(GeneralLedgerVO generalLedgerVO) throws InvokeException
	{
		try
		{
			// Update runs through an executer, while deleteGeneralLedger calls the DAO directly.
			return (String) (new UpdateGeneralLedgerExecuter(generalLedgerVO, getBB2Account())).execute();
		}
		catch (BizException bize)
		{
			throw new InvokeException(bize);
		}
	}


	/*
	 * Service facade over the accounting data layer. Every method builds a fresh AccountGLDao,
	 * InfoCenterDao or executer from getBB2Account() on each call, so no DAO or executer state carries
	 * over between calls. Each checked DBAccessException or BizException is rethrown wrapped in
	 * InvokeException, so callers deal with a single exception type.
	 */

	@Override
	public GeneralLedgerPrintResult getGLPrintByGlCategory(
			String glCategory, int categorySequence) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLPrintByGlCategory(
					glCategory, categorySequence);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public String voidGlTransaction(String transactionNumber, String orderType,
			boolean isUnbilled) throws InvokeException {
		try {
			// The executer's result is cast to String. A different return type from the executer
			// would fail here with a ClassCastException.
			return (String) new VoidGlTransactionExecuter(
					transactionNumber, orderType, getBB2Account(), isUnbilled).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableVO voidAPPayment(String apNumber, String glNumber) throws InvokeException {
		try {
			// Voids an AP payment identified by AP number and GL number. The executer's result is
			// cast to AccountsPayableVO.
			return (AccountsPayableVO)new VoidAPPaymentExecuter(apNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public AccountsPayableVO voidAPPaymentWithPrepay(String apNumber, String appNumber, String glNumber) throws InvokeException{
		try {
			// The prepay variant also takes the prepayment number (appNumber) being reversed along
			// with the payment.
			return (AccountsPayableVO)new VoidAPPaymentWithPrepayExecuter(apNumber,appNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public AccountsPayableVO voidAPPaymentWithMultiplePrepay(String apNumber, String glNumber) throws InvokeException{
		try {
			// With multiple prepayments no single prepayment number is passed, only the AP and GL
			// numbers.
			return (AccountsPayableVO)new VoidAPPaymentWithMultipePrepayExecuter(apNumber,glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
		@Override
		public AccountsReceivableVO voidARPayment(String arNumber, String glNumber) throws InvokeException {
			try {
				// AR counterpart of voidAPPayment. The result is cast to AccountsReceivableVO.
				return (AccountsReceivableVO)new VoidARPaymentExecuter(arNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}

		@Override
		public AccountsReceivableVO voidARPaymentWithPrepay(String arNumber, String arpNumber, String glNumber) throws InvokeException{
			try {
				// The prepay variant takes the AR prepayment number (arpNumber) as well.
				return (AccountsReceivableVO)new VoidARPaymentWithPrepayExecuter(arNumber,arpNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}

		@Override
		public AccountsReceivableVO voidARPaymentWithMultiplePrepay(String arNumber, String glNumber) throws InvokeException{
			try {
				// Handles multiple AR prepayments with only the AR and GL numbers.
				return (AccountsReceivableVO)new VoidARPaymentWithMultiplePrepayExecuter(arNumber,glNumber, getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
		}		

	@Override
	public int getAllGeneralLedgersCount(String glCategory,
			String categoryFrom, String categoryTo, String operatorID,
			String key, Date startTime, Date endTime) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAllGeneralLedgersCount(glCategory,
					categoryFrom, categoryTo, operatorID, key, startTime,
					endTime);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public Collection<GeneralLedgerVO> findAllGeneralLedgers(String glCategory,
			String categoryFrom, String categoryTo, String operatorID,
			String key, Date startTime, Date endTime, int firstIndex,
			int pageSize) throws InvokeException {
		try {
			// firstIndex and pageSize page the rows. getAllGeneralLedgersCount takes the same
			// filters so callers can compute the total pages.
			return new AccountGLDao(getBB2Account()).findAllGeneralLedgers(glCategory,
					categoryFrom, categoryTo, operatorID, key, startTime,
					endTime, firstIndex, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	

	@Override
	public Collection<GeneralLedgerListResult> findGLById(String id,
			int firstResult, int resultSize) throws InvokeException {
		try {
			// Paged by firstResult and resultSize. getGLCountById gives the matching total.
			return new AccountGLDao(getBB2Account()).findGLById(id, firstResult,
					resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCountById(String id) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountById(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerListResult> findGLByConditions(String id,
			String apNumber, String arNumber, String soNumber,
			String shipperNumber, String receiverNumber, String poNumber,
			Date startTime, Date endTime, BigDecimal amount, int firstResult,
			int resultSize) throws InvokeException {
		try {
			// The same filter set as getGLCountByConditions, plus paging.
			return new AccountGLDao(getBB2Account()).findGLByConditions(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime, amount, firstResult,
					resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCountByConditions(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, BigDecimal amount) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGLCountByConditions(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime, amount);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GLDebitCreditListResult> findGLCreditDebitByConditions(
			String id, String apNumber, String arNumber, String soNumber,
			String shipperNumber, String receiverNumber, String poNumber,
			Date startTime, Date endTime, String[] type, int firstResult,
			int resultSize) throws InvokeException {
		try {
			// The current account's user name is passed along with the search filters, so the
			// debit and credit rows depend on who is logged in as well as on the arguments. The
			// list, total and count variants all pass it, so a page and its count use the same
			// user scope.
			return new AccountGLDao(getBB2Account()).findGLCreditDebitByConditions(
					id, apNumber, arNumber, soNumber, shipperNumber,
					receiverNumber, poNumber, startTime, endTime, type,
					getBB2Account().getUserName(), firstResult, resultSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Map<String,BigDecimal> getGLCreditDebitByConditionsTotal(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, String[] type) throws InvokeException {
		try {
			// Here the user name comes before type in the argument list. In the list and count
			// calls it comes after type.
			return new AccountGLDao(getBB2Account()).getGLCreditDebitByConditionsTotal(id, apNumber,
					arNumber, soNumber, shipperNumber, receiverNumber,
					poNumber, startTime, endTime,getBB2Account().getUserName(), type);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getGLCreditDebitCountByConditions(String id, String apNumber,
			String arNumber, String soNumber, String shipperNumber,
			String receiverNumber, String poNumber, Date startTime,
			Date endTime, String[] type) throws InvokeException {
		try {
			// The count takes the same filters and user name as findGLCreditDebitByConditions, so
			// page totals line up with the listed rows.
			return new AccountGLDao(getBB2Account()).getGLCreditDebitCountByConditions(id,
					apNumber, arNumber, soNumber, shipperNumber,
					receiverNumber, poNumber, startTime, endTime, type,getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public GeneralLedgerVO getGeneralLedgerByPk(String id)
			throws InvokeException {
		try {
			// The ledger record is loaded first and then passed through GLAlarmExecuter. The
			// caller receives whatever object the executer returns, not the raw DAO record. If the
			// executer fails, its BizException is wrapped here and the DAO result is discarded.
			GeneralLedgerVO gl = new AccountGLDao(getBB2Account()).getGeneralLedgerByPk(id);
			try {
				// The inner try is needed because BizException comes from the executer and not
				// from the DAO. The outer catch only handles DBAccessException.
				gl = (GeneralLedgerVO) new GLAlarmExecuter(gl,getBB2Account()).execute();
			} catch (BizException e) {
				throw new InvokeException(e);
			}
			return gl;

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public GeneralLedgerResult getGeneralLedgerResult(String glNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getGeneralLedgerResult(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isTransactionExist(String glNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isTransactionExist(glNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}



	@Override
	public Collection<GeneralLedgerVO> findTransactionByAPNumber(
			String apNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(apNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByAPNumber(String apNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String dmNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			// Debit memo numbers are looked up through the AP-number query, so a DM number is
			// matched against the same column as an AP number.
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(dmNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByDMNumber(String dmNumber)
			throws InvokeException {
		try {
			// The DM count also goes through the AP-number count, which keeps it consistent with
			// findTransactionByDMNumber.
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPNumber(dmNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findTransactionByDMNumber(
			String dmNumber, boolean includeVoid,int firstResult, int pageSize)
			throws InvokeException {
		try {
			// This overload forwards includeVoid to the AP-number query, while the three-argument
			// DM lookup does not pass it.
			return new AccountGLDao(getBB2Account()).findTransactionByAPNumber(dmNumber,
					includeVoid, firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByARNumber(String arNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByARNumber(
			String arNumber,boolean includeVoid, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARNumber(arNumber,
					includeVoid, firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByPONumber(
			String poNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByPONumber(String poNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByPONumber(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByMPONumber(
			String poNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			// The MPO lookup uses the plain PO-number query, so it returns the same rows as
			// findTransactionByPONumber for the same number.
			return new AccountGLDao(getBB2Account()).findTransactionByPONumber(poNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerVO> findTransactionBySONumber(
			String soNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionBySONumber(soNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountBySONumber(String soNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountBySONumber(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(
			String appNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByAPPNumber(appNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	
	@Override
	public Collection<String> findCheckNumberByPOWithApp(
			String poNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberByPOWithApp(poNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	@Override
	public Collection<String> findCheckNumberBySOWithArp(
			String soNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findCheckNumberBySOWithArp(soNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	



	@Override
	public int getTransactionCountByAppNumber(String appNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByAPPNumber(appNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(
			String arpNumber, int firstResult, int pageSize)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findTransactionByARPNumber(arpNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public int getTransactionCountByArpNumber(String arpNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getTransactionCountByARPNumber(arpNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	

	@Override
	public Collection<GeneralLedgerListResult> getRelatedGL(String glNumber,
			String apNumber, String poNumber, String receiverNumber,
			String arNumber, String soNumber, String shipperNumber)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getRelatedGL(glNumber, apNumber,
					poNumber, receiverNumber, arNumber, soNumber,
					shipperNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(arNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	public Collection<GeneralLedgerVO> findARAccountInfo(String arNumber,
			int firstResult, int pageSize,boolean isVoid) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findARAccountInfo(arNumber,
					firstResult, pageSize,isVoid);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MonthSoOrArByCustomerResult> findMonthARByCustomer(
			Date from, Date to, String arStatus, String customerId,boolean includeCM,Map moreParameters, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			// The "AccountsReceivable" literal picks the AR side of the shared SO/AR monthly
			// query. The count and sum methods below pass the same literal, so list, count and
			// totals all describe the same set.
			return new InfoCenterDao(getBB2Account())
					.findMonthSoOrArByCustomer(from, to, arStatus, customerId,
							"AccountsReceivable",includeCM,moreParameters,
							firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getMonthARByCustomerCount(Date from, Date to, String arStatus,
			String customerId,boolean includeCM,Map moreParameters) throws InvokeException {
		try {
			// The count uses the same arguments as findMonthARByCustomer, without the paging
			// values.
			return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(from, to,
					arStatus, customerId,
					"AccountsReceivable",includeCM,moreParameters);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Map<String,BigDecimal> getMonthARByCustomerSum(Date from, Date to, String arStatus,
			String customerId,boolean includeCM, Map moreParameters)
			throws InvokeException {
		try {
			// Returns money totals keyed by String for the same customer and date filter as the
			// monthly AR list.
			return new InfoCenterDao(getBB2Account())
					.findSoOrArMonthMoneyByCustomerId(from, to, arStatus,
							customerId, "AccountsReceivable",includeCM,moreParameters);

		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getARAccountInfoCount(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getARAccountInfoCount(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerVO> findAPAccountInfo(String apNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(apNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findDMAccountInfo(String dmNumber,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// DM account info is read through the AP account-info query, with the DM number in the
			// AP number position.
			return new AccountGLDao(getBB2Account()).findAPAccountInfo(dmNumber,
					firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getAPAccountInfoCount(String apNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getAPAccountInfoCount(apNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsCreditDebitListResult> findDebitListByArNumber(String arNumber,String language,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// The language argument is passed only to the list query. The count below does not
			// take it.
			return new AccountGLDao(getBB2Account()).findDebitListByArNumber(arNumber,language,
			firstResult, pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDebitListCountByArNumber(String arNumber) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).	getDebitListCountByArNumber(arNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsCreditDebitListResult> findCreditListByArNumber(String arNumber,String language,
			int firstResult, int pageSize) throws InvokeException {
		try {
			// The credit list takes the same arguments as the debit list.
			return new AccountGLDao(getBB2Account()).findCreditListByArNumber(arNumber,language,
			 firstResult,  pageSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Accounting lookups and actions that delegate to the GL, fiscal year and
	 * check run data access objects and to the business executers, wrapping their failures in
	 * InvokeException.
	 */

    @Override
    public int getCreditListCountByArNumber(String arNumber) throws InvokeException {
        try {
            // Every method here creates a new DAO bound to getBB2Account(), so no DAO state
            // carries over between calls.
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByArNumber(arNumber);
        } catch (DBAccessException dae) {
            // Only DBAccessException is converted. The cause is kept inside the InvokeException.
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The language argument is passed only to the AP and AR list and result lookups. The
            // APP and ARP variants do not take it.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByApNumber(apNumber, language, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getDebitListCountByApNumber(String apNumber) throws InvokeException {
        try {
            // Counts pair with the find methods that take the same key, so the caller can page
            // with firstIndex and maxLength.
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByApNumber(apNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByApNumber(String apNumber, String language, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByApNumber(apNumber, language, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCreditListCountByApNumber(String apNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByApNumber(apNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findDebitListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The APP list takes only the number and the paging values.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByAppNumber(appNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getDebitListCountByAppNumber(String appNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByAppNumber(appNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountsCreditDebitListResult> findCreditListByAppNumber(String appNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByAppNumber(appNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCreditListCountByAppNumber(String appNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByAppNumber(appNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    /**
     * The nested try keeps the two failure sources apart. A DBAccessException from the lookup and
     * a BizException from the alarm executer both end up as an InvokeException carrying the
     * original cause.
     */
    @Override
    public DebitsCreditsResult getDebitsCreditsResultForApp(String appNumber) throws InvokeException {
        try {
            // The raw debit and credit figures are read first because the alarm executer is built
            // around this result and needs it before it can run.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAPP(appNumber);

            try {
                // The executer's return value, not the raw DAO result, is what callers receive.
                // The cast assumes execute() hands back a DebitsCreditsResult, and a
                // ClassCastException would pass through without being wrapped.
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }

        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public Collection<AccountsCreditDebitListResult> findDebitListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The ARP list follows the same pattern as the APP list: number, first index and
            // maximum length.
            return (new AccountGLDao(this.getBB2Account())).findDebitListByArpNumber(arpNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public int getDebitListCountByArpNumber(String arpNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getDebitListCountByArpNumber(arpNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public Collection<AccountsCreditDebitListResult> findCreditListByArpNumber(String arpNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCreditListByArpNumber(arpNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    public int getCreditListCountByArpNumber(String arpNumber) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCreditListCountByArpNumber(arpNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForArp(String arpNumber) throws InvokeException {
        try {
            // This follows the same two-step order as the APP variant: read the totals, then pass
            // them through the alarm executer.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForARP(arpNumber);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAR(String arNumber, String language) throws InvokeException {
        try {
            // The language argument reaches only the DAO lookup. The alarm executer is given just
            // the result and the account.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAR(arNumber, language);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForAP(String apNumber, String language) throws InvokeException {
        try {
            // This is the same read-then-alarm sequence, keyed by the AP number and the language.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAP(apNumber, language);

            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public DebitsCreditsResult getDebitsCreditsResultForDM(String apNumber, String language) throws InvokeException {
        try {
            // The lookup here goes through the DAO's getDebitsCreditsResultForAP with the given
            // number and language, and its result is then run through the alarm executer.
            DebitsCreditsResult res = (new AccountGLDao(this.getBB2Account())).getDebitsCreditsResultForAP(apNumber, language);
            try {
                return (DebitsCreditsResult) (new AccountDebitsCreditsAlarmExecuter(res, this.getBB2Account())).execute();
            } catch (BizException be) {
                throw new InvokeException(be);
            }
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, int orderBy, String checkNumber, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The current account's user name is added to the DAO call, so the rows returned
            // depend on who is logged in as well as on the filter arguments.
            return (new AccountGLDao(this.getBB2Account())).findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, transTypes, include, exclude, orderBy, this.getBB2Account().getUserName(), checkNumber, firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, String checkNumber) throws InvokeException {
        try {
            // This count must get the same filters and user name as findGeneralLedgerByDate, or
            // the page count will not match the rows listed.
            return (new AccountGLDao(this.getBB2Account())).getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, this.getBB2Account().getUserName(), checkNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String[] transTypes, String[] include, String[] exclude, String checkNumber) throws InvokeException {
        try {
            // The totals take the same filter set as the list and the count, minus language and
            // paging, so all three describe the same rows.
            return (new AccountGLDao(this.getBB2Account())).getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, transTypes, include, exclude, this.getBB2Account().getUserName(), checkNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountBalanceListResult> findAccountBalanceById(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String addressIdLike, int firstIndex, int maxLength) throws InvokeException {
        try {
            // The user name is inserted between addressIdLike and the paging arguments. The DAO's
            // parameter order differs from this method's, so keep the positions aligned when
            // editing.
            return (new AccountGLDao(this.getBB2Account())).findAccountBalanceById(companyUnitId, accountNumber, language, fromDate, toDate, addressIdLike, this.getBB2Account().getUserName(), firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAccountBalanceCountById(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String addressIdLike) throws InvokeException {
        try {
            // This count takes the same filters and user name as findAccountBalanceById, so paging
            // over the balances stays consistent.
            return (new AccountGLDao(this.getBB2Account())).getAccountBalanceCountById(companyUnitId, accountNumber, fromDate, toDate, addressIdLike, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public CurrentBalanceResult getCurrentBalanceResult(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
        try {
            // The user name is passed after monthName. The caller supplies only the company unit,
            // the account and the month.
            return (new AccountGLDao(this.getBB2Account())).getCurrentBalanceResult(companyUnitId, accountNumber, monthName, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GeneralLedgerByDateListResult> findCurrentBalanceResult(String companyUnitId, String accountNumber, String language, String monthName, int firstIndex, int maxLength) throws InvokeException {
        try {
            // In this DAO call the user name comes after the paging arguments, unlike the other GL
            // lookups, where it comes before them.
            return (new AccountGLDao(this.getBB2Account())).findCurrentBalanceResult(companyUnitId, accountNumber, language, monthName, firstIndex, maxLength, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCurrentBalanceCount(String companyUnitId, String accountNumber, String monthName) throws InvokeException {
        try {
            // This count is paired with findCurrentBalanceResult and must use the same company
            // unit, account, month and user name.
            return (new AccountGLDao(this.getBB2Account())).getCurrentBalanceCount(companyUnitId, accountNumber, monthName, this.getBB2Account().getUserName());
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            // The month listings take paging arguments and come with matching count methods.
            // findClosedGlMonth has no count counterpart in this bean.
            return (new AccountGLDao(this.getBB2Account())).findAllGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAllGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getAllGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findCurrentAllGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findCurrentAllGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getCurrentAllGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getCurrentAllGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findOpenGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findOpenGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getOpenGlMonthCount() throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).getOpenGlMonthCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<GlMonthVO> findClosedGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountGLDao(this.getBB2Account())).findClosedGlMonth(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GlMonthVO getFirstOpenMonth() throws InvokeException {
        try {
            // The DAO's result is returned without a null check, so callers must handle the case
            // where no open month is found.
            return (new AccountGLDao(this.getBB2Account())).getFirstOpenMonth();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public boolean isGlMonthExist(String monthYear) throws InvokeException {
        try {
            // The monthYear string is passed to the DAO exactly as received.
            return (new AccountGLDao(this.getBB2Account())).isGlMonthExist(monthYear);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO addFiscalYearSettings(FiscalYearSettingsVO vo) throws InvokeException {
        try {
            // The executer's result is cast to FiscalYearSettingsVO. Only a BizException is
            // converted, so any other runtime failure reaches the caller unchanged.
            return (FiscalYearSettingsVO) (new AddFiscalYearSettingsExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void deleteFiscalYearSetting(FiscalYearSettingsVO vo, boolean direct) throws InvokeException {
        try {
            (new DeleteFiscalYearSettingsExecuter(vo, direct, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void updateFiscalYearSettings(FiscalYearSettingsVO vo) throws InvokeException {
        try {
            (new UpdateFiscalYearSettingsExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public int getAllFiscalYearSettingsCount() throws InvokeException {
        try {
            // Fiscal year lookups use their own DAO, not the GL DAO. Each call builds a fresh
            // instance bound to the current account.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).getAllFiscalYearSettingsCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<FiscalYearSettingsVO> findAllFiscalYearSettings(int firstIndex, int maxLength) throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findAllFiscalYearSettings(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByPk(String fyNumber) throws InvokeException {
        try {
            // fyNumber is used as the key for this lookup and for isFiscalYearSettingsExist.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findFiscalYearSettingsByPk(fyNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO getCurrentFiscalYearSettings() throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).getCurrentFiscalYearSettings();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public boolean isFiscalYearSettingsExist(String fyNumber) throws InvokeException {
        try {
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).isFiscalYearSettingsExist(fyNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public FiscalYearSettingsVO findFiscalYearSettingsByDate(Date date) throws InvokeException {
        try {
            // The date is forwarded unchanged. Which fiscal year it matches is decided by the DAO.
            return (new AccountFiscalYearSettingsDao(this.getBB2Account())).findFiscalYearSettingsByDate(date);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GeneralLedgerSettingsVO getGS() throws InvokeException {
        try {
            // These general ledger settings come from the GL DAO, not from the fiscal year DAO.
            return (new AccountGLDao(this.getBB2Account())).getGS();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public GeneralLedgerSettingsVO updateTransactionLockDate(Date date) throws InvokeException {
        try {
            // The DAO returns the settings after the update. Callers use that return value, not
            // the date they passed in.
            return (new AccountGLDao(this.getBB2Account())).updateTransactionLockDate(date);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public String setupCheckRunPayment(ApCheckRunItemAgent agent) throws InvokeException {
        try {
            // The check run setup returns a String from the executer. A non-String result would
            // fail the cast, and that exception is not wrapped.
            return (String) (new SetUpPaymentExecuter(agent, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public String updateApCheckRun(AccountPayableCheckRunVO vo) throws InvokeException {
        try {
            // The update executer's String result is passed straight back to the caller.
            return (String) (new UpdateCheckRunExecuter(vo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public void addChecksFromCheckRunNumber(String checkRunNumber, boolean first) throws InvokeException {
        try {
            (new AddCheckesFromCheckRunNumberExecuter(checkRunNumber, first, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    @Override
    public String addWireTransferFromCheckRun(String checkRunNumber, String checkNo) throws InvokeException {
        try {
            // The check number is forwarded with the check run number. The executer's result is
            // cast to String.
            return (String) (new AddWireTransferFromCheckRun(checkRunNumber, checkNo, this.getBB2Account())).execute();
        } catch (BizException be) {
            throw new InvokeException(be);
        }
    }

    //
    // Invokes AccountAPCheckRunDao
    //
    @Override
    public CheckRunItemTotalResult getCheckRunItemTotal(String checkRunNumber) throws InvokeException {
        try {
            // Check run reads use AccountAPCheckRunDao. As elsewhere, a new DAO is made for every
            // call and DBAccessException is wrapped.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getCheckRunItemTotal(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public int getAllAccountPayableCheckRunsCount() throws InvokeException {
        try {
            // This count is paired with findAllAccountPayableCheckRuns for paging.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getAllAccountPayableCheckRunsCount();
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountPayableCheckRunVO> findAllAccountPayableCheckRuns(int firstIndex, int maxLength) throws InvokeException {
        try {
            // firstIndex and maxLength are forwarded unchanged, and any range checking is left to
            // the DAO.
            return (new AccountAPCheckRunDao(this.getBB2Account())).findAllAccountPayableCheckRuns(firstIndex, maxLength);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public AccountPayableCheckRunVO getAccountPayableCheckRunByPk(String checkRunNumber) throws InvokeException {
        try {
            // The DAO's result for this key is returned as is, with no extra handling of a missing
            // row.
            return (new AccountAPCheckRunDao(this.getBB2Account())).getAccountPayableCheckRunByPk(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }

    @Override
    public Collection<AccountPayableCheckRunItemVO> findAPCheckRunItemByCheckRunNumber(String checkRunNumber) throws InvokeException {
        try {
            // All items for the check run are returned in one collection, with no paging
            // arguments.
            return (new AccountAPCheckRunDao(this.getBB2Account())).findAPCheckRunItemByCheckRunNumber(checkRunNumber);
        } catch (DBAccessException dae) {
            throw new InvokeException(dae);
        }
    }


	/*
	 * Implements the accounting box by delegating accounts payable and receivable operations
	 * (checks, check runs, receivable payments, payment runs, credit memos and related summaries)
	 * to the DAO and executer classes, translating database and business errors into invoke exceptions.
	 */

    /**
     * Results are paged by startIndex and count, and both values go to the DAO unchecked.
     */
    @Override
    public java.util.Collection<bb.common.ApCheckRunListResult> findApCheckRunByDate(java.util.Date fromDate, java.util.Date toDate,
            String checkNumber, String vendorNo, String debitAccountNo,
            String creditAccountNo, String dateCondition, int startIndex,
            int count) throws InvokeException {
        try {
            // Every method builds a new DAO or executer around getBB2Account() for that call
            // alone, so no state carries over between calls. Only the checked DB or business
            // exception is wrapped; runtime exceptions pass through as they are.
            return new AccountAPCheckRunDao(getBB2Account()).findApCheckRunByDate(fromDate, toDate, checkNumber, vendorNo,
                    debitAccountNo, creditAccountNo, dateCondition, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getApCheckRunCountByDate(java.util.Date fromDate, java.util.Date toDate,
            String checkNumber, String vendorNo, String debitAccountNo,
            String creditAccountNo, String dateCondition)
            throws InvokeException {
        try {
            // This count takes the same filters as findApCheckRunByDate, without startIndex and
            // count, so it can size the pages for that query.
            return new AccountAPCheckRunDao(getBB2Account()).getApCheckRunCountByDate(fromDate, toDate, checkNumber, vendorNo,
                    debitAccountNo, creditAccountNo, dateCondition);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckRunVO> findAPCheckRunsByCheckRunNumberLike(String checkRunNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).findAPCheckRunsByCheckRunNumberLike(checkRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAPCheckRunsCountByCheckRunNumberLike(String checkRunNumber)
            throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).getAPCheckRunsCountByCheckRunNumberLike(checkRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String setupAPWireTransfer(WireTransferAgent acc) throws InvokeException {
        try {
            // The executer's result is cast to String. A result of another type throws
            // ClassCastException, which is not a BizException, so it reaches the caller without
            // being wrapped in an InvokeException.
            return (String) (new SetUpAPWireTransferExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckRunItemVO> findCheckRunItemByCheckNo(String checkRunNo, String checkNo,
            String vendorNo) throws InvokeException {
        try {
            return new AccountAPCheckRunDao(getBB2Account()).findCheckRunItemByCheckNo(checkRunNo, checkNo, vendorNo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountPayableCheckVO addSingleCheck(MakeCheckAgent acc) throws InvokeException {
        try {
            // Single checks are created through MakeCheckExecuter, but they are updated and
            // deleted directly through AccountAPCheckDao at 124 and 134. Only BizException is
            // translated here.
            return (AccountPayableCheckVO) (new MakeCheckExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteAccountPayableCheck(AccountPayableCheckVO vo)
            throws InvokeException {
        try {
            (new AccountAPCheckDao(getBB2Account())).deleteAccountPayableCheck(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateAccountPayableCheck(AccountPayableCheckVO vo)
            throws InvokeException {
        try {
            (new AccountAPCheckDao(getBB2Account())).updateAccountPayableCheck(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountPayableChecksCount() throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAllAccountPayableChecksCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAllAccountPayableChecks(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(
            String cheque, int startIndex, int count) throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckNumber(cheque, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountPayableChecksCountByCheckNumber(String cheque)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckNumber(cheque);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String cheque)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableCheckByCheckNo(cheque);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(
            String checkRunNumber, int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).findAccountPayableChecksByCheckRunNumber(checkRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAccountPayableChecksCountByCheckRunNumber(
            String checkRunNumber) throws InvokeException {
        try {
            return new AccountAPCheckDao(getBB2Account()).getAccountPayableChecksCountByCheckRunNumber(checkRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            // The DAO's returned VO is handed back as it is. Whether it is the same object as vo
            // depends on the DAO.
            return new AccountARPaymentDao(getBB2Account()).addAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            (new AccountARPaymentDao(getBB2Account())).deleteAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws InvokeException {
        try {
            (new AccountARPaymentDao(getBB2Account())).updateAccountReceivablePayment(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllAccountReceivablePaymentsCount() throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getAllAccountReceivablePaymentsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findAllAccountReceivablePayments(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentNumberLike(paymentNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentsCountByPaymentNumberLike(String paymentNumber)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentNumberLike(paymentNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public AccountReceivablePaymentVO getARPaymentByPk(Long pk) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumber,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).findARPaymentsByPaymentRunNumber(paymentRunNumber, startIndex,
                    count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumber)
            throws InvokeException {
        try {
            return new AccountARPaymentDao(getBB2Account()).getARPaymentsCountByPaymentRunNumber(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunItemVO> findPaymentRunItemByPaymentNo(String paymentRunNo, String paymentNo,
            String customerId) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findPaymentRunItemByPaymentNo(paymentRunNo, paymentNo,
                    customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    @Override
    public AccountsReceivableVO getCMByPk(String pk) throws InvokeException {
        try {
            // The interface name says get, but the DAO method it calls is findCMByPk. Whatever
            // that finder returns for an unknown key is returned unchanged.
            return new AccountARDao(getBB2Account()).findCMByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMsByCMNumber(String invoiceNumber, int startIndex,
            int count) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMsByCMNumber(invoiceNumber, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMsCountByCMNumber(String invoiceNumber)
            throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).getCMsCountByCMNumber(invoiceNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMsByCustomerId(String customerId, int startIndex, int count)
            throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMsByCustomerId(customerId, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMsByCustomerIdCount(String customerId) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).getCMsByCustomerIdCount(customerId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMByDateCount(String invoiceId, String customerId, String status, String accountNumber,
            String companyUnitId, boolean isInvoiceDate, Date beginDate,
            Date endDate, Map clientMap) throws InvokeException {
        try {
            // clientMap is passed through untouched. findCMByDate at 388 takes the same map, so
            // the count and the page use the same client filter only if callers pass the same map
            // to both.
            return new AccountARDao(getBB2Account()).getCMByDateCount(invoiceId, customerId, status, accountNumber,
                    companyUnitId, isInvoiceDate, beginDate, endDate, clientMap);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<AccountsReceivableInfoVO> findCMByDate(String invoiceId, String customerId, String status,
            String accountNumber, String companyUnitId, boolean isInvoiceDate, Date beginDate, Date endDate, Map clientMap,
            int startIndex, int count) throws InvokeException {
        try {
            return new AccountARDao(getBB2Account()).findCMByDate(invoiceId, customerId, status, accountNumber, companyUnitId,
                    isInvoiceDate, beginDate, endDate, clientMap, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getCMItemByDateCount(String partNumberLike, String partType, String customerId, String status,
            String accountNumber, String companyUnitId, boolean isInvoiceDate,
            Date beginDate, Date endDate) throws InvokeException {
        try {
            // The credit memo item count passes Boolean.FALSE and three nulls in fixed slots after
            // partType, so callers cannot set those filters here. findCMItemByDate at 414 fixes
            // the same slots, so a page and its total cover the same rows as long as both calls
            // change together.
            return new AccountARDao(getBB2Account()).getCMItemByDateCount(partNumberLike, partType, Boolean.FALSE,
                    customerId, null, null, null, status, accountNumber, companyUnitId, isInvoiceDate, beginDate,
                    endDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<InvoiceItemListResult> findCMItemByDate(String partNumberLike, String partType, String customerId,
            String status, String accountNumber, String companyUnitId,
            boolean isInvoiceDate, Date beginDate, Date endDate,
            int startIndex, int count) throws InvokeException {
        try {
            // This call takes one more fixed null, between status and accountNumber, than the
            // count call at 400. When a filter is added to one of the two, add it to the other in
            // the matching position, or paged results and their total will disagree.
            return new AccountARDao(getBB2Account()).findCMItemByDate(partNumberLike, partType, Boolean.FALSE, customerId,
                    null, null, null, status, null, accountNumber, companyUnitId, isInvoiceDate, beginDate, endDate,
                    startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<MonthSoOrArByCustomerResult> findMonthCMByCustomer(java.util.Date beginDate, java.util.Date endDate,
            String arStatus, String customerId, Map strictMap,
            int startIndex, int number) throws InvokeException {
        try {
            // The constant "AccountsReceivable" and the two true flags are always passed here, at
            // 438 and at 449. They tie this month-by-customer view to receivables, while callers
            // still choose the dates, the status and the customer. Keep the three calls in step so
            // rows, count and sums describe the same set.
            return new InfoCenterDao(getBB2Account()).findMonthSoOrArByCustomer(beginDate, endDate, arStatus, customerId,
                    "AccountsReceivable", true, true, strictMap, startIndex, number);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getMonthCMByCustomerCount(java.util.Date beginDate, java.util.Date endDate, String arStatus,
            String customerId) throws InvokeException {
        try {
            // Unlike the find and sum calls, this count takes no strictMap. A map that narrows the
            // rows at 427 or 449 does not narrow this count.
            return new InfoCenterDao(getBB2Account()).getMonthSoOrArByCustomerCount(beginDate, endDate, arStatus,
                    customerId, "AccountsReceivable", true, true);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Map<String, java.math.BigDecimal> getMonthCMByCustomerSum(java.util.Date beginDate, java.util.Date endDate,
            String arStatus, String customerId, Map strictMap) throws InvokeException {
        try {
            // Returns the month totals as a map keyed by String, built from the same receivable
            // arguments as 427.
            return new InfoCenterDao(getBB2Account()).findSoOrArMonthMoneyByCustomerId(beginDate, endDate, arStatus,
                    customerId, "AccountsReceivable", true, true, strictMap);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String setupReceivablePayment(ArPaymentRunItemAgent acc) throws InvokeException {
        try {
            // As at 96, only a BizException from the executer becomes an InvokeException. A failed
            // cast of the result is not wrapped.
            return (String) (new SetUpReceivableExecuter(acc, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String updatePaymentRun(ARPaymentRunVO vo) throws InvokeException {
        try {
            // The payment run update goes through an executer rather than a DAO. Its String result
            // is cast the same way as at 96.
            return (String) (new UpdatePaymentRunExecuter(vo, getBB2Account())).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String receivePaymentFromPaymentRunExecuter(String paymentRunNumber, boolean isArp) throws InvokeException {
        try {
            // isArp is passed unchanged to the executer, along with the run number. This method
            // does not check either value.
            return (String) (new ReceivePaymentByPaymentRunExecuter(paymentRunNumber, isArp, getBB2Account()))
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteARPaymentRun(ARPaymentRunVO vo) throws InvokeException {
        // The payment run is deleted directly through the DAO, with no executer involved.
        try {
            (new AccountARPaymentRunDao(getBB2Account())).deleteARPaymentRun(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public PaymentRunItemTotalResult getPaymentRunItemTotal(String paymentRunNumber) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getPaymentRunItemTotal(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllARPaymentRunsCount() throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getAllARPaymentRunsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunVO> findAllARPaymentRuns(int startIndex, int count) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findAllARPaymentRuns(startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ARPaymentRunVO getARPaymentRunByPk(String paymentRunNumber) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunByPk(paymentRunNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunVO> findARPaymentRunsByPaymentNumberLike(String paymentRunNumberLike, int startIndex,
            int count) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).findARPaymentRunsByPaymentNumberLike(paymentRunNumberLike,
                    startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getARPaymentRunsCountByPaymentNumberLike(String paymentRunNumberLike) throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getARPaymentRunsCountByPaymentNumberLike(paymentRunNumberLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
    @Override
    public java.util.Collection<ARPaymentRunListResult> findArPaymentByDate(java.util.Date fromDate,
            java.util.Date toDate, String paymentNumber, String customerId, String debitAccount,
            String creditAccount, Map map, int startIndex, int count)
            throws InvokeException {
        try {
            // The map is forwarded unchanged, as are the other filters. getArPaymentCountByDate at
            // 578 and getArPaymentByDateTotal at 566 take the same filters, so totals and counts
            // match a page only when they get identical arguments.
            return new AccountARPaymentRunDao(getBB2Account()).findArPaymentByDate(fromDate, toDate, paymentNumber,
                    customerId, debitAccount, creditAccount, map, startIndex, count);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public java.util.Collection<ARPaymentRunListResult> getArPaymentByDateTotal(java.util.Date fromDate,
            java.util.Date toDate, String paymentNumber, String customerId, String debitAccount,
            String creditAccount, Map map) throws InvokeException {
        try {
            // Totals are returned as a collection of list results rather than a single number.
            return new AccountARPaymentRunDao(getBB2Account()).getArPaymentByDateTotal(fromDate, toDate,
                    paymentNumber, customerId, debitAccount, creditAccount, map);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getArPaymentCountByDate(java.util.Date fromDate, java.util.Date toDate,
                                       String paymentNumber, String customerId, String debitAccount, String creditAccount, Map map)
            throws InvokeException {
        try {
            return new AccountARPaymentRunDao(getBB2Account()).getArPaymentCountByDate(fromDate, toDate,
                    paymentNumber, customerId, debitAccount, creditAccount, map);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * Accounting entry points that delegate to executers or DAOs under the caller's account from
	 * getBB2Account(). Every checked BizException or DBAccessException leaves as InvokeException, so
	 * callers only handle that one type.
	 */

	@Override
	public String setupARWireTransfer(WireTransferAgent vo) throws InvokeException
	{
		try
		{
			return (String)new SetUpARWireTransferExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO addCreditMemo(String invoiceNumber, String remark) throws InvokeException
	{
		try
		{
			return (AccountsReceivableVO)new AddCreditMemoExecuter(invoiceNumber, remark, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String addCreditMemoWithoutInvoice(AccountsReceivableVO vo) throws InvokeException
	{
		try
		{
			return (String)new AddCreditMemoWithoutInvoiceExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String makeCreditMemoWithRMAReceiver(MakeCreditMemoAgent vo) throws InvokeException
	{
		try
		{
			return (String)new MakeCreditMemoWithRMAReceiverExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsReceivableVO updateCreditMemo(AccountsReceivableVO vo) throws InvokeException
	{
		try
		{
			return (AccountsReceivableVO)new UpdateCreditMemoExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(AccountsReceivableItemPK arItemPk, String bb2OrderNumber, String bb2OrderIteNumber) throws InvokeException
	{
		try
		{
			// The AR invoice number and item number fill the first two key fields; the AP overload
			// below puts the AP number and item there instead.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(arItemPk.getInvoiceNumber(), arItemPk.getInvoiceItemNumber(), bb2OrderNumber, bb2OrderIteNumber), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO addRefdocTwo(AccountsPayableItemPK apItemPk, String bb2OrderNumber, String bb2OrderIteNumber) throws InvokeException
	{
		try
		{
			// Same key layout as the AR overload, with the AP number and item in place of the
			// invoice fields.
			return (RefdocVO)new AddRefdocExecuter(new BB2RefdocPK(apItemPk.getApNumber(), apItemPk.getApItemNumber(), bb2OrderNumber, bb2OrderIteNumber), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public RefdocVO updateRefdocTwo(RefdocVO vo) throws InvokeException
	{
		try
		{
			// The VO is turned into its persistent Refdoc through PVFactory before the update
			// executer runs, because the executer works on that form.
			return (RefdocVO)new UpdateRefdocExecuter((Refdoc)PVFactory.getInstance().getPO(vo), this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void deleteRefdocTwo(BB2RefdocPK pk) throws InvokeException
	{
		try
		{
			// The delete goes straight to the DAO with no executer, so only DBAccessException can
			// come back from it.
			RefDocDao dao = new RefDocDao(this.getBB2Account());
			dao.deleteRefdoc(pk);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void rollUpCashFlowBudget(String startMonth, String endMonth, String companyUnitId) throws InvokeException
	{
		try
		{
			// A month range is given here, while rollUpFiscalYearBudget uses the constructor that
			// takes a fiscal year, on the same executer.
			new RollUpBudgetExecuter(startMonth, endMonth, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void rollUpFiscalYearBudget(String fiscalYear, String companyUnitId) throws InvokeException
	{
		try
		{
			new RollUpBudgetExecuter(fiscalYear, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateGlCashFlowBudget(String companyUnitId, ArrayList voSet) throws InvokeException
	{
		try
		{
			// Passing false makes this a cash-flow budget update; updateGlfiscalYearBudget passes
			// true for the fiscal-year form. voSet is an untyped list handed through as is.
			new UpdateBudgetExecuter(companyUnitId, voSet, false, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateGlfiscalYearBudget(String companyUnitId, ArrayList voSet) throws InvokeException
	{
		try
		{
			// Passing true makes this the fiscal-year variant of the same update executer.
			new UpdateBudgetExecuter(companyUnitId, voSet, true, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public GlMonthBudgetVO getCurrentMonthYear() throws InvokeException
	{
		// The three month-year lookups catch Exception rather than BizException, so runtime
		// failures from setup or the read also leave as InvokeException.
		try
		{
			// The month-budget setup runs before the DAO read, so the month rows it creates can be
			// seen by the query below. If it fails, nothing is read and the failure is rethrown.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.getCurrentMonthYear();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public GlMonthBudgetVO getMonthYearAfter12Month() throws InvokeException
	{
		try
		{
			// Same setup step as in getCurrentMonthYear; the read below depends on it having run
			// first.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.getMonthYearAfter12Month();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<GlMonthBudgetVO> get15MonthYear() throws InvokeException
	{
		try
		{
			// Same setup step as in getCurrentMonthYear, run before the month list is read.
			new InitGLMonthBudgetExecuter(this.getBB2Account()).execute();
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.get15MonthYear();
		}
		catch(Exception ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<GlMonthBudgetVO> findMonthList(String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findMonthList(glMonthFrom, glMonthTo);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AllBudgetResult findCashFlowBudget(String companyUnitId, String glMonthFrom, String glMonthTo, boolean isNeedListActual) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findCashFlowBudget(companyUnitId, glMonthFrom, glMonthTo, isNeedListActual);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AllBudgetResult findFiscalYearBudget(String fiscalYear, String companyUnitId, boolean oldYear) throws InvokeException
	{
		try
		{
			// This executer returns AllBudgetResult without a cast and can throw DBAccessException
			// as well as BizException. Both are wrapped the same way.
			return new RollUpActualExecuter(fiscalYear, companyUnitId, oldYear, this.getBB2Account()).execute();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateCashFlowFromFiscalYearBudget(String fiscalYear) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			// The cash-flow budget is refreshed from the fiscal-year figures directly in the DAO,
			// with no executer in between.
			dao.updateCashFlowFromFiscalYearBudget(fiscalYear);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<CashFlowMonthTotalResult> findCashFlowMonthTotalBudget(String companyUnitId, String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			GlBudgetDao dao = new GlBudgetDao(this.getBB2Account());
			return dao.findCashFlowMonthTotalBudget(companyUnitId, glMonthFrom, glMonthTo);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public CashFlowByMonthReportResult findCashFlowByMonthReport(String companyUnitId, String glMonthFrom, String glMonthTo) throws InvokeException
	{
		try
		{
			return (CashFlowByMonthReportResult)new CashFlowTotalByDateReportExecuter(companyUnitId, glMonthFrom, glMonthTo, this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public ExpenseAccountVO addExpenseAccount(ExpenseAccountVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseAccountVO)new AddExpenseAccountExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseAccountVO updateExpenseAccount(ExpenseAccountVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseAccountVO)new UpdateExpenseAccountExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseAccountVO getExpenseAccountByPk(String ledgerAccountType) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpenseAccountByPk(ledgerAccountType);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws InvokeException
	{
		// firstIndex and maxLength page through the rows. getAllExpenseAccountCount gives the
		// total for working out the page count.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findAllExpenseAccount(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllExpenseAccountCount() throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getAllExpenseAccountCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO addExpense() throws InvokeException
	{
		try
		{
			return (ExpenseVO)new AddExpenseExecuter(this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO updateExpense(ExpenseVO vo) throws InvokeException
	{
		try
		{
			return (ExpenseVO)new UpdateExpenseExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ExpenseVO getExpenseByPk(String expenseNumber) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpenseByPk(expenseNumber);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws InvokeException
	{
		// Paged in the same way as findAllExpenseAccount, with getAllExpensesCount giving the
		// total.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findAllExpenses(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllExpensesCount() throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getAllExpensesCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumberLike, int firstIndex, int maxLength) throws InvokeException
	{
		// expenseNumberLike is passed to the DAO unchanged. getExpensesCountByExpenseNumber has to
		// get the same value so the count matches these pages.
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.findExpensesByExpenseNumber(expenseNumberLike, firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getExpensesCountByExpenseNumber(String expenseNumberLike) throws InvokeException
	{
		try
		{
			AccountExpenseDao dao = new AccountExpenseDao(this.getBB2Account());
			return dao.getExpensesCountByExpenseNumber(expenseNumberLike);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws InvokeException
	{
		// Paged list; getPaymentHistoryCount gives the total row count.
		try
		{
			PaymentHistoryDao dao = new PaymentHistoryDao(this.getBB2Account());
			return dao.findPaymentHistory(firstIndex, maxLength);
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getPaymentHistoryCount() throws InvokeException
	{
		try
		{
			PaymentHistoryDao dao = new PaymentHistoryDao(this.getBB2Account());
			return dao.getPaymentHistoryCount();
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String closeGeneralLedger() throws InvokeException
	{
		try
		{
			return (String)new CloseGLExecuter(this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public AccountingBalanceSheetResult findBalanceSheet(String monthYear) throws InvokeException
	{
		try
		{
			return (AccountingBalanceSheetResult)new BalanceSheetReportExecuter(monthYear, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public BalanceSheetSideBySideResult findBalanceSheetSBS(String monthYear) throws InvokeException
	{
		try
		{
			return (BalanceSheetSideBySideResult)new BalanceSheetSBSReportExecuter(monthYear, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ClosingStatementResult findClosingStatement(String monthYear, String companyUnitId) throws InvokeException
	{
		try
		{
			return (ClosingStatementResult)new ClosingStatementExecuter(monthYear, companyUnitId, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ProfitLossStatementResult findProfitLossStatement() throws InvokeException
	{
		try
		{
			// The no-argument form passes company unit "0" and null for all four period dates,
			// leaving the executer to handle the empty range.
			return (ProfitLossStatementResult)new ProfitLossStatementExecuter("0", null, null, null, null, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public ProfitLossStatementResult findProfitLossStatement(String companyUnitId, Date currentPeriodFrom, Date currentPeriodTo, Date priorPeriodFrom, Date priorPeriodTo) throws InvokeException
	{
		try
		{
			return (ProfitLossStatementResult)new ProfitLossStatementExecuter(companyUnitId, currentPeriodFrom, currentPeriodTo, priorPeriodFrom, priorPeriodTo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public TwelveMonthCashFlowReportResult findTwelveMonthCashFlowReport(String monthYear, String companyUnitId, int grace) throws InvokeException
	{
		try
		{
			return (TwelveMonthCashFlowReportResult)new TwelveMonthCashFlowReportExecuter(monthYear, companyUnitId, grace, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String makeDebitMemoWithRtvShipper(MakeDebitMemoAgent vo) throws InvokeException
	{
		try
		{
			return new MakeDebitMemoWithRtvShipperExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public String updateDebitMemo(AccountsPayableVO vo) throws InvokeException
	{
		try
		{
			return (String)new UpdateDebitMemoExecuter(vo, this.getBB2Account()).execute();
		}
		catch(BizException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<String> getAPNumbers(AccountAuditAgent agent) throws InvokeException
	{
		try
		{
			// A null agent is replaced by a default one, so the DAO gets whatever its getters
			// return instead of the call failing on null.
			if(agent == null)
			{
				agent = new AccountAuditAgent();
			}
			AccountAPDao aAPDao = new AccountAPDao(this.getBB2Account());
			return aAPDao.getAPNums(agent.getOrderNumLike(),agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<APAuditListResult> getAPAuditListResults(ArrayList<String> apNumbers, String currency) throws InvokeException
	{
		try
		{
			// "FOR_AP" makes the shared audit executer build AP results. The cast to
			// APAuditListResult relies on that mode, so it has to match getARAuditListResults'
			// "FOR_AR".
			return (Collection<APAuditListResult>)new GetARAPAuditListResultsExecuter("FOR_AP",apNumbers,currency,this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<String> getARNumbers(AccountAuditAgent agent) throws InvokeException
	{
		try
		{
			// A null agent is replaced by a default one, the same as in getAPNumbers.
			if(agent == null)
			{
				agent = new AccountAuditAgent();
			}
			AccountARDao aARDao = new AccountARDao(this.getBB2Account());
			return aARDao.getARNums(agent.getOrderNumLike(),agent.getAddressIDLike(), agent.getCurrency(), agent.getStartDate());
		}
		catch(DBAccessException ex)
		{
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<ARAuditListResult> getARAuditListResults(ArrayList<String> ArNumbers, String currency) throws InvokeException
	{
		try
		{
			// "FOR_AR" picks the AR branch of the same executer used for AP. The cast assumes the
			// executer returns AR results in this mode.
			return (Collection<ARAuditListResult>)new GetARAPAuditListResultsExecuter("FOR_AR", ArNumbers,currency,this.getBB2Account()).execute();
		}
		catch(BizException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isARInMyPrintList(String arnumber) throws InvokeException
	{
		try
		{
			// Print-list entries belong to the current user: the user name from the account is
			// passed with every print-list call here.
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			return myPrintListDao.isOrderInMyPrintList(arnumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteMyPrintList(ArrayList arNumberList) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			// Only this user's entries for the listed AR numbers are deleted, because the user
			// name is part of the key.
			myPrintListDao.deleteMyPrintList(arNumberList,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO addMyPrintList(String arNumber) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			// The entry is added under the current user's name, as the same AR number can sit on
			// several users' lists.
			return myPrintListDao.addMyPrintList(arNumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public MyPrintListVO getMyPrintListVO(String arNumber) throws InvokeException
	{
		try
		{
			MyPrintListDao myPrintListDao = new MyPrintListDao(this.getBB2Account());
			return myPrintListDao.getMyPrintListVO(arNumber,this.getBB2Account().getUserName());
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findMyARPrintList(String param) throws InvokeException
	{
		try
		{
			AccountARDao accountARDao = new AccountARDao(this.getBB2Account());
			// The current user's name comes first, then the caller's filter parameter.
			return accountARDao.findMyARPrintList(this.getBB2Account().getUserName(),param);
		}
		catch(DBAccessException e)
		{
			throw new InvokeException(e);
		}
	}


	/*
	 * Implements AccountingBox by delegating each call to a DAO (for reads and simple writes) or an
	 * executer (for multi-step business operations), always passing the account from getBB2Account().
	 * Every method converts the checked DBAccessException or BizException into InvokeException, so
	 * callers only ever see InvokeException with the original as its cause.
	 */

	@Override
	public Collection<ARTaxForZipcodeListResult> findARbyZipcodeTaxList(String arNumber, String customer, String zipcode, String orderForm, Date dateStart, Date dateEnd) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findARbyZipcodeTaxList(arNumber, customer, zipcode, orderForm, dateStart, dateEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public void addAccountsChartMapping(AccountsChartMappingVO vo) throws InvokeException {
		try {
			new AddAccountsChartMappingExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void updateAccountsChartMapping(AccountsChartMappingVO vo) throws InvokeException {
		try {
			new UpdateAccountsChartMappingExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAccountsChartMapping(AccountsChartMappingPK accountsChartMappingPK) throws InvokeException {
		try {
			new AccountChartDao(getBB2Account()).deleteAccountsChartMapping(accountsChartMappingPK);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsChartMappingVO> findAccountsChartMappingBySubcompanyId(String firstCode, int firstIndex, int maxLength) throws InvokeException {
		try {
			// The interface method name says ...AccountsChartMapping... while the DAO method says
			// ...ChartsAccountMapping...; both take the same firstCode. firstIndex and maxLength
			// page the results and pair with getAccountsChartMappingBySubcompanyIdCount.
			return new AccountChartDao(getBB2Account()).findChartsAccountMappingBySubcompanyId(firstCode, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAccountsChartMappingBySubcompanyIdCount(String firstCode) throws InvokeException {
		try {
			return new AccountChartDao(getBB2Account()).getChartsAccountMappingBySubcompanyIdCount(firstCode);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AmountsStatementResult> getAllFirstLevelAccountBalanceByMonth(String yearMonth) throws InvokeException {
		try {
			// The current user's name is passed along with the month, so the result is scoped to
			// that user as the DAO defines it.
			return new AccountGLDao(getBB2Account()).getAllFirstLevelAccountBanlanceResult(yearMonth, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<AmountsStatementResult> findAllFirstLevelAccountFiscalYearBalance() throws InvokeException {
		try {
			// Scoped to the current user's name; there is no period argument, so the DAO decides
			// which fiscal year applies.
			return new AccountGLDao(getBB2Account()).findAllFirstLevelAccountFiscalYearBalance(getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public AccountsChartResult findFiscalYearBudgetAndActualAmountByCharts(String[] chartsNumber, String foundCompanyID) throws InvokeException {
		try {
			// The user name is passed in addition to the found company, so the same charts can
			// give different results for different users.
			return new GlBudgetDao(getBB2Account()).findFiscalYearBudgetAndActualAmountByCharts(chartsNumber, foundCompanyID, getBB2Account().getUserName());
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<MonthBalanceResult> getAllAccountsChartBalanceByMonth(String yearMonth) throws InvokeException {
		try {
			// Unlike getAllFirstLevelAccountBalanceByMonth, no user name is passed here.
			return new AccountGLDao(getBB2Account()).getAllAccountsChartBalanceByMonth(yearMonth);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public String addAccountBalanceGL(AccountBalanceAgent agent) throws InvokeException {
		try {
			// The executer returns an untyped result that is cast to String; any other type throws
			// ClassCastException, outside the InvokeException contract.
			return (String) new AddAccountBalanceGLExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public void addBatchAccountsChart(Collection<AccountsChartVO> vo) throws InvokeException {
		try {
			new AddBatchAccountsChartExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public Collection<ArCommissionListResult> findArCommissionByDate(String dateType, String sort, String salesCodeId, Date qs, Date qe, int from, int count) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArCommissionByDate(dateType, sort, salesCodeId, qs, qe, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}	
	}

	@Override
	public int getArCommissionCountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionCountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArCommissionTotalResult> getArCommissionTotalAmountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArCommissionTotalAmountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ArSalesCodeTotalListResult> findArSalesCodeTotalByDate(String dateType, String sort, String salesCodeId, Date qs, Date qe, int from, int count) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findArSalesCodeTotalByDate(dateType, sort, salesCodeId, qs, qe, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getArSalesCodeTotalCountByDate(String dateType, String sort, String salesCodeId, Date from, Date to) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getArSalesCodeTotalCountByDate(dateType, sort, salesCodeId, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeWorkOrderInWipGlByMonth(String yearMonth) throws InvokeException {
		try {
			// The result of the month's work-order WIP GL run is returned as a String.
			return (String) new MakeWorkOrderInWipGlExecuter(yearMonth, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String dealWithDirectMaterialVariance(String month, BigDecimal balance) throws InvokeException {
		try {
			// The caller supplies the variance balance, and the executer posts it for the given
			// month.
			return new DealWithDirectMaterialVarianceExecuter(month, balance, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
		    // The executer's result is cast to Long, the identifier of the new work sheet; the
		    // same identifier is the ii used by the get, find, commit and over-carrying methods
		    // below.
		    return (Long) new AddRollUpBomStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateRollUpBomStdCostWorkSheet(RollUpBomStdCostWorkSheetVO vo) throws InvokeException {
		try {
			new UpdateRollUpBomStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public RollUpBomStdCostWorkSheetVO getRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheet(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	public Long getRunnableWorkSheetNumber() throws InvokeException {
		try {
			// Calls getIi() directly on the DAO result, so if the DAO returns null (no runnable
			// work sheet) this throws NullPointerException, which is not wrapped in
			// InvokeException.
			return new RollUpBomStdCostDao(getBB2Account()).getRunnableWorkSheetNumber().getIi();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getRollUpBomStdCostWorkSheetCount() throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetVO> findRollUpBomStdCostWorkSheet(int from, int count) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheet(from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getRollUpBomStdCostWorkSheetItemCount(Long ii) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).getRollUpBomStdCostWorkSheetItemCount(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<RollUpBomStdCostWorkSheetItemVO> findRollUpBomStdCostWorkSheetItem(Long ii, int from, int count) throws InvokeException {
		try {
			return new RollUpBomStdCostDao(getBB2Account()).findRollUpBomStdCostWorkSheetItem(ii, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Commit and over-carrying (below) are separate executer calls, so the order of these calls is
	 * up to the caller.
	 */
	@Override
	public void commitRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			new CommitRollUpBomStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingRollUpBomStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new OverCarryingRollUpBomStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Long addChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			// Returns the new work sheet's identifier as a Long, which later calls pass back as
			// ii.
			return (Long) new AddChangeStdCostWorkSheetExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateChangeStdCostWorkSheet(ChangeStdCostWorkSheetVO vo) throws InvokeException {
		try {
			// Updates the work sheet directly through the DAO, with no executer, unlike
			// updateRollUpBomStdCostWorkSheet, so any rules checked in an executer do not run on
			// this path.
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ChangeStdCostWorkSheetVO getChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheet(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getChangeStdCostWorkSheetCount() throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ChangeStdCostWorkSheetVO> findChangeStdCostWorkSheet(int from, int count) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheet(from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getChangeStdCostWorkSheetItemCount(Long ii) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).getChangeStdCostWorkSheetItemCount(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ChangeStdCostWorkSheetItemVO> findChangeStdCostWorkSheetItem(Long ii, int from, int count) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).findChangeStdCostWorkSheetItem(ii, from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void commitChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			new CommitChangeStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String overCarryingChangeStdCostWorkSheet(Long ii) throws InvokeException {
		try {
			return new OverCarryingChangeStdCostWorkSheetExecuter(ii, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).addChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemVO vo) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).updateChangeStdCostWorkSheetItem(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteChangeStdCostWorkSheetItem(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			new ChangeStdCostDao(getBB2Account()).deleteChangeStdCostWorkSheetItem(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isChangeStdCostWorkSheetItemExistent(ChangeStdCostWorkSheetItemPK pk) throws InvokeException {
		try {
			return new ChangeStdCostDao(getBB2Account()).isChangeStdCostWorkSheetItemExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void refreshChangeStdCostWorkSheetItemStdCostAndOnhand(Long ii) throws InvokeException {
		try {
			// Recomputes item standard cost and on-hand values for work sheet ii in the DAO; run
			// it before commit if the items should reflect current values.
			new ChangeStdCostDao(getBB2Account()).refreshChangeStdCostWorkSheetItemStdCostAndOnhand(ii);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountingInfoDocumentVO getAccInfoDocumentByID(String year, String subCompanyId, String docType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.getAccountingInfoDocumentByID(year, getBB2Account().getUserName(), subCompanyId, docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public byte[] downloadAccInfoDocument(MiscDocAgent agent) throws InvokeException {
		try {
			// The executer result is cast to byte[]; a different result type fails here with
			// ClassCastException, which is not wrapped in InvokeException.
			return (byte[]) new FTPAccDocDownloadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<AccountingInfoDocumentVO> uploadOrUpdateAccInfoDocument(MiscDocAgent agent) throws InvokeException {
		try {
			// The executer's untyped result is cast to a raw List; a wrong element type would
			// surface only when the caller reads the elements, not here.
			return (List) new FTPAccDocUploadExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<AccountingInfoDocumentVO> findAccountingInfoDocument(String year, String subCompanyId, String docType, int from, int count) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.findAccountingInfoDocument(year, getBB2Account().getUserName(), subCompanyId, docType,
						from, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAccountingInfoDocument(String year, String subCompanyId, String docType) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
				.getAccountingInfoDocument(year, getBB2Account().getUserName(), subCompanyId, docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isClosingStatementDocumentExist(String currentYearMonth, String subCompanyId) throws InvokeException {
		try {
			// The document type is fixed to "CLOSING_STATEMENT"; callers cannot check other types
			// through this method.
			return new AccountGLDao(getBB2Account())
			  .isAccInfoDocumentExist(currentYearMonth, getBB2Account().getUserName(), subCompanyId, 
					  "CLOSING_STATEMENT");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isBalanceSheetDocumentExist(String currentYearMonth, String docType) throws InvokeException {
		// Unlike isClosingStatementDocumentExist, the sub-company argument here is fixed, so the
		// docType parameter is the only thing the caller chooses besides the year-month.
		try {
			// balance sheet documents are looked up under company unit "0"
			return new AccountGLDao(getBB2Account())
				.isAccInfoDocumentExist(currentYearMonth, getBB2Account().getUserName(), "0",
						docType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isProfitLossDocumentExist(String subCompanyId, Date currentStart, Date currentEnd,
			Date  priorStart, Date priorEnd) throws InvokeException{
		try {
			// Both the current and prior period bounds are passed, so existence is checked across
			// both date ranges together.
			return new AccountGLDao(getBB2Account())
				.isPLAccInfoDocumentExist(getBB2Account().getUserName(), subCompanyId, currentStart, currentEnd, priorStart, priorEnd);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public String closingEntryMonthly(String yearMonth) throws InvokeException {
		try {
			// Unlike the other executers, this one takes the account first and the year-month
			// second.
			return (String) new ClosingEntryMonthlyExecuter(getBB2Account(), yearMonth).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String autiClosingEntryMonthly(String yearMonth) throws InvokeException {
		try {
			// Argument order matches ClosingEntryMonthlyExecuter: the account, then the
			// year-month.
			return (String) new AutiClosingEntryMonthlyExecuter(getBB2Account(), yearMonth).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}


	/*
	 * Bean that exposes accounting operations. Its methods delegate to a DAO or an
	 * executer and convert failures into InvokeException.
	 */

    /**
     * Each method builds a new DAO or executer from getBB2Account() per call, so no state is kept
     * in the bean between calls.
     */
    @Override
    public boolean isFiscalYearUsed(String fyNumber) throws InvokeException {
        try {
            return new AccountFiscalYearSettingsDao(getBB2Account()).isFiscalYearUsed(fyNumber);
        } catch (DBAccessException e) {
            // DBAccessException is wrapped in InvokeException so callers of AccountingBox handle
            // one checked exception type; the same pattern follows in every method.
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isLastMonthYear() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isLastMonthYear();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Date getMonthFirstDate(String yearMonth) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMonthFirstDate(yearMonth);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Date getMonthEndDate(String yearMonth) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMonthEndDate(yearMonth);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getYearMonth(Date date) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getYearMonth(date);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns the year-month keys between the two dates as a Set; the ordering follows the DAO's
     * Set implementation.
     */
    @Override
    public Set<String> getYearMonths(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getYearMonths(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findGlMonthByFyNumber(String fyNumber, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGlMonthByFyNumber(fyNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGlMonthByFyNumberCount(String fyNumber) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGlMonthByFyNumberCount(fyNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getFirstMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getFirstMonthYearByDate(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public String getLastMonthYearByDate(Date fDate, Date toDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getLastMonthYearByDate(fDate, toDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isCurrentFYUseAccountingPeriod() throws InvokeException {
        try {
            return new AccountFiscalYearSettingsDao(getBB2Account()).isCurrentFYUseAccountingPeriod();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findLatestOpenFYGlMonth(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findLatestOpenFYGlMonth(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GlMonthVO> findGlMonthsByFyNumber(String fyNumber) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGlMonthsByFyNumber(fyNumber);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * firstIndex and maxLength are accepted but not passed to the executer, so paging of the
     * result depends on the executer alone.
     */
    @Override
    public GLInfoByPeriodResult findAllBankOrCashGLByDate(String accountNumber, String companyUnitId, String fMonthYear,
            String tMonthYear, boolean includeUnpostGL, boolean showOriginal, int firstIndex, int maxLength)
            throws InvokeException {
        // Executer results come back untyped and are cast here; a result of another type fails
        // with ClassCastException, which is not wrapped.
        try {
            return (GLInfoByPeriodResult) new GetAllGLByAccountNumberExecuter(accountNumber, companyUnitId, fMonthYear,
                    tMonthYear, includeUnpostGL, showOriginal, getBB2Account()).execute();
        } catch (BizException e) {
            // Executer failures arrive as BizException and are wrapped the same way as DAO
            // failures.
            throw new InvokeException(e);
        }
    }

    /**
     * The count goes straight to the DAO and also filters by the current user name, while
     * findAllBankOrCashGLByDate goes through an executer that gets the whole account; pagination
     * totals stay right only if both filter the same rows.
     */
    @Override
    public int getAllBankOrCashGLByDateCount(String accountNumber, String companyUnitId, String fMonthYear,
            String tMonthYear, boolean includeUnpostGL) throws InvokeException {
        try {
            // includeUnpostGL is boxed with Boolean.valueOf because the DAO method takes a Boolean
            // here.
            return new AccountGLDao(getBB2Account())
                    .getAllBankOrCashGLByDateCount(accountNumber, companyUnitId, fMonthYear, tMonthYear,
                    getBB2Account().getUserName(), Boolean.valueOf(includeUnpostGL));
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLInfoByPeriodResult findAllDetailAccountTransaction(String accountNumber, String companyUnitId,
            String fMonthYear, String tMonthYear, boolean includeUnpostGL, boolean showOpposeAcct, String customerId,
            boolean showOriginal) throws InvokeException {
        try {
            return (GLInfoByPeriodResult) new GetAllGLDetailTransactionExecuter(accountNumber, companyUnitId,
                    fMonthYear, tMonthYear, includeUnpostGL, showOpposeAcct, customerId, showOriginal, getBB2Account())
                    .execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerApprovalVO addGeneralLedgerApproval(String employeeId) throws InvokeException {
        try {
            // The approval entry is created through an executer, while update and delete go
            // straight to the DAO.
            return (GeneralLedgerApprovalVO) new AddGeneralLedgerApprovalExecuter(employeeId, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Update and delete skip the executer layer and write through the DAO directly.
     */
    @Override
    public void updateGeneralLedgerApproval(GeneralLedgerApprovalVO vo) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).updateGeneralLedgerApproval(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteGeneralLedgerApproval(String employeeId) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGeneralLedgerApproval(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerApprovalVO getGeneralLedgerApprovalByPk(String employeeId) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Looks up the approval record by the current account's employee id, while
     * isCurrentUserHasApproveGLPermission checks by user name; the two answers depend on different
     * keys of the same account.
     */
    @Override
    public GeneralLedgerApprovalVO getCurrentUserApprovalInfo() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalById(getBB2Account().getEmployeeId());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Permission is decided only by whether an approval entry exists for the current user name;
     * nothing here checks the entry's content.
     */
    @Override
    public boolean isCurrentUserHasApproveGLPermission() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findAllGeneralLedgerApproval(int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGeneralLedgerApproval(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllGeneralLedgerApprovalCount() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGeneralLedgerApprovalCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalById(String employeeId, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalById(employeeId, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGeneralLedgerApprovalByIdCount(String employeeId) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByIdCount(employeeId);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerApprovalVO> findGeneralLedgerApprovalByName(String userName, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findGeneralLedgerApprovalByName(userName, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getGeneralLedgerApprovalByNameCount(String userName) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerApprovalByNameCount(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLApprovedExsitByUserName(String userName) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLApprovalExistByUserName(userName);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerVO approveGeneralLedger(String transactionNumber) throws InvokeException {
        try {
            return (GeneralLedgerVO) new ApproveGeneralLedgerExecuter(transactionNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void cancelGeneralLedger(String transactionNumber) throws InvokeException {
        try {
            new CancelGeneralLedgerExecuter(transactionNumber, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * isCancelError is handed unchanged to ErrorGeneralLedgerExecuter, which decides between
     * marking and unmarking the error state.
     */
    @Override
    public void errorGeneralLedger(String transactionNumber, boolean isCancelError) throws InvokeException {
        try {
            new ErrorGeneralLedgerExecuter(transactionNumber, isCancelError, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The current user name is added by this bean, so callers cannot list GLs to approve on behalf
     * of another user through this method.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoApproveGL(String monthYear, String original) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .getAllGLNeedtoApproval(monthYear, original, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Like getNeedtoApproveGL, the list is narrowed by the current user name supplied here, not by
     * a parameter.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelApprovedGL(String monthYear, String original)
            throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .getAllGLNeedtoCancelApproved(monthYear, original, getBB2Account().getUserName());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The whole list of GL numbers goes to one executer call; the ApprovedGLResult it returns
     * carries the outcome of the batch.
     */
    @Override
    public ApprovedGLResult batchApprovalGL(List<String> glNumbers) throws InvokeException {
        try {
            return (ApprovedGLResult) new BatchApproveGLExecuter(glNumbers, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ApprovedGLResult batchCancelApprovalGL(List<String> glNumbers) throws InvokeException {
        try {
            return (ApprovedGLResult) new BatchCancelApproveGLExecuter(glNumbers, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The DAO is asked for rows from index 0 with Integer.MAX_VALUE as the length, so this returns
     * every matching GL in one collection; the current user's name is passed as a filter in
     * addition to approvedBy.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original,
            String approvedBy) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .findAllNeedtoPostGL(fromMonthYear, toMonthYear, original, approvedBy,
                    getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Same unbounded fetch as getNeedtoPostGL (first index 0, length Integer.MAX_VALUE), scoped by
     * the current user's name; a large period range returns all rows at once.
     */
    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear,
            String original, String approvedBy) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account())
                    .findAllNeedtoCancelPostGL(fromMonthYear, toMonthYear, original, approvedBy,
                    getBB2Account().getUserName(), 0, Integer.MAX_VALUE);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Posting and cancelling a post share PostGeneralLedgerExecuter; only the boolean differs,
     * true here and false in cancelPostGeneralLedger, so swapping it reverses the operation.
     */
    @Override
    public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers)
            throws InvokeException {
        try {
            new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, true, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Uses the same executer as postGeneralLedger with the flag false, so any change to its
     * signature affects both paths.
     */
    @Override
    public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers)
            throws InvokeException {
        try {
            new PostGeneralLedgerExecuter(fromMonthYear, toMonthYear, glNumbers, false, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * glDate and glCategory are passed through to the executer, and the GeneralLedgerVO it
     * produces is returned to the caller.
     */
    @Override
    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description, Date glDate, String glCategory)
            throws InvokeException {
        try {
            return (GeneralLedgerVO) new OverCarryProfitAndLossExecuter(monthYear, description, glDate, glCategory,
                    getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws InvokeException {
        try {
            return new AccountChartDao(getBB2Account()).findAllProfitAndLossAccounts();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGlCategories(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Despite the name, this returns the number of GL categories, used as the total for
     * findAllGLCategories paging.
     */
    @Override
    public int getAllGlCategories() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGlCategories();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO vo) throws InvokeException {
        try {
            return (GeneralLedgerCategoryVO) new AddGeneralLedgerCategoryExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO vo) throws InvokeException {
        try {
            return (GeneralLedgerCategoryVO) new UpdateGeneralLedgerCategoryExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GeneralLedgerCategoryVO getGLCategoryById(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGeneralLedgerCategoryByPk(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The delete itself does not consult isGLCategoryUsed; callers check that first if a used
     * category must be kept.
     */
    @Override
    public void deleteGLCategoryById(String id) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGeneralLedgerCategory(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLCategoryUsed(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGLCategoryUsed(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isGLCategoryExist(String id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).isGeneralLedgerCategoryExist(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Besides DBAccessException, the DAO's sequence lookup can throw BizException here, and it
     * alone is rethrown with its reason passed on, so the business message reaches the caller;
     * every other method wraps only the cause.
     */
    @Override
    public int getMaxSeqByCategoryId(String categoryId, Date transactionDate) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getMaxSeqByCategoryId(categoryId, transactionDate);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        } catch (BizException e) {
            throw new InvokeException(e, e.getReason());
        }
    }

    /**
     * The raw Map is passed unchanged to InitAuditExchangeExecuter; its keys and values are
     * defined by that executer.
     */
    @Override
    public ExchangeAuditResult getExchangeRatePreview(String yearCode, Map map) throws InvokeException {
        try {
            return (ExchangeAuditResult) new InitAuditExchangeExecuter(yearCode, map, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Takes the ExchangeAuditResult built by getExchangeRatePreview and hands it to
     * MakeAuditExchangeExecuter, so the two calls run in that order.
     */
    @Override
    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result) throws InvokeException {
        try {
            return (ExchangeAuditResult) new MakeAuditExchangeExecuter(result, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).findAllGLAutoApproves(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Returns the number of auto-approve entries, the total for findAllGLAutoApproves paging.
     */
    @Override
    public int getAllGLAutoApproves() throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getAllGLAutoApproves();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
        try {
            return (GLAutoApproveVO) new AddGLAutoApproveExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws InvokeException {
        try {
            return (GLAutoApproveVO) new UpdateGLAutoApproveExecuter(vo, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveById(Long id) throws InvokeException {
        try {
            return new AccountGLDao(getBB2Account()).getGLAutoApproveByPk(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The id is a Long and goes to the DAO as given; a null id is passed through.
     */
    @Override
    public void deleteGLAutoApproveById(Long id) throws InvokeException {
        try {
            new AccountGLDao(getBB2Account()).deleteGLAutoApprove(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }


	/*
	 * Accounting access operations: general ledger, accounts payable and
	 * receivable, advance categories, chart of accounts lookups, budgets and check registers.
	 * Each method delegates to a DAO or executer built on getBB2Account().
	 */

	@Override
	public boolean isGLAutoApproveExist(String glType) throws InvokeException {
		try {
			// Each call builds a fresh DAO on getBB2Account(); no DAO is kept between calls.
			return new AccountGLDao(getBB2Account())
					.isGLAutoApproveExist(glType);
		} catch (DBAccessException e) {
			// DBAccessException is wrapped so callers of AccountingBox deal with InvokeException
			// only. Every method in this class follows the same pattern.
			throw new InvokeException(e);
		}
	}

	@Override
	public GLAutoApproveVO getGLAutoApproveByGlType(String glType)
			throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account())
					.getGLAutoApproveByGlType(glType);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // firstIndex and maxLength page the result. getARsCountByDate takes the same filters
            // without them, so the count and the pages agree only while both keep the same
            // arguments.
            return (new AccountARDao(getBB2Account())).findARsByDate(customerId, customerLike, includeCM, from, to, status, firstIndex, maxLength);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

    @Override
    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status)
            throws InvokeException {
        try {
            // Same filters as findARsByDate minus paging; keep the argument lists aligned.
            return (new AccountARDao(getBB2Account())).getARsCountByDate(customerId, customerLike, includeCM, from, to, status);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

    @Override
    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date from, Date to, String status)
            throws InvokeException {
        try {
            // Totals over the same filter set as findARsByDate, without paging.
            return (new AccountARDao(getBB2Account())).findARsTotalMoneyByDate(customerId, customerLike, includeCM, from, to, status);
        } catch (DBAccessException dbaccesse) {
            throw new InvokeException(dbaccesse);
        }
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			// startIndex and count page the category list; the matching count method takes only
			// categoryName.
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(
			String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(
			String categoryName, int startIndex, int count) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).findTaxDetailPredefineCategoryByName(categoryName, startIndex, count);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(
			String categoryName) throws InvokeException {
		try {
			return (new AccountChartDao(getBB2Account())).getFrofitLossPredefineCategoryCountByName(categoryName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void importTaxDetailCategoryFromPredefine() throws InvokeException {		
		try {
			(new AccountChartDao(getBB2Account())).importTaxDetailCategoryFromPredefine();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void addAccountChartBalanceSheetAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Balance sheet, profit and loss and tax payable adds all share this one DAO method,
			// so the category stored is decided by the VO passed in, not by which of the three
			// methods is called.
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Shared with the profit and loss and tax payable updates; the VO alone decides which
			// record changes.
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
		
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// The advance category record is read by a fixed key, not by a caller value. The add
			// and update methods above take whatever key the given VO carries, so a record saved
			// under a different key is not returned here.
			return dao.getAccountChartAdvanceCategoryByPk("BS");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// The report for monthYear uses the same literal key as
			// getAccountChartBalanceSheetAdvanceCategoryByPk. The result of execute() is cast, so
			// a different return type would surface as a ClassCastException, not an
			// InvokeException.
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"BS",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public void addAccountChartProfitLossAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
		
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
			throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Fixed key "PL". Same lookup as the other advance category getters, differing only in
			// this literal.
			return dao.getAccountChartAdvanceCategoryByPk("PL");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// Same executer as the balance sheet report, keyed by "PL"; the cast on the result
			// applies the same way.
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"PL",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public void addAccountChartTaxPayableAdvanceCategory(
			AccountsChartAdvanceCategoryVO ac) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.addAccountChartAdvanceCategory(ac);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public void updateAccountChartTaxPayableAdvanceCategory(
			AccountsChartAdvanceCategoryVO vo) throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			dao.updateAccountChartAdvanceCategory(vo);
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()throws InvokeException {
		try{
			AccountChartAdvanceCategoryDao dao = new AccountChartAdvanceCategoryDao(getBB2Account());
			// Fixed key "TAX". Same lookup as the other advance category getters, differing only
			// in this literal.
			return dao.getAccountChartAdvanceCategoryByPk("TAX");
		}catch(DBAccessException dbae){
			throw new InvokeException(dbae);
		}
	}

	@Override
	public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(String monthYear)
			throws InvokeException {
		try{
			// Same executer as the other reports, keyed by "TAX".
			GetAdvanceCategoryReportExecuter executer = new GetAdvanceCategoryReportExecuter(monthYear,"TAX",getBB2Account());
			return (AccountsChartAdvanceCategoryVO)executer.execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public Map findAPAR(String vendorInvoice) throws InvokeException {
		try {
			return (new AccountARDao(getBB2Account())).findAPAR(vendorInvoice);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}

	}

	@Override
	public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear,
			String tMonthYear, String companyUnitId, boolean usePost)
			throws InvokeException {
		try {
			// The executer result is cast through a raw Collection, so its element type is not
			// checked here. A wrong element type fails only when a caller reads an element.
			return (Collection) new GetAccountBalanceExecuter(fMonthYear, tMonthYear, companyUnitId,
					usePost, getBB2Account()).execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}

	// /////////////////
	//
	// Accounts Payable related
	//
	// /////////////////

	@Override
	public AccountsPayableVO findEPByPk(String pk)
			throws InvokeException {
		try {
			// The payable is looked up through the AP DAO by the given key. A DAO failure reaches
			// the caller as InvokeException.
			return new AccountAPDao(getBB2Account()).findAPByPk(pk);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId, String buyer, String status,
			String accountNumber, String companyUnitId, Date dateFrom, Date dateTo, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			// The trailing null before the paging pair fills a filter slot in the DAO that this
			// method does not expose. getEPCount and getEPTotal pass null in the same slot, so
			// list, count and total select the same rows.
			return (new AccountAPDao(getBB2Account())).findAP(apNumber, vendorId, buyer, status, accountNumber, companyUnitId,
				dateFrom, dateTo, null, firstIndex, maxLength);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public int getEPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber,
			String companyUnitId, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			// Same filters as findEP without firstIndex and maxLength, so the result is the total
			// row count behind the pages.
			return (new AccountAPDao(getBB2Account())).getAPCount(apNumber, vendorId, buyer, status, accountNumber, companyUnitId,
				dateFrom, dateTo, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId,
                String buyer, String status, String accountNumber,
                String companyUnitId, Date dateFrom, Date dateTo) throws InvokeException {
		try {
			// Same filters and trailing null as findEP and getEPCount, so the totals cover exactly
			// the rows those two return.
			return (new AccountAPDao(getBB2Account())).getAPTotal(apNumber, vendorId, buyer,
                status, accountNumber, companyUnitId, dateFrom, dateTo, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType, String accountNumber,
                String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType,
                Date dateFrom, Date dateTo, String productCode, String receiverNumber, int firstIndex, int maxLength)
                throws InvokeException {
		try {
			// The list passes a fixed "PA" as the first argument, not a caller value. The count
			// query below uses the same literal and the same null slots, so a page count matches
			// the list it pages through. Change both together.
			return new AccountAPDao( getBB2Account()).findApByDate("PA", partNumberLike, partType,
					accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType,
					dateFrom, dateTo, productCode, receiverNumber, null, firstIndex, maxLength);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber,
					String partNumberLike, String partType, String accountNumber,
                    String companyUnitId, String vendorId, String vendorInvoice, String status,
                    String dateType, Date dateFrom, Date dateTo, String productCode, String receiverNumber)
					throws InvokeException {
		try {
			// Unlike the list and count calls, the total passes the caller's apNumber in the first
			// slot. Every other filter slot, including the three nulls, lines up with the by-date
			// list.
			return new AccountAPDao(getBB2Account()).findTotalMoneyByDate(apNumber, partNumberLike,
					partType, accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType, dateFrom, dateTo,
					productCode, receiverNumber, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public int getEPByDateCount(String partNumberLike, String partType,
                String accountNumber, String companyUnitId, String vendorId, String vendorInvoice,
                String status, String dateType,
                Date dateFrom, Date dateTo, String productCode, String receiverNumber) throws InvokeException {
		try {
			// These arguments mirror findEPByDate one for one, without the paging pair. If the two
			// calls drift apart, the count no longer describes the listed rows.
			return new AccountAPDao(getBB2Account()).getApByDateCount("PA", partNumberLike, partType,
					accountNumber, companyUnitId, null, vendorId,
					null, null, vendorInvoice, status, dateType,
					dateFrom, dateTo, productCode, receiverNumber, null);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	@Override
	public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent makeAPAgent)
                throws InvokeException {
		try {
			WriteOffEstimatedPayableExecuter executer = new WriteOffEstimatedPayableExecuter(apNumber,
					makeAPAgent, getBB2Account());
			// The executer's result is cast to String. A non-String result fails here with a
			// ClassCastException, which is not wrapped.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	@Override
	public String dealWithEstimatedPayalbeMaterialVariance(String glMonthYear, BigDecimal variance) throws InvokeException{
		try{
			// No cast is needed here, unlike the other executers in this class. Only BizException
			// is translated.
			return new DealWithEstimatedPayalbeMaterialVarianceExecuter(glMonthYear, variance, getBB2Account()).execute();
		}catch(BizException be){
			throw new InvokeException(be);
		}
	}

	@Override
	public String updateEP(AccountsPayableVO apvo)
			throws Exception {
		try {
			// This method declares Exception, but only BizException is translated. Anything else
			// the executer throws reaches the caller as it is.
			UpdateAPExecuter executer = new UpdateAPExecuter(apvo, getBB2Account());
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}

	@Override
	public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeARAgent)
			throws InvokeException {
		try {
			MakeBillAndHoldInvoiceWithSOItemsExecuter executer = new MakeBillAndHoldInvoiceWithSOItemsExecuter(makeARAgent, getBB2Account());
			// Result is cast to String; only BizException is wrapped into InvokeException.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	@Override
	public String shipSOOfBillAndHoldInvoice(String invoiceNumber)
	 			throws InvokeException {
		try {
			ShipSOOfBillAndHoldInvoiceExecuter executer = 
				new ShipSOOfBillAndHoldInvoiceExecuter(invoiceNumber, getBB2Account());
			// Result is cast to String; only BizException is wrapped into InvokeException.
			return (String) executer.execute();
		} catch (BizException be) {
			throw new InvokeException(be);
		}
	}
	
	
	@Override
	public AllBudgetResult findFiscalYearBudget(String fiscalYearName,
			String companyUnit) throws InvokeException {
		try {
			GlBudgetDao dao = new GlBudgetDao(getBB2Account());
			// The false argument is fixed for this lookup. Callers of findFiscalYearBudget cannot
			// change it.
			return dao.findFiscalYearBudget(fiscalYearName,
					companyUnit, false);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}          
	
	
	@Override
	public GLCheckRegisterResult findBackOrCashCheckRegister(String fMonthYear, String tMonthYear, String companyUnit,
				String accountnumber, String id, String checkType) throws InvokeException{
		try{
			// The executer result is cast to GLCheckRegisterResult. checkType and id are passed
			// through unchanged to both the summary here and the detail query below.
			return (GLCheckRegisterResult)(new GetCheckRegisterExecuter(fMonthYear,tMonthYear,
					companyUnit,accountnumber,id,checkType, getBB2Account()).execute());
		}catch(BizException b){
			throw new InvokeException(b);
		}
	}
	
	
	@Override
	public Collection<GeneralLedgerByDateListResult> findBackOrCashCheckRegisterDetail(String fMonthYear, String tMonthYear, String companyUnit,
				String accountnumber, String id, String checkNum, String checkType) throws InvokeException{
		try{
			// The detail takes the summary's filters plus checkNum, so a detail request should
			// reuse the filters of the summary row it expands.
			return (new AccountGLDao(getBB2Account())).findBackOrCashCheckRegisterDetail(fMonthYear,tMonthYear,companyUnit,accountnumber,id,checkNum,checkType);
		}catch(bb.common.DBAccessException dbe){
			throw new bb.common.InvokeException(dbe);
		}
	}
	
	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByAppNumber(String appNumber, boolean showVoid, int firstIndex, int maxLength) throws InvokeException {
		try {
			// showVoid is passed through to the DAO. firstIndex and maxLength page the
			// transactions for one application number.
			return (new AccountGLDao(getBB2Account())).findTransactionByAPPNumber(appNumber,showVoid,firstIndex,maxLength);
		}catch(DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}

	
	@Override
	public Collection<GeneralLedgerVO> findTransactionByArpNumber(String arpNumber, boolean showVoid, int firstIndex, int maxLength) throws InvokeException {
		try {
			return (new AccountGLDao(getBB2Account())).findTransactionByArpNumber(arpNumber, showVoid, firstIndex, maxLength);
		}catch(DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}
	
	@Override
	public AllBudgetResult findFiscalYearBudgetByMonth(
			String fiscalYearName, Date dateFrom, Date dateTo, String companyUnit, boolean includeInactive)
			throws InvokeException, BizException {
		// Only DBAccessException is wrapped here. A BizException from either executer leaves this
		// method unwrapped, which is why this method declares BizException as well.
		try{
			// The month budget initialisation runs on every call, before the actual figures are
			// rolled up, so whatever it sets up is in place when RollUpActualExecuter reads it.
			// Keep this order if both steps stay.
			new InitGLMonthBudgetExecuter(getBB2Account()).execute();
			return new RollUpActualExecuter(fiscalYearName,dateFrom,dateTo,companyUnit,includeInactive, getBB2Account()).execute();
		}catch(DBAccessException ex){
			throw new InvokeException(ex);
		}
	}

	
	@Override
	public Collection<AccountsPayableInfoVO> findPastdueAPsByVendorId(String vendorId, int startIndex, int count)
			throws InvokeException {
		try {
			// startIndex and count page the result; getPastDueAPsCountByVendorId gives the total
			// for the same vendor.
			return (new AccountAPDao(getBB2Account())).findPastDueAPsByVendorId(vendorId, startIndex, count);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}

	
	@Override
	public int getPastDueAPsCountByVendorId(String vendorId) throws InvokeException {
		try {
			return (new AccountAPDao(getBB2Account())).getPastDueAPsCountByVendorId(vendorId);
		} catch (DBAccessException dbaccesse) {
			throw new InvokeException(dbaccesse);
		}
	}
	
	@Override
	public Collection<DuePATotalByVendorResult> getAPDueTotal(String vendorId)throws InvokeException{
		try{
			return (new AccountAPDao(getBB2Account())).getAPDueTotal(vendorId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	
	@Override
	public int getPastDueARsCountByVendor(String vendorId, boolean includeCM) throws InvokeException {
		try {
			// includeCM must match the value used for findPastDueARsByVendor, or the count and the
			// page contents differ.
			return (new AccountARDao(getBB2Account())).getPastDueARsCountByVendor(vendorId,includeCM);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}


	@Override
	public Collection<AccountsReceivableInfoVO> findPastDueARsByVendor(String vendorId, boolean includeCM, int startIndex, int count) throws InvokeException {
		try{
			return (new AccountARDao(getBB2Account())).findPastDueARsByVendor(vendorId,includeCM,startIndex,count);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}
	
	@Override
	public Collection<AccountingTotalMoneyResult> getPastDueARsTotalMoneyByVendor(String vendorId, boolean includeCM)throws InvokeException{
		try{
			// Uses the same vendorId and includeCM as the past-due list and count, so the totals
			// cover the same rows.
			return (new AccountARDao(getBB2Account())).getPastDueARsTotalMoneyByVendor(vendorId,includeCM);
		} catch (DBAccessException dbe){
			throw new InvokeException(dbe);
		}
	}


	/*
	 * Facade for accounting calls: each method builds a new DAO or executer bound to the current
	 * getBB2Account() and converts its checked DBAccessException or BizException into InvokeException,
	 * so callers only handle one exception type.
	 */

	@Override
	public Collection<AccountsReceivableInfoVO> findOpenARsByVendorId(int firstIndex, int maxLength, String vendorId, boolean includeCM) throws InvokeException {
		try {
			// The DAO takes the paging arguments last, unlike this method's signature, so keep the
			// order when editing.
			return new AccountARDao(getBB2Account()).findOpenARsByVendorId(vendorId, includeCM, firstIndex,maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getOpenARsByVendorIdCount(String vendorId, boolean includeCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsByVendorIdCount(vendorId, includeCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableInfoVO> findOpenAPsByVendorId(int firstIndex, int maxLength, String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findOpenAPsByVendorId(firstIndex, maxLength, vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getOpenAPsByVendorIdCount(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getOpenAPsByVendorIdCount( vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	@Override
	public Collection<DuePATotalByVendorResult> getAPOpenByVendorIdTotal(String vendorId) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPOpenVendorIdTotal(vendorId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountingTotalMoneyResult> getOpenARsTotalMoneyByVendor(String vendorId, boolean includeCM) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getOpenARsTotalMoneyByVendor(vendorId, includeCM);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The arNumbers array is passed through as is. Its paged results pair with
	 * getInvoiceByDateCount and findARTotalMoneyByDate for the same array.
	 */
	@Override
	public List findInvoiceByDate(String[] arNumbers, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDate(arNumbers, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getInvoiceByDateCount(String[] arNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateCount(arNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDate(String[] arNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateTotal(arNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getCMByDateCount(String[] cmNumbers) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCMByDateCount(cmNumbers);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsReceivableInfoVO> findCMByDate(String[] cmNumbers, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCMByDate(cmNumbers, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAP(String apNumber) throws InvokeException {
		try {
			new VoidAPExecuter(apNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAR(String arNumber) throws InvokeException {
		try {
			new VoidARExecuter(arNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAPPrepay(String appNumber) throws InvokeException {
		try {
			new VoidAPPrepayExecuter(appNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidARPrepay(String arpNumber) throws InvokeException {
		try {
			new VoidARPrepayExecuter(arpNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}		
	}

	@Override
	public ApPrepayVO voidAPPrepayPayment(String appNumber, String appItemNumber, String glNumber) throws InvokeException {
		try {
			return (ApPrepayVO)new VoidAPPrepayPaymentExecuter(appNumber, appItemNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ArPrepayVO voidARPrepayPayment(String arpNumber, String glNumber) throws InvokeException {
		try {
			return (ArPrepayVO)new VoidARPrepayPaymentExecuter(arpNumber, glNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public CustomerStatementResult getCustomerStatementByDate(String customer, Date startDate, Date endDate, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getCustomerStatementByDate(customer, startDate, endDate, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<CustomerStatementResult> findCustomerStatementTotalByDate(String customer, Date startDate, Date endDate, String currency) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findCustomerStatementTotalByDate(customer, startDate, endDate, currency);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}

	}

	@Override
	public void batchApplyPrepay(List<AccountReceivableInfoWithPrepayResult> list) throws InvokeException {
		try {
			new BatchApplyPrepayExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void offsetARWithCM(List<AccountReceivableInfoWithPrepayResult> cmList, List<AccountReceivableInfoWithPrepayResult> arList, Object[] info) throws InvokeException {
		try {
			new OffsetARWithCMExecuter(cmList, arList, info, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String arPaymentRunByCustomer(List<AccountReceivableInfoWithPrepayResult> list, Object[] info) throws InvokeException {
		try {
			return (String) new ARPaymentRunByCustomerExecuter(list, info, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<DepositSummaryResult> findDepositSummary(String[] includableAccount, Date fromDate, Date toDate) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findDepositSummary(fromDate, toDate);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeDepositGL(List<DepositSummaryResult> list, ArrayList<PaymentAgent> agentList) throws InvokeException {
		try {
			return (String) new MakeDepositGLExecuter(list, agentList, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void clearGeneralLedgers(AccountMonthPK pk, Map<String, Boolean> glNumbers) throws InvokeException {
		try {
			new ClearGeneralLedgersExecuter(pk, glNumbers, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getGeneralLedgerCountByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String clearedStatus, String addressId) throws InvokeException {
		try {
			// A null or empty addressId gives a null include array, which is passed where no
			// address filter is wanted. Any other value becomes a one-element filter, e.g. "A01"
			// -> {"A01"}. The same rule is repeated in findGeneralLedgerByDate and
			// getGeneralLedgerTotalByDate, so the count, page and total match only if all three
			// stay identical.
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			// The user name is taken from the same account that opens the DAO, so the query runs
			// for the current user.
			return new AccountGLDao(getBB2Account()).getGeneralLedgerCountByDate(companyUnitId, accountNumber, fromDate, toDate, null, include, null, getBB2Account().getUserName(), false, clearedStatus);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<GeneralLedgerByDateListResult> findGeneralLedgerByDate(String companyUnitId, String accountNumber, String language, Date fromDate, Date toDate, String clearedStatus, String addressId, int firstIndex, int maxLength) throws InvokeException {
		try {
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			// The arguments must line up with getGeneralLedgerCountByDate and
			// getGeneralLedgerTotalByDate, apart from language, the Integer argument and paging,
			// so that the page matches its count and total.
			return new AccountGLDao(getBB2Account()).findGeneralLedgerByDate(companyUnitId, accountNumber, language, fromDate, toDate, null, include, null, new Integer(1), getBB2Account().getUserName(), false,
					clearedStatus, firstIndex, maxLength);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public GLByDateTotalResult getGeneralLedgerTotalByDate(String companyUnitId, String accountNumber, Date fromDate, Date toDate, String clearedStatus, String addressId) throws InvokeException {
		try {
			String[] include = addressId != null && !"".equals(addressId) ? new String[] { addressId } : null;
			return new AccountGLDao(getBB2Account()).getGeneralLedgerTotalByDate(companyUnitId, accountNumber, fromDate, toDate, null, include, null, getBB2Account().getUserName(), false, clearedStatus);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AddressAccountInfo> findAddressAccountInfo(String id, Date from, Date to, boolean includeUnpost, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new GetAddressAccountInfoBalanceExecuter(id, from, to, includeUnpost, getBB2Account()).findAddressAccountInfo(firstIndex, maxLength);
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAddressAccountInfoCount(String id, Date from, Date to, boolean includeUnpost) throws InvokeException {
		try {
			return new GetAddressAccountInfoBalanceExecuter(id, from, to, includeUnpost, getBB2Account()).getAddressAccountInfoCount();
		} catch (Exception e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String makeNonproductivePickingGl(String creditAccountNumber, String monthYear, ArrayList<NonproductivePickingItemIssuedListResult> list, String glCategory) throws InvokeException {
		try {
			return (String) new MakeNonproductivePickingGlExecuter(creditAccountNumber, monthYear, list, glCategory, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public BankReconciliationReportVO addBankReconciliationReport(BankReconciliationReportVO vo) throws InvokeException {
		try {
			return (BankReconciliationReportVO) new AddBankReconciliationReportExecuter(getBB2Account(), vo).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteBankReconciliationReport(BankReconciliationReportVO vo) throws InvokeException {
		try {
			new DeleteBankReconciliationReportExecuter(getBB2Account(), vo).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isBankReconciliationReportExistent(AccountMonthPK pk) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).isBankReconciliationReportExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<BankReconciliationReportVO> findBankReconciliationReport(String month, String accountNumber, String companyUnitID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).findBankReconciliationReport(month, accountNumber, companyUnitID, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getBankReconciliationReportCount(String month, String accountNumber, String companyUnitID) throws InvokeException {
		try {
			return new AccountGLDao(getBB2Account()).getBankReconciliationReportCount(month, accountNumber, companyUnitID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithoutReceiver(AddPayableRequestWithoutReceiverAgent agent) throws InvokeException {
		try {
			return (String) new AddPayableRequestWithoutReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithoutReceiver(MakeAccountPayableAgent agent) throws InvokeException {
		try {
			return (String) new MakePayableRequestWithReceiverExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public AccountsPayableRequestVO findAPRByPk(String pk) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPRByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String addPayableRequestWithReceiverItems(MakeAccountPayableRequestAgent agent) throws InvokeException {
		try {
			return (String) new MakePayableRequestWithReceiverItemsExecuter(agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AccountsPayableRequestVO> findAPR(String aprNumber, String vendorId, String buyer, String status, String currency, Date from, Date to, Map moreParameters, int firstIndex, int maxLength)
			throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).findAPR(aprNumber, vendorId, buyer, status, currency, from, to, moreParameters, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAPRCount(String aprNumber, String vendorId, String buyer, String status, String currency, Map moreParameters, Date from, Date to) throws InvokeException {
		try {
			return new AccountAPDao(getBB2Account()).getAPRCount(aprNumber, vendorId, buyer, status, currency, moreParameters, from, to);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String updateAPR(AccountsPayableRequestVO vo) throws InvokeException {
		try {
			return (String) new UpdateAPRExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void voidAPR(String aprNumber) throws InvokeException {
		try {
			new VoidAPRExecuter(aprNumber, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public String generateAP(AccountsPayableRequestVO vo, String summary) throws InvokeException {
		try {
			return (String) new GenerateAPExecute(vo, summary, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getInvoiceByDateCountForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getInvoiceByDateCountForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public List<CheckInvoiceItemListResult> findInvoiceByDateForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDateForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findARTotalMoneyByDateForPos(boolean isAR, String arNumber, String customerId, boolean isCludeCmNumber, Date fromDate, Date toDate, String exemptType, boolean onlyTaxZero, boolean usedForExempt, String shipToId) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findInvoiceByDateTotalForPos(isAR, arNumber, customerId, isCludeCmNumber, fromDate, toDate, exemptType, onlyTaxZero, usedForExempt, shipToId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<AllUnbilledGLResult> findAllUnbilledGLList(Date fromDate, Date toDate, String shipper, String customerID, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).findAllUnbilledGLList(fromDate, toDate, shipper, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllUnbilledGLCount(Date fromDate, Date toDate, String shipper, String customerID) throws InvokeException {
		try {
			return new AccountARDao(getBB2Account()).getAllUnbilledGLCount(fromDate, toDate, shipper, customerID);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
