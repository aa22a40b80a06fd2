package com.welrero.tags;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeEANSUPP;
import com.lowagie.text.pdf.BarcodePostnet;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

/**
 * Wraps one iText barcode built by createBarCode. Every setter and most getters go straight to
 * myBarCode, so they need a successful createBarCode first; before that, or after an unknown type,
 * myBarCode is null.
 */
public class PDFBarCode
{
	//- Members
	private Barcode			myBarCode		= null;
	/**
	 * Only stored for callers; the barcode itself is not given this color here. Stays null unless
	 * createBarCode gets a non-null color.
	 */
	private Color			barColor		= null;
	/**
	 * Taken from the font passed to setFont; null until then.
	 */
	private Color			textColor		= null;
	/**
	 * The requested type name as given, with null falling back to code39; getCode returns it
	 * upper-cased.
	 */
	private String			barType			= null;
	private String			myAlign			= null;
	private boolean			myWrap			= false;
	
	//- This method is used to get the actual
	//- barcode object
	public Barcode getBarcode()
	{
		return myBarCode;
	}

	//- This method is used to get the Barcode Color
	public Color getBarcodeColor()
	{
		return barColor;
	}

	//- This method is used to get the Barcode Text Color
	public Color getBarTextColor()
	{
		return textColor;
	}
	
	public String getAlignment()
	{
        return(myAlign);
	}

    public void setAlignment(String sAlign)
    {
   		myAlign = sAlign;
    }

	public boolean getWrap()
	{
        return(myWrap);
	}
	
    public void setWrap(boolean bWrap)
    {
   		myWrap = bWrap;
    }

