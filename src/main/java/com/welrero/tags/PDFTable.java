/*
 * Keeps PDFText cells in the order added and turns them into an iText Table only when
 * getNestedTable is called, building each cell's Phrase with the content byte given then. The
 * column count fixed at construction decides where rows wrap.
 */
package com.welrero.tags;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfContentByte;

import java.util.ArrayList;

/**
 * A table of PDFText cells, filled row by row over the column count given when it is made.
 */
public class PDFTable
{
	//- Members
	private int				myColumns		= 1;
	private ArrayList		myCells			= new ArrayList();

	public PDFTable(int columns)
	{
		myColumns = columns;
	}

	//- Adds the next cell
	public void addCell(PDFText cell)
	{
		myCells.add(cell);
	}

	//- Builds the table, one cell per added text; null if the library refuses it
	public Table getNestedTable(PdfContentByte cb)
	{
		try
		{
			// Cells fill a row left to right and wrap after myColumns; with two columns, four
			// cells make two rows.
			Table tab = new Table(myColumns);

			for (int i = 0; i < myCells.size(); i++)
			{
				tab.addCell(((PDFText)myCells.get(i)).getNestedText(cb));
			}

			return tab;
		} //- try
		catch (BadElementException be)
		{
			be.printStackTrace();
			// Callers get null instead of an exception and must check for it.
			return null;
		}
	} //- getNestedTable

} //- class PDFTable
