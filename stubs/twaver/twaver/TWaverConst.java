// Part of the project's stand-in for the TWaver library (twaver.*), written on plain Swing.
package twaver;

import java.awt.Insets;
import java.util.Locale;

/**
 * Constants of the library.
 */
public final class TWaverConst {

    /** The arguments of a call to a method that takes none. */
    public static final Object[] EMPTY_PARAM_VALUE = new Object[0];

    /** Insets of zero on every side. */
    public static final Insets NONE_INSETS = new Insets(0, 0, 0, 0);

    /** Simplified Chinese, as spoken in China. */
    public static final Locale ZH_CN = new Locale("zh", "CN");

    private TWaverConst() {
    }
}
