/*
 * Lists the notices the user has sent, filtered by receiver, subject, content and a date range.
 * The constructor builds the search pane, registering five inputs by index with setInputComponent.
 * The Search button copies each input into the same index with setValue, runs checkInput, resets
 * paging and calls initData. getTotalCount and queryFromServer read those slots back through the
 * getters at the bottom. So the index order in addSearchPane and in the getters is the contract
 * the whole class depends on.
 */
package bb.gui.message.notice;

import bb.common.MessageVO;
import bb.common.OrderBy;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.message.MessageUtil;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.WrapLayout;
import bb.gui.swing.homepage.ColumnPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import free.FreeUtil;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * List of sent notices with a search pane of five inputs; indexes here line up with the getters at
 * the bottom.
 */
public class SentNoticeListUI extends AbstractNoticeListUI {
    public SentNoticeListUI(NoticeCenterUI pNoticeCenterUI) {
        // Both flags are false here, where the received-notice list passes true for each.
        // addSearchPane runs last, after the superclass is set up.
        super(pNoticeCenterUI, false, false);
        addSearchPane();
    }

    /**
     * Loads the messages matching the search fields, sorted by the first
     * ordered column (send date descending by default) and paged.
     */
    public Collection queryFromServer(int first, int last) throws ServerActionException {

        // Sender, sender user and read status are passed as null, so only subject, content and the
        // two dates narrow this query.
        Collection<MessageVO> c = NoticeUtil.getMessages(null, null, getSubject(), getContent(),
                null, getDateFrom(), getDateTo());
        if (c != null) {
            OrderBy orderBy = getOrderBy();
            // These defaults stay in force when there is no OrderBy, the map is empty, or no entry
            // has both a key and a value.
            String sortType = "sendDate";
            String desType = "desc";
            if (orderBy != null) {
                Map orderByMap = orderBy.getOrderBy();
                if (orderByMap != null && orderByMap.size() > 0) {
                    Set set = orderByMap.keySet();
                    if (set != null && set.size() > 0) {
                        Iterator iter = set.iterator();
                        // Only the first entry with a non-null field and direction is used. For
                        // example, entries {null → "asc", "subject" → "asc"} skip the null key and
                        // sort by subject ascending.
                        while (iter.hasNext()) {
                            Object field = iter.next();
                            if (field == null) {
                                continue;
                            }
                            Object direction = orderByMap.get(field);
                            if (direction == null) {
                                continue;
                            }
                            sortType = field.toString();
                            desType = direction.toString();
                            break;
                        }
                    }
                }
            }
            // Sort also cuts the result to the first..last page window.
            c = sort(c, sortType, desType, first, last);
        }
        return c;
    }

    /**
     * true selects the sent-notice count; receiver text is given as a prefix pattern.
     */
    public int getTotalCount() throws ServerActionException {
        // The first argument is true here and false in the received list. Sender and read status
        // are null.
        return NoticeUtil.getMessageCount(true, null, null, getReceiver(), getSubject(),
                getContent(), null, getDateFrom(), getDateTo());
    }

    public String getHeaderTitle() {
        return MessageUtil.getString("SentNoticeListUI.ReturnText");
    }

    /**
     * components and msgKeys are parallel arrays: 0 receiver, 1 subject, 2 content, 3 and 4 dates.
     */
    protected void addSearchPane() {
        //add initial text field       
        
        
        final JComponent[] components = new JComponent[] { new JTextField(), new JTextField(),
                new JTextField(), new JDatePicker(null), new JDatePicker(null) };

        final String[] msgKeys = new String[] {
                MessageUtil.getString("SendNoticeUI.To"),
                MessageUtil.getString("SendNoticeUI.Subject") + "      ",
                MessageUtil.getString("SendNoticeUI.Content") + "         ",
                GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon")};
        JPanel searchPane = getSearchPane();
        searchPane.setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));
        // flength is 5, one per label. The search listener loops over it so every registered
        // component's value is copied.
        final int flength = (msgKeys==null)?0:msgKeys.length;
        for (int i = 0, length = msgKeys.length; i < length; i++) {
            ColumnPane cp = new ColumnPane();
            JLabel label = new JLabel(msgKeys[i]);
            // Index i here must equal the index the matching getter reads: 0 receiver, 1 subject,
            // 2 content, 3 and 4 dates.
            setInputComponent(i, components[i]);
            cp.setLabel(label);
            cp.setComponent(components[i]);
            ClientUtil.setBgColorExeptTextField(cp,FreeUtil.ALL_UI_BACKGROUD_COLOR);
            searchPane.add(cp);            
        }

        final BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"),IconStore.SEARCH_ICON);

                
        // The button is built before the history-table check, so it exists even when it is never
        // added to the pane.
        BB2UIButton btnDownLoadHistorySendNotice =new BB2UIButton(MessageUtil.getString("SentNoticeListUI.DownloadHistoryNotice"),IconStore.DOWNLOAD_ICON);
        btnDownLoadHistorySendNotice
        .setToolTipText(MessageUtil.getString("SentNoticeListUI.DownloadHistoryNotice"));
        ColumnPane cp = new ColumnPane();
        JLabel label = new JLabel(" " );
        cp.setLabel(label);
        cp.setComponent(btnSearch);        
        searchPane.add(cp);
        // The history download button is added only when the history table exists; its listener is
        // attached regardless.
        if(NoticeUtil.existsHistoryNoticeTable()){
            cp = new ColumnPane();
            cp.setLabel(new JLabel(" " ));
            cp.setComponent(btnDownLoadHistorySendNotice);
            searchPane.add(cp);
        }
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUtil.trimWindowTextFields(searchPane, true);

                // Values are copied into the slots before checkInput runs, so the getters see the
                // current inputs when initData queries.
                for (int i = 0; i < flength; i++) {
                    setValue(i, HomePageBaseSearchPane.getValue(components[i]));
                }
                boolean canSearch = false;
                try {
                    canSearch = checkInput();
                } catch (ServerActionException e2) {
                    ClientUtil.showException(SentNoticeListUI.this, e2);
                }
                if (!canSearch)
                    return;
                getPagingPane().setCurrentPage(0);
                initData();
            }
        });
        // After downloading history the list reloads so fetched notices appear.
        btnDownLoadHistorySendNotice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                NoticeUtil.downloadHistorySendNotice();
                initData();
            }
        });
        
        // Pressing Enter inside the search pane fires btnSearch, running the same trim, copy,
        // check and reload steps.
        ClientUtil.setupEnterKey(searchPane, btnSearch);
        ClientUtil.setupWindow(searchPane);
        showAdvancedSearchPane();
    }
   
    /**
     * getValue(0) is read twice: once for the null test and once for the result.
     */
    protected String getReceiver(){
        // A receiver value gets "%" appended, e.g. "ann" becomes "ann%" to match names that start
        // with it; null becomes an empty string.
        return (getValue(0)==null?"":(String) getValue(0)+"%");
    }
    
    /**
     * Subject and content pass through unchanged, with no added "%", unlike the receiver.
     */
    protected String getSubject(){
        return (String) getValue(1);
    }
    
    protected String getContent(){
        return (String) getValue(2);
    }
    
    protected Date getDateFrom(){
        // Values at 3 and 4 come from JDatePicker components, so they are cast to Date rather than
        // String.
        return (Date) getValue(3);
    }
    
    protected Date getDateTo(){
        return (Date) getValue(4);
    }
    
}
