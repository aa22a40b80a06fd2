/*
 * Checks PDFDoc's document-wide behaviour: output to file and bytes, RTF output, page size and
 * margins, header and page numbers, document info, encryption and permission parsing, watermark,
 * flowing and drawn text, page import and document JavaScript. Files are read back with iText,
 * PDFBoxRead or raw text to confirm what was written.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

//- PDFDoc output, page setup, document info, encryption, watermark, text, imported pages and
//- JavaScript, then the rules they rest on

public class PDFDocTest extends PDFTestBase
{
	@Test
	public void pdfIsWrittenToFileAndHandedBack() throws Exception
	{
		File f = file("one.pdf");
		PDFDoc doc = new PDFDoc();
		// A null format defaults to PDF.
		assertEquals(0, doc.createDoc(f.getPath(), null, 0, 0, null));
		assertEquals("PDF", doc.getDocFormat());
		doc.openDoc();
		doc.docAddString("Hello world");
		doc.closeDoc();

		assertTrue(text(f).contains("Hello world"));
		// getBytes must equal the file's bytes, so the same output goes to both.
		assertArrayEquals(Files.readAllBytes(f.toPath()), doc.getBytes());
		assertTrue(doc.getPDFString().startsWith("%PDF"));
	}

	@Test
	public void rtfDocument() throws Exception
	{
		File f = file("one.rtf");
		PDFDoc doc = new PDFDoc();
		// The format is matched without regard to case and stored as RTF.
		doc.createDoc(f.getPath(), null, 0, 0, "rtf");
		assertEquals("RTF", doc.getDocFormat());
		doc.openDoc();
		doc.docAddParagraph("Rich text", 14, 0, 0, "left", null, null, null, null, null);
		doc.closeDoc();

		String rtf = raw(f);
		assertTrue(rtf.startsWith("{\\rtf"));
		assertTrue(rtf.contains("Rich text"));
	}

	@Test
	public void pageSetupAndPosition() throws Exception
	{
		File f = file("setup.pdf");
		PDFDoc doc = newPdf(f);
		assertEquals(0, doc.setPageSize("letter"));
		assertEquals(0, doc.setMargins(10, 20, 30, 40));
		// Letter is 612 by 792 points, given as ints.
		assertArrayEquals(new int[] {612, 792}, doc.getDocSize());
		// Margins come back in the order they were passed.
		assertArrayEquals(new float[] {10, 20, 30, 40}, doc.getDocMargins(), 0);
		doc.setHeader("Page head");
		doc.setCompress(false);
		assertEquals(0, doc.setUseDate());
		assertEquals(0, doc.setDocCreationDate());
		doc.openDoc();
		doc.docAddString("first");
		float top = doc.getVerticalPosition();
		// After one line the writer sits below the margin of 30 set above.
		assertTrue(top > 30);
		assertEquals(0, doc.docAddPage());
		assertEquals(2, doc.getDocPageNumber());
		// setDocPageNumber overrides the counter, which docAddPage had raised to 2.
		assertEquals(0, doc.setDocPageNumber(7));
		assertEquals(7, doc.getDocPageNumber());
		doc.docAddString("second");
		doc.closeDoc();

		PdfReader r = reader(f);
		assertEquals(2, r.getNumberOfPages());
		assertEquals(792, r.getPageSize(2).height(), 0);
		assertNotNull(r.getInfo().get("CreationDate"));
		String t = text(f);
		// The header shows on both pages, before the first text and again after it.
		assertTrue(t.indexOf("Page head") < t.indexOf("first"));
		assertTrue(t.lastIndexOf("Page head") > t.indexOf("first"));
	}

	@Test
	public void documentInfo() throws Exception
	{
		File f = file("info.pdf");
		PDFDoc doc = newPdf(f);
		assertEquals(0, doc.setDocTitle("T"));
		assertEquals(0, doc.setDocSubject("S"));
		assertEquals(0, doc.setDocAuthor("A"));
		assertEquals(0, doc.setDocKeywords("K"));
		assertEquals(0, doc.setDocCreator("C"));
		// A null value returns 1 and keeps the earlier value, so T and C still come back below.
		assertEquals(1, doc.setDocTitle(null));
		assertEquals(1, doc.setDocCreator(null));
		// getDocHeaders order is Creator, Author, Title, Subject, Keywords.
		assertArrayEquals(new String[] {"C", "A", "T", "S", "K"}, doc.getDocHeaders());
		doc.openDoc();
		doc.docAddString("x");
		doc.closeDoc();

		HashMap info = reader(f).getInfo();
		assertEquals("T", info.get("Title"));
		assertEquals("S", info.get("Subject"));
		assertEquals("A", info.get("Author"));
		assertEquals("K", info.get("Keywords"));
		assertEquals("C", info.get("Creator"));
	}

	@Test
	public void encryptionAndPermissions() throws Exception
	{
		File f = file("enc.pdf");
		PDFDoc doc = newPdf(f);
		// Names may be split by commas as well as spaces.
		int per = PDFDoc.parsePermissionsList("print,copy");
		assertEquals(0, doc.setEncrypt("u".getBytes(), "o".getBytes(), per, PDFDoc.requireStrongEncryption(per)));
		doc.openDoc();
		doc.docAddString("Secret");
		doc.closeDoc();

		// Opened with the owner password to read the permissions.
		PdfReader r = new PdfReader(f.getPath(), "o".getBytes());
		assertTrue(r.isEncrypted());
		assertEquals(PdfWriter.AllowPrinting | PdfWriter.AllowCopy, r.getPermissions() & 0x83c);
	}

	@Test
	public void permissionRules()
	{
		// Null and unknown names give 0.
		assertEquals(0, PDFDoc.parsePermissionsList(null));
		assertEquals(0, PDFDoc.parsePermissionsList("nothing"));
		// Names are matched without regard to case and may mix spaces and commas; the result is
		// the OR of each name's bits.
		assertEquals(0x804 | 0x8 | 0x10 | 0x100 | 0x20 | 0x400 | 0x200 | 0x4,
			PDFDoc.parsePermissionsList("PRINT modify, copy fillin annotate assemble screenreader degradedprint"));

		// Only some permission bits call for strong encryption; each of the four below does.
		assertFalse(PDFDoc.requireStrongEncryption(0x804 | 0x8 | 0x10 | 0x20));
		assertTrue(PDFDoc.requireStrongEncryption(0x100));
		assertTrue(PDFDoc.requireStrongEncryption(0x200));
		assertTrue(PDFDoc.requireStrongEncryption(0x400));
		assertTrue(PDFDoc.requireStrongEncryption(0x4));
	}

	@Test
	public void imageWatermark() throws Exception
	{
		File f = file("wm.pdf");
		PDFDoc doc = new PDFDoc();
		// The watermark image and its x and y of 100 are given at creation.
		doc.createDoc(f.getPath(), jpeg().getPath(), 100, 100, "PDF");
		doc.openDoc();
		doc.docAddString("Over the mark");
		// A missing watermark file returns 1.
		assertEquals(1, doc.docAddWatermark(file("none.jpg").getPath(), 0, 0));
		doc.closeDoc();

		assertTrue(raw(f).contains("/Subtype/Image"));
	}

	@Test
	public void flowingTextInDocumentFont() throws Exception
	{
		File f = file("flow.pdf");
		PDFDoc doc = openPdf(f);
		Font courier = new Font(Font.COURIER, 10);
		assertEquals(0, doc.setFont(courier));
		assertEquals(0, doc.setDocColor(new Color(255, 8, 0)));
		assertEquals(new Color(255, 8, 0), doc.getDocColor());
		// Two lowercase hex digits per channel: 255, 8, 0 gives ff0800.
		assertEquals("ff0800", doc.toHexStr(doc.getDocColor()));
		// The arguments after the text carry a link, an anchor name and a jump to that anchor.
		assertEquals(0, doc.docAddText("Linked", null, "http://example.org/", null, null, null));
		assertEquals(0, doc.docAddText("Target", null, null, "dest", null, null));
		assertEquals(0, doc.docAddText("Jump", null, null, null, "dest", null));
		assertEquals(0, doc.docAddPhrase("A phrase", 14, null, null, null, null, null));
		assertEquals(0, doc.docAddParagraph("A paragraph", 16, 0, 20, "center", null, null, null, null, null));
		doc.closeDoc();

		String t = text(f);
		assertTrue(t.contains("Linked") && t.contains("Jump") && t.contains("A phrase") && t.contains("A paragraph"));
		String pdf = raw(f);
		assertTrue(pdf.contains("/BaseFont/Courier"));
		assertTrue(pdf.contains("/URI(http://example.org/)") && pdf.contains("/S/GoTo"));
		// Each channel becomes value / 255: 8 / 255 = 0.03137.
		assertTrue(pdf.contains("1 0.03137 0 rg"));
	}

	@Test
	public void docColorNullKeepsColour() throws Exception
	{
		PDFDoc doc = new PDFDoc();
		doc.setDocColor(Color.BLUE);
		doc.setDocColor(null);
		// A null colour keeps the earlier one.
		assertEquals(Color.BLUE, doc.getDocColor());
		doc.setFont(new Font());
		doc.setDocColor(null);
		// Once a font is set, a null colour yields black.
		assertEquals(Color.BLACK, doc.getDocColor());
	}

	@Test
	public void textAtPointAlignedOrAngled() throws Exception
	{
		File f = file("draw.pdf");
		PDFDoc doc = openPdf(f);
		assertEquals(0, doc.docDrawText("Plain", null, 100, 50, 0, 0, 0, 0, "left"));
		// Turned by 45 degrees, drawn as cos 45 = sin 45 = 0.70711 in the text matrix.
		assertEquals(0, doc.docDrawText("Turned", null, 200, 300, 0, 0, 0, 45, "center"));
		assertEquals(0, doc.docDrawText("Hidden", null, 0, 50, 0, 0, 0, 0, "left"));
		doc.closeDoc();

		String t = text(f);
		assertTrue(t.contains("Plain") && t.contains("Turned"));
		// Text drawn at x 0 is asserted absent from the extracted text.
		assertFalse(t.contains("Hidden"));
		assertTrue(raw(f).contains("0.70711 0.70711 -0.70711 0.70711"));
	}

	@Test
	public void pageSizeRules()
	{
		PDFDoc doc = new PDFDoc();
		// A null name returns -1.
		assertEquals(-1, doc.setPageSize((String)null));
		doc.setPageSize("tabloid");
		assertArrayEquals(new int[] {792, 1224}, doc.getDocSize());
		doc.setPageSize("no such size");
		// An unknown name gives A4, 595 by 842.
		assertArrayEquals(new int[] {595, 842}, doc.getDocSize());
		doc.setPageSize(PageSize.LEGAL);
		assertArrayEquals(new int[] {612, 1008}, doc.getDocSize());

		// The conventional top is page height minus the value: 1008 - 100 = 908; -1 is kept as -1.
		assertEquals(908, doc.getConventionalTop(100), 0);
		assertEquals(-1, doc.getConventionalTop(-1), 0);
	}

	@Test
	public void importPageOfAnotherPdf() throws Exception
	{
		File src = pages("src.pdf", "Imported words");
		File f = file("insert.pdf");
		PDFDoc doc = openPdf(f);
		doc.docAddString("Own words");
		// Page 1 of a one-page file is imported with 0; page 2 doesn't exist and returns 1.
		assertEquals(0, doc.docInsertPage(new PDFRead(src.getPath()), 1, true, 0, 0, 1, 1, false, 0, false, false));
		assertEquals(1, doc.docInsertPage(new PDFRead(src.getPath()), 2, true, 0, 0, 1, 1, false, 0, false, false));
		doc.closeDoc();

		// One page of own words plus the imported page.
		assertEquals(2, reader(f).getNumberOfPages());
		assertTrue(PDFBoxRead.getText(f.getPath(), 2, 0).contains("Imported words"));
	}

	@Test
	public void documentJavaScript() throws Exception
	{
		File f = file("js.pdf");
		PDFDoc doc = openPdf(f);
		// null means the script was added; RTF gives a non-null result.
		assertNull(doc.addJavaScript("app.alert('hi');"));
		doc.docAddString("x");
		doc.closeDoc();
		assertTrue(raw(f).contains("app.alert"));

		PDFDoc rtf = new PDFDoc();
		rtf.createDoc(null, null, 0, 0, "RTF");
		assertNotNull(rtf.addJavaScript("app.alert('hi');"));
	}
}
