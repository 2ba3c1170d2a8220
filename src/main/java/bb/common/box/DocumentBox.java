/*
 * Declares the document operations an implementation must offer. These cover part documents listed
 * whole, by type, by part number and by a full filter set, and tool documents searched the same
 * way. They also cover deletion from the document store, driven by a DocumentInfoAgent, and
 * searchable action logs for both kinds. Single documents are addressed by composite keys, and
 * each exists check takes the same key as its detail lookup.
 */
package bb.common.box;

import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.DocumentInfoAgent;
import bb.common.LogPartDocumentVO;
import bb.common.LogToolDocumentVO;
import bb.common.PartDocumentPK;
import bb.common.PartDocumentVO;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;

import java.util.Collection;
import java.util.Date;

/**
 * Contract for the document module: the part and tool documents, their lists and details, their
 * deletion from the document store, and the logs of what was done to them. Paged finders pair with
 * a count method over the same filters.
 */
public interface DocumentBox {

	public int getAllPartDocumentsCount() throws Exception;

	public Collection<PartDocumentVO> findAllDocument(int firstIndex, int maxLength) throws Exception;

	/**
	 * Narrows the all-documents list to one documentType string. The finder just below takes the
	 * same type plus paging.
	 */
	public int getAllPartDocumentsCountByDocumentType(String documentType) throws Exception;

	public Collection<PartDocumentVO> findAllDocumentByDocumentType(String documentType, int firstIndex, int maxLength) throws Exception;

	/**
	 * Part documents have two keys: PartDocumentPK here, and AllPartDocumentsPK for
	 * getPartDocumentInfo and isPartDocumentExist, which return a different value type.
	 */
	public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws Exception;

	/**
	 * Two overloads by part number, one across all document types and one narrowed to a
	 * documentType, each with a count of the same shape.
	 */
	public int getPartDocumentCountByPartNumber(String partNumber) throws Exception;

	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, int firstIndex, int maxLength) throws Exception;

	public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws Exception;

	public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documentType, int firstIndex, int maxLength) throws Exception;

	/**
	 * isPublic is a String, not a boolean, while isCurrentVersion and isPnLike are booleans. The
	 * count takes the same eight filters.
	 */
	public Collection<AllPartDocumentsVO> findAllDocuments(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion, boolean isPnLike, int firstIndex, int maxLength) throws Exception;

	public int getAllDocumentsCount(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion, boolean isPnLike) throws Exception;

	public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws Exception;

	/**
	 * Log searches filter on the part number, document type, language, action, operator, WAN and
	 * LAN addresses, MAC address, public flag, description and a date range. Its count is named
	 * getfindPartDocumentLogCount.
	 */
	public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws Exception;

	public int getfindPartDocumentLogCount(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo) throws Exception;

	/**
	 * Both transfer calls take no arguments and return nothing, so the interface carries no input
	 * or result for them.
	 */
	public void upLoad() throws Exception;

	public void downLoad() throws Exception;

	public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws Exception;

	/**
	 * Store deletion takes a DocumentInfoAgent, with one method for part documents and one for
	 * tool documents.
	 */
	public void deleteFtpDocument(DocumentInfoAgent agent) throws Exception;

	/**
	 * Looks up tool documents by a number passed in a parameter named partNumber, with paging.
	 */
	public Collection<ToolDocumentVO> findToolDocumentByToolNumber(String partNumber, int firstIndex, int maxLength) throws Exception;

	public void deleteFtpToolDocument(DocumentInfoAgent agent) throws Exception;

	public ToolDocumentVO getToolDocumentInfo(ToolDocumentPK pk) throws Exception;

	public boolean isToolDocumentExist(ToolDocumentPK pk) throws Exception;

	/**
	 * Tool document search takes the part search filters except isPnLike. The finder below takes
	 * the same seven plus paging.
	 */
	public int getAllToolDocumentsCount(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion) throws Exception;

	public Collection<ToolDocumentVO> findAllToolDocuments(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion, int firstIndex, int maxLength) throws Exception;

	/**
	 * The tool log search takes the same twelve filters as the part log, and its count mirrors
	 * them.
	 */
	public Collection<LogToolDocumentVO> findToolDocumentLog(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws Exception;

	public int getToolDocumentLogCount(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo) throws Exception;
}