	//- This method is used to create the barcode
	//- based on type, value, code,
	//- Checksum to be generated or not,
	//- Text generation, Guard Bars - EAN Codes
	public void createBarCode(String sType,
		String sBarCode,
		Color BarColor,
		String sCode,
		float W,
		boolean bGenerateChecksum,
		boolean bStartStopText,
		boolean bGuardBars,
		float Initial_H,
		float Initial_W,
		float Initial_Baseline,
		boolean bInitial_ShowChecksum,
		Font myInitial_Font,
		float Initial_MULTIPLIER,
		float Initial_TextSize,
		String sInitial_AlignText)
	{
		try
		{
			// Cleared first, so an unknown type or a failure while building leaves no barcode from
			// an earlier call.
			myBarCode = null;
			
			if (sBarCode == null)
			{
				sBarCode = "code39";
			} // if (sBarCode == null)
			
			// Stored before matching, so an unknown name is kept here even though no barcode is
			// made.
			barType = sBarCode;

			//- Check for the various types of Barcodes that can be generated
			//- if type is to be generated

			if (sBarCode.equalsIgnoreCase("code39"))
			{
				// This test stands apart from the else-if chain below. A name matching it matches
				// none of those branches, so this Barcode39 is kept.
				myBarCode = new Barcode39();
				myBarCode.setCode(sCode);
			} // if (sBarCode.equalsIgnoreCase("code39"))

			//- Extended Code
			if (sBarCode.equalsIgnoreCase("code39_ex"))
			{
				myBarCode = new Barcode39();
				myBarCode.setCode(sCode);
				// Extended mode lets Code 39 carry the full ASCII range through character pairs.
				myBarCode.setExtended(true);
			} // if (sBarCode.equalsIgnoreCase("code39_ex"))
				
			//- Code 128
			else if (sBarCode.equalsIgnoreCase("code128"))
			{
				myBarCode = new Barcode128();
				myBarCode.setCode(sCode);
			} //- if (sBarCode.equalsIgnoreCase("code128"))
		
			else if (sBarCode.equalsIgnoreCase("code128_UCC"))
			{
				myBarCode = new Barcode128();
				myBarCode.setCodeType(Barcode128.CODE128_UCC);
				myBarCode.setCode(sCode);
			} // if (sBarCode.equalsIgnoreCase("code128_UCC"))

			else if (sBarCode.equalsIgnoreCase("code128_RAW"))
			{
				myBarCode = new Barcode128();
				myBarCode.setCodeType(Barcode128.CODE128_RAW);
				myBarCode.setCode(sCode);
			} // if (sBarCode.equalsIgnoreCase("code128_RAW"))

			//- Other Barcodes
			//- EAN Code 13
			else if (sBarCode.equalsIgnoreCase("EAN13"))
			{
				myBarCode = new BarcodeEAN();
				myBarCode.setCodeType(BarcodeEAN.EAN13);
				myBarCode.setCode(sCode);
			} //- if (sBarCode.equalsIgnoreCase("EAN13"))

			//- Code Postnet
			else if (sBarCode.equalsIgnoreCase("POSTNET"))
			{
				myBarCode = new BarcodePostnet();
				myBarCode.setCode(sCode);
			} //- if (sBarCode.equalsIgnoreCase("POSTNET"))

			//- Code Planet
			else if (sBarCode.equalsIgnoreCase("PLANET"))
			{
				myBarCode = new BarcodePostnet();
				myBarCode.setCodeType(BarcodePostnet.PLANET);
				myBarCode.setCode(sCode);
			} //- if (sBarCode.equalsIgnoreCase("PLANET"))

			//- EAN Code 8
			else if (sBarCode.equalsIgnoreCase("EAN8"))
			{
				myBarCode = new BarcodeEAN();
				myBarCode.setCodeType(BarcodeEAN.EAN8);
                myBarCode.setCode(sCode);
			} //- if (sBarCode.equalsIgnoreCase("EAN8"))

			//- EAN SUPP2
			else if (sBarCode.equalsIgnoreCase("SUPP2"))
			{
				BarcodeEAN codeUPC = new BarcodeEAN();
				codeUPC.setCodeType(BarcodeEAN.EAN13);
				// The main part is always EAN13 with this fixed code; only the two-digit supplement
				// comes from sCode.
				codeUPC.setCode("9780201615883");
				BarcodeEAN codeSUPP = new BarcodeEAN();
				codeSUPP.setCodeType(BarcodeEAN.SUPP2);
				codeSUPP.setCode(sCode); //- 2 digit code
				myBarCode = new BarcodeEANSUPP(codeUPC, codeSUPP);
			} //- if (sBarCode.equalsIgnoreCase("SUPP2"))

			//- EAN SUPP5
			else if (sBarCode.equalsIgnoreCase("SUPP5"))
			{
				BarcodeEAN codeUPC = new BarcodeEAN();
				codeUPC.setCodeType(BarcodeEAN.EAN13);
				// Same fixed main code as SUPP2; only the five-digit supplement comes from sCode.
				codeUPC.setCode("9780201615883");
				BarcodeEAN codeSUPP = new BarcodeEAN();
				codeSUPP.setCodeType(BarcodeEAN.SUPP5);
				codeSUPP.setCode(sCode); //- 5 digit code
				myBarCode = new BarcodeEANSUPP(codeUPC, codeSUPP);
			} //- if (sBarCode.equalsIgnoreCase("SUPP5"))

			// No matching name leaves myBarCode null and skips every setting below.
			if (myBarCode != null)
			{
				//- generate the start stop text only for code 39
				myBarCode.setStartStopText(bStartStopText);

				//- Generate the checksum only if true
				myBarCode.setGenerateChecksum(bGenerateChecksum);

				//- Generate the guard bars only for EAN Codes
				myBarCode.setGuardBars(bGuardBars);

				//- Set the Color
				if (BarColor != null)
				{
					barColor = BarColor;
				} //- if (BarColor != null)

				//- Set the H of the Barcode
				if (Initial_H > 0)
				{
					// Zero or negative sizes here and below keep the library defaults rather than
					// being passed on.
					setBarHeight(Initial_H);
				}

				//- Set the W of the Barcode
				if (Initial_W > 0)
				{
					setBarWidth(Initial_W);
				}
			
				//- Set the Baseline of the Barcode
				if (Initial_Baseline > 0)
				{
					setBaseline(Initial_Baseline);
				}

				//- Set the ShowChecksum of the Barcode
				setShowChecksum(bInitial_ShowChecksum);

				//- Set the Font of the Barcode
				if (myInitial_Font != null)
				{
					// setFont also sets the text size from the font. The text size step below runs
					// later, so a positive Initial_TextSize wins over the font size.
					setFont(myInitial_Font);
				}

				//- Set the MULTIPLIER of the Barcode
				if (Initial_MULTIPLIER > 0)
				{
					setBarMultiplier(Initial_MULTIPLIER);
				}

				//- Set the TextSize of the Barcode
				if (Initial_TextSize > 0)
				{
					setTextSize(Initial_TextSize);
				}

				//- Set the Text Alignment of the Barcode
				setTextAlignment(sInitial_AlignText);

			} //- if (myBarCode != null)

		} //- try
		catch (Exception ex)
		{
			// Any failure is only printed. The caller gets no error, and the barcode may be left
			// half configured.
			ex.printStackTrace();
		}

	} //- createBarCode

