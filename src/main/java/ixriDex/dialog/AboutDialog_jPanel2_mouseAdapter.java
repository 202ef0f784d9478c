package ixriDex.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the text panel to the dialog, which disposes itself.
 */
class AboutDialog_jPanel2_mouseAdapter extends MouseAdapter {
    private AboutDialog adaptee;

    AboutDialog_jPanel2_mouseAdapter(AboutDialog adaptee ) {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent mouseEvent) {
        adaptee.jPanel2_mouseClicked(mouseEvent);
    }
}
