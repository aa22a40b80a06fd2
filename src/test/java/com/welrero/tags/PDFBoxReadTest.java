/*
 * Checks PDFBoxRead: text by page range, image extraction to files with numbering, renaming and
 * open-file counts, extraction and rendering of an encrypted PDF, and rendering pages to image
 * files. Each test builds its own PDF through PDFDoc and PDFTestBase helpers in a temporary
 * folder.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

import javax.imageio.ImageIO;

import org.junit.Test;

//- Reading text, extracting images and rendering pages

public class PDFBoxReadTest extends PDFTestBase
{
	//- one image on the first page and two on the second, encrypted when a user password is given
	File threeImages(String name, String userPass) throws Exception
	{
		File f = file(name);
		PDFDoc doc = newPdf(f);
		if (userPass != null)
		{
			// The owner password is fixed; only the user password varies.
			doc.setEncrypt(userPass.getBytes(), "owner".getBytes(), PDFDoc.parsePermissionsList("print copy"), true);
		}
		doc.openDoc();
		doc.docAddImage(new PDFImage(jpeg().getPath()), "left", false, -1, -1, 0, 0);
		doc.docAddPage();
		doc.docAddImage(new PDFImage(jpeg().getPath()), "left", false, -1, -1, 0, 0);
		doc.docAddImage(new PDFImage(jpeg().getPath()), "left", false, -1, -1, 0, 0);
		doc.closeDoc();
		return f;
	}

	@Test
	public void textByPageRange()
	{
		String path = pages("three.pdf", "Page one", "Page two", "Page three").getPath();
		// Start and end of 0 read every page.
		String all = PDFBoxRead.getText(path, 0, 0);
		assertTrue(all.contains("Page one") && all.contains("Page two") && all.contains("Page three"));
		// A start of 2 with end 0 gives page two alone, while start 0 with end 2 gives pages one
		// and two.
		String second = PDFBoxRead.getText(path, 2, 0);
		assertTrue(second.contains("Page two"));
		assertFalse(second.contains("Page one") || second.contains("Page three"));
		String upToTwo = PDFBoxRead.getText(path, 0, 2);
		assertTrue(upToTwo.contains("Page one") && upToTwo.contains("Page two"));
		assertFalse(upToTwo.contains("Page three"));
		// A null path and a missing file both give null instead of an exception.
		assertNull(PDFBoxRead.getText(null, 0, 0));
		assertNull(PDFBoxRead.getText(file("none.pdf").getPath(), 0, 0));
	}

	@Test
	public void imagesAreExtractedToFiles() throws Exception
	{
		String path = threeImages("images.pdf", null).getPath();
		String dir = tmp.newFolder("out").getPath() + "/";
		// The map runs from file name to full path; images are numbered from img0 across the whole
		// document.
		Map files = PDFBoxRead.extractImage(path, null, 0, 0, dir);
		assertEquals(3, files.size());
		assertEquals(new File(dir, "img0.jpg").getPath(), files.get("img0.jpg"));
		assertNotNull(ImageIO.read(new File((String)files.get("img1.jpg"))));

		// a second run into the same folder keeps the first files
		files = PDFBoxRead.extractImage(path, null, 0, 0, dir);
		// An existing img0.jpg is kept and the new file becomes img0-1.jpg, so the folder ends
		// with 3 + 3 = 6 files.
		assertTrue(new File((String)files.get("img0.jpg")).getName().equals("img0-1.jpg"));
		assertEquals(6, new File(dir).list().length);
		assertNull(PDFBoxRead.extractImage(null, null, 0, 0, dir));

		// each run closes its document, so no file stays open
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 4; i++)
		{
			PDFBoxRead.extractImage(path, null, 1, 0, dir);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 4);
	}

	@Test
	public void imagesOfOnePageOrFromANumber() throws Exception
	{
		String path = threeImages("images.pdf", null).getPath();
		assertEquals("[img0.jpg]", PDFBoxRead.extractImage(path, null, 1, 0, tmp.newFolder("1").getPath() + "/").keySet().toString());
		// Page two holds the second and third images, so numbering carries over from page one; the
		// TreeSet sorts keys whose map order isn't fixed.
		assertEquals("[img1.jpg, img2.jpg]", new TreeSet(PDFBoxRead.extractImage(path, null, 2, 0, tmp.newFolder("p").getPath() + "/").keySet()).toString());
		// from image 2 on, and only the first such image of each page
		assertEquals(1, PDFBoxRead.extractImage(path, null, 0, 2, tmp.newFolder("n").getPath() + "/").size());
		assertEquals(2, PDFBoxRead.extractImage(path, null, 0, 1, tmp.newFolder("o").getPath() + "/").size());
	}

	@Test
	public void imagesOfAnEncryptedPdf() throws Exception
	{
		String path = threeImages("secret.pdf", "user").getPath();
		// The user password opens the encrypted file for extraction.
		Map files = PDFBoxRead.extractImage(path, "user".getBytes(), 0, 0, tmp.newFolder("out").getPath() + "/");
		assertNotNull(ImageIO.read(new File((String)files.get("img0.jpg"))));
		// A wrong password gives null.
		assertNull(PDFBoxRead.extractImage(path, "wrong".getBytes(), 0, 0, tmp.getRoot().getPath() + "/"));
	}

	@Test
	public void pagesAreRenderedToFiles() throws Exception
	{
		String path = pages("three.pdf", "Page one", "Page two", "Page three").getPath();
		File dir = tmp.newFolder("render");
		// Renders pages 2 to 3 with prefix pg; outfile maps to the last file written, pg3.jpg.
		Map files = PDFBoxRead.saveAsImage(path, dir, null, 2, 3, "pg");
		assertEquals(new File(dir, "pg3.jpg"), files.get("outfile"));
		assertEquals("[pg2.jpg, pg3.jpg]", new TreeSet(Arrays.asList(dir.list())).toString());
		assertNotNull(ImageIO.read(new File(dir, "pg2.jpg")));

		// a file names the folder, the base name and the format; -1 runs to the last page
		PDFBoxRead.saveAsImage(path, new File(dir, "all.png"), null, 1, -1, null);
		assertTrue(new File(dir, "all1.png").exists() && new File(dir, "all3.png").exists());
	}

	@Test
	public void renderingNeedsTheRightPassword() throws Exception
	{
		String path = threeImages("secret.pdf", "user").getPath();
		// A wrong password gives null; the user password renders page one.
		assertNull(PDFBoxRead.saveAsImage(path, tmp.getRoot(), "wrong".getBytes(), 1, 1, "s"));
		assertNotNull(PDFBoxRead.saveAsImage(path, tmp.getRoot(), "user".getBytes(), 1, 1, "s").get("outfile"));
	}
}
