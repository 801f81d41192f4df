/*
 * Top of a three-level test chain: root calls sub, sub calls sub_sub, and each level wraps the
 * failure below it in RFEException.
 */
package de.bridalin.util;

class ex_test_root {

    ex_test_sub sub;

    void test() throws Throwable {
        String s = "test()";
        try {
            System.out.println("START");
            this.sub = new ex_test_sub();
            this.sub.sub();
            System.out.println("END");
        } catch (Throwable ex) {
            // Passing this records the root object, whose toString text then identifies it.
            throw new RFEException("Fehler in root bei aufruf testen", getClass(), s, this, ex);
        }
    }

    @Override
    public String toString() {
        return "ICH BIN ROOT *g*";
    }
}
