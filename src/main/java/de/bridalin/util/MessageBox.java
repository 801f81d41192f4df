package de.bridalin.util;

import java.awt.Component;

import javax.swing.JOptionPane;

public class MessageBox
        implements MessageBoxData {
    /**
     * One background thread is shared by every threaded message in the JVM.
     */
    private static MessageThread msgThread = new MessageThread();

    private Component parentComponent;
    private String strMessage;
    private String strTitle;
    private int intMessageType;
    private int intOptionType;


    /**
     *
     * @param pParentComponent Component
     * @param pObjMessage Object
     * @param pStrTitle String
     * @param pIntMessageType int
     */
    public MessageBox(Component pParentComponent,Object pObjMessage,String pStrTitle, int pIntMessageType) {
        // This constructor leaves intOptionType at 0, which is JOptionPane.YES_NO_OPTION, so
        // showConfirmDialog then shows Yes/No.
        this.parentComponent = pParentComponent;
        // The message must not be null, because toString is called on it here.
        this.strMessage = pObjMessage.toString();
        this.strTitle = pStrTitle;
        this.intMessageType = pIntMessageType;
    }

    /**
     *
     * @param pParentComponent Component
     * @param pObjMessage Object
     * @param pStrTitle String
     * @param pIntMessageType int
     * @param pIntOptionType int
     */
    public MessageBox(Component pParentComponent,Object pObjMessage,String pStrTitle, int pIntMessageType,int pIntOptionType) {
        this.parentComponent = pParentComponent;
        this.strMessage = pObjMessage.toString();
        this.strTitle = pStrTitle;
        this.intMessageType = pIntMessageType;
        this.intOptionType = pIntOptionType;
    }

    public void showMessageDialog(){
        JOptionPane.showMessageDialog(this.parentComponent,this.strMessage,this.strTitle,this.intMessageType);
    }

    /**
     *
     * @return int
     */
    public int showConfirmDialog(){
        return JOptionPane.showConfirmDialog(this.parentComponent,this.strMessage,this.strTitle,this.intOptionType,this.intMessageType);
    }

    /**
     * Always shows a question dialog with "Ja"/"Nein" buttons and "Nein" preselected, so Enter
     * answers no. It returns 0 for Ja, 1 for Nein, or CLOSED_OPTION when the dialog is closed.
     */
    public int showConfirmDialogNo(){
    	  Object[] options=new Object[]{"Ja", "Nein"};
       return JOptionPane.showOptionDialog(this.parentComponent,
                this.strMessage,									//message,TEXT
                this.strTitle,										//title,TITLE
                JOptionPane.YES_NO_OPTION,		//optionType
                JOptionPane.QUESTION_MESSAGE,	//messageType
                null,					//icon
                options,										//options
           		options[1]   );								//initialValue
    }

    /**
     *
     * @param pParentComponent Component
     * @param pObjMessage Object
     * @param pStrTitle String
     * @param pIntMessageType int
     */
    public static void showMessage(Component pParentComponent,Object pObjMessage,String pStrTitle,int pIntMessageType){
        showMessage(pParentComponent,pObjMessage,pStrTitle,pIntMessageType,false);
    }

    /**
     *
     * @param pParentComponent Component
     * @param pObjMessage Object
     * @param pStrTitle String
     * @param pIntMessageType int
     * @param pBoolThreaded boolean
     */
    public static void showMessage(Component pParentComponent,Object pObjMessage,String pStrTitle,int pIntMessageType,boolean pBoolThreaded) {

        MessageBox msgBox = new MessageBox(pParentComponent,pObjMessage,pStrTitle,pIntMessageType);
        // The unthreaded path blocks the caller until the dialog is closed. The threaded path
        // returns at once, and the dialog appears within about 0.5 s.
        if (pBoolThreaded==false){
            msgBox.showMessageDialog();
        }
        else{
            // The method is looked up by name through reflection, so renaming showMessageDialog
            // breaks the threaded path without a compile error.
            msgThread.showMessage(msgBox,"showMessageDialog");
        }
    }

    /**
     *
     * @param pObjMessage Object
     */
    public static void showMessage(Object pObjMessage){
        MessageBox.showMessage(null,pObjMessage,"",MessageBox.INFORMATION_MESSAGE);
    }

    /**
     *
     * @param pObjMessage Object
     * @param pBoolThreaded boolean
     */
    public static void showMessage(Object pObjMessage,boolean pBoolThreaded){
        MessageBox.showMessage(null,pObjMessage,"",MessageBox.INFORMATION_MESSAGE,pBoolThreaded);
    }

    /**
     *
     * @param pParentComponent Component
     * @param pObjMessage Object
     * @param pStrTitle String
     * @param pIntMessageType int
     * @param pIntOptionType int
     * @return int
     */
    public static int showConfirm(Component pParentComponent,Object pObjMessage,String pStrTitle,int pIntMessageType,int pIntOptionType) {

        MessageBox msgBox = new MessageBox(pParentComponent,pObjMessage,pStrTitle,pIntMessageType,pIntOptionType);
        return msgBox.showConfirmDialog();
    }
    
    public static int showConfirmNo(Component pParentComponent,Object pObjMessage,String pStrTitle,int pIntMessageType,int pIntOptionType) {
        
        MessageBox msgBox = new MessageBox(pParentComponent,pObjMessage,pStrTitle,pIntMessageType,pIntOptionType);
        return msgBox.showConfirmDialogNo();
    }

    /**
     *
     * @param pParentComponent Component
     * @param pStrClass String
     * @param pStrMethod String
     * @param pStrErrMessage String
     * @param pStrTitle String
     */
    public static void showError(Component pParentComponent,String pStrClass,String pStrMethod,String pStrErrMessage,String pStrTitle){
        // Builds text such as "Es ist ein Fehler
        // aufgetreten!\nRoutine:\nAppProperties::load()\nFehlertext:\n..." and shows it as an
        // error box.
        String strTemp = "Es ist ein Fehler aufgetreten!" +
                         "\nRoutine:\n"+pStrClass+"::"+pStrMethod+
                         "\nFehlertext:\n"+pStrErrMessage;

        MessageBox msgBox = new MessageBox(pParentComponent,strTemp,pStrTitle,MessageBox.ERROR_MESSAGE);
        msgBox.showMessageDialog();
    }

    /**
     *
     * @param pParentComponent Component
     * @param pStrClass String
     * @param pStrMethod String
     * @param pStrErrMessage String
     * @param pThrowable Throwable
     * @param pStrTitle String
     */
    public static void showError(Component pParentComponent,String pStrClass,String pStrMethod,String pStrErrMessage,Throwable pThrowable,String pStrTitle){
        // pThrowable must not be null; its toString is appended after the message.
        String strTemp = "Es ist ein Fehler aufgetreten!" +
                         "\nRoutine:\n"+pStrClass+"::"+pStrMethod+
                         "\nFehlertext:\n"+pStrErrMessage+"\n"+pThrowable.toString();

        MessageBox msgBox = new MessageBox(pParentComponent,strTemp,pStrTitle,MessageBox.ERROR_MESSAGE);
        msgBox.showMessageDialog();
    }

    /**
     * main
     *
     * @param args String[]
     */
    public static void main(String[] args) {
		MessageBox.showConfirmNo(null, "huhu", "hallo", MessageBox.WARNING_MESSAGE, MessageBox.YES_NO_OPTION);
		
    	MessageBox.showMessage(null,"test","x",MessageBox.INFORMATION_MESSAGE,true);
    
    }
}
