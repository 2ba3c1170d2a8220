/*
 * Supplies the wizard step that edits a sales order's customer comments, private notes and
 * boilerplate rows. In add mode the constructor fills the table with the server's default
 * boilerplates, and in edit mode with the order's existing ones. While the step is open, the Add
 * and Delete buttons change only the table. Choosing a boilerplate id in a row looks up and fills
 * in its text. beforeLeave first drops rows that have no boilerplate id, then writes the table
 * rows, comments and notes back into the shared SalesOrderVO.
 */
package bb.gui.sales.so;

import bb.common.OrderBoilerplatePK;
import bb.common.OrderBoilerplateVO;
import bb.common.SalesOrderBoilerplateVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.boilerplate.SOBoilerPlateActionManager;
import bb.gui.server.SalesServerActionManager;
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.Element;

public class UWSalesOrderDescriptionPane extends JPanel implements UpdateStep
{
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	JPanel bpPane = new JPanel();
	JPanel notesPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/SalesOrderBP.xml");
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	AddButton btnAdd = new AddButton();
	DeleteButton btnDelete = new DeleteButton();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel3 = new JLabel();
	/**
	 * Order edited by this step; when null the fields stay empty and beforeLeave copies nothing
	 * back.
	 */
	SalesOrderVO vo = null;

	/**
	 * Default is "edit" mode
	 */
	public UWSalesOrderDescriptionPane(SalesOrderVO vo)
	{
		this(vo, false);
	}

	public UWSalesOrderDescriptionPane(SalesOrderVO vo, boolean isAdd)
	{
		try
		{
			// Builds the components before any data is loaded, so the table and text areas exist
			// when they are filled below.
			init();
			this.vo = vo;
			if(vo != null)
			{
				if(isAdd)
				{
					List<SalesOrderBoilerplateVO> list = (List) SalesServerActionManager.getInstance().getAllDefaultSOBP();
					for(SalesOrderBoilerplateVO sobVO : list)
					{
						OrderBoilerplateVO obVO = new OrderBoilerplateVO();
						obVO.setBpId(sobVO.getBoilerplateId());
						obVO.setBplate(sobVO.getSoBoilerplate());
						// Each default row is added to the table before the next getMaxItemId
						// call. So with an empty table the keys run 1, 2, 3 for three defaults.
						obVO.setPk(new OrderBoilerplatePK(vo.getSalesOrderNumber(), new Byte((byte) getMaxItemId())));
						// The same row object goes into both the order's list and the table,
						// although beforeLeave later replaces that list with the table's contents.
						vo.getBoilerplates().add(obVO);
						table.addElement(obVO);
					}
				}
				else
				{
					table.installTableData(vo.getBoilerplates());
				}

				txtComments.setText(vo.getSalesOrderComments());
				txtPrivateNotes.setText(vo.getSalesOrderPrivateNotes());
			}
		}
		catch(Exception ex)
		{
			// Any failure is only printed, so the pane may show partly loaded data.
			ex.printStackTrace();
		}
	}

