/*
 * Home-page search with a part-number field and a part-type box that includes an "all" choice. Its
 * result is a part-boilerplate list whose rows are fetched page by page from the purchasing
 * server, filtered by those two values.
 */
package bb.gui.pur.bp;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class BPHomePagePBPartSearchPane
    extends HomePageMultiRowSearchPane {

  public BPHomePagePBPartSearchPane() {
    super(new String[] {
          EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
          EngineeringUtil.getString("BPHomePagePBPartSearchPane.PartType")},
          new JComponent[] {new PartNumberBrowsePane(), new PartTypeWithAllComboBox()},
          PurchasingUtil.getString("BPHomePagePBPartSearchPane.2Search"));
  }

  public ClientUI getSearchResultUI() throws ServerActionException {
    // The anonymous list supplies its own paging. queryFromServer asks for up to maxLength rows
    // starting at firstIndex, and getTotalCount returns the overall count; both use the same
    // criteria map.
    PartBPListUI ui = new PartBPListUI() {
      // Built anew on each call from getValue(0) for the part number and getValue(1) for the part
      // type, stored under the keys partNumber and partType.
      private Map getMap() {
        String partNumber = (String) getValue(0);
        String partType = (String) getValue(1);
        Map map = new HashMap();
        map.put("partNumber", partNumber);
        map.put("partType", partType);
        return map;
      }

      public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
        return PurchasingServerActionManager.getInstance().findPartBPListResultByPart(getMap(),
            firstIndex, maxLength);
      }

      public int getTotalCount() throws ServerActionException {
        return PurchasingServerActionManager.getInstance().getPartBPListResultByPartCount(getMap());
      }

    };
    // Both the window title and the header use the part boilerplate label.
    ui.setTitle(PurchasingUtil.getString("BoilerplateHomePage.PartBoilerplate"));
    ui.setHeaderTitle(PurchasingUtil.getString("BoilerplateHomePage.PartBoilerplate"));
    return ui;
  }
}
