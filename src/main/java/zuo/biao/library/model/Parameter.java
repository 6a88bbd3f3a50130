/*
 * Mutable key/value pair for one request parameter; the fields are public as well as exposed
 * through getters.
 */
package zuo.biao.library.model;

/**请求参数：键值对
 */
public class Parameter {

	public String key;
	public Object value;

	public Parameter(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
