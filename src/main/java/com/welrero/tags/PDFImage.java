/*
 * Loads the image once through iText's Image.getInstance, so a bad path or URL fails in the
 * constructor instead of later.
 */
package com.welrero.tags;

import com.lowagie.text.Image;

/**
 * An image read from a file path or URL, for PDFDoc.docAddImage(PDFImage, ...).
 */
public class PDFImage
{
	//- Members
	private Image			myImage			= null;

	public PDFImage(String path) throws Exception
	{
		myImage = Image.getInstance(path);
	}

	public Image getImage()
	{
		return myImage;
	}

} //- class PDFImage
