/*
 * Static helper module that substitutes a default value for missing values; getObject always
 * throws because the module has no instance to return.
 */
package welrebex.selfie.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class codigo
{
  private static codigo mostCurrent = new codigo();
  public Common __c = null;
  public main _main = null;
  
  public static Object getObject()
  {
    throw new RuntimeException("Code module does not support this method.");
  }
  
  // Returns the default when the value is null, the text "null" or empty.
  public static Object _valueordefault(BA ba, Object value, Object defaultValue)
    throws Exception
  {
    // The null check runs first so equals is never called on null; a non-String such as Integer 0
    // is returned unchanged.
    if ((value == null) || (value.equals("null")) || (value.equals(""))) {
      return defaultValue;
    }
    return value;
  }
  
  public static String _process_globals()
    throws Exception
  {
    return "";
  }
}
