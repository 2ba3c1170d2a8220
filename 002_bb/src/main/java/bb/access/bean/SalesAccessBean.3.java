package bb.access.bean;

import bb.access.dao.ContractDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.sales.executer.AddContractPriceCustomerExecuter;
import bb.biz.sales.executer.AddContractPriceExecuter;
import bb.biz.sales.executer.DeleteContractPriceCustomerExecuter;
import bb.biz.sales.executer.DeleteContractPriceExecuter;
import bb.biz.sales.executer.UpdateContractPriceCustomerExecuter;
import bb.biz.sales.executer.UpdateContractPriceExecuter;
import bb.common.BB2Part;
import bb.common.BB2PartInSipOfSoItemResult;
import bb.common.BizException;
import bb.common.ContractPriceCustomerPK;
import bb.common.ContractPriceCustomerVO;
import bb.common.ContractPriceVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.Money;
import bb.common.box.SalesBox;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

// Sales order item, sales order total, contract price and contract price customer
// queries and commands, each delegating to a DAO or an executer and wrapping
// failures in InvokeException.
public class SalesAccessBean extends BasicBean implements SalesBox {

	/**
	 * Sends null for the related document, between projectName and dateType; every other argument
	 * passes straight through to the DAO.
	 */
	public int getSalesOrderItemsCountByDate(String partNumberLike,
			String partType, String customerIdLike,
			String includeCustomerIdLike, String excludeCustomerIdLike,
			String handledBy, String status, String productCode,
			String commodityCode, String projectName, String dateType,
			Date date_Start, Date date_End, String currency,
			String cpSalesCodeId, String cpAccountNumber,
			String companyUnitId, boolean isHold, String isInspection,
			String incotermPort, Map moreParameters)
			throws InvokeException {
		try {
			// A new DAO is built on every call, bound to the current getBB2Account(), so no DAO
			// state is shared between calls.
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountByDate(partNumberLike, partType,
							customerIdLike, includeCustomerIdLike,
							excludeCustomerIdLike, handledBy, status,
							productCode, commodityCode, projectName, null,
							dateType, date_Start, date_End, currency,
							cpSalesCodeId, cpAccountNumber, companyUnitId,
							isHold, isInspection, incotermPort, moreParameters);
		} catch (DBAccessException e) {
			// Every method wraps checked data-access or business exceptions in InvokeException, so
			// callers handle only the SalesBox exception type.
			throw new InvokeException(e);
		}
	}


