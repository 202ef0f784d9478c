/*
 * Stores the main frame given to its constructor but overrides no MouseAdapter method, so each
 * mouse callback does nothing.
 */
package ixriDex;

import java.awt.event.MouseAdapter;

class IxriDexMainFrame_jButtonView_mouseAdapter extends MouseAdapter {
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jButtonView_mouseAdapter(IxriDexMainFrame adaptee) {
        this.adaptee = adaptee;
    }
}
