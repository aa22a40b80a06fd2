/*
 * Gives test classes per-test scratch files, PDF documents written to them, and readers for the
 * result: extracted text, raw bytes or an iText PdfReader. The helpers build on one another, so
 * pages opens an uncompressed document, writes one string per page and closes it to produce the
 * file.
 */
package com.welrero.tags;

import com.lowagie.text.pdf.PdfReader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

//- Files the tests make for themselves, and ways to read a written PDF back

public abstract class PDFTestBase
{
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	File file(String name)
	{
		return new File(tmp.getRoot(), name);
	}

	//- a PDF document that closeDoc writes to f
	PDFDoc newPdf(File f)
	{
		PDFDoc doc = new PDFDoc();
		doc.createDoc(f.getPath(), null, 0, 0, "PDF");
		return doc;
	}

	//- the same, uncompressed and opened
	PDFDoc openPdf(File f)
	{
		PDFDoc doc = newPdf(f);
		// With compression off, page content stays readable in the bytes that raw returns.
		doc.setCompress(false);
		doc.openDoc();
		return doc;
	}

	String text(File f)
	{
		return PDFBoxRead.getText(f.getPath(), 0, 0);
	}

	String raw(File f) throws Exception
	{
		// ISO-8859-1 maps every byte to exactly one char, so binary streams keep their length and
		// values.
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
	}

	PdfReader reader(File f) throws Exception
	{
		return new PdfReader(f.getPath());
	}

	//- a small JPEG made with javax.imageio
	File jpeg() throws Exception
	{
		File f = file("img.jpg");
		// Within one test the image is written once and reused.
		if (!f.exists())
		{
			BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
			img.setRGB(5, 5, 0xff0000);
			ImageIO.write(img, "jpg", f);
		}
		return f;
	}

	//- a PDF of one page per string, each page holding its string
	File pages(String name, String... texts)
	{
		File f = file(name);
		PDFDoc doc = openPdf(f);
		for (int i = 0; i < texts.length; i++)
		{
			// The first string goes on the page the open document already has; each later one gets
			// a new page first.
			if (i > 0)
			{
				doc.docAddPage();
			}
			doc.docAddString(texts[i]);
		}
		// The file on disk is complete only after closeDoc.
		doc.closeDoc();
		return f;
	}
}
