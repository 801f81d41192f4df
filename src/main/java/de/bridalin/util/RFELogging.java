/*
 * Sets up three log4j loggers, for errors, tracing and SQL tracing, each writing to its own
 * rolling file in the log directory. init builds the file names from the user name, a caller
 * prefix and settings, then attaches the appenders and writes a header. The trace and log methods
 * drop messages while their logger is null, so calls before init are ignored. sqlTrace has no such
 * check and needs init to have run. log4j returns the same logger for the same name, so each
 * further init call adds another appender and every line is then written once more.
 */
package de.bridalin.util;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Layout;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;





public class RFELogging {



    /**
     * Default names built at class load; init replaces them, and they stay in use only when the
     * settings cannot be read.
     */
    public static String errfilename =  RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name")+"_log.log";
    public static String tracefilename =  RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name")+"_trace.log";
    public static String sqltracefilename =  RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name")+"_sqltrace.log";


    public static Logger errLogger = null;
    public static Logger traceLogger = null;
    public static Logger sqlLogger = null;

    public static Layout logLayout = null;


    public static RollingFileAppender myErrRollingFileAppender = null;
    public static RollingFileAppender myTraceRollingFileAppender = null;
    public static RollingFileAppender mySQLRollingFileAppender = null;

    public static java.util.Date currentDate = new java.util.Date();
    /**
     * Identifier written by the overloads that take no ID.
     */
    public static String ID = "SYSTEM";

  private static String kvname;

    public static void init(String pStrPrefix) throws Exception
    {

        errLogger = Logger.getLogger("de.bfzsoftware.kwm.kurvenauswertung.kvschreiber.ERR");
        traceLogger = Logger.getLogger("de.bfzsoftware.kwm.kurvenauswertung.kvschreiber.TRACE");
        sqlLogger = Logger.getLogger("de.bfzsoftware.kwm.kurvenauswertung.kvschreiber.SQL");


        // If the settings were never initialized, get throws and the default names from class load
        // stay in place. Example of a built name: user u, prefix p and error_log set to "err.log"
        // give the log directory followed by "/u_p_err.log".
        try
        {
            errfilename = RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name") + "_"+pStrPrefix+"_"+RFEEinstellungen.get("error_log", "/" +System.getProperty("user.name") + "_" + "log.log");
            tracefilename = RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name") + "_"+pStrPrefix+"_"+RFEEinstellungen.get("trace_log", "/" +System.getProperty("user.name") + "_" + "trace.log");
            sqltracefilename = RFEUtil.getAbsoluteDirectory("../log") + "/"+System.getProperty("user.name") + "_"+pStrPrefix+"_"+RFEEinstellungen.get("sqltrace_log", "/" +System.getProperty("user.name") + "_" + "sqltrace.log");
        }
        catch(Exception e)
        {
            System.out.println("Config File nicht gefunden");
        }

        // Adds a console appender to the root logger, in addition to the file appenders below;
        // without settings it is left out.
        if (RFEEinstellungen.myAppProperties != null && Boolean.valueOf(RFEEinstellungen.get("log4j_output_on_console", "false")).booleanValue())
        {
            BasicConfigurator.configure();
        }



        // Level.ALL lets every message through to these loggers' appenders.
        errLogger.setLevel(org.apache.log4j.Level.ALL);
        traceLogger.setLevel(org.apache.log4j.Level.ALL);
        sqlLogger.setLevel(org.apache.log4j.Level.ALL);

        // %-5p pads the level to 5 characters, %-30.30C{2} pads or cuts the last two parts of the
        // class name to 30, %x is the nested diagnostic context, and %m%n is the message and a
        // line break.
        logLayout=new PatternLayout("BFZ_KWM_DVDARCH[%-5p] %d{yyyyMMdd HH:mm:ss.SSS} %-30.30C{2} %x - %m%n");
        myErrRollingFileAppender = new RollingFileAppender(logLayout,errfilename,true);
        // Rolls over at 10 MB and keeps up to 15 older files, so the error log can use about 160
        // MB on disk.
        myErrRollingFileAppender.setMaxBackupIndex(15);
        myErrRollingFileAppender.setMaxFileSize("10MB");
        errLogger.addAppender(myErrRollingFileAppender);

        myTraceRollingFileAppender = new RollingFileAppender(logLayout,tracefilename,true);
        // 20 MB files plus up to 20 backups allow about 420 MB for tracing; the SQL log below
        // allows about 315 MB.
        myTraceRollingFileAppender.setMaxBackupIndex(20);
        myTraceRollingFileAppender.setMaxFileSize("20MB");
        traceLogger.addAppender(myTraceRollingFileAppender);

        mySQLRollingFileAppender = new RollingFileAppender(logLayout,sqltracefilename,true);
        mySQLRollingFileAppender.setMaxBackupIndex(20);
        mySQLRollingFileAppender.setMaxFileSize("15MB");
        sqlLogger.addAppender(mySQLRollingFileAppender);

        traceLogger.info("\r\n\r\nTracing "+new java.util.Date()+", "+RFEAppGlobals.getStandardVersionString());
        traceLogger.info("\r\n------------------------------------------");
        errLogger.info("\r\n\r\nLogging "+new java.util.Date()+", "+RFEAppGlobals.getStandardVersionString());
        errLogger.info("\r\n------------------------------------------");
        sqlLogger.info("\r\n\r\nSQL-Tracing "+new java.util.Date()+", "+RFEAppGlobals.getStandardVersionString());
        sqlLogger.info("\r\n------------------------------------------");
    }

    /**
     * Replaces the shared currentDate on each call and formats it with timeStamp.sdf.
     */
    public static String getCurrentDate(){
      currentDate = new java.util.Date();
      return timeStamp.sdf.format(currentDate);
    }

    public static void trace(String pMsg,String pID,Throwable pEx)
    {
        if (traceLogger != null) {
            // Passing pEx lets log4j write its stack trace after the message.
            traceLogger.info(getCurrentDate() + " | " + pID + " | " + pMsg, pEx);
        }
    }

    public static void trace(String pMsg,String pID){
        if (traceLogger != null) {
            traceLogger.info(getCurrentDate() + " | " + pID + " | " + pMsg);
        }
    }

    public static void trace(String pMsg){
        trace(pMsg,ID);
    }

    /**
     * pEx must not be null once errLogger is set, because its stack trace is also printed to
     * standard output after logging.
     */
    public static void log(String pMsg,String pID,Throwable pEx){
        if (errLogger != null) {
            errLogger.error(getCurrentDate() + " | " + pID + " | " + pMsg + " | ", pEx);
            pEx.printStackTrace(System.out);
        }

    }	

  public static void log(String pMsg,Throwable pEx){
		log(pMsg,ID,pEx);	
	}
	
	/**
	 * Uses sqlLogger directly, so it must only be called after init.
	 */
	public static void sqlTrace(String pMsg,String pID){
          sqlLogger.info(getCurrentDate() + " | " + pID + " | " + pMsg);
	}

	public static void sqlTrace(String pMsg){

      	sqlTrace(pMsg,ID);
	}





  /**
   * Only stored here and returned by getKvname; nothing in this class reads it.
   */
  public static void setKvname(String pkvname) {
      kvname = pkvname;
  }


  public static String getKvname() {
      return kvname;
  }
}
