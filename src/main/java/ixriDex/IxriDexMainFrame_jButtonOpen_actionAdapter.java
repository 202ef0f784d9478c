/*
 * Forwards every action event it receives to jButtonOpen_actionPerformed on the IxriDexMainFrame
 * given to its constructor, and holds no other state.
 */
package ixriDex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IxriDexMainFrame_jButtonOpen_actionAdapter implements ActionListener {
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jButtonOpen_actionAdapter(IxriDexMainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jButtonOpen_actionPerformed(actionEvent);
    }
}
