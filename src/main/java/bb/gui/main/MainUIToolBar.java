/*
 * A fixed tool bar in which horizontal glue, added before the logo, pushes the logo to the far
 * end; components appended later land after the logo.
 */
package bb.gui.main;

import free.FreeMainUILogo;

import javax.swing.JToolBar;

/**
 * A tool bar of the main window that carries the company's logo at its end.
 */
public class MainUIToolBar extends JToolBar {

    private FreeMainUILogo logo = new FreeMainUILogo();

    public MainUIToolBar() {
        setFloatable(false);
        add(javax.swing.Box.createHorizontalGlue());
        add(logo);
    }

    public FreeMainUILogo getMainUILogo() {
        return logo;
    }
}
