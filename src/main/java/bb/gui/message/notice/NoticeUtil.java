package bb.gui.message.notice;

import bb.common.MessageVO;
import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.message.MessageUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFileChooser;

/**
 * The notices of the notice center. Notices are kept by the server; the client keeps besides, on
 * this machine, the history of the notices the user sent (each notice sent is added to it) and the
 * notices imported from a backup file, so that they can still be listed once the server has
 * removed old notices. The lists read the server's notices together with those kept here.
 */
public final class NoticeUtil {

    /**
     * What a file of notices (writeFile) may hold: the list of notices, their ids, dates, readers
     * and property maps.
     */
    private static final ObjectInputFilter FILE_CLASSES = ObjectInputFilter.Config.createFilter(
            "java.lang.*;java.util.*;java.sql.Timestamp;bb.common.MessageVO;bb.common.VO;!*");

    /**
     * The sent notices of the history read into the list (downloadHistorySendNotice), by id.
     */
    private static Map<Long, MessageVO> sentHistory = new LinkedHashMap<Long, MessageVO>();

    /**
     * The received notices imported from backup files, by id.
     */
    private static Map<Long, MessageVO> imported = new LinkedHashMap<Long, MessageVO>();

    /**
     * The receiver filter of the sent list, given with its count and used by its query.
     */
    private static String sentReceiver = "";

    private NoticeUtil() {
    }

