/*
 * Forwards each action event to jButton1_actionPerformed on the HelpDialog given at construction,
 * which disposes that dialog.
 */
package ixriDex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpDialog_jButton1_actionAdapter implements ActionListener {
    private HelpDialog adaptee;
    HelpDialog_jButton1_actionAdapter(HelpDialog adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        adaptee.jButton1_actionPerformed(actionEvent);
    }
}
