package de.bridalin.util;

/**
 * Holds a single pending job, polled every 500 ms. A second request made before the job is picked
 * up replaces the first.
 */
class MessageThread extends Thread{
    private String strExecMethod = null;
    private Object[] params = null;
    private Object o = null;
    public final static long C_THREAD_SLEEP_AFTER_JOB = 500; // 0,5 sec
    private boolean isAMessageToShow;
    private boolean started;

    public void run(){

        String s = "run()";

        try{
            while (true){
                if (this.isIsAMessageToShow()==true){
                    // Calls the named public no-argument method. For showMessageDialog this blocks
                    // the loop until the dialog is closed.
                    this.o.getClass().getMethod(this.strExecMethod).invoke(this.o,null);
                    this.setIsAMessageToShow(false);
                }
                sleep(MessageThread.C_THREAD_SLEEP_AFTER_JOB);
            }//end of while
        }
        catch(java.lang.Throwable ex){
            MessageBox.showError(null,this.getClass().getName(),s,"Fehler beim Anzeigen einer Message",ex,"Fehler");
        }
    }

    public void showMessage(Object pObjRef,String pStrMethod){
        this.o = pObjRef;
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
