/*
 * Writes PDFs through PDFDoc with each kind of content, then reads them back as extracted text,
 * raw file text, content operators or form fields to check what reached the page. Small helpers
 * build rich text, barcodes and two-column tables. Each content method returns 0 on success and 1
 * when it refuses, and several tests check that failure code as well.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import com.lowagie.text.Font;
import com.lowagie.text.Graphic;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;

import java.awt.Color;
import java.io.File;
import java.util.HashMap;

import org.junit.Test;

//- PDFDoc content: rich text, chapters, lists, images, barcodes, tables, graphics, form fields
//- and prebuilt elements, then the rules they rest on

public class PDFDocContentTest extends PDFTestBase
{
	/**
	 * Each part goes through addText, so Strings become Chunks.
	 */
	static PDFText text(Object... parts)
	{
		PDFText t = new PDFText();
		for (int i = 0; i < parts.length; i++)
		{
			t.addText(parts[i]);
		}
		return t;
	}

	static PDFBarCode barcode(String type, String code)
	{
		PDFBarCode bar = new PDFBarCode();
		// Default settings except type and code; the alignment is set afterwards through
		// setAlignment.
		bar.createBarCode(type, type, null, code, 0, false, false, false, 0, 0, 0, false, null, 0, 0, "left");
		bar.setAlignment("center");
		return bar;
	}

	static PDFTable table(String... cells)
	{
		// Two columns, so cells pair off into rows.
		PDFTable tab = new PDFTable(2);
		for (int i = 0; i < cells.length; i++)
		{
			tab.addCell(text(cells[i]));
		}
		return tab;
	}

	@Test
	public void richTextInFlowColumnAndRotated() throws Exception
	{
		File f = file("rich.pdf");
		PDFDoc doc = openPdf(f);
		// One element of every kind getNestedText handles, so every branch is run in a single
		// call.
		PDFText rich = text("Plain", new Phrase("Phrased"), new Paragraph("Paragraphed"), text("Inner"),
			Image.getInstance(jpeg().getPath()), barcode("code39", "BAR1"), table("Cell1", "Cell2"));
		// Empty alignment, zero sizes and a null newTop are accepted and still return 0.
		assertEquals(0, doc.docAddText(rich, "", 0, 0, 0, 0, 0, 0, null));

		float[] newTop = new float[1];
		// A column 200 wide and 100 high at x 100, top 400; one line leaves the new top inside
		// that 100.
		assertEquals(0, doc.docAddText(text("In a column"), "right", 14, 100, 400, 200, 100, 0, newTop));
		assertTrue(newTop[0] > 400 && newTop[0] < 500);
		assertEquals(0, doc.docAddText(text("Turned text"), "", 0, 0, 0, 0, 0, 90, null));
		doc.closeDoc();

		String t = text(f);
		for (String s : new String[] {"Plain", "Phrased", "Paragraphed", "Inner", "BAR1", "Cell1", "Cell2", "In a column", "Turned text"})
		{
			assertTrue(s, t.contains(s));
		}
		// the turned text is drawn as a template a quarter turn round
		assertTrue(raw(f).contains("q 0 1 -1 0 "));
	}

	@Test
	public void richTextFallsBackToDocumentFontAndColour() throws Exception
	{
		File f = file("fallback.pdf");
		PDFDoc doc = openPdf(f);
		// Text with no colour of its own takes the document's red, while blue below uses its own.
		doc.setDocColor(Color.RED);
		PDFText red = text("Doc red");
		red.myUnderLine = true;
		doc.docAddText(red, "", 0, 0, 0, 0, 0, 0, null);
		PDFText blue = text("Own blue");
		blue.setColor(Color.BLUE);
		blue.myStrikeThru = true;
		doc.docAddText(blue, "", 0, 0, 0, 0, 0, 0, null);
		doc.closeDoc();

		String pdf = raw(f);
		// Each rg fill colour must come before its text, so the order of the indexOf checks
		// matters.
		assertTrue(pdf.indexOf("1 0 0 rg") < pdf.indexOf("(Doc red)"));
		assertTrue(pdf.indexOf("(Doc red)") < pdf.indexOf("0 0 1 rg"));
		assertTrue(pdf.indexOf("0 0 1 rg") < pdf.indexOf("(Own blue)"));
		// a line under the red text from the margin, and one through the blue text, on the baseline 806
		assertTrue(pdf.contains("1 0 0 RG\n0.8 w\n36 802 m"));
		assertTrue(pdf.matches("(?s).*0 0 1 RG\n0\\.8 w\n[0-9.]+ 810 m.*"));
	}

	@Test
	public void columnDefaultsToLeftMarginAndCurrentLine() throws Exception
	{
		File f = file("column.pdf");
		PDFDoc doc = openPdf(f);
		doc.docAddParagraph("Above", 20, 0, 0, "left", null, null, null, null, null);
		// Margin 36 plus one paragraph line of 20 gives 56.
		assertEquals(56, doc.getVerticalPosition(), 0);
		float[] newTop = new float[1];
		doc.docAddText(text("Below"), "", 20, -1, -1, 200, 0, 0, newTop);
		doc.closeDoc();

		// left margin 36; one line of 20 under the writer's line at 842 - 56
		assertTrue(raw(f).contains("1 0 0 1 36 766 Tm"));
		// The writer's position 56 plus the 20-point line gives 76.
		assertEquals(76, newTop[0], 0);
	}

	@Test
	public void chaptersAndSectionsNumberedOrNot() throws Exception
	{
		File f = file("chapters.pdf");
		PDFDoc doc = openPdf(f);
		// Chapter 1 with numbering on shows as 1. Chapter Title.
		assertEquals(0, doc.docAddChapter(text("Chapter Title"), 1, true));
		doc.docAddParagraph("Section body", 14, 0, 0, "left", null, null, null, null, null);
		// The section is numbered within its chapter, shown as 1. Section Title.
		assertEquals(0, doc.docAddSection(text("Section Title"), 10, true));
		assertEquals(0, doc.docAddChapter(text("Plain Chapter"), 2, false));
		doc.closeDoc();

		String t = text(f);
		assertTrue(t.contains("1. Chapter Title"));
		assertTrue(t.indexOf("Section Title") > t.indexOf("Chapter Title"));
		assertTrue(t.contains("1. Section Title"));
		// With numbering off the title shows without 2. before it.
		assertFalse(t.contains("2. Plain Chapter"));
		assertTrue(t.contains("Plain Chapter"));

		// A fresh document with no chapter refuses a section with 1.
		assertEquals(1, new PDFDoc().docAddSection(text("No chapter"), 0, true));
	}

	@Test
	public void listsNumberedLetteredAndBuilt() throws Exception
	{
		File f = file("lists.pdf");
		PDFDoc doc = openPdf(f);
		// Letter gives A. and B.; a null type gives numbers.
		assertEquals(0, doc.docAddList(new String[] {"alpha", "beta"}, "Letter", null, null, null, null, null));
		assertEquals(0, doc.docAddList(new String[] {"one", "two"}, null, null, null, null, null, null));
		PDFList list = new PDFList("Number");
		list.addItem("first");
		list.addItem(text("second"));
		PDFList nested = new PDFList("Letter");
		nested.addItem("deep");
		list.addItem(nested);
		assertEquals(0, doc.docAddList(list));
		doc.closeDoc();

		// the text stripper gives the symbols first, then the items, each in order
		assertEquals("A.B.1.2.1.2.A.alphabetaonetwofirstseconddeep", text(f).replaceAll("\\s", ""));
	}

	@Test
	public void imagesByPathAndPlaced() throws Exception
	{
		File f = file("images.pdf");
		PDFDoc doc = openPdf(f);
		// An image by path at x 50, y 50.
		assertEquals(0, doc.docAddImage(jpeg().getPath(), 50, 50));
		PDFImage im = new PDFImage(jpeg().getPath());
		// Scaled to 40 wide; y 100 from the top of an 842-high page gives an absolute y of 842 -
		// 100 = 742.
		assertEquals(0, doc.docAddImage(im, "center", true, 100, 100, 40, 30));
		// A missing file returns 1 and embeds nothing, so only two images are counted below.
		assertEquals(1, doc.docAddImage(file("none.jpg").getPath(), 0, 0));
		doc.closeDoc();

		assertEquals(40, im.getImage().scaledWidth(), 0);
		assertEquals(742, im.getImage().absoluteY(), 0);
		// Splitting on the marker gives one more piece than there are images: 3 pieces, 2 images.
		assertEquals(2, raw(f).split("/Subtype/Image").length - 1);
	}

	@Test
	public void barcodesOnPage() throws Exception
	{
		File f = file("bars.pdf");
		PDFDoc doc = openPdf(f);
		doc.addBarcode(barcode("code128", "ABC-1"), 50, 100);
		assertEquals(0, doc.docAddBarCode(barcode("SUPP5", "90000"), "right", false, -1, -1, 0, 0));
		// A barcode never set up through createBarCode; the test only needs this call to pass
		// without an exception.
		doc.addBarcode(new PDFBarCode(), 50, 100);
		doc.closeDoc();

		String t = text(f);
		assertTrue(t.contains("ABC-1"));
		// the main part of SUPP5 is the EAN-13 9780201615883, printed under its bars
		assertTrue(t.replaceAll("\\s", "").contains("9780201615883"));
	}

	@Test
	public void tablesInFlowAtPointAndRaw() throws Exception
	{
		File f = file("tables.pdf");
		PDFDoc doc = openPdf(f);
		assertEquals(0, doc.docAddTable(table("Flow1", "Flow2")));
		assertEquals(0, doc.docAddTable(table("Point1", "Point2"), 36, 300));
		// A null table is refused with 1.
		assertEquals(1, doc.docAddTable(null, 36, 300));
		Table raw = new Table(1);
		raw.addCell("Raw1");
		// An iText Table can be added directly, without PDFTable.
		assertEquals(0, doc.addTable(raw));
		doc.closeDoc();

		String t = text(f);
		for (String s : new String[] {"Flow1", "Flow2", "Point1", "Point2", "Raw1"})
		{
			assertTrue(s, t.contains(s));
		}
		// written at y 300, below the flowing tables
		assertTrue(t.indexOf("Point1") > t.indexOf("Raw1"));
	}

	@Test
	public void vectorGraphicsAndColours() throws Exception
	{
		PDFDoc doc = openPdf(file("graphics.pdf"));
		doc.docSetLineWidth(2);
		doc.docSetGrayFill(0.5f);
		doc.docSetGrayStroke(0.25f);
		doc.docSetRGBColorFillF(1, 0, 0);
		doc.docSetRGBColorStrokeF(0, 1, 0);
		doc.docSetCMYKColorFillF(0, 0, 0, 1);
		doc.docSetCMYKColorStrokeF(1, 0, 0, 0);
		doc.docSetColorFill(Color.BLUE);
		doc.docSetColorStroke(Color.BLACK);
		doc.docLine(10, 10, 100, 10);
		doc.docMoveTo(10, 20, false);
		doc.docLineTo(100, 20);
		doc.docRect(10, 30, 50, 20, 0, false);
		doc.docRect(10, 60, 50, 20, 5, true);
		doc.docCurveTo(10, 100, 50, 150, 100, 100);
		doc.docCircle(200, 200, 30, true);
		doc.docArc(300, 300, 50, 0, 90, false);
		doc.docClosePathFillStroke();
		Graphic g = new Graphic();
		g.rectangle(0, 0, 10, 10);
		assertEquals(0, doc.addGraphics(g));

		// Read before closeDoc; each operator is matched with its line end so a short one such as
		// B or b can't match inside another.
		String ops = doc.pdfToString();
		for (String s : new String[] {"2 w", "0.5 g", "0.25 G", "1 0 0 rg", "0 1 0 RG", "0 0 0 1 k", "1 0 0 0 K",
			"0 0 1 rg", "0 0 0 RG", "10 10 m", "100 10 l", "10 30 50 20 re", "B", "10 100 50 150 100 100 c", "b"})
		{
			assertTrue(s, ops.contains(s + "\n"));
		}
		doc.closeDoc();
	}

	@Test
	public void formFields() throws Exception
	{
		File f = file("form.pdf");
		PDFDoc doc = openPdf(f);
		// Coordinates are the lower-left and upper-right corners of the field.
		assertEquals(0, doc.addTextField("text", "v", null, 10, 10, 100, 30));
		assertEquals(0, doc.addPasswordField("pass", "v", null, 10, 40, 100, 60));
		assertEquals(0, doc.addTextAreaField("area", "v", null, 10, 70, 100, 120));
		assertEquals(0, doc.addCheckBoxField("check", "on", true, 10, 130, 30, 150));
		assertEquals(0, doc.addComboBoxField("combo", new String[] {"a", "b"}, "a", true, null, 10, 160, 100, 180));
		assertEquals(0, doc.addComboBoxField("combo2", new String[][] {{"1", "a"}}, "1", false, null, 10, 190, 100, 210));
		assertEquals(0, doc.addSelectListField("list", new String[] {"a", "b"}, "a", false, null, 10, 220, 100, 260));
		assertEquals(0, doc.addSelectListField("list2", new String[][] {{"1", "a"}}, "1", null, 10, 270, 100, 300));
		assertEquals(0, doc.addHidenField("hidden", "h"));
		assertEquals(0, doc.addSubmitButton("submit", "Send", "s", "http://localhost/", null, 10, 310, 100, 330));
		assertEquals(0, doc.addRstButton("reset", "Reset", "r", null, 10, 340, 100, 360));
		// Two buttons share the name radio and become one group through addRadGroup.
		assertEquals(0, doc.addRadButton("radio", "yes", 10, 370, 30, 390));
		assertEquals(0, doc.addRadButton("radio", "no", 40, 370, 60, 390));
		assertEquals(0, doc.addRadGroup("radio"));
		// A group name with no buttons still returns 0.
		assertEquals(0, doc.addRadGroup("unknown"));
		doc.docAddString("Form");
		doc.closeDoc();

		HashMap fields = reader(f).getAcroFields().getFields();
		for (String s : new String[] {"text", "pass", "area", "check", "combo", "combo2", "list", "list2", "submit", "reset", "radio"})
		{
			assertTrue(s, fields.containsKey(s));
		}
		// a hidden field has no widget on the page, so only the form's field list names it
		assertTrue(raw(f).contains("/T(hidden)"));
	}

	@Test
	public void formFieldsRefusedInRtf() throws Exception
	{
		PDFDoc doc = new PDFDoc();
		// RTF output with a null path is accepted, and every form call below returns 1.
		doc.createDoc(null, null, 0, 0, "RTF");
		doc.openDoc();
		assertEquals(1, doc.addTextField("t", "v", null, 0, 0, 1, 1));
		assertEquals(1, doc.addPasswordField("t", "v", null, 0, 0, 1, 1));
		assertEquals(1, doc.addTextAreaField("t", "v", null, 0, 0, 1, 1));
		assertEquals(1, doc.addCheckBoxField("t", "v", true, 0, 0, 1, 1));
		assertEquals(1, doc.addComboBoxField("t", new String[] {"a"}, "a", true, null, 0, 0, 1, 1));
		assertEquals(1, doc.addComboBoxField("t", new String[][] {{"a", "a"}}, "a", true, null, 0, 0, 1, 1));
		assertEquals(1, doc.addSelectListField("t", new String[] {"a"}, "a", true, null, 0, 0, 1, 1));
		assertEquals(1, doc.addSelectListField("t", new String[][] {{"a", "a"}}, "a", null, 0, 0, 1, 1));
		assertEquals(1, doc.addHidenField("t", "v"));
		assertEquals(1, doc.addSubmitButton("t", "c", "v", "u", null, 0, 0, 1, 1));
		assertEquals(1, doc.addRstButton("t", "v", "t", null, 0, 0, 1, 1));
		assertEquals(1, doc.addRadButton("t", "v", 0, 0, 1, 1));
		assertEquals(1, doc.addRadGroup("t"));
		doc.closeDoc();
	}

	@Test
	public void prebuiltElements() throws Exception
	{
		File f = file("prebuilt.pdf");
		PDFDoc doc = openPdf(f);
		// One font for all three prebuilt elements; each is built before it is added.
		Font font = new Font(Font.TIMES_ROMAN, 11);
		assertEquals(0, doc.docAddPDFChunk(new PDFChunk("Chunked ", font)));
		assertEquals(0, doc.docAddPDFPhrase(new PDFPhrase("Phrased ", font)));
		assertEquals(0, doc.docAddPDFParagraph(new PDFParagraph("Paragraphed", font)));
		doc.closeDoc();

		String t = text(f);
		assertTrue(t.contains("Chunked") && t.contains("Phrased") && t.contains("Paragraphed"));
	}
}
