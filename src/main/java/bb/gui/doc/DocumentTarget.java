/*
 * Supplies a picker with documents matching the search text and the document type chosen in a
 * combo box, fetched page by page from the document server manager. The picker asks for a total
 * count and for pages of objects. setupComponent places the type combo in the picker's input pane,
 * and changing the type resets paging and reloads the data. The chosen row is returned as is.
 */
package bb.gui.doc;

import bb.gui.company.DocumentTypeWithNullComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.LanguageRenderer;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;

public class DocumentTarget implements PickerTarget {

  private DocumentTypeWithNullComboBox txtDocType = new DocumentTypeWithNullComboBox();

  public DocumentTarget(String partType) {
    txtDocType.setSelectedItem(partType);
  }

  /**
   * Read at every query, so a type change applies to the next fetch without rebuilding this
   * target.
   */
  private String getPartType() {
    return txtDocType.getSelectedItem().toString();
  }

  public Collection getObjects(final String input, final int pageCount, int pageSize) throws Exception {
    final int SIZE = pageSize;
    // The offset is page times size, so page 2 with size 20 starts at row 40.
    return DocumentServerActionManager.getInstance().findAllDocuments(input, getPartType(), "", "", "", "", false, true,
            pageCount * SIZE, SIZE);
  }

  public int getObjectsCount(String input) throws Exception {
    // Passes the same filter arguments as getObjects, so the count matches what the pages can
    // return.
    return DocumentServerActionManager.getInstance().getAllDocumentsCount(input, getPartType(), "", "", "", "", false, true);
  }

  public String getWindowTitle() {
    return BB2Translator.getString("DocumentTarget.PickDocument"); //$NON-NLS-1$
  }

  public ArrayList<ElementAttribute> getColumns() {
    ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
    columns.add(PickerUI.createColumn("bb2.pk.partNumber", BB2Translator.getString("DocumentTarget.Part"), false)); //$NON-NLS-1$ //$NON-NLS-2$
    columns.add(PickerUI.createColumn("bb2.pk.documentType", BB2Translator.getString("DocumentTarget.Type"), false)); //$NON-NLS-1$ //$NON-NLS-2$
    columns.add(PickerUI.createColumn("bb2.pk.language", BB2Translator.getString("DocumentTarget.Lang"), new LanguageRenderer())); //$NON-NLS-1$ //$NON-NLS-2$
    columns.add(PickerUI.createColumn("bb2.pk.docVersion", BB2Translator.getString("DocumentTarget.Rev"), false)); //$NON-NLS-1$ //$NON-NLS-2$
    columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("DocumentTarget.Description"), true)); //$NON-NLS-1$ //$NON-NLS-2$
    return columns;
  }

  public Object getResult(Object selectedObject) {
    return selectedObject;
  }

  public void setupComponent(final PickerUI ui) {
    ui.getMap().get(this).getInputPane().add(txtDocType, BorderLayout.EAST);
    txtDocType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Paging is reset before reloading, so the new filter is read from its first page.
        ui.getMap().get(DocumentTarget.this).resetPageCount();
        ui.getMap().get(DocumentTarget.this).updateData();
      }
    });
  }
}
