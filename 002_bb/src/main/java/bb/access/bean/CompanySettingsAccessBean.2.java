package bb.access.bean;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.DocumentDao;
import bb.access.dao.HumanResourceDao;
import bb.access.dao.UserDao;
import bb.access.dao.ZipCodeTaxDao;
import bb.biz.acc.executer.TermUsedExecuter;
import bb.biz.common.executer.ChangeServerSystemTimeExecuter;
import bb.biz.company.executer.AddAndUpdateDwfUploadSettingsExecuter;
import bb.biz.company.executer.AddAndUpdateDwgUploadSettingsExecuter;
import bb.biz.company.executer.AddAndUpdateMiscDocumentSettingsExecuter;
import bb.biz.company.executer.AddDocumentServerSettingsExecuter;
import bb.biz.company.executer.AddTermExecuter;
import bb.biz.company.executer.SetPasswordPolicyExecuter;
import bb.biz.company.executer.UpdateDocumentServerSettingsExecuter;
import bb.biz.company.executer.UpdateTermExecuter;
import bb.common.BB2BugNotice;
import bb.common.BB2DoubleString;
import bb.common.BB2File;
import bb.common.BB2MessagingException;
import bb.common.BB2Notice;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DocumentServerVO;
import bb.common.DwfUploadSettingsVO;
import bb.common.DwgUploadSettingsVO;
import bb.common.InvokeException;
import bb.common.MiscDocAgent;
import bb.common.MiscDocumentSettingVO;
import bb.common.PartTypeVO;
import bb.common.PasswordPolicyAgent;
import bb.common.PrintLogoVO;
import bb.common.SmtpServerVO;
import bb.common.TermAgent;
import bb.common.TermVO;
import bb.common.TermsConditionVO;
import bb.common.ZipCodeTaxVO;
import bb.common.box.CompanyBox;
import bb.doc.CheckFileExistExecuter;
import bb.mail.MailUtil;
import bb.mail.VGMailTemplate;
import java.util.Collection;
import java.util.Date;

