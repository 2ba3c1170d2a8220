/*
 * A wizard step panel that edits a purchase order's comments, its private notes and, when needBP
 * is set, its list of boilerplates. The constructor builds the boilerplate table from one of two
 * XML table definitions, lays out the panes through init, then loads the order's text and its
 * boilerplates sorted by boilerplate id. When isAdd is set, default boilerplates fetched from the
 * server are first added to the order. Edits stay in the widgets until beforeLeave drops rows
 * without a boilerplate id and copies everything back into the shared PurchaseOrderVO.
 */
package bb.gui.pur.po;

import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.PurchaseOrderBoilerplateVO;
import bb.common.PurchaseOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.pur.bp.BPActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

public class UWPurchaseOrderDescriptionPane extends JPanel implements UpdateStep {

	
	GridLayout          layout               = new GridLayout();
	JPanel              commentsPane         = new JPanel();
	JPanel              bpPane               = new JPanel();
	JPanel              notesPane            = new JPanel();
	BorderLayout        borderLayout1        = new BorderLayout();
	BorderLayout        borderLayout2        = new BorderLayout();
	BorderLayout        borderLayout3        = new BorderLayout();
	JLabel              jLabel1              = new JLabel();
	JScrollPane         jScrollPane1         = new JScrollPane();
	JTextArea           txtComments          = new JTextArea();
	JTextArea           txtPrivateNotes      = new JTextArea();
	JScrollPane         jScrollPane2         = new JScrollPane();
	JLabel              jLabel2              = new JLabel();
	/**
	 * Stays null, like btTableScroll, when needBP is false; every use of either is reached only on
	 * a needBP path.
	 */
	HyperElementTable   bpTable               = null;
	
	JScrollPane         btTableScroll        = null;
	JPanel              btnPane              = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	AddButton           btnAdd               = new AddButton();
    DeleteButton        btnDelete            = new DeleteButton();
	JLabel              jLabel3              = new JLabel();
	/**
	 * The order being edited: the constructor reads it, beforeLeave writes back into it, and
	 * getDescription and the add button read its order number.
	 */
	PurchaseOrderVO     vo                   = null; 
	String              title                = PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.Title");
	String              descriptionKey       = "UWPurchaseOrderDescriptionPane.Description";
	JLabel              lbNoBP               = new JLabel(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.NoBP"));
	/**
	 * Read by init to choose two or three panes, so the constructor must assign it before calling
	 * init.
	 */
	boolean             needBP               = true;

	public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo) {
		this(vo, true);
	}

