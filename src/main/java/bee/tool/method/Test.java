/*
 * Inspects the generic return type of getChildren by reflection and prints it; getChildren itself
 * always returns null.
 */
package bee.tool.method;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Test {

	public static void main(String[] args) throws Exception {
		CObj cobj = getChildren();
		
		cobj = new MSup();
		System.out.println(cobj);
	}
	
	private static <T extends MSup> T getChildren() throws Exception {
		Method method = Test.class.getDeclaredMethod("getChildren");
		Type returnType = method.getGenericReturnType();
		
		// For a type variable return type, getClass gives the reflective implementation class, not
		// T, so the cast is unchecked.
		Class<T> clazz = (Class<T>)returnType.getClass();
		System.out.println(clazz.getName());
		
		
		System.out.println("  "+returnType);
		// The return type is the type variable T, not a ParameterizedType, so this branch is
		// skipped.
		if (returnType instanceof ParameterizedType) {
            //返回值types中包含了所有类型参数，这个方法只对有参数的泛型有用
            Type[] types = ((ParameterizedType) returnType).getActualTypeArguments();
            System.out.println("  TypeArgument: ");
            for (Type type : types) {
                System.out.println("   " + type);
                
            }
        }
		
		System.out.print(returnType);
		
		return null;
	}
}
