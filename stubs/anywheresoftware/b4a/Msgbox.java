// Stand-in for the B4A runtime's Msgbox: this program opens no modal dialog.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyDialogs) {
    }
}
