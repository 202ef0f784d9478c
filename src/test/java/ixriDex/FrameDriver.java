/*
 * Drives a real IxriDexMainFrame for the tests. It builds the frame on the event thread, writes
 * hex test data to temporary files and feeds them to the frame's fields. It then reads back tree
 * titles, interpreted values and hex view highlights. Every change to Swing state goes through
 * onEdt, which blocks until the event thread has run it, while waitFor and showing poll for
 * windows that open later.
 */
package ixriDex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HexFormat;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ixriDex.misc.ASN1TreeNode;

/**
 * Drives the main frame the way a user does, with the file chooser's part done by setting the
 * frame's fields.
 */
class FrameDriver {

  final IxriDexMainFrame frame;

  FrameDriver() throws Exception {
    // A one-element array carries the frame out of the lambda, which may only capture effectively
    // final locals.
    IxriDexMainFrame[] f = new IxriDexMainFrame[1];
    onEdt(() -> {
      f[0] = new IxriDexMainFrame();
      f[0].setVisible(true);
    });
    frame = f[0];
  }

  static byte[] bytes(String hex) {
    // Spaces are only for reading; parseHex throws on an odd count of digits.
    return HexFormat.of().parseHex(hex.replace(" ", ""));
  }

  static File file(byte[] content) throws Exception {
    File f = File.createTempFile("ixridex", ".bin");
    f.deleteOnExit();
    Files.write(f.toPath(), content);
    return f;
  }

  static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // Polls up to 200 times, 25 ms apart, about five seconds, then fails.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(25);
    }
    if (!condition.getAsBoolean()) {
      throw new AssertionError("timed out");
    }
  }

  static <T extends Component> T find(Container c, Class<T> type) {
    return find(c, type, t -> true);
  }

  /**
   * Searches depth first and returns the first match, or null when no descendant matches.
   */
  static <T extends Component> T find(Container c, Class<T> type, Predicate<T> p) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && p.test(type.cast(child))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type, p);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  static <T extends Window> T showing(Class<T> type) throws Exception {
    List<T> found = new ArrayList<T>();
    // found only grows while polling, so a window seen twice is listed twice; only the first is
    // returned.
    waitFor(() -> {
      for (Window w : Window.getWindows()) {
        if (type.isInstance(w) && w.isShowing()) {
          found.add(type.cast(w));
        }
      }
      return !found.isEmpty();
    });
    return found.get(0);
  }

  /** Decodes the content as if the file had been chosen, with the source display as it stands. */
  DefaultMutableTreeNode decode(String rules, byte[] content) throws Exception {
    File f = file(content);
    onEdt(() -> {
      // Sets the fields a file choice fills, then enables the view button, since doClick has no
      // effect on a disabled button.
      frame.currentNode = null;
      frame.selectedFile = f;
      frame.loaded = false;
      frame.jComboBoxEncoding.setSelectedItem(rules);
      frame.jCheckBoxHexView_actionPerformed(null);
      frame.jButtonView.setEnabled(true);
      frame.jButtonView.doClick();
    });
    // Read once onEdt has returned, after the button's handler has run.
    return root();
  }

  DefaultMutableTreeNode decode(String rules, String hex) throws Exception {
    return decode(rules, bytes(hex));
  }

  DefaultMutableTreeNode root() {
    return (DefaultMutableTreeNode) frame.jTreeView.getModel().getRoot();
  }

  /** The titles of the tree in preorder, joined by '|'. */
  String titles() {
    List<String> titles = new ArrayList<String>();
    Enumeration<TreeNode> e = root().preorderEnumeration();
    while (e.hasMoreElements()) {
      titles.add(String.valueOf(((DefaultMutableTreeNode) e.nextElement()).getUserObject()));
    }
    return String.join("|", titles);
  }

  String titles(String rules, String hex) throws Exception {
    decode(rules, hex);
    return titles();
  }

  /** The interpreted text of a file holding one element. */
  String value(String rules, String hex) throws Exception {
    DefaultMutableTreeNode root = decode(rules, hex);
    // A root that is not an ASN1TreeNode, such as an error node, gives its title instead.
    return root instanceof ASN1TreeNode ? ((ASN1TreeNode) root).getInterpretedValue() : root.toString();
  }

  /** Presses the mouse on a row of the tree, as a user's click does. */
  void click(int row) throws Exception {
    onEdt(() -> {
      // Expanding the root makes its children rows, so row 0 is the root and its children count
      // from 1; the press lands 2 pixels inside the row.
      frame.jTreeView.expandRow(0);
      Rectangle r = frame.jTreeView.getRowBounds(row);
      frame.jTreeView.dispatchEvent(new MouseEvent(frame.jTreeView, MouseEvent.MOUSE_PRESSED, 0, 0,
          r.x + 2, r.y + 2, 1, false));
    });
  }

  /** The highlighted spans of the hex view as "start-end colour". */
  List<String> highlights() {
    List<String> spans = new ArrayList<String>();
    for (Highlighter.Highlight h : frame.jTextPaneHexView.getHighlighter().getHighlights()) {
      // Each painter is cast to DefaultHighlightPainter; the colour prints as ARGB hex, so
      // ff00ff00 is opaque green.
      java.awt.Color c = ((DefaultHighlighter.DefaultHighlightPainter) h.getPainter()).getColor();
      spans.add(h.getStartOffset() + "-" + h.getEndOffset() + " " + Integer.toHexString(c.getRGB()));
    }
    return spans;
  }
}
