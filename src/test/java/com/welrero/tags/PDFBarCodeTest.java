/*
 * Checks that each barcode type name yields the right iText barcode class and code type, that an
 * unknown name clears the barcode, that a supplement sits beside its EAN-13, and that every
 * setting passed to createBarCode can be read back through PDFBarCode's getters.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.Barcode39;
import com.lowagie.text.pdf.BarcodeEAN;
import com.lowagie.text.pdf.BarcodeEANSUPP;
import com.lowagie.text.pdf.BarcodePostnet;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

import org.junit.Test;

//- Barcodes of each type, their setters and getters

public class PDFBarCodeTest
{
	/**
	 * Builds a barcode with default settings, so only the type and the code vary.
	 */
	static PDFBarCode make(String type, String code)
	{
		PDFBarCode bar = new PDFBarCode();
		bar.createBarCode(null, type, null, code, 0, false, false, false, 0, 0, 0, false, null, 0, 0, "left");
		return bar;
	}

	@Test
	public void eachTypeMakesItsBarcode()
	{
		// Each row gives a type name as a caller would spell it, the class it must produce and a
		// code valid for that type.
		Object[][] types = {
			{"code39", Barcode39.class, "CODE39"},
			{"Code39_EX", Barcode39.class, "CODE39"},
			{"code128", Barcode128.class, "CODE128"},
			{"code128_UCC", Barcode128.class, "0123"},
			{"code128_RAW", Barcode128.class, "\u0068ABC"},
			{"ean13", BarcodeEAN.class, "9780201615883"},
			{"POSTNET", BarcodePostnet.class, "12345"},
			{"PLANET", BarcodePostnet.class, "12345"},
			{"EAN8", BarcodeEAN.class, "12345670"},
			{"SUPP2", BarcodeEANSUPP.class, "12"},
			{"SUPP5", BarcodeEANSUPP.class, "90000"},
		};
		// Runs parallel to types; 0 marks rows whose code type is not checked.
		int[] codeTypes = {0, 0, Barcode128.CODE128, Barcode128.CODE128_UCC, Barcode128.CODE128_RAW, BarcodeEAN.EAN13,
			0, BarcodePostnet.PLANET, BarcodeEAN.EAN8, 0, 0};
		for (int i = 0; i < types.length; i++)
		{
			PDFBarCode bar = make((String)types[i][0], (String)types[i][2]);
			Barcode b = bar.getBarcode();
			assertEquals((String)types[i][0], types[i][1], b.getClass());
			// getCode returns the type name in upper case, whatever case was passed in.
			assertEquals(((String)types[i][0]).toUpperCase(), bar.getCode());
			if (codeTypes[i] != 0)
			{
				assertEquals((String)types[i][0], codeTypes[i], b.getCodeType());
			}
		}
		// Only the _EX suffix turns on extended Code 39, and the suffix is matched without regard
		// to case.
		assertFalse(((Barcode39)make("code39", "A").getBarcode()).isExtended());
		assertTrue(((Barcode39)make("code39_ex", "a").getBarcode()).isExtended());
		// A null type falls back to Code 39.
		assertEquals("CODE39", make(null, "A").getCode());

		// an unknown type, even after a known one, leaves no barcode
		PDFBarCode none = make("code39", "A");
		none.createBarCode(null, "QR", null, "x", 0, false, false, false, 0, 0, 0, false, null, 0, 0, "left");
		assertNull(none.getBarcode());
		assertEquals("QR", none.getCode());
	}

	@Test
	public void supplementFollowsAnEan13()
	{
		// The SUPP2 width is the EAN-13 width plus the gap and supplement, so both must be built
		// at the same default size.
		float ean13 = make("EAN13", "9780201615883").getSize().width();
		// two digits of supplement are 20 modules of 0.8, after a gap of 8
		assertEquals(ean13 + 8 + 20 * 0.8f, make("SUPP2", "12").getSize().width(), 0.001);
	}

	@Test
	public void settingsReachTheBarcode() throws Exception
	{
		// The font's red is expected back as the bar text colour, while the bars keep the blue
		// passed separately.
		Font font = new Font(BaseFont.createFont(BaseFont.COURIER, BaseFont.CP1252, false), 7, Font.NORMAL, Color.RED);
		PDFBarCode bar = new PDFBarCode();
		bar.createBarCode(null, "code39", Color.BLUE, "ABC", 0, true, true, true, 30, 2, 9, true, font, 3, 11, "right");
		assertEquals(Color.BLUE, bar.getBarcodeColor());
		assertEquals(Color.RED, bar.getBarTextColor());
		assertEquals(30, bar.getBarHeight(), 0);
		assertEquals(2, bar.getBarWidth(), 0);
		assertEquals(9, bar.getBaseline(), 0);
		assertEquals(3, bar.getBarMultiplier(), 0);
		assertEquals(11, bar.getTextSize(), 0);
		assertEquals(Element.ALIGN_RIGHT, bar.getTextAlignment());
		// getFont gives the base font, not the Font object passed in.
		assertSame(font.getBaseFont(), bar.getFont());
		assertTrue(bar.showChecksum() && bar.generateChecksum() && bar.showEANGuardBars() && bar.showCode39StartStop());

		// An unknown alignment returns 0 and leaves the earlier one; names are matched without
		// regard to case.
		assertEquals(0, bar.setTextAlignment("middle"));
		assertEquals(Element.ALIGN_RIGHT, bar.getTextAlignment());
		bar.setTextAlignment("CENTER");
		assertEquals(Element.ALIGN_CENTER, bar.getTextAlignment());
		// A null code is refused with 0; a real one returns 1 and reaches the iText barcode.
		assertEquals(0, bar.setCode(null));
		assertEquals(1, bar.setCode("XYZ"));
		assertEquals("XYZ", bar.getBarcode().getCode());
	}
}