	private void init()
	{
		// One column and three rows stack the comments, private notes and boilerplate sections
		// vertically, each with its label at the top and a scroll pane in the centre.
		layout.setColumns(1);
		layout.setRows(3);
		layout.setVgap(5);
		this.setLayout(layout);
		bpPane.setLayout(borderLayout1);
		notesPane.setLayout(borderLayout2);
		commentsPane.setLayout(borderLayout3);

		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);
		jLabel1.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.Comments"));
		txtComments.setText("");
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setWrapStyleWord(true);
		txtPrivateNotes.setText("");
		txtPrivateNotes.setLineWrap(true);
		jLabel2.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.PrivateNotes"));
		jLabel3.setText(SalesUtil.getString("UWSalesOrderDescriptionPane.BP"));
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);

		this.add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);

		this.add(bpPane, null);

		bpPane.add(jScrollPane3, BorderLayout.CENTER);

		bpPane.add(btnPane, BorderLayout.SOUTH);
		btnPane.add(btnAdd);
		btnPane.add(btnDelete);
		bpPane.add(jLabel3, BorderLayout.NORTH);
		jScrollPane3.setPreferredSize(new Dimension(500, 100));
		jScrollPane3.getViewport().add(table, null);

		btnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnAdd_actionPerformed(e);
			}
		});
		btnDelete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnRemove_actionPerformed(e);
			}
		});
		// Editing must be on so users can change the boilerplate id cell that the listener below
		// reacts to.
		table.setEditable(true);
		// When the boilerplate id of a row changes, fill in its boilerplate text
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if(evt.getPropertyName().equalsIgnoreCase("CP:bb2.bpId"))
				{
					((Element) evt.getSource()).putClientProperty("bb2.bplate", SOBoilerPlateActionManager.getBPFromID(evt.getNewValue().toString()));
				}
			}

		});
	}

	/**
	 * Adds a row holding only its key; its boilerplate id stays null until chosen, so checkTable
	 * drops it if it is left blank.
	 */
	void btnAdd_actionPerformed(ActionEvent e)
	{
		OrderBoilerplateVO bpVo = new OrderBoilerplateVO();
		OrderBoilerplatePK bpPk = new OrderBoilerplatePK(vo.getSalesOrderNumber(), new Byte((byte) getMaxItemId()));
		bpVo.setPk(bpPk);
		table.addElement(bpVo);
	}

	/**
	 * Returns one more than the highest item number in the table, so an empty table gives 1 and
	 * rows numbered 1 and 3 give 4; gaps are not reused.
	 */
	private int getMaxItemId()
	{
		int result = 0;
		Iterator it = table.getAllObject().iterator();
		while (it.hasNext())
		{
			OrderBoilerplateVO itemVo = (OrderBoilerplateVO) it.next();
			result = itemVo.getPk().getIi().intValue() > result ? itemVo.getPk().getIi().intValue() : result;
		}

		return result + 1;
	}

	void btnRemove_actionPerformed(ActionEvent e)
	{
		// Only the table changes here; the order's boilerplate list is updated in beforeLeave.
		table.getDataBox().removeSelectedElements();
	}

	public void afterActive()
	{

	}

	public boolean beforeCancel()
	{
		// Cancelling goes ahead only if the user answers Yes to the warning.
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public String getDescription()
	{
		return SalesUtil.getString("UWSalesOrderDescriptionPane.ReturnTextMessage", vo.getSalesOrderNumber());
	}

	public String getTitle()
	{
		return SalesUtil.getString("UWSalesOrderDescriptionPane.ReturnText");
	}

	public void doHelp()
	{
	}

	public boolean isCancelable()
	{
		return true;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean beforeLeave()
	{
		// Trims text fields first, so the stored comments and notes have no surrounding spaces.
		ClientUtil.trimWindowTextFields(this);

		if(vo != null)
		{
			checkTable();
			// Replaces the order's boilerplate list with the table's rows as they stand after
			// pruning.
			vo.setBoilerplates(table.getAllObject());
			vo.setSalesOrderComments(txtComments.getText());
			vo.setSalesOrderPrivateNotes(txtPrivateNotes.getText());
		}

		return true;
	}

	/**
	 * Removes rows without a boilerplate id and reloads the table if any were removed.
	 */
	void checkTable()
	{
		// Rows are removed through this set's iterator, and the same set is reinstalled below. For
		// example, rows with ids "A", null and "" leave only "A".
		Set s = table.getAllObject();
		boolean isEmpty = false;
		Iterator it = s.iterator();
		OrderBoilerplateVO vo;
		while (it.hasNext())
		{
			vo = (OrderBoilerplateVO) it.next();
			if(vo == null || vo.getBpId() == null || vo.getBpId().equalsIgnoreCase(""))
			{

				it.remove();
				isEmpty = true;
			}
		}
		if(isEmpty)
		{
			// The raw data is cleared before reinstalling, so the table shows only the remaining
			// rows.
			table.getTableModel().clearRawData();
			table.installTableData(s);
		}
	}

}
