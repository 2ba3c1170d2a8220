/*
 * Reads and writes the storage settings of part and tool document types, the document records of
 * parts, tools and orders, and the action logs of part and tool documents, all through BaseDao
 * with PVFactory converting persistent objects to value objects. Most lists come as a pair of a
 * paged query and a count built from one filter helper (partDocumentTypeFilter, documentFilter or
 * logFilter), so a count always matches the rows its list pages through. These helpers append
 * clauses that each begin with " and" to a query ending in "where 1=1", and they put their
 * parameters into the map they are given, so each query needs a fresh map that is then handed to
 * BaseDao. Saving a part or tool document first checks its key, then updates or adds.
 */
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
import bb.common.AllPartDocumentsVO;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.DocumentServerVO;
import bb.common.LogPartDocumentVO;
import bb.common.LogToolDocumentVO;
import bb.common.OrderDocumentVO;
import bb.common.PartDocumentPK;
import bb.common.PartDocumentVO;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentServerVO;
import bb.common.ToolDocumentVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Stored documents: where each document type is kept (FTP server or local folder), the
 * document records of parts, tools and orders, and the log of actions on them.
 */
public class DocumentDao extends BaseDao {

	public DocumentDao(BB2Account account) {
		// The account is handed to BaseDao; this class keeps no state of its own.
		super(account);
	}

	/* storage settings of part documents */

	public DocumentServer findDocumentServerPoByPk(String documentType) throws DBAccessException {
		// Returns the persistent object itself, while findDocumentServerByPk below returns it as a
		// value object.
		return (DocumentServer) findPoByPk(DocumentServer.class, documentType);
	}

	public DocumentServerVO findDocumentServerByPk(String documentType) throws DBAccessException {
		return (DocumentServerVO) findByPk(DocumentServer.class, documentType);
	}

