package bb.access.dao;

import bb.access.po.AllPartDocuments;
import bb.access.po.DocumentServer;
import bb.access.po.LogPartDocument;
import bb.access.po.LogToolDocument;
import bb.access.po.OrderDocument;
import bb.access.po.PVFactory;
import bb.access.po.PartDocument;
import bb.access.po.ToolDocument;
import bb.access.po.ToolDocumentServer;
import bb.common.AllPartDocumentsPK;
import bb.common.DBAccessException;
import bb.common.DocumentServerVO;
import bb.common.OrderDocumentVO;
import bb.common.PartDocumentPK;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentServerVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Stored documents: where each document type is kept (FTP server or local folder), the
 * document records of parts, tools and orders, and the log of actions on them.
 */
public class DocumentDao extends BaseDao {

	public DocumentDao(BB2Account account) {
		super(account);
	}

	/* storage settings of part documents */

	public DocumentServer findDocumentServerPoByPk(String documentType) throws DBAccessException {
		return (DocumentServer) findPoByPk(DocumentServer.class, documentType);
	}

	public DocumentServerVO findDocumentServerByPk(String documentType) throws DBAccessException {
		return (DocumentServerVO) findByPk(DocumentServer.class, documentType);
	}

	public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from DocumentServer ds order by ds.documentType";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllDocumentServerSettings() throws DBAccessException {
		return getCount("select count(*) from DocumentServer", null);
	}

	public boolean isDocumentServerExist(String documentType) throws DBAccessException {
		return isExist(DocumentServer.class, documentType);
	}

	public void deleteDocumentServerByPk(String documentType) throws DBAccessException {
		deletePO(DocumentServer.class, documentType);
	}

	/* storage settings of tool documents */

	public ToolDocumentServer findToolDocumentServerPoByPk(String documentType) throws DBAccessException {
		return (ToolDocumentServer) findPoByPk(ToolDocumentServer.class, documentType);
	}

	public ToolDocumentServerVO findToolDocumentServerByPk(String documentType) throws DBAccessException {
		return (ToolDocumentServerVO) findByPk(ToolDocumentServer.class, documentType);
	}

	public Collection<ToolDocumentServerVO> findAllToolDocumentServerSettings(int firstIndex, int maxLength) throws DBAccessException {
		String hql = "from ToolDocumentServer ds order by ds.documentType";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllToolDocumentServerSettings() throws DBAccessException {
		return getCount("select count(*) from ToolDocumentServer", null);
	}

	public boolean isToolDocumentServerExist(String documentType) throws DBAccessException {
		return isExist(ToolDocumentServer.class, documentType);
	}

	public void deleteToolDocumentServerByPk(String documentType) throws DBAccessException {
		deletePO(ToolDocumentServer.class, documentType);
	}

	/**
	 * True when another document type, of parts or of tools, already keeps its files in the same
	 * local folder. Folders on an FTP server are not checked.
	 */
	public boolean isPathRepeated(boolean isSaveToFtp, String documentType, String localPath, String partFrom) throws DBAccessException {
		if (isSaveToFtp || localPath == null || localPath.trim().equals(""))
			return false;
		boolean tool = "TOOL ROOM".equalsIgnoreCase(partFrom == null ? "" : partFrom.trim());
		HashMap map = new HashMap();
		map.put("PATH", localPath.trim());
		map.put("TYPE", documentType == null ? "" : documentType.trim());
		String partHql = "select count(*) from DocumentServer ds where ds.saveToFtp = false and ds.localPath = :PATH";
		String toolHql = "select count(*) from ToolDocumentServer ds where ds.saveToFtp = false and ds.localPath = :PATH";
		if (tool)
			toolHql += " and ds.documentType <> :TYPE";
		else
			partHql += " and ds.documentType <> :TYPE";
		return isExist(partHql, map) || isExist(toolHql, map);
	}

	/* part documents */

	public AllPartDocuments getPartDocumentPo(AllPartDocumentsPK pk) throws DBAccessException {
		return (AllPartDocuments) findPoByPk(AllPartDocuments.class, pk);
	}

	/**
	 * Saves the document record, new or changed.
	 */
	public void addPartDocumentPo(AllPartDocuments po) throws DBAccessException {
		if (isExist(AllPartDocuments.class, po.getPk()))
			update(po);
		else
			add(po, po.getPk());
	}

	public void deletePartDocumenmt(AllPartDocumentsPK pk) throws DBAccessException {
		deletePO(AllPartDocuments.class, pk);
	}

	public PartDocument getPartDocumentPoByPk(PartDocumentPK pk) throws DBAccessException {
		return (PartDocument) findPoByPk(PartDocument.class, pk);
	}

	/**
	 * Saves the part document, new or changed.
	 */
	public void updatePartDocument(PartDocument po) throws DBAccessException {
		if (isExist(PartDocument.class, po.getPk()))
			update(po);
		else
			add(po, po.getPk());
	}

	public void deletePartDocument(PartDocumentPK pk) throws DBAccessException {
		deletePO(PartDocument.class, pk);
	}

	public void addPartDocumentLog(LogPartDocument log) throws DBAccessException {
		add(log, null);
	}

	/* tool documents */

	public ToolDocument getToolDocumentPo(ToolDocumentPK pk) throws DBAccessException {
		return (ToolDocument) findPoByPk(ToolDocument.class, pk);
	}

	public ToolDocument getToolDocumentPoByPk(ToolDocumentPK pk) throws DBAccessException {
		return (ToolDocument) findPoByPk(ToolDocument.class, pk);
	}

	/**
	 * Saves the tool document, new or changed.
	 */
	public void addToolDocumentPo(ToolDocument po) throws DBAccessException {
		updateToolDocument(po);
	}

	/**
	 * Saves the tool document, new or changed.
	 */
	public void updateToolDocument(ToolDocument po) throws DBAccessException {
		if (isExist(ToolDocument.class, po.getPk()))
			update(po);
		else
			add(po, po.getPk());
	}

	public void deleteToolDocument(ToolDocumentPK pk) throws DBAccessException {
		deletePO(ToolDocument.class, pk);
	}

	public void addToolDocumentLog(LogToolDocument log) throws DBAccessException {
		add(log, null);
	}

	/* order documents */

	public OrderDocument getOrderDocumentPOByID(Long ii) throws DBAccessException {
		return (OrderDocument) findPoByPk(OrderDocument.class, ii);
	}

	public Collection<OrderDocumentVO> findOrderDocumentListByOrderNumber(String orderNumber) throws DBAccessException {
		String hql = "from OrderDocument od where od.orderNumber = :ORDERNUMBER order by od.ii";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}
}
