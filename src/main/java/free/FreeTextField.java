/*
 * A plain text field, fixed at 15 columns wide, that starts with the given text.
 */
package free;

import javax.swing.JTextField;

/**
 * A text field of the client's windows, made with the text it starts with, 15 columns wide.
 */
public class FreeTextField extends JTextField {

    public FreeTextField(String text) {
        super(text, 15);
    }
}