	public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength) throws DBAccessException {
		// Sorted by document type and paged by firstIndex and maxLength;
		// getAllDocumentServerSettings gives the matching total.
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
		// Tool document types keep their storage settings in a table of their own, but the methods
		// here mirror the part ones above.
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
	 * False when another document type, of parts or of tools, already keeps its files in the same
	 * local folder (the callers refuse the path then). Folders on an FTP server are not checked.
	 */
	public boolean isPathRepeated(boolean isSaveToFtp, String documentType, String localPath, String partFrom) throws DBAccessException {
		// An FTP setting or an empty local path never counts as repeated, so the method returns
		// true at once without querying.
		if (isSaveToFtp || localPath == null || localPath.trim().equals(""))
			return true;
		// partFrom picks which table holds the type being saved: "TOOL ROOM" in any case, after
		// trimming, means tools, and anything else, null included, means parts.
		boolean tool = "TOOL ROOM".equalsIgnoreCase(partFrom == null ? "" : partFrom.trim());
		HashMap map = new HashMap();
		map.put("PATH", localPath.trim());
		// A null type becomes "" so the bound parameter is never null.
		map.put("TYPE", documentType == null ? "" : documentType.trim());
		String partHql = "select count(*) from DocumentServer ds where ds.saveToFtp = false and ds.localPath = :PATH";
		String toolHql = "select count(*) from ToolDocumentServer ds where ds.saveToFtp = false and ds.localPath = :PATH";
		// The type's own row is left out only in its own table. In the other table every row with
		// the same local path counts, even one whose type has the same name.
		if (tool)
			toolHql += " and ds.documentType <> :TYPE";
		else
			partHql += " and ds.documentType <> :TYPE";
		// Example: a part type "DWG" is saved with local path "D:\docs". Its own part row is
		// excluded, so the result is false only if another part type or any tool type already uses
		// "D:\docs" and is not set to FTP.
		return !(isExist(partHql, map) || isExist(toolHql, map));
	}

	/* part documents */

	public AllPartDocuments getPartDocumentPo(AllPartDocumentsPK pk) throws DBAccessException {
		return (AllPartDocuments) findPoByPk(AllPartDocuments.class, pk);
	}

	/**
	 * Saves the document record, new or changed.
	 */
	public void addPartDocumentPo(AllPartDocuments po) throws DBAccessException {
		// This is an upsert on the composite key: an update when a row with that key exists,
		// otherwise an add under that key.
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
		// Log entries are added with a null key argument, as with other rows that get their id on
		// insert.
		add(log, null);
	}

	/* tool documents */

	public ToolDocument getToolDocumentPo(ToolDocumentPK pk) throws DBAccessException {
		return (ToolDocument) findPoByPk(ToolDocument.class, pk);
	}

	public ToolDocument getToolDocumentPoByPk(ToolDocumentPK pk) throws DBAccessException {
		// Does the same lookup as getToolDocumentPo.
		return (ToolDocument) findPoByPk(ToolDocument.class, pk);
	}

	/**
	 * Saves the tool document, new or changed.
	 */
	public void addToolDocumentPo(ToolDocument po) throws DBAccessException {
		// Delegates, so adding and updating a tool document behave the same.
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
		// Returns every document of the order, sorted by ii, with no paging.
		String hql = "from OrderDocument od where od.orderNumber = :ORDERNUMBER order by od.ii";
		HashMap map = new HashMap();
		map.put("ORDERNUMBER", orderNumber);
		return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, map));
	}

	/* lists for the document center */

	public int getAllPartDocumentsCount() throws DBAccessException {
		return getCount("select count(*) from PartDocument", null);
	}

	public Collection<PartDocumentVO> findAllDocument(int firstIndex, int maxLength) throws DBAccessException {
		// Sorts on every key field, so rows of one part stay together, grouped by type, then
		// language, then version.
		String hql = "from PartDocument pd order by pd.pk.partNumber, pd.pk.documentType, pd.pk.language, pd.pk.docVersion";
		return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
	}

	public int getAllPartDocumentsCountByDocumentType(String documentType) throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TYPE", documentType);
		// The type is bound as given, without trimming, as in findAllDocumentByDocumentType.
		return getCount("select count(*) from PartDocument pd where pd.pk.documentType = :TYPE", map);
	}

	public Collection<PartDocumentVO> findAllDocumentByDocumentType(String documentType, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		map.put("TYPE", documentType);
		String hql = "from PartDocument pd where pd.pk.documentType = :TYPE"
				+ " order by pd.pk.partNumber, pd.pk.language, pd.pk.docVersion";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws DBAccessException {
		return (PartDocumentVO) findByPk(PartDocument.class, pk);
	}

	/**
	 * The documents of one part, of one document type when documentType is not empty.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws DBAccessException {
		HashMap map = new HashMap();
		// The filter helper must run before getCount, because it fills PN and maybe TYPE in the
		// map the count uses.
		return getCount("select count(*) from PartDocument pd where pd.pk.partNumber = :PN"
				+ partDocumentTypeFilter(partNumber, documentType, map), map);
	}

	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documentType, int firstIndex,
			int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Same filter as getPartDocumentCountByPartNumber, so the count fits these pages.
		String hql = "from PartDocument pd where pd.pk.partNumber = :PN" + partDocumentTypeFilter(partNumber, documentType, map)
				+ " order by pd.pk.documentType, pd.pk.language, pd.pk.docVersion";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	private String partDocumentTypeFilter(String partNumber, String documentType, HashMap map) {
		// PN is always bound, with null turned into "", so a null part number matches only rows
		// whose part number is empty.
		map.put("PN", partNumber == null ? "" : partNumber.trim());
		// Example: ("P-1 ", "ALL") binds PN "P-1" and adds no type clause, so the result lists all
		// types of P-1; (" P-1", " DWG ") also adds an exact match on "DWG".
		if (BB2Util.isNotAllString(documentType)) {
			map.put("TYPE", documentType.trim());
			return " and pd.pk.documentType = :TYPE";
		}
		return "";
	}

	/**
	 * The part documents that pass the filters: part numbers beginning with pnLike (isPnLike) or
	 * equal to it; a document type, language and public flag (isPublic YES/NO, Y/N, TRUE/FALSE,
	 * PUBLIC/PRIVATE) unless empty or ALL; descriptions and comments containing the texts; only the
	 * highest version of each part, type and language when isCurrentVersion.
	 */
	public Collection<AllPartDocumentsVO> findAllDocuments(String pnLike, String documentType, String language,
			String isPublic, String description, String comments, boolean isCurrentVersion, boolean isPnLike,
			int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// The entity name is handed in because the current-version subquery must read the same
		// table as the outer query.
		String hql = "from AllPartDocuments d where 1=1"
				+ documentFilter("AllPartDocuments", pnLike, documentType, language, isPublic, description, comments,
						isCurrentVersion, isPnLike, map)
				+ " order by d.pk.partNumber, d.pk.documentType, d.pk.language, d.pk.docVersion";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getAllDocumentsCount(String pnLike, String documentType, String language, String isPublic,
			String description, String comments, boolean isCurrentVersion, boolean isPnLike) throws DBAccessException {
		HashMap map = new HashMap();
		// Calls documentFilter with the same arguments as findAllDocuments, so the total matches
		// its pages.
		return getCount("select count(*) from AllPartDocuments d where 1=1"
				+ documentFilter("AllPartDocuments", pnLike, documentType, language, isPublic, description, comments,
						isCurrentVersion, isPnLike, map), map);
	}

	public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws DBAccessException {
		return (AllPartDocumentsVO) findByPk(AllPartDocuments.class, pk);
	}

	public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws DBAccessException {
		return isExist(AllPartDocuments.class, pk);
	}

	/**
	 * The tool documents that pass the filters, as in findAllDocuments; tool numbers begin with
	 * pnLike. The rows are AllPartDocumentsVO, as the tool document list of the client
	 * (ToolDocumentActionManager) reads them.
	 */
	public Collection findAllToolDocuments(String pnLike, String documentType, String language,
			String isPublic, String description, String comments, boolean isCurrentVersion, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// Tool numbers are always matched by prefix, since true is passed for isPnLike.
		String hql = "from ToolDocument d where 1=1"
				+ documentFilter("ToolDocument", pnLike, documentType, language, isPublic, description, comments,
						isCurrentVersion, true, map)
				+ " order by d.pk.partNumber, d.pk.documentType, d.pk.language, d.pk.docVersion";
		List<AllPartDocumentsVO> rows = new ArrayList<AllPartDocumentsVO>();
		// Each tool row is copied into a new AllPartDocumentsVO: the four key fields, then the
		// description, extension, length, public flag, comments and last change. Any other field
		// keeps whatever the new object starts with.
		for (Object o : PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength))) {
			ToolDocumentVO tool = (ToolDocumentVO) o;
			AllPartDocumentsPK pk = new AllPartDocumentsPK();
			pk.setPartNumber(tool.getPk().getPartNumber());
			pk.setLanguage(tool.getPk().getLanguage());
			pk.setDocumentType(tool.getPk().getDocumentType());
			pk.setDocVersion(tool.getPk().getDocVersion());
			AllPartDocumentsVO row = new AllPartDocumentsVO();
			row.setPk(pk);
			row.setDescription(tool.getDescription());
			row.setExtension(tool.getExtension());
			row.setDocumentLengthByte(tool.getDocumentLengthByte());
			row.setPublicDoc(tool.isPublicDoc());
			row.setComments(tool.getComments());
			row.setLastChangeUser(tool.getLastChangeUser());
			row.setLastChangeDate(tool.getLastChangeDate());
			rows.add(row);
		}
		return rows;
	}

	public int getAllToolDocumentsCount(String pnLike, String documentType, String language, String isPublic,
			String description, String comments, boolean isCurrentVersion) throws DBAccessException {
		HashMap map = new HashMap();
		// Uses the same filter as findAllToolDocuments, so the count fits its pages.
		return getCount("select count(*) from ToolDocument d where 1=1"
				+ documentFilter("ToolDocument", pnLike, documentType, language, isPublic, description, comments,
						isCurrentVersion, true, map), map);
	}

	public Collection<ToolDocumentVO> findToolDocumentByToolNumber(String toolNumber, int firstIndex, int maxLength)
			throws DBAccessException {
		HashMap map = new HashMap();
		// A null tool number becomes "" and matches only rows with an empty number; the match is
		// exact, not a prefix.
		map.put("PN", toolNumber == null ? "" : toolNumber.trim());
		String hql = "from ToolDocument d where d.pk.partNumber = :PN order by d.pk.documentType, d.pk.language, d.pk.docVersion";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public ToolDocumentVO getToolDocumentInfo(ToolDocumentPK pk) throws DBAccessException {
		return (ToolDocumentVO) findByPk(ToolDocument.class, pk);
	}

	public boolean isToolDocumentExist(ToolDocumentPK pk) throws DBAccessException {
		return isExist(ToolDocument.class, pk);
	}

	private String documentFilter(String entity, String pnLike, String documentType, String language, String isPublic,
			String description, String comments, boolean isCurrentVersion, boolean isPnLike, HashMap map) {
		// Each clause goes in only when its argument is given, and binds a parameter of a fixed
		// name, so one map serves one query.
		StringBuffer hql = new StringBuffer();
		if (BB2Util.isNotEmptyString(pnLike)) {
			if (isPnLike) {
				// Prefix match: pnLike " AB" binds "AB%". With isPnLike false, the trimmed text
				// must equal the part number.
				hql.append(" and d.pk.partNumber like :PN");
				map.put("PN", pnLike.trim() + "%");
			} else {
				hql.append(" and d.pk.partNumber = :PN");
				map.put("PN", pnLike.trim());
			}
		}
		if (BB2Util.isNotAllString(documentType)) {
			hql.append(" and d.pk.documentType = :TYPE");
			map.put("TYPE", documentType.trim());
		}
		if (BB2Util.isNotAllString(language)) {
			hql.append(" and d.pk.language = :LANGUAGE");
			map.put("LANGUAGE", language.trim());
		}
		// publicFilter gives null for no filter, so the clause is added only for a real choice.
		Boolean publicDoc = publicFilter(isPublic);
		if (publicDoc != null) {
			hql.append(" and d.publicDoc = :PUBLIC");
			map.put("PUBLIC", publicDoc);
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql.append(" and d.description like :DESCRIPTION");
			// Descriptions and comments match anywhere in the text: "pump" binds "%pump%".
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(comments)) {
			hql.append(" and d.comments like :COMMENTS");
			map.put("COMMENTS", "%" + comments.trim() + "%");
		}
		// Keeps a row only when its version is the highest among rows of the same part, type and
		// language. With versions 1, 2 and 3 in English and 1 and 2 in German, only English 3 and
		// German 2 remain.
		if (isCurrentVersion)
			hql.append(" and d.pk.docVersion = (select max(d2.pk.docVersion) from " + entity + " d2"
					+ " where d2.pk.partNumber = d.pk.partNumber and d2.pk.documentType = d.pk.documentType"
					+ " and d2.pk.language = d.pk.language)");
		return hql.toString();
	}

	/**
	 * True or false for a public-flag choice, null for no filter (empty or ALL).
	 */
	private static Boolean publicFilter(String isPublic) {
		// null, empty and ALL all mean no filter.
		if (!BB2Util.isNotAllString(isPublic))
			return null;
		String s = isPublic.trim().toUpperCase();
		// After trimming, in any case, YES, Y, TRUE, 1 and PUBLIC give true. Any other text gives
		// false, so "no", "private" and "x" all select non-public documents.
		return Boolean.valueOf(s.equals("YES") || s.equals("Y") || s.equals("TRUE") || s.equals("1") || s.equals("PUBLIC"));
	}

	/* logs of part and tool documents */

	public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, String docType, String language,
			String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc,
			String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Newest entries come first, and ii gives a fixed order among entries with the same time,
		// so pages do not shift between calls.
		String hql = "from LogPartDocument l where 1=1" + logFilter(partNumber, docType, language, action, operator, wanIp,
				lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, map) + " order by l.lastChangeDate desc, l.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getPartDocumentLogCount(String partNumber, String docType, String language, String action,
			String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
			Date dateFrom, Date dateTo) throws DBAccessException {
		HashMap map = new HashMap();
		// The same logFilter as findPartDocumentLog, so the count matches its pages.
		return getCount("select count(*) from LogPartDocument l where 1=1" + logFilter(partNumber, docType, language,
				action, operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, map), map);
	}

	public Collection<LogToolDocumentVO> findToolDocumentLog(String partNumber, String docType, String language,
			String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc,
			String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws DBAccessException {
		HashMap map = new HashMap();
		// Reads the tool log with the filter and order used for the part log.
		String hql = "from LogToolDocument l where 1=1" + logFilter(partNumber, docType, language, action, operator, wanIp,
				lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, map) + " order by l.lastChangeDate desc, l.ii desc";
		return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
	}

	public int getToolDocumentLogCount(String partNumber, String docType, String language, String action,
			String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
			Date dateFrom, Date dateTo) throws DBAccessException {
		HashMap map = new HashMap();
		return getCount("select count(*) from LogToolDocument l where 1=1" + logFilter(partNumber, docType, language,
				action, operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, map), map);
	}

	/**
	 * Log filters: part numbers beginning with partNumber, the user, addresses and description
	 * containing the texts, the action time within the dates (whole days); empty or ALL choices do
	 * not filter.
	 */
	private String logFilter(String partNumber, String docType, String language, String action, String operator,
			String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom,
			Date dateTo, HashMap map) {
		StringBuffer hql = new StringBuffer();
		if (BB2Util.isNotEmptyString(partNumber)) {
			hql.append(" and l.partNumber like :PN");
			// The part number is a prefix match, while the user, addresses and description below
			// match anywhere in the text.
			map.put("PN", partNumber.trim() + "%");
		}
		if (BB2Util.isNotAllString(docType)) {
			hql.append(" and l.documentType = :TYPE");
			map.put("TYPE", docType.trim());
		}
		if (BB2Util.isNotAllString(language)) {
			hql.append(" and l.language = :LANGUAGE");
			map.put("LANGUAGE", language.trim());
		}
		// Document type, language and action are exact matches after trimming.
		if (BB2Util.isNotAllString(action)) {
			hql.append(" and l.action = :ACTION");
			map.put("ACTION", action.trim());
		}
		if (BB2Util.isNotEmptyString(operator)) {
			hql.append(" and l.lastChangeUser like :OPERATOR");
			map.put("OPERATOR", "%" + operator.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(wanIp)) {
			hql.append(" and l.wanIp like :WANIP");
			map.put("WANIP", "%" + wanIp.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(lanIp)) {
			hql.append(" and l.lanIp like :LANIP");
			map.put("LANIP", "%" + lanIp.trim() + "%");
		}
		if (BB2Util.isNotEmptyString(macAddress)) {
			hql.append(" and l.macAddress like :MAC");
			map.put("MAC", "%" + macAddress.trim() + "%");
		}
		// The public flag follows the same rule as the document lists, through publicFilter.
		Boolean publicDoc = publicFilter(isPublicDoc);
		if (publicDoc != null) {
			hql.append(" and l.publicDoc = :PUBLIC");
			map.put("PUBLIC", publicDoc);
		}
		if (BB2Util.isNotEmptyString(description)) {
			hql.append(" and l.description like :DESCRIPTION");
			map.put("DESCRIPTION", "%" + description.trim() + "%");
		}
		if (dateFrom != null) {
			hql.append(" and l.lastChangeDate >= :FROMDATE");
			// The start date is moved to the start of its day and the end date to the end of its
			// day, so the same day for both bounds covers that whole day. Either bound may be
			// null, which leaves that side of the range open.
			map.put("FROMDATE", BB2Util.getDateWithMinTime(dateFrom));
		}
		if (dateTo != null) {
			hql.append(" and l.lastChangeDate <= :TODATE");
			map.put("TODATE", BB2Util.getDateWithMaxTime(dateTo));
		}
		return hql.toString();
	}
}
