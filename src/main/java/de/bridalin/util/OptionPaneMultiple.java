package de.bridalin.util;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The type Option pane multiple.
 */
public class OptionPaneMultiple
extends JFrame {

private String[] inputStrings = null;

public OptionPaneMultiple(String[] messages) {
  this(messages, null);
}

/**
 * The modal dialog is shown from inside the constructor, so the constructor returns only after it
 * closes. Each message gets a label followed by a text field. The frame itself serves only as the
 * dialog owner.
 */
public OptionPaneMultiple(String[] messages, String[] vorbelegung) {
  if (messages != null && messages.length > 0) {
      /* create an array to hold the combined messages */
      Object[] msg = new Object[messages.length * 2];
      /* create an array to hold all of the textfields */
      JTextField[] textfields = new JTextField[messages.length];
      /* fill the messages and textfields arrays */
      for (int i = 0; i < messages.length; i++) {
          /* for each message and text field, create the text field */
          textfields[i] = new JTextField();
          // If vorbelegung is given, it needs at least messages.length entries.
          if (vorbelegung != null && vorbelegung.length > 0) {
              textfields[i].setText(vorbelegung[i]);
          }
      }
      /* add each message and text field to the combined message */
      int textIndex = 0;
      // For example, messages {"Host","Port"} become {"Host", field0, "Port", field1}, which
      // JOptionPane stacks vertically.
      for (int i = 0; i < messages.length * 2; i += 2) {
                 /* for each message, add it */
          msg[i] = messages[textIndex];
                 /* and add the textfield */
          msg[i + 1] = textfields[textIndex];
          textIndex++;
      }
      /* create an optionpane with the combined message and an OK_CANCEL option */
      JOptionPane op = new JOptionPane(msg, JOptionPane.QUESTION_MESSAGE,
                                       JOptionPane.OK_CANCEL_OPTION,
                                       null, null);
      /* create a modal dialog with the optionpane and show it */
      JDialog dialog = op.createDialog(this, "Datenbank senden");
      dialog.setVisible(true);
      /* asign a default cancel result of CANCEL */
      int result = JOptionPane.CANCEL_OPTION;
      /* get the chosen optionpane button and assign it to result */
      try {
          result = ( (Integer) op.getValue()).intValue();
      }
      catch (java.lang.Exception ex) {
          /* dialog closed without a button: result stays CANCEL */
      }
      /* if result is OK build the results array */
      if (result == JOptionPane.OK_OPTION) {
          /* create a new array with the same size as the original messages array */
          this.inputStrings = new String[messages.length];
          for (int i = 0; i < textfields.length; i++) { /* and fill it from the textfields array */
              inputStrings[i] = textfields[i].getText();
          }
      }
  }
}

/**
 * @return String[]
 */
public String[] getInputStrings() {
  // Returns null when the dialog was cancelled or closed, or when no messages were given.
  return inputStrings;
}

public void setInputStrings(String[] inputStrings) {
  this.inputStrings = inputStrings;
}
}
