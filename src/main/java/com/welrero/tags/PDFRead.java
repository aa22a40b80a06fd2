/*
 * Opens an existing PDF through iText's PdfReader in the constructor, which throws IOException
 * when the file can't be read; getCount and getCurrentReader share that one reader.
 */
package com.welrero.tags;

import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;

//- Opens an existing PDF with iText, for PDFDoc.docInsertPage

public class PDFRead
{
	//- Members
	private PdfReader		myReader		= null;

	public PDFRead(String path) throws IOException
	{
		myReader = new PdfReader(path);
	}

	//- The number of pages
	public int getCount()
	{
		return myReader.getNumberOfPages();
	}

	public PdfReader getCurrentReader()
	{
		return myReader;
	}

} //- class PDFRead
