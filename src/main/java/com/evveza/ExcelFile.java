/*
 * Wraps the workbook location, built from a path string or an existing File.
 */
package com.evveza;

import java.io.File;

public class ExcelFile {

	private File file;

	public ExcelFile(String filePath) {
		file = new File(filePath);
	}

	public ExcelFile(File file) {
		this.file = file;
	}

	public File getExcelFile() {
		return file;
	}
}
