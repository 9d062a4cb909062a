/*
 * Exposes the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package co.allelix.solargaps;

public final class Manifest {
  public static final class permission {
    public final static java.lang.String C2D_MESSAGE = "co.allelix.solargaps.permission.C2D_MESSAGE";
  }
}
