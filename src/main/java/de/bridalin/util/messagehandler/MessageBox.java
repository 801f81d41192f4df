package de.bridalin.util.messagehandler;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Implements MessageBoxData only to use its constants unqualified, so the values are JOptionPane's
 * own.
 */
public class MessageBox implements MessageBoxData
{

    /** Parent Component**/
    private Component parentComponent;
    /** Zu anzeigende Nachricht vom Typ Object oder String**/
    private String strMessage;
    /** Titel für das Fenster**/
    private String strTitle;
    /**
     * Folgende ints sind für den Einsprung in die JOptionPane.showMessageDialog Routine
     * ERROR_MESSAGE            0
     * INFORMATION_MESSAGE      1
     * WARNING_MESSAGE          2
     * QUESTION_MESSAGE         3
     * PLAIN_MESSAGE            -1
     */
    /** Zu anzeigendes Icon**/
    private int intMessageType;
    
    
    /**
     * Folgende ints sind für den Einsprung in die JOptionPane.showConfirmDialog Routine
     * YES_NO_OPTION           0 
     * YES_NO_CANCEL_OPTION    1
     * OK_CANCEL_OPTION        2
     */
    private int intOptionType;
    
    
    /**
     * MessageThread arbeitet nebenläufig und zeigt die Nachrichten an,
     * die nebenläufig dargestellt werden sollen.
     */
    private static MessageThread msgThread = new MessageThread();
    
    
    /**
     * Konstruktor für die Verarbeitung.
     * @param pParentComponent - Parent
     * @param pObjMessage - Nachricht
     * @param pStrTitle - Titel
     * @param pIntMessageType - Messagetype , Infos dazu oben bei Variablendeklaration.
     */
    public MessageBox(Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType)
    {
    	parentComponent = pParentComponent;
    	// The message is turned into text once, here. Later changes to the passed object do not
    	// show, and a null message throws NullPointerException.
    	strMessage = pObjMessage.toString();
    	strTitle = pStrTitle;
    	// intOptionType keeps its default 0 here, which is YES_NO_OPTION, so showConfirmDialog on
    	// such a box offers Yes and No.
    	intMessageType = pIntMessageType;
    }

    
    /**
     * Konstruktor für die Verarbeitung.
     * @param pParentComponent - Parent
     * @param pObjMessage - Nachricht
     * @param pStrTitle - Titel
     * @param pIntMessageType - Messagetype , Infos dazu oben bei Variablendeklaration.
     * @param pIntOptionType - Optiontype, Infos dazu oben bei Variablendeklaration.
     */
    public MessageBox(Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType, int pIntOptionType)
    {
    	parentComponent = pParentComponent;
    	strMessage = pObjMessage.toString();
    	strTitle = pStrTitle;
    	intMessageType = pIntMessageType;
    	intOptionType = pIntOptionType;
    }
    
    
    /**
     * Zeigt ein Messageanzeigefenster einen Button (OK-Button),
     */
    public void showMessageDialog()
    {
    	// Modal: this blocks the calling thread until the dialog is closed.
    	JOptionPane.showMessageDialog(parentComponent, strMessage, strTitle, intMessageType);
    }
    

