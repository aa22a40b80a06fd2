/*
 * Holds one iText Phrase made once from text and font; getPhrase returns that same object.
 */
package com.welrero.tags;

import com.lowagie.text.Font;
import com.lowagie.text.Phrase;

//- A prebuilt phrase for PDFDoc.docAddPDFPhrase

public class PDFPhrase
{
	//- Members
	private Phrase			myPhrase		= null;

	public PDFPhrase(String content, Font font)
	{
		myPhrase = new Phrase(content, font);
	}

	public Phrase getPhrase()
	{
		return myPhrase;
	}

} //- class PDFPhrase
