package de.bridalin.util.messagehandler;

/**
 * Thread, der die übergebene Methode eines Objekts nebenläufig ausführt.
 *
 * Siehe: showMessage(Object pObjRef, String pStrMethod)
 */
class MessageThread extends Thread
{
	/** Methode, die ausgeführt wird. **/
	private String strExecMethod = null;

	/** Übergebene Parameter für die aufzurufende Methode. **/
	private Object[] params = null;

	/** Referenz Objekt wo die Methode ausgeführt werden soll. **/
	private Object objRef = null;

	/** Zeit zum Schlafen legen nach einem Durchlauf. **/
	public static final long C_THREAD_SLEEP_AFTER_JOB = 500;

	/** Flag, ob eine Anzeige zu tätigen ist. **/
	private volatile boolean isAMessageToShow;
	
	/** Flag ob, die Nachrichtenanzeige bereits läuft. **/
	private boolean started;

	/**
	 * Runroutine
	 */
	public void run()
	{

		final String s = "run()";

		try
		{
			while (true)
			{
				// Polls the flag. The invoked method runs on this thread, not on the Swing event
				// thread, and a modal dialog blocks the loop until it is closed.
				if (isIsAMessageToShow())
				{
					// The job is taken and the flag cleared before the dialog opens, so a request
					// made while it is open is shown after it.
					Object obj;
					String strMethod;
					synchronized (this)
					{
						obj = objRef;
						strMethod = strExecMethod;
						setIsAMessageToShow(false);
					}
					/** Hier wird die übergebene Methode ausgeführt **/
					try
					{
						obj.getClass().getMethod(strMethod).invoke(obj);
					}
					catch (Throwable ex)
					{
						// Any failure, including a method name that is not found, shows this
						// error box; the loop goes on with the next message.
						MessageBox.showError(null, this.getClass().getName(), s, "Fehler beim Anzeigen einer Message", ex, "Fehler");
					}
				}
				/** Wird schlafen gelegt **/
				sleep(C_THREAD_SLEEP_AFTER_JOB);
			}
		}
		catch (Throwable ex)
		{
			MessageBox.showError(null, this.getClass().getName(), s, "Fehler beim Anzeigen einer Message", ex, "Fehler");
		}

	}

	

	/**
	 * Anzeige der Nachricht starten.
	 * @param pObjRef -  Referenz Objekt wo die Methode ausgeführt werden soll
	 * @param pStrMethod - Methode, die ausgeführt wird
	 */
	public synchronized void showMessage(Object pObjRef, String pStrMethod)
	{
		// The target and method name are set before the flag is raised, under the same lock with
		// which the loop takes them.
		objRef = pObjRef;
		strExecMethod = pStrMethod;

		/** Nachricht anweisen zum Anzeigen. **/
		this.setIsAMessageToShow(true);
		
		/** beim ersten Aufruf muß der Thread gestartet werden. **/
		if (!this.isStarted())
		{
			// A Thread may be started only once; a second start throws
			// IllegalThreadStateException, hence the check.
			this.start();
		}
		
		this.setStarted(true);

	}

	/**
	 * @Setter.
	 * @param pIsAMessageToShow isIsAMessageToShow
	 */
	public void setIsAMessageToShow(boolean pIsAMessageToShow)
	{
		isAMessageToShow = pIsAMessageToShow;
	}
	
	/**
	 * @setter.
	 * @param pStarted started
	 */
	public void setStarted(boolean pStarted)
	{
		started = pStarted;
	}

	/**
	 * @getter.
	 * @return isIsAMessageToShow
	 */
	public boolean isIsAMessageToShow()
	{
		return isAMessageToShow;
	}
	
	/**
	 * @getter.
	 * @return started
	 */
	public boolean isStarted()
	{
		return started;
	}

}