	public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo, boolean isPO) {
		this(vo, isPO, true);
	}
	
	public UWPurchaseOrderDescriptionPane(boolean isAdd, PurchaseOrderVO vo) {
		this(vo, true, true, isAdd);
	}
	
	public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo, boolean isPO, boolean needBP) {
		this(vo, isPO, needBP, false);
	}

    public UWPurchaseOrderDescriptionPane(PurchaseOrderVO vo, boolean isPO,
                                          boolean needBP, boolean isAdd) {
        try {
            if (needBP) {
            	if (isPO) {
            		bpTable = new HyperElementTable("/bb/gui/conf/resource/PurchaseOrderBP.xml");
				} else {
					bpTable = new HyperElementTable("/bb/gui/conf/resource/MPurchaseOrderBP.xml");
				}
                // Built before init runs, because init adds btTableScroll to the boilerplate pane.
                btTableScroll = new JScrollPane(bpTable);
            }
            this.needBP = needBP;
            init();
            this.setPreferredSize(new Dimension(800, 200));
            this.vo = vo;
            if (vo != null) {
                txtComments.setText(vo.getPurchaseOrderComments());
                txtPrivateNotes.setText(vo.getPurchaseOrderPrivateNotes());
                if (needBP) {
                    if (isAdd) {
                        // For a new order, each default boilerplate from the server becomes a row
                        // carrying the default's id and text.
                        List<PurchaseOrderBoilerplateVO> list = (List<PurchaseOrderBoilerplateVO>) PurchasingServerActionManager.
                                getInstance().getAllDefaultBP();
                        if (list != null && list.size() > 0) {
                            for (PurchaseOrderBoilerplateVO bpVO : list) {
                                OrderBoilerplateVO obpVO = new OrderBoilerplateVO();
                                obpVO.setBpId(bpVO.getBoilerplateId());
                                obpVO.setBplate(bpVO.getPoBoilerplate());
                                // getMaxItemId sees the table grow with each addElement, so ids
                                // run upward: an order already holding item 3 gives the first
                                // default 4 and the next 5.
                                obpVO.setPk(new OrderBoilerplatePK(vo.
                                        getPurchaseOrderNumber(),
                                        new Byte((byte) getMaxItemId())));
                                vo.getBoilerplates().add(obpVO);
                                bpTable.addElement(obpVO);
                            }
                        }
                    }
                    // The set is copied into a list, sorted, cleared and refilled from the sorted
                    // list before the table is loaded from it.
                    if (vo.getBoilerplates() != null &&
                        vo.getBoilerplates().size() > 0) {
                        Set temp = vo.getBoilerplates();
                        List list = new ArrayList();
                        for (Object object : temp) {
                            list.add(object);
                        }
                        // order boilerplates by their id
                        Collections.sort(list, new Comparator() {
                            public int compare(Object o1, Object o2) {
                                if (o1 instanceof OrderBoilerplateVO &&
                                    o2 instanceof OrderBoilerplateVO) {
                                    String bi1 = ((OrderBoilerplateVO) o1).
                                            getBpId();
                                    String bi2 = ((OrderBoilerplateVO) o2).
                                            getBpId();
                                    // This is a string comparison, so id "10" sorts before "9".
                                    return bi1.compareTo(bi2);
                                }
                                // Elements that are not OrderBoilerplateVO compare as equal to
                                // anything.
                                return 0;
                            }
                        });
                        vo.getBoilerplates().clear();
                        vo.getBoilerplates().addAll(list);
                    }
                    bpTable.installTableData(vo.getBoilerplates());

                    // With no boilerplates available for this order type, adding is disabled and
                    // the hidden label is shown; existing rows can still be deleted.
                    if (BPActionManager.getAllBP(isPO)==null) {
                        btnAdd.setEnabled(false);
                        lbNoBP.setVisible(true);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while building or loading is shown to the user, and the panel keeps
            // whatever state it had reached.
            ClientUtil.showException(ex);
        }
    }

	private void init() {
		// A GridLayout made with no arguments has one row, so the panes sit side by side with
		// 10-pixel gaps.
		layout.setColumns(needBP ? 3 : 2);
		layout.setHgap(10);
		layout.setVgap(5);
		this.setLayout(layout);
		bpPane.setLayout(borderLayout1);
		notesPane.setLayout(borderLayout2);
		commentsPane.setLayout(borderLayout3);
		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);
		jLabel1.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.Comments"));
		txtComments.setText("");
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setWrapStyleWord(true);
		txtPrivateNotes.setText("");
		jLabel2.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.PrivateNotes"));
		jLabel3.setText(PurchasingUtil.getString("UWPurchaseOrderDescriptionPane.BP"));
		
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		if (needBP) {
			this.add(bpPane, null);
			bpPane.add(btTableScroll, BorderLayout.CENTER);
			bpPane.add(btnPane, BorderLayout.SOUTH);
			// Added hidden; the constructor shows it only when no boilerplates are available.
			btnPane.add(lbNoBP);
			lbNoBP.setVisible(false);
			btnPane.add(btnAdd);
			btnPane.add(btnDelete);
			bpPane.add(jLabel3, BorderLayout.NORTH);
			btnAdd.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnAdd_actionPerformed(e);
				}				
			});
			btnDelete.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					btnRemove_actionPerformed(e);
				}				
			});
			bpTable.setEditable(true);
            // when the boilerplate id changes, fill in the matching boilerplate text
            bpTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    // Client-property changes arrive with a "CP:" prefix on the property name, and
                    // the match ignores case.
                    if (evt.getPropertyName().equalsIgnoreCase("CP:"+"bb2.bpId")) {
                        ((Element)(evt.getSource())).putClientProperty("bb2.bplate", BPActionManager.getBPFromID(evt.getNewValue().toString()));
                    }
                }
            });
		}
	}
	
	/**
	 * The new row gets only a key made of the order number and the next item id; its id and text
	 * stay empty until the user fills them in, and checkTable drops it on leaving if no id is set.
	 */
	void btnAdd_actionPerformed(ActionEvent e) {
		OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
		OrderBoilerplatePK bpPk = new OrderBoilerplatePK(vo.getPurchaseOrderNumber(), new Byte((byte)getMaxItemId()));
		bpVo.setPk(bpPk);
		bpTable.addElement(bpVo);
	}
	
	/**
	 * Returns one more than the highest item id. It reads the table rows if there are any, and
	 * otherwise the order's own boilerplates; for example, ids 1, 2 and 5 give 6, and no rows
	 * anywhere give 1.
	 */
	private int getMaxItemId() {
		int result = 0;
		Iterator it = bpTable.getAllObject().iterator();
		if (it.hasNext()) {
			while (it.hasNext()) {
				OrderBoilerplateVO itemVo = (OrderBoilerplateVO)it.next();
				result = itemVo.getPk().getIi().intValue() > result
						? itemVo.getPk().getIi().intValue() : result;
			}
		} else if (vo.getBoilerplates() != null && vo.getBoilerplates().size() > 0) {
			Iterator iterator = vo.getBoilerplates().iterator();
			while (iterator.hasNext()) {
				OrderBoilerplateVO itemVo = (OrderBoilerplateVO)iterator.next();
				result = itemVo.getPk().getIi().intValue() > result
					? itemVo.getPk().getIi().intValue() : result;
			}
		}
		return result + 1;
	}

    /**
     * Only the table changes here; the order's set is replaced from the table in beforeLeave.
     */
    void btnRemove_actionPerformed(ActionEvent e) {
	    bpTable.getDataBox().removeSelectedElements();
	}

	public void afterActive() {
	}

	/**
	 * Cancelling goes ahead only if the user confirms with OK.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.OK_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		// Formats the resource named by descriptionKey with the order number; setDescriptionKey
		// lets callers use a different message.
		return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
	}
	
	public void setDescriptionKey(String key) {
		this.descriptionKey = key;
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Text fields are trimmed through ClientUtil before their values are read. Returns true in
	 * every case, so leaving this step is never blocked.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			if (needBP) {
				checkTable();
				// checkTable must run first so that rows without an id are never written into the
				// order.
				vo.setBoilerplates(bpTable.getAllObject());
			}
			vo.setPurchaseOrderComments(txtComments.getText());
			vo.setPurchaseOrderPrivateNotes(txtPrivateNotes.getText());
		}
		return true;
	}
	
	/**
	 * Removes rows that are null or whose boilerplate id is null or an empty string; an id made
	 * only of spaces is kept. Rows are removed through the iterator of the set that getAllObject
	 * returns.
	 */
	void checkTable() {
		Set s = bpTable.getAllObject();
		boolean isEmpty = false;
		Iterator it = s.iterator();
		while (it.hasNext()) {
			OrderBoilerplateVO vo1 = (OrderBoilerplateVO) it.next();
			if (vo1 == null || vo1.getBpId() == null || vo1.getBpId().equalsIgnoreCase("")) {
				it.remove();
				isEmpty = true;
			}
		}
		// The table is reloaded only if a row was removed, so it shows the same rows that
		// beforeLeave stores.
		if (isEmpty) {
			bpTable.getTableModel().clearRawData();
			bpTable.installTableData(s);
		}
	}
}
