/*
 * A callback a table calls per row with that row's value object; true means that row is drawn
 * struck through.
 */
package bb.gui.base;

/**
 * Tells a table which rows to draw struck through (e.g. cancelled items); given the row's value
 * object.
 */
public interface StrikethroughFilter {

    boolean needStrikethrough(Object data);
}
