/*
 * Forwards each mouse click on the component it is registered with to
 * jPanelTextualInfo_mouseClicked on the AboutDialog given at construction, which disposes that
 * dialog.
 */
package ixriDex.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutDialog_jPanelTextualInfo_mouseAdapter extends MouseAdapter {
    private AboutDialog adaptee;

    AboutDialog_jPanelTextualInfo_mouseAdapter(AboutDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        adaptee.jPanelTextualInfo_mouseClicked(mouseEvent);
    }
}
