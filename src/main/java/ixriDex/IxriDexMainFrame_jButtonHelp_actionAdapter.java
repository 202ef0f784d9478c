/*
 * Forwards every action event it receives to jButtonHelp_actionPerformed on the IxriDexMainFrame
 * given to its constructor, and holds no other state.
 */
package ixriDex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IxriDexMainFrame_jButtonHelp_actionAdapter implements ActionListener {
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jButtonHelp_actionAdapter(IxriDexMainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jButtonHelp_actionPerformed(actionEvent);
    }
}
