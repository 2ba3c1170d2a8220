/*
 * A table of the items in one packing box, with columns defined by the PackingBoxItemVO XML
 * resource. When it is not editable, the Edit and Delete columns are hidden; in both modes those
 * columns get localized button labels. It also carries a ship-to id for callers.
 */
package bb.gui.ware.invoice;

import bb.common.PackingBoxItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.HyperElementTable;

public class PackingBoxItemTable extends HyperElementTable
{
    String shipToId;
    public PackingBoxItemTable(boolean isEditable)
    {
        super("/bb/gui/conf/resource/PackingBoxItemVO.xml");
        if (!isEditable)
        {
            this.getColumnByName("Edit").setVisible(false);
            this.getColumnByName("Delete").setVisible(false);
        }
        else
        {
            this.setEditable(true);
        }

        String edit = BB2Translator.getString("EditButton.Update");
        String delete = BB2Translator.getString("DeleteButton.Delete");
        this.addInitDataBoxListener("Edit", edit, false);
        this.addInitDataBoxListener("Delete", delete, false);
    }

    
    
    public String getShipToId()
	{
		return shipToId;
	}



	public void setShipToId(String shipToId)
	{
		this.shipToId = shipToId;
	}



	/**
	 * Only in an editable table, each new row's node goes through
	 * ClientUtil.copyAndPutLocAndTraToNode for PackingBoxItemVO first. Any failure is shown rather
	 * than thrown.
	 */
	protected void beforeRowAdded(BB2Node node)
    {
        if (this.isEditable() == false)
        {
            return;
        }

        try
        {

            ClientUtil.copyAndPutLocAndTraToNode(node, PackingBoxItemVO.class);
        }
        catch (Exception e)
        {
            ClientUtil.showException(e);
        }

    }

}
