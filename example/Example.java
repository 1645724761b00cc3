/*
 * Prints the Dater range for the previous-month keyword as yyyy-MM-dd, round-trips a string
 * through Security with one key, and reads two dotted keys from a JSON text via Bson.
 */
import bee.tool.Tool;
import bee.tool.date.Dater;
import bee.tool.string.Bson;

public class Example {
	public static void main(String[] args) {
		System.out.println("上个月: " + Dater.getDateBetween("上个月").toStringFormat("yyyy-MM-dd"));

		String secret = Tool.Security.encrypt("hello bee", "my-key");
		System.out.println("encrypted: " + secret + ", decrypted: " + Tool.Security.decrypt(secret, "my-key"));

		Bson bson = Bson.init("{\"user\":{\"name\":\"bee\",\"age\":3}}");
		System.out.println("user.name: " + bson.toText("user.name") + ", user.age: " + bson.toInt("user.age"));
	}
}
