/*
 * Collects the classpath paths of Hibernate mapping files into two sets: a main set and a separate
 * set whose names carry the SG prefix. It then feeds each set into a Hibernate Configuration. A
 * static initializer fills both sets when the class is first used, then appends any paths listed
 * in "app.hbm" files found on the classpath. Callers pass a Configuration to loadMainResources or
 * loadSGResources; each path is handed to that Configuration, which parses the mapping. The
 * system-specific overload of loadMainResources first checks mainDSResourceMap for an
 * already-parsed DOM Document of the same mapping and uses it in place of the classpath file.
 */
package bb.common2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.hibernate.cfg.Configuration;
import org.w3c.dom.Document;

/**
 * Only static state and static methods, so all callers in the JVM share one registry of mapping
 * paths. Any change through addResource or addAPPResources is seen by every later
 * loadMainResources call, but not by a Configuration that was already built.
 */
public final class MappingResources {
	/**
	 * Paths loaded by both loadMainResources overloads. Being a HashSet, it keeps one entry per
	 * distinct string, so adding a path twice leaves one entry and Hibernate sees it once. It also
	 * does not keep insertion order, so the order of the add calls below says nothing about the
	 * order in which mappings reach the Configuration.
	 */
	private static final HashSet<String> mainDSResources = new HashSet<String>();
	/**
	 * Paths loaded by loadSGResources into a separate Configuration. A path may sit in both this
	 * set and the main set; it is then mapped independently in each Configuration.
	 */
	private static final HashSet<String> sgDSResources = new HashSet<String>();
	/**
	 * Per-system cache of parsed mapping documents. The outer key is the system string passed to
	 * loadMainResources(Configuration, String). The inner key is a mapping path with "/" turned
	 * into "." and the ".hbm.xml" suffix removed, so "bb/access/po/Part.hbm.xml" is looked up as
	 * "bb.access.po.Part". This class only reads the map; it is public and starts empty.
	 */
	public static final HashMap<String, HashMap<String, Document>> mainDSResourceMap = new HashMap<>();
	
