package com.welrero.tags;

import com.lowagie.text.pdf.CMYKColor;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.PdfSpotColor;
import com.lowagie.text.pdf.SpotColor;

import java.awt.Color;

//- PDFColor class is used to hold and alter the color attributes
//- See java.awt.Color for more details

public class PDFColor
{
	//- Members
	private Color	myColor		= null;

	//- Method to return the actual color
	public Color getColor()
	{
		// Null until one of the create methods runs; toString needs one of them too.
		return myColor;
	}

	//- Returns the text form of the color
	public String toString()
	{
		return myColor.toString();
	}

	//- Sets a GrayColor
	public void createGrayColor(float Gray) throws Exception
	{
		myColor = new GrayColor(Gray);
	}

	//- Sets a GrayColor
	public void createGrayColor(int iGray) throws Exception
	{
		myColor = new GrayColor(iGray);
	}

	//- Sets a RGBColor
	public void createRGBColor(float R, float G, float B) throws Exception
	{
		// java.awt.Color takes floats from 0 to 1 and ints from 0 to 255, and throws
		// IllegalArgumentException outside those ranges.
		myColor = new Color(R, G, B);
	}
		
	//- Sets a RGBColor
	public void createRGBColor(int R, int G, int B) throws Exception
	{
		myColor = new Color(R, G, B);
	}

	//- Sets a CMYKColor
	public void createCMYKColor(float Cyan, float Magenta, float Yellow, float Black) throws Exception
	{
		myColor = new CMYKColor(Cyan, Magenta, Yellow, Black);
	}
		
	//- Sets a CMYKColor
	public void createCMYKColor(int Cyan, int Magenta, int Yellow, int Black) throws Exception
	{
		myColor = new CMYKColor(Cyan, Magenta, Yellow, Black);
	}

	//- Sets a SpotColor
	public void createSpotColor(String Name, float Tint, Color myColor) throws Exception
	{
		PdfSpotColor psc = new PdfSpotColor(Name, Tint, myColor);
		// The parameter myColor hides the field, so the field is reached through this.
		this.myColor = new SpotColor(psc);
	}

} //- class PDFColor
