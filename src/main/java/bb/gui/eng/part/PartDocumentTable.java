/*
 * Lists a part's documents in a read-only table and downloads the document of a double-clicked
 * row. Each column shows one property of the PartDocumentVO in the row. download() sends zip files
 * to their own download path. For any other file it copies the row's key and flags into an
 * AllPartDocumentsVO and passes that to the download.
 */
package bb.gui.eng.part;

import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.PartDocumentVO;
import bb.gui.base.BB2Node;
import bb.gui.doc.DocumentUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The documents of a part (PartDocumentVO); a double click downloads the document, the content of
 * a zip file.
 */
public class PartDocumentTable extends HyperElementTable {

    public PartDocumentTable() {
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(createClientProperty("bb2.pk.documentType", EngineeringUtil.getString("PartDocumentTable.Type"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.pk.docVersion", EngineeringUtil.getString("PartDocumentTable.Revision"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.pk.language", EngineeringUtil.getString("PartDocumentTable.Language"), false, new LanguageRenderer()));
        list.add(createClientProperty("bb2.extension", EngineeringUtil.getString("PartDocumentTable.Extension"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.publicDoc", EngineeringUtil.getString("PartDocumentTable.Public"), false, new BooleanRenderer()));
        // Rows cannot be edited, so a double click reaches the download listener.
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
        addElementDoubleClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                download();
            }
        });
    }

    private void download() {
        Object o = getSelectedObject();
        // Does nothing when no row is selected or the row holds another kind of object.
        if (!(o instanceof PartDocumentVO)) {
            return;
        }
        PartDocumentVO vo = (PartDocumentVO) o;
        // The extension is compared ignoring case, so "ZIP" goes this way too.
        if ("zip".equalsIgnoreCase(vo.getExtension())) {
            DocumentUtil.downloadInsideZipDocument(this, vo);
            return;
        }
        // Only the part number, language, document type and version are copied into the key.
        AllPartDocumentsPK pk = new AllPartDocumentsPK();
        pk.setPartNumber(vo.getPk().getPartNumber());
        pk.setLanguage(vo.getPk().getLanguage());
        pk.setDocumentType(vo.getPk().getDocumentType());
        pk.setDocVersion(vo.getPk().getDocVersion());
        AllPartDocumentsVO doc = new AllPartDocumentsVO();
        doc.setPk(pk);
        doc.setExtension(vo.getExtension());
        doc.setPublicDoc(vo.isPublicDoc());
        DocumentUtil.downloadDocument(this, doc);
    }
}
