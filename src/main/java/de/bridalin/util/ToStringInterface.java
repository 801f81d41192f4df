/*
 * Contract for turning an object into some other representation, separate from Object.toString().
 */
package de.bridalin.util;

public interface ToStringInterface {

    public Object toString(Object obj);

}
