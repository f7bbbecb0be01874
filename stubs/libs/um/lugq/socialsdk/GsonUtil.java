/*
 * Stand-in for the socialsdk's GsonUtil: JSON to and from objects with Gson.
 */
package um.lugq.socialsdk;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
