/*
 * Home-page add entry that opens the part-boilerplate add pane, and supplies that dialog's title
 * and its button text from the purchasing resource strings.
 */
package bb.gui.pur.bp;

import bb.gui.base.AddActionPane;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.homepage.HomePageAddPane;

public class BPHomePageAddPartBpPane
    extends HomePageAddPane {

  public AddActionPane getAddActionPane() {
    return new PartBPAddPane();
  }
  public String getAddUiTitle() {
    return PurchasingUtil.getString("PartBPAddPane.SetPartBoilerplate");
  }
  public String getButtonText() {
    return PurchasingUtil.getString("BPHomePageAddPartBpPane.setPoBpToPart");
  };

}