	/**
	 * Counts through the same DAO method as getSalesOrderItemsCountByDate, passing null for the
	 * commodity code, incoterm port and extra parameters, and passing relatedDoc in the slot that
	 * method fills with null.
	 */
	public int getSalesOrderItemsCountByDates(String partNumberLike,
			String partType, String customerId, String includeCustomerIdLike,
			String excludeCustomerIdLike, String handledBy, String status,
			String productCode, String projectName, String relatedDoc,
			String datetype, Date dateStart, Date dateEnd, String currency,
			String cpSalesCodeId, String cpAccountNumber,
			String companyUnitIdLike, boolean production, String isInspection)
			throws InvokeException {
		try {
			// The boolean named production goes into the DAO argument that
			// getSalesOrderItemsCountByDate fills with isHold, so true here has the same effect as
			// isHold true there.
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountByDate(partNumberLike, partType,
							customerId, includeCustomerIdLike,
							excludeCustomerIdLike, handledBy, status,
							productCode, null, projectName, relatedDoc,
							datetype, dateStart, dateEnd, currency,
							cpSalesCodeId, cpAccountNumber, companyUnitIdLike,
							production, isInspection, null, null);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Overloads the 19-argument getSalesOrderItemsCountByDates, but calls
	 * getSalesOrderItemsCountWithOutHoid, which takes no hold flag, so this count is not filtered
	 * on hold status.
	 */
	public int getSalesOrderItemsCountByDates(String partNumber,
			String productLine, String customerIdLike,
			String includeCustomerIdLike, String excludeCustomerIdLike,
			String handleBy, String status, String changeStatus,
			String relatedDoc, String relatedDocType, String exceptionDate,
			Date currentDate, Date margin, String currency,
			String salesCodeId, String reportUnitId, String salesUnitId,
			String isInspection) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getSalesOrderItemsCountWithOutHoid(partNumber, productLine,
							customerIdLike, includeCustomerIdLike,
							excludeCustomerIdLike, handleBy, status,
							changeStatus, relatedDoc, relatedDocType,
							exceptionDate, currentDate, margin, currency,
							salesCodeId, reportUnitId, salesUnitId,
							isInspection);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Each find method takes a start index and a fetch size for paging, and a matching get...Count
	 * method gives the total number of rows.
	 */
	public Collection findAllSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllSoItemsByAddressId(customerIdExp, firstResult,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItemsByAddressId(customerIdExp, firstResult,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItemsByAddressIdandShipVia(
			String customerIdExp, String shipVia, int firstResult, int fetchSize)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItemsByAddressIdandShipVia(customerIdExp,
							shipVia, firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCountByAddressIdandShipVia(
			String customerIdExp, String shipVia) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCountByAddressIdandShipVia(customerIdExp,
							shipVia);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllPastDueSoItemsByAddressId(String customerIdExp,
			int firstResult, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllPastDueSoItemsByAddressId(customerIdExp,
							firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllPastDueSoItemsCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllPastDueSoItemsCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Here the start index is named firstIndex and the customer filter customerIdExp. The count
	 * method takes customerIdLike for the same filter.
	 */
	public Collection findAllSalesOrdersByAddressId(String customerIdExp,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllSalesOrdersByAddressId(customerIdExp, firstIndex,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllSalesOrdersCountByAddressId(String customerIdLike)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllSalesOrdersCountByAddressId(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findOpenSalesOrdersByAddressId(String customerIdExp,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findOpenSalesOrdersByAddressId(customerIdExp, indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenSalesOrdersCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getOpenSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findDueSalesOrdersByAddressId(String customerIdExp,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findDueSalesOrdersByAddressId(customerIdExp, indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueSalesOrdersCountByAddressId(String customerIdExp)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getDueSalesOrdersCountByAddressId(customerIdExp);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllOpenSoItems(boolean orderByExpectShippingDate,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllOpenSoItems(orderByExpectShippingDate, firstIndex,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllOpenSoItemsCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The DAO's fourth argument is always false here. The count method below passes the same value
	 * so the paged list and the total cover the same rows.
	 */
	public List findAllSOItemsCanShip(String partNumber, Date fromDate,
			Date toDate, int firstIndex, int fetchSize) throws InvokeException {
		try {
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.findAllSOItemsCanShip(partNumber, fromDate, toDate,
					false, firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Must use the same false flag as findAllSOItemsCanShip, or the count will not match the pages
	 * it describes.
	 */
	public int getAllSOItemsCanShipCount(String partNumber, Date fromDate,
			Date toDate) throws InvokeException {
		try {
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.getAllSOItemsCanShipCount(partNumber, fromDate, toDate,
					false);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns typed BB2PartInSipOfSoItemResult rows for a single part, unlike the raw Collections
	 * returned elsewhere in this class.
	 */
	public Collection<BB2PartInSipOfSoItemResult> getTotalSOInSipDetail(BB2Part part) throws InvokeException
	{
		try {
			SalesOrderDao dao = new SalesOrderDao(getBB2Account());
			return dao.getTotalSOInSipDetail(part);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
	
	/**
	 * Total value of open orders for customers matching customerIdLike. The no-argument overload
	 * totals all open orders.
	 */
	public Money getAllOpenSalesOrdersTotalMoneyValue(String customerIdLike)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSalesOrdersTotalMoneyValue(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Total value of due orders filtered by customer. The no-argument overload further down totals
	 * all due orders.
	 */
	public Money getAllDueSalesOrdersTotalMoneyValue(String customerIdLike)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllDueSalesOrdersTotalMoneyValue(customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Money getAllOpenSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllOpenSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllDueSoItems(int firstResult, int fetchSize)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findAllDueSoItems(firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllDueSoItemsCount() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllDueSoItemsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open, due and ship-via item lookups share findSpecialSalesOrderItems. The boolean picks due
	 * (true) or open (false), and the string is the ship address, left empty for the shortage
	 * lookups.
	 */
	public Collection findOpenShortageSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, false, "", indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The count takes customerIdLike first, unlike findOpenShortageSalesOrderItems, which takes
	 * productCode first. Calling by position with the find method's order mixes up the filters.
	 */
	public int getOpenShortageSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId, String commodityCode)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							false, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same lookup as findOpenShortageSalesOrderItems, but with the due flag set to true.
	 */
	public Collection findDueShortageSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			int indexFrom, int fetchSize) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, true, "", indexFrom,
							fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count to pair with findDueShortageSalesOrderItems. The flag is true, the ship address is
	 * empty, and customerIdLike again comes first.
	 */
	public int getDueShortageSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId, String commodityCode)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							true, "");
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Open items restricted to shipAddressStr. This is the one shortage/ship-via lookup that
	 * passes a caller-supplied address instead of the empty string.
	 */
	public Collection findOpenShipViaSalesOrderItems(String productCode,
			String commodityCode, String salesOrderId, String customerIdLike,
			String shipAddressStr, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findSpecialSalesOrderItems(productCode, commodityCode,
							salesOrderId, customerIdLike, false, shipAddressStr,
							indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count to pair with findOpenShipViaSalesOrderItems. The filters must match the find call so
	 * that paging totals agree.
	 */
	public int getOpenShipViaSalesOrderItemsCount(String customerIdLike,
			String productCode, String salesOrderMasterId,
			String commodityCode, String shipAddressStr)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getSpecialSalesOrderItemsCount(customerIdLike,
							productCode, salesOrderMasterId, commodityCode,
							false, shipAddressStr);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Money getAllDueSalesOrdersTotalMoneyValue() throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getAllDueSalesOrdersTotalMoneyValue();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged per-customer totals for open items.
	 * getOpenSalesOrderItemCustomerTotalResultsByCustomerId returns the row count used to page
	 * through these results.
	 */
	public Collection findOpenSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findOpenSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike, indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getOpenSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getOpenSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * Due counterpart of findOpenSalesOrderItemCustomerTotalResultsByCustomerId. It is paged the
	 * same way and paired with the count below.
	 */
	public Collection findDueSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike, int indexFrom, int fetchSize)
			throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.findDueSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike, indexFrom, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDueSalesOrderItemCustomerTotalResultsByCustomerId(
			String customerIdLike) throws InvokeException {
		try {
			return new SalesOrderDao(getBB2Account())
					.getDueSalesOrderItemCustomerTotalResultsByCustomerId(
							customerIdLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	
	/**
	 * The executer returns Object, and this cast expects a String. If the executer returns another
	 * type, a ClassCastException is thrown, and it is not wrapped in InvokeException.
	 */
	public String addContractPrice(ContractPriceVO vo) throws InvokeException {
		try {
			return (String) new AddContractPriceExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same String cast as addContractPrice. Business-rule failures arrive as BizException and are
	 * rewrapped.
	 */
	public String updateContractPrice(ContractPriceVO vo)
			throws InvokeException {
		try {
			return (String) new UpdateContractPriceExecuter(vo,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Any result from the executer is ignored. Only a BizException tells the caller the delete
	 * failed.
	 */
	public void deleteContractPrice(ContractPriceVO cpVO)
			throws InvokeException {
		try {
			new DeleteContractPriceExecuter(cpVO, getBB2Account())
					.execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Read-only lookups go straight to ContractDao. Writes go through the executers, which throw
	 * BizException rather than DBAccessException.
	 */
	public ContractPriceVO getContractPriceById(String cpId)
			throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.getContractPriceById(cpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isContractPriceExistent(String cpId) throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.isContractPriceExistent(cpId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findAllContracts(int firstResult, int fetchSize)
			throws InvokeException {
		try {
			return new ContractDao(getBB2Account()).findAllContracts(
					firstResult, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllContractsCount() throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.getAllContractsCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findContractsByContractNumber(String contractNumberLike,
			int firstIndex, int fetchSize) throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.findContractsByContractNumber(contractNumberLike,
							firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getContractsCountByContractNumber(String contractNumberLike)
			throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.getContractsCountByContractNumber(contractNumberLike);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}


	/**
	 * The result is cast to ContractPriceCustomerVO. Only BizException is turned into
	 * InvokeException, so a wrong type surfaces as a ClassCastException.
	 */
	public ContractPriceCustomerVO addContractPriceCustomer(
			ContractPriceCustomerVO vo) throws InvokeException {
		try {
			return (ContractPriceCustomerVO) new AddContractPriceCustomerExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same cast and wrapping as addContractPriceCustomer.
	 */
	public ContractPriceCustomerVO updateContractPriceCustomer(
			ContractPriceCustomerVO vo) throws InvokeException {
		try {
			return (ContractPriceCustomerVO) new UpdateContractPriceCustomerExecuter(
					vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Result is discarded. Failures show up only through BizException.
	 */
	public void deleteContractPriceCustomer(ContractPriceCustomerVO cpcVO)
			throws InvokeException {
		try {
			new DeleteContractPriceCustomerExecuter(cpcVO,
					getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public ContractPriceCustomerVO getContractPriceCustomer(
			ContractPriceCustomerPK pk) throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.getContractPriceCustomer(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isContractPriceCustomerExistent(ContractPriceCustomerPK pk)
			throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.isContractPriceCustomerExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection findContractCustomersByContractNumber(
			String contractNumber, int firstIndex, int fetchSize)
			throws InvokeException {
		try {
			return new ContractDao(getBB2Account())
					.findContractCustomersByContractNumber(contractNumber,
							firstIndex, fetchSize);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