/**
 * Facade over the company-settings data: every method builds a fresh DAO or executer bound to the
 * caller's account from getBB2Account(), so no state is kept between calls. Checked failures are
 * rewrapped as InvokeException, so callers see one exception type whichever layer failed.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

    @Override
    public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            // A new DAO is created per call rather than cached, so each operation runs under the
            // account current at call time.
            return new ZipCodeTaxDao(getBB2Account()).addZipCodeTax(vo);
        } catch (DBAccessException e) {
            // The DBAccessException is passed as the cause, so the original database error stays
            // reachable through getCause().
            throw new InvokeException(e);
        }

    }

    @Override
    public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).updateZipCodeTax(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public void deleteZipCodeTax(ZipCodeTaxVO vo) throws InvokeException {
        try {
            new ZipCodeTaxDao(getBB2Account()).deleteZipCodeTax(vo);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public ZipCodeTaxVO getZipCodeTaxByPK(int id) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).getZipCodeTaxByPK(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).findAllZipCodeTaxByTaxType(taxType, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllZipCodeTaxByTaxType(String taxType) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).getAllZipCodeTaxByTaxType(taxType);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public boolean isTaxRateExist(String taxType, String zip) throws InvokeException {
        try {
            return new ZipCodeTaxDao(getBB2Account()).isTaxRateExist(taxType, zip);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<DocumentServerVO> findAllDocumentServerSettings(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).findAllDocumentServerSettings(firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public int getAllDocumentServerSettings() throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).getAllDocumentServerSettings();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Unlike the plain DAO calls, adding goes through an executer, so BizException rather than
     * DBAccessException is what gets wrapped.
     */
    @Override
    public DocumentServerVO addDocumentServerSettings(DocumentServerVO vo) throws InvokeException {
        try {
            // The executer returns Object, so the cast to DocumentServerVO fails with
            // ClassCastException, not InvokeException, if it yields another type.
            return (DocumentServerVO) new AddDocumentServerSettingsExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateDocumentServerSettings(DocumentServerVO vo) throws InvokeException {
        try {
            new UpdateDocumentServerSettingsExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DocumentServerVO getDocumentServerSettingsByDocType(String documentType) throws InvokeException {
        try {
            // The document type is used as the primary key, so there is at most one server setting
            // per document type.
            return new DocumentDao(getBB2Account()).findDocumentServerByPk(documentType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PartTypeVO> findAllDocumentType() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).findAllDocumentType();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteDocumentServerByPk(String docType) throws InvokeException {
        try {
            new DocumentDao(getBB2Account()).deleteDocumentServerByPk(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isDocumentServerExist(String docType) throws InvokeException {
        try {
            return new DocumentDao(getBB2Account()).isDocumentServerExist(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean isFileExistent(MiscDocAgent agent, String docType) throws InvokeException {
        try {
            // The cast unboxes to boolean, so a null result throws NullPointerException rather
            // than InvokeException.
            return (Boolean) new CheckFileExistExecuter(agent, docType, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<PrintLogoVO> findAllPrintLogo() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).findAllPrintLogo();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllPrintLogoCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllPrintLogoCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Both this and getPrintLogoInfoByName look up by logo name on separate DAO methods; which
     * fields each fills is up to the DAO.
     */
    @Override
    public PrintLogoVO getPrintLogoByName(String logoName) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getPrintLogoByName(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public PrintLogoVO getPrintLogoInfoByName(String logoName) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getPrintLogoInfoByName(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void addPrintLogo(PrintLogoVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).addPrintLogo(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updatePrintLogo(PrintLogoVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).updatePrintLogo(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deletePrintLogo(String logoName) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deletePrintLogo(logoName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void addTermsConditions(TermsConditionVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).addTermsConditions(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateTermsCondition(TermsConditionVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).updateTermsCondition(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    /**
     * Three deleteTermsCondition overloads exist, taking the VO, the order type string or the
     * numeric id; overload resolution picks one from the argument's static type.
     */
    @Override
    public void deleteTermsCondition(TermsConditionVO vo) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTermsCondition(String type) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTermsCondition(int id) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deleteTermsCondition(id);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<TermsConditionVO> findAllTermsConditions() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).findAllTermsConditions();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllTermsConditionsCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllTermsConditionsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermsConditionVO getTermsConditionsByOrderType(String type) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTermsConditionsByOrderType(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public BB2File getTermsConditionFiles(String type) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTermsConditionFiles(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermsConditionVO getTermsConditionsInfoByOrderType(String type) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTermsConditionsInfoByOrderType(type);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public void sendRfqNotice(BB2Notice notice) throws InvokeException {
        try {
            MailUtil.sendRFQNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendPoNotice(BB2Notice notice) throws InvokeException {
        try {
            MailUtil.sendPONotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendQuoteNotice(BB2Notice notice) throws InvokeException {
        try {
            MailUtil.sendQUOTENotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendNotice(BB2Notice notice) throws InvokeException {
        try {
            MailUtil.sendNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendARStatement(BB2Notice notice) throws InvokeException {
        try {
            MailUtil.sendARStatement(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void sendBugNotice(BB2BugNotice notice) throws InvokeException {
        try {
            MailUtil.sendBugNotice(notice, getBB2Account());
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO setSmtpServer(SmtpServerVO vo) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).setSmtpServer(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO updateSmtpServer(SmtpServerVO vo) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).updateSmtpServer(vo);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public SmtpServerVO getSmtpServer() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getSmtpServer();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public boolean testSmtpConnect(String host, int port, boolean isRequireAuth, String userName, String password) throws InvokeException {
        try {
            return MailUtil.testSmtpConnect(host, port, isRequireAuth, userName, password);
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getMailTextPreview(String text) throws InvokeException {
        try {
            return VGMailTemplate.genMailContext(text);
        } catch (BB2MessagingException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getEmailForUserSelf() throws InvokeException {
        try {
            // getBB2Account() is called twice, once for the DAO and once for the user name; both
            // are expected to refer to the same account.
            return new HumanResourceDao(getBB2Account()).getEmailForBizboxUserName(getBB2Account().getUserName());
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Date changeServerSystemTime(Date date) throws InvokeException {
        try {
            return (Date) new ChangeServerSystemTimeExecuter(date, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO addTerm(TermAgent agent) throws InvokeException {
        try {
            return (TermVO) new AddTermExecuter(agent, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO updateTerm(TermVO vo) throws InvokeException {
        try {
            return (TermVO) new UpdateTermExecuter(vo, getBB2Account()).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTerm(int id) throws InvokeException {
        try {
            // Boxed so the call binds to the DAO overload that takes an Integer.
            new CompanySettingsDao(getBB2Account()).deleteTerm(Integer.valueOf(id));
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void deleteTerm(String termValue) throws InvokeException {
        try {
            new CompanySettingsDao(getBB2Account()).deleteTerm(termValue);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO getTerm(int id) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTerm(Integer.valueOf(id));
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public TermVO getTerm(String termValue) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getTerm(termValue);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public String getTermUsed(String termValue) throws InvokeException {
        try {
            return (String) new TermUsedExecuter(termValue, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<TermVO> findAllTerms(int firstIndex, int maxLength) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).findAllTerms(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllTermsCount() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllTermsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<BB2DoubleString> getAllTerms() throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getAllTerms();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DwgUploadSettingsVO getDwgUploadSettingsVO(String drawingType) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getDwgUploadSettingsVO(drawingType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public void updateDwgUploadSettings(DwgUploadSettingsVO vo) throws InvokeException {
        try {
            // The update result is discarded, so callers get no updated VO back.
            new AddAndUpdateDwgUploadSettingsExecuter(vo, getBB2Account(), true).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public DwgUploadSettingsVO addDwgUploadSettings(DwgUploadSettingsVO vo) throws InvokeException {
        try {
            // false selects add mode, and the executer's result is returned as the new settings.
            return (DwgUploadSettingsVO) new AddAndUpdateDwgUploadSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Boolean updatePasswordPolicy(PasswordPolicyAgent agent) throws InvokeException {
        try {
            return (Boolean) new SetPasswordPolicyExecuter(agent, getBB2Account()).execute();
        } catch (BizException e) {
            throw new InvokeException(e);
        }
    }

    @Override
    public Collection<BB2DoubleString> getUserPasswordPairs(String userName) throws InvokeException {
        try {
            return new UserDao(getBB2Account()).getUserPasswordPairs(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public DwfUploadSettingsVO getDwfUploadSettingsVO(String drawingType) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).getDwfUploadSettingsVO(drawingType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public void updateDwfUploadSettings(DwfUploadSettingsVO vo) throws InvokeException {
        try {
            // Same shared add/update executer pattern as the DWG settings; true selects update.
            new AddAndUpdateDwfUploadSettingsExecuter(vo, getBB2Account(), true).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public DwfUploadSettingsVO addDwfUploadSettings(DwfUploadSettingsVO vo) throws InvokeException {
        try {
            // false selects add mode for the DWF settings.
            return (DwfUploadSettingsVO) new AddAndUpdateDwfUploadSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public boolean isMiscDocExist(String docType) throws InvokeException {
        try {
            return new CompanySettingsDao(getBB2Account()).isMiscDocExist(docType);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }


    @Override
    public MiscDocumentSettingVO addMiscDocSetting(MiscDocumentSettingVO vo) throws InvokeException {
        try {
            // Only the add mode of the shared misc-document executer is exposed here, with the
            // flag set to false.
            return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(vo, getBB2Account(), false).execute();
        } catch (BizException ex) {
            throw new InvokeException(ex);
        }
    }
}