    /**
     * Zeigt ein Messageanzeigefenster einen Ja- und Nein(No)-Button oder
     * den Ja-, Nein und Abbrechen-Button an.
     * Der Defaultbutton ist hier je nach JAVA-Plattform verschieden.
     */
    public int showConfirmDialog()
    {
    	// Returns YES_OPTION, NO_OPTION, CANCEL_OPTION or OK_OPTION, or CLOSED_OPTION (-1) if the
    	// window is closed without a button.
    	return JOptionPane.showConfirmDialog(parentComponent, strMessage, strTitle, intOptionType, intMessageType);
    }
    
    
    /**
     * Zeigt ein Messageanzeigefenster mit einem Ja- und Nein(No)-Button an.
     * In dieser Routine wird als Default der Nein-Button gesetzt.
     */
    public int showConfirmDialogNo()
    {
    	Object [] options 		= {"Ja", "Nein"};
		
    	// With an options array the result is an index into it: 0 for "Ja", 1 for "Nein", -1
    	// (CLOSED_OPTION) if the window is closed. 0 and 1 equal YES_OPTION and NO_OPTION. The
    	// button set and icon are fixed here, whatever message and option type the box was built
    	// with.
    	return JOptionPane.showOptionDialog (
				parentComponent,strMessage, strTitle	
    			,YES_NO_OPTION,QUESTION_MESSAGE,null		// JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE	
											,options	
    			,options[1]									// Belegt den Nein-Button vor
    	);
    }
    
    
    /**
     * Zeigt die Nachricht nicht nebenläufig an.
     * @param pParentComponent
     * @param pObjMessage
     * @param pStrTitle
     * @param pIntMessageType
     */
    public static void showMessage(Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType)
    {
    	// Not threaded: the caller waits until the user closes the dialog.
    	showMessage(pParentComponent, pObjMessage, pStrTitle, pIntMessageType, false);
    }

    
    /**
     * @param pBoolThreaded - true, wenn Message nebenläufig laufen soll
     * @param pParentComponent - Parent
     * @param pObjMessage - Nachricht
     * @param pStrTitle - Titel
     * @param pIntMessageType - Messagetype , Infos dazu oben bei Variablendeklaration.
     */
    public static void showMessage(Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType, boolean pBoolThreaded)
    {
    	MessageBox msgBox = new MessageBox(pParentComponent, pObjMessage, pStrTitle, pIntMessageType);
    	if (!pBoolThreaded)
    	{
    		msgBox.showMessageDialog();
    	}
    	else
    	{
    		// Returns at once. The shared thread polls every 500 ms, so the dialog can appear up
    		// to about half a second later. Only one pending box is held; a call made before the
    		// previous one is picked up replaces it. The method name must match a public method
    		// without parameters, because the thread looks it up by reflection.
    		msgThread.showMessage(msgBox,"showMessageDialog");
    	}
    		
    }

    
    /**
     * Vereinfachter Aufruf der MessageBox ohne Übergabe von Parent-Component, Titel und Messagetype.
     * @param pObjMessage
     */
    public static void showMessage (Object pObjMessage)
    {
    	// A null parent lets JOptionPane use its default frame. The title is left empty.
    	showMessage(null, pObjMessage, "", INFORMATION_MESSAGE);
    }
    
    
    /**
     * Vereinfachter Aufruf der MessageBox und nebenläufiger Aufruf der MessageBox.
     * siehe auch: showMessage(...)
     * @param pObjMessage - Objekt, welches in einen String umgewandelt werden kann
     * @param pBoolThreaded - true, wenn nebenläufig 
     */
    public static void showMessage (Object pObjMessage, boolean pBoolThreaded)
    {
    	showMessage(null, pObjMessage, "", INFORMATION_MESSAGE, pBoolThreaded);
    }
    
    
    /**
     * Statische Routine für ein Bestätigungsfenster.
     * @param pParentComponent - Parent
     * @param pObjMessage - Nachricht
     * @param pStrTitle - Titel
     * @param pIntMessageType - Messagetype , Infos dazu oben bei Variablendeklaration.
     * @param pIntOptionType - Optiontype, Infos dazu oben bei Variablendeklaration.
     * @return Int -Value, welches Objekt gewählt wurde, z.B. Ja oder Nein
     */
    public static int showConfirm (Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType, int pIntOptionType)
    {
    	MessageBox msgBox = new MessageBox(pParentComponent, pObjMessage, pStrTitle, pIntMessageType, pIntOptionType);
    	return msgBox.showConfirmDialog();
    }
    
    
    /**
     * Statische Routine für ein Ja/Nein-Fenster mit Nein als Default.
     * @param pParentComponent - Parent
     * @param pObjMessage - Nachricht
     * @param pStrTitle - Titel
     * @param pIntMessageType - Messagetype , Infos dazu oben bei Variablendeklaration.
     * @param pIntOptionType - Optiontype, Infos dazu oben bei Variablendeklaration.
     * @return Int -Value, welches Objekt gewählt wurde, z.B. Ja oder Nein
     */
    public static int showConfirmNo (Component pParentComponent, Object pObjMessage, String pStrTitle, int pIntMessageType, int pIntOptionType)
    {
    	MessageBox msgBox = new MessageBox(pParentComponent, pObjMessage, pStrTitle, pIntMessageType, pIntOptionType);
    	return msgBox.showConfirmDialogNo();
    }
    
    
    /**
     * Statische Routine für die Ausgabe einer Fehlermeldung. Erstmal Allgemein gehalten...
     * @param pParentComponent - Parent
     * @param pStrClass - Auftretende Klasse
     * @param pStrMethod - Auftretende Routine
     * @param pStrErrMessage - Errormessage
     * @param pStrTitle - Titel
     */
    public static void showError(Component pParentComponent,String pStrClass,String pStrMethod,String pStrErrMessage, String pStrTitle)
    {
    	// Example: class "A", method "b", text "c" gives the lines "Es ist ein Fehler
    	// aufgetreten!", "Routine:", "A::b", "Fehlertext:", "c".
    	String strTemp = "Es ist ein Fehler aufgetreten!\nRoutine:\n" + pStrClass
    	+ "::" + pStrMethod
    	+ "\nFehlertext:\n" + pStrErrMessage;
    	
   		MessageBox msgBox = new MessageBox(pParentComponent, strTemp, pStrTitle, ERROR_MESSAGE);
   		msgBox.showMessageDialog();
    }
    
    
    /**
     * Statische Routine für die Ausgabe einer Fehlermeldung. Erstmal Allgemein gehalten...
     * @param pParentComponent - Parent
     * @param pStrClass - Auftretende Klasse
     * @param pStrMethod - Auftretende Routine
     * @param pStrErrMessage - Errormessage
     * @param pThrowable - Exception, deren Text in der Message auftaucht
     * @param pStrTitle - Titel
     */
    public static void showError(Component pParentComponent,String pStrClass,String pStrMethod,String pStrErrMessage, Throwable pThrowable, String pStrTitle)
    {
    	// Throwable.toString adds the exception class name and its message as the last line. A
    	// null throwable throws NullPointerException here.
    	String strTemp = "Es ist ein Fehler aufgetreten!\nRoutine:\n" + pStrClass
    	+ "::" + pStrMethod
    	+ "\nFehlertext:\n" + pStrErrMessage + "\n" + pThrowable.toString();
    	
   		MessageBox msgBox = new MessageBox(pParentComponent, strTemp, pStrTitle, ERROR_MESSAGE);
   		msgBox.showMessageDialog();
    }


	/**
	 * Testmain
	 */
	public static void main(String[] args)
	{
    	showConfirmNo(null,"huhu","hallo",WARNING_MESSAGE, YES_NO_OPTION);

		// This starts the shared background thread. Its loop only ends on an error, so the program
		// keeps running after main returns.
		showMessage(null,"test","x", INFORMATION_MESSAGE, true);
	}
}
