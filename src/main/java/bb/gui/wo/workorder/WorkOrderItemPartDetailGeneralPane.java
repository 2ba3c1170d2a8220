/*
 * Shows the general information of one work-order item part as a read-only form: a titled panel
 * with a five-column grid of label and field pairs, above a row of reference-document links and a
 * description. The constructor builds and places every component once through init. setVO then
 * fills those same components from a WorkOrderItemPartDetailResult and can be called again with
 * another record. The part-from and status fields show text looked up by resource key rather than
 * the raw values.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BillPK;
import bb.common.RefdocVO;
import bb.common.WorkOrderItemPartDetailResult;
import bb.gui.ClientUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.bom.BomActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.BOMBrowserPane;
import bb.gui.swing.browserpane.RefDocBrowserPane;
import bb.gui.swing.browserpane.WIBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class WorkOrderItemPartDetailGeneralPane extends JPanel{
    BorderLayout mainBd = new BorderLayout();
    /**
     * One row of five equal columns with 5-pixel gaps; pane1 to pane5 each hold two label and
     * field pairs.
     */
    JPanel infoPane=new JPanel(new GridLayout(1, 5,5,5));
    JPanel pane1=new JPanel(new TableLayout(5,0));
    JPanel pane2=new JPanel(new TableLayout(5,0));
    JPanel pane3=new JPanel(new TableLayout(5,0));
    JPanel pane4=new JPanel(new TableLayout(5,0));
    JPanel pane5=new JPanel(new TableLayout(5,0));

    JLabel lbWONumber = new JLabel();
    WOBrowserPane txtWONumber = new WOBrowserPane();
    JLabel lbWOItem = new JLabel();
    DisplayTextField txtWOItem = new DisplayTextField();

    JLabel lbPart = new JLabel();
    PartPKPane txtPart = new PartPKPane();    
    JLabel lbBOM = new JLabel(WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOM"));
    BOMBrowserPane txtBom = new BOMBrowserPane();
    JLabel lbWi = new JLabel();
    WIBrowserPane txtWi = new WIBrowserPane(); 
    JLabel lbPartFrom = new JLabel();
    JLabel lbRefDoc2 = new JLabel( WorkOrderUtil.getString("PickListForWOUI.RefDoc"));
    /**
     * Holds one RefDocBrowserPane per reference document; setVO rebuilds its contents.
     */
    JPanel refDoc2Panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
    DisplayTextField txtPartFrom = new DisplayTextField();
    JLabel lbQuantity = new JLabel();
    DisplayTextField txtQuantity = new DisplayTextField();
    JLabel lbStartDate = new JLabel();
    DisplayTextField txtStartDate = new DisplayTextField();
    JLabel lbDeliveryDate = new JLabel();
    DisplayTextField txtDeliveryDate = new DisplayTextField();
    JLabel lbStatus = new JLabel();
    DisplayTextField txtStatus = new DisplayTextField();
    // columns: preferred, fill; rows: preferred, preferred
    JPanel desPane = new JPanel(new TableLayoutEx(
            new double[]{-2.0,-1.0},
            new double[]{-2.0,-2.0}));
    JLabel lbDes = new JLabel();
    JTextAreaLabel txtDes = new JTextAreaLabel();        
    
    /**
     * The most recent non-null record passed to setVO.
     */
    WorkOrderItemPartDetailResult result;
    public WorkOrderItemPartDetailGeneralPane() {
        init();
    }
    
     /**
      * Sets the label texts and the border, then places the components. The add order matters:
      * pane1 to pane5 fill the grid left to right, and each pane takes its components in label,
      * field, label, field order.
      */
     private void init() {
        lbWONumber.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.WO"));
        lbWOItem.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Item"));
        lbPart.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Part"));
        lbWi.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.WI"));
        lbPartFrom.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.PartFrom"));
        lbQuantity.setText(WareHouseUtil.getString("WorkOrderItemPartDetailUI.Quantity"));
        lbStartDate.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.StartDate"));
        lbDeliveryDate.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.DeliveryDate"));
        lbStatus.setText( WorkOrderUtil.getString("WorkOrderUIGeneralPane.Status"));
        lbDes.setText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Description"));
        
        // Puts the titled etched border outside, with a 10-pixel empty margin on the left and
        // right inside it.
        this.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(
        BorderFactory.createEtchedBorder(Color.white, new Color(142, 142,142)),
        WorkOrderUtil.getString("WorkOrderUIGeneralPane.GeneralInformation")),
        BorderFactory.createEmptyBorder(0,10,0,10)));
        
        infoPane.add(pane1);
        pane1.add(lbWONumber);
        pane1.add(txtWONumber);
        pane1.add(lbWOItem);
        pane1.add(txtWOItem);

        infoPane.add(pane2);
        infoPane.add(pane3);
        infoPane.add(pane4);   
        infoPane.add(pane5);   
        
        
        pane2.add(lbPart);
        pane2.add(txtPart);
        pane2.add(lbWi);
        pane2.add(txtWi);

        pane3.add(lbPartFrom);
        pane3.add(txtPartFrom);
        pane3.add(lbStartDate);
        pane3.add(txtStartDate);

        pane4.add(lbStatus);
        pane4.add(txtStatus);
        pane4.add(lbDeliveryDate);
        pane4.add(txtDeliveryDate);
        pane5.add(lbQuantity);
        pane5.add(txtQuantity);
        pane5.add(lbBOM);
        pane5.add(txtBom);
        // Constraints are "column,row": reference documents go in row 0 and the description in row
        // 1. Labels sit in the preferred-width column, and their content sits in the fill column.
        desPane.add(lbRefDoc2, "0,0");
        desPane.add(refDoc2Panel, "1,0");
        desPane.add(lbDes, "0,1");
        desPane.add(txtDes, "1,1");
        // The grid goes in the center and takes the remaining space, while desPane sits below it
        // at its preferred height.
        this.setLayout(new BorderLayout());
        this.add(infoPane, BorderLayout.CENTER);
        this.add(desPane, BorderLayout.SOUTH);
        ClientUtil.setHighlightComponent(txtWONumber.getTextField());

    }
       
    /**
     * A null record returns at once and leaves every field showing its previous values. Otherwise
     * one BB2Part, built from the part key and part-from, is shared by the part, BOM and WI
     * browsers.
     */
    public void setVO( WorkOrderItemPartDetailResult result) {
          
         if (result==null) return;
         BB2Part part=new BB2Part(result.getPartPk(),result.getPartFrom());
         this.result = result;
         txtWONumber.setText(result.getWoItemPk().getWorkOrderNumber());
         txtWOItem.setText(result.getWoItemPk().getWorkOrderItemNumber());
         txtPart.setBB2Part(part);
         // The BOM browser gets the part only when BomActionManager reports a bill for the part's
         // key. Otherwise it is blanked, so an earlier part's BOM does not remain.
         if(BomActionManager.isBomExistent(new BillPK(part.getPartPk())))
             txtBom.setBB2Part(part,"BOM");
         else
            txtBom.setValue("");
         // The WI browser is set only for a non-empty flag; otherwise it is blanked so a previous
         // part's work instruction does not remain.
         if (BB2Util.isNotEmptyString(result.getWiFlag()))
             txtWi.setBB2Part(part,result.getWiFlag());
         else
            txtWi.setValue("");

         txtStartDate.setText(result.getStartDate());
         txtDeliveryDate.setText(result.getDeliveryDate());
         // Spaces become underscores to form a resource key; for example, a part-from of "A B"
         // looks up "DrawingTypeComboBox.A_B".
         String partFromKey= ClientUtil.replaceStringNew(result.getPartFrom()," ","_");
         txtPartFrom.setText(GeneralUtil.getString("DrawingTypeComboBox." + partFromKey));
         // The status value is appended to the key as it is, with no replacement.
         txtStatus.setText(GeneralUtil.getString("GeneralStatusComboBox." + result.getStatus()));
         txtQuantity.setText(result.getQuantity());
         txtDes.setText(result.getDescription());
            
             
         // When the collection is non-null, the panel is emptied and refilled with one browser per
         // document. A null collection leaves the previous documents showing.
         Collection data1=result.getRefDocTwoes();
         if (data1!=null){
             refDoc2Panel.removeAll();
            Iterator it1=data1.iterator();
            while(it1.hasNext()){
                // Every element must be a RefdocVO; any other type throws ClassCastException here.
                RefdocVO item = (RefdocVO)it1.next();
                RefDocBrowserPane txtRefDoc2 = new RefDocBrowserPane();
                // The shown text is the order number and item number joined by a dot; for example,
                // order "100" and item "2" give "100.2".
                txtRefDoc2.setText(item.getTorderNumber()+"."+item.getTitemNumber());
                refDoc2Panel.add(txtRefDoc2);
                
            }
                          
         }
     }  

}
