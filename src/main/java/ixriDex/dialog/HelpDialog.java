/*
 * Shows the packaged HTML help page in a scrollable, modal dialog with a Close button at the lower
 * right. The constructor builds the layout in jbInit, then packs the dialog and centers it over
 * its owner; any exception, including a failed page load, is printed and the remaining steps are
 * skipped. Pressing Close, which is routed through the button's adapter, or closing the window
 * disposes the dialog.
 */
package ixriDex.dialog;

import ixriDex.IxriDexMainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

public class HelpDialog extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JEditorPane jEditorPane1 = new JEditorPane();
    JPanel jPanel1 = new JPanel();
    JButton jButton1 = new JButton();
    BorderLayout borderLayout2 = new BorderLayout();
    JScrollPane jScrollPane1 = new JScrollPane();

    public HelpDialog(Frame frame, String title) {
        super(frame, title, true);
        try {
            setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
            jbInit();
            pack();
            this.setLocationRelativeTo(getParent());
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);

        // Resolved relative to the ixriDex package. A null or unreadable URL makes setPage throw
        // IOException, so pack and centering are skipped.
        URL loc = IxriDexMainFrame.class.getResource( "help.html" );
        // Declares the content as HTML with ISO-8859-1 encoding before the page is loaded.
        jEditorPane1.setContentType( "text/html; charset=ISO-8859-1" );
        jEditorPane1.setPage( loc );

        // Left and right margins wider than top and bottom make the button broad but short; placed
        // EAST in its panel, it sits at the right edge.
        jButton1.setMargin(new Insets(2, 14, 2, 14));
        jButton1.setText("Close");
        jButton1.addActionListener(new ixriDex.dialog.HelpDialog_jButton1_actionAdapter(this));
        jPanel1.setLayout(borderLayout2);
        panel1.setMinimumSize(new Dimension(100, 100));

        this.getContentPane().add(panel1);
        jPanel1.add(jButton1, BorderLayout.EAST);

        jScrollPane1.getViewport().add(jEditorPane1);
        panel1.add(jScrollPane1, BorderLayout.CENTER);
        panel1.add(jPanel1, BorderLayout.SOUTH);

        // Set last in jbInit but still before pack runs in the constructor, so the dialog opens
        // sized around a 550 by 500 content area.
        panel1.setPreferredSize(new Dimension(550, 500));
    }

    public void jButton1_actionPerformed(ActionEvent actionEvent) {
        this.dispose();
    }
}
