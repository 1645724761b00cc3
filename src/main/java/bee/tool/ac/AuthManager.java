/*
 * Gates callers on a license check. The first check() reads an encrypted file from the META-INF
 * folder and decrypts it with a key built from a class name's MD5. It then compiles the resulting
 * source at runtime and looks up a named no-argument method. Each check() invokes that method. Any
 * exception, including a failed load, ends in a BeeException carrying a decrypted message.
 */
package bee.tool.ac;

import bee.tool.Tool;
import bee.tool.err.BeeException;
import bee.tool.file.FileOperate;
import bee.tool.string.MD5;
import bee.tool.string.Security;

import java.lang.reflect.Method;
import java.util.Timer;

public class AuthManager {
	private AuthManager() {
	}

	private static Method method = null;
	private static Object obj = null;

	protected final static void check() {
		// Loading is synchronized so that only one thread compiles. If loading fails, method stays
		// null, the next check retries, and the invoke below fails into the exception.
		synchronized (AuthManager.class) {
			if (method == null) {
				loadLicense();
			}
		}
		try {
			method.invoke(null);
			return;
		} catch (Exception e) {
		}
		throw new BeeException(
				Security.decrypt("A632AAF0CD311E73CA552A32035C186E25E1018EC186AB3DCC3909305CCAB04BBA20B4A8E522224754F14AB4FC64F39649F5F811B4EBAE63",
						MD5.encode(Boolean.class.getName())));
	}

	private static void loadLicense() {
		try {
			String rootPath = Tool.Path.getMetaPath();
			StringBuffer sb = FileOperate.readFile(rootPath
					+ Security.decrypt("AEBFB195E3C6AC4DA60E785A23C6D6B7", MD5.encode(Timer.class.getName())));
			// A missing or empty file leaves method null.
			if (sb == null || sb.length() == 0) {
				return;
			}
			String text = Security.decrypt(sb.toString(), MD5.encode(Timer.class.getName()));
			Class<?> clz = bee.tool.string.Compiler.compiler(text);
			method = clz.getMethod(Security.decrypt("4AEE156E7AA6B239", MD5.encode(Timer.class.getName())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
