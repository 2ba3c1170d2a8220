/*
 * Builds the document server's HTTP addresses from the client context and uses them to upload and
 * download part documents, tool documents and DWG drawings from the Swing client. Each upload
 * method resets the progress bar, adds URL-encoded query parameters for the user, company, item
 * key, local IP and hardware address, and passes the address to doUpload. doUpload streams the
 * file from a SwingWorker and then reads a filtered serialized answer from the server. Downloads
 * build the same kind of query through the generateUrlParameters overloads, name the file from the
 * document key, and pass both to ClientUtil.downloadFile. Failures go through showException, which
 * cuts server addresses out of the messages it shows.
 */
package bb.gui.doc;

import bb.common.AllPartDocumentsVO;
import bb.common.BB2Document;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartDocumentVO;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartDwgPK;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolDocumentVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.io.FileInputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class DocumentUtil {

    /**
     * Charset for every query value encoded through getEncodedString.
     */
    public static final String URL_CHARSET_NAME = "UTF-8";

    /**
     * Besides exceptions, what an upload's answer may hold (see checkAnswerClass): stack traces,
     * the lists of suppressed exceptions, and the shared model's reasons, keys and values.
     */
    private static final ObjectInputFilter ANSWER_CLASSES = ObjectInputFilter.Config.createFilter(
            "java.lang.*;java.util.ArrayList;java.util.Collections$EmptyList;bb.common.*;!*");

    /**
     * URLEncoder gives form encoding, so "A B/1" becomes "A+B%2F1"; a null value throws
     * NullPointerException, which aborts the calling upload or download before any connection
     * opens.
     */
    private static String getEncodedString(String s) throws Exception {
        return URLEncoder.encode(s, URL_CHARSET_NAME);
    }

    public static String getUploadAddress() throws Exception {
        return "http://" + ClientContext.getServer() + ":" + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.upload";
    }

    public static String getDownloadAddress() throws Exception {
        return "http://" + ClientContext.getServer() + ":" + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.download";
    }

    public static String getUploadDwgAddress() throws Exception {
        return "http://" + ClientContext.getServer() + ":" + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.uploaddwg";
    }

    public static String getDownloadDwgAddress() throws Exception {
        return "http://" + ClientContext.getServer() + ":" + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.downloaddwg";
    }

    public static String getInsidezipDownloadAddress() throws Exception {
        return "http://" + ClientContext.getServer() + ":" + getPortString() + "/bb2/" + ClientContext.getCompany() + "/a.downloadContent";
    }

    /**
     * An unset or empty port falls back to "80", so the address always has an explicit port.
     */
    private static String getPortString() {
        String port = ClientContext.getPort();
        if (port == null || port.isEmpty()) {
            port = "80";
        }
        return port;
    }

    /**
     * All three overloads look the key up in the "DocumentCenter" translation bundle, with no
     * argument, one argument or an argument array.
     */
    public static String getString(String key) {
        return BB2Translator.getString("DocumentCenter", key);
    }

    public static String getString(String key, String arg) {
        return BB2Translator.getString("DocumentCenter", key, arg);
    }

    public static String getString(String key, Object[] args) {
        return BB2Translator.getString("DocumentCenter", key, args);
    }

    /**
     * Every value goes through getEncodedString, so a document with no comments or language fails
     * here with an exception. The progress bar is only reset when it is given, but doUpload's
     * worker updates it without a null check.
     */
    public static void uploadDocument(BB2Document doc, String ext, final FileInputStream fileInput, final JProgressBar progressBar, String securityLevel, final FinishAction finishAction) throws Exception {
        if (progressBar != null) {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setString("Connect...");
        }
        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();

        String documentType = doc.getDocumentType();
        String partNumber = doc.getPartNumber();
        String partRev = doc.getVersion();
        String language = doc.getLanguage();
        language = BB2Util.filtrateLanguage(language);
        String urlString = getUploadAddress();
        urlString = urlString + "?un=" + getEncodedString(userName) + "&";
        urlString = urlString + "sm=" + getEncodedString(system) + "&";
        urlString = urlString + "dc=" + getEncodedString(documentType) + "&";
        urlString = urlString + "pn=" + getEncodedString(partNumber) + "&";
        urlString = urlString + "rv=" + getEncodedString(partRev) + "&";
        urlString = urlString + "lang=" + getEncodedString(language) + "&";
        urlString = urlString + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        urlString = urlString + "mac=" + getEncodedString(ClientUtil.getHardwareAddress()) + "&";
        urlString = urlString + "ext=" + getEncodedString(ext) + "&";
        urlString = urlString + "pb=" + getEncodedString(securityLevel) + "&";
        // comments is the last parameter and the only one without a trailing "&".
        urlString = urlString + "comments=" + getEncodedString(doc.getComments());

        final URL url = new URL(urlString);
        DocumentUtil.doUpload(url, fileInput, null, progressBar, finishAction);
    }

    /**
     * The request body is the drawing followed directly by the picture, with no separator written,
     * so dwglen is the only part of the request that marks where the drawing's bytes end.
     */
    public static void uploadDwgDrawing(PartDwgPK pk, final FileInputStream fileInput, long fileLength, final FileInputStream picInput, JProgressBar progressBar, final FinishAction finishAction) throws Exception {
        if (progressBar != null) {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setString("Connect...");
        }

        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();
        String partNumber = pk.getPartNumber();
        String partRev = pk.getRevision();
        String partFrom = pk.getPartFrom();
        String partType = pk.getPartType();
        String extension = pk.getExtension();

        String urlString = getUploadDwgAddress();
        urlString = urlString + "?un=" + getEncodedString(userName) + "&";
        urlString = urlString + "sm=" + getEncodedString(system) + "&";
        urlString = urlString + "pn=" + getEncodedString(partNumber) + "&";
        urlString = urlString + "pf=" + getEncodedString(partFrom) + "&";
        urlString = urlString + "pa=" + getEncodedString(partType) + "&";
        urlString = urlString + "rv=" + getEncodedString(partRev) + "&";
        urlString = urlString + "ext=" + getEncodedString(extension) + "&";
        urlString = urlString + "dwglen=" + getEncodedString(Long.toString(fileLength)) + "&";
        urlString = urlString + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        urlString = urlString + "mac=" + getEncodedString(ClientUtil.getHardwareAddress());

        final URL url = new URL(urlString);
        DocumentUtil.doUpload(url, fileInput, picInput, progressBar, finishAction);
    }

    /**
     * Connects on the caller's thread, so a refused connection throws from doUpload itself.
     * Writing the body and reading the answer happen later on a SwingWorker thread, and the finish
     * steps run only after the server's answer has been read without error.
     */
    public static void doUpload(final URL url, final FileInputStream fileInput, final FileInputStream picInput, final JProgressBar progressBar, final FinishAction finishAction) throws Exception {
        // available() is taken as the total size before any read; progress percentages are
        // computed against it.
        final int filelength = fileInput.available();
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setChunkedStreamingMode(1024);// 为了不让jdk把所有的数据全部缓存只有送才能避免内存溢出
        // the document server takes the user's password from this header, not from the address
        connection.setRequestProperty("pd", getEncodedString(ClientContext.getPassword()));

        // Request properties must be set before this call, because getOutputStream connects and
        // later property changes throw IllegalStateException.
        final OutputStream out = connection.getOutputStream();

        SwingWorker worker = new SwingWorker() {
            @Override
            protected Object doInBackground() throws Exception {
                // Each read moves up to 1 MiB into the chunked stream, so memory use stays near
                // one block whatever the file size.
                final int blockSize = 1024 * 1024;
                byte[] bytes = new byte[blockSize];
                try {
                    int number = fileInput.read(bytes);
                    int i = 0;
                    while (number != -1) {
                        out.write(bytes, 0, number);
                        // i counts only the bytes from earlier reads, so progress lags by one
                        // block. For a 3 MiB file the bar shows 0, 33 and 66 as the three blocks
                        // are written, and reaches 100 only after the answer arrives.
                        final int progress = (int) ((float) i / filelength * 100);
                        // Swing components are changed only on the event dispatch thread, so each
                        // progress value is posted to it.
                        javax.swing.SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setValue(progress);
                                progressBar.setString("Uploading: " + progress + "%");
                            }
                        });
                        number = fileInput.read(bytes);
                        // On end of stream, number is -1 and i drops by one, but the loop exits
                        // before i is used again.
                        i = i + number;
                    }
                    fileInput.close();
                    if (picInput != null) {
                        number = picInput.read(bytes);
                        while (number != -1) {
                            out.write(bytes, 0, number);
                            number = picInput.read(bytes);
                        }
                        // Closing the output finishes the chunked body; the server's answer can
                        // only be read after that.
                        out.flush();
                        out.close();
                        picInput.close();
                    } else {
                        out.flush();
                        out.close();
                    }
                    // the server's answer: the file is stored once it comes, or the reason it was not
                    // (an exception with its causes and stack trace); no other class is read from it
                    ObjectInputStream answerInput = new ObjectInputStream(connection.getInputStream());
                    // Class checks are applied to each object read from the answer, including
                    // nested objects such as causes and stack trace elements.
                    answerInput.setObjectInputFilter(DocumentUtil::checkAnswerClass);
                    Object answer = answerInput.readObject();
                    // Any answer that is not an Exception, such as null, counts as a stored file.
                    // An Exception is rethrown so that done() reports it.
                    if (answer instanceof Exception) {
                        throw (Exception) answer;
                    }
                } catch (Exception ex) {
                    throw ex;
                } finally {
                    // Runs on success and on failure. Closing a stream that the try block already
                    // closed has no effect, per the Closeable contract.
                    if (picInput != null) {
                        picInput.close();
                    }
                    fileInput.close();
                    out.close();
                }
                // Reached only when the answer held no exception, so a failed upload leaves the
                // window open and never calls finishAction.
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setValue(100);
                        progressBar.setString("finish");
                    }
                });
                connection.disconnect();
                // The window holding the progress bar is disposed before finishAction runs.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setValue(100);
                        ClientUI ui = ClientUtil.getClientUIForComponent(progressBar);
                        if (ui != null) {
                            ui.dispose();
                        }
                        if (finishAction != null) {
                            finishAction.finished();
                        }
                    }
                });
                return null;
            }

            @Override
            protected void done() {
                // get() rethrows a failure from doInBackground wrapped in an ExecutionException,
                // whose message holds the cause's text; showException then trims any address from
                // that text.
                try {
                    get();
                } catch (Exception ex) {
                    DocumentUtil.showException(progressBar, ex);
                }
            }
        };
        worker.execute();
    }

    /**
     * The classes an upload's answer holds: null, or the exception of why the file was not stored,
     * with its reason, causes and stack trace.
     */
    private static ObjectInputFilter.Status checkAnswerClass(ObjectInputFilter.FilterInfo info) {
        // Any Throwable subclass is allowed whatever its package, so the server can send its own
        // exception types.
        if (info.serialClass() != null && Throwable.class.isAssignableFrom(info.serialClass())) {
            return ObjectInputFilter.Status.ALLOWED;
        }
        // Everything else must match the pattern: classes directly in java.lang, ArrayList, the
        // empty list, or classes in bb.common. The trailing "!*" rejects any other class and stops
        // reading the answer.
        return ANSWER_CLASSES.checkInput(info);
    }

    /**
     * Any failure is shown as a plain message instead of going through showException.
     */
    public static void downloadInsideZipDocument(Component parent, AllPartDocumentsVO vo) {
        try {
            // Called before the address is built, so if it throws, no download starts.
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getInsidezipDownloadAddress();
            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            // Only a language with "_" after its first character is mapped: "zh_CN" becomes "cn"
            // and any other, such as "en_US" or "zh_TW", becomes "en". The lang query parameter
            // still sends the unmapped value.
            if (language != null && language.indexOf("_") > 0) {
                language = language.equals("zh_CN") ? "cn" : "en";
            }

            // The file name joins part number, version, language and type, with "/" replaced, so
            // part P100 version B, "zh_CN" and type "Spec/Drawing" give "P100_B_cn_Spec_Drawing".
            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            String str = ex.getMessage();
            if (str != null && str.contains("http://")) {
                str = str.substring(0, str.indexOf("http://")) + "...";
            }
            CommonUI.showMessage(parent, str);
        }
    }

    /**
     * Same flow as the AllPartDocumentsVO version, but the file-name language goes through
     * BB2Util.filtrateLanguage and errors go through showException.
     */
    public static void downloadInsideZipDocument(Component parent, PartDocumentVO vo) {
        try {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getInsidezipDownloadAddress();
            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            language = BB2Util.filtrateLanguage(language);

            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            DocumentUtil.showException(parent, ex);
        }
    }

    /**
     * Uses the plain download address rather than the inside-zip one; the query and file name are
     * built as in the other download methods.
     */
    public static void downloadDocument(Component parent, AllPartDocumentsVO vo) {
        try {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getDownloadAddress();
            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            language = BB2Util.filtrateLanguage(language);
            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            DocumentUtil.showException(parent, ex);
        }
    }

    /**
     * Before fetching, it may check group permission, then sends a log entry with the part's
     * description, then downloads the file named partNumber_revision.
     */
    public static void downloadDwg(Component parent, PartDwgPK pk) {
        try {
            // The permission check runs only when the company setting is on and the part's source,
            // trimmed and ignoring case, is "INVENTORY". A refused check shows a message and
            // returns before any log or download.
            if (CompanySettingsUtil.isShowEngGroupUser(AbstractMainUI.getInstance()) && pk.getPartFrom().trim().equalsIgnoreCase("INVENTORY")) {
                boolean hasPermission = EngServerActionManager.getInstance().isCurrentUserHasEngGroupPermission(new PartPK(pk.getPartNumber(), pk.getPartType()));
                if (!hasPermission) {
                    CommonUI.showMessage(AbstractMainUI.getInstance(), EngineeringUtil.getString("DocumentUtil.noPremission"));
                    return;
                }
            }

            String log = pk.toString();
            String desciription = "";
            // Inventory parts take their description from the engineering part info and all other
            // sources from the tool info. If no info is found the description stays empty, and a
            // null description is written as "null".
            if (pk.getPartFrom().equalsIgnoreCase("INVENTORY")) {
                PartBasicInfo info = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(pk.getPartNumber(), pk.getPartType()));
                if (info != null) {
                    desciription = info.getDescription();
                }
            } else {
                ToolBasicInfo info = ManServerActionManager.getInstance().getToolBasicInfo(new PartPK(pk.getPartNumber(), pk.getPartType()));
                if (info != null) {
                    desciription = info.getDescription();
                }
            }

            // Insert the part description before the two closing brackets of the key's text
            log = log.substring(0, log.length() - 2) + ",partDescription=" + desciription + "]]";

            EngServerActionManager.getInstance().downLoadDWG(log);
            String urlString = getDownloadDwgAddress();
            urlString = urlString + generateUrlParameters(pk);
            // The name has no extension part, unlike the query, which sends ext.
            String givenFileName = pk.getPartNumber() + "_" + pk.getRevision();
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            DocumentUtil.showException(parent, ex);
        }
    }

    /**
     * The parameter order matches the upload query, except that ext and mac swap places and pb and
     * comments are left out; the caller appends the result directly after the address, which has
     * no query of its own.
     */
    public static String generateUrlParameters(AllPartDocumentsVO vo) throws Exception {
        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();

        String str = "?un=" + getEncodedString(userName) + "&";
        str = str + "sm=" + getEncodedString(system) + "&";
        str = str + "dc=" + getEncodedString(vo.getPk().getDocumentType()) + "&";
        str = str + "pn=" + getEncodedString(vo.getPk().getPartNumber()) + "&";
        str = str + "rv=" + getEncodedString(vo.getPk().getDocVersion()) + "&";
        str = str + "lang=" + getEncodedString(vo.getPk().getLanguage()) + "&";
        str = str + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        str = str + "ext=" + getEncodedString(vo.getExtension()) + "&";
        str = str + "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return str;
    }

    /**
     * Gives the same keys and order as the AllPartDocumentsVO overload, read from a
     * PartDocumentVO.
     */
    private static String generateUrlParameters(PartDocumentVO vo) throws Exception {
        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();
        String str = "?un=" + getEncodedString(userName) + "&";
        str = str + "sm=" + getEncodedString(system) + "&";
        str = str + "dc=" + getEncodedString(vo.getPk().getDocumentType()) + "&";
        str = str + "pn=" + getEncodedString(vo.getPk().getPartNumber()) + "&";
        str = str + "rv=" + getEncodedString(vo.getPk().getDocVersion()) + "&";
        str = str + "lang=" + getEncodedString(vo.getPk().getLanguage()) + "&";
        str = str + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        str = str + "ext=" + getEncodedString(vo.getExtension()) + "&";
        str = str + "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return str;
    }

    /**
     * Drawing downloads send the source under pf and the type under pa, matching the keys
     * uploadDwgDrawing sends, and send no document type or language.
     */
    private static String generateUrlParameters(PartDwgPK pk) throws Exception {
        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();
        String partNumber = pk.getPartNumber();
        String partRev = pk.getRevision();
        String partType = pk.getPartType();
        String partFrom = pk.getPartFrom();
        String ext = pk.getExtension();
        String str = "";
        str = str + "?un=" + getEncodedString(userName) + "&";
        str = str + "sm=" + getEncodedString(system) + "&";
        str = str + "pf=" + getEncodedString(partFrom) + "&";
        str = str + "pn=" + getEncodedString(partNumber) + "&";
        str = str + "pa=" + getEncodedString(partType) + "&";
        str = str + "rv=" + getEncodedString(partRev) + "&";
        str = str + "ext=" + getEncodedString(ext) + "&";
        str = str + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        str = str + "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return str;
    }

    /**
     * The selection is read once setVisible returns, and the result is cast to AllPartDocumentsVO.
     */
    public static AllPartDocumentsVO pickDocument(Component parent) {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new DocumentTarget(""));
        ui.setVisible(true);
        return (AllPartDocumentsVO) ui.getSelectedObject();
    }

    /**
     * Same as pickDocument but with the MfgDwfTarget, returning the selected object cast to
     * PartDwfWithPartInfoResult.
     */
    public static PartDwfWithPartInfoResult pickMfgDwf(Component parent) {
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new MfgDwfTarget(""));
        ui.setVisible(true);
        return (PartDwfWithPartInfoResult) ui.getSelectedObject();
    }

    /**
     * Prints the stack trace first, then picks the dialog.
     */
    public static void showException(Component parent, Exception e) {
        e.printStackTrace();
        String str = e.getMessage();
        if (str != null && str.contains("http://")) {
            str = str.substring(0, str.indexOf("http://")) + "...";
            CommonUI.showWarning(parent, str);
        } else {
            CommonUI.showException(parent, e);
        }
    }

    /**
     * Same query as uploadDocument with isTool=true added before comments, sent to the same upload
     * address.
     */
    public static void uploadToolDocument(BB2Document doc, String ext, FileInputStream fileInput, JProgressBar progressBar, String securityLevel, FinishAction finishAction) throws Exception {
        if (progressBar != null) {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
            progressBar.setString("Connect...");
        }

        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();

        String documentType = doc.getDocumentType();
        String partNumber = doc.getPartNumber();
        String partRev = doc.getVersion();
        String language = doc.getLanguage();
        language = BB2Util.filtrateLanguage(language);
        String urlString = getUploadAddress();
        urlString = urlString + "?un=" + getEncodedString(userName) + "&";
        urlString = urlString + "sm=" + getEncodedString(system) + "&";
        urlString = urlString + "dc=" + getEncodedString(documentType) + "&";
        urlString = urlString + "pn=" + getEncodedString(partNumber) + "&";
        urlString = urlString + "rv=" + getEncodedString(partRev) + "&";
        urlString = urlString + "lang=" + getEncodedString(language) + "&";
        urlString = urlString + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        urlString = urlString + "mac=" + getEncodedString(ClientUtil.getHardwareAddress()) + "&";
        urlString = urlString + "ext=" + getEncodedString(ext) + "&";
        urlString = urlString + "pb=" + getEncodedString(securityLevel) + "&";
        urlString = urlString + "isTool=true&";
        urlString = urlString + "comments=" + getEncodedString(doc.getComments());

        final URL url = new URL(urlString);
        doUpload(url, fileInput, null, progressBar, finishAction);
    }

    /**
     * Same flow as the other downloadDocument overloads; the query built for a ToolDocumentVO also
     * carries isTool.
     */
    public static void downloadDocument(Component parent, ToolDocumentVO vo) {
        try {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getDownloadAddress();
            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            language = BB2Util.filtrateLanguage(language);
            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            DocumentUtil.showException(parent, ex);
        }
    }

    public static String generateUrlParameters(ToolDocumentVO vo) throws Exception {
        String userName = ClientContext.getUserName();
        String system = ClientContext.getCompany();

        String str = "?un=" + getEncodedString(userName) + "&";
        str = str + "sm=" + getEncodedString(system) + "&";
        str = str + "dc=" + getEncodedString(vo.getPk().getDocumentType()) + "&";
        str = str + "pn=" + getEncodedString(vo.getPk().getPartNumber()) + "&";
        str = str + "rv=" + getEncodedString(vo.getPk().getDocVersion()) + "&";
        str = str + "lang=" + getEncodedString(vo.getPk().getLanguage()) + "&";
        str = str + "lan=" + getEncodedString(ClientUtil.getLocalIpAddress()) + "&";
        str = str + "ext=" + getEncodedString(vo.getExtension()) + "&";
        // The tool flag is the only difference from the part-document query.
        str = str + "isTool=" + getEncodedString("true") + "&";
        str = str + "mac=" + getEncodedString(ClientUtil.getHardwareAddress());
        return str;
    }

    /**
     * Repeats the AllPartDocumentsVO inside-zip flow for tool documents, including the "zh_CN" to
     * "cn", other to "en" file-name mapping and the plain trimmed error message.
     */
    public static void downloadInsideZipDocument(Component parent, ToolDocumentVO vo) {
        try {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getInsidezipDownloadAddress();
            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            if (language != null && language.indexOf("_") > 0) {
                language = language.equals("zh_CN") ? "cn" : "en";
            }
            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            String str = ex.getMessage();
            if (str != null && str.contains("http://")) {
                str = str.substring(0, str.indexOf("http://")) + "...";
            }
            CommonUI.showMessage(parent, str);
        }
    }

    /**
     * Same as the AllPartDocumentsVO overload but reads its key from a PartDocumentVO, through the
     * private query builder.
     */
    public static void downloadDocument(Component parent, PartDocumentVO vo) {
        try {
            DocumentServerActionManager.getInstance().downLoad();
            String urlString = getDownloadAddress();

            urlString = urlString + generateUrlParameters(vo);
            String language = vo.getPk().getLanguage();
            language = BB2Util.filtrateLanguage(language);
            String givenFileName = vo.getPk().getPartNumber() + "_" + vo.getPk().getDocVersion() + "_" + language + "_" + vo.getPk().getDocumentType().replace('/', '_');
            ClientUtil.downloadFile(parent, urlString, givenFileName);
        } catch (Exception ex) {
            DocumentUtil.showException(parent, ex);
        }
    }

}
