/*
 * Bottom of the chain. It deliberately triggers an arithmetic error and wraps it in RFEException.
 */
package de.bridalin.util;

class ex_test_sub_sub {

   void sub_sub() throws Throwable{
      String s = "sub_sub()";
      try {
         System.out.println("Subsub start");
         int i = 23;
         // i/0 is integer division, so an ArithmeticException is thrown before the result would be
         // widened to double.
         double x = i/0;
         System.out.println("Subsub end");
         
      } catch(Throwable ex) {
      throw new RFEException("Fehler beim calcen",getClass(),s,this,ex);
      }  // Ende try-catch
   } // Ende Methode sub_sub

}
