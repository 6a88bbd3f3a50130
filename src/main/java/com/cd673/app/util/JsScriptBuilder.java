/*
 * Builds "javascript:" URLs that call a named page function with a single string argument, usually
 * JSON text. Each public builder formats its payload and runs it through escapeJs, then wraps it
 * as fn('...'). The private helpers assemble the JSON by hand: toJsonFields produces comma-joined
 * "name":value pairs, and the object, array and response helpers bracket them.
 */
package com.cd673.app.util;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

public class JsScriptBuilder {

    /**
     * 组装js代码
     */
    public static String buildStringCall(String jsFunction, String param) {
        // A null param becomes the literal text null between the quotes, because escapeJs returns
        // null and string concatenation prints it.
        String content = jsFunction+ "('"+escapeJs(param)+"')";
        return "javascript:" + content;
    }

    public static String buildMapCall(String jsFunction, Map<String, String> params) {
        String content = jsFunction+ "('"+escapeJs(toJsonObject(params)) + "')";
        return "javascript:" + content;
    }

    public static String buildListCall(String jsFunction, Map<String, String> paramObject, List<Map<String, String>> paramArray, String arrayName) {
        String content = jsFunction+ "('"+escapeJs(toJsonObjectWithList(paramObject, paramArray, arrayName)) + "')";
        return "javascript:" + content;
    }

    public static String buildResponseCall(String jsFunction, int code, Map<String, String> content) {
        // For code 200 and a map holding msg=ok this yields
        // javascript:fn('{"code":200,"content":{"msg":"ok"}}').
        String resContent = jsFunction+ "('"+escapeJs(toResponseJson(code, content)) + "')";
        return "javascript:" + resContent;
    }

    // keeps the argument inside the single-quoted JS string literal
    private static String escapeJs(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added afterwards for quotes and line
        // breaks are not doubled again, and the JSON's own escapes still reach the page as
        // written.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    private static String toResponseJson(int code, Map<String, String> content) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"code\":").append(code);
        sb.append(",");
        sb.append("\"content\":");
        sb.append("{");
        sb.append(toJsonFields(content));
        sb.append("}");
        sb.append("}");
        return sb.toString();
    }

    private static String toJsonObject(Map<String, String> content) {
        StringBuilder builder = new StringBuilder();
        builder.append("{").append(toJsonFields(content)).append("}");
        return builder.toString();
    }

    private static String toJsonObjectWithList(Map<String, String> paramObject, List<Map<String, String>> paramArray, String arrayName) {
        StringBuilder builder = new StringBuilder();
        builder.append("{").append(toJsonFields(paramObject));
        // The array is appended only when it has entries, so otherwise the object carries just the
        // map fields.
        if (paramArray != null && !paramArray.isEmpty()) {
            builder.append(toJsonArray(paramArray, arrayName));
        }
        builder.append("}");
        return builder.toString();
    }

    private static String toJsonFields(Map<String, String> fields) {
        String content = "";
        if (fields == null || fields.size() <= 0) return content;
        StringBuilder fieldBuilder = new StringBuilder();
        for (String fieldName : fields.keySet()) {
            String fieldValue = fields.get(fieldName);
            // Names are wrapped in quotes exactly as given. Values go through fastjson, which
            // quotes and escapes strings and writes null for a null value.
            fieldBuilder.append("\"" + fieldName + "\"");
            fieldBuilder.append(":");
            fieldBuilder.append(JSON.toJSONString(fieldValue));
            fieldBuilder.append(",");
        }
        content = fieldBuilder.toString();

        // Drops the trailing comma; for a map a=1, b=2 the result reads "a":"1","b":"2", in the
        // map's iteration order.
        return content.substring(0, content.length() - 1);
    }

    private static String toJsonArray(List<Map<String, String>> paramArray, String arrayName) {
        String content = "";
        if (paramArray == null || paramArray.size() <= 0) {
            return content;
        }
        StringBuilder contentBuilder = new StringBuilder();
        // The leading comma joins the array onto the fields that toJsonObjectWithList has already
        // written.
        contentBuilder.append(",").append("\""+arrayName+"\"").append(":").append("[");
        for (Map<String, String> fields : paramArray) {
            contentBuilder.append("{");
            contentBuilder.append(toJsonFields(fields));
            contentBuilder.append("}");
            contentBuilder.append(",");
        }
        content = contentBuilder.toString();
        content = content.substring(0, content.length()-1) + "]";

        return content;
    }
}