	static {
		// Paths are relative to the classpath root and are not checked here. A misspelt or absent
		// file is only detected when loadMainResources hands the path to
		// Configuration.addResource, which fails at that point, not during class initialization.
		mainDSResources.add("bb/access/po/NonConformanceCodeDescription.hbm.xml");
		mainDSResources.add("bb/access/po/AccountingSettings.hbm.xml");
		mainDSResources.add("bb/access/po/BuyerCode.hbm.xml");
		mainDSResources.add("bb/access/po/PartType.hbm.xml");
		mainDSResources.add("bb/access/po/EngineeringChange.hbm.xml");
		// Where an entry sits in this block has no effect on load order, because the set is
		// unordered. A new mapping can be added anywhere in the block with the same result.
		mainDSResources.add("bb/access/po/Part.hbm.xml");
		mainDSResources.add("bb/access/po/PartWithLocation.hbm.xml");	
		mainDSResources.add("bb/access/po/PartManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/PartInventory.hbm.xml");
		mainDSResources.add("bb/access/po/PartInventoryListPrice.hbm.xml");
		mainDSResources.add("bb/access/po/PartTraceableCategory.hbm.xml");
		mainDSResources.add("bb/access/po/PartTraceableSpec.hbm.xml");
		mainDSResources.add("bb/access/po/TraceableCategories.hbm.xml");
		mainDSResources.add("bb/access/po/TraceableSpecs.hbm.xml");
		mainDSResources.add("bb/access/po/PartVendor.hbm.xml");
		mainDSResources.add("bb/access/po/PartDescription.hbm.xml");
		mainDSResources.add("bb/access/po/BillItem.hbm.xml");
		mainDSResources.add("bb/access/po/Bill.hbm.xml");
		mainDSResources.add("bb/access/po/EngineeringChangeRequest.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerVendorAddress.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerVendorAddressInfo.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerVendorContact.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerVendorDescription.hbm.xml");
		mainDSResources.add("bb/access/po/ManufacturerAddress.hbm.xml");
		mainDSResources.add("bb/access/po/ManufacturerAddressInfo.hbm.xml");
		mainDSResources.add("bb/access/po/ManufacturerContact.hbm.xml");
		mainDSResources.add("bb/access/po/EmployeeCard.hbm.xml");
		mainDSResources.add("bb/access/po/EmployeeHome.hbm.xml");
		mainDSResources.add("bb/access/po/EmployeeRecords.hbm.xml");
		mainDSResources.add("bb/access/po/EmployeeJobDescription.hbm.xml");
		mainDSResources.add("bb/access/po/DocumentServer.hbm.xml");
		mainDSResources.add("bb/access/po/PartDwf.hbm.xml");
		mainDSResources.add("bb/access/po/LogPartDwf.hbm.xml");
		// Every add below goes into the main set until the SG block further down. Each path
		// becomes one addResource or addDocument call per main Configuration built.
		mainDSResources.add("bb/access/po/Quote.hbm.xml");
		mainDSResources.add("bb/access/po/QuoteItem.hbm.xml");
		mainDSResources.add("bb/access/po/QuoteItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/QuoteDocument.hbm.xml");
		mainDSResources.add("bb/access/po/QualityGroup.hbm.xml");
		mainDSResources.add("bb/access/po/Carrier.hbm.xml");
		mainDSResources.add("bb/access/po/Incoterm.hbm.xml");
		mainDSResources.add("bb/access/po/Currency.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrder.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrderItem.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrderItemInfo.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrderItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrderReview.hbm.xml");
		mainDSResources.add("bb/access/po/CurrencyExchange.hbm.xml");
		mainDSResources.add("bb/access/po/ContractPriceCustomer.hbm.xml");
		mainDSResources.add("bb/access/po/ContractPriceItem.hbm.xml");
		mainDSResources.add("bb/access/po/ContractPrice.hbm.xml");
		mainDSResources.add("bb/access/po/Shipper.hbm.xml");
		mainDSResources.add("bb/access/po/ShipperInfo.hbm.xml");
		mainDSResources.add("bb/access/po/ShipperItem.hbm.xml");
		
		// Continues the main set. Removing a line here drops that entity from every main
		// Configuration built afterwards, unless an "app.hbm" file on the classpath lists the same
		// path.
		mainDSResources.add("bb/access/po/ReturnMaterialAuthorization.hbm.xml");
		mainDSResources.add("bb/access/po/ReturnMaterialAuthorizationItem.hbm.xml");
		mainDSResources.add("bb/access/po/RMAReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/RMAReceiverItem.hbm.xml");
		mainDSResources.add("bb/access/po/OnloanReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/OnloanReceiverItem.hbm.xml");
		mainDSResources.add("bb/access/po/OnloanShipper.hbm.xml");
		mainDSResources.add("bb/access/po/OnloanShipperItem.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrder.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrderItem.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrderItemFull.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrderItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/Receiver.hbm.xml");
		mainDSResources.add("bb/access/po/ReceiverInfo.hbm.xml");
		mainDSResources.add("bb/access/po/ReceiverItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkCenter.hbm.xml");
		mainDSResources.add("bb/access/po/WorkCenterVendor.hbm.xml");
		mainDSResources.add("bb/access/po/RequestForQuote.hbm.xml");
		mainDSResources.add("bb/access/po/RequestForQuoteItem.hbm.xml");
		mainDSResources.add("bb/access/po/RequestForQuoteItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerFeedback.hbm.xml");
		mainDSResources.add("bb/access/po/FeedbackItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrder.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderItemIssue.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderItemTimeDetail.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderTimeCard.hbm.xml");
		mainDSResources.add("bb/access/po/ZipCodeTax.hbm.xml");
		mainDSResources.add("bb/access/po/ToolCalibration.hbm.xml");
		mainDSResources.add("bb/access/po/ToolDescription.hbm.xml");
		mainDSResources.add("bb/access/po/Tool.hbm.xml");
		mainDSResources.add("bb/access/po/ToolInventory.hbm.xml");
		mainDSResources.add("bb/access/po/ToolList.hbm.xml");
		mainDSResources.add("bb/access/po/ToolListItem.hbm.xml");
		mainDSResources.add("bb/access/po/ToolManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/ToolOnhand.hbm.xml");
		mainDSResources.add("bb/access/po/ToolVendor.hbm.xml");
		mainDSResources.add("bb/access/po/ShipList.hbm.xml");
		mainDSResources.add("bb/access/po/ShipListInfo.hbm.xml");
		mainDSResources.add("bb/access/po/ShipListItem.hbm.xml");
		mainDSResources.add("bb/access/po/ShipListOwner.hbm.xml");
		mainDSResources.add("bb/access/po/ShipListOwnerAttribute.hbm.xml");
		mainDSResources.add("bb/access/po/WorkInstruction.hbm.xml");
		mainDSResources.add("bb/access/po/WorkInstructionApproval.hbm.xml");
		mainDSResources.add("bb/access/po/WorkInstructionRequestForChange.hbm.xml");
		mainDSResources.add("bb/access/po/WorkInstructionSequence.hbm.xml");
		mainDSResources.add("bb/access/po/CorrectiveActionRequest.hbm.xml");
		mainDSResources.add("bb/access/po/WorkInstructionPicture.hbm.xml");
		mainDSResources.add("bb/access/po/NCRPicture.hbm.xml");
		
		// Still the main set; the blank lines between groups carry no meaning to the code.
		mainDSResources.add("bb/access/po/NonConformanceReport.hbm.xml");
		mainDSResources.add("bb/access/po/NonConformanceCode.hbm.xml");
		mainDSResources.add("bb/access/po/NonConformanceQuantity.hbm.xml");
		mainDSResources.add("bb/access/po/PreventiveActionRequest.hbm.xml");
		mainDSResources.add("bb/access/po/PreventiveActionRequestItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/WeightUnit.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountsReceivableItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsReceivable.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsReceivableInfo.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsReceivableItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/PackingBox.hbm.xml");
		mainDSResources.add("bb/access/po/PackingBoxInfo.hbm.xml");
		mainDSResources.add("bb/access/po/PackingBoxItem.hbm.xml");
		mainDSResources.add("bb/access/po/ProformaInvoice.hbm.xml");
		mainDSResources.add("bb/access/po/ProformaInvoiceItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/GeneralLedger.hbm.xml");
		
		// Continues the main set. CertificateDescription, SerialNumber and SerialNumberItem in
		// this group are also added to the SG set further down, so those three mappings are loaded
		// into both configurations.
		mainDSResources.add("bb/access/po/Asset.hbm.xml");
		mainDSResources.add("bb/access/po/CertificateDescription.hbm.xml");
		mainDSResources.add("bb/access/po/DesignControl.hbm.xml");
		mainDSResources.add("bb/access/po/DesignControlInfo.hbm.xml");
		mainDSResources.add("bb/access/po/DesignControlDocument.hbm.xml");
		mainDSResources.add("bb/access/po/PartIssued.hbm.xml");
		mainDSResources.add("bb/access/po/Company.hbm.xml");
		mainDSResources.add("bb/access/po/CompanyExt.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerServiceIncident.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerServiceIncidentItem.hbm.xml");
		mainDSResources.add("bb/access/po/ReturnToVendor.hbm.xml");
		mainDSResources.add("bb/access/po/ReturnToVendorItem.hbm.xml"); 
		mainDSResources.add("bb/access/po/RtvShipper.hbm.xml");
		mainDSResources.add("bb/access/po/RtvShipperInfo.hbm.xml");
		mainDSResources.add("bb/access/po/RtvShipperItem.hbm.xml");
		mainDSResources.add("bb/access/po/PartOnhand.hbm.xml");
		// Also registered in the SG set, so this mapping is parsed separately by each of the two
		// configurations.
		mainDSResources.add("bb/access/po/SerialNumber.hbm.xml");
		mainDSResources.add("bb/access/po/SerialNumberItem.hbm.xml");
		mainDSResources.add("bb/access/po/OperationLog.hbm.xml");
		mainDSResources.add("bb/access/po/PartDocument.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseWorkSheet.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseWorkSheetItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderWorkSheet.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderWorkSheetItem.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderWorkInstruction.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderWorkInstructionSequence.hbm.xml");
		mainDSResources.add("bb/access/po/MaintenanceItem.hbm.xml");
		mainDSResources.add("bb/access/po/Equipment.hbm.xml");
		mainDSResources.add("bb/access/po/OnLoan.hbm.xml");
		mainDSResources.add("bb/access/po/OnLoanItem.hbm.xml");
		mainDSResources.add("bb/access/po/PartMaterial.hbm.xml");
		mainDSResources.add("bb/access/po/InventoryAdjustment.hbm.xml");
		mainDSResources.add("bb/access/po/FeedbackQuestion.hbm.xml");
		mainDSResources.add("bb/access/po/FeedbackAnswer.hbm.xml");
		//Change tracking
		mainDSResources.add("bb/access/po/BizboxBugChanges.hbm.xml");
		mainDSResources.add("bb/access/po/BizboxBug.hbm.xml");
		mainDSResources.add("bb/access/po/BizboxBugChangesInfo.hbm.xml");
		mainDSResources.add("bb/access/po/BizboxBugInfo.hbm.xml");
		//Permissions and roles
		mainDSResources.add("bb/access/po/Permission.hbm.xml");
		mainDSResources.add("bb/access/po/PermissionDescription.hbm.xml");
		mainDSResources.add("bb/access/po/Role.hbm.xml");
		mainDSResources.add("bb/access/po/RoleDescription.hbm.xml");
		mainDSResources.add("bb/access/po/RolePermission.hbm.xml");
		mainDSResources.add("bb/access/po/UserRole.hbm.xml");
		mainDSResources.add("bb/access/po/BizboxUser.hbm.xml");
		// Continues the main set after the permission group. Every path here, as elsewhere, is the
		// exact string later passed to Configuration.addResource.
		mainDSResources.add("bb/access/po/AccountsPayableItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayable.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayableInfo.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayableItem.hbm.xml");
		mainDSResources.add("bb/access/po/AccountingTransactionType.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsChart.hbm.xml");
		mainDSResources.add("bb/access/po/AccountDebit.hbm.xml");
		mainDSResources.add("bb/access/po/AccountCredit.hbm.xml");
		mainDSResources.add("bb/access/po/GeneralLedgerSettings.hbm.xml");
		mainDSResources.add("bb/access/po/FiscalYearSettings.hbm.xml");
		mainDSResources.add("bb/access/po/IpAddress.hbm.xml");
		mainDSResources.add("bb/access/po/AccountPayableCheck.hbm.xml");
		mainDSResources.add("bb/access/po/AccountPayableCheckRunItem.hbm.xml");
		mainDSResources.add("bb/access/po/AccountPayableCheckRun.hbm.xml");
		mainDSResources.add("bb/access/po/AccountReceivablePayment.hbm.xml");
		mainDSResources.add("bb/access/po/ARPaymentRun.hbm.xml");
		mainDSResources.add("bb/access/po/ARPaymentRunItem.hbm.xml");

		// Main set again. Each add returns a boolean that is ignored, so a path already present
		// causes no error or warning.
		mainDSResources.add("bb/access/po/SalesOrderBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/PurchaseOrderBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/QuoteBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/ARBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/LogInventory.hbm.xml");
		mainDSResources.add("bb/access/po/TempAccountDebitCredit.hbm.xml");
		mainDSResources.add("bb/access/po/Refdoc.hbm.xml");
		mainDSResources.add("bb/access/po/GlClosed.hbm.xml");
		mainDSResources.add("bb/access/po/GlMonth.hbm.xml");
		mainDSResources.add("bb/access/po/GlMonthBudget.hbm.xml");
		mainDSResources.add("bb/access/po/GlCashFlowBudget.hbm.xml");
		mainDSResources.add("bb/access/po/GlFiscalYearBudget.hbm.xml");
		mainDSResources.add("bb/access/po/ExpenseAccount.hbm.xml");
		mainDSResources.add("bb/access/po/Expense.hbm.xml"); 
		mainDSResources.add("bb/access/po/ExpenseItem.hbm.xml");
		mainDSResources.add("bb/access/po/OrderBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/MyPrintList.hbm.xml");
		mainDSResources.add("bb/access/po/Message.hbm.xml");
		mainDSResources.add("bb/access/po/PaymentHistory.hbm.xml");
		mainDSResources.add("bb/access/po/WorkOrderBoilerplate.hbm.xml");
		mainDSResources.add("bb/access/po/TempAccountsBalance.hbm.xml");
		mainDSResources.add("bb/access/po/TempAccountsProfitLoss.hbm.xml");
		mainDSResources.add("bb/access/po/TempAccountsCashFlow.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsChartOtherInfo.hbm.xml");
		mainDSResources.add("bb/access/po/TempInventoryNotUsed.hbm.xml");
		mainDSResources.add("bb/access/po/TempWiAudit.hbm.xml");
		mainDSResources.add("bb/access/po/TaxAccount.hbm.xml");
		mainDSResources.add("bb/access/po/TermsCondition.hbm.xml");
		mainDSResources.add("bb/access/po/PrintLogo.hbm.xml");
		mainDSResources.add("bb/access/po/PhysicalInventory.hbm.xml");
		mainDSResources.add("bb/access/po/AuditLog.hbm.xml");
		mainDSResources.add("bb/access/po/TempArApAging.hbm.xml");
		mainDSResources.add("bb/access/po/SmtpServer.hbm.xml");
		mainDSResources.add("bb/access/po/RfqMessage.hbm.xml");
		mainDSResources.add("bb/access/po/RfqMessageItem.hbm.xml");
		mainDSResources.add("bb/access/po/PartMRP.hbm.xml");
		mainDSResources.add("bb/access/po/PoMessage.hbm.xml");
		mainDSResources.add("bb/access/po/PoMessageItem.hbm.xml");
		mainDSResources.add("bb/access/po/PfReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/PfReceiverItem.hbm.xml");
		mainDSResources.add("bb/access/po/PrPackingBox.hbm.xml");
		mainDSResources.add("bb/access/po/PrPackingBoxItem.hbm.xml");
		mainDSResources.add("bb/access/po/VendorGroupUser.hbm.xml");
		mainDSResources.add("bb/access/po/VendorQtyPrice.hbm.xml");
		mainDSResources.add("bb/access/po/EjbMethod.hbm.xml");
		mainDSResources.add("bb/access/po/PermissionMethod.hbm.xml");
		mainDSResources.add("bb/access/po/CustomerVendorType.hbm.xml");
		mainDSResources.add("bb/access/po/PartDiscount.hbm.xml");
		mainDSResources.add("bb/access/po/VendorPart.hbm.xml");
		mainDSResources.add("bb/access/po/RTVApproval.hbm.xml");
		mainDSResources.add("bb/access/po/RMAReview.hbm.xml");
		mainDSResources.add("bb/access/po/AllPartDocuments.hbm.xml");
		mainDSResources.add("bb/access/po/LogPartDocument.hbm.xml");
		mainDSResources.add("bb/access/po/PartInQA.hbm.xml");
		mainDSResources.add("bb/access/po/Term.hbm.xml");
		mainDSResources.add("bb/access/po/ShipperItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/ReceiverItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/ProformaInvoiceItemManufacturer.hbm.xml");
		mainDSResources.add("bb/access/po/DwgUploadSettings.hbm.xml");
		mainDSResources.add("bb/access/po/DwfUploadSettings.hbm.xml");
		mainDSResources.add("bb/access/po/PartDwg.hbm.xml");
		mainDSResources.add("bb/access/po/LogPartDwg.hbm.xml");
		
		// The SG prefix in a file name does not decide which set it joins. This and the other
		// SG-named entries up to the SG block are added to mainDSResources and load into the main
		// Configuration.
		mainDSResources.add("bb/access/po/SgClientProgramUser.hbm.xml");
		
		mainDSResources.add("bb/access/po/AddressQualityDocuments.hbm.xml");
		mainDSResources.add("bb/access/po/PartCatalog.hbm.xml");
		mainDSResources.add("bb/access/po/SGCustomerCatalog.hbm.xml");
		
		mainDSResources.add("bb/access/po/Catalog.hbm.xml");
		mainDSResources.add("bb/access/po/VendorCategories.hbm.xml");
		
		mainDSResources.add("bb/access/po/VendorCriticalLevel.hbm.xml");
		
		mainDSResources.add("bb/access/po/SGCustRequestForQuote.hbm.xml");
		mainDSResources.add("bb/access/po/SGCustRequestForQuoteItem.hbm.xml");
		
		//SG Sale Item
		mainDSResources.add("bb/access/po/SGSaleItem.hbm.xml");
		mainDSResources.add("bb/access/po/PhysicalInventoryStatus.hbm.xml");
		mainDSResources.add("bb/access/po/ZipCode.hbm.xml");
		
		mainDSResources.add("bb/access/po/LogMiscDocument.hbm.xml");
		mainDSResources.add("bb/access/po/MiscDocumentSetting.hbm.xml");
		mainDSResources.add("bb/access/po/SalesOrderDocument.hbm.xml");
		
		mainDSResources.add("bb/access/po/VendorContractPriceVendor.hbm.xml");
		mainDSResources.add("bb/access/po/VendorContractPriceItem.hbm.xml");
		mainDSResources.add("bb/access/po/VendorContractPrice.hbm.xml");
		
		mainDSResources.add("bb/access/po/SGCustomerServiceRequest.hbm.xml");
		
		mainDSResources.add("bb/access/po/EmployeeWorkExperience.hbm.xml");
		
		mainDSResources.add("bb/access/po/EmployeeEducation.hbm.xml");
		
		mainDSResources.add("bb/access/po/PurchaseOrderDocument.hbm.xml");
		//Task module
		mainDSResources.add("bb/access/po/Task.hbm.xml");
		
		// Entries keep going into the main set. Trailing spaces after a statement do not affect
		// the stored string, since only the literal inside the call is stored.
		mainDSResources.add("bb/access/po/HistoricalInventory.hbm.xml"); 
		
		mainDSResources.add("bb/access/po/OnloanReview.hbm.xml");
		
		mainDSResources.add("bb/access/po/Unit.hbm.xml");

		mainDSResources.add("bb/access/po/LogTask.hbm.xml");
		
		mainDSResources.add("bb/access/po/ManufacturerDescription.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartClass.hbm.xml");
		
		mainDSResources.add("bb/access/po/CycleCountStatus.hbm.xml");
		mainDSResources.add("bb/access/po/CycleCount.hbm.xml");
		
		mainDSResources.add("bb/access/po/WorkCalendar.hbm.xml");
		mainDSResources.add("bb/access/po/WorkPeriod.hbm.xml");
		
		//Engineering sharing
		mainDSResources.add("bb/access/po/EngineeringSharing.hbm.xml");
		mainDSResources.add("bb/access/po/EngineeringSharingItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/Subcompany.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountsChartMapping.hbm.xml");
		
		mainDSResources.add("bb/access/po/ApPrepay.hbm.xml");
		mainDSResources.add("bb/access/po/AssetDepreciate.hbm.xml");
		mainDSResources.add("bb/access/po/ArPrepay.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartSecurityLevel.hbm.xml");
		
		mainDSResources.add("bb/access/po/EngGroup.hbm.xml");
		
		mainDSResources.add("bb/access/po/SalesCode.hbm.xml");
		
		mainDSResources.add("bb/access/po/CompanyUnit.hbm.xml");
		mainDSResources.add("bb/access/po/CompanyUnitAccount.hbm.xml");
		mainDSResources.add("bb/access/po/ApPrepayItem.hbm.xml");
		mainDSResources.add("bb/access/po/ArPrepayItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/WorkOrderItemPartDetailInWip.hbm.xml");
		
		mainDSResources.add("bb/access/po/UserGroup.hbm.xml");
		mainDSResources.add("bb/access/po/GroupUser.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountsChartCategory.hbm.xml");
		
		mainDSResources.add("bb/access/po/RollUpBomStdCostWorkSheet.hbm.xml");
		mainDSResources.add("bb/access/po/RollUpBomStdCostWorkSheetItem.hbm.xml");
		mainDSResources.add("bb/access/po/ChangeStdCostWorkSheet.hbm.xml");
		mainDSResources.add("bb/access/po/ChangeStdCostWorkSheetItem.hbm.xml");
		
		// Treated like every other main entry: it is loaded on every main Configuration build for
		// as long as this line stays.
		mainDSResources.add("bb/access/po/TempPartsToDelete.hbm.xml"); //temp
		
		mainDSResources.add("bb/access/po/HelpServer.hbm.xml");
		
		mainDSResources.add("bb/access/po/WorkOrderDocument.hbm.xml");
		
		mainDSResources.add("bb/access/po/MultiLanguageAccountsChart.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartWithOnhands.hbm.xml");
		mainDSResources.add("bb/access/po/ToolWithOnhands.hbm.xml");	
		
		mainDSResources.add("bb/access/po/BillItemReplacement.hbm.xml");
		mainDSResources.add("bb/access/po/ReturnToVendorItemManufacturer.hbm.xml");	
		mainDSResources.add("bb/access/po/ReturnMaterialAuthorizationItemManufacturer.hbm.xml");	
		
		mainDSResources.add("bb/access/po/OperatingInstructions.hbm.xml");	
		mainDSResources.add("bb/access/po/InspectionReport.hbm.xml");	
		mainDSResources.add("bb/access/po/InspectionReportInfo.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingOutputFileItem.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsManualItem.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsInspectStandardItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/InspectionReportItem.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionReportItemQty.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionReportInspectMethodItem.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionReportInspectStandardItem.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/InspectionReportInspectMethod.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsInspectStandard.hbm.xml");
		
		mainDSResources.add("bb/access/po/OperatingOutputFileType.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsManual.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsType.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountingInfoDocument.hbm.xml");
		
		mainDSResources.add("bb/access/po/BillLog.hbm.xml");
		
		// Main set continues. Lookups in mainDSResourceMap for the system overload use the dotted
		// key derived from these literals, so renaming a file changes the key a cached Document
		// must be stored under.
		mainDSResources.add("bb/access/po/WorkFlow.hbm.xml");
		
		mainDSResources.add("bb/access/po/LabelTemplate.hbm.xml");
		mainDSResources.add("bb/access/po/LabelTemplateItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/EmployeeTraining.hbm.xml");
		
		mainDSResources.add("bb/access/po/AssetUsage.hbm.xml");
		mainDSResources.add("bb/access/po/OperatingInstructionsInspectResultItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/LogMethod.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountingConfiguration.hbm.xml");
		
		mainDSResources.add("bb/access/po/Project.hbm.xml");
		
		mainDSResources.add("bb/access/po/WorkInstructionDocument.hbm.xml");
		
		mainDSResources.add("bb/access/po/OrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/OrderApprovalItems.hbm.xml");
		
		mainDSResources.add("bb/access/po/GeneralLedgerApproval.hbm.xml");
		
		mainDSResources.add("bb/access/po/InspectionConformanceReport.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionConformanceReportItem.hbm.xml");
		
		//Multi-currency audit trail
		mainDSResources.add("bb/access/po/TempCurrencyExchange.hbm.xml");
		mainDSResources.add("bb/access/po/VirtualDCForAuditExchange.hbm.xml");
		
		mainDSResources.add("bb/access/po/GeneralLedgerCategory.hbm.xml");
		
		
		mainDSResources.add("bb/access/po/OperatingInstructionsInspectMethodItem.hbm.xml");
		mainDSResources.add("bb/access/po/GLAutoApprove.hbm.xml");
		
		//自定义模块
		mainDSResources.add("bb/access/po/CustomAsset.hbm.xml");
		mainDSResources.add("bb/access/po/CustomAssetRecord.hbm.xml");
		mainDSResources.add("bb/access/po/CustomCheckUpEmployee.hbm.xml");
		mainDSResources.add("bb/access/po/CustomDepartment.hbm.xml");
		mainDSResources.add("bb/access/po/CustomEmployee.hbm.xml");
		mainDSResources.add("bb/access/po/CustomEmployeeTrain.hbm.xml");
		mainDSResources.add("bb/access/po/CustomEmployeeWorkExperience.hbm.xml");		
		
		mainDSResources.add("bb/access/po/InspectionConformanceReportItemCheck.hbm.xml");
		
		mainDSResources.add("bb/access/po/AssetType.hbm.xml");
		mainDSResources.add("bb/access/po/PartInspection.hbm.xml");
		mainDSResources.add("bb/access/po/BomApproval.hbm.xml");
		
		mainDSResources.add("bb/access/po/Warehouse.hbm.xml");
		mainDSResources.add("bb/access/po/WarehouseTransfer.hbm.xml");
		mainDSResources.add("bb/access/po/POSurveyReport.hbm.xml");
		mainDSResources.add("bb/access/po/POSurveyReportItem.hbm.xml");
		mainDSResources.add("bb/access/po/EngGroupUser.hbm.xml");
		mainDSResources.add("bb/access/po/TempEngineeringSharingItem.hbm.xml");
		mainDSResources.add("bb/access/po/EngineeringChangeDocument.hbm.xml");
		mainDSResources.add("bb/access/po/EngineeringChangeRequestDocument.hbm.xml");
		mainDSResources.add("bb/access/po/PartCatagory.hbm.xml");
		mainDSResources.add("bb/access/po/LogTracking.hbm.xml");
		
		mainDSResources.add("bb/access/po/CustomJobCategory.hbm.xml");
		mainDSResources.add("bb/access/po/CustomGoodsBreed.hbm.xml");
		mainDSResources.add("bb/access/po/CustomGoodsRecord.hbm.xml");
		mainDSResources.add("bb/access/po/CustomJobCategoryGoods.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartNumberGenerateRule.hbm.xml");
		mainDSResources.add("bb/access/po/TempEmployeePutGoods.hbm.xml");
		
		mainDSResources.add("bb/access/po/ECNReview.hbm.xml");
		mainDSResources.add("bb/access/po/ECRReview.hbm.xml");
		mainDSResources.add("bb/access/po/PrintTemplate.hbm.xml");
		mainDSResources.add("bb/access/po/PartTracking.hbm.xml");
		mainDSResources.add("bb/access/po/OnloanDocument.hbm.xml");
		mainDSResources.add("bb/access/po/OIPrincipal.hbm.xml");
		mainDSResources.add("bb/access/po/AssetAmortizationExpenseAccount.hbm.xml");
		
		mainDSResources.add("bb/access/po/AccountsChartAdvanceCategory.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartUseType.hbm.xml");
		
		//POS
		mainDSResources.add("bb/access/po/PointOfSale.hbm.xml");
		// PayableMethod is added on this line and the next. The set keeps a single entry, so
		// Hibernate receives this mapping once.
		mainDSResources.add("bb/access/po/PayableMethod.hbm.xml");
		mainDSResources.add("bb/access/po/PayableMethod.hbm.xml");
		
		// Main set continues through the remaining order, shipping and receiving groups.
		mainDSResources.add("bb/access/po/RunningAccountOrder.hbm.xml");
		mainDSResources.add("bb/access/po/RunningAccountOrderItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/TransferOrder.hbm.xml");
		mainDSResources.add("bb/access/po/TransferOrderItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/TransferOrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/TransferShipper.hbm.xml");
		mainDSResources.add("bb/access/po/TransferShipperItem.hbm.xml");
		mainDSResources.add("bb/access/po/TransferReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/TransferReceiverItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/PosRefdoc.hbm.xml");
		mainDSResources.add("bb/access/po/Cashier.hbm.xml");
		mainDSResources.add("bb/access/po/CustomTranslation.hbm.xml");//multi-language
		
		mainDSResources.add("bb/access/po/ServerClientProperty.hbm.xml");
		
		mainDSResources.add("bb/access/po/ReturnMaterialAuthorizationDocument.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionType.hbm.xml");
		mainDSResources.add("bb/access/po/InspectionTypeItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/SwapOrder.hbm.xml");
		mainDSResources.add("bb/access/po/SwapOrderItem.hbm.xml");
		mainDSResources.add("bb/access/po/SwapOrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/SwapShipper.hbm.xml");
		mainDSResources.add("bb/access/po/SwapShipperItem.hbm.xml");
		mainDSResources.add("bb/access/po/SwapReceiver.hbm.xml");
		mainDSResources.add("bb/access/po/SwapReceiverItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/NcrApproval.hbm.xml");
		mainDSResources.add("bb/access/po/CustomSearch.hbm.xml");
		
		mainDSResources.add("bb/access/po/PosZipCodeTax.hbm.xml");
		mainDSResources.add("bb/access/po/DataFilter.hbm.xml");
		mainDSResources.add("bb/access/po/CommonPrintTemplate.hbm.xml");
		
		mainDSResources.add("bb/access/po/EngineeringSharingImportLog.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartUnit.hbm.xml");
		
		// Main set continues. Each of these paths must exist on the classpath by the time a main
		// Configuration is built, or that build fails.
		mainDSResources.add("bb/access/po/DisassembleWorkOrder.hbm.xml");
		mainDSResources.add("bb/access/po/DisassembleWorkOrderApproval.hbm.xml");
		mainDSResources.add("bb/access/po/DisassembleWorkOrderDocument.hbm.xml");
		mainDSResources.add("bb/access/po/DisassembleWorkOrderIssue.hbm.xml");
		mainDSResources.add("bb/access/po/DisassembleWorkOrderItem.hbm.xml");
		mainDSResources.add("bb/access/po/DisassembleWorkOrderItemReceiver.hbm.xml");
		

		mainDSResources.add("bb/access/po/NonproductivePickingType.hbm.xml");
		
		mainDSResources.add("bb/access/po/NonproductivePicking.hbm.xml");
		mainDSResources.add("bb/access/po/NonproductivePickingItem.hbm.xml");
		mainDSResources.add("bb/access/po/NonproductivePickingItemIssued.hbm.xml");
		mainDSResources.add("bb/access/po/NonproductivePickingApproval.hbm.xml");
		
		mainDSResources.add("bb/access/po/PartReceived.hbm.xml");
		mainDSResources.add("bb/access/po/DepartmentLocationForBackflush.hbm.xml");
		mainDSResources.add("bb/access/po/RequestForRMA.hbm.xml");
		mainDSResources.add("bb/access/po/RequestForRMAItem.hbm.xml");
		
		mainDSResources.add("bb/access/po/OrderDocument.hbm.xml");
		mainDSResources.add("bb/access/po/BankReconciliationReport.hbm.xml");
		
		mainDSResources.add("bb/access/po/SGPartRule.hbm.xml");
		
		mainDSResources.add("bb/access/po/SGCustomerRule.hbm.xml");
		
		mainDSResources.add("bb/access/po/AssetDeprAmortizationExpenseAccount.hbm.xml");
		
		// Start of the SG set. These paths reach Hibernate only through loadSGResources, never
		// through either loadMainResources overload.
		sgDSResources.add("bb/access/po/PartPicture.hbm.xml");
		sgDSResources.add("bb/access/po/Salesman.hbm.xml");
		sgDSResources.add("bb/access/po/PartCertificate.hbm.xml");
		// Also in the main set, so the same mapping file is parsed into both configurations.
		sgDSResources.add("bb/access/po/CertificateDescription.hbm.xml");
		// Likewise present in the main set, as is the SerialNumberItem path on the next line.
		sgDSResources.add("bb/access/po/SerialNumber.hbm.xml");
		sgDSResources.add("bb/access/po/SerialNumberItem.hbm.xml");
		
		sgDSResources.add("bb/access/po/SGBillItem.hbm.xml");
    	sgDSResources.add("bb/access/po/SGClientAccount.hbm.xml");
    	sgDSResources.add("bb/access/po/SGCompany.hbm.xml");
    	sgDSResources.add("bb/access/po/SGDocPart.hbm.xml");
    	sgDSResources.add("bb/access/po/SGDwgPicture.hbm.xml");
    	sgDSResources.add("bb/access/po/SGLogLogin.hbm.xml");
    	sgDSResources.add("bb/access/po/SGPicture.hbm.xml");
    	sgDSResources.add("bb/access/po/SGQuoteAddress.hbm.xml");
    	sgDSResources.add("bb/access/po/SGQuoteCart.hbm.xml");
    	sgDSResources.add("bb/access/po/SGQuoteLogin.hbm.xml");
    	sgDSResources.add("bb/access/po/SGWeightUnit.hbm.xml");
    	// From here on the adds target mainDSResources again, although they follow the SG block.
    	// These entries load into the main Configuration.
    	mainDSResources.add("bb/access/po/ToolDocument.hbm.xml");
    	mainDSResources.add("bb/access/po/LogToolDocument.hbm.xml");
    	mainDSResources.add("bb/access/po/PartBoilerplate.hbm.xml");
    	mainDSResources.add("bb/access/po/ListPriceLog.hbm.xml");
    	mainDSResources.add("bb/access/po/Module.hbm.xml");
    	// Goes into the main set, not the SG set, as do the SGCategory entries on the following
    	// three lines.
    	mainDSResources.add("bb/access/po/SGCategory.hbm.xml");
		mainDSResources.add("bb/access/po/SGCategoryPicture.hbm.xml");
		mainDSResources.add("bb/access/po/SGCategoryCatalog.hbm.xml");
		mainDSResources.add("bb/access/po/SGCategoryRule.hbm.xml");
		mainDSResources.add("bb/access/po/ToolDocumentServer.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayableRequest.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayableRequestItem.hbm.xml");
		mainDSResources.add("bb/access/po/AccountsPayableRequestItemManufacturer.hbm.xml");
		
		// Main set continues to the end of the literal list.
		mainDSResources.add("bb/access/po/GateCard.hbm.xml");
		mainDSResources.add("bb/access/po/GateCardItem.hbm.xml");
		mainDSResources.add("bb/access/po/GateCardReview.hbm.xml");
		
		mainDSResources.add("bb/access/po/ShareWorkCenterGroup.hbm.xml");
		mainDSResources.add("bb/access/po/ShareWorkCenterGroupEmployee.hbm.xml");
		mainDSResources.add("bb/access/po/SalesCallReport.hbm.xml");
		mainDSResources.add("bb/access/po/SCRContact.hbm.xml");
		mainDSResources.add("bb/access/po/SCRSalesHistory.hbm.xml");
		mainDSResources.add("bb/access/po/SCRAction.hbm.xml");
		
		// Runs last in the initializer, so paths from "app.hbm" files are added to the same main
		// set after all the literals. Static initialization completes before any static method of
		// this class runs from another class, so every loader sees the literal paths plus whatever
		// the app.hbm read managed to add.
		addAPPResources();
	}
	// Adds the mapping paths listed, one per line, in every "app.hbm" found on the classpath.
	public static void addAPPResources() {
		// A single try wraps all files, so an exception while reading one file ends the whole
		// scan.
		try {
			// getResources returns every "app.hbm" visible to the current thread's context class
			// loader, for example one per jar that ships such a file. If none exists the
			// enumeration is empty and nothing is added.
			Enumeration<URL> urls = Thread.currentThread().getContextClassLoader().getResources("app.hbm");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				URLConnection con = url.openConnection();
				// Asks the connection not to reuse cached content, so the read reflects the
				// resource as it is now.
				con.setUseCaches(false);
				InputStream in = con.getInputStream();
				// Bytes are decoded as UTF-8 no matter what the platform default charset is.
				InputStreamReader r = new InputStreamReader(in, "utf-8");
				BufferedReader br = new BufferedReader(r);
				String line = "";
				// readLine returns null at end of stream, which ends the loop for this file before
				// the next URL is taken.
				while((line = br.readLine())!=null) {
					// Each line is trimmed before the check and before storing, and
					// whitespace-only lines are skipped. For example, a line of "
					// bb/x/Foo.hbm.xml  " is stored as "bb/x/Foo.hbm.xml". No other filtering
					// happens, so every non-blank line is treated as a mapping path.
					if(!line.trim().isEmpty()) {
						mainDSResources.add(line.trim());
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as an I/O error opening or reading a URL, is printed and
			// swallowed. Paths read before the failure stay in the set, files after it in the
			// enumeration are not read, and initialization still completes.
			e.printStackTrace();
		}
	}
	
	/**
	 * Adds one path to the main set at runtime. It only affects Configurations passed to
	 * loadMainResources after this call. The string is stored as given, without trimming, so it
	 * must match the classpath path exactly.
	 */
	public static void addResource(String resource) { 
		mainDSResources.add(resource);
	}
	
	
	
	/**
	 * Returns an iterator over the live set, not a copy. Adding to the set while such an iterator
	 * is still in use makes the iterator throw ConcurrentModificationException on its next step.
	 */
	public static Iterator<String> mainDSResources() {
		return mainDSResources.iterator();
	}
	/**
	 * Private counterpart for the SG set; it is used only by loadSGResources.
	 */
	private static Iterator<String> sgDSResources() {
		return sgDSResources.iterator();
	}
	
	/**
	 * Feeds every main path to the given Configuration by classpath lookup and returns the same
	 * Configuration object so calls can be chained. Order follows the HashSet's iteration order,
	 * not the order of the literals.
	 */
	public static Configuration loadMainResources(Configuration cofig) {
		Iterator<String> it = mainDSResources();
		while(it.hasNext()) {
			// Configuration.addResource locates and parses the named mapping at this call. A path
			// that cannot be found or parsed throws here and stops the loop, leaving the
			// Configuration with only the mappings added so far.
			cofig.addResource(it.next());
		}
		return cofig;
	}
	// Uses the preloaded mapping document of the given system where one exists, otherwise the classpath resource.
	public static Configuration loadMainResources(Configuration cofig, String system) throws Exception {
		Iterator<String> it = mainDSResources();
		// Looked up once before the loop; a null result sends every path down the classpath
		// branch.
		HashMap<String, Document> map = mainDSResourceMap.get(system);
		while(it.hasNext()) {
			String file = it.next();
			if(map != null) {
				// Builds the inner-map key. "bb/access/po/Quote.hbm.xml" first becomes
				// "bb.access.po.Quote.hbm.xml", then the second replaceAll removes the suffix,
				// leaving "bb.access.po.Quote". Both arguments are regular expressions, as
				// replaceAll always treats its first argument.
				String key = file.replaceAll("/", ".").replaceAll(".hbm.xml", "");
				Document doc = map.get(key);
				if(doc != null) {
					// The cached Document is used in place of the file, so its content wins over
					// the classpath copy of that mapping. The continue skips the fallback below,
					// so the same mapping is never added twice.
					cofig.addDocument(doc);
					continue;
				}
			}
			// Reached when the system has no map or the map has no Document for this key. It falls
			// back to the classpath file exactly as the one-argument overload does.
			cofig.addResource(file);
		}
		return cofig;
	}
	
	/**
	 * Same loop as the one-argument loadMainResources but over the SG set, with no per-system
	 * Document lookup. It returns the passed Configuration.
	 */
	public static Configuration loadSGResources(Configuration cofig) {
		Iterator<String> it = sgDSResources();
		while(it.hasNext()) {
			cofig.addResource(it.next());
		}
		return cofig;
	}
	
	
}
