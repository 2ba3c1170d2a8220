/*
 * Client-side proxy for the "DocumentCenter" module, covering part documents, tool documents and
 * their access logs, all through one shared instance. Each method hands its arguments to an
 * inherited helper and casts the returned Object to the result type that DocumentBox declares.
 * Simple lookups use the typed helpers (getAllCount, findAllObjects, findObjectsWithRestriction,
 * getObjectsCountByRestriction, getObject, deleteObject). Multi-filter searches pack their
 * arguments into an Object[] and, in most of them, a matching Class<?>[] for invoke. Paged finders
 * take firstIndex and maxLength, and most of them have a count method that takes the same filters
 * without paging.
 */
package bb.gui.server;

import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.DocumentInfoAgent;
import bb.common.LogPartDocumentVO;
import bb.common.LogToolDocumentVO;
import bb.common.PartDocumentPK;
import bb.common.PartDocumentVO;
import bb.common.ToolDocumentPK;
import bb.common.ToolDocumentVO;
import bb.common.box.DocumentBox;
import bb.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

public class DocumentServerActionManager extends AbstractServerActionManager implements DocumentBox {

    /**
     * Holder idiom: the JVM runs this nested class's static initializer once, on the first
     * getInstance call, so the manager is built lazily and only one is ever created.
     */
    static class DocumentServerActionManagerHolder{
        static DocumentServerActionManager instance = new DocumentServerActionManager();
    }

    /**
     * Every caller shares this one instance, so the manager must not keep per-call state in
     * fields.
     */
    public static DocumentServerActionManager getInstance() {
        return DocumentServerActionManagerHolder.instance;
    }

    /**
     * Fixed module name returned to the base class through its protected hook.
     */
    @Override
    protected String getModuleName() {
        return "DocumentCenter";
    }

    @Override
    public int getAllPartDocumentsCount() throws ServerActionException {
        return getAllCount();
    }

    /**
     * The generic cast is not checked at run time, so a wrong element type only shows up as a
     * ClassCastException when an element is read.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Collection<PartDocumentVO> findAllDocument(int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartDocumentVO>) findAllObjects(firstIndex, maxLength);
    }

    /**
     * The restriction goes to the base as a bare value. This method and
     * getPartDocumentCountByPartNumber(String) therefore pass the same arguments for the same
     * string.
     */
    @Override
    public int getAllPartDocumentsCountByDocumentType(String documentType) throws ServerActionException {
        return getObjectsCountByRestriction(documentType);
    }
    
