/*
 * Builds a one-page PDF at the path in the first argument, adding a paragraph, a column of rich
 * text, a two-column table, a barcode and a text field, then reads the finished file back and
 * prints its text. Every add runs between openDoc and closeDoc, and the read comes after closeDoc.
 */
import com.welrero.tags.PDFBarCode;
import com.welrero.tags.PDFBoxRead;
import com.welrero.tags.PDFDoc;
import com.welrero.tags.PDFTable;
import com.welrero.tags.PDFText;

//- Builds a one-page PDF at the path given, then prints its text read back

public class Example
{
	public static void main(String[] args) throws Exception
	{
		PDFDoc doc = new PDFDoc();
		// args[0] must be present; with no argument this line throws before any document exists.
		doc.createDoc(args[0], null, 0, 0, "PDF");
		doc.setDocTitle("Example");
		doc.openDoc();

		doc.docAddParagraph("Hello from PDFDoc.", 16, 0, 0, "left", null, null, null, null, null);

		//- rich text in a column 300 points wide, 100 points from the top
		PDFText text = new PDFText();
		text.addText("Text in a column.");
		float[] newTop = new float[1];
		// An x of -1 puts the column at the left margin; newTop is a one-slot array that receives
		// the column's new top, as PDFDocContentTest asserts.
		doc.docAddText(text, "left", 14, -1, 100, 300, 50, 0, newTop);

		//- a table of two columns
		PDFTable table = new PDFTable(2);
		String[] cells = {"Name", "Value", "Barcode", "code128"};
		// Four cells over two columns fill two rows: Name and Value, then Barcode and code128.
		for (int i = 0; i < cells.length; i++)
		{
			PDFText cell = new PDFText();
			cell.addText(cells[i]);
			table.addCell(cell);
		}
		// Places the table at x 36 and y 600 instead of in the flow.
		doc.docAddTable(table, 36, 600);

		//- a barcode and a form field
		PDFBarCode bar = new PDFBarCode();
		bar.createBarCode("code128", "code128", null, "PDF-123", 0, false, false, false, 0, 0, 0, false, null, 0, 0, "center");
		doc.addBarcode(bar, 36, 320);
		doc.addTextField("name", "Your name", null, 36, 400, 236, 420);

		doc.closeDoc();
		// Page numbers 0 and 0 read every page; the file is only complete after closeDoc.
		System.out.println(PDFBoxRead.getText(args[0], 0, 0));
	}
}
