/*
 * Empty type accepted, and ignored, by the LocatorFactory constructor.
 */
package f.e.a.j.a.service;

public class LocatorToken {}
