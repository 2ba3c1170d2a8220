/*
 * Offers Locale items shown by their display names rather than their codes. Callers may select a
 * language by Locale or by a code string, and an unknown language is added to the list. Each
 * change of choice, including one made in code, fires the action listener, which writes the chosen
 * language code into the bound record's "language" property. A non-Locale choice, such as the
 * "ALL" item of the subclass, is never written.
 */
package bb.gui.base;

import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of language: the items are Locales, shown by name; language codes ("en_US", "zh_CN")
 * may be used to select one. When given a record (setValueObject) the choice is also written to
 * the record's language.
 */
public class LanguageComboBox extends JComboBox {

    /**
     * Chosen at construction only. It decides whether each language is named in its own language
     * or in the client's.
     */
    private boolean ownLanguageNames = false;

    /**
     * The record that receives the language code. It is null until setValueObject is called, and
     * nothing is written while it is null.
     */
    private Object valueObject = null;

    public LanguageComboBox() {
        this(false);
    }

    /**
     * ownLanguageNames: each language is named in itself (as at login, before a language is
     * chosen), not in the client's language.
     */
    public LanguageComboBox(boolean ownLanguageNames) {
        this.ownLanguageNames = ownLanguageNames;
        // The two built-in languages. Others appear only when a code or Locale that is not in the
        // list is selected.
        addItem(ClientConst.DEFAULT_LOCALE);
        addItem(ClientConst.CHINESE_LOCALE);
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Replaces the default toString text with getLabel, so the popup and the closed
                // box show the same names.
                setText(getLabel(value));
                return this;
            }
        });
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Runs for every selection change, so any later setSelectedItem also updates the
                // bound record.
                writeValueObject();
            }
        });
    }

    /**
     * The text an item is shown with.
     */
    protected String getLabel(Object value) {
        if (value instanceof Locale) {
            Locale locale = (Locale) value;
            // For a Chinese Locale, for example, the name is in Chinese when ownLanguageNames is
            // true, and in the client's current language otherwise.
            return locale.getDisplayName(ownLanguageNames ? locale : ClientContext.getLocale());
        }
        // This is the non-Locale item added by LanguageWithAllComboBox, and its label comes from
        // the translator.
        if ("ALL".equals(value)) {
            return BB2Translator.getString("LanguageComboBox.ALL");
        }
        return value == null ? "" : value.toString();
    }

    /**
     * Selects a Locale, or the language a code names ("zh_CN"); a language not in the list is
     * added. An empty code keeps the selection.
     */
    public void setSelectedItem(Object item) {
        if (item instanceof String) {
            // A string first tries to match a String item, ignoring case, so "all" selects "ALL".
            // Otherwise it is treated as a language code.
            String code = ((String) item).trim();
            if (code.length() == 0) {
                return;
            }
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemAt(i) instanceof String && code.equalsIgnoreCase((String) getItemAt(i))) {
                    super.setSelectedItem(getItemAt(i));
                    return;
                }
            }
            // The code is turned into a Locale, and selection then goes through the Locale path
            // below.
            item = ClientUtil.getLocaleByCode(code);
        }
        // contains compares with equals, so selecting an equal Locale twice adds it only once.
        if (item instanceof Locale && !contains(item)) {
            addItem(item);
        }
        super.setSelectedItem(item);
    }

    private boolean contains(Object item) {
        for (int i = 0; i < getItemCount(); i++) {
            if (item.equals(getItemAt(i))) {
                return true;
            }
        }
        return false;
    }

    public void setSelectedLocal(Locale locale) {
        setSelectedItem(locale);
    }

    public void setSelectedCode(String code) {
        setSelectedItem(code);
    }

    /**
     * The Locale chosen, or null when the choice is not a language.
     */
    public Locale getSelectedLocale() {
        Object item = getSelectedItem();
        // Gives null for the "ALL" item, and writeValueObject uses that to skip it.
        return item instanceof Locale ? (Locale) item : null;
    }

    /**
     * The code of the language chosen ("en_US"); the item itself when it is not a language.
     */
    public String getSelectedLanguageCode() {
        Object item = getSelectedItem();
        if (item instanceof Locale) {
            // The code comes from ClientUtil rather than Locale.toString, so it matches what the
            // record stores.
            return ClientUtil.getLanguageCodeByLocale((Locale) item);
        }
        // A non-Locale item such as "ALL" is returned as its own text.
        return item == null ? "" : item.toString();
    }

    /**
     * The record whose language follows the choice from now on.
     */
    public void setValueObject(Object valueObject) {
        this.valueObject = valueObject;
    }

    private void writeValueObject() {
        // Only a real language is written, so the record never receives "ALL" or an empty code.
        if (valueObject == null || getSelectedLocale() == null) {
            return;
        }
        try {
            // The property is set through ReflectUtil, so the record must have a "language"
            // property; any failure is shown to the user instead of being thrown.
            ReflectUtil.setBeanValue(valueObject, "language", getSelectedLanguageCode());
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }
}
