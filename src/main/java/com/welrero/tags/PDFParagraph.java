/*
 * Holds one iText Paragraph made once from the given text and font; getParagraph returns that same
 * object.
 */
package com.welrero.tags;

import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

//- A prebuilt paragraph for PDFDoc.docAddPDFParagraph

public class PDFParagraph
{
	//- Members
	private Paragraph		myParagraph		= null;

	public PDFParagraph(String content, Font font)
	{
		myParagraph = new Paragraph(content, font);
	}

	public Paragraph getParagraph()
	{
		return myParagraph;
	}

} //- class PDFParagraph
