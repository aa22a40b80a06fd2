/*
 * Holds one iText Chunk made once from the given text and font; getChunk hands back that same
 * object each time.
 */
package com.welrero.tags;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

//- A prebuilt chunk for PDFDoc.docAddPDFChunk

public class PDFChunk
{
	//- Members
	private Chunk			myChunk			= null;

	public PDFChunk(String content, Font font)
	{
		myChunk = new Chunk(content, font);
	}

	public Chunk getChunk()
	{
		return myChunk;
	}

} //- class PDFChunk