	//- Set a new value for the Bar Height
	public int setBarHeight(float bh)
	{
		myBarCode.setBarHeight(bh); //- sets H of Barcode
		return 0;
	}

	//- Set a new value for the Bar Width
	public int setBarWidth(float wh)
	{
		// X is the width of the narrowest bar, in points.
		myBarCode.setX(wh);
		return 0;
	}

	//- Set a new value for the Bar Baseline
	public int setBaseline(float wh)
	{
		myBarCode.setBaseline(wh);
		return 0;
	}

	//- Set this to true to show the actual sum of the code
	public int setShowChecksum(boolean sShow)
	{
		myBarCode.setChecksumText(sShow);
		return 0;
	}

	//- Set the code to encode; returns 1 if it was set
	public int setCode(String sCode)
	{
		if (sCode != null)
		{
			myBarCode.setCode(sCode);
			return 1;
		}

		return 0;
	}

	//- Use the base font, size and color of the given font for the text
	public int setFont(Font myFont)
	{
		if (myFont != null)
		{
			BaseFont bf = myFont.getBaseFont();
			myBarCode.setFont(bf);
			textColor = myFont.color();
			myBarCode.setSize(myFont.size());
		} //- if (myFont != null)

		return 0;
	}

	//- Set this to true to generate the checksum
	public int setGenerateChecksum(boolean sGenerate)
	{
		myBarCode.setGenerateChecksum(sGenerate);
		return 0;
	}

	//- Set the bar multiplier
	public int setBarMultiplier(float MULTIPLIER)
	{
		// N is the wide-to-narrow bar ratio, used by types with two bar widths such as Code 39.
		myBarCode.setN(MULTIPLIER);
		return 0;
	}

	//- Set the text size
	public int setTextSize(float TextSize)
	{
		myBarCode.setSize(TextSize);
		return 0;
	}

	//- Set the text alignment: left, center or right
	public int setTextAlignment(String AlignText)
	{
		if (AlignText.equalsIgnoreCase("left"))
		{
			// Strings other than left, center or right, in any case, leave the alignment as it
			// was; the method always returns 0.
			myBarCode.setTextAlignment(Element.ALIGN_LEFT);
		}
		else if (AlignText.equalsIgnoreCase("center"))
		{
			myBarCode.setTextAlignment(Element.ALIGN_CENTER);
		}
		else if (AlignText.equalsIgnoreCase("right"))
		{
			myBarCode.setTextAlignment(Element.ALIGN_RIGHT);
		}
		return 0;
	}

	//- Various "Gets" for the specified Barcode
	public Rectangle getSize()
	{
		return(myBarCode.getBarcodeSize());
	}
	
	//- Various "Gets" for the specified Barcode
	public float getBarHeight()
	{
		return(myBarCode.getBarHeight());
	}

	public float getBarWidth()
	{
		return(myBarCode.getX());
	}

	public float getBaseline()
	{
		return(myBarCode.getBaseline());
	}

	public String getCode()
	{
		// This is the barcode type name, not the encoded code; barType is null before
		// createBarCode.
		return(barType.toUpperCase());
	}

	public int getType()
	{
		return(myBarCode.getCodeType());
	}

	public BaseFont getFont()
	{
		return(myBarCode.getFont());
	}

	public float getBarMultiplier()
	{
		return(myBarCode.getN());
	}

	public float getTextSize()
	{
		return(myBarCode.getSize());
	}

	public int getTextAlignment()
	{
		return(myBarCode.getTextAlignment());
	}

	public boolean showChecksum()
	{
		return(myBarCode.isChecksumText());
	}

	public boolean generateChecksum()
	{
		return(myBarCode.isGenerateChecksum());
	}

	public boolean showEANGuardBars()
	{
		return(myBarCode.isGuardBars());
	}

	public boolean showCode39StartStop()
	{
		return(myBarCode.isStartStopText());
	}

} //- class PDFBarCode
