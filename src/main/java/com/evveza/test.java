/*
 * Runs the generator on the workbook path given as first argument, or a default path, after
 * printing usage.
 */
package com.evveza;

public class test {

	public static void main(String[] args) {
		ExcelFile excelFile = new ExcelFile(args.length > 0 ? args[0] : "D:\\123456.xlsx");
		FieldFormat fieldFormat = new FieldFormat(" /**${2}*/	@Column(name = \"${toUpperAll}\")	private String ${objectName}; ");
		Generator generator = new Generator(excelFile, fieldFormat);
		generator.help();
		generator.generate();
	}
}