    /**
     * The received notices (sendFromUser not null) or, for a null sendFromUser, the sent notices
     * that match the filters (empty filters match all); readStatus "Read" or "UnRead" keeps the
     * received notices the user has or has not read.
     */
    public static synchronized Collection<MessageVO> getMessages(String sendFromUser, String sendFrom, String subject,
            String content, String readStatus, Date dateFrom, Date dateTo) throws ServerActionException {
        Map<Long, MessageVO> messages = new LinkedHashMap<Long, MessageVO>();
        CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
        if (sendFromUser == null) {
            add(messages, manager.findAllSentMessages(sentReceiver, empty(subject), empty(content), dateFrom, dateTo, 0,
                    Integer.MAX_VALUE));
            List<MessageVO> fromServer = new ArrayList<MessageVO>(messages.values());
            for (MessageVO vo : sentHistory.values()) {
                if (matches(vo, null, null, subject, content, dateFrom, dateTo) && matchesReceiver(vo, sentReceiver)
                        && !isSameNotice(vo, fromServer)) {
                    addIfAbsent(messages, vo);
                }
            }
            return new ArrayList<MessageVO>(messages.values());
        }
        add(messages, manager.findAllReceivedMessages(empty(sendFromUser), empty(sendFrom), empty(subject), empty(content),
                dateFrom, dateTo, 0, Integer.MAX_VALUE));
        for (MessageVO vo : imported.values()) {
            if (matches(vo, sendFromUser, sendFrom, subject, content, dateFrom, dateTo)) {
                addIfAbsent(messages, vo);
            }
        }
        List<MessageVO> result = new ArrayList<MessageVO>();
        String user = ClientContext.getUserName();
        for (MessageVO vo : messages.values()) {
            boolean read = vo.isRead(user);
            if ("Read".equalsIgnoreCase(readStatus) && !read || "UnRead".equalsIgnoreCase(readStatus) && read) {
                continue;
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * The number of notices getMessages gives for the same filters; for the sent notices
     * (isSent) the receiver filter ("name%") also applies to the next getMessages.
     */
    public static synchronized int getMessageCount(boolean isSent, String sendFromUser, String sendFrom, String receiver,
            String subject, String content, String readStatus, Date dateFrom, Date dateTo) throws ServerActionException {
        if (isSent) {
            sentReceiver = empty(receiver);
            return getMessages(null, null, subject, content, null, dateFrom, dateTo).size();
        }
        return getMessages(empty(sendFromUser), sendFrom, subject, content, readStatus, dateFrom, dateTo).size();
    }

    /**
     * Marks the imported copy of the notice read by the user.
     */
    public static synchronized void readMeaasge(MessageVO vo) {
        if (vo != null && vo.getId() != null && imported.containsKey(vo.getId())) {
            imported.get(vo.getId()).read(ClientContext.getUserName());
        }
    }

    /**
     * Forgets the copy kept here of a deleted notice: the imported one (a received notice) or the
     * one of the sent history, which is written again.
     */
    public static synchronized void deleteMessage(MessageVO vo, boolean isReceiver) {
        if (vo == null || vo.getId() == null) {
            return;
        }
        if (isReceiver) {
            imported.remove(vo.getId());
        } else if (sentHistory.remove(vo.getId()) != null || getSentHistoryFile().isFile()) {
            List<MessageVO> history = new ArrayList<MessageVO>();
            if (!readFile(getSentHistoryFile(), history)) {
                return;
            }
            List<MessageVO> kept = new ArrayList<MessageVO>();
            for (MessageVO m : history) {
                if (!vo.getId().equals(m.getId())) {
                    kept.add(m);
                }
            }
            writeFile(getSentHistoryFile(), kept);
        }
    }

    /**
     * Adds a notice the user sends to the history of sent notices kept on this machine.
     */
    public static synchronized void saveSendMessage(MessageVO vo) {
        if (vo == null) {
            return;
        }
        List<MessageVO> history = new ArrayList<MessageVO>();
        if (!readFile(getSentHistoryFile(), history)) {
            return;
        }
        if (vo.getId() == null) {
            vo.setId(Long.valueOf(-System.currentTimeMillis()));
        }
        history.add(vo);
        writeFile(getSentHistoryFile(), history);
    }

    /**
     * Whether this machine keeps a history of the user's sent notices.
     */
    public static boolean existsHistoryNoticeTable() {
        return getSentHistoryFile().isFile();
    }

    /**
     * Reads the history of sent notices kept on this machine into the sent list.
     */
    public static synchronized void downloadHistorySendNotice() {
        for (MessageVO vo : readFile(getSentHistoryFile())) {
            if (vo.getId() != null) {
                sentHistory.put(vo.getId(), vo);
            }
        }
    }

    /**
     * Saves the notices of the list (received, or sent) into a file the user chooses.
     */
    public static void backupNotice(AbstractNoticeListUI ui, boolean received) {
        JFileChooser chooser = new JFileChooser();
        chooser.setSelectedFile(new File("notice-" + ClientContext.getUserName() + ".bak"));
        if (chooser.showSaveDialog(ui) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            Collection<MessageVO> messages;
            if (received) {
                messages = getMessages("", null, null, null, null, null, null);
            } else {
                synchronized (NoticeUtil.class) {
                    String receiver = sentReceiver;
                    sentReceiver = "";
                    try {
                        messages = getMessages(null, null, null, null, null, null, null);
                    } finally {
                        sentReceiver = receiver;
                    }
                }
            }
            writeFile(chooser.getSelectedFile(), new ArrayList<MessageVO>(messages));
            CommonUI.showMessage(ui, MessageUtil.getString("NoticeUtil.BackupFinished", String.valueOf(messages.size())));
        } catch (ServerActionException e) {
            ClientUtil.showException(ui, e);
        }
    }

    /**
     * Adds the notices of a backup file the user chooses to the list (received, or sent) and
     * shows the list again.
     */
    public static void importMessage(AbstractNoticeListUI ui, boolean received) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(ui) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        List<MessageVO> messages = readFile(chooser.getSelectedFile());
        synchronized (NoticeUtil.class) {
            for (MessageVO vo : messages) {
                if (vo.getId() != null) {
                    (received ? imported : sentHistory).put(vo.getId(), vo);
                }
            }
        }
        CommonUI.showMessage(ui, MessageUtil.getString("NoticeUtil.ImportFinished", String.valueOf(messages.size())));
        ui.refresh();
    }

    private static File getSentHistoryFile() {
        File dir = new File(ClientConst.getClientHome(), "Notice");
        return new File(dir, ClientContext.getCompany() + "_" + ClientContext.getUserName() + "_sent.dat");
    }

    private static List<MessageVO> readFile(File file) {
        List<MessageVO> messages = new ArrayList<MessageVO>();
        readFile(file, messages);
        return messages;
    }

    @SuppressWarnings("unchecked")
    private static boolean readFile(File file, List<MessageVO> messages) {
        if (!file.isFile()) {
            return true;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            in.setObjectInputFilter(FILE_CLASSES);
            try {
                Object o = in.readObject();
                if (o instanceof Collection) {
                    for (Object m : (Collection) o) {
                        if (m instanceof MessageVO) {
                            messages.add((MessageVO) m);
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
            return false;
        }
        return true;
    }

    private static void writeFile(File file, List<MessageVO> messages) {
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(new ArrayList<MessageVO>(messages));
            } finally {
                out.close();
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private static void add(Map<Long, MessageVO> messages, Collection<MessageVO> list) {
        if (list != null) {
            for (MessageVO vo : list) {
                messages.put(vo.getId(), vo);
            }
        }
    }

    private static void addIfAbsent(Map<Long, MessageVO> messages, MessageVO vo) {
        if (!messages.containsKey(vo.getId())) {
            messages.put(vo.getId(), vo);
        }
    }

    /**
     * Whether the server still has the notice of the history (same subject, receivers and text).
     */
    private static boolean isSameNotice(MessageVO vo, List<MessageVO> messages) {
        for (MessageVO m : messages) {
            if (empty(m.getSubject()).equals(empty(vo.getSubject())) && empty(m.getAllReceiver()).equals(empty(vo.getAllReceiver()))
                    && empty(m.getContext()).equals(empty(vo.getContext()))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(MessageVO vo, String sendFromUser, String sendFrom, String subject, String content,
            Date dateFrom, Date dateTo) {
        return contains(vo.getSendUsername(), sendFromUser) && contains(vo.getSendFrom(), sendFrom)
                && contains(vo.getSubject(), subject) && contains(vo.getContext(), content)
                && (dateFrom == null || vo.getSendDate() == null || !vo.getSendDate().before(dateFrom))
                && (dateTo == null || vo.getSendDate() == null || !vo.getSendDate().after(dateTo));
    }

    /**
     * The receiver filter is a prefix ending with "%".
     */
    private static boolean matchesReceiver(MessageVO vo, String receiver) {
        String prefix = receiver == null ? "" : receiver.replace("%", "").trim().toLowerCase();
        if (prefix.length() == 0) {
            return true;
        }
        String all = vo.getAllReceiver() == null ? "" : vo.getAllReceiver().toLowerCase();
        for (String r : all.split(";")) {
            if (r.trim().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String value, String filter) {
        if (filter == null || filter.trim().length() == 0) {
            return true;
        }
        return value != null && value.toLowerCase().contains(filter.trim().toLowerCase());
    }

    private static String empty(String s) {
        return s == null ? "" : s;
    }
}
