package bb.gui.message.notice;

import bb.gui.AbstractMainUI;
import bb.gui.message.MessageUtil;

import free.FreeIconStore;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Generator;
import twaver.Node;
import twaver.TDataBox;
import twaver.TUIManager;
import twaver.tree.TTree;
import twaver.tree.TTreeCellIcon;

/**
 * Navigation tree for the notice center: received notices, sent notices, and the user group
 * management entry; selecting a node swaps the list shown in the center split pane or opens a tab.
 */
public class NoticeTreePane extends JPanel {
	/**
	 * Client property value that marks the user group node; updateCenterUI checks it before the
	 * NoticeTreeNode branch, so that node opens the home page instead of a list.
	 */
	private static String TYPE = "NOTICEUSER";	
    private TTree tree = new TTree(new TDataBox(
            MessageUtil.getString("NoticeCenterUI.NoticeCenter")));
    private    JScrollPane scroll = new JScrollPane(tree);
    private NoticeCenterUI centerUI = null;
    private UserGroupHomePage userGroupHomePage = null;    
    /**
     * Received-notices node; its name is rewritten by doUpdate and updateDownloadStatus, so
     * allNodeName keeps the plain label to rebuild from.
     */
    private Node allNode = new NoticeTreeNode() {
        @Override
        public AbstractNoticeListUI createNoticeListUI() {
            return new ReceivedNoticeListUI(centerUI) {
                public String getHeaderTitle() {
                    return MessageUtil.getString("NoticeCenterUI.Allreceivednotices");
                }
            };
        }
    };
    private String allNodeName = MessageUtil
            .getString("NoticeCenterUI.Allreceivednotices");
    private Node sentNode = new NoticeTreeNode() {
        @Override
        public AbstractNoticeListUI createNoticeListUI() {
            return new SentNoticeListUI(centerUI) {
                public String getHeaderTitle() {
                    return MessageUtil
                            .getString("NoticeCenterUI.Sentnotices");
                }
            };
        }
    };
    
    /**
     * Returns no list UI; selection of this node never reaches getNoticeListUI because the TYPE
     * client property routes it to loadHomePage first.
     */
    private Node userNode = new NoticeTreeNode() {
        @Override
        public AbstractNoticeListUI createNoticeListUI() {
            return null;
        }
    };
    private int unreadCount = 0;

    /**
     * initTree runs before layout so the nodes and selection listeners exist before the pane is
     * shown.
     */
    public NoticeTreePane(NoticeCenterUI centerUI) {
        this.centerUI = centerUI;
        initTree();
        this.setLayout(new BorderLayout());
        this.setPreferredSize(new Dimension(70, 70));
        Icon scrollIcon = FreeIconStore.NOTICE_CENTER_ICON;
        tree.setRootVisible(false);        
        this.add(scroll, BorderLayout.CENTER);
        this.setBorder(BorderFactory.createEmptyBorder(0,1,0,0));
        tree.setElementIconGenerator(new Generator() {
            public Object generate(Object object) {
                final Element element = (Element) object;
                // Every element gets the same notice center icon; the leaf/open/closed choice and
                // the body color are computed but not used for the returned icon.
                TTreeCellIcon icon = new TTreeCellIcon(element, getTree()) {
            
                    protected Icon getElementIcon() {
                        String url = null;
                       // With a lazy loader, children may not be loaded yet, so leaf status comes
                       // from the loader instead of the child count.
                       if(tree.getLazyLoader()==null){
                            if (element.childrenSize()==0) {
                                url = "leafIcon";
                            } else if (tree.isExpanded(element)) {
                                url = "openIcon";
                            } else {
                                url = "closedIcon";
                            }
                       }else{
                           if(tree.getLazyLoader().isLeaf(element)){
                               url = "leafIcon";
                           }else{
                               if (tree.isExpanded(element)) {
                               url = "openIcon";
                               } else {
                                   url = "closedIcon";
                               }    
                           }
                       }
                        Color bgColor = (Color) TUIManager.getElementBodyColorGenerator().generate(element);
                        
                        return FreeIconStore.NOTICE_CENTER_ICON;
                    }
                };            
                return icon;
            }
        });  
        
    }

