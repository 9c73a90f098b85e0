package com.evveza.utils;

/**
 * 字段名转换：数据库列名转为Java属性名或全大写列名
 */
public class StringUtils {

	/**
	 * Column name to a lower camel case field name: user_name and USER_NAME give userName.
	 */
	public static String toEntityObject(String columnName) {
		StringBuilder sb = new StringBuilder();
		boolean upper = false;
		// Lowering first is what lets USER_NAME and user_name both give userName; underscores are
		// dropped, so "_id" gives "Id".
		for (char c : columnName.toLowerCase().toCharArray()) {
			if (c == '_') {
				upper = true;
			} else {
				sb.append(upper ? Character.toUpperCase(c) : c);
				upper = false;
			}
		}
		return sb.toString();
	}

	/**
	 * Column name all in upper case: user_name gives USER_NAME.
	 */
	public static String toUpperAll(String columnName) {
		return columnName.toUpperCase();
	}
}
