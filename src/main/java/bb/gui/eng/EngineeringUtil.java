/*
 * Static helpers for engineering screens that show localized warnings about parts and BOMs, check
 * a part-number text field, open picker dialogs for parts, bills, share companies, organizations
 * and salesmen, and read the company's part-number generation setting. Each picker builds a
 * PickerUI around a target, shows it, and reads the selection as soon as setVisible returns.
 * Multi-select pickers join the chosen values into one comma-separated string. Every message text
 * comes from the "EngineeringAccess" bundle through the getString overloads.
 */
package bb.gui.eng;

import bb.common.BillPK;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.PartBasicInfo;
import bb.common.PartOnHandWithPartBasicInfoResult;
import bb.common.PartPK;
import bb.common.SalesmanVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.picker.BillTarget;
import bb.gui.swing.picker.OrganizationTarget;
import bb.gui.swing.picker.PartTarget;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.PosPartTarget;
import bb.gui.swing.picker.SalesmanTarget;
import bb.gui.swing.picker.ShareCompanyTarget;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JTextField;

/**
 * <p>This class contain Engineering usefull method.</p>
 */
public final class EngineeringUtil {
  public static void showMissPartNumber(Component parent) {
    CommonUI.showMessage(parent,getString("EngineeringUtil.MissPartNumber"));
  }

  public static void showNullPartNumber(Component parent) {
    CommonUI.showMessage(parent,getString("EngineeringUtil.NullPart"));
  }

  /**
   * The part number and part type are passed as separate message arguments, while showPartDelete
   * joins them into one "number,type" argument.
   */
  public static void showPartNotExist(Component parent,PartPK pk) {
    CommonUI.showMessage(parent,getString("EngineeringUtil.PartNotExist",new String[]{pk.getPartNumber(),pk.getPartType()}));
  }

  public static void showPartDelete(Component parent,PartPK pk) {
    CommonUI.showMessage(parent,getString("EngineeringUtil.PartDelete",pk.getPartNumber()+","+pk.getPartType()));
  }

  /**
   * The key has a different prefix from the other messages but is still looked up in the
   * "EngineeringAccess" bundle.
   */
  public static void showPartHasBeenExist(Component parent,PartPK pk) {
    CommonUI.showMessage(parent,getString("PartHomePageChangePartType.hasbeenexisted",new String[]{pk.getPartNumber(),pk.getPartType()}));
  }

  public static void showBomNotExist(Component parent,BillPK pk) {
    CommonUI.showMessage(parent,getString("EngineeringUtil.BomNotExist",new String[]{pk.getBillNumber(),pk.getBillType()}));
  }

  /**
   * Returns false only when the trimmed text is empty and canEmpty is false; in that case a
   * warning is shown and focus goes back to the field.
   */
  public static boolean checkPartNumberInput(JTextField textField,boolean canEmpty) {
    // The trimmed text is written back into the field, so callers read the cleaned value, and
    // input made only of spaces counts as empty.
    textField.setText(textField.getText().trim());
    String partNumber = textField.getText();
    if (partNumber.equals("") && !canEmpty) {
      EngineeringUtil.showMissPartNumber(textField);
      textField.requestFocus();
      return false;
    } else {
      return true;
    }
  }

