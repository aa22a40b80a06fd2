/*
 * Exercises PDFFont by building fonts through createFont and then checking the getters, setters
 * and resetFont against iText's BaseFont. Setters report success as 0 and refusal as 1, and a
 * refused change leaves the font as it was. Name lookup ignores case, falls back to Helvetica at
 * size 12 when nothing usable is given, and throws on an unknown name.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import com.lowagie.text.Font;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;

import org.junit.Test;

//- Fonts

public class PDFFontTest
{
	@Test
	public void fontIsMadeAndChanged() throws Exception
	{
		PDFFont font = new PDFFont();
		font.createFont("times-bolditalic", null, 14, Color.RED, null, false);
		assertEquals("Times-BoldItalic", font.getPSFontName());
		assertEquals("Times", font.getFontFace());
		assertEquals(14, font.getFontSize(), 0);
		// The colour comes back as six lowercase hex digits with no leading sign.
		assertEquals("ff0000", font.getFontColor());
		assertFalse(font.isTrueType());
		assertEquals(BaseFont.CP1252, font.getFontEncoding());
		// A built-in Type 1 font such as Times reports no supported encodings.
		assertEquals(0, font.getSupportedEncodings().length);
		assertEquals("Times Bold Italic", font.getFontFullName()[0][3]);
		// Width is checked against a BaseFont built fresh with the same name and encoding at size
		// 14, within 0.001 points.
		assertEquals(BaseFont.createFont(BaseFont.TIMES_BOLDITALIC, BaseFont.CP1252, false).getWidthPoint("abc", 14),
			font.getTextWidth("abc"), 0.001);

		assertEquals(0, font.setFontSize(20));
		assertEquals(0, font.setFontColor(new Color(10, 255, 0)));
		// The 10 in the red channel must come out zero-padded as "0a".
		assertEquals("0aff00", font.toHexString(font.getFont().color()));
		assertEquals(0, font.setFontFace("Courier"));
		assertEquals("Courier", font.getFontFace());

		// resetFont swaps base font, colour and size together; Symbol is built here with an empty
		// encoding.
		font.resetFont(BaseFont.createFont(BaseFont.SYMBOL, "", false), Color.BLUE, 9);
		assertEquals("Symbol", font.getPSFontName());
		assertEquals(9, font.getFontSize(), 0);
		assertEquals("0000ff", font.getFontColor());
	}

	@Test
	public void namesMapToStandardFontsOrBaseFont() throws Exception
	{
		PDFFont font = new PDFFont();
		// A null face and empty base name give Helvetica, and size 0 falls back to 12 while a null
		// colour stays null.
		font.createFont(null, "", 0, null, null, false);
		assertEquals("Helvetica", font.getPSFontName());
		assertEquals(12, font.getFontSize(), 0);
		assertNull(font.getFontColor());

		// An empty face lets the base name decide, matched without regard to case, and the
		// negative size also falls back to 12.
		font.createFont("", "COURIER-OBLIQUE", -3, null, "", false);
		assertEquals("Courier-Oblique", font.getPSFontName());
		assertEquals("Courier", font.getFontFace());
		assertEquals(12, font.getFontSize(), 0);

		// a face wins over the base name
		font.createFont("ZapfDingbats", "Symbol", 12, null, "", false);
		assertEquals("ZapfDingbats", font.getPSFontName());

		try
		{
			// An unknown name must throw; reaching fail() means it was accepted.
			font.createFont("No-Such-Font", null, 12, null, "", false);
			fail();
		}
		catch (Exception expected)
		{
		}
	}

	@Test
	public void styleFlagsFollowTheirArgument() throws Exception
	{
		PDFFont font = new PDFFont();
		font.createFont("Helvetica", null, 16, Color.GREEN, null, false);
		BaseFont bf = font.getFont().getBaseFont();
		font.setFontBold(true);
		font.setFontItalic(true);
		font.setFontUnderLine(true);
		assertTrue(font.getBold() && font.getItalic() && font.getUnderScore());

		// Each flag clears on its own without touching the other two.
		font.setFontBold(false);
		assertFalse(font.getBold());
		assertTrue(font.getItalic() && font.getUnderScore());
		font.setFontItalic(false);
		assertFalse(font.getItalic());
		assertTrue(font.getUnderScore());
		font.setFontUnderLine(false);
		assertFalse(font.getUnderScore());

		font.setFontBold(true);
		font.setFontUnderLine(true);
		font.setFontNormal();
		assertFalse(font.getBold() || font.getItalic() || font.getUnderScore());
		// setFontNormal drops the style flags but keeps the same BaseFont instance, size, colour
		// and face.
		assertSame(bf, font.getFont().getBaseFont());
		assertEquals(16, font.getFontSize(), 0);
		assertEquals("00ff00", font.getFontColor());
		assertEquals("Helvetica", font.getFontFace());
	}

	@Test
	public void encodingIsChangedOrRefused() throws Exception
	{
		PDFFont font = new PDFFont();
		font.createFont("Helvetica", null, 15, Color.RED, null, false);
		assertEquals(0, font.setFontEncoding(BaseFont.CP1250));
		assertEquals(BaseFont.CP1250, font.getFontEncoding());
		assertEquals("Helvetica", font.getPSFontName());
		assertEquals(15, font.getFontSize(), 0);
		assertEquals("ff0000", font.getFontColor());

		// A refused encoding returns 1 and keeps the last good one.
		assertEquals(1, font.setFontEncoding("No-Such-Encoding"));
		assertEquals(BaseFont.CP1250, font.getFontEncoding());
	}
}
