/*
 * A quantity field paired with a button that opens ReceiverOrShipperItemLocationAndQtyDialog for
 * one item line of a receiver or shipper. setItem stores the item, its stored counterpart and the
 * ordered quantity, and decides whether the quantity can be typed directly or only changed through
 * the dialog. The button's listener reads item, dbItem and orderQty when it is clicked, so the
 * dialog sees whatever setItem stored last.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Util;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.UnderlineBorder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JPanel;

public class ReceiverOrShipperItemQtyPane extends JPanel
{	
	NumberTextField txtQty = new NumberTextField();
	public BB2UIButton btnEditQty = new BB2UIButton(IconStore.PICK_PN_ICON);
	private Object item = null;
	private Object dbItem = null;
	private BigDecimal orderQty = null;
	
	public ReceiverOrShipperItemQtyPane()
	{
		this(true);
	}
	
	public ReceiverOrShipperItemQtyPane(boolean receiver)
	{
		this(receiver, true);
	}
	
	/**
	 * The receiver and needTracking flags are captured when the panel is built and passed to every
	 * dialog it opens, so they stay fixed for the panel's lifetime.
	 */
	public ReceiverOrShipperItemQtyPane(final boolean receiver, final boolean needTracking)
	{
		setLayout(new BorderLayout());
		add(txtQty);
		add(btnEditQty, BorderLayout.EAST);
		
		btnEditQty.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ReceiverOrShipperItemLocationAndQtyDialog dlg = new ReceiverOrShipperItemLocationAndQtyDialog(ReceiverOrShipperItemQtyPane.this, txtQty, item, dbItem, orderQty, receiver, needTracking);
				dlg.setVisible(true);
			}});
	}
	
	public NumberTextField getTextField()
	{
		return txtQty;
	}

	public BB2UIButton getButton()
	{
		return btnEditQty;
	}

	/**
	 * The one-argument setItem leaves any earlier dbItem and orderQty in place, so use this form
	 * when those must change too.
	 */
	public void setItem(Object item, Object dbItem, BigDecimal orderQty)
	{
		this.dbItem = dbItem;
		this.orderQty = orderQty;
		setItem(item);
	}	
	
	public void setItem(Object item)
	{
		this.item = item;
		
		// only "NA" parts with at most one location allow typing the quantity directly;
		// otherwise the quantity is read-only and edited through the dialog
		try
		{
			// Properties are read by bean name. For example, part "NA" with one location stays
			// typeable, while "NA" with two locations needs the dialog. If reading fails, the
			// error is shown and the field keeps its previous editability.
			String partNumber = (String)BB2Util.getObjectBeanValue(item, "partNumber");
			Map map = (Map)BB2Util.getObjectBeanValue(item, "locations");
			if ("NA".equals(partNumber) && (map == null || map.size() <= 1))
			{
				this.txtQty.setEditable(true);
				txtQty.setBorder(UnderlineBorder.INSTANCE_NORMAL);
				btnEditQty.setVisible(false);
			}
			else
			{
				txtQty.setBorder(UnderlineBorder.INSTANCE);
				this.txtQty.setEditable(false);
				btnEditQty.setVisible(true);
			}
		}
		catch(Exception e)
		{
			ClientUtil.showException(e);
		}	
	}
	
	public Object getItem()
	{
		return item;
	}
}
