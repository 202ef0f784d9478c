/*
 * Forwards each mouse press, and no other mouse event, to jTreeView_mousePressed on the
 * IxriDexMainFrame given to its constructor.
 */
package ixriDex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IxriDexMainFrame_jTreeView_mouseAdapter extends MouseAdapter {
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jTreeView_mouseAdapter(IxriDexMainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void mousePressed(MouseEvent mouseEvent) {
        adaptee.jTreeView_mousePressed(mouseEvent);
    }
}
