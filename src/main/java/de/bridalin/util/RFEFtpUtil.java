/*
 * Declares a public class in this package with no fields or methods.
 */
package de.bridalin.util;

public class RFEFtpUtil
{
}
