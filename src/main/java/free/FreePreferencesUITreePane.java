/*
 * Builds one check box per named module in the main window's tree, checked unless the module's
 * name is in the saved hidden list. apply stores the names of the unchecked boxes as that list and
 * then asks the main window to update its tree. reset rechecks every box without saving.
 */
package free;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.PreferencesPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainUITreePane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;

/**
 * Preferences page: which modules the main window's tree shows.
 */
public class FreePreferencesUITreePane extends JPanel implements PreferencesPane {

    private List<JCheckBox> boxes = new ArrayList<JCheckBox>();

    public FreePreferencesUITreePane() {
        super(new BorderLayout(0, 5));
        add(new JLabel(BB2Translator.getString("FreePreferencesUITreePane.ShowModules")), BorderLayout.NORTH);
        JPanel list = new JPanel(new GridLayout(0, 1));
        list.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
        Set<String> hidden = getHidden();
        // Without a main window, or without its tree pane, no boxes are made.
        MainUITreePane treePane = AbstractMainUI.isInstanced() ? AbstractMainUI.getInstance().getMainTreePane() : null;
        if (treePane != null) {
            Iterator it = treePane.getMainTree().getDataBox().iterator();
            while (it.hasNext()) {
                Element element = (Element) it.next();
                Object key = element.getClientProperty(MainUITreePane.NAME_KEY);
                // Elements without a name key get no box, since the hidden list stores names.
                if (key == null || key.toString().length() == 0) {
                    continue;
                }
                JCheckBox box = new JCheckBox(element.getName(), !hidden.contains(key));
                // The key is kept on the box so apply can write it without going back to the tree.
                box.putClientProperty(MainUITreePane.NAME_KEY, key);
                boxes.add(box);
                list.add(box);
            }
        }
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    private static Set<String> getHidden() {
        String hidden = ClientUtil.getClientProperty(MainUITreePane.HIDDEN_MODULES);
        Set<String> set = new HashSet<String>();
        if (hidden != null && hidden.trim().length() > 0) {
            // Spaces around commas are dropped, so "sales , purchase" gives "sales" and
            // "purchase".
            set.addAll(Arrays.asList(hidden.trim().split("\\s*,\\s*")));
        }
        return set;
    }

    public boolean apply() {
        StringBuilder sb = new StringBuilder();
        for (JCheckBox box : boxes) {
            if (!box.isSelected()) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // e.g. boxes sales, purchase and stock, with purchase and stock unchecked, save
                // "purchase,stock".
                sb.append(box.getClientProperty(MainUITreePane.NAME_KEY));
            }
        }
        ClientUtil.saveClientProperty(MainUITreePane.HIDDEN_MODULES, sb.toString());
        // The tree is updated only when a main window with a tree pane exists.
        if (AbstractMainUI.isInstanced() && AbstractMainUI.getInstance().getMainTreePane() != null) {
            AbstractMainUI.getInstance().adjustMyTreeVisible();
        }
        return true;
    }

    public void reset() {
        for (JCheckBox box : boxes) {
            box.setSelected(true);
        }
    }
}
