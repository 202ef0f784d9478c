/*
 * Forwards each mouse click on the component it is registered with to jLabelLogo_mouseClicked on
 * the AboutDialog given at construction, which disposes that dialog.
 */
package ixriDex.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AboutDialog_jLabelLogo_mouseAdapter extends MouseAdapter {
    private AboutDialog adaptee;

    AboutDialog_jLabelLogo_mouseAdapter(AboutDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        adaptee.jLabelLogo_mouseClicked(mouseEvent);
    }
}
