/*
 * Builds a fixed-size, modal about box that shows a logo image beside a centered column of text
 * labels, and closes it when the user clicks the logo, a text label or either panel. The
 * constructor runs jbInit to create the layout, then packs the dialog and centers it over its
 * owner; an exception thrown in jbInit is printed and the remaining steps are skipped. Eight small
 * adapter classes each route a mouseClicked event to one of this class's handlers, and every one
 * of those handlers calls dispose.
 */
package ixriDex.dialog;

import ixriDex.IxriDexMainFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class AboutDialog extends JDialog {

    JPanel panel1 = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    BorderLayout borderLayout2 = new BorderLayout();

    JPanel jPanelLogo = new JPanel();
    JLabel jLabelLogo = new JLabel();

    JPanel jPanelTextualInfo = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    JLabel jLabelVersion = new JLabel();
    JLabel jLabelSpacer1 = new JLabel();
    JLabel jLabelInfo = new JLabel();
    JLabel jLabelJade = new JLabel();
    JLabel jLabelSpacer2 = new JLabel();
    JLabel jLabelContact = new JLabel();
    JLabel jLabelNC = new JLabel();

    /**
     * Appended to the version label's text in jbInit, so changing this field changes the displayed
     * version string.
     */
    String version = "1.5.0";

    public AboutDialog(Frame frame, String title) {
        // Passing true makes the dialog modal, so showing it blocks input to the owner frame until
        // the dialog is disposed.
        super(frame, title, true);
        try {
            // With DISPOSE_ON_CLOSE the window's close button releases the dialog the same way the
            // click handlers do.
            setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
            jbInit();
            // pack sizes the dialog from the preferred sizes set in jbInit, so it has to run after
            // jbInit.
            pack();
            // Centers the dialog over the owner frame; with a null owner Swing centers it on the
            // screen instead.
            this.setLocationRelativeTo(getParent());
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        // The path is resolved relative to the ixriDex package. If the image is missing,
        // getResource returns null and the ImageIcon constructor fails, which ends jbInit early.
        Icon aboutIcon = new ImageIcon( IxriDexMainFrame.class.getResource( "images/aboutLogo.png" ) );


        panel1.setLayout(borderLayout1);
        this.getContentPane().setLayout(borderLayout2);

        jLabelLogo.setIcon( aboutIcon );
        jLabelLogo.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelLogo_mouseAdapter(this));
        jPanelTextualInfo.setLayout(gridBagLayout1);

        jLabelVersion.setFont(new java.awt.Font("Dialog", Font.BOLD, 11));
        jLabelVersion.setToolTipText("");
        jLabelVersion.setText("ixriDex version " + version);
        jLabelVersion.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelVersion_mouseAdapter(this));

        jLabelSpacer1.setToolTipText("");
        jLabelSpacer1.setText(" ");

        jLabelInfo.setToolTipText("");
        jLabelInfo.setText("This software relies on PowerASN");
        jLabelInfo.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelInfo_mouseAdapter(this));

        jLabelJade.setText("http://www.powerasn.com");
        jLabelJade.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelJade_mouseAdapter(this));

        // Resizing is disabled, so the window keeps the size pack derives from panel1's fixed 380
        // by 130 preferred size plus the window decorations.
        this.setResizable(false);
        panel1.setMinimumSize(new Dimension(380, 130));
        panel1.setPreferredSize(new Dimension(380, 130));
        panel1.setToolTipText("");

        jLabelSpacer2.setText(" ");

        jLabelContact.setText("http://www.author.example");
        jLabelContact.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelContact_mouseAdapter(this));

        // The panel listeners handle clicks on panel area that no listening label covers; the two
        // spacer labels get no listener of their own.
        jPanelLogo.addMouseListener(new AboutDialog_jPanelLogo_mouseAdapter(this));

        jPanelTextualInfo.addMouseListener(new AboutDialog_jPanelTextualInfo_mouseAdapter(this));


        jLabelNC.setToolTipText("");
        jLabelNC.setText("Program and design by Jane Doe");
        jLabelNC.addMouseListener(new ixriDex.dialog.AboutDialog_jLabelNC_mouseAdapter(this));
        jPanelTextualInfo.setMinimumSize(new Dimension(192, 120));
        jPanelTextualInfo.setPreferredSize(new Dimension(192, 140));

        this.getContentPane().add(panel1, BorderLayout.CENTER);



        // With empty text the label shows only the icon.
        jLabelLogo.setText("");
        jPanelLogo.add(jLabelLogo, null);

        // The text panel in CENTER takes whatever width is left after the logo panel in WEST gets
        // its preferred width.
        panel1.add(jPanelTextualInfo, BorderLayout.CENTER);
        panel1.add(jPanelLogo, BorderLayout.WEST);

        // Every row uses zero weights and no fill, so GridBagLayout keeps each label at its
        // preferred size and centers the whole column inside the panel.
        jPanelTextualInfo.add(jLabelVersion, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        jPanelTextualInfo.add(jLabelSpacer1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        jPanelTextualInfo.add(jLabelInfo, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        jPanelTextualInfo.add(jLabelJade, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        jPanelTextualInfo.add(jLabelSpacer2, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // Rows are placed by gridy, not by add order: contact is added before NC but uses row 6,
        // so from top to bottom the rows are version 0, spacer 1, info 2, jade 3, spacer 4, NC 5,
        // contact 6.
        jPanelTextualInfo.add(jLabelContact, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        jPanelTextualInfo.add(jLabelNC, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Each of the eight click handlers ignores its event and disposes the dialog, which closes it
     * and lets the call that showed this modal dialog return.
     */
    public void jLabelLogo_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jPanelLogo_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jPanelTextualInfo_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jLabelVersion_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jLabelInfo_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jLabelJade_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jLabelNC_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

    public void jLabelContact_mouseClicked(MouseEvent mouseEvent) {
        this.dispose();
    }

}