    @Override
    @SuppressWarnings("unchecked")
    public Collection<PartDocumentVO> findAllDocumentByDocumentType(String documentType, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartDocumentVO>) findObjectsWithRestriction(documentType, firstIndex, maxLength);
    }

    @Override
    public PartDocumentVO getPartDocumentByPk(PartDocumentPK pk) throws ServerActionException {
        return (PartDocumentVO) getObject(pk);
    }

    @Override
    public int getPartDocumentCountByPartNumber(String partNumber) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartDocumentVO>) findObjectsWithRestriction(partNumber, firstIndex, maxLength);
    }

    /**
     * Two-value overload of the part-number count. The values are passed in the order partNumber,
     * then documentType.
     */
    @Override
    public int getPartDocumentCountByPartNumber(String partNumber, String documentType) throws ServerActionException {
        return getObjectsCountByRestriction(partNumber, documentType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<PartDocumentVO> findPartDocumentByPartNumber(String partNumber, String documentType, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<PartDocumentVO>) findObjectsWithRestriction(partNumber, documentType, firstIndex, maxLength);
    }

    /**
     * Paged search over all part documents with ten inputs. firstIndex and maxLength travel as the
     * last two params, just like the filters.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public Collection<AllPartDocumentsVO> findAllDocuments(
            String pnLike
            ,String documentType
            ,String language
            ,String isPublic
            ,String description
            ,String comments
            ,boolean isCurrentVersion
            ,boolean isPnLike
            ,int firstIndex
            ,int maxLength
    ) throws ServerActionException {
        // params and types are parallel: entry i of types describes entry i of params. The
        // booleans and ints are boxed in the Object[], but their slots in types use boolean.class
        // and int.class. Adding or reordering a filter means changing both arrays at the same
        // position.
        final Object[] params = {pnLike, documentType, language, isPublic, description, comments, isCurrentVersion, isPnLike, firstIndex, maxLength};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class, int.class, int.class};
        // The result is cast to List, not just Collection, so invoke must return a List or this
        // line throws ClassCastException.
        return (List<AllPartDocumentsVO>) invoke(params, types);
    }
    
    /**
     * Same eight filters as findAllDocuments without the two paging values, so a caller can size
     * pages before fetching them.
     */
    @Override
    public int getAllDocumentsCount(
            String pnLike
            ,String documentType
            ,String language
            ,String isPublic
            ,String description
            ,String comments
            ,boolean isCurrentVersion
            ,boolean isPnLike
    ) throws ServerActionException {
        final Object[] params = {pnLike, documentType, language, isPublic, description, comments, isCurrentVersion, isPnLike};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, boolean.class};
        // The Integer cast is auto-unboxed to the int return value; a null result would throw
        // NullPointerException here.
        return (Integer) invoke(params, types);
    }
    
    @Override
    public AllPartDocumentsVO getPartDocumentInfo(AllPartDocumentsPK pk) throws ServerActionException {
        return (AllPartDocumentsVO) getObject(pk);
    }
    
    /**
     * Log search with fourteen inputs: ten String filters, a Date range from dateFrom to dateTo,
     * then paging. All fourteen go through params/types in declaration order.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public Collection<LogPartDocumentVO> findPartDocumentLog(
             String partNumber
             ,String docType
             ,String language
             ,String action
             ,String operator
             ,String wanIp
             ,String lanIp
             ,String macAddress
             ,String isPublicDoc
             ,String description
             ,Date dateFrom
             ,Date dateTo
             ,int firstIndex
             ,int maxLength
    ) throws ServerActionException {
        // Both Date values are paired with Date.class in types.
        final Object[] params = {partNumber, docType, language, action, operator , wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, firstIndex, maxLength};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class};
        return (Collection<LogPartDocumentVO>) invoke(params, types);
    }

    /**
     * Count counterpart of findPartDocumentLog. Its params are the same first twelve entries, in
     * the same order.
     */
    @Override
    public int getfindPartDocumentLogCount(
             String partNumber
            ,String docType
            ,String language
            ,String action
            ,String operator
            ,String wanIp
            ,String lanIp
            ,String macAddress
            ,String isPublicDoc
            ,String description
            ,Date dateFrom
            ,Date dateTo
    ) throws ServerActionException {
        final Object[] params = {partNumber, docType, language, action, operator , wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class};
        return (Integer) invoke(params, types);
    }
    
    /**
     * Takes no arguments and passes an empty Object[] to the one-argument invoke, with no types
     * array.
     */
    @Override
    public void upLoad() throws ServerActionException {
        invoke(new Object[]{});
    }

    @Override
    public void downLoad() throws ServerActionException {
        invoke(new Object[]{});
    }
    
    /**
     * Casting the Object result to boolean unboxes it as a Boolean. Any other returned type throws
     * ClassCastException, and null throws NullPointerException.
     */
    @Override
    public boolean isPartDocumentExist(AllPartDocumentsPK pk) throws ServerActionException {
        return (boolean)invoke(new Object[]{pk});
    }
    
    /**
     * Deletion goes through the generic deleteObject with the DocumentInfoAgent as the only
     * argument.
     */
    @Override
    public void deleteFtpDocument(DocumentInfoAgent agent) throws ServerActionException {
        deleteObject(agent);
    }

    /**
     * Despite the name, the parameter is called partNumber and goes to the same restriction helper
     * as the part-document finders. Only the element type of the cast differs.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public Collection<ToolDocumentVO> findToolDocumentByToolNumber(String partNumber, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<ToolDocumentVO>) findObjectsWithRestriction(partNumber, firstIndex, maxLength);
    }

    /**
     * Same call as deleteFtpDocument; this class adds nothing to separate tool documents from part
     * documents.
     */
    @Override
    public void deleteFtpToolDocument(DocumentInfoAgent agent) throws ServerActionException {
        deleteObject(agent);
    }

    @Override
    public ToolDocumentVO getToolDocumentInfo(ToolDocumentPK pk) throws ServerActionException {
        return (ToolDocumentVO) getObject(pk);
    }

    /**
     * Same boolean unboxing as isPartDocumentExist, with a ToolDocumentPK as the single argument.
     */
    @Override
    public boolean isToolDocumentExist(ToolDocumentPK pk) throws ServerActionException {
        return (boolean)invoke(new Object[]{pk});
    }

    /**
     * Tool-document count with seven filters. Unlike getAllDocumentsCount, it has no isPnLike
     * flag, so the arrays hold seven entries.
     */
    @Override
    public int getAllToolDocumentsCount(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion) throws ServerActionException {
        final Object[] params = {pnLike, documentType, language, isPublic, description, comments, isCurrentVersion};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, boolean.class};
        return (Integer) invoke(params, types);
    }

    /**
     * Paging values sit at index 7 and 8 here, not 8 and 9 as in findAllDocuments, because
     * isPnLike is absent.
     */
    @Override
    public Collection<ToolDocumentVO> findAllToolDocuments(String pnLike, String documentType, String language, String isPublic, String description, String comments, boolean isCurrentVersion, int firstIndex, int maxLength) throws ServerActionException {
        final Object[] params = {pnLike, documentType, language, isPublic, description, comments, isCurrentVersion, firstIndex, maxLength};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, boolean.class, int.class, int.class};
        // Like findAllDocuments, this casts to List, so a non-List Collection from invoke would
        // fail here.
        return (List<ToolDocumentVO>) invoke(params, types);
    }

    /**
     * Same fourteen-value layout as findPartDocumentLog. Only the cast target differs.
     */
    @Override
    public Collection<LogToolDocumentVO> findToolDocumentLog(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo, int firstIndex, int maxLength) throws ServerActionException {
        final Object[] params = {partNumber, docType, language, action, operator , wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo, firstIndex, maxLength};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class, int.class, int.class};
        return (Collection<LogToolDocumentVO>) invoke(params, types);
    }

    /**
     * Count form of findToolDocumentLog, taking the same twelve filters without paging. Like the
     * other counts, it unboxes an Integer.
     */
    @Override
    public int getToolDocumentLogCount(String partNumber, String docType, String language, String action, String operator, String wanIp, String lanIp, String macAddress, String isPublicDoc, String description, Date dateFrom, Date dateTo) throws ServerActionException {
        final Object[] params = {partNumber, docType, language, action, operator , wanIp, lanIp, macAddress, isPublicDoc, description, dateFrom, dateTo};
        final Class<?>[] types = {String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                String.class, Date.class, Date.class};
        return (Integer) invoke(params, types);
    }
}
