package com.welrero.tags;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

/**
 * Holds an iText Font and the BaseFont behind it. Most methods use myFont or myBF directly, so
 * createFont or resetFont must have set them first.
 */
public class PDFFont
{
    //- Members
    private Font            myFont          = null;

    private BaseFont        myBF            = null;
	
	//- return the Font object
		public Font getFont()
		{
			return(myFont);
		} //- public Font getFont()

    //- This method is used to create a Font
    public void createFont(String FontFace, String FontBase, float FontSize, Color FontColor, String BaseEncoding, boolean BaseEmbed) throws Exception
    {
		String		PDFFontName	= null;

		// A non-empty face wins over the base name; if both are null or empty, Helvetica is used.
		if (FontFace != null && !FontFace.equals(""))
		{
			PDFFontName = FontFace;
		} //- if (FontFace != null && !FontFace.equals(""))
		else
		{
			PDFFontName = FontBase;
		} //- else 
		
		if (BaseEncoding == null)
		{
			// createFont is given an empty encoding rather than null.
			BaseEncoding = "";
		} //- if (BaseEncoding == null)

		if (PDFFontName == null || PDFFontName.equals(""))
		{
			PDFFontName = "Helvetica";
		}

		// Names match the standard fonts in any case and are swapped for the library constants.
		// Any other name goes to BaseFont.createFont as given, and no family is set.
		String BaseFontFamily = null;
		//- Courier
		if (PDFFontName.equalsIgnoreCase("Courier"))
		{
			PDFFontName				= BaseFont.COURIER;
			BaseFontFamily			= "Courier";
		} //- if (fontname.equalsIgnoreCase("Courier"))

		//- Courier-Bold
		else if (PDFFontName.equalsIgnoreCase("Courier-Bold"))
		{
			PDFFontName					= BaseFont.COURIER_BOLD;
			BaseFontFamily				= "Courier";
		} //- else if (fontname.equalsIgnoreCase("Courier-Bold"))

		//- Courier-Oblique
		else if (PDFFontName.equalsIgnoreCase("Courier-Oblique"))
		{
			PDFFontName				= BaseFont.COURIER_OBLIQUE;
			BaseFontFamily			= "Courier";
		} //- else if (fontname.equalsIgnoreCase("Courier-Oblique"))

		//- Courier-BoldOblique
		else if (PDFFontName.equalsIgnoreCase("Courier-BoldOblique"))
		{
			PDFFontName				= BaseFont.COURIER_BOLDOBLIQUE;
			BaseFontFamily			= "Courier";
		} //- else if (fontname.equalsIgnoreCase("Courier-BoldOblique"))

		//- Helvetica
		else if (PDFFontName.equalsIgnoreCase("Helvetica"))
		{
			PDFFontName					= BaseFont.HELVETICA;
			BaseFontFamily				= "Helvetica";
		} //- else if (fontname.equalsIgnoreCase("Helvetica"))

		//- Helvetica-Bold
		else if (PDFFontName.equalsIgnoreCase("Helvetica-Bold"))
		{
			PDFFontName					= BaseFont.HELVETICA_BOLD;
			BaseFontFamily				= "Helvetica";
		} //- else if (fontname.equalsIgnoreCase("Helvetica-Bold"))

		//- Helvetica-Oblique
		else if (PDFFontName.equalsIgnoreCase("Helvetica-Oblique"))
		{
			PDFFontName					= BaseFont.HELVETICA_OBLIQUE;
			BaseFontFamily				= "Helvetica";
		} //- else if (fontname.equalsIgnoreCase("Helvetica-Oblique"))

		//- Helvetica-BoldOblique
		else if (PDFFontName.equalsIgnoreCase("Helvetica-BoldOblique"))
		{
			PDFFontName					= BaseFont.HELVETICA_BOLDOBLIQUE;
			BaseFontFamily				= "Helvetica";
		} //- else if (fontname.equalsIgnoreCase("Helvetica-BoldOblique"))

		//- Symbol
		else if (PDFFontName.equalsIgnoreCase("Symbol"))
		{
			PDFFontName					= BaseFont.SYMBOL;
			BaseFontFamily				= "Symbol";
		} //- if (fontname.equalsIgnoreCase("Symbol"))

		//- Times-Roman
		else if (PDFFontName.equalsIgnoreCase("Times-Roman"))
		{
			PDFFontName					= BaseFont.TIMES_ROMAN;
			BaseFontFamily				= "Times New Roman";
		} //- if (fontname.equalsIgnoreCase("Times-Roman"))

		//- Times-Bold
		else if (PDFFontName.equalsIgnoreCase("Times-Bold"))
		{
			PDFFontName					= BaseFont.TIMES_BOLD;
			BaseFontFamily				= "Times New Roman";
		} //- if (fontname.equalsIgnoreCase("Times-Bold"))

		//- Times-Italic
		else if (PDFFontName.equalsIgnoreCase("Times-Italic"))
		{
			PDFFontName					= BaseFont.TIMES_ITALIC;
			BaseFontFamily				= "Times New Roman";
		} //- if (fontname.equalsIgnoreCase("Times-Italic"))

		//- Times-BoldItalic
		else if (PDFFontName.equalsIgnoreCase("Times-BoldItalic"))
		{
			PDFFontName					= BaseFont.TIMES_BOLDITALIC;
			BaseFontFamily				= "Times New Roman";
		} //- if (fontname.equalsIgnoreCase("Times-BoldItalic"))

		//- ZapfDingbats
		else if (PDFFontName.equalsIgnoreCase("ZapfDingbats"))
		{
			PDFFontName					= BaseFont.ZAPFDINGBATS;
			BaseFontFamily				= "ZapfDingbats";
		} //- if (fontname.equalsIgnoreCase("ZapfDingbats"))

		// Throws for names or encodings the library cannot load; the exception goes to the caller.
		myBF = BaseFont.createFont(PDFFontName, BaseEncoding, BaseEmbed);

		// The font starts at 12 points. A positive FontSize replaces that below; zero or negative
		// keeps 12.
		if (myBF != null)
		{
			//-  Set the Font with the BaseFont
			myFont = new Font(myBF, 12);
			
			if (BaseFontFamily != null && BaseFontFamily != "")
			{
				myFont.setFamily(BaseFontFamily);
			}
			
			if (FontColor != null)
			{
				setFontColor(FontColor);
			}

			if (FontSize > 0)
			{
				setFontSize(FontSize);
			}
		}

	} //- createFont


