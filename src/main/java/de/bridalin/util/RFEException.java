/*
 * A Throwable subclass that builds a chain of causer records, one per wrapping level. It turns
 * that chain into an indented error trace in getMessage. Only the five-argument constructor
 * creates a causer; the other constructors behave like a plain Throwable and their getMessage
 * falls back to the superclass.
 */
package de.bridalin.util;

public class RFEException extends Throwable
{
	private verursacher Verursacher = null;
	/**
	 * Caps the walk in getMessage at 100 causers, so even a chain linked in a circle ends.
	 */
	public final static int C_MAX_STEPS = 100;
	public Throwable original_throwable = null;
	public RFEException(String strAdditionalMessage, Class klasse, String methode, Object ref_to_obj, Throwable ex)
	{
		Verursacher = new verursacher(klasse,methode, ref_to_obj,strAdditionalMessage);
		// When wrapping another RFEException that has a causer, link both causers in each direction
		// and keep the innermost original throwable. The printed text then ends with the root error.
		if(ex instanceof RFEException && ((RFEException)ex).Verursacher != null)
		{
			RFEException bfzex = (RFEException)ex;
			bfzex.Verursacher.parent = Verursacher;
			Verursacher.child = bfzex.Verursacher;
			original_throwable = bfzex.original_throwable;
						
		}
		else
		{
			// Throwable(Throwable) takes cause.toString() as its message, so the kept text is the
			// wrapped exception's class name and message, or null when ex is null.
			original_throwable= new Throwable(ex);
		}
		
	}

	public RFEException(String message)
	{
		super(message);
	}

	public RFEException(Throwable cause)
	{
		super(cause);
	}

	public RFEException(String message, Throwable cause)
	{
		super(message, cause);
	}


	/**
	 * original_throwable is set only by the five-argument constructor; with the others it stays
	 * null.
	 */
	public String getThrowableMessage()
	{
		return original_throwable.getMessage();		
	}


  @Override
  public String getMessage() 
  {
	  // created without a cause chain: plain Throwable message
	  if(Verursacher == null)
		  return super.getMessage();

	  String msg = "";

	  verursacher tmpVer = Verursacher;
	  int sec_counter = C_MAX_STEPS;

	  boolean boolNochVerursacherDa = true;
	  
	  msg = "\nFehler Verfolgung:\n";
	  msg += "------------------\n";
	  
	  // walk the chain of causers, indenting each level
	  while(boolNochVerursacherDa && sec_counter-- > 0)
	  {
		  // Ends the loop after this causer when it has no child, so the last causer is still
		  // printed.
		  if(!tmpVer.hasChild())
				boolNochVerursacherDa = false;
		  
		  String obj_message = "<keine Objekt ID>";
		  
		  if(tmpVer.ref_to_object !=null)
		  	  obj_message = "Objekt: =>(toString)=> " +tmpVer.ref_to_object.toString();
		  
		  // The counter is decremented before the body runs, so the first level gets 0 dashes and
		  // the second 1; three levels print as "> ", "-> " and "--> ".
		  String strPrefix = RFEUtil.fillUpLeft("", ((C_MAX_STEPS-sec_counter)-1), '-');
		  strPrefix += "> ";
		  msg += strPrefix + tmpVer.getAdditionalMessage() + " | " + tmpVer.getKlasse() + "::" +
				  tmpVer.getMethode() + " | " + obj_message;
		  msg += "\n";
		  
		  if(boolNochVerursacherDa)
		  {
			  tmpVer = tmpVer.child;
		  }		  
	  
	  }
	  
	  // tmpVer now points at the deepest causer, or at the hundredth one when the cap stopped the
	  // walk.
	  msg += "\nOriginal Fehlertext ( in " + tmpVer.getKlasse() + "::" +
	  tmpVer.getMethode() + " ) :\n" + getThrowableMessage();

    return msg;
  }

  public static void main(String[] args)
  {
		ex_test_root testmich = new ex_test_root(); 
	  	try
		{
	  		testmich.test();
		}
		catch (Throwable ex)
		{			
			System.out.println("FEHLER: "+ex.getMessage());
		}
  }
  
}
