package bb.access.bean;
import bb.access.dao.ToolDao;
import bb.access.dao.ToolListDao;
import bb.access.dao.WorkInstructionDao;
import bb.biz.man.tool.executer.AddToolExecuter;
import bb.biz.man.tool.executer.AddToolListExecuter;
import bb.biz.man.tool.executer.InitToolManufacturerVoByAddressIdExecuter;
import bb.biz.man.tool.executer.InitToolVendorVoByAddressIdExecuter;
import bb.biz.man.tool.executer.UpdateToolExecuter;
import bb.biz.man.tool.executer.UpdateToolListExecuter;
import bb.biz.man.tool.executer.UpdateToolVendorExecuter;
import bb.biz.man.tool.executer.UpdateToolWithOnhandsExecuter;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.common.ToolListDetailCostResult;
import bb.common.ToolListItemVO;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.common.ToolListWithToolInfoResult;
import bb.common.ToolManufacturerVO;
import bb.common.ToolVO;
import bb.common.ToolVendorVO;
import bb.common.ToolWhereUsedResult;
import bb.common.ToolWithManufacturerInfoResult;
import bb.common.ToolWithOnhandsVO;
import bb.common.WorkInstructionDocumentVO;
import bb.common.WorkInstructionPK;
import bb.common.box.ManufacturingBox;
import bb.doc.FTPWIDocDeleteExecuter;
import bb.doc.FTPWIDocDownloadExecuter;
import bb.doc.FTPWIDocUploadExecuter;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Set;

// Manufacturing operations (work instruction documents, tools, tool lists, tool vendors and
// manufacturers), each delegating to a DAO or an executer and wrapping failures in InvokeException.
public class ManufacturingAccessBean extends BasicBean implements ManufacturingBox {

