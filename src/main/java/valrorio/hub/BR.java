/*
 * Holds a single int constant, _all, set to zero.
 */
package valrorio.hub;

public class BR {
  public static final int _all = 0;
}
