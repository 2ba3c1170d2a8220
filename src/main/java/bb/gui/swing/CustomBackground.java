package bb.gui.swing;

/**
 * Marks a table cell renderer that paints its own background, which the table leaves alone.
 */
public interface CustomBackground {
}
