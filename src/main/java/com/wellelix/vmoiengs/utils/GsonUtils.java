/*
 * Converts between JSON and Java objects through one shared Gson instance. The String and
 * JSONObject parse overloads return null for null input or on any exception, which they print. The
 * JSONObject overloads serialise with toString and then reuse the String overloads.
 */
package com.wellelix.vmoiengs.utils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class GsonUtils {

	/**
	 * A single Gson instance serves every call; Gson instances are thread-safe.
	 */
	private static final Gson gson = new Gson();

	/**
	 * 单个实体Json转换
	 */
	public static <T> T parse(String strJson, Class<T> cls) {
		if (strJson == null) {
			return null;
		}

		try {
			return gson.fromJson(strJson, cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T parse(String strJson, Type type) {
		if (strJson == null) {
			return null;
		}

		try {
			return gson.fromJson(strJson, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T parse(JSONObject jsonObject,Class<T> cls) {
		if (jsonObject == null) {
			return null;
		}

		try {
			return parse(jsonObject.toString(), cls);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static <T> T parse(JSONObject jsonObject, Type type) {
		if (jsonObject == null) {
			return null;
		}

		try {
			return parse(jsonObject.toString(), type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/*parse Object to json*/
	public static String parseString(Object obj){
		// A null object gives null rather than the JSON text "null".
		if(obj == null)
			return null;
		return gson.toJson(obj);
	}

	/**
	 * Unlike the other overloads, this one lets IO and syntax errors from the reader reach the
	 * caller.
	 */
	public static <T> T parse(JsonReader reader,Type type)
			throws JsonIOException, JsonSyntaxException {
		return gson.fromJson(reader, type);
	}
}
