/*
 * Builds one iText document in an in-memory byte buffer and writes it as PDF or RTF, offering
 * int-status methods for metadata, page setup, flowing text, absolute drawing, AcroForm fields,
 * images, barcodes, tables and imported pages. The expected call order is: construct (default font
 * is black Helvetica 12), set page size, margins and metadata, call createDoc to bind a PdfWriter
 * or RtfWriter to the buffer, call openDoc, add content, then close with closeDoc or getPDFString.
 * Shared state is the document, the default font mygFont that text and form methods fall back to,
 * the direct content cb/myGraphics used for drawing, and the radio-group table htRg. Most methods
 * catch exceptions, print the stack trace and return 1, and return 0 on success. Several methods
 * take y measured from the page top and convert it with getConventionalTop.
 */
package com.welrero.tags;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Graphic;
import com.lowagie.text.Header;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.List;
import com.lowagie.text.ListItem;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.Watermark;
import com.lowagie.text.pdf.Barcode;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfAcroForm;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfFormField;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.rtf.RtfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class PDFDoc {
	/**
	 * The single document that every add method writes into; it is created in the constructor and
	 * bound to a writer only by createDoc.
	 */
	Document			myDocument			=	null;
	Header				myHeader			=	null;
	/**
	 * Holds the last paragraph built by docAddParagraph; docAddSection adds this same paragraph to
	 * each new section.
	 */
	Paragraph			myParagraph			=	null;
	Section				mySection			=	null;
	/**
	 * Set by docAddChapter; docAddSection adds its sections under this chapter, so a chapter has
	 * to be added first.
	 */
	Chapter				myChapter			=	null;
	/**
	 * Drawing target for docLine, docRect, docCircle and the colour setters; openDoc replaces it
	 * with the writer's direct content.
	 */
	PdfContentByte 		myGraphics			=	null;
	/**
	 * Default font used when a text, list or form method receives a null font; its colour also
	 * serves as the document colour.
	 */
	Font				mygFont				=	null;
	
	// Holds the document in memory instead of on disk.
	ByteArrayOutputStream bos				=	null;
	/**
	 * Output path; when it is set, closeDoc copies the finished buffer into this file.
	 */
	String strFileName						=	null;
	/**
	 * Form of the PDF writer; it stays null in RTF mode, so every form method then returns 1
	 * without doing anything.
	 */
	PdfAcroForm acroForm = null;
	/**
	 * Maps a radio-group name to its PdfFormField, so that repeated addRadButton calls with one
	 * name share one group until addRadGroup registers it.
	 */
	Hashtable			htRg	=	null;
	/**
	 * Direct content of the PDF writer, set in openDoc; absolute text, columns, barcode images and
	 * absolute tables are drawn on it.
	 */
	PdfContentByte cb	=	null;
	/**
	 * Only set in PDF mode; methods that call it directly (page number, vertical position,
	 * imported pages, rotated text) need a PDF document created by createDoc.
	 */
	PdfWriter pdfwriter = null;
	RtfWriter rtfwriter = null;
	PdfCopy copyWriter		=	null;
	/**
	 * The metadata strings are kept here so that the getDoc* getters can return the last value
	 * set, or null if none was set.
	 */
	String 		author	=	null;
	String		title	=	null;
	String subject =	null;
    String keywords=	null;
	String creator	=	null;
	/**
	 * Set to true when createDoc selects RTF; RTF mode skips the watermark, the direct content and
	 * the form.
	 */
	boolean bRtf		=	false;
	
	
	/**
	 * Creates the document, a black 12-point Helvetica default font built through PDFFont, the
	 * buffer and the radio-group table; no writer exists yet, so createDoc must follow.
	 */
	public PDFDoc() {
		
		myDocument		=	new Document();
		// Graphic is a PdfContentByte, so myGraphics has a drawing target until openDoc replaces
		// it with the writer's direct content.
		myGraphics		=	new Graphic();
		mygFont			=	new Font();
		PDFFont pFont	=	new PDFFont();
		
		try{
			pFont.createFont("Helvetica", "", 12, new Color(0,0,0), "", false);
		}catch(Exception e){e.printStackTrace();}
		// getFont is used even when createFont threw, because that exception is only printed.
		mygFont			=	pFont.getFont();
		bos				=	new ByteArrayOutputStream();
		htRg			= new	Hashtable();
		bRtf			=	false;	//rtf, by default false
		
	}
	
	public Document getDocument(){
		return this.myDocument;
	}
	
	/**
	 * A null font is ignored and the current default is kept; the result is always 0.
	 */
	public int setFont(Font font)throws Exception{
		if(font!=null)
			mygFont	=	font;
		return 0;
	}
	
	/**
	 * With null, the default font is made black only if it has no colour yet, and an existing
	 * colour stays as it is; a non-null colour always replaces it.
	 */
	public int setDocColor(Color newColor){
		
		if(newColor==null){
			if(mygFont.color()==null) mygFont.setColor(new Color(0,0,0));
		}else{
			mygFont.setColor(newColor);
		}		
		return 0;		
	}
	
	/**
	 * The document colour is the default font's colour; the result is null only when no default
	 * font exists.
	 */
	public Color getDocColor(){
		
		if(mygFont!=null) 
			return mygFont.color();
		else
			return	null;
			
	}
	
	/**
	 * Turns each 0–255 channel into lowercase hex and pads single digits with a zero, e.g.
	 * Color(10,128,255) gives "a"→"0a", "80", "ff", so the result is "0a80ff".
	 */
	public String toHexStr(Color color){
		
		String r	=	Integer.toHexString(color.getRed());
		String g	=	Integer.toHexString(color.getGreen());
		String b	=	Integer.toHexString(color.getBlue());
		
		if (r.length()!=2)	r="0"+r;
		if (g.length()!=2)	g="0"+g;
		if (b.length()!=2)	b="0"+b;
		
		return r+g+b;
		
	}
	
	/*
	 *  <per>1</per>                <!-- permissions -->
	 *  Any combination of:
		<choice>
			<value>print</value>          <!-- can print -->
			<value>modify</value>         <!-- can modify contents other than through annotations and form fields-->
			<value>copy</value>           <!-- can copy or extract text -->
			<value>fillin</value>         <!-- can fill in form fields -->
			<value>annotate</value>       <!-- can annotate -->
			<value>assemble</value>       <!-- can assemble doc - insert, rotate, delete pages, bookmarks and thumbnails-->
			<value>screenreader</value>   <!-- can extract text and graphics for accessibility -->
			<value>degradedprint</value>  <!-- can print degraded version of the doc -->
		</choice>
	 	
	 */
	public static int parsePermissionsList(String strPer){
		
		// Null or empty input yields 0, meaning no permission bits.
		int	iPer	=	0;
		if(strPer==null || strPer.length()==0)
			return	iPer;
		
		
		// Commas and spaces both act as delimiters and empty tokens are skipped, so "print,copy",
		// "print copy" and "print, copy" all give AllowPrinting|AllowCopy; unknown words add
		// nothing and repeated words do no harm because OR is idempotent.
		StringTokenizer	st	=	new	StringTokenizer(strPer,", ");
		
		while(st.hasMoreTokens()){
			
			String	temp	=	st.nextToken();
			
			if("print".equalsIgnoreCase(temp))	iPer	=	iPer|PdfWriter.AllowPrinting;
			else if("modify".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowModifyContents;
			else if("copy".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowCopy;
			else if("fillin".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowFillIn;
			else if("annotate".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowModifyAnnotations;
			else if("assemble".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowAssembly;
			else if("screenreader".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowScreenReaders;
			else if("degradedprint".equalsIgnoreCase(temp)) iPer	=	iPer|PdfWriter.AllowDegradedPrinting;
			
		}
		
		
		return	iPer;
	}

	//searches the permissions int for bits representing Strong Encryption
	public static boolean requireStrongEncryption(int permissions){
	
		//fill in , screenReader, Assemble
		if((PdfWriter.AllowFillIn & permissions)>0)
			return true;
		else if((PdfWriter.AllowScreenReaders & permissions)>0)
			return true;
		else if((PdfWriter.AllowAssembly & permissions)>0)
			return true;
		else if((PdfWriter.AllowPrinting & permissions)==PdfWriter.AllowDegradedPrinting)
			return true;
			
		// Reached when none of the tests above matched, for example for a mask of 0.
		return	false;
		
	}
	
	/**
	 * Asks the writer for the current flow position (bottom-up, without forcing a new line) and
	 * flips it to a distance from the page top; this needs PDF mode.
	 */
	public float getVerticalPosition(){
		float	ret;
		ret=pdfwriter.getVerticalPosition(false);
		ret=getConventionalTop(ret);
		return ret;
	}
	
	/**
	 * Binds the document to a writer over the byte buffer: "RTF" in any letter case selects
	 * RtfWriter with no form, and any other format, null included, selects PdfWriter together with
	 * its AcroForm. Call it after the constructor and before openDoc; a DocumentException prints
	 * its message and returns 1.
	 */
	public int createDoc(String fName, String wmPath, float wmX, float wmY,String format){
		
		try{
			
			if(mygFont.color()==null) mygFont.setColor(new Color(0,0,0));
			
			// A null name keeps any earlier name; if no name was ever given, the output stays only
			// in memory.
			if (fName!=null) strFileName	=	fName;
				
			if ((format!=null)&&format.equalsIgnoreCase("RTF")){
				rtfwriter	=	RtfWriter.getInstance(myDocument,bos);
				acroForm	=	null;
				bRtf		=	true;
			}
			else{
				pdfwriter	=	PdfWriter.getInstance(myDocument,bos);
				acroForm		=	pdfwriter.getAcroForm();
			}
			
			// The watermark is added only for PDF, and its status code is not checked.
			if ((!bRtf)&&wmPath!=null)
				docAddWatermark(wmPath, wmX, wmY);
				
			
			return 0;
			
		}catch(DocumentException de){
			System.err.println(de.getMessage());
			return 1;
		}
		
	}
	
	/**
	 * Closing makes the writer flush the complete file into the buffer, and toString then decodes
	 * those bytes with the platform's default charset; no content can be added after this.
	 */
	public String getPDFString(){
		
		myDocument.close();
		
		return bos.toString();
	}
	
	/**
	 * Page size and margins set before this call apply to the first page. In RTF mode cb is never
	 * assigned, so myGraphics becomes null and the drawing methods need PDF mode.
	 */
	public void openDoc(){
		
		myDocument.open();
		
		if (!bRtf)
			cb = pdfwriter.getDirectContent();
		
		myGraphics	=	cb;
	}
	/**
	 * Closes the document and, if a file name was set, writes the whole buffer into that file,
	 * replacing its contents; failures are printed, not reported.
	 */
	public void closeDoc(){
		try{
			myDocument.close();
			if(strFileName!=null){
				FileOutputStream fileOut = new FileOutputStream(strFileName);
				bos.writeTo(fileOut);
				fileOut.close(); 
			}//if there is a fileName
		}catch (Exception e){e.printStackTrace();}
	}
	
	
	/**
	 * Serialises only the operators drawn on the direct content, not the whole PDF file, and
	 * decodes them as UTF-8.
	 */
	public	String	pdfToString(){
		String	contents=null;
		try{
			byte[]	pdfBytes=cb.toPdf(null);
		
			contents=new	String(pdfBytes,"UTF8");
		}catch(UnsupportedEncodingException e){e.printStackTrace();}
		
		return	contents;
	}
	
	public	int	setPageSize(Rectangle r){
		myDocument.setPageSize(r);
		return 0;
	}
	
	/**
	 * Names are matched in any letter case; null returns -1, an unknown name falls back to A4, and
	 * "TABLOID" gives the same rectangle as "_11X17".
	 */
	public	int	setPageSize(String pageSize){	
		
		if (pageSize==null) return	-1;
		
		Rectangle	rect	=PageSize.A4;
		
		if (pageSize.equalsIgnoreCase("LETTER")) rect=PageSize.LETTER;
		else if (pageSize.equalsIgnoreCase("NOTE")) rect=PageSize.NOTE;
		else if (pageSize.equalsIgnoreCase("LEGAL")) rect=PageSize.LEGAL;
		else if (pageSize.equalsIgnoreCase("A0")) rect=PageSize.A0;
		else if (pageSize.equalsIgnoreCase("A1")) rect=PageSize.A1;
		else if (pageSize.equalsIgnoreCase("A2")) rect=PageSize.A2;
		else if (pageSize.equalsIgnoreCase("A3")) rect=PageSize.A3;
		else if (pageSize.equalsIgnoreCase("A4")) rect=PageSize.A4;
		else if (pageSize.equalsIgnoreCase("A5")) rect=PageSize.A5;
		else if (pageSize.equalsIgnoreCase("A6")) rect=PageSize.A6;
		else if (pageSize.equalsIgnoreCase("A7")) rect=PageSize.A7;
		else if (pageSize.equalsIgnoreCase("A8")) rect=PageSize.A8;
		else if (pageSize.equalsIgnoreCase("A9")) rect=PageSize.A9;
		else if (pageSize.equalsIgnoreCase("A10")) rect=PageSize.A10;
		else if (pageSize.equalsIgnoreCase("B0")) rect=PageSize.B0;
		else if (pageSize.equalsIgnoreCase("B1")) rect=PageSize.B1;
		else if (pageSize.equalsIgnoreCase("B2")) rect=PageSize.B2;
		else if (pageSize.equalsIgnoreCase("B3")) rect=PageSize.B3;
		else if (pageSize.equalsIgnoreCase("B4")) rect=PageSize.B4;
		else if (pageSize.equalsIgnoreCase("B5")) rect=PageSize.B5;
		else if (pageSize.equalsIgnoreCase("ARCH_E")) rect=PageSize.ARCH_E;
		else if (pageSize.equalsIgnoreCase("ARCH_D")) rect=PageSize.ARCH_D;
		else if (pageSize.equalsIgnoreCase("ARCH_C")) rect=PageSize.ARCH_C;
		else if (pageSize.equalsIgnoreCase("ARCH_B")) rect=PageSize.ARCH_B;
		else if (pageSize.equalsIgnoreCase("ARCH_A")) rect=PageSize.ARCH_A;
		else if (pageSize.equalsIgnoreCase("FLSA")) rect=PageSize.FLSA;
		else if (pageSize.equalsIgnoreCase("FLSE")) rect=PageSize.FLSE;
		else if (pageSize.equalsIgnoreCase("HALFLETTER")) rect=PageSize.HALFLETTER;
		else if (pageSize.equalsIgnoreCase("_11X17")) rect=PageSize._11X17;
		else if (pageSize.equalsIgnoreCase("TABLOID")) rect=PageSize._11X17;
		else if (pageSize.equalsIgnoreCase("LEDGER")) rect=PageSize.LEDGER;
			
		myDocument.setPageSize(rect);
		
		return 0;
	}
	
	
	/**
	 * Margins are in points, in the order left, right, top, bottom.
	 */
	public int	setMargins(float left, float right, float top, float bottom){
		myDocument.setMargins(left,right,top,bottom);
		return 0;
	}
	
	
	public int	setHeader(String s){
		Phrase phr	= new Phrase(s);
		// The false argument keeps the page number out of the header text.
		HeaderFooter header = new HeaderFooter(phr,false);
		myDocument.setHeader(header);
		return 0;
	}
	
	//This method adds the creation date of the PDF.
	public int setUseDate(){
		// Returns 1 only if adding the creation date throws an exception.
		try{
			myDocument.addCreationDate();
			return 0;
		}catch(Exception e){
			return 1;
		}
	}
	
	public int setCompress(boolean compress){
		myDocument.compress	=	compress;
		return 0;
	}
	
	
	/**
	 * strEnc true selects a 128-bit key and false a 40-bit key, and the permission mask can come
	 * from parsePermissionsList. In RTF mode, with no pdfwriter, nothing is done and 0 is
	 * returned. iText rejects encryption once the document is open, which shows up here as a
	 * return value of 1.
	 */
	public int setEncrypt(byte[] userPass, byte[] ownPass, int permissions, boolean strEnc){
		
		
		try {
			//strEnc specifies the algorithem to use (40/128) bits
			//Permissions is an int containing a combination of the following:
			//
			//AllowPrinting
			//AllowModifyContent
			//AllowCopy
			//AllowModifyAnnotations
			//AllowFillIn
			//AllowScreenReaders
			//AllowAssembly
			//AllowDegradedPrinting
			if (pdfwriter!=null)				
				pdfwriter.setEncryption(userPass, ownPass, permissions, strEnc);	
				
		}catch (DocumentException de){de.printStackTrace();return 1;}
		
		return 0;
	}
	
	/**
	 * Null returns 1 and keeps the stored title. Otherwise the title is stored first, and 1 is
	 * returned if the document refuses the metadata entry; the subject, author, keywords and
	 * creator setters follow the same pattern.
	 */
	public int setDocTitle(String str){
		if(str!=null)
			title =	str;
		else
			return 1;
			
		if(myDocument.addTitle(title))
			return 0;
		else
			return 1;	
	}
	
	public int setDocSubject(String str){
		if(str!=null)
			subject =	str;
		else
			return 1;
			
		if(myDocument.addSubject(subject))
			return 0;
		else
			return 1;
	}
	
	public int setDocAuthor(String str){
		if(str!=null)	
			author	=	str;
		else
			return 1;
			
		if(myDocument.addAuthor(author))
			return 0;
		else
			return 1;
	}
	
	public int setDocKeywords(String str){
		if(str!=null)
			keywords=	str;
		else
			return 1;
			
		if(myDocument.addKeywords(keywords))
			return 0;
		else
			return 1;
	}
	
	public int setDocCreator(String str){
		if(str!=null)
			creator	=	str;
		else
			return 1;
			
		if(myDocument.addCreator(creator))
			return 0;
		else
			return 1;
	}
	
	
	
	/**
	 * Each getter returns the last non-null value passed to its setter, or null if none was
	 * passed.
	 */
	public String getDocCreator(){
		return creator;	
	}
	
	public String getDocAuthor(){
		return	author;		
	}
	
	public String getDocTitle(){
		return	title;
	}
	
	public String getDocKeywords(){
		return	keywords;
	}
	
	public String getDocSubject(){
		return subject;
	}
	
	/**
	 * Unlike setUseDate, this reports the document's false result instead of catching exceptions.
	 */
	public int setDocCreationDate(){
		if(  myDocument.addCreationDate() )	return 0;
		else								return 1;
	}

	//Page Information Functions
	
	public float[] getDocMargins(){
		// The order is left, right, top, bottom, the same as setMargins.
		float[] mArr = new float[4];
		mArr[0] = myDocument.leftMargin();
		mArr[1] = myDocument.rightMargin();
		mArr[2] = myDocument.topMargin();
		mArr[3] = myDocument.bottomMargin();
		return mArr;
	}
	
	/**
	 * Width and height are truncated to whole points, e.g. A4 at 595×842 gives [595, 842]; a
	 * missing page size gives null.
	 */
	public int[] getDocSize(){
		int [] size = new int[2];
		Rectangle r = myDocument.getPageSize();
		if(r!=null){
			size[0] = (int)r.width();
			size[1] = (int)r.height();
		}else{
			return null;
		}
		
		return size;
	}
	
	public String getDocFormat(){
		if(bRtf==true)	return "RTF";
		else			return	"PDF";
	}
	
	/**
	 * The fixed order is creator, author, title, subject, keywords; unset entries are null.
	 */
	public String[] getDocHeaders(){
		return	new String[] {getDocCreator(),getDocAuthor(),getDocTitle(),getDocSubject(),getDocKeywords() };
	}

	/**
	 * Returns the argument unchanged.
	 */
	public String getDocHeader(String s){
		return s;	
	}
	
	public int		getDocPageNumber(){
		// Needs PDF mode, because pdfwriter is null for RTF.
		return pdfwriter.getPageNumber();
	}
	
	public int		setDocPageNumber(int pageNumber){
		// Sets the document's page count, which following page numbering continues from.
		myDocument.setPageCount(pageNumber);
		return 0;
	}
	//------------------------------------End of Page Info-----------//

	public int	docAddText(String content, Font f, String namedDestination,String localDestination,String localGoto,String remoteGoto){
		
		// Adds one chunk to the text flow, using the given font or else the default font. Links
		// are chosen in this order: a non-empty namedDestination goes to setAnchor as a URL;
		// otherwise a localGoto with no remote file jumps inside this document; otherwise
		// localGoto names a destination in the remoteGoto file, e.g. "sec2" in "other.pdf".
		// localDestination is applied independently of these.
		try{
			Font currentF = null;
			if(f!=null)				
				currentF	=	f;
			else if(mygFont!=null)	
				currentF	=	mygFont;
			
			Chunk ck	=	new	Chunk(content);
			ck.setFont(currentF);
			
			if(namedDestination!=null && namedDestination.length()>0)
				ck.setAnchor(namedDestination);
			else if(localGoto!=null && (remoteGoto==null || remoteGoto.length()<=0))
				ck.setLocalGoto(localGoto);
			else if (localGoto!=null&& remoteGoto!=null && remoteGoto.length()>0)
			 	ck.setRemoteGoto(remoteGoto,localGoto);
			
			if(localDestination!=null)
				ck.setLocalDestination(localDestination);
			myDocument.add(ck);
			
		}catch(Exception e){e.printStackTrace();return 1;}
		return 0;	
	}
	
	public int docAddPhrase(String content, float leading, Font f, String namedDestination,String localDestination,String localGoto,String remoteGoto){
	
		// The phrase takes the given font or the default font; its leading is set even when it is
		// 0.
		try{
			
			Font currentF = null;
			if(f!=null)				
				currentF	=	f;
			else if(mygFont!=null)	
				currentF	=	mygFont;
			
			Phrase phr	=	null;	
			if(currentF!=null)				
				phr	=	new	Phrase(content,currentF);
			else
				phr=new Phrase(content);
			
			phr.setLeading(leading);
			
			myDocument.add(phr);
			
		}catch(Exception e){e.printStackTrace();return 1;}
		
		return 0;	
	}
	
	public int docAddParagraph(String content, float leading, float indentRight,float indentLeft,String alignment,Font f, String namedDestination,String localDestination,String localGoto,String remoteGoto){
		
		// The paragraph is stored in myParagraph, so a following docAddSection adds this same
		// paragraph. The alignment string is passed to Paragraph, which maps names such as
		// "center", and indentation is applied only when it is positive.
		try{
			Font currentF = null;
			if(f!=null)				
				currentF	=	f;
			else if(mygFont!=null)	
				currentF	=	mygFont;			
			
			
			if(currentF!=null)
				myParagraph	=	new	Paragraph(leading,content,currentF);
			else
				myParagraph	=	new	Paragraph(leading,content);
			

			if(alignment!="")
				myParagraph.setAlignment(alignment);
			
			if(indentLeft >0)
				myParagraph.setIndentationLeft(indentLeft);	
			
			if(indentRight >0)
				myParagraph.setIndentationRight(indentRight);	
			
			myDocument.add(myParagraph);
			
		}catch(Exception e){e.printStackTrace(); return 1;}
		
		return 0;
	}
	
	/**
	 * Draws text at an absolute position on the direct content, outside the text flow. "center" or
	 * "right" change the alignment and anything else stays left; a missing base font becomes
	 * Helvetica WinAnsi and a size of 0 or less becomes 12. Text is drawn only when x and y are
	 * both greater than 0, and y counts from the top, e.g. 100 on an 842-high page becomes 742. A
	 * positive lineSpacing sets the leading on cb before saveState, so it stays in effect after
	 * the call.
	 */
	public int docDrawText(String content,Font f,float y,float x,float orientation,float shalSkewX,float lineSpacing,float angle,String alignment){
		
		try{
			float		fontSize	=	0;
			BaseFont	baseF		=	null;
			int			alignCode	=	PdfContentByte.ALIGN_LEFT;
			
			if(alignment!="" && "left".equalsIgnoreCase(alignment))
				alignCode = PdfContentByte.ALIGN_LEFT;
			else if	(alignment!="" && "center".equalsIgnoreCase(alignment))
				alignCode = PdfContentByte.ALIGN_CENTER;
			else if	(alignment!="" && "right".equalsIgnoreCase(alignment))
				alignCode = PdfContentByte.ALIGN_RIGHT;
			
			
			if	(f==null)
				f=mygFont;
				
			if(f!=null){
				baseF		=	f.getBaseFont();
				fontSize	=	f.size();
				if(baseF==null)
					baseF	=	BaseFont.createFont(BaseFont.HELVETICA,BaseFont.WINANSI,false);
					
				if(fontSize	<=0)	fontSize	=	12;
				
			}
			
			
			//draw text~
			if ( lineSpacing > 0)
				cb.setLeading(lineSpacing);
			if ( x > 0 && y > 0){
				y=getConventionalTop(y);
				
				// saveState and restoreState limit the fill-colour change to this text.
				cb.saveState();
				cb.beginText();
				cb.setFontAndSize(baseF,fontSize);
			
				// check if the font has a color (if it does I'll set it)
				if(f!=null && f.color()!=null) cb.setColorFill(f.color());
			
			
				// Plain left-aligned, unrotated text is placed with a text matrix; every other
				// case goes through showTextAligned, which anchors the text at x according to
				// alignment and angle.
				if(angle==0 && alignCode==PdfContentByte.ALIGN_LEFT){
					cb.setTextMatrix(x,y);
					cb.showText(content);
				}else
					cb.showTextAligned(alignCode,content,x,y,angle);
				cb.endText();
				cb.restoreState();
			}
			
		}catch(Exception e){e.printStackTrace(); return 1;}
		
		return 0;
	}
	
	/**
	 * Needs docAddChapter first. The section title is the PDFText's nested phrase at depth 1, and
	 * numbering depth 1 shows the section number while 0 hides it.
	 */
	public int docAddSection(PDFText newText, float indent, boolean bNumbered){
		try{
			Phrase phr	=	newText.getNestedText(this.cb);
			mySection	=	myChapter.addSection(new Paragraph(phr),1);
			
			if( indent!=0)
				mySection.setIndentation(indent);
			
			mySection.add(myParagraph);
			
			if(bNumbered)	mySection.setNumberDepth(1);
			else			mySection.setNumberDepth(0);
				
			// The chapter is already in the document, so the section is added on its own.
			myDocument.add(mySection);
			
		}catch(Exception e){e.printStackTrace();return 1;}
		return 0;
	}
	
	/**
	 * The new chapter replaces myChapter, so later sections attach to it; numbering depth 1 or 0
	 * shows or hides the chapter number.
	 */
	public int docAddChapter(PDFText newText, int chapterNumber, boolean bNumbered){
		try{
			Phrase phr	=	newText.getNestedText(this.cb);
			Chapter cap	=	new Chapter(new Paragraph(phr), chapterNumber);
			myChapter	=	cap;
			
			if(bNumbered)	cap.setNumberDepth(1);
			else			cap.setNumberDepth(0);
				
			myDocument.add(myChapter);

		}catch(Exception e){e.printStackTrace();return 1;}
		return 0;
	}
	
	/**
	 * "Letter" in any letter case gives a lettered list; "Number", null or any other type gives a
	 * numbered list. The symbol indent is always 10 points, and each string becomes one item.
	 */
	public int docAddList(String[] items, String listType, Font f, 
						  String listIndent, String symbolIndent, String symbol, String start)  {
						   
						  	
	try{
			List listD = null;
			
			if(listType==null)
				listType="Number";
				
			if (listType.equalsIgnoreCase("Number")){							 		
				listD	=new	List(true,10);
			}else if (listType.equalsIgnoreCase("Letter")){
				listD	=new	List(false,true,10);	
			}else{	
				listD	=new	List(true,10);
			}
			
			for(int i=0;i<items.length;i++){
				listD.add(new ListItem(items[i]));	
			}	
			myDocument.add(listD);
	

			return 0;
		}catch(DocumentException dex){
			dex.printStackTrace();
			return 1;
		}//exception
	}
	
	
	/**
	 * The image is loaded from a path or URL, and x and y are used as PDF bottom-up coordinates
	 * without flipping, unlike the PDFImage overload.
	 */
	public int docAddImage(String path, float x, float y){
		
		try{
		
			Image instance = Image.getInstance(path);  
			instance.setAbsolutePosition(x,y);
			myDocument.add(instance);
		
		}catch(MalformedURLException mume){
			mume.printStackTrace();
			return 1;
		}catch(DocumentException dex){
			dex.printStackTrace();
			return 1;
		}catch(IOException iex){
			iex.printStackTrace();
			return 1;
		}
		
		return 0;
	}
	
	
	//The watermark is actually an image.
	public int docAddWatermark(String filename, float posX, float posY){
		
		// The image is placed at posX, posY in PDF coordinates; iText then draws a watermark on
		// the pages that follow. createDoc calls this before the document is opened.
		try{
			Image instance = Image.getInstance(filename);  
			Watermark wm = new Watermark(instance,posX,posY);
			myDocument.add(wm);
		}catch(Exception e){
			e.printStackTrace();
			return 1;
		}
		
		return 0;
	}
	
	public int docAddPage(){
		
		try{
			// iText reports false when the current page is still empty, and that gives 1 here.
			boolean	b 	=	myDocument.newPage();
			if(b)	return 0;
			else	return 1;
		}catch(Exception e){
			e.printStackTrace();
			return 1;
		}
		
	}
	
	public int getElementType(){
		return 0;
	}
	public int getElement(){
		return 0;
	}
	public String getElementCount(){
		return null;
	}
	
	
	
	//Graphics Methods
	public int docSetLineWidth(float width){
		// The width applies to every stroke drawn on the direct content after this call.
		myGraphics.setLineWidth(width);
		return 0;
	}
	
	/**
	 * Each call strokes its own path at once; coordinates are PDF bottom-up points and are not
	 * flipped.
	 */
	public int docLine(float startX,float startY,float stopX, float stopY){
		myGraphics.moveTo(startX,startY);
		myGraphics.lineTo(stopX,stopY);
		myGraphics.stroke();
		return 0;
	}
	
	/**
	 * Stroking ends the path, so this needs a current point, e.g. one set by docMoveTo with
	 * drawingText false.
	 */
	public int docLineTo(float stopX, float stopY){
		myGraphics.lineTo(stopX,stopY);
		myGraphics.stroke();
		return 0;
	}
	
	//need stroke color
	public int docRect(float x, float y, float width,float height, float roundness, boolean filled){
		// A roundness of 0 gives square corners; any other value is the corner radius. Filled
		// shapes use the current fill colour and are also stroked.
		if(roundness==0)
			myGraphics.rectangle(x,y,width,height);
		else
			myGraphics.roundRectangle(x,y,width,height,roundness);
		
		if(filled)
			myGraphics.fillStroke();
		else
			myGraphics.stroke();
		return 0;
	}
	
	public int docMoveTo(float x, float y, boolean drawingText){
		// moveText shifts the text-line origin and only means something inside a text block;
		// otherwise the path's current point is moved.
		if(drawingText)	cb.moveText(x,y);
		else			myGraphics.moveTo(x, y);
		return 0;
	}
	
	
	//----------Draw Supplemental Methods
	public int	addGraphics(Graphic graph)throws	Exception{
		
		// Adds the Graphic to the document as an element.
		myDocument.add(graph);
		return	0;
	}
	public	int	addTable(Table table)throws Exception{
		myDocument.add(table);
		return	0;
	}
	
	/**
	 * A null barcode adds nothing and returns 0. The image is built with the barcode's bar and
	 * text colours, and its y counts from the page top.
	 */
	public int	addBarcode(PDFBarCode barcode,float x, float y)throws Exception{
		
		Barcode	myBarcode	=	barcode.getBarcode();
		Image							myBarImage	=	null;			

		if (myBarcode!=null){
			myBarImage	=	myBarcode.createImageWithBarcode(cb,barcode.getBarcodeColor(),barcode.getBarTextColor());
			
			myBarImage.setAbsolutePosition(x,getConventionalTop(y));
			
			PdfContentByte pcb	=	pdfwriter.getDirectContent();
			pcb.addImage(myBarImage);
													
			myDocument.add(myBarImage);
			
		}
		
		return	0;
	}
	public int docCurveTo( float startX,float startY, float end1X, float end1Y,  float end2X, float end2Y){
		
			// The start point is also the first Bézier control point, end1 is the second control
			// point, and the curve ends at end2.
			myGraphics.moveTo(startX, startY);
			myGraphics.curveTo(startX, startY, end1X, end1Y, end2X, end2Y);
			myGraphics.stroke();
	
		return 0;	
	}

	//need stroke and fill colors	
	public int docCircle(	float x, float y,  float radius, boolean filled){
		
		// x and y are the centre; filled circles are filled and stroked.
		myGraphics.circle(x, y, radius);
		if(filled)
			myGraphics.fillStroke();
		else
			myGraphics.stroke();
	
		return 0;	
	}
	
	//need stroke and fill colors
	public int docArc(float x,  float y, float radius, float fromAngle, float toAngle, boolean filled){
		
		// The centre and radius are turned into a bounding box, e.g. centre (100,100) with radius
		// 50 gives (50,50)–(150,150). fromAngle is the start angle in degrees, and toAngle is
		// passed as the arc's extent.
		float x1 = x - radius;
		float y1 = y - radius;
		
		myGraphics.arc(x1, y1, (x1 + radius*2), (y1 + radius*2), fromAngle, toAngle);	
			
		if(filled)
			myGraphics.fillStroke();
		else
			myGraphics.stroke();
	
		return 0;	
	}
	
	public int docClosePathFillStroke(){
		
		// Closes the current path back to its start point, then fills and strokes it.
		myGraphics.closePathFillStroke();
		myGraphics.stroke();
		
		return 0;
	}
	
	public int docSetGrayFill(float gray){
		
		// 0 is black and 1 is white; the value applies to later fills.
		myGraphics.setGrayFill(gray);
		
		return 0;
	}
	
	public int docSetGrayStroke(float gray){
		
		myGraphics.setGrayStroke(gray);
		
		return 0;
	}
	
	public int docSetRGBColorFillF(float r, float g, float b){
		
		// Each component runs from 0 to 1, so 1,0,0 is pure red.
		myGraphics.setRGBColorFillF(r, g, b);
		
		return 0;
	}
	
	public int docSetRGBColorStrokeF(float r, float g, float b){
		
		myGraphics.setRGBColorStrokeF(r, g, b);
		
		return 0;
	}
	
	public int docSetCMYKColorFillF(float c, float m, float y, float k){
		
		// Each CMYK component runs from 0 to 1.
		myGraphics.setCMYKColorFillF(c, m, y, k);
		
		return 0;
	}
	
	public int docSetCMYKColorStrokeF(float c, float m, float y, float k){
		
		myGraphics.setCMYKColorStrokeF(c, m, y, k);
		
		return 0;
	}
	
	
	public	int	docSetColorStroke( Color c)	{
		// Takes an AWT colour, so channel values are 0–255 rather than 0–1.
		myGraphics.setColorStroke(c);
		return 0;	
	}
	
	public	int	docSetColorFill( Color c)	{
		myGraphics.setColorFill(c);
		return 0;	
	}
	
	
	//	Forms
	public	int	addTextField(	String	name,	String	value,	Font	font,	float	llx,	float	lly,	float	urx,	float	ury){
		
		// Every form method returns 1 when there is no form (RTF mode). Fields use the given font
		// or the default font, and llx/lly/urx/ury are the lower-left and upper-right corners in
		// PDF points, not flipped.
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			acroForm.addSingleLineTextField(name,value, baseFont, fontSize, llx, lly, urx, ury);
		}catch(Exception e){e.printStackTrace();return 1;}
		return	0;	
	}
	
	public	int	addPasswordField(	String	name,	String	value,	Font	font,	float	llx,	float	lly,	float	urx,	float	ury){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// Same as a single-line text field, except that the typed text is masked.
			acroForm.addSingleLinePasswordField(name,value, baseFont, fontSize, llx, lly, urx, ury);
		}catch(Exception e){e.printStackTrace();return 1;}
		return	0;	
	}
	
	public	int	addTextAreaField(	String	name,	String	value,	Font	font,	float	llx,	float	lly,	float	urx,	float	ury){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// Same as addTextField, but the field accepts several lines of text.
			acroForm.addMultiLineTextField(name,value, baseFont, fontSize, llx, lly, urx, ury);
		}catch(Exception e){e.printStackTrace();return 1;}
		return	0;	
	}
	
	public	int	addCheckBoxField(	String	name,	String	value,	boolean	checked,	float	llx,	float	lly,	float	urx,	float	ury){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			// checked sets the initial state, and value is the value the box exports when checked.
			acroForm.addCheckBox(name,value, checked, llx, lly, urx, ury);
		}catch(Exception e){e.printStackTrace();return 1;}
		return	0;
	}
	
	
	public	int	addComboBoxField(	String	name, String[] value,String	defaultValue,	boolean	editable, Font	font, float	llx, float	lly, float	urx,float	ury){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// Each string is one option and defaultValue is shown first; editable lets the user
			// type a value not in the list.
			acroForm.addComboBox(name,value,defaultValue,editable,baseFont,fontSize,llx,lly,urx,ury);
			
		}catch(Exception e){e.printStackTrace(); return 1;}
	
		
		return 0;
		
	}
	
	
	public	int	addComboBoxField(	String	name, String[][] value,String	defaultValue,	boolean	editable, Font	font, float	llx, float	lly, float	urx,float	ury){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// Each row of the two-dimensional array describes one option as a pair of strings.
			acroForm.addComboBox(name,value,defaultValue,editable,baseFont,fontSize,llx,lly,urx,ury);
			
		}catch(Exception e){e.printStackTrace(); return 1;}
	
		
		return 0;
		
	}
	
	
	
	
	public	int	addSelectListField(	String	name, String[] value,String	defaultValue,	boolean	multiSelect, Font	font, float	llx, float	lly, float	urx,float	ury){
	
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// Builds a scrolling list box with the given options and default value.
			acroForm.addSelectList(name,value,defaultValue,baseFont,fontSize,llx,lly,urx,ury);
				
			
		}catch(Exception e){e.printStackTrace(); return 1;}
		
				
		return	0;
	}
	
	
	public	int	addSelectListField(	String	name, String[][] value,String	defaultValue, Font	font, float	llx, float	lly, float	urx,float	ury){
	
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			acroForm.addSelectList(name,value,defaultValue,baseFont,fontSize,llx,lly,urx,ury);
			
		}catch(Exception e){e.printStackTrace(); return 1;}
		
				
		return	0;
	}
	
	
	public	int	addHidenField(	String	name,	String	value){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			// A hidden field has no widget; it only carries a name and value with the form.
			acroForm.addHiddenField(name,value);
		}catch(Exception e){e.printStackTrace(); return 1;}
		
		return	0;
		
	}
	
	public	int	addSubmitButton(	String	name,	String	caption,String	value,	String	url,Font	font,float	llx,float	lly,float	urx,float	ury){
		
		if	(acroForm	==	null)	return	1;		
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// The button posts the form's fields to url as an HTML form submission, and caption is
			// its label.
			acroForm.addHtmlPostButton(name,caption,value,url,baseFont,fontSize,llx,lly,urx,ury);
			
		}catch(Exception e){e.printStackTrace(); return 1;}	
		
	
		
		return	0;
		
	}
	
	
	public	int	addRstButton(String	name, String	value,String	template, 	Font	font,	float	llx,	float	lly,	float	urx,	float	ury){
	
		if	(acroForm	==	null)	return	1;
		
		try{
			BaseFont	baseFont	=	null;
			float		fontSize	=	0.0f;			
			
			if(font!=null){
				baseFont	=	font.getBaseFont();
				fontSize	=	font.size();
			}else{
				baseFont	=	mygFont.getBaseFont();
				fontSize	=	mygFont.size();
			}
			
			// The reset button returns the form's fields to their default values.
			acroForm.addResetButton(name,value,template, baseFont,fontSize,	llx, lly, urx, ury);
			
		}catch(Exception e){e.printStackTrace(); return 1;}	
		
				
		return	0;
		
	}
	
	
	
	
	public	int	addRadButton(	String	rgName, String	value,	float	llx,	float	lly,	float	urx,	float	ury){
		
			if	(acroForm	==	null)	return	1;
		
			try{
				
				
				// The first button for a new group name creates the group with this button's value
				// as its initial selection; the true flag keeps a selected button from being
				// toggled off. Later calls with the same name reuse the stored group.
				PdfFormField	pf		=	(PdfFormField)htRg.get(rgName);
				if	(pf	==	null){
					pf		=	acroForm.getRadioGroup(rgName,	value,	true);
					htRg.put(rgName,	pf);
				}
				
				// The button is only attached to its group here; the group becomes part of the
				// form when addRadGroup is called after all of its buttons.
				acroForm.addRadioButton(pf,value, llx, lly, urx, ury);
				
			}catch(Exception e){e.printStackTrace(); return 1;}
		
		return	0;
	}
	
	public	int	addRadGroup( String	rgName){
		
		if	(acroForm	==	null)	return	1;
		
		try{
			PdfFormField	pf		=	(PdfFormField)htRg.get(rgName);
			
			// An unknown group name is not an error; nothing is added and 0 is returned.
			if	(pf	==	null)
				return 0;
			else	
				acroForm.addRadioGroup(pf);
			
						
		}catch(Exception e){e.printStackTrace(); return 1;}
		
		return	0;
		
	}
	
	/**
	 * null returns 1. "right" and "center"/"middle" change the alignment and any other value stays
	 * left; wrap adds TEXTWRAP so text flows beside the image.
	 */
	public	int	docAddImage( PDFImage pimage, String	alignment,	boolean	wrap, float	absX, float	absY, float	bestFitX, float	bestFitY){
		
		try{
			if (pimage==null) return	1;
			
			Image	im	=	pimage.getImage();
			
			int imgAlign = Image.LEFT;
			
			if(alignment.equalsIgnoreCase("left")) 
				imgAlign=Image.LEFT;
			else if (alignment.equalsIgnoreCase("right")) 
				imgAlign=Image.RIGHT;
			if ( alignment.equalsIgnoreCase("center") || alignment.equalsIgnoreCase("middle"))
				imgAlign=Image.MIDDLE;
	
			
			if	(wrap)	im.setAlignment(imgAlign	|	Image.TEXTWRAP);
			else im.setAlignment(imgAlign);
			// An absolute position is used only when both values are zero or more, and absY counts
			// from the top, e.g. 100 on an 842-high page becomes 742.
			if	(absX	>=	0	&&	absY	>=	0)	im.setAbsolutePosition(absX,	getConventionalTop(absY));
			
			// Width and height are scaled independently, so giving only one of them changes the
			// aspect ratio.
			if	(bestFitX	>0)	im.scaleAbsoluteWidth(bestFitX);
			if	(bestFitY	>	0)	im.scaleAbsoluteHeight(bestFitY);
			
			
			myDocument.add(im);
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	
	
	/**
	 * Uses the same alignment, wrap, position and scaling rules as the PDFImage overload, applied
	 * to an image rendered from the barcode.
	 */
	public int	docAddBarCode(	PDFBarCode pbarcode, String	alignment,	boolean	wrap, float	absX, float	absY, float	bestFitX, float	bestFitY){
		
		try{
			if	(pbarcode	==	null)	return	1;
			pdfwriter.getPageNumber();
			Image image	=	pbarcode.getBarcode().createImageWithBarcode(cb,pbarcode.getBarcodeColor(),pbarcode.getBarTextColor());
			
			int imgAlign = Image.LEFT;
			if(alignment.equalsIgnoreCase("left")) 
				imgAlign=Image.LEFT;
			else if (alignment.equalsIgnoreCase("right")) 
				imgAlign=Image.RIGHT;
			if ( alignment.equalsIgnoreCase("center") || alignment.equalsIgnoreCase("middle") )
				imgAlign=Image.MIDDLE;
	
			if	(wrap)	image.setAlignment(imgAlign	|	Image.TEXTWRAP);
			else image.setAlignment(imgAlign);
			
			if	(absX	>=	0	&&	absY	>=	0)	image.setAbsolutePosition(absX,	getConventionalTop(absY));
		
			if	(bestFitX	>0)	image.scaleAbsoluteWidth(bestFitX);
			if	(bestFitY	>	0)	image.scaleAbsoluteHeight(bestFitY);
			
			myDocument.add(image);
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	

	public	int	docAddList(	PDFList	pdfList){
		
		try{
			if	(pdfList	!=null){
				
				// The default font, document colour and direct content are passed so nested list
				// items can inherit them; a null list from either side adds nothing and returns 0.
				List	list	=	pdfList.getNestedList(mygFont,getDocColor(),cb);
				
				if(list!=null)	myDocument.add(list);
				
			}
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	
	public	int	docAddString(	String content){
				
		try{
			// null or empty text adds nothing. The chunk keeps iText's default font instead of
			// mygFont.
			if	(content	!=null	&&	!content.equals("")){
				//Raw usage
				Chunk	chunk	=	new	Chunk(content);
				myDocument.add(new	Phrase(chunk));
			}
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	
	public	int	docAddPDFChunk( PDFChunk chunk){
		
		try{				
			//Raw usage
			myDocument.add(chunk.getChunk());			
			
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	
	public	int	docAddPDFPhrase( PDFPhrase phrase){
		
		try{				
			//Raw usage
			myDocument.add(phrase.getPhrase());			
			
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	
	public	int	docAddPDFParagraph( PDFParagraph paragraph){
		
		try{				
			//Raw usage
			myDocument.add(paragraph.getParagraph());			
			
			
		}catch(DocumentException de){ de.printStackTrace(); return 1;}
		
		return 0;
	}
	

	/**
	 * When width is greater than 0, the text is laid out in a column: left -1 means the left
	 * margin, top -1 means the current flow position, and any other top is flipped from top-down.
	 * A positive height becomes the column's bottom y, e.g. top 100 and height 200 on an 842-high
	 * page give 742 down to 542. Without a width, the content goes into the normal flow and newTop
	 * is left unchanged.
	 */
	public	int	docAddText(	PDFText	newText,	String	alignment,float	lineSpacing, float	left,float	top,float	width,float	height,float	angle,float[] newTop){
		ColumnText	ct			=	null;
		int			iAlign		=	Element.ALIGN_UNDEFINED;
		
		if(width > 0){
			if(left ==-1) left = myDocument.left();
			if(top	==-1) top =	pdfwriter.getVerticalPosition(false);
			else		  top =	getConventionalTop(top);
			if(height>0)  height= top-height;
			
			ct		=	new	ColumnText(cb);
			ct.setSimpleColumn(left	,height,left+width, top	);
			if(lineSpacing>0)
				ct.setLeading(lineSpacing);
			
			if	(alignment	!=	"")	{
				if	("right".equalsIgnoreCase(alignment))								iAlign	=	Element.ALIGN_RIGHT;
				else	if	("center".equalsIgnoreCase(alignment))			iAlign	=	Element.ALIGN_CENTER;
				else	if	("justified".equalsIgnoreCase(alignment))			iAlign	=	Element.ALIGN_JUSTIFIED;
				else																												iAlign	=	Element.ALIGN_UNDEFINED;	//default-left
		
				// "right", "center" and "justified" set their alignment; any other non-empty value
				// leaves the column undefined, which lays out as left-aligned.
				ct.setAlignment(iAlign);
			}
		
		}//if col was initialized with simple points
		
		int	lastPage	=	0;
		
		// The rotation is stored on the PDFText; the recursive add turns text items into rotated
		// images only when no column is used, because the column branch takes precedence.
		if (angle!=0)
			newText.setRotate(angle);
		
		lastPage=docAddText(	newText,	mygFont,getDocColor(),ct);
		
		// The column is laid out only when every element was added; ct.go writes the text onto cb.
		if	((lastPage	==	0)	&&	(ct!=null)){
			try{
				ct.go();
			}catch(DocumentException de){de.printStackTrace(); return 1;}
			// The y line is where the next line would start, in PDF coordinates; after flipping it
			// is returned through newTop[0] as a distance from the top.
			float yLine = ct.getYLine();
			yLine	=	getConventionalTop(yLine);
			newTop[0]	=	yLine;
			
		}
		
		return	lastPage;
		
	}
	
	/**
	 * Paragraph is a subclass of Phrase, so paragraphs take the Phrase branch, which reads the
	 * same content text. Needs PDF mode and a font with a base font; null is returned if anything
	 * throws.
	 */
	public Image textRotate(Object obj, float rotate, Font f){
			
			Image img = null;
			
			try{
				//"Draw" the text to grab the size of the image
			
				String content = null;
				
				
				if(obj instanceof Chunk)
					content =  ((Chunk)obj).content();
				else if (obj instanceof Phrase)
					content = ((Phrase)obj).content();
				else if (obj instanceof Paragraph)
					content = ((Paragraph)obj).content();
				
				
				Chunk ch = new Chunk(content,f);
				// The template is one point wider than the text and as tall as the font size plus
				// a quarter of it for descenders, with the baseline at that quarter: size 12 gives
				// height 15 and baseline 3.
				float imgWidthPix = ch.getWidthPoint()+1;
				float imgHeight = f.size();
				float fontSize = f.size();
				float baseline = fontSize/4;
   
				PdfTemplate tp = pdfwriter.getDirectContent().createTemplate(imgWidthPix,imgHeight+baseline);
				tp.beginText();
				tp.setFontAndSize(f.getBaseFont(),fontSize);
				tp.setColorStroke(f.color());
				tp.setColorFill(f.color());
				tp.setTextMatrix(0,baseline );
				tp.showText(content);
				tp.endText();
								
				// The template becomes an image, so the rotation in degrees turns the whole
				// rendered text as one block.
				img = Image.getInstance(tp);
				img.setRotationDegrees(rotate);
			
			}catch(Exception e){e.printStackTrace();}
			
			return img;
	}
	

		
	/*
	 - Adds each element of the text to the document, or to the column when one is given.
	 - Nested texts are added by calling this function recursively.
	*/
	
	
	protected int	docAddText(	PDFText	newText,	Font	font,	Color	docFontColor, ColumnText ct){
		
		// Font choice: the PDFText's own font is used if it has one. Otherwise a colour is taken
		// from the text, then the passed font, then docFontColor, then black, and applied either
		// to a new Helvetica 12 font or to a copy of the passed font's base font, size and style.
		// The copy means the caller's font object is not recoloured.
		if	(newText	==	null)	return	1;
		
		try{
			Font	textFont	=	newText.getFont();   
			if	(textFont	==	null){
				Color color	=	newText.getColor();
				if	(color	==	null){
					if	(font!=null	&&	font.color()!=null)	color	=	font.color();
					else	if	(docFontColor!=null)	color	=	docFontColor;
					else	color	=	new	Color(0,0,0);
				}
				
				if	(font	==	null){
					PDFFont	pFont	=	new	PDFFont();
					try{
						pFont.createFont("Helvetica", "", 12, color, "", false);
					}catch(Exception e){e.printStackTrace();}
					textFont	=	pFont.getFont();
				}
				else{
					textFont	=	new	Font(font.getBaseFont(),font.size(),font.style(),color);
				}
			}
			
			//	Applying the text style to the Text
			Color	fontColor	=	newText.getColor();
			// A colour set on the text always overrides; otherwise a font without a colour takes
			// the document colour.
			if	(fontColor	==	null){
				if	(textFont.color()	==	null)	textFont.setColor(docFontColor);
			}
			else{
				textFont.setColor(fontColor);
			}
			
			if	(newText.myUnderLine)	textFont.setStyle("underline");
			if	(newText.myStrikeThru)	textFont.setStyle("line-through");
			
			ArrayList	arlText	=	newText.getText();
			float rot;
			rot=newText.getRotate();
			
			Iterator	it	=arlText.iterator();
			// Every chunk of a text item takes textFont and goes to the column if there is one,
			// else becomes a rotated image when rot is not 0, else enters the flow. Tables always
			// go into the flow, even when a column is given.
			while(it.hasNext()){
				
				Object	obj		=	it.next();
				
				if	(obj	instanceof	Chunk){
					Chunk	ck	=	(Chunk)obj;
					ck.setFont(textFont);
					if  (ct!=null)
						ct.addText(ck);
					else if(rot!=0){
							myDocument.add(textRotate(ck,rot,textFont));
					}else
						myDocument.add(ck);
						
				}
				else	if	(obj	instanceof	PDFTable){
					PDFTable pdfTab	=	(PDFTable)obj;
					Table tab = pdfTab.getNestedTable(cb);
					myDocument.add(tab);
				}
				else	if	(obj	instanceof	Image){
					Image	im	=	(Image)obj;
					if	(ct!=null)	
						ct.addElement(im);
					else						
						myDocument.add(im);
				}
				else	if	(obj	instanceof	Phrase){
					Phrase	ph	=	(Phrase)obj;
					ArrayList	arlChk	=	ph.getChunks();
					int	count	=	0;
					if	(arlChk	!=	null)
					count	=	arlChk.size();
					
					for (int i=0;i<count;i++){
						Chunk	tempChk	=	(Chunk)arlChk.get(i);
						tempChk.setFont(textFont);
					}
					if  (ct!=null)
						ct.addText(ph);
					else if(rot!=0)	{
							myDocument.add(textRotate(ph,rot,textFont));
					}else
						myDocument.add(ph);
				}
				else	if	(obj	instanceof	Paragraph){
					Paragraph	para	=	(Paragraph)obj;
					ArrayList	arlChk	=	para.getChunks();
					int	count	=	0;
					if	(arlChk	!=	null)
					count	=	arlChk.size();
					
					for (int i=0;i<count;i++){
						Chunk	tempChk	=	(Chunk)arlChk.get(i);
						tempChk.setFont(textFont);
					}
					
					if  (ct!=null)
						ct.addElement(para);
					else if(rot!=0)
						myDocument.add(textRotate(para,rot, textFont));
					else
						myDocument.add(para);
				}else	if	(obj	instanceof	PDFBarCode){
					PDFBarCode	pBar		=	(PDFBarCode)obj;
					
					// Barcodes use the PDFBarCode's own alignment and wrap, with the same mapping
					// as docAddBarCode but without absolute position or scaling.
					Image	myBarImage	=	pBar.getBarcode().createImageWithBarcode(cb,pBar.getBarcodeColor(), pBar.getBarTextColor());
			
					String	bAlignment	=	pBar.getAlignment();
					boolean			bWrap	=	pBar.getWrap();
					
					int imgAlign = Image.LEFT;
					if(bAlignment.equalsIgnoreCase("left")) 
						imgAlign=Image.LEFT;
					else if (bAlignment.equalsIgnoreCase("right")) 
						imgAlign=Image.RIGHT;
					if ( bAlignment.equalsIgnoreCase("center") ||  bAlignment.equalsIgnoreCase("middle"))
						imgAlign=Image.MIDDLE;
										
					if(bWrap)
						myBarImage.setAlignment( imgAlign|Image.TEXTWRAP);
					else
						myBarImage.setAlignment(imgAlign);
					
					if  (ct!=null)
						ct.addElement(myBarImage);
					else
						myDocument.add(myBarImage);
										
				}else	if	(obj	instanceof	PDFText){
					// A nested text receives this level's font and colour as its fallbacks, so
					// children inherit the parent's style unless they set their own.
					docAddText((PDFText)obj,textFont,fontColor,ct);
				}
				
				
			}
			
		}catch(DocumentException de){de.printStackTrace();return 1;}
		
		return	0;
	}
	
	public	int	docAddTable(	PDFTable	table){
		try{
			if (table==null)	return	1;
			// The table is converted against the direct content and added to the normal flow.
			Table	nestedTab	=	table.getNestedTable(this.cb);
			myDocument.add(nestedTab);
		
		}catch(DocumentException de){de.printStackTrace(); return 1;}
		return 0;
	}
	
	
	// docAddTable with simple absolute position
	public int docAddTable(PDFTable table,float absoluteX, float absoluteY)  {
	
		// Converts the table to a PdfPTable and wraps it in a single zero-padding cell of a
		// one-column table as wide as the space between the margins. All rows (0 to -1) are then
		// drawn with their upper-left corner at the given point, in PDF coordinates truncated to
		// ints and not flipped. A null table or a failed conversion returns 1.
		if (table!=null){ //table reference not null
			Table tb = table.getNestedTable(cb);		  //convert it to Table
			tb.setConvert2pdfptable(true);
			PdfPCell cF  = new PdfPCell();
			cF.setPadding(0);
			try{ cF.addElement(tb.createPdfPTable()); }catch(BadElementException be){be.printStackTrace(); return 1;}
		
			PdfPTable cSheet= new PdfPTable(1);
			// For A4 with 36-point margins this is 559 − 36 = 523 points.
			cSheet.setTotalWidth(myDocument.right()-myDocument.left());
			cSheet.addCell(cF);
			cSheet.writeSelectedRows(0,-1,(int)absoluteX,(int)absoluteY,cb);
		}else
			return 1;
		return 0;
	}
	
	/**
	 * Imports page readPages from the reader's current document and draws it under the current
	 * page's content with scaling, rotation about the page centre and a shift. A null reader
	 * returns 0 without drawing; a page number above the count returns 1. Scales of 0 or less
	 * become 1.
	 */
	public	int	docInsertPage(	PDFRead	pdfread,int readPages,boolean newPage,float verticalMove,float horizontalMove,float wScale,float hScale,boolean reverse,float rotation,boolean flatten,boolean useAllPages){

		PdfImportedPage	page;
		
		try{
			
			if(pdfread	==	null)	return	0;
			if (readPages>pdfread.getCount()){System.out.println("Page Number exceeds the count!"); return	1;}
				
				PdfReader	reader	=	pdfread.getCurrentReader();
				
				//default scale is 1
				if(wScale	<=0)	wScale	=	1;
				if(hScale	<=0)	hScale	=	1;
				//--
				if(newPage)	myDocument.newPage();
				
				page	=	pdfwriter.getImportedPage(reader,readPages);
				
				//Compute rotation
				// degrees to radians
				rotation =	rotation *	((float)Math.PI/180);
				
				float w1,h1;
				w1 = page.getWidth()/2;
				h1 = page.getHeight()/2;
				
				PdfContentByte	pcb	=	pdfwriter.getDirectContentUnder();
				
				float	rcos	=	(float)	Math.cos(rotation),rsin=(float)	Math.sin(rotation),rnsin	=	-rsin;
			
				// The matrix [a b c d e f] keeps the centre (w1,h1) fixed: with rotation 0, e is
				// horizontalMove and f is −verticalMove, so a positive verticalMove moves the page
				// down. At 90° on a 600×800 page, e = 300+400 = 700 and f = 400−300 = 100, which
				// maps the centre (300,400) back onto itself.
				pcb.addTemplate(page,wScale*rcos,rsin,rnsin,hScale*rcos,w1-(w1*rcos+h1*rnsin)+horizontalMove,h1-(w1*rsin+h1*rcos)-verticalMove);
		
		}catch(Exception	e){e.printStackTrace(); return 1;}
	
	
		return 0;
	}
	
	
	/**
	 * Flips a y value between top-down and PDF bottom-up using the page height truncated to an
	 * int: 100 on an 842-high page gives 742, and applying it again gives 100. Negative values
	 * pass through unchanged, so the -1 "not given" markers survive.
	 */
	public float getConventionalTop(float top){
		if(top>=0){
			int[] dSize = getDocSize();
		
			if(dSize!=null)
				return	dSize[1]-top;
			else
				return top;
		}else{
			return top;
		}
	}
	
	
	public byte[] getBytes()	{
		
		byte[] tmp=null;
		// Returns a copy of the buffer, which holds a complete file only after the document has
		// been closed; bos is set in the constructor.
		if (this.bos!=null)	tmp=this.bos.toByteArray();
		return tmp;
	}
	
	
	/**
	 * Adds a JavaScript to the document
	 * */
	public String addJavaScript(String script) {
		
		// Reports a failure as a message string rather than an int; in RTF mode there is no
		// writer. null means the script was added at document level.
		if (pdfwriter == null)
			return "Cannot add JavaScript (null PDFWriter)";
	
		pdfwriter.addJavaScript(script);
		return null;
	}//addJavaScript
	
	
	
}//PDFDoc
