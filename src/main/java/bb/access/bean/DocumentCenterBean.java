/*
 * Serves the document center calls of one account: lookups, paged searches and operation logs for
 * part documents and tool documents, and deletion of either kind. Each call builds a new
 * DocumentDao or FTPDeleteExecuter around the bean's account, so nothing is kept between calls and
 * they can come in any order. Paged searches pair with count methods that take the same filters.
 * Shorter overloads fill the missing document type with null before delegating. The two deletions
 * differ only in the boolean handed to the executer.
 */
package bb.access.bean;

import bb.access.dao.DocumentDao;
import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DocumentInfoAgent;
import bb.common.InvokeException;
import bb.common.LogPartDocumentVO;
import bb.common.LogToolDocumentVO;
import bb.common.PartDocumentPK;
import bb.common.PartDocumentVO;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;
import bb.common.box.DocumentBox;
import bb.common2.BB2Account;
import bb.doc.FTPDeleteExecuter;

import java.util.Collection;
import java.util.Date;

/**
 * Facade of the document center: the part and tool documents, their logs, and their deletion from
 * the document store. Each call opens a DocumentDao or an executer for the account and turns
 * DBAccessException and BizException into InvokeException.
 */
public class DocumentCenterBean extends BasicBean implements DocumentBox {

    public DocumentCenterBean(BB2Account account) {
        super(account);
    }

