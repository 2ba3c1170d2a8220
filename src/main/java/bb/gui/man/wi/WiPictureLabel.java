/*
 * Makes a clickable label for one work instruction picture. A click downloads the picture from the
 * server and opens it as a local file. The label adds itself to the given parent panel and
 * refreshes that panel, so creating one is enough to show it.
 */
package bb.gui.man.wi;

import bb.common.BB2Picture;
import bb.common.MiscDocAgent;
import bb.common.WorkInstructionPictureVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A picture (or file) of a work instruction sequence, shown by its item number and file name in
 * the sequence's picture pane, which it adds itself to; a click downloads and opens it.
 */
public class WiPictureLabel extends JLabel {

	private WorkInstructionPictureVO vo = null;

	public WiPictureLabel(WorkInstructionPictureVO vo, JPanel parent) {
		this.vo = vo;
		setText(vo.getItemNumber() + " " + vo.getFileName());
		setIcon(IconStore.OPEN_ICON);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setToolTipText(ManufacturingUtil.getString("WiPictureLabel.ClickToOpen"));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				open();
			}
		});
		parent.add(this);
		parent.revalidate();
		parent.repaint();
	}

	private void open() {
		MiscDocAgent agent = new MiscDocAgent();
		agent.setControlNumber(vo.getIi());
		agent.setPartNumber(vo.getPartNumber());
		agent.setPartType(vo.getPartType());
		agent.setPartFrom(vo.getPartFrom());
		agent.setSetId(vo.getSetId());
		// The sequence number is sent as the order number and the item number as the order item
		// number.
		agent.setOrderNumber(vo.getSequenceNumber());
		agent.setOrderItemNumber(vo.getItemNumber());
		try {
			BB2Picture picture = ManServerActionManager.getInstance().downloadWorkInstructionPicture(agent);
			// A missing picture, or a picture with no content, is reported as no data.
			if (picture == null || picture.getContext() == null) {
				CommonUI.showNoData(this);
				return;
			}
			// An extension of "jpg" gives the suffix ".jpg"; a null or empty extension gives no
			// suffix.
			String ext = picture.getExt() == null || picture.getExt().length() == 0 ? "" : "." + picture.getExt();
			ClientUtil.createAndOpenFile(this, "WI_" + vo.getItemNumber() + "_", ext, picture.getContext());
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
