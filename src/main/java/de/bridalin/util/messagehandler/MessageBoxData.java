/*
 * Mirrors JOptionPane's message types, button sets and result codes as constants, so MessageBox,
 * which implements this interface, can use them unqualified.
 */
package de.bridalin.util.messagehandler;

import javax.swing.JOptionPane;

public interface MessageBoxData
{
	/**
	 * Message types pick the icon passed to the dialog calls.
	 */
	public final static int ERROR_MESSAGE = JOptionPane.ERROR_MESSAGE;
	public final static int INFORMATION_MESSAGE = JOptionPane.INFORMATION_MESSAGE; 
	public final static int WARNING_MESSAGE = JOptionPane.WARNING_MESSAGE;
	public final static int QUESTION_MESSAGE = JOptionPane.QUESTION_MESSAGE;
	public final static int PLAIN_MESSAGE = JOptionPane.PLAIN_MESSAGE;
	
	public final static int YES_NO_OPTION = JOptionPane.YES_NO_OPTION;
	public final static int OK_CANCEL_OPTION = JOptionPane.OK_CANCEL_OPTION;
	public final static int YES_NO_CANCEL_OPTION = JOptionPane.YES_NO_CANCEL_OPTION;
	
	/**
	 * Results of showConfirm are compared against these; showConfirmNo returns the chosen button's
	 * index, so "Ja" gives YES_OPTION and "Nein" gives NO_OPTION.
	 */
	public final static int YES_OPTION = JOptionPane.YES_OPTION;
	public final static int NO_OPTION = JOptionPane.NO_OPTION;
	public final static int CANCEL_OPTION = JOptionPane.CANCEL_OPTION;
	public final static int OK_OPTION = JOptionPane.OK_OPTION;
	public final static int CLOSED_OPTION = JOptionPane.CLOSED_OPTION;
}
