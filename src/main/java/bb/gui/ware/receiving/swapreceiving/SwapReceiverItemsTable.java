/*
 * Defines the columns of an editable table of swap receiver items: item number, part, shipped and
 * received quantities, average and standard cost, locations, status, and a trackings column when
 * tracking is enabled. Rows hold SwapReceiverItemVO objects. The row description is built from the
 * item's description, comments and private notes. While the table is editable, each row about to
 * be added first receives copies of its location and tracking data.
 */
package bb.gui.ware.receiving.swapreceiving;

import bb.common.SwapReceiverItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.editor.MapEditor;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.MapRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

/**
 * <p>Description: Table component for the Swap Receiver Items. </p>
 *
 */


public class SwapReceiverItemsTable extends HyperElementWithDescriptionTable{

  public SwapReceiverItemsTable() {
    ArrayList<ElementAttribute> classAttributes = new ArrayList<ElementAttribute>();

    // Every column key starts with this prefix, followed by the property path on the row's user
    // object.
    String prefix = "bb2.";

    classAttributes.add(
        createClientProperty(prefix + "pk.swapReceiverItemNumber",
    GeneralUtil.getString("General.Item"), false, new CenteredRenderer() ));

    // This path names the part object and its partNumber, partType and partFrom fields, so the
    // renderer can show the part as a whole.
    classAttributes.add(
      createClientProperty(prefix
                           + "Object:bb.common.BB2Part:partNumber+partType+partFrom",
      WareHouseUtil.getString("TransferOrderItemsTable.PartNumber"),
      false, new BB2PartRenderer()));

    classAttributes.add(
      createClientProperty(prefix + "shippedQty",
      WareHouseUtil.getString("TransferOrderItemsTable.ShippedQty"),
      false, new NumberRenderer() ));
    
    classAttributes.add(
    	      createClientProperty(prefix + "receivedQty",
    	      WareHouseUtil.getString("TransferOrderItemsTable.ThisReceivedQty"),
    	      false, new NumberRenderer() ));

    classAttributes.add(createClientProperty(prefix + "avgCost",
        GeneralUtil.getString("General.AvgCost"), false, new CostControlledDecimalRenderer()));
    classAttributes.add(createClientProperty(prefix + "stdCost",
        GeneralUtil.getString("General.StdCost"), false, new CostControlledDecimalRenderer()));
    
    // Unlike the columns above, this one is editable (true flag). It passes no renderer instance
    // and names a renderer class and an editor class instead.
    classAttributes.add(createClientProperty(prefix + "locations",
            WareHouseUtil.getString("TransferShipperItemsTable.Location"), true, null, MapRenderer.class.getName(), MapEditor.class.getName()));
    // The tracking column is added only when the company setting enables tracking, so the column
    // count depends on that setting.
    if(CompanySettingsUtil.isEnableTracking()) {
        classAttributes.add(createClientProperty(prefix + "trackings",
                QualityUtil.getString("TrackingHomepage.Title"), true, null, MapRenderer.class.getName(), MapEditor.class.getName()));
    }

    classAttributes.add(
    	      createClientProperty(prefix + "status",
    	      GeneralUtil.getString("General.Status"),
    	      false, new StatusRenderer() ));
    // Registration happens only after the list is complete, including the optional tracking
    // column. The extended column is set up after that.
    registerElementClassAttributes(classAttributes);
    this.initExtendColumn();

    this.setEditable(true);
  }
  
  /**
   * The description is always put in the map, even when it is null. Comments and private notes are
   * added only when ClientUtil.isNullObject rejects them as empty, so their keys can be absent.
   */
  public Map<String, String> getDescriptionForRow(BB2Node node) {
    SwapReceiverItemVO itemVo = (SwapReceiverItemVO) node.getUserObject();
    Map<String, String> result = new HashMap<String, String>();
    result.put(description, itemVo.getDescription());
    if (!ClientUtil.isNullObject(itemVo.getItemComments())) {
      result.put(comments, itemVo.getItemComments());
    }
    if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes())) {
      result.put(notes, itemVo.getItemPrivateNotes());
    }
    return result;
  }

  @Override
  protected void beforeRowAdded(BB2Node node) {
      // A read-only table adds rows without copying location and tracking data.
      if (!isEditable()){
          return;
      }
      // Errors are shown to the user and not rethrown from this hook.
      try{
          ClientUtil.copyAndPutLocAndTraToNode(node,SwapReceiverItemVO.class);
      }catch(Exception ex){
          ClientUtil.showException(ex);
      }
  }
}
