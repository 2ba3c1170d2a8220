/*
 * Read-only table of a part's descriptions in other languages. Each row holds one language code,
 * shown through LanguageRenderer, with the description text beside it. The two columns are
 * registered for BB2Node elements, and rows arrive through the inherited installTableData.
 */
package bb.gui.eng.part;

import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LanguageRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The descriptions of a part in other languages (PartDescriptionVO), in the part's window.
 */
public class PartUIMultilingualDescriptionTable extends HyperElementTable {

    public PartUIMultilingualDescriptionTable() {
        ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
        list.add(createClientProperty("bb2.pk.languageCode", EngineeringUtil.getString("PartHomePage.Language"), false, new LanguageRenderer()));
        list.add(createClientProperty("bb2.description", EngineeringUtil.getString("PartHomePage.Description"), false, true));
        // Read-only here. UWPartDescriptionPane builds the same two columns but makes the
        // description editable.
        setEditable(false);
        registerElementClassAttributes(BB2Node.class, list);
        initExtendColumn();
    }
}
