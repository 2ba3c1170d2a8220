/*
 * Displays a PartPK in two read-only fields and enables the detail button only when the number is
 * a real one. isTool, set from the part-from text or by setIsTool, decides whether the button
 * opens the tool detail or the part detail. setPK is the single place that stores the key and
 * refreshes both fields and the button state.
 */
package bb.gui.swing;

import bb.common.BB2Part;
import bb.common.PartPK;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Shows a part (or a tool): its number and its type, with a button that opens the part's (or
 * tool's) detail. A part whose part-from is the tool room, or one set with setIsTool(true), is
 * opened as a tool.
 */
public class PartPKPane extends JPanel {

	/**
	 * Compared ignoring case against the part-from value.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";

	private DisplayTextField txtPartNumber = new DisplayTextField();
	private DisplayTextField txtPartType = new DisplayTextField();
	private BrowserButton btnPart = new BrowserButton();
	private PartPK pk = null;
	private boolean isTool = false;

	public PartPKPane() {
		super(new BorderLayout(2, 0));
		setOpaque(false);
		// Fixes the type field's width at 50 pixels but keeps its natural height, so the number
		// field takes the rest of the width.
		txtPartType.setPreferredSize(new Dimension(50, txtPartType.getPreferredSize().height));
		JPanel east = new JPanel(new BorderLayout(2, 0));
		east.setOpaque(false);
		east.add(txtPartType, BorderLayout.CENTER);
		east.add(btnPart, BorderLayout.EAST);
		add(txtPartNumber, BorderLayout.CENTER);
		add(east, BorderLayout.EAST);
		// Stays disabled until setPK gets a usable number.
		btnPart.setEnabled(false);
		btnPart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPart();
			}
		});
	}

	private void showPart() {
		if (!hasPart()) {
			return;
		}
		if (isTool) {
			ToolActionManager.showTool(this, pk);
		} else {
			PartActionManager.showPart(this, pk);
		}
	}

	private boolean hasPart() {
		// A null, blank or "NA" number (any case, surrounding spaces ignored) means there is no
		// part to open.
		return pk != null && pk.getPartNumber() != null && pk.getPartNumber().trim().length() > 0
				&& !"NA".equalsIgnoreCase(pk.getPartNumber().trim());
	}

	public void setBB2Part(BB2Part part) {
		if (part == null) {
			setPK(null);
			return;
		}
		// Every overload but the null one recomputes isTool, so a setIsTool call must come after
		// them to stick; the null case leaves isTool as it was.
		isTool = TOOL_ROOM.equalsIgnoreCase(part.getPartFrom());
		setPK(part.getPartPk());
	}

	public void setBB2Part(PartPK pk, String partFrom) {
		isTool = TOOL_ROOM.equalsIgnoreCase(partFrom);
		setPK(pk);
	}

	public void setBB2Part(String partNumber, String partType, String partFrom) {
		// A new PartPK is built from the two strings, so no earlier key object is reused.
		setBB2Part(new PartPK(partNumber, partType), partFrom);
	}

	public void setPK(PartPK pk) {
		this.pk = pk;
		txtPartNumber.setText(pk == null ? "" : pk.getPartNumber());
		txtPartType.setText(pk == null ? "" : pk.getPartType());
		btnPart.setEnabled(hasPart());
	}

	public PartPK getPartPK() {
		return pk;
	}

	/**
	 * Whether the part shown is a tool (opened as one).
	 */
	public void setIsTool(boolean isTool) {
		// Changes neither the fields nor the button; it takes effect at the next click.
		this.isTool = isTool;
	}

	public JTextField getPartNumberTextField() {
		return txtPartNumber;
	}
}