	//- Reset the font with a new base font
	public void resetFont(BaseFont baseFont, Color CurrentFontColor, float CurrentFontSize)
	{
		try
		{
			if (baseFont == null)
			{
				return;
			} //- if (baseFont == null)

			myBF = baseFont;
			// The style and family of the old font are not carried over; only the color and size
			// passed in are applied.
			myFont = new Font(myBF);

			if (CurrentFontColor != null)
			{
				myFont.setColor(CurrentFontColor);
			} //- if (CurrentFontColor != null)

			if (CurrentFontSize > 0)
			{
				setFontSize(CurrentFontSize);
			}

		} //- try
		catch (NumberFormatException nfe)
		{
			nfe.printStackTrace();
		} //- catch

	} //- resetFont

    //- Set a new value for the Font Size
    public int setFontSize(float fs)
    {
        myFont.setSize(fs);
        return 0;
    } //- setFontSize

	//- This method returns whether the font is
	//- true type or simply type
	public boolean isTrueType()
	{

		//- True Type Font
		if (BaseFont.FONT_TYPE_TT == myBF.getFontType() || BaseFont.FONT_TYPE_TTUNI == myBF.getFontType())
		{
			return true;
		} //- if (BaseFont.FONT_TYPE_TT == getFontType())

		//- Any other font type
		return false;

	}

    //- This method is used to set the FontColor
    public int setFontColor(Color fColor)
    {
        try
        {
            myFont.setColor(fColor);
            return 0;
        } //- try
        catch (NumberFormatException nfe)
        {
            nfe.printStackTrace();
        } //- catch

        // Reached only when setColor throws NumberFormatException; 0 means the color was set.
        return 1;
    } //- int setFontColor(Color)

    //- This method is used to set Font Bold
    public int setFontBold(boolean Bold)
    {
		// The other style flags are read before the reset and then applied again, so only bold
		// follows the argument. setStyle ORs, and only UNDEFINED (-1) clears every flag.
		boolean italic = myFont.isItalic();
		boolean underline = myFont.isUnderlined();

		myFont.setStyle(Font.UNDEFINED);

		if (Bold)
		{
			myFont.setStyle("bold");
		}

		if (italic)
		{
			myFont.setStyle("italic");
		}

		if (underline)
		{
			myFont.setStyle("underline");
		}

        return 0;
    } //- setFontBold(boolean)

	//- Method to reset all attribute to normals
	public void setFontNormal()
	{
		myFont.setStyle(Font.UNDEFINED);
	}

