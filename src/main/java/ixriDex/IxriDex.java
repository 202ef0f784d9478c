package ixriDex;

import javax.swing.SwingUtilities;

/**
 * Starts the program: builds the main window on the event thread and shows it.
 */
public class IxriDex {
  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> new IxriDexMainFrame().setVisible(true));
  }
}
