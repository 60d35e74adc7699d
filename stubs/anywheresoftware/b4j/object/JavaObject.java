// Stand-in for the B4A JavaObject library: calls an object's public method by name, over java.lang.reflect.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    public Object RunMethod(String name, Object[] args) throws Exception {
        int count = args == null ? 0 : args.length;
        // Matches by name and argument count only; B4A's JavaObject also checks argument types.
        for (Method method : getObject().getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method.invoke(getObject(), args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
