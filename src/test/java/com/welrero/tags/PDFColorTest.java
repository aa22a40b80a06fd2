/*
 * Checks each PDFColor factory: grey, RGB and CMYK from floats in 0 to 1 or integers in 0 to 255,
 * and a named spot colour with tint and alternative colour, each read back through getColor.
 */
package com.welrero.tags;

import static org.junit.Assert.*;

import com.lowagie.text.pdf.CMYKColor;
import com.lowagie.text.pdf.GrayColor;
import com.lowagie.text.pdf.SpotColor;

import java.awt.Color;

import org.junit.Test;

//- Colours of each kind

public class PDFColorTest
{
	@Test
	public void coloursOfEachKind() throws Exception
	{
		PDFColor c = new PDFColor();
		c.createGrayColor(0.5f);
		assertEquals(0.5f, ((GrayColor)c.getColor()).getGray(), 0.001);
		// An integer is scaled by 255: 51 / 255 = 0.2.
		c.createGrayColor(51);
		assertEquals(0.2f, ((GrayColor)c.getColor()).getGray(), 0.001);

		c.createRGBColor(1f, 0f, 0f);
		assertEquals(Color.RED, c.getColor());
		c.createRGBColor(0, 0, 255);
		assertEquals(Color.BLUE, c.getColor());
		// toString matches java.awt.Color's for the same colour.
		assertEquals(Color.BLUE.toString(), c.toString());

		c.createCMYKColor(0.1f, 0.2f, 0.3f, 0.4f);
		assertEquals(0.3f, ((CMYKColor)c.getColor()).getYellow(), 0.001);
		// CMYK integers scale the same way: 255 / 255 = 1.
		c.createCMYKColor(0, 255, 0, 0);
		assertEquals(1f, ((CMYKColor)c.getColor()).getMagenta(), 0.001);

		c.createSpotColor("Gold", 0.5f, Color.ORANGE);
		assertEquals(0.5f, ((SpotColor)c.getColor()).getTint(), 0.001);
		assertEquals(Color.ORANGE, ((SpotColor)c.getColor()).getPdfSpotColor().getAlternativeCS());
	}
}
