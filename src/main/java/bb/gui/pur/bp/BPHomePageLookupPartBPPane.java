/*
 * Home-page search pane with a part-number browser and a part-type combo box. On search it checks
 * the entered part number and then opens a UWPartBPPane for the chosen part and type.
 */
package bb.gui.pur.bp;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.pur.PurchasingUtil;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

public class BPHomePageLookupPartBPPane extends HomePageDoubleRowSearchPane {

  /**
   * Passed to the part-number check; when true, an empty part number passes.
   */
  public boolean canPartNumberEmpty = false;

  public BPHomePageLookupPartBPPane(String buttonText, boolean canPartNumberEmpty) {
    super(EngineeringUtil.getString("PartHomePageBaseSearchPane.PartNumber"),
          EngineeringUtil.getString("PartHomePageBaseSearchPane.PartType"),
          new PartNumberBrowsePane(), new PartTypeComboBox(), buttonText);
    this.canPartNumberEmpty = canPartNumberEmpty;
  }

  /**
   * Uses the default button label and rejects an empty part number.
   */
  public BPHomePageLookupPartBPPane() {
    this(PurchasingUtil.getString("BoilerplateHomePage.LookupPartBoilerplate"), false);
  }

    public ClientUI getSearchResultUI() throws ServerActionException {
    PartNumberBrowsePane txtPN = (PartNumberBrowsePane) getComponentOne();
    // Returns null instead of a result UI when the entered part number fails the check.
    if (!EngineeringUtil.checkPartNumberInput(txtPN.getTextField(), canPartNumberEmpty)) {
      return null;
    }
    String partNumber = txtPN.getText();
    PartTypeComboBox txtType = (PartTypeComboBox) getComponentTwo();
    String partType = txtType.getSelectedItem().toString();
    // Uses the same three-argument form that PartBPActionManager.getDetailUI uses for its detail
    // view.
    return new UWPartBPPane(partNumber, partType, false);
  }
}
