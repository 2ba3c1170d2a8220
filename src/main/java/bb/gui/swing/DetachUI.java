/*
 * Puts a ClientUI into a frame of its own, titled after it, filling the frame and sized by pack
 * after ClientUtil.setupWindow. Closing the frame disposes it.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * A window of its own that shows a window part taken out of the main window's tabs.
 */
public class DetachUI extends JFrame {

	public DetachUI(ClientUI ui) {
		super(ui.getTitle());
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(ui, BorderLayout.CENTER);
		ClientUtil.setupWindow(this);
		pack();
	}
}
