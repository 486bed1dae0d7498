/*
 * Exposes one permission name as a String constant in the nested permission class.
 */
package valrorio.hub;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.example.mobileapp.permission.C2D_MESSAGE";
  }
}
