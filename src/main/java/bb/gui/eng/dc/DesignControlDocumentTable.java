/*
 * Table of the design control documents that belong to one sequence. installTableData receives the
 * documents returned by the server and keeps only those of its sequence before showing them. A
 * double click builds a MiscDocAgent for the selected record with createAgent, downloads its bytes
 * and passes them to ClientUtil.createAndOpenFile. Record properties are read through bean
 * reflection, and any read that fails counts as missing, so createAgent does not fail on an
 * incomplete record. The add and edit dialogs reuse createAgent and refresh this table with the
 * server's answer.
 */
package bb.gui.eng.dc;

import bb.common.Constant;
import bb.common.DesignControlDocumentVO;
import bb.common.MiscDocAgent;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import twaver.ElementAttribute;

/**
 * The documents attached to one sequence of a design control; a double click opens a document.
 */
public class DesignControlDocumentTable extends HyperElementTable {

    /**
     * The sequence whose documents this table shows; null turns filtering off.
     */
    private String sequence;

    public DesignControlDocumentTable(String sequence) {
        this.sequence = sequence;
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(createClientProperty("bb2.docName", SalesUtil.getString("QuoteDocumentAddPane.Attach"), false));
        list.add(createClientProperty("bb2.extension", SalesUtil.getString("QuoteDocumentAddPane.Extention"), false, new CenteredRenderer()));
        list.add(createClientProperty("bb2.docLength", SalesUtil.getString("QuoteDocumentAddPane.Length"), false, new RightRenderer()));
        list.add(createClientProperty("bb2.documentDate", SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"), false, new DateRenderer()));
        list.add(createClientProperty("bb2.docDescription", SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"), false, true));
        list.add(createClientProperty("bb2.comments", SalesUtil.getString("QuoteDocumentAddPane.Comments"), false, true));
        // Cells cannot be edited in place; changes go through the edit dialog.
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
        addElementDoubleClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                open();
            }
        });
    }

    /**
     * Shows the documents of this table's sequence among those given.
     */
    public void installTableData(Object data) {
        // For example, with sequence "2" and records whose sequences are "1", "2" and unreadable,
        // the "2" row and the unreadable row are kept and the "1" row is dropped. Data that is not
        // a collection, or a table with no sequence, is passed on unchanged.
        if (data instanceof Collection && sequence != null) {
            Collection<Object> own = new ArrayList<Object>();
            for (Object o : (Collection) data) {
                Object s = read(o, "sequence");
                // Sequences are compared as text, so a numeric property value of 2 matches "2".
                if (s == null || sequence.equals(s.toString())) {
                    own.add(o);
                }
            }
            super.installTableData(own);
        } else {
            super.installTableData(data);
        }
    }

    private void open() {
        Object o = getSelectedObject();
        // An empty selection, or a row that is not a design control document record, is ignored.
        if (!(o instanceof DesignControlDocumentVO)) {
            return;
        }
        MiscDocAgent agent = createAgent((DesignControlDocumentVO) o);
        try {
            byte[] bytes = EngServerActionManager.getInstance().downloadDCDoc(agent);
            // A null answer means the server has no content for the document; the user is told and
            // no file is written.
            if (bytes == null) {
                CommonUI.showNoData(this);
                return;
            }
            // Adds the dot: extension "pdf" becomes ".pdf", and an empty or missing extension
            // gives no suffix.
            String extension = agent.getExtension() == null || agent.getExtension().length() == 0 ? "" : "." + agent.getExtension();
            ClientUtil.createAndOpenFile(this, "edc", extension, bytes);
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * Reflection failures, such as a missing property, give null instead of an exception.
     */
    private static Object read(Object vo, String property) {
        try {
            return ReflectUtil.getObjectBeanValue(vo, property);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Missing or unreadable values become "", never null.
     */
    private static String text(Object vo, String property) {
        Object value = read(vo, property);
        return value == null ? "" : value.toString();
    }

    /**
     * The transfer agent of a document: its record, design control and sequence.
     */
    public static MiscDocAgent createAgent(DesignControlDocumentVO vo) {
        if (vo == null) {
            return null;
        }
        MiscDocAgent agent = new MiscDocAgent();
        // The "ii" value is copied only when it is a Long; otherwise the control number is left
        // unset.
        Object ii = read(vo, "ii");
        if (ii instanceof Long) {
            agent.setControlNumber((Long) ii);
        }
        agent.setOrderNumber(text(vo, "designControlNumber"));
        agent.setSequence(text(vo, "sequence"));
        agent.setDocName(text(vo, "docName"));
        agent.setExtension(text(vo, "extension"));
        Object length = read(vo, "docLength");
        // A length that is missing or not a number is sent as 0.
        agent.setDocLength(length instanceof Number ? ((Number) length).longValue() : 0L);
        Object date = read(vo, "documentDate");
        agent.setDocumentDate(date instanceof Date ? (Date) date : null);
        agent.setDocDescription(text(vo, "docDescription"));
        agent.setComments(text(vo, "comments"));
        // Marks the agent as a design control document for the server.
        agent.setDocType(Constant.MiscDocType.EDC_DOC);
        // The local IP address and hardware address go with each request built from this agent.
        agent.setLanIp(ClientUtil.getLocalIpAddress());
        agent.setMacAdd(ClientUtil.getHardwareAddress());
        return agent;
    }
}
