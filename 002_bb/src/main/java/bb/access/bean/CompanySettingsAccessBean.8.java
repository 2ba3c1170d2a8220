package bb.access.bean;

import bb.access.dao.AppStoreDao;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.DataFilterDao;
import bb.access.dao.DocumentDao;
import bb.access.dao.ExecuteSqlCheckDao;
import bb.access.dao.PointOfSaleDao;
import bb.biz.company.executer.AddCommonPrintTemplateExecuter;
import bb.biz.company.executer.AddDocumentServerSettingsExecuter;
import bb.biz.company.executer.UpdateCommonPrintTemplateExecuter;
import bb.biz.company.executer.UpdateDocumentServerSettingsExecuter;
import bb.biz.company.executer.UpdatePosZipCodeTaxExecuter;
import bb.common.AppColumnVO;
import bb.common.BizException;
import bb.common.CommonPrintTemplateVO;
import bb.common.CustomSearchVO;
import bb.common.DBAccessException;
import bb.common.DataFilterVO;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.MoneyInDrawResult;
import bb.common.OrderDocumentVO;
import bb.common.PosZipCodeTaxPK;
import bb.common.PosZipCodeTaxVO;
import bb.common.ToolDocumentServerVO;
import bb.common.ZipcodeTotalsResult;
import bb.common.box.CompanyBox;
import bb.doc.FTPOrderDocDeleteExecuter;
import bb.doc.FTPOrderDocDownloadExecuter;
import bb.doc.FTPOrderDocUploadExecuter;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * CompanyBox methods that delegate to the DAO and executer classes for
 * SQL, custom search, data filters, POS zip code tax, print templates,
 * FTP order documents and tool document server settings.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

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
			ExecuteSqlCheckDao dao = new ExecuteSqlCheckDao(getBB2Account(),
					str);
			dao.execute();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void executeJobSql(String str) throws InvokeException {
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
			return new PointOfSaleDao(getBB2Account()).addPosZipCodeTax(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<PosZipCodeTaxVO> findPosZipCodeTaxsList()
			throws InvokeException {
		try {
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
			new UpdatePosZipCodeTaxExecuter(list, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updatePosZipCodeTaxs(PosZipCodeTaxVO vo) throws InvokeException {
		try {
			new UpdatePosZipCodeTaxExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ZipcodeTotalsResult> findReceiptByCustomer(Date fromDate,
			Date toDate) throws InvokeException {
		try {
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
			return new DataFilterDao(getBB2Account()).getDataFilter(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<DataFilterVO> findAllDataFilter(int firstIndex,
			int maxLength) throws InvokeException {
		try {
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
			return (Collection<OrderDocumentVO>) new FTPOrderDocUploadExecuter(
					agent, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteFTPOrderDoc(MiscDocAgent agent) throws InvokeException {
		try {
			new FTPOrderDocDeleteExecuter(getBB2Account(), agent).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<OrderDocumentVO> findOrderDocListByOrderNumber(
			String orderNumber) throws InvokeException {
		try {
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
			new BB2CommonDao(getBB2Account()).deleteReveivedMessage(idSet);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public ToolDocumentServerVO addToolDocumentServerSettings(
			ToolDocumentServerVO vo) throws InvokeException {
		try {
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
			return new DocumentDao(getBB2Account()).isPathRepeated(isSaveToFtp,
					documentType, localPath, partFrom);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

}
