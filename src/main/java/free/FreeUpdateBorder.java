/*
 * Holds one shared border built at class load: a 4-pixel margin on the top, left and right, and
 * none at the bottom, around a one-pixel line. The private constructor prevents any instances.
 */
package free;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The frame around the steps of an update window: a line in the update colour inside a small
 * margin.
 */
public class FreeUpdateBorder {

    public static final Border INSTANCE = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(4, 4, 0, 4),
            BorderFactory.createLineBorder(new Color(230, 190, 110)));

    private FreeUpdateBorder() {
    }
}