    public TTree getTree() {
        return tree;
    }

    
    /**
     * Order sets each node's name before adding it to the data box; the user node's TYPE property
     * must be set before any selection, because updateCenterUI reads it.
     */
    private void initTree() {        
        allNode.setName(allNodeName);        
        tree.getDataBox().addElement(allNode);
        
        sentNode.setName(MessageUtil.getString("NoticeCenterUI.Sentnotices"));        
        tree.getDataBox().addElement(sentNode);
        
        userNode.setName(MessageUtil.getString("NoticeCenterUI.NoticeUserGroupManagement"));
        tree.getDataBox().addElement(userNode);
        userNode.putClientProperty("TYPE", NoticeTreePane.TYPE);
        tree.expandAll();
        // Both selection changes and clicks refresh the center, so clicking an already selected
        // node still reloads its list.
        tree.getDataBox().getSelectionModel().addDataBoxSelectionListener(
                new DataBoxSelectionListener() {
                    public void selectionChanged(
                            DataBoxSelectionEvent dataBoxSelectionEvent) {
                        updateCenterUI();
                    }
                });
        tree.addTreeNodeClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateCenterUI();
            }
        });
    }

    /**
     * Acts only when exactly one element is selected; an empty or multiple selection leaves the
     * center unchanged.
     */
    private void updateCenterUI() {

        if (tree.getDataBox().getSelectionModel().size() == 1) {
            Element ele = tree.getDataBox().getSelectionModel().lastElement();
            if (ele.getClientProperty("TYPE")!=null&&TYPE.equals(ele.getClientProperty("TYPE"))) {
    			loadHomePage();
            } else {
                if (ele instanceof NoticeTreeNode) {
                    final NoticeTreeNode noticeNode = (NoticeTreeNode) ele;
                    AbstractNoticeListUI listUI = noticeNode.getNoticeListUI();
                    listUI.getNoticeCenterUI().getNoticeContentPane()
                            .setMessage(null, listUI);
                    // The divider is set to .5 only when the list is swapped in, then always reset
                    // to .55 and the list refreshed, so every selection ends at .55.
                    if(centerUI.getSplitPane().getTopComponent() != listUI){
                    	centerUI.getSplitPane().setTopComponent(listUI);
                    	centerUI.getSplitPane().setDividerLocation(.5);
                        centerUI.revalidate();                    	
                    }
                    centerUI.getSplitPane().setTopComponent(listUI);
                    centerUI.getSplitPane().setDividerLocation(.55);
                    centerUI.revalidate();
                    listUI.refresh();

                } else {
                    // Non-notice elements put the split pane itself in the top slot unless the
                    // blank component is already there.
                    if(centerUI.getSplitPane().getTopComponent() != centerUI
                            .getBlankComponent()){                
                        centerUI.getSplitPane().setTopComponent(
                                centerUI.getSplitPane());
                        centerUI.getSplitPane().setDividerLocation(.5);
                    }
                }
                AbstractMainUI.getInstance().showTab(centerUI);
            }
        }
    }

    /**
     * Returns whether the count changed, but the label is rebuilt either way; this also overwrites
     * a download status label shown by updateDownloadStatus.
     */
    public synchronized boolean updateUnreadCount(int unreadCount) {
        boolean needUpdate = (this.unreadCount != unreadCount);
        if (this.unreadCount != unreadCount) {
            this.unreadCount = unreadCount;
        }
        doUpdate();
        return needUpdate;
    }
    
    /**
     * The home page is created once and reused on later selections.
     */
    private void loadHomePage() {
        if (userGroupHomePage == null)
        	userGroupHomePage = new UserGroupHomePage();
        AbstractMainUI.getInstance().showTab(userGroupHomePage);
    }
    
    
    public void clearSelect(){
    	
    }
    
    public TTree getTTree() {
        return tree;
    }
    
    public NoticeTreeNode getAllNode(){
    	return (NoticeTreeNode)allNode;
    }
    
    /**
     * Zero shows the plain name; otherwise the count is appended in HTML, e.g. 3 unread gives the
     * name followed by " - (3)" in bold blue.
     */
    private void doUpdate() {

        if (unreadCount == 0) {
            allNode.setName(allNodeName);
        } else {
            allNode
                    .setName("<html><b>"
                            + allNodeName
                            + " - <font color = blue style = bold>("
                            + unreadCount + ")</font></b></html>");
        }        
    }
    
    /**
     * Replaces the count in the label with a download status text; the next doUpdate restores the
     * count form.
     */
    public synchronized void updateDownloadStatus(boolean  isFinished) {
        String downloadStatus ="";
        if(isFinished){
            downloadStatus = MessageUtil.getString("NoticeTreePane.DownloadFinished");
        }else{
            downloadStatus = MessageUtil.getString("NoticeTreePane.Download");
        }
    	allNode
                .setName("<html><b>"
                        + allNodeName
                        + " - <font color = blue style = bold>("
                        + downloadStatus + ")</font></b></html>");        
    }
    
    /**
     * Never lets the count go below zero, so extra read events on an already zero count only
     * rebuild the label.
     */
    public synchronized void messageRead() {
    	if(unreadCount > 0){
    		unreadCount--;
    	}
        doUpdate();
    }
    
    public JScrollPane getScrollPane(){
    	return this.scroll;
    }
}
