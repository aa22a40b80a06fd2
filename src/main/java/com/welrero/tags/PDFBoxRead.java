package com.welrero.tags;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.IIOException;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.pdfbox.exceptions.CryptographyException;
import org.pdfbox.exceptions.InvalidPasswordException;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.pdmodel.PDPage;
import org.pdfbox.pdmodel.encryption.PDEncryptionDictionary;
import org.pdfbox.pdmodel.encryption.PDStandardEncryption;
import org.pdfbox.pdmodel.graphics.xobject.PDXObjectImage;
import org.pdfbox.util.PDFTextStripper;

/**
 * Static helpers over PDFBox: page text, embedded images, and page rendering to image files.
 */
public class PDFBoxRead
{
	/**
	 * Ends with a slash because getUniqueFileName joins the directory and the name with no
	 * separator of its own.
	 */
	static String tempDir = System.getProperty("java.io.tmpdir") + "/";

	/**
	 * Pages are numbered from 1, and 0 means not set. (file, 3, 0) reads page 3 only, (file, 0, 5)
	 * reads pages 1 to 5, and (file, 0, 0) reads every page. Returns null for a null path or when
	 * loading or stripping fails.
	 */
	public static String getText(String srcPDFFile, int FirstPage, int LastPage)
	{
		String sPDFTxt = null;

		if (srcPDFFile == null)
		{
			return(sPDFTxt);
		}

		PDDocument doc = null;

		try
		{
			doc = PDDocument.load(srcPDFFile);
			PDFTextStripper textStripper = new PDFTextStripper();

			if (FirstPage != 0)
			{
				textStripper.setStartPage(FirstPage);
			}

			// A start page without an end page narrows the range to that one page.
			if (FirstPage != 0 && LastPage == 0)
			{
				LastPage = FirstPage;
			}

			if (LastPage != 0)
			{				textStripper.setEndPage(LastPage);			}

			sPDFTxt = textStripper.getText(doc);
		
		} //- try to get the text from the PDF
		catch(IOException ioException)
		{
			System.out.println("PDF_Read->GetText:" + ioException.getMessage());
		}
		finally
		{
			try
			{
				if (doc != null)
				{
					doc.close();
				}
			} //- try - finally to close the pdf
			catch(IOException ioException)
			{
				System.out.println("doc.close() in PDF_Read->GetText:" + ioException.getMessage());
			}
		} //- finally - close PDF

		return(sPDFTxt);
	}

	/**
	 * Returns null when the path is null, the file cannot be loaded or Password does not open an
	 * encrypted file. With FirstPage 0 every page is scanned; otherwise only page FirstPage is,
	 * and the map is returned right after it. Keys are the image resource name plus suffix; values
	 * are the written file paths.
	 */
	public static Map extractImage(String srcPDFFile, byte[] Password, int FirstPage, int FirstImage, String OutDirectory) throws IOException
	{
		if (srcPDFFile == null)
		{
			return(null);
		}

		PDDocument doc = null;

		try
		{
				doc = PDDocument.load(srcPDFFile);
		
		} //- try to load the PDF
		catch(IOException ioException)
		{
			System.out.println("PDF_Read->GetImage:" + ioException.getMessage());
			return(null);
		}

		try
		{
		if (!decrypt(doc, Password))
		{
			return(null);
		}

		// A document under standard security that was not opened with the owner password needs the
		// extract-content permission, or an IOException ends the call.
		PDEncryptionDictionary  dict = doc.getEncryptionDictionary();

		if (dict instanceof PDStandardEncryption)
		{
			if (!doc.wasDecryptedWithOwnerPassword())
			{
				if(!((PDStandardEncryption)dict).canExtractContent())
				{
					throw new IOException( "You do not have permission to extract images." );
				} //- if
			} //- if (!doc.wasDecryptedWithOwnerPassword())

		} //- if (dict instanceof PDStandardEncryption)

		Iterator pageIter = doc.getDocumentCatalog().getAllPages().iterator();
		Map Files = new HashMap();
		//- the image counter runs on across pages
		int imageNo = 1;
		int pageNum = 1;

		while(pageIter.hasNext())
		{
			//  write the images
			PDPage page = (PDPage)pageIter.next();
			
			if (pageNum >= FirstPage)
			{
				Map pageImages = page.getResources().getImages();
			
				if(pageImages != null)
				{
					Iterator imageIter = pageImages.keySet().iterator();
				
					while(imageIter.hasNext())
					{
						String key = (String)imageIter.next();

						// The running number counts only images on scanned pages. A nonzero
						// FirstImage writes just the first image at or past that number on each
						// page, and the break skips the counter step for it.
						if (imageNo >= FirstImage)
						{
							PDXObjectImage image = (PDXObjectImage)pageImages.get(key);
							String fileName = getUniqueFileName(OutDirectory, key, image.getSuffix());
							// write2file adds the dot and suffix itself.
							image.write2file(fileName.substring(0, fileName.lastIndexOf('.')));
						
							// The same resource name on two pages keeps only the later path here,
							// though both files stay on disk.
							Files.put(key + "." + image.getSuffix(), fileName);

							if (FirstImage != 0)
							{
								break;
							} //- if (FirstImage != 0)

						} //- if (imageNo >= FirstImage) 

						imageNo++;

					} //- while images

				} //- if(pageImages != null)

				//- only the requested page is read
				if (FirstPage != 0)
				{
					return(Files);
				} //- if (FirstPage != 0)

			} //- if (pageNum >= FirstPage)

			pageNum++;
			
		} //- while pages

		return(Files);
		} //- try
		finally
		{
			doc.close();
		} //- finally - close PDF

	} //- extractImage