  public WorkInstructionDocumentVO getWorkInstructionDocByID(Long docId) throws InvokeException {
    try {
      // Each call builds a fresh DAO bound to the current account, so no DAO state is kept between
      // calls on this bean.
      return new WorkInstructionDao(getBB2Account()).getWorkInstructionDocByID(docId);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<WorkInstructionDocumentVO> uploadWorkInstructionDocument(MiscDocAgent agent)
      throws InvokeException {
    try {
      // The cast is unchecked: the executer returns Object, so a wrong element type surfaces only
      // when the caller reads an element, not here.
      return (Collection<WorkInstructionDocumentVO>) new FTPWIDocUploadExecuter(agent, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public byte[] downWorkInstructionDocument(MiscDocAgent agent) throws InvokeException {
    try {
      // Only BizException is wrapped; any other runtime failure from the executer, including a
      // ClassCastException from this cast, reaches the caller unwrapped.
      return (byte[]) new FTPWIDocDownloadExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteWorkInstructionDocument(MiscDocAgent agent) throws InvokeException {
    try {
      new FTPWIDocDeleteExecuter(agent, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<WorkInstructionDocumentVO> findWorkInstructionDocInfo(WorkInstructionPK pk) throws InvokeException {
    try {
      return new WorkInstructionDao(getBB2Account()).findWorkInstructionDocInfo(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean isToolExistent(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).isToolExistent(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO addTool(ToolVO toolVO) throws InvokeException {
    try {
      // Only part number, part type, unit, revision and description reach the executer; any other
      // field set on toolVO is ignored when adding, so the returned ToolVO reflects what the
      // executer built, not the argument. A null toolVO or null pk throws NullPointerException
      // here, before the try can wrap anything.
      return (ToolVO) new AddToolExecuter(toolVO.getPk().getPartNumber(), toolVO.getPk().getPartType(),
          toolVO.getPartUnit(), toolVO.getRevision(), toolVO.getDescription(), getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO updateTool(ToolVO toolVO) throws InvokeException {
    try {
      // Unlike addTool, the whole VO is handed over, so every field it carries may be written.
      return (ToolVO) new UpdateToolExecuter(toolVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVO getToolByPk(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findAllTools(int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged finders pair with a count method; callers use the count to size pages and firstIndex
      // with maxLength to pick one.
      return new ToolDao(getBB2Account()).findAllTools(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getAllToolsCount() throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getAllToolsCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByToolLike(String partNumberLike, String partDescriptionLike,
      String partTypeLike, int firstIndex, int maxLength) throws InvokeException {
    try {
      // The public name says Like while the DAO method says Pn; the three patterns pass through
      // unchanged and in the same order.
      return new ToolDao(getBB2Account()).findToolsByPn(partNumberLike, partDescriptionLike, partTypeLike,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByToolLike(String partNumberLike, String partDescriptionLike, String partTypeLike)
      throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByPn(partNumberLike, partDescriptionLike, partTypeLike);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsOnHold(int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsOnHold(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByOnHold() throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByOnHold();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByDescriptionInside(String descriptionRegex, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      // Inside and Start differ only in which DAO query runs; the pattern string is passed through
      // without change.
      return new ToolDao(getBB2Account()).findToolsByDescriptionInside(descriptionRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByDescriptionInside(String descriptionRegex) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByDescriptionInside(descriptionRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsByDescriptionStart(String descriptionRegex, int firstIndex,
      int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsByDescriptionStart(descriptionRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByDescriptionStart(String descriptionRegex) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByDescriptionStart(descriptionRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerPn(String manufacturerPnRegex,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsByManufacturerPn(manufacturerPnRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByManufacturerPn(String manufacturerPnRegex) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByManufacturerPn(manufacturerPnRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolWithManufacturerInfoResult> findToolsByManufacturerId(String manufacturerIdRegex,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsByManufacturerId(manufacturerIdRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCountByManufacturerId(String manufacturerIdRegex) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsCountByManufacturerId(manufacturerIdRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithDrawing(int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsWithDrawing(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithDrawingCount() throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsWithDrawingCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithWI(int firstIndex, int maxLength) throws InvokeException {
    try {
      // The bean spells WI in capitals while the DAO uses Wi; both refer to the same listing.
      return new ToolDao(getBB2Account()).findToolsWithWi(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithWICount() throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsWithWiCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsCount(String partNumberRegex, String partNumber2Regex, String partTypeRegex)
      throws InvokeException {
    try {
      // The count takes the same three patterns as findTools but no language, so the language
      // choice affects only the rows' text, not how many there are.
      return new ToolDao(getBB2Account()).getToolsCount(partNumberRegex, partNumber2Regex, partTypeRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findTools(String partNumberRegex, String partNumber2Regex,
      String partTypeRegex, String language, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findTools(partNumberRegex, partNumber2Regex, partTypeRegex, language,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findToolsWithToolList(int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolsWithToolList(firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolsWithToolListCount() throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolsWithToolListCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolBasicInfo getToolBasicInfo(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolBasicInfo(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolBasicInfo getToolBasicInfo(PartPK pk, String languageCode) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolBasicInfo(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean hasToolList(PartPK partPk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).hasToolList(partPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolBasicInfo> findInactiveTool(String partNumberRegex, int firstIndex, int maxLength)
      throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findInactiveTool(partNumberRegex, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }

  }

  public int getFindInactiveToolCount(String partNumberRegex) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getFindInactiveToolCount(partNumberRegex);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolWithOnhandsVO getToolOnhands(PartPK partPK) throws InvokeException {
    try {
      // The account is fetched twice, once for the DAO and once for its language, so the onhands
      // text always follows the current account's language rather than a caller-supplied code.
      return new ToolDao(getBB2Account()).getToolOnhands(partPK, getBB2Account().getLanguage());
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void updateToolWithOnhands(ToolWithOnhandsVO toolOnhandsVO) throws InvokeException {
    try {
      // Nothing is returned; a caller that needs the stored state must read it again with
      // getToolOnhands.
      new UpdateToolWithOnhandsExecuter(toolOnhandsVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO addToolList(ToolListVO billVO) throws InvokeException {
    try {
      // The returned ToolListVO comes from the executer and may differ from billVO; callers should
      // use the return value afterwards.
      return (ToolListVO) new AddToolListExecuter(billVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO updateToolList(ToolListVO billVO) throws InvokeException {
    try {
      return (ToolListVO) new UpdateToolListExecuter(billVO, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteToolList(ToolListVO billVO) throws InvokeException {
    try {
      // Deletion goes straight to the DAO without an executer, so it runs with no business-rule
      // checks on this path; a failure arrives as DBAccessException, still wrapped the same way.
      new ToolListDao(getBB2Account()).deleteToolList(billVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void addToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Items are written directly through the DAO, unlike whole lists, which go through
      // executers.
      new ToolListDao(getBB2Account()).addToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO getToolList(BillPK pk) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public boolean isToolListExistent(BillPK pk) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).isToolListExistent(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListDetailCostResult getToolListDetailCostResult(BillPK pk, String languageCode)
      throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListDetailCostResult(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListWithToolInfoResult getToolListWithToolInfoByBillPk(BillPK billPk, String languageCode)
      throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListWithToolInfoByBillPk(billPk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListWithToolInfoResult> findAllToolListsWithToolInfo(String language,
      int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).findAllToolListsWithToolInfo(language, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getAllToolListsWithToolInfoCount() throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getAllToolListsWithToolInfoCount();
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListWithToolInfoResult> findToolListswithToolInfoByBillNumberLike(String billNumberLike,
      String billType, String languageCode, int firstIndex, int maxLength) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).findToolListswithToolInfoByBillNumberLike(billNumberLike,
          billType, languageCode, firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolListsCountByBillNumberLike(String billNumberLike, String billType)
      throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListsCountByBillNumberLike(billNumberLike, billType);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void setParentToolList(ToolListVO parentBillVO, ToolListItemVO billItemVO) throws InvokeException {
    try {
      // Links billItemVO under parentBillVO; the inverse lookup is getParentToolList.
      new ToolListDao(getBB2Account()).setParentToolList(parentBillVO, billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemVO getToolListItems(BillItemPK billItemPk) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListItems(billItemPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void updateToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      new ToolListDao(getBB2Account()).updateToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public void deleteToolListItem(ToolListItemVO billItemVO) throws InvokeException {
    try {
      new ToolListDao(getBB2Account()).deleteToolListItem(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListVO getParentToolList(ToolListItemVO billItemVO) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getParentToolList(billItemVO);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public int getToolListItemCount(BillPK billPk) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListItemCount(billPk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk,
      String languageCode) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolWhereUsedResult findToolWhereIsUsed(PartPK pk) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).findToolWhereIsUsed(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemWithToolInfoResult getToolListItemWithToolInfoByBillItemPk(BillItemPK pk,
      String languageCode) throws InvokeException {
    try {
      return new ToolListDao(getBB2Account()).getToolListItemWithToolInfoByBillItemPk(pk, languageCode);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolListItemWithToolInfoResult initToolListItemWithToolInfo(PartPK partPk, BillItemPK pk,
      BigDecimal qty) throws InvokeException {
    try {
      // Builds a result from the part, item key and quantity through the DAO; whether it is also
      // stored is decided there.
      return new ToolListDao(getBB2Account()).initToolListItemWithToolInfo(partPk, pk, qty);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolListItemWithToolInfoResult> findToolListItemWithToolInfoByBillPk(BillPK billPk,
      String languageCode, int firstIndex, int maxLength) throws InvokeException {
    try {
      // Paged overload of the two-argument lookup above; firstIndex and maxLength have the same
      // meaning as in the other paged finders.
      return new ToolListDao(getBB2Account()).findToolListItemWithToolInfoByBillPk(billPk, languageCode,
          firstIndex, maxLength);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolInventoryVO getToolInventoryByPk(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).getToolInventoryByPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolVendorVO> findToolVendorsByPartPk(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolVendorsByPartPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVendorVO InitToolVendorVoByAddressId(PartPK partPk, String addressId) throws InvokeException {
    try {
      // The method name starts with a capital letter to match the ManufacturingBox interface;
      // renaming it here alone would break the override.
      return (ToolVendorVO) new InitToolVendorVoByAddressIdExecuter(partPk, addressId, getBB2Account())
          .execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolVendorVO updateToolVendor(Set vendorVoSet, PartPK partPK) throws InvokeException {
    try {
      // vendorVoSet is a raw Set, so its element type is not checked at compile time; the executer
      // receives it as is.
      return (ToolVendorVO) new UpdateToolVendorExecuter(vendorVoSet, partPK, getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public ToolManufacturerVO InitToolManufacturerVoByAddressId(PartPK partPk, String addressId)
      throws InvokeException {
    try {
      // Same pattern as InitToolVendorVoByAddressId, but for manufacturers; the cast relies on the
      // executer returning a ToolManufacturerVO.
      return (ToolManufacturerVO) new InitToolManufacturerVoByAddressIdExecuter(partPk, addressId,
          getBB2Account()).execute();
    } catch (BizException e) {
      throw new InvokeException(e);
    }
  }

  public Collection<ToolManufacturerVO> findToolManufacturersByPartPk(PartPK pk) throws InvokeException {
    try {
      return new ToolDao(getBB2Account()).findToolManufacturersByPartPk(pk);
    } catch (DBAccessException e) {
      throw new InvokeException(e);
    }
  }

}
