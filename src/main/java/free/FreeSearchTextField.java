/*
 * Pairs a twelve-column text field with an icon button on its right. Callers register on the
 * button through addActionListener and read the typed query with getText when it fires; only the
 * button's listeners are registered here.
 */
package free;

import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A search field: a text field with a search button beside it; the button's listeners run the
 * search.
 */
public class FreeSearchTextField extends JPanel {

    private JTextField textField = new JTextField(12);
    private JButton button = new JButton(FreeUtil.getImageIcon("search.png"));

    public FreeSearchTextField() {
        super(new BorderLayout());
        setOpaque(false);
        button.setMargin(new Insets(1, 2, 1, 2));
        button.setToolTipText(BB2Translator.getString("FreeSearchTextField.Search"));
        // The button is 24 pixels wide and as tall as the field's preferred height, so the two
        // line up in the row.
        button.setPreferredSize(new Dimension(24, textField.getPreferredSize().height));
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
    }

    /**
     * Listeners go on the button only, so pressing Enter in the field does not reach them.
     */
    public void addActionListener(ActionListener listener) {
        button.addActionListener(listener);
    }

    public JButton getButton() {
        return button;
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }
}
