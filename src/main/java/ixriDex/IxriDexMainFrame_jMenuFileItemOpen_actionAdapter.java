/*
 * Forwards every action event it receives to jMenuFileItemOpen_actionPerformed on the
 * IxriDexMainFrame given to its constructor, and holds no other state.
 */
package ixriDex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IxriDexMainFrame_jMenuFileItemOpen_actionAdapter implements ActionListener {
    private IxriDexMainFrame adaptee;

    IxriDexMainFrame_jMenuFileItemOpen_actionAdapter(IxriDexMainFrame adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jMenuFileItemOpen_actionPerformed(actionEvent);
    }
}
