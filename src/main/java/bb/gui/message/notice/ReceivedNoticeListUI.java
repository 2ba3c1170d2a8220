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
import bb.gui.swing.GeneralComboBox;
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
 * List of received notices with a search pane of seven inputs; the input index order here must
 * match the getters at the bottom.
 */
public class ReceivedNoticeListUI extends AbstractNoticeListUI {
    public ReceivedNoticeListUI(NoticeCenterUI pNoticeCenterUI) {
        super(pNoticeCenterUI, true, true);
        addSearchPane();
    }

    /**
     * Loads the messages matching the search fields, sorted by the first
     * ordered column (send date descending by default) and paged.
     */
    public Collection queryFromServer(int first, int last) throws ServerActionException {
        Collection<MessageVO> c = NoticeUtil.getMessages(getSendFromUser(), getSendFrom(),
                getSubject(), getContent(), readStatus(), getDateFrom(), getDateTo());
        if (c != null) {
            OrderBy orderBy = getOrderBy();
            String sortType = "sendDate";
            String desType = "desc";
            if (orderBy != null) {
                Map orderByMap = orderBy.getOrderBy();
                if (orderByMap != null && orderByMap.size() > 0) {
                    Set set = orderByMap.keySet();
                    if (set != null && set.size() > 0) {
                        Iterator iter = set.iterator();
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
     * Counts with the same filters as queryFromServer, but passes false and a null receiver; the
     * elapsed time is printed to standard output.
     */
    public int getTotalCount() throws ServerActionException {
        long start = System.currentTimeMillis();
        int row = NoticeUtil.getMessageCount(false, getSendFromUser(), getSendFrom(), null,
                getSubject(), getContent(), readStatus(), getDateFrom(), getDateTo());
        System.out.println(new Date() + " computer times:" + (System.currentTimeMillis() - start));
        return row;
    }

    /**
     * Read state is captured before super.readNotice so the server is told only when the notice
     * was unread on opening.
     */
    protected void readNotice(MessageVO message) {
        boolean isRead = message.isRead("");
        super.readNotice(message);
        if (!isRead) {
            NoticeUtil.readMeaasge(message);
        }
    }

    public String getHeaderTitle() {
        return MessageUtil.getString("ReceivedNoticeListUI.ReturnText");
    }

    /**
     * components and msgKeys are parallel arrays; index i feeds setInputComponent and setValue,
     * and the getters read the same indexes (0 send from, 1 send from user, 2 subject, 3 content,
     * 4 and 5 dates, 6 status).
     */
    protected void addSearchPane() {
        //add initial text field

        final JComponent[] components = new JComponent[] { new JTextField(),
                new JTextField(), new JTextField(), new JTextField(),
                new JDatePicker(null), new JDatePicker(null),
                new GeneralComboBox(new String[] { "All", "Read", "UnRead" })};

        final String[] msgKeys = new String[] {
                MessageUtil.getString("SendNoticeUI.SendFrom"),
                MessageUtil.getString("SendNoticeUI.SendFromUser"),
                MessageUtil.getString("SendNoticeUI.Subject") + "      ",
                MessageUtil.getString("SendNoticeUI.Content") + "            ",
                GeneralUtil.getString("General.FromDateSemicolon"), 
                GeneralUtil.getString("General.ToDateSemicolon"),
                GeneralUtil.getString("General.StatusColon")};
        JPanel searchPane = getSearchPane();
        searchPane.setLayout(new WrapLayout(FlowLayout.LEFT, 0, 0));

        for (int i = 0, length = msgKeys.length; i < length; i++) {
            ColumnPane cp = new ColumnPane();
            JLabel label = new JLabel(msgKeys[i]);
            setInputComponent(i, components[i]);
            cp.setLabel(label);
            cp.setComponent(components[i]);
            ClientUtil.setBgColorExeptTextField(cp,FreeUtil.ALL_UI_BACKGROUD_COLOR);
            searchPane.add(cp);            
        }
        final BB2UIButton btnSearch = new BB2UIButton(BB2Translator.getString("ListOperationPane.Search"),IconStore.SEARCH_ICON);        
        ColumnPane cp = new ColumnPane();
        JLabel label = new JLabel(" " );
        cp.setLabel(label);
        cp.setComponent(btnSearch);        
        searchPane.add(cp);
        
        BB2UIButton btnBackup = new BB2UIButton(MessageUtil.getString("ReceivedNoticeListUI.BackupNotice"));
        cp = new ColumnPane();
        cp.setLabel(new JLabel(" "));
        cp.setComponent(btnBackup);
        searchPane.add(cp);
        btnBackup.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                NoticeUtil.backupNotice(ReceivedNoticeListUI.this,true);
            }
        });
        
        BB2UIButton btnImport = new BB2UIButton(MessageUtil.getString("ReceivedNoticeListUI.ImportNotice"));
        cp = new ColumnPane();
        cp.setLabel(new JLabel(" "));
        cp.setComponent(btnImport);
        searchPane.add(cp);
        btnImport.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                NoticeUtil.importMessage(ReceivedNoticeListUI.this,true);
            }
        });
        final int flength = (msgKeys==null)?0:msgKeys.length;
        btnSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Text fields are trimmed before their values are copied, so stored filters have
                // no surrounding spaces.
                ClientUtil.trimWindowTextFields(searchPane, true);

                for (int i = 0; i < flength; i++) {
                    setValue(i, HomePageBaseSearchPane.getValue(components[i]));
                }
                // A ServerActionException during checkInput is shown and leaves isContinue false,
                // so the search is abandoned.
                boolean isContinue = false;
                try {
                    isContinue = checkInput();
                } catch (ServerActionException e2) {
                    ClientUtil.showException(ReceivedNoticeListUI.this, e2);
                }
                if (!isContinue)
                    return;
                // A new search restarts at the first page so the old page index cannot fall past
                // the new result count.
                getPagingPane().setCurrentPage(0);
                initData();
            }
        });
        
        ClientUtil.setupEnterKey(searchPane, btnSearch);
        ClientUtil.setupWindow(searchPane);
        showAdvancedSearchPane();
    }

   
    
    protected String getSendFrom(){
        return (String) getValue(0);
    }
    
    protected String getSendFromUser(){
        // Null becomes an empty string so the sender user filter is never null.
        return (getValue(1)==null?"":(String) getValue(1));
    }
    
    protected String getSubject(){
        return (String) getValue(2);
    }
    
    protected String getContent(){
        return (String) getValue(3);
    }
    
    protected Date getDateFrom(){
        return (Date) getValue(4);
    }
    
    private Date getDateTo(){
        return (Date) getValue(5);
    }
    
    private String readStatus(){
        return (String) getValue(6);
    }
    
}
