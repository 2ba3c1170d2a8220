/*
 * setupUI receives the opened window part so it can be adjusted.
 */
package bb.gui.base;

/**
 * A noticeable window part that adjusts the notice and e-mail window opened for its record.
 */
public interface NoticeableSetupUI extends NoticeableUI {

    void setupUI(ClientUI ui);
}
