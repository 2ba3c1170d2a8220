/*
 * Panel holding a single "Gate Card Items" tab whose content is the scrollable item table.
 * GateCardUIGeneralPane reads itemTable through lowerPane and installs the sorted items into it.
 */
package bb.gui.ware.warehouse;

import bb.gui.ClientUtil;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class GateCardUITablePane extends JPanel {
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel itemPane = new JPanel();
  GateCardItemTable itemTable = new GateCardItemTable(false);
  BorderLayout itemPaneLayout = new BorderLayout();
  JScrollPane itemScroll = new JScrollPane();
  JTabbedPane tab = new JTabbedPane();
  JPanel jPanel7 = new JPanel();
  BorderLayout borderLayout6 = new BorderLayout();

  public GateCardUITablePane() {
	  // Any failure in init is shown to the user instead of thrown, so construction always
	  // completes.
	  try {
	      init();
	    }
	    catch (Exception ex) {
	      ClientUtil.showException(ex);
	    }
  }
  private void init() {
	    this.setLayout(borderLayout1);
	    itemPane.setLayout(itemPaneLayout);
	    // The enclosing general pane replaces this with 300×200 after construction.
	    setPreferredSize(new Dimension(300, 300));
	    
	    jPanel7.setLayout(borderLayout6);
	    add(tab, BorderLayout.CENTER);
	    tab.add(itemPane, WareHouseUtil.getString("GateCardUITablePane.GateCardItems"));
	    itemPane.add(jPanel7, BorderLayout.CENTER);
	    jPanel7.add(itemScroll, BorderLayout.CENTER);
	    // Adding the table to the viewport makes it the scroll pane's view.
	    itemScroll.getViewport().add(itemTable, null);
  }
}
