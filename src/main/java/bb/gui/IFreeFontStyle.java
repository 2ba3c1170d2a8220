/*
 * Lets callers ask for default font names without knowing how they were chosen.
 */
package bb.gui;

/**
 * The default fonts of one language group: the font used for Chinese text and the one used for
 * English text.
 */
public interface IFreeFontStyle {

    String getCnDefaultFontName();

    String getEnDefaultFontName();
}
