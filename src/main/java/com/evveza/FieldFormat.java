/*
 * Holds the output template whose placeholders are filled per spreadsheet row.
 */
package com.evveza;

public class FieldFormat {

	private String format;

	public FieldFormat(String format) {
		this.format = format;
	}

	public String format() {
		return format;
	}
}
