/*
 * Adds an "ALL" entry in front of the language list and selects it.
 */
package bb.gui.base;

/**
 * A choice of language with "all languages" ("ALL") first, for searches.
 */
public class LanguageWithAllComboBox extends LanguageComboBox {

    public LanguageWithAllComboBox() {
        super();
        // "ALL" is not a Locale, so selecting it leaves a bound record's language unchanged.
        insertItemAt("ALL", 0);
        setSelectedIndex(0);
    }
}
