/*
 * Middle level of the chain. It rethrows the sub_sub failure wrapped with its own class and method
 * name.
 */
package de.bridalin.util;

class ex_test_sub {

    void sub() throws Throwable {
        String s = "sub()";
        try {
            System.out.println("Sub start");
            ex_test_sub_sub subsub = new ex_test_sub_sub();
            subsub.sub_sub();
            System.out.println("Sub end");
        } catch (Throwable ex) {
            // Because the inner call always throws, "Sub end" is never printed.
            throw new RFEException("Fehler in sub_sub bei aufruf", getClass(), s, this, ex);
        }
    }

   
}
