/*
 * Adds only the content text to the three NoticeableUI getters.
 */
package bb.gui.base;

/**
 * A noticeable window part that also gives the content a notice about its record carries.
 */
public interface NoticeableWithContentUI extends NoticeableUI {

    String getContent();
}
