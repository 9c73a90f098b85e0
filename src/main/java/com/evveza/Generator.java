/*
 * Turns each data row of a workbook's first sheet into one printed line by filling a text
 * template. generate opens the file, gets the rows from ExcelUtil.readExcel as lists of cell
 * strings, and hands each row to printField. The workbook and template are fixed at construction
 * and reused for every row.
 */
package com.evveza;

import com.evveza.utils.ExcelUtil;
import com.evveza.utils.StringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;

public class Generator {

	private ExcelFile excelFile;

	private FieldFormat fieldFormat;

	public Generator(ExcelFile excelFile, FieldFormat fieldFormat) {
		super();
		this.excelFile = excelFile;
		this.fieldFormat = fieldFormat;
	}

	/**
	 * ${objectName} and ${toUpperAll} are both derived from the second cell, so a template using
	 * them needs rows with at least two cells; numbered placeholders are filled afterwards.
	 */
	private void printField(FieldFormat fieldFormat, String... args) {
		String field = fieldFormat.format();

		if (field.contains("${objectName}")) {
			field = field.replace("${objectName}", StringUtils.toEntityObject(args[1]));
		}
		if (field.contains("${toUpperAll}")) {
			field = field.replace("${toUpperAll}", StringUtils.toUpperAll(args[1]));
		}
		// ${i} takes cell i, counted from zero; for the row ["id","USER_NAME","User name"], ${2}
		// becomes "User name".
		for (int i = 0; i < args.length; i++) {
			if (field.contains("${" + i + "}")) {
				// A null cell value here, as an ERROR cell gives, would make replace throw; a
				// missing cell reads as an empty string.
				field = field.replace("${" + i + "}", args[i]);
			}
		}
		System.out.println(field);
	}

	public void generate() {
		try (InputStream inputStream = new FileInputStream(excelFile.getExcelFile())) {
			List<List<Object>> list = ExcelUtil.readExcel(inputStream);
			for (int i = 0; i < list.size(); i++) {
				// Cell values arrive as strings, so the row copies into a String[] for the varargs
				// call.
				String[] row = list.get(i)
						.toArray(new String[list.get(i).size()]);
				printField(fieldFormat, row);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prints a banner and a sample main showing how to wire the three classes.
	 */
	public void help() {
		System.out.println("--------------------------------word----------------------------------");
		System.out.println("示例公司专用测试");
		System.out.println("--------------------------------word----------------------------------");
		System.out.println("--------------------------------CODE----------------------------------");
		System.out.println("	public static void main(String[] args) {\r\n" + 
				"		ExcelFile excelFile = new ExcelFile(\"D:\\\\123456.xlsx\");\r\n" + 
				"		FieldFormat fieldFormat = new FieldFormat(\" /**${2}*/	@Column(name = \\\"${toUpperAll}\\\")	private String ${objectName}; \");\r\n" + 
				"		Generator generator = new Generator(excelFile, fieldFormat);\r\n" + 
				"		generator.generate();\r\n" + 
				"	}");
		System.out.println("--------------------------------CODE----------------------------------");
	}
}
