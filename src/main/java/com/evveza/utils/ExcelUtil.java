package com.evveza.utils;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * 读取Excel文件
 */

public class ExcelUtil {

	/**
	 * Reads the first sheet, skipping row 0 as a header; each row becomes a list of cell strings.
	 */
	public static List<List<Object>> readExcel(InputStream is) throws IOException, InvalidFormatException {
		// 新建一个Execl集合
		List<List<Object>> lists = new ArrayList<List<Object>>();

		// 创建一个工作簿WorkBook通过WorkbookFactory.create工厂模式创建
		Workbook wb = WorkbookFactory.create(is);

		// 通过wb.getSheetAt(int sheetnumber)取得第一个表
		Sheet sheet = wb.getSheetAt(0);

		// sheet.getLastRowNum() 得到最后一行位置+1得到总行数
		// 行号从第二行开始，避免标题行对数据造成影响
		int rowNum = sheet.getLastRowNum() + 1;
		for (int i = 1; i < rowNum; i++) {
			// 当前行的数据集合
			List<Object> list = new ArrayList<Object>();

			// getRow returns null for a row never written; such an empty row is skipped.
			Row row = sheet.getRow(i);
			if (row == null) {
				continue;
			}
			// Row的getLastCellNum()表示获取最后一个单元格号
			int cellNum = row.getLastCellNum();
			for (int j = 0; j < cellNum; j++) {

				// A missing cell inside the row range is read as a blank cell.
				Cell cell = row.getCell(j, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);

				String cellValue = null;

				// ==============接下来判断当前单元格中内容的类型=================
				switch (cell.getCellType()) {
				case NUMERIC:

					// Casting to int drops fractions and clamps large values: 12.7 becomes "12".
					cellValue = String.valueOf((int) cell.getNumericCellValue());
					break;

				case STRING:

					cellValue = cell.getStringCellValue();
					break;

				case FORMULA:

					// A text formula result is read as text, any other as a number.
					cellValue = cell.getCachedFormulaResultType() == CellType.STRING ? cell.getStringCellValue()
							: String.valueOf((int) cell.getNumericCellValue());
					break;
				
				case BLANK:

					// A blank cell gives an empty string, not null.
					cellValue = cell.getStringCellValue();
					break;
				case BOOLEAN:

					cellValue = String.valueOf(cell.getBooleanCellValue());
					break;
				// Other types, such as ERROR, add null to the row.
				default:
					break;
				}
				list.add(cellValue);
			}
			lists.add(list);
		}
		wb.close();
		return lists;
	}

	public static void main(String[] args) throws IOException, InvalidFormatException {
		File file = new File(args.length > 0 ? args[0] : "D:\\123456.xlsx");
		InputStream fStream = new FileInputStream(file);
		List<List<Object>> list = readExcel(fStream);
		fStream.close();
		Gson gson = new Gson();
		System.out.println(gson.toJson(list));
	}
}