    //- This method is used to set Font Italic
    public int setFontItalic(boolean italic)
    {
		// As in setFontBold, the other flags are kept and only italic follows the argument.
		boolean bold = myFont.isBold();
		boolean underline = myFont.isUnderlined();

		myFont.setStyle(Font.UNDEFINED);

		if (bold)
		{
			myFont.setStyle("bold");
		}

		if (italic)
		{
			myFont.setStyle("italic");
		}

		if (underline)
		{
			myFont.setStyle("underline");
		}

        return 0;

    } //- int setFontItalic(boolean)

    //- This method is used to set font UnderLine
    public int setFontUnderLine(boolean UnderLine)
    {
		// As in setFontBold, the other flags are kept and only underline follows the argument.
		boolean bold = myFont.isBold();
		boolean italic = myFont.isItalic();

		myFont.setStyle(Font.UNDEFINED);

		if (bold)
		{
			myFont.setStyle("bold");
		}

		if (italic)
		{
			myFont.setStyle("italic");
		}

		if (UnderLine)
		{
			myFont.setStyle("underline");
		}

        return 0;

    } //- int setFontUnderLine(boolean)


    //- This method is used to set the Encoding
    public int setFontEncoding(String Encoding)
    {
        try
        {
            // The font is made again from its name under the new encoding; size and colour stay.
            resetFont(BaseFont.createFont(myBF.getPostscriptFontName(), Encoding, false), myFont.color(), myFont.size());
            return 0;
        } //- try
        catch (Exception e)
        {
            return 1;
        } //- catch
    } //- int setFontEncoding(string)


	public int setFontFace(String fFace)
	{
		// Only the family name changes. myBF, and with it the widths used by getTextWidth, stays
		// as it was.
		myFont.setFamily(fFace);
		return 0;
	}


    //- This method is used to get the Encoding
    public String getFontEncoding()
    {
        return (myBF.getEncoding());
    } //- int getFontEncoding()

    //- This method is used to get the Font Style
    public int getFontStyle()
    {
        return (myFont.style());
    } //- int getFontStyle()

	//- Return the font face
	public String getFontFace()
	{
		return (myFont.getFamilyname());
	} //- getFontFace()

	public String toHexString(Color c)
	{
		String R = Integer.toHexString(c.getRed());
		String G = Integer.toHexString(c.getGreen());
		String B = Integer.toHexString(c.getBlue());

		// Pads single-digit channels, so Color(10, 255, 0) gives "0aff00", in lowercase and with
		// no leading #.
		if (R.length() != 2)
		{
			R = "0" + R;
		}

		if (G.length() != 2)
		{
			G = "0" + G;
		}

		if (B.length() != 2)
		{
			B = "0" + B;
		}

		return(R + G + B);
	}

    //- This method is used to get the Font Color
    public String getFontColor()
    {
        Color CurrentColor = null;
        
        String HTMLFontColor = null;
        
        // Returns null when there is no font or the font has no color.
        if (myFont != null)
        {
            CurrentColor = myFont.color();
        } //- if (myFont != null)
        
        if (CurrentColor != null)
        {
			HTMLFontColor = toHexString(CurrentColor);

        } //- if (CurrentColor != null)
        
        return (HTMLFontColor);
    } //- int getFontColor()

    //- This method is used to get the Font Size
    public float getFontSize()
    {
        return (myFont.size());
    } //- int getFontSize()

    //- This method is used to get whether the font is bold
    public boolean getBold()
    {
        return (myFont.isBold());
    } //- boolean getBold()

    //- This method is used to get whether the font is italic
    public boolean getItalic()
    {
        return (myFont.isItalic());
    } //- boolean getItalic()

    //- This method is used to get whether the font is underlined
    public boolean getUnderScore()
    {
        return (myFont.isUnderlined());
    } //- boolean getUnderScore()

    //- This method is used to get the Font Name
    public String getPSFontName()
    {
        return (myBF.getPostscriptFontName());
    } //- getPSFontName()

    //- This method is used to get the Supported Encoding
    public String[] getSupportedEncodings()
    {
        return (myBF.getCodePagesSupported());
    } //- getSupportedEncodings()
    
    //- This method is used to get the full font name
    public String[][] getFontFullName()
    {
        return (myBF.getFullFontName());
    } //- getFontFullName()

	
	//- This method is used to get the Text Width for the
	//- passed in Text
	public float getTextWidth(String sText)
	{
		// Width in points at the current font size, measured with myBF.
		return(myBF.getWidthPoint(sText, myFont.size()));
	}

} //- class PDFFont
