package de.bridalin.util;

/**
 * Holds a single pending job, polled every 500 ms. A second request made before the job is picked
 * up replaces the first; one made while a dialog is open is shown after it.
 */
class MessageThread extends Thread{
    private String strExecMethod = null;
    private Object[] params = null;
    private Object objRef = null;
    public final static long C_THREAD_SLEEP_AFTER_JOB = 500; // 0,5 sec
    private volatile boolean isAMessageToShow;
    private boolean started;

    public void run(){

        String s = "run()";

        try{
            while (true){
                if (this.isIsAMessageToShow()==true){
                    // The job is taken and the flag cleared before the dialog opens, so a request
                    // made while it is open is not lost.
                    Object obj;
                    String strMethod;
                    synchronized (this){
                        obj = this.objRef;
                        strMethod = this.strExecMethod;
                        this.setIsAMessageToShow(false);
                    }
                    // Calls the named public no-argument method. For showMessageDialog this blocks
                    // the loop until the dialog is closed. A failure is shown and the loop goes on.
                    try{
                        obj.getClass().getMethod(strMethod).invoke(obj);
                    }
                    catch(java.lang.Throwable ex){
                        MessageBox.showError(null,this.getClass().getName(),s,"Fehler beim Anzeigen einer Message",ex,"Fehler");
                    }
                }
                sleep(MessageThread.C_THREAD_SLEEP_AFTER_JOB);
            }//end of while
        }
        catch(java.lang.Throwable ex){
            MessageBox.showError(null,this.getClass().getName(),s,"Fehler beim Anzeigen einer Message",ex,"Fehler");
        }
    }

    public synchronized void showMessage(Object pObjRef,String pStrMethod){
        this.objRef = pObjRef;
        this.strExecMethod = pStrMethod;
        this.setIsAMessageToShow(true);
        // A Thread can be started only once, so start is called only on the first request.
        if (this.isStarted()==false)
            this.start();
        this.setStarted(true);
    }

    public void setIsAMessageToShow(boolean isAMessageToShow) {
        this.isAMessageToShow = isAMessageToShow;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isIsAMessageToShow() {
        return isAMessageToShow;
    }

    public boolean isStarted() {
        return started;
    }
}
