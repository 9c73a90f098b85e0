/*
 * Tests for the Excel-to-field generator: each test writes an .xlsx into a JUnit temp directory
 * with sheet, runs the code under test inside capture, and compares the printed text or returned
 * rows. The sample sheet has a header row, then rows of number, column name and comment.
 */
package com.evveza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evveza.utils.ExcelUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

public class GeneratorTest {

	@TempDir
	Path dir;

	/**
	 * The header row yields no output in the first two tests, and the upper case CREATE_TIME still
	 * comes out as createTime.
	 */
	private static final Object[][] SAMPLE = { { "no", "column", "comment" }, { "1", "user_name", "用户名" },
			{ "2", "CREATE_TIME", "创建时间" } };

	/** Writes one sheet: String, Double and Boolean cells as such, "=..." a formula; a null row or cell is not written. */
	private String sheet(Object[][] rows) throws Exception {
		// Every call writes the same file name, so a second call in one test overwrites the first.
		Path path = dir.resolve("sheet.xlsx");
		try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream out = Files.newOutputStream(path)) {
			Sheet sheet = wb.createSheet();
			for (int i = 0; i < rows.length; i++) {
				if (rows[i] == null) {
					continue;
				}
				Row row = sheet.createRow(i);
				for (int j = 0; j < rows[i].length; j++) {
					Object value = rows[i][j];
					if (value == null) {
						continue;
					}
					Cell cell = row.createCell(j);
					// Anything that is not Double, Boolean or String falls to the String cast and
					// throws ClassCastException.
					if (value instanceof Double) {
						cell.setCellValue((Double) value);
					} else if (value instanceof Boolean) {
						cell.setCellValue((Boolean) value);
					} else if (value instanceof String && ((String) value).startsWith("=")) {
						// The leading "=" is stripped because POI takes the formula text without
						// it.
						cell.setCellFormula(((String) value).substring(1));
					} else {
						cell.setCellValue((String) value);
					}
				}
			}
			// Evaluating stores cached results in the file, so "=2*3" is saved with 6 for the
			// reader.
			wb.getCreationHelper().createFormulaEvaluator().evaluateAll();
			wb.write(out);
		}
		return path.toString();
	}

	/** Runs one call with System.out and System.err both sent to one buffer, and returns it. */
	private static String capture(Executable run) throws Throwable {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		PrintStream stream = new PrintStream(buffer, true, "UTF-8");
		System.setOut(stream);
		System.setErr(stream);
		try {
			run.execute();
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	void sampleRunPrintsHelpThenOneLinePerRow() throws Throwable {
		String path = sheet(SAMPLE);
		String out = capture(() -> test.main(new String[] { path }));
		assertTrue(out.startsWith("--------------------------------word"), out);
		// Each data row becomes one tab-separated field line with its comment, upper case column
		// name and camel case field name.
		assertTrue(out.endsWith("CODE----------------------------------\n"
				+ " /**用户名*/	@Column(name = \"USER_NAME\")	private String userName; \n"
				+ " /**创建时间*/	@Column(name = \"CREATE_TIME\")	private String createTime; \n"), out);
	}

	@Test
	void excelUtilStartPrintsRowsAsJson() throws Throwable {
		String path = sheet(SAMPLE);
		String out = capture(() -> ExcelUtil.main(new String[] { path }));
		assertEquals("[[\"1\",\"user_name\",\"用户名\"],[\"2\",\"CREATE_TIME\",\"创建时间\"]]\n", out);
	}

	@Test
	void readExcelConvertsEachCellType() throws Throwable {
		// The expected rows show 12.7 as "12", true as "true", the skipped cell as "" and formulas
		// as their results, with the null row absent.
		String path = sheet(new Object[][] { { "header" }, { 12.7, true, null, "=2*3", "=\"a\"&\"b\"" }, null, { "x" } });
		try (InputStream in = new FileInputStream(path)) {
			List<List<Object>> rows = ExcelUtil.readExcel(in);
			assertEquals(Arrays.asList(Arrays.<Object>asList("12", "true", "", "6", "ab"), Arrays.<Object>asList("x")), rows);
		}
	}

	@Test
	void numberedPlaceholderPastTheRowStays() throws Throwable {
		String path = sheet(new Object[][] { { "h" }, { "a", "b", "c" } });
		Generator generator = new Generator(new ExcelFile(path), new FieldFormat("${0}${2}-${5}"));
		// With cells a, b and c, ${0} and ${2} become a and c, while ${5} lies past the three
		// cells and stays as written.
		assertEquals("ac-${5}\n", capture(generator::generate));
	}

	@Test
	void missingFileIsPrintedNotThrown() throws Throwable {
		Generator generator = new Generator(new ExcelFile(dir.resolve("none.xlsx").toFile()), new FieldFormat("${0}"));
		String err = capture(generator::generate);
		// The missing file is reported as a printed exception in the captured output, not thrown
		// to the test.
		assertTrue(err.startsWith("java.io.FileNotFoundException"), err);
	}
}