	/**
	 * Decrypts an encrypted document with Password, whose bytes become a String in the platform
	 * default charset. Returns false when the password does not open it.
	 */
	private static boolean decrypt(PDDocument doc, byte[] Password) throws IOException
	{
		if (doc.isEncrypted())
		{
			try
			{
				doc.decrypt( new String(Password) );
			}
			catch (InvalidPasswordException | CryptographyException e)
			{
				// PDFBox reports a wrong password with a CryptographyException.
				System.err.println("Error: The document is encrypted.");
				return(false);
			} //- catch

		} //- if (doc.isEncrypted())

		return(true);
	} //- decrypt

	/**
	 * startPage is 1-based and endPage inclusive, with -1 meaning the last page; the range is cut
	 * at the page count. startPage 2 and endPage 4 render pages 2, 3 and 4 as name2.jpg, name3.jpg
	 * and name4.jpg.
	 */
	public static Map saveAsImage(String file, File output, byte[] Password,
		int startPage,
		int endPage,
		String imageFilename) throws IOException
	{
		PDDocument document = null;

		Map outPutFiles = new HashMap();

		try
		{
			document = PDDocument.load(file);
	
			// A wrong password returns null, and the finally block still closes the document.
			if (!decrypt(document, Password))
			{
				return(null);
			}

			String imageFormat = "jpg";

			//- set this to the output directory, adjust below if imageFilename is specified
			File outputDirectory = null;
			
			// A null output writes to the temp directory. A directory output uses "pdf" as the
			// base name unless one is given. A file output supplies the directory, the format from
			// its extension (default jpg) and the base name from its name.
			if (output == null)
			{ //- output is null
				outputDirectory = new File(tempDir);
			}
			else if (output.isDirectory())
			{
				outputDirectory = output;
				
				if (imageFilename == null)
				{
                   imageFilename = "pdf";
				} //- if (imageFilename == null)
			} //- if (output == null)
			else
			{
				//- set the parent directory as output directory
				outputDirectory = output.getParentFile();

				//- extract the imageformat out of the filename
				//- if not present default is jpg
				int imageFormatLoc = output.getName().lastIndexOf('.');
				if (imageFormatLoc != -1)
				{
					imageFormat = output.getName().substring(imageFormatLoc + 1);
				} //- if (imageFormatLoc != -1)

				//- if imagefilename is specified, use it
				if (imageFilename == null)
				{
	                imageFilename = (imageFormatLoc > -1) ? output.getName().substring(0, imageFormatLoc) : output.getName();
				} //- if (imageFilename == null)

			} //- else output is null

			boolean bNoFileOut = true;
			ImageWriter writer = null;

			Iterator writers = null;

			//image creation uses 1, 2, 3... for the page numbers
            List pages = document.getDocumentCatalog().getAllPages();

            //- default to all pages
            if (endPage == -1)
            {
               endPage = pages.size();
            } //- if (endPage == -1)

            for (int pageIndex = startPage - 1; pageIndex < endPage && pageIndex < pages.size(); pageIndex++)
            {
                ImageOutputStream imageOutput = null;

				//- every page needs its own writer
				bNoFileOut = true;
				// The iterator is used up by the previous page, so it is fetched again for each
				// one.
				writers = null;

				try
				{
					PDPage page = (PDPage) pages.get(pageIndex);
					BufferedImage image = page.convertToImage();
					
					//- e.g. name1.jpg, name2.jpg, name3.jpg, ...
					String fullFilename = imageFilename + (pageIndex+1) + '.' + imageFormat;
					// A null outputDirectory, from an output with no parent, makes this a path
					// relative to the working directory.
					File outputfile = new File(outputDirectory, fullFilename);

					imageOutput = ImageIO.createImageOutputStream(outputfile);

					if (writers == null)
					{
						 writers = ImageIO.getImageWritersBySuffix(imageFormat);						
					} //- if (writers == null)

					// Writers for the suffix are tried in turn until one writes the page; an
					// IIOException moves on to the next.
					while(writers.hasNext() && bNoFileOut == true)
					{
						try
						{                   
							writer = (ImageWriter)writers.next();
							ImageWriteParam iwp = writer.getDefaultWriteParam();
	
							if(iwp.canWriteCompressed())
							{
								iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
								// 1.0 asks for the highest quality the writer's compression
								// allows.
								iwp.setCompressionQuality(1.0f);
							} //- if(iwp.canWriteCompressed())
	
							writer.setOutput(imageOutput);
	
							writer.write(null, new IIOImage(image, null, null), iwp);
							bNoFileOut = false;
							// One fixed key, so the map ends up holding only the last page's file.
							outPutFiles.put("outfile", outputfile);
	
						} //- try
						catch(IIOException iioe)
						{
						} //- catch
						finally
						{
							writer.dispose();
						} //- finally writer.dispose();
						
					} //- while

					if (bNoFileOut == true)
					{
						// Thrown only when every writer for the suffix failed or none exists;
						// pages already written stay on disk.
						throw new RuntimeException("Error: no writer found for image type '" + imageFormat + "'");
					}
					
				} //- try
				finally
				{
					if (imageOutput != null)
					{
						// Runs even when rendering or writing fails, so each page's stream is
						// closed before the next one opens.
						imageOutput.flush();
						imageOutput.close();
					} //- if (imageOutput != null)
	
				} //- finally

            } //- for

        } //- try
        finally
        {
            if (document != null)
            {
                document.close();
            } //- if (document != null)

        } //- finally

        return(outPutFiles);
    } //- saveAsImage

    private static String getUniqueFileName(String OutDirectory, String filename, String suffix)
	{
		File outSaveName = null;
		String numberedName = null;
        int imageNum = 0;

        if (OutDirectory == null)
        {
			OutDirectory = tempDir;
        }

        if (filename != null)
        {
            // Slashes and the platform separator become underscores, so the name stays inside
            // OutDirectory.
            filename = filename.replace('/', '_').replace(File.separatorChar, '_');
        }

        outSaveName = new File(OutDirectory + filename + "." + suffix);

        // Appends -1, -2 and so on until the name is free: img.png, then img-1.png, then
        // img-2.png. A null filename is joined as the text "null".
        while(outSaveName == null || outSaveName.exists() == true)
        {
           imageNum++;
           numberedName = OutDirectory + filename + "-" + imageNum;
           outSaveName = new File(numberedName + "." + suffix);
        } //- while(outSaveName == null || outSaveName.exists() == true)

        return(outSaveName.getAbsolutePath());
    } //- getUniqueFileName
} //- class
