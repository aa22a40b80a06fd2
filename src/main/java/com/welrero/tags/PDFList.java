/*
 * Collects list items in order and builds an iText List from them on demand, calling itself for
 * nested PDFLists so every level gets the same font, colour and content byte. Items of any type
 * other than String, PDFText or PDFList are skipped without notice.
 */
package com.welrero.tags;

import com.lowagie.text.Font;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.pdf.PdfContentByte;

import java.awt.Color;
import java.util.ArrayList;

/**
 * A list of items: Strings, PDFTexts or nested PDFLists. "Letter" makes a lettered list, and any
 * other type a numbered one, as PDFDoc.docAddList(String[], ...) does.
 */
public class PDFList
{
	//- Members
	private String			myType			= null;
	private ArrayList		myItems			= new ArrayList();

	public PDFList(String listType)
	{
		myType = listType;
	}

	//- Adds the next item
	public void addItem(Object item)
	{
		myItems.add(item);
	}

	//- Builds the list; Strings are set in the given font and colour
	public List getNestedList(Font font, Color color, PdfContentByte cb)
	{
		List list = null;

		if ("Letter".equalsIgnoreCase(myType))
		{
			// Not numbered, lettered, with a symbol indent of 10.
			list = new List(false, true, 10);
		}
		else
		{
			// Every type but Letter, null included, gives a numbered list with indent 10.
			list = new List(true, 10);
		}

		// A copy, so setting the colour never changes the caller's font.
		Font itemFont = (font != null) ? new Font(font) : new Font();
		if (color != null)
		{
			itemFont.setColor(color);
		}

		for (int i = 0; i < myItems.size(); i++)
		{
			Object obj = myItems.get(i);

			if (obj instanceof String)
			{
				list.add(new ListItem((String)obj, itemFont));
			}
			else if (obj instanceof PDFText)
			{
				// PDFText items keep their own fonts and ignore itemFont.
				list.add(new ListItem(((PDFText)obj).getNestedText(cb)));
			}
			else if (obj instanceof PDFList)
			{
				// The nested list gets the original font, not the coloured copy, and applies the
				// colour itself.
				list.add(((PDFList)obj).getNestedList(font, color, cb));
			}
		} //- for

		return list;
	} //- getNestedList

} //- class PDFList
