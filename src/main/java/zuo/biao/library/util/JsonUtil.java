/*
 * Thin wrappers over fastjson that turn every parse or serialise failure into a logged null, so
 * callers test for null instead of catching.
 */
package zuo.biao.library.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**JSON工具类（fastjson）：解析失败或输入为空时返回null
 */
public class JsonUtil {
	private static final String TAG = "JSON";

	/**json -> 对象
	 */
	public static <T> T parseObject(String json, Class<T> clazz) {
		// Blank text returns null before fastjson sees it, so whitespace-only input behaves like
		// null.
		if (json == null || json.trim().isEmpty() || clazz == null) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			LogUtil.e(TAG, "parseObject(String, Class)  catch (Exception e) " + e.getMessage());
		}
		return null;
	}

	/**JSONObject -> 对象
	 */
	public static <T> T parseObject(JSONObject object, Class<T> clazz) {
		if (object == null || clazz == null) {
			return null;
		}
		try {
			// Converts an already parsed object directly to the target type without going back
			// through text.
			return object.toJavaObject(clazz);
		} catch (Exception e) {
			LogUtil.e(TAG, "parseObject(JSONObject, Class)  catch (Exception e) " + e.getMessage());
		}
		return null;
	}

	/**json -> 列表
	 */
	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		if (json == null || json.trim().isEmpty() || clazz == null) {
			return null;
		}
		try {
			return JSON.parseArray(json, clazz);
		} catch (Exception e) {
			LogUtil.e(TAG, "parseArray(String, Class)  catch (Exception e) " + e.getMessage());
		}
		return null;
	}

	/**对象 -> json
	 */
	public static String toJSONString(Object object) {
		try {
			// Only an exception thrown while serialising produces null here.
			return JSON.toJSONString(object);
		} catch (Exception e) {
			LogUtil.e(TAG, "toJSONString(Object)  catch (Exception e) " + e.getMessage());
		}
		return null;
	}

	/**对象 -> json
	 */
	public static String toJson(Object object) {
		// Alias of toJSONString.
		return toJSONString(object);
	}
}