    public int getAllPartDocumentsCount() throws InvokeException {
        try {
            // The total for findAllDocument, which takes no filter.
            return new DocumentDao(getBB2Account()).getAllPartDocumentsCount();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<PartDocumentVO> findAllDocument(int firstIndex, int maxLength) throws InvokeException {
        try {
            // firstIndex and maxLength go straight to the DAO. This bean checks neither.
            return new DocumentDao(getBB2Account()).findAllDocument(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllPartDocumentsCountByDocumentType(String documentType) throws InvokeException {
        try {
            // The documentType-filtered pair of getAllPartDocumentsCount and findAllDocument.
            return new DocumentDao(getBB2Account()).getAllPartDocumentsCountByDocumentType(documentType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<PartDocumentVO> findAllDocumentByDocumentType(String documentType, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            // Give it the same documentType as getAllPartDocumentsCountByDocumentType so pages and
            // total agree.
            return new DocumentDao(getBB2Account()).findAllDocumentByDocumentType(documentType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws InvokeException {
        try {
            // A lookup by PartDocumentPK, a different key type from the AllPartDocumentsPK that
            // getPartDocumentInfo takes.
            return new DocumentDao(getBB2Account()).getPartDocumentByPk(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getPartDocumentCountByPartNumber(String partNumber) throws InvokeException {
        // Delegates with documentType null. What null selects is left to the DAO, and the matching
        // find passes null too.
        return getPartDocumentCountByPartNumber(partNumber, null);
    }

    public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, int firstIndex, int maxLength)
            throws InvokeException {
        // Passes null for documentType, like the count overload above, so both reach the DAO with
        // the same filters.
        return findPartDocumentByPartNumber(partNumber, null, firstIndex, maxLength);
    }

    public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws InvokeException {
        try {
            // Both the one-argument and the two-argument count reach the DAO through this method.
            return new DocumentDao(getBB2Account()).getPartDocumentCountByPartNumber(partNumber, documentType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documentType,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).findPartDocumentByPartNumber(partNumber, documentType, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<AllPartDocumentsVO> findAllDocuments(String pnLike, String documentType, String language,
            String isPublic, String description, String comments, boolean isCurrentVersion, boolean isPnLike,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            // pnLike and isPnLike pass through together, and the DAO decides how isPnLike treats
            // pnLike. isPublic is a String, not a boolean.
            return new DocumentDao(getBB2Account()).findAllDocuments(pnLike, documentType, language, isPublic,
                    description, comments, isCurrentVersion, isPnLike, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getAllDocumentsCount(String pnLike, String documentType, String language, String isPublic,
            String description, String comments, boolean isCurrentVersion, boolean isPnLike) throws InvokeException {
        try {
            // Takes the same eight filters as findAllDocuments. Pass identical values to page
            // against this total.
            return new DocumentDao(getBB2Account()).getAllDocumentsCount(pnLike, documentType, language, isPublic,
                    description, comments, isCurrentVersion, isPnLike);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws InvokeException {
        try {
            // Uses the same AllPartDocumentsPK key that isPartDocumentExist takes.
            return new DocumentDao(getBB2Account()).getPartDocumentInfo(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<LogPartDocumentVO> findPartDocumentLog(String partNumber, String docType, String language,
            String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc,
            String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Twelve filters, including network identifiers of the operator and a date range, plus
            // the page window, all passed on unchanged.
            return new DocumentDao(getBB2Account()).findPartDocumentLog(partNumber, docType, language, action,
                    operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The count for findPartDocumentLog. Its name differs from the DAO method
     * getPartDocumentLogCount it calls, so search for both names when tracing it.
     */
    public int getfindPartDocumentLogCount(String partNumber, String docType, String language, String action,
            String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
            Date dateFrom, Date dateTo) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).getPartDocumentLogCount(partNumber, docType, language, action,
                    operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Does nothing itself: the client calls it before it sends a file to the document store, so
     * that the upload goes to the facade's operation log.
     */
    public void upLoad() throws InvokeException {
    }

    /**
     * Does nothing itself: the client calls it before it fetches a file from the document store,
     * so that the download goes to the facade's operation log.
     */
    public void downLoad() throws InvokeException {
    }

    public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws InvokeException {
        try {
            // An existence check by the same key that getPartDocumentInfo uses.
            return new DocumentDao(getBB2Account()).isPartDocumentExist(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletes the part document the agent names from its store and its record, and logs it.
     */
    public void deleteFtpDocument(DocumentInfoAgent agent) throws InvokeException {
        try {
            // false selects the part-document deletion. deleteFtpToolDocument passes true and is
            // otherwise the same. Executer failures arrive as BizException and are wrapped.
            new FTPDeleteExecuter(agent, getBB2Account(), false).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * partNumber carries the tool number here. It goes to findToolDocumentByToolNumber unchanged,
     * with the page window.
     */
    public Collection<ToolDocumentVO> findToolDocumentByToolNumber(String partNumber, int firstIndex, int maxLength)
            throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).findToolDocumentByToolNumber(partNumber, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Deletes the tool document the agent names from its store and its record, and logs it.
     */
    public void deleteFtpToolDocument(DocumentInfoAgent agent) throws InvokeException {
        try {
            // true selects the tool-document deletion, against false in deleteFtpDocument.
            new FTPDeleteExecuter(agent, getBB2Account(), true).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    public ToolDocumentVO getToolDocumentInfo(ToolDocumentPK pk) throws InvokeException {
        try {
            // Uses the same ToolDocumentPK key that isToolDocumentExist takes.
            return new DocumentDao(getBB2Account()).getToolDocumentInfo(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public boolean isToolDocumentExist(ToolDocumentPK pk) throws InvokeException {
        try {
            // An existence check by the key getToolDocumentInfo uses.
            return new DocumentDao(getBB2Account()).isToolDocumentExist(pk);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike the part-document search, tool searches take no isPnLike flag, so pnLike reaches the
     * DAO on its own.
     */
    public int getAllToolDocumentsCount(String pnLike, String documentType, String language, String isPublic,
            String description, String comments, boolean isCurrentVersion) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).getAllToolDocumentsCount(pnLike, documentType, language, isPublic,
                    description, comments, isCurrentVersion);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<ToolDocumentVO> findAllToolDocuments(String pnLike, String documentType, String language,
            String isPublic, String description, String comments, boolean isCurrentVersion, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            // Takes the same seven filters as getAllToolDocumentsCount plus firstIndex and
            // maxLength. Keep the two calls in step.
            return new DocumentDao(getBB2Account()).findAllToolDocuments(pnLike, documentType, language, isPublic,
                    description, comments, isCurrentVersion, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public Collection<LogToolDocumentVO> findToolDocumentLog(String partNumber, String docType, String language,
            String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc,
            String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws InvokeException {
        try {
            // Mirrors findPartDocumentLog argument for argument, with partNumber again the first
            // filter.
            return new DocumentDao(getBB2Account()).findToolDocumentLog(partNumber, docType, language, action,
                    operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    public int getToolDocumentLogCount(String partNumber, String docType, String language, String action,
            String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description,
            Date dateFrom, Date dateTo) throws InvokeException {
        try {
            // The count for findToolDocumentLog. Here the bean method and the DAO method share one
            // name.
            return new DocumentDao(getBB2Account()).getToolDocumentLogCount(partNumber, docType, language, action,
                    operator, wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
