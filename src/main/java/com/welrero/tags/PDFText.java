/*
 * Stores rich-text elements in order and flattens them into one iText Phrase on request, recursing
 * into nested PDFTexts and building tables and barcode images with the caller's content byte. When
 * a font is set it is pushed onto every chunk of each Chunk or Phrase element; colour, rotation,
 * underline and strike-through are only stored here for the layout code to read.
 */
package com.welrero.tags;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Rich text: a list of elements (Chunk, Phrase, Paragraph, Image, PDFBarCode, PDFTable or a
 * nested PDFText) with an optional font, colour, rotation, underline and strike-through. A null
 * font or colour means the document's are used. PDFDoc.docAddText lays it out.
 */
public class PDFText
{
	//- Members
	public boolean			myUnderLine		= false;
	/**
	 * Public like myUnderLine, read and set directly with no accessor.
	 */
	public boolean			myStrikeThru	= false;
	private Font			myFont			= null;
	private Color			myColor			= null;
	/**
	 * In degrees; PDFDocContentTest turns text by 90 with it.
	 */
	private float			myRotate		= 0;
	private ArrayList		myText			= new ArrayList();

	public Font getFont()
	{
		return myFont;
	}

	public void setFont(Font font)
	{
		myFont = font;
	}

	public Color getColor()
	{
		return myColor;
	}

	public void setColor(Color color)
	{
		myColor = color;
	}

	public float getRotate()
	{
		return myRotate;
	}

	public void setRotate(float rotate)
	{
		myRotate = rotate;
	}

	//- The elements in the order they were added
	public ArrayList getText()
	{
		// The live list, so changes made through it show in later builds.
		return myText;
	}

	//- Adds an element; a String becomes a Chunk
	public void addText(Object obj)
	{
		if (obj instanceof String)
		{
			// The new Chunk has no font of its own, so myFont or the document's font decides its
			// look.
			obj = new Chunk((String)obj);
		}
		myText.add(obj);
	}

	//- Returns all of the content as one Phrase, for titles and table cells
	public Phrase getNestedText(PdfContentByte cb)
	{
		Phrase phr = new Phrase();
		Iterator it = myText.iterator();

		while (it.hasNext())
		{
			Object obj = it.next();

			if (obj instanceof Chunk || obj instanceof Phrase)
			{
				// Paragraph is a Phrase too; the chunks take the text's font when it has one.
				ArrayList arlChk = ((Element)obj).getChunks();
				// The myFont check sits in the loop condition, so with no font nothing is changed;
				// setFont alters the element in place, so the stored object keeps the new font.
				for (int i = 0; myFont != null && i < arlChk.size(); i++)
				{
					((Chunk)arlChk.get(i)).setFont(myFont);
				}
				phr.add(obj);
			}
			else if (obj instanceof PDFText)
			{
				// A nested PDFText is built with its own font, not this one.
				phr.add(((PDFText)obj).getNestedText(cb));
			}
			else if (obj instanceof PDFTable)
			{
				phr.add(((PDFTable)obj).getNestedTable(cb));
			}
			else if (obj instanceof Image)
			{
				// Offsets 0 and 0 keep the image on the text line.
				phr.add(new Chunk((Image)obj, 0, 0));
			}
			else if (obj instanceof PDFBarCode)
			{
				PDFBarCode pBar = (PDFBarCode)obj;
				// The barcode is drawn with cb into an image in the barcode's own colours, so a
				// content byte is needed here.
				Image im = pBar.getBarcode().createImageWithBarcode(cb, pBar.getBarcodeColor(), pBar.getBarTextColor());
				phr.add(new Chunk(im, 0, 0));
			}
		} //- while

		return phr;
	} //- getNestedText

} //- class PDFText
