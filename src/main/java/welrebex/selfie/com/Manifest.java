/*
 * Holds the C2D_MESSAGE permission name as a constant in a nested permission class.
 */
package welrebex.selfie.com;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "welrebex.selfie.com.permission.C2D_MESSAGE";
  }
}