  public static PartBasicInfo pickPartBasicInfo(Component parent) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget(""));
    ui.setVisible(true);
    return (PartBasicInfo)ui.getSelectedObject();
  }

  /**
   * Same as the empty-type picker, except that onlyShowFlushMaterial is handed to the PartTarget
   * to filter the list.
   */
  public static PartBasicInfo pickPartBasicInfo(Component parent,boolean onlyShowFlushMaterial) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget("",onlyShowFlushMaterial));
    ui.setVisible(true);
    return (PartBasicInfo)ui.getSelectedObject();
  }
  
  /**
   * pnLike is handed to PosPartTarget as the starting filter, and the dialog is sized to 800x600
   * before it is shown.
   */
  public static PartBasicInfo pickPartWithPosBasicInfo(Component parent,String pnLike) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PosPartTarget(pnLike));
    ui.setSize(new Dimension(800,600));
    ui.setVisible(true);
    return (PartBasicInfo)ui.getSelectedObject();
  }

  /**
   * An empty part type is passed, so the picker starts unfiltered by type.
   */
  public static String pickPartNumber(Component parent) {
    return pickPartNumber(parent,"");
  }

  public static String pickPartNumber(Component parent,String partType) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget(partType));
    ui.setVisible(true);
    PartBasicInfo info = (PartBasicInfo)ui.getSelectedObject();
    // No selection, for example a cancelled dialog, gives null instead of a part number.
    if (info == null) {
      return null;
    }
    return info.getPartPk().getPartNumber();
  }

  public static PartOnHandWithPartBasicInfoResult pickPartOnHandWithPartBasicInfoResult(Component parent,String partType) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget(partType));
    ui.setVisible(true);
    return (PartOnHandWithPartBasicInfoResult)ui.getSelectedObject();
  }
  
  public static PartBasicInfo pickPartBasicInfo(Component parent,String partType) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget(partType));
    ui.setVisible(true);
    return (PartBasicInfo)ui.getSelectedObject();
  }
  
  /**
   * When canSelectedMultiple is false, this falls back to the single-select pickPartNumber with
   * the same part type.
   */
  public static String pickPartNumber(Component parent,String partType, boolean canSelectedMultiple) {
    if(canSelectedMultiple){
      PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new PartTarget(partType), true);
      ui.setVisible(true);
      ArrayList pnlist = (ArrayList)ui.getSelectedObject();
      if (pnlist == null) {
        return null;
      }
      Iterator it = pnlist.iterator(); 
      String pnStr = "";
      // A comma is added only while the iterator has another element, so picking A, B and C gives
      // "A,B,C" with no trailing comma.
      while (it.hasNext()) {
        pnStr += ((PartBasicInfo)it.next()).getPartPk().getPartNumber()+(it.hasNext() ? "," : "") ;
      }      
      // An empty selection list leaves pnStr as "", which is returned as null so callers test only
      // for null.
      if (pnStr == null || pnStr.equals("")) {
        return null;
      }
      return pnStr;  
    }
    else {
      return pickPartNumber(parent,partType);
    }
  }
  
  /**
   * needCompanyName is used only in single-select mode; the multi-select target is built without
   * it.
   */
  public static String pickShareCompany(Component parent,boolean canSelectedMultiple, boolean needCompanyName){
    if(canSelectedMultiple){
      PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new ShareCompanyTarget(),true);
      ui.setVisible(true);
      ArrayList shareCompanylist = (ArrayList)ui.getSelectedObject();
      if (ClientUtil.isNullObject(shareCompanylist)) {
        return null;
      }
      Iterator it = shareCompanylist.iterator(); 
      String scStr = "";
      while (it.hasNext()) {
        // Each selected element is cast to String, and the values are joined the same way as part
        // numbers, for example "X,Y".
        scStr += ((String)it.next())+(it.hasNext() ? "," : "") ;
      }      
      if (scStr == null || scStr.equals("")) {
        return null;
      }
      return scStr;
    }
    else{
      PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new ShareCompanyTarget(needCompanyName));
      ui.setVisible(true);
      String company = (String)ui.getSelectedObject();
      // An empty company string is treated like no selection and returned as null.
      if (company == null || company.equals("")) {
        return null;
      }
      return company;
    }
  }            

  public static String pickEngGroup(Component parent) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new OrganizationTarget());
    ui.setVisible(true);
    String group = (String)ui.getSelectedObject();
    if (group == null || group.equals("")) {
      return null;
    }
    return group;
  }
  
  public static SalesmanVO salesmanPick(Component parent) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new SalesmanTarget());
    ui.setVisible(true);
    SalesmanVO group = (SalesmanVO)ui.getSelectedObject();
    if (group == null || group.equals("")) {
      return null;
    }
    return group;
  }

  public static String getString(String key) {
    return BB2Translator.getString("EngineeringAccess",key);
  }

  public static String getString(String key,String arg) {
    return BB2Translator.getString("EngineeringAccess",key,arg);
  }

  public static String getString(String key,Object[] args) {
    return BB2Translator.getString("EngineeringAccess",key,args);
  }

  /**
   * True only when the company setting's part-number generation type matches
   * Constant.PartNumberGenerateType.CATAGORY, ignoring case.
   */
  public static boolean useCagagoryGeneratePartNumber() {
    try {
      CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
      return vo.getPartNumberGenerateType().equalsIgnoreCase(Constant.PartNumberGenerateType.CATAGORY);
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
      return false;
    }
  }
  
  public static PartBasicInfo pickBillBasicInfo(Component parent,boolean isAdd) {
    PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new BillTarget("",isAdd));
    ui.setVisible(true);
    return (PartBasicInfo)ui.getSelectedObject();
  }
  
  /**
   * Multi-select mode reads the part numbers from the selected PartBasicInfo items and joins them
   * with commas, as pickPartNumber does.
   */
  public static String pickBillNumber(Component parent,String partType, boolean canSelectedMultiple,boolean isAdd) {
    if(canSelectedMultiple){
      PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),new BillTarget(partType,isAdd), true);
      ui.setVisible(true);
      ArrayList pnlist = (ArrayList)ui.getSelectedObject();
      if (pnlist == null) {
        return null;
      }
      Iterator it = pnlist.iterator(); 
      String pnStr = "";
      while (it.hasNext()) {
        pnStr += ((PartBasicInfo)it.next()).getPartPk().getPartNumber()+(it.hasNext() ? "," : "") ;
      }      
      if (pnStr == null || pnStr.equals("")) {
        return null;
      }
      return pnStr;  
    }
    else {
      return pickPartNumber(parent,partType);
    }
  }

}
