/*
 * Defines the columns of a read-only tool document table. Each entry maps a property of BB2Node
 * elements to a localized header and, for most columns, a renderer class name. The last two
 * columns both use ToolDocumentDownloadRenderer, one to download zip content and one to download
 * the whole file.
 */
package bb.gui.man.toolroom;

import bb.gui.base.BB2Node;
import bb.gui.man.ManufacturingUtil;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.NumberRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

public class ToolDocumentTable extends HyperElementTable {

    public ToolDocumentTable() {
        super();
        // Columns are gathered in this list and registered together below, after editing has been
        // switched off.
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(HyperElementTable.createClientProperty("bb2.pk.language", ManufacturingUtil.getString("ToolDocumentTable.Language"), false, LanguageRenderer.class.getName()));
        list.add(HyperElementTable.createClientProperty("bb2.lastChangeUser", ManufacturingUtil.getString("ToolDocumentTable.LastChangedBy"), false));
        list.add(HyperElementTable.createClientProperty("bb2.lastChangeDate", ManufacturingUtil.getString("ToolDocumentTable.LastChangedDate"), false, DateRenderer.class.getName()));
        list.add(HyperElementTable.createClientProperty("bb2.pk.documentType", ManufacturingUtil.getString("ToolDocumentTable.Type"), false, CenteredRenderer.class.getName()));
        list.add(HyperElementTable.createClientProperty("bb2.pk.docVersion", ManufacturingUtil.getString("ToolDocumentTable.Revision"), false, CenteredRenderer.class.getName()));
        list.add(HyperElementTable.createClientProperty("bb2.extension", ManufacturingUtil.getString("ToolDocumentTable.Extension"), false, CenteredRenderer.class.getName()));
        list.add(HyperElementTable.createClientProperty("bb2.documentLengthByte", ManufacturingUtil.getString("ToolDocumentTable.Length"), false, NumberRenderer.class.getName()));
        // This class name has no "@" suffix, so unlike the next column this one keeps content
        // download on for zip documents.
        list.add(HyperElementTable.createClientProperty("bb2.text:DownloadContent", ManufacturingUtil.getString("ToolDocumentTable.DownloadContent"), false, ToolDocumentDownloadRenderer.class.getName()));
        // "@false" passes "false" to the renderer constructor: download the document itself, not the zip content
        list.add(HyperElementTable.createClientProperty("bb2.text:Download", ManufacturingUtil.getString("ToolDocumentTable.Download"), false, ToolDocumentDownloadRenderer.class.getName()+ "@" + false));
        setEditable(false);
        // The attributes are registered for BB2Node, so only rows of that element class get these
        // columns.
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
    }
}
