package ixriDex.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the logo label to the dialog, which disposes itself.
 */
class AboutDialog_jLabel1_mouseAdapter extends MouseAdapter {
    private AboutDialog adaptee;

    AboutDialog_jLabel1_mouseAdapter(AboutDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        adaptee.jLabel1_mouseClicked(mouseEvent);
    }
}
