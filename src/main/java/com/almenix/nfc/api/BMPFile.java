package com.almenix.nfc.api;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.FileOutputStream;

/**
 * Writes 24-bit uncompressed BMP files: a 14-byte file header, a 40-byte info header, then pixel
 * rows bottom-up, each padded to a multiple of 4 bytes.
 */
class BMPFile extends Component
{

    // file header size
    private static final int BITMAPFILEHEADER_SIZE = 14;
    // bitmap header size
    private static final int BITMAPINFOHEADER_SIZE = 40;
    // file header (14 bytes)
    private byte[] bitmapFileHeader = new byte[BITMAPFILEHEADER_SIZE];
    private byte[] bfType = { (byte)'B', (byte)'M' };// file type, always BM
    private int bfSize = 0;
		// dword (= 4 bytes)
		// specifies the size of the file in bytes
    private int bfReserved1 = 0;
		// WORD = 2 (2 bytes)
    private int bfReserved2 = 0;
		// WORD = 2 (2 bytes)
    private int	bfOffBits = BITMAPFILEHEADER_SIZE+BITMAPINFOHEADER_SIZE;
		// DWORD (= 4 bytes)
		// offset of the bitmap data from the beginning of the file header, in bytes
 

    // --------------------------------------------------------------------------
    // bmp header (40 bytes)
    private byte[] bitmapInfoHeader = new byte[BITMAPINFOHEADER_SIZE];
    private int biSize = BITMAPINFOHEADER_SIZE;			// dword (= 4 bytes)
		// size of this header in bytes

    private int biWidth = 0;            // dword (=4 bytes)
		// width of the bitmap, in pixels
    private int biHeight = 0;					// see biWidth

    private int biPlanes = 1;						// word  (=2 bytes)
		// number of planes for the target device, always 1
    private int biBitCount = 24;				// word (=2 bytes)
		// number of bits per pixel
    private int biCompression = 0;			// dword(=4 bytes)
		// 0 = not compressed
    private int biSizeImage = 256 * 256 * 3;					// dword(=4 bytes)
		// size of the pixel data in bytes, including row padding
    private int biXPelsPerMeter = 0;// dword(=4 bytes) 
    private int biYPelsPerMeter = 0;	// see biXPelsPerMeter
    private int biClrUsed = 0;	// dword(=4 bytes) 
    private int biClrImportant = 0;	// dword(=4 bytes)
		
    private int[] bitmap; // the bitmap to hold the converted image
    private FileOutputStream fo;
    private int estWidth;
    private int estHeight;
 
 
 
    BMPFile(){}
    // constructor for a ready made java.awt.Image
	
    BMPFile(Image image)
	{
		// fetch info on image
		estWidth = -1;
		estHeight = -1;
		NFXImageObserver observer = new NFXImageObserver();
		// Polls until the observer reports both dimensions; an image that fails to load is not
		// converted.
		while(estWidth < 0 || estHeight < 0){
			estWidth = image.getWidth(observer);
			estHeight = image.getHeight(observer);
			if((checkImage(image, observer) & (ERROR | ABORT)) != 0) return;
			try{Thread.sleep(200);} catch(Exception e){}
		}
		convertImage(image, estWidth, estHeight);
	}
    
	BMPFile(Image image, int width, int height){
		convertImage(image, width, height);
	}
    
	private boolean convertImage(Image image, int width, int height){
		// converts the image into an array
		bitmap = new int[width*height];
		// The scansize equals width, so bitmap holds rows top-down with no gaps, one ARGB int per
		// pixel.
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, width, height, bitmap, 0, width);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		
		// calculate biSizeImage including the row padding
        int pad = 4-width*3%4;
        if(pad == 4)pad=0;
        // Padding is per row, so it is multiplied by the row count for the total image size.
        pad = pad * height;
        biSizeImage = width*height*3+pad;
		// bfSize = <headers>+<biSizeImage>
        bfSize = BITMAPFILEHEADER_SIZE+BITMAPINFOHEADER_SIZE+biSizeImage;
        this.biWidth = width;
        this.biHeight = height;
        return true;
	}
	
 
 
    int[] getBitmap(){
    	return bitmap;
    }
    
    byte[] getBitmapBytes(){
    	// Uses the sizes found by polling, so this only matches the bitmap when the object was
    	// built from the one-argument constructor.
    	int width = estWidth;
		int height = estHeight;
		int len = width * height;
		int i = 0;
		int j = 1;
		int n = 0;
		int p = 0;
		// pads each row to a length divisible by 4 in BMP format
		int pad = 4-(width*3) % 4;
		if(pad == 4)pad=0;
		// total buffer length
		byte[] bitmapBuf = new byte[len*3+pad*height];
		
        // Rows stay in top-down order here, unlike writeBitmap; bytes go out blue, green, red with
        // alpha dropped.
        for(i=0;i<len;i++)
		{
			//convert colors
			int n2 = bitmap[n];
			bitmapBuf[p++] = (byte)( n2 & 0x0000FF);
			bitmapBuf[p++] = (byte)((n2 & 0x00FF00) >> 8);
			bitmapBuf[p++] = (byte)((n2 & 0xFF0000) >> 16);
			n++;
			// add padding at end of width
			if(j==width){
				j=1;
				for(int k=1;k<=pad;k++){
					bitmapBuf[p++] = 0;
				}
			}else j++;

            
        }
        return bitmapBuf;
    }

    /**
     * The given width and height must not exceed the dimensions the bitmap was converted with, or
     * indexing runs past its end.
     */
    byte[] getBitmapBytes(int width, int height){
		int len = width * height;
		int i = 0;
		int j = 1;
		int n = 0;
		int p = 0;
		// pads each row to a length divisible by 4 in BMP format
		int pad = 4-(width*3) % 4;
		if(pad == 4)pad=0;
		// total buffer length
		byte[] bitmapBuf = new byte[len*3+pad*height];
		
        for(i=0;i<len;i++)
		{
			//convert colors
			int n2 = bitmap[n];
			bitmapBuf[p++] = (byte)( n2 & 0x0000FF);
			bitmapBuf[p++] = (byte)((n2 & 0x00FF00) >> 8);
			bitmapBuf[p++] = (byte)((n2 & 0xFF0000) >> 16);
			n++;
			// add padding at end of width
			if(j==width){
				j=1;
				for(int k=1;k<=pad;k++){
					bitmapBuf[p++] = 0;
				}
			}else j++;

            
        }
        return bitmapBuf;
    }
    
    
    int getEstHeight(){
    	return estHeight;
    }
    
    int getEstWidth(){
    	return estWidth;
    }
    
    /**
     * Little-endian as BMP headers require, e.g. 86 becomes 56 00 00 00 in hex.
     */
    private byte[] intToDWord(int parValue)
	{
        byte retValue[] = new byte[4];
		// little endian, 4 bytes
        retValue[0] = (byte) (parValue         & 0x000000FF); // mask the other bytes
        retValue[1] = (byte) ((parValue >>  8) & 0x000000FF); // shift to the right and mask others
        retValue[2] = (byte) ((parValue >> 16) & 0x000000FF);
        retValue[3] = (byte) ((parValue >> 24) & 0x000000FF);
        return retValue;
    }

    private byte[] intToWord(int parValue)
	{
        byte retValue[] = new byte[2];
		// little endian, 2 bytes
        retValue[0] = (byte) (parValue & 0x000000FF);
        retValue[1] = (byte) ((parValue >> 8) & 0x000000FF);
        return retValue;
    }
 
    private void save(Image image, int width, int height)
	{
        try
		{
			// Conversion must come first because both headers use the size fields it computes.
			if(!convertImage(image, width, height)) return;
            writeBitmapFileHeader();
            writeBitmapInfoHeader();
            writeBitmap();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
 
    /**
     * The stream is only closed when saving completes without an exception from the save call;
     * errors are printed, never thrown to the caller.
     */
    void saveBitmap(
	    String filename, Image image, int width, int height)
	{
        try
		{
            // create accessible output stream (for class)
		    fo = new FileOutputStream(filename);
            save(image, width, height);
            fo.close();
            }
        catch (Exception e)
		{
            e.printStackTrace();
        }
    }
 
    private void writeBitmap()
	{
        // now write the pixels
        int len = biWidth * biHeight;
        int i = 0;
        int rgb = 0;
        // pixel colors
        byte[] pixel = new byte[3];
		// pads each row to a length divisible by 4 in BMP format
		int pad = 4-(biWidth*3) % 4;
		if(pad == 4)pad=0;
		// pos in row
		int px = 1;
		int p = 0;
		// rows are written bottom-up; oldPOC is one before the current row's first pixel
		int oldPOC = len - 1 - biWidth;
		// pos. of the pixel being written
		int pOC = oldPOC + 1;
		byte[] padd = new byte[pad];
		for(int k = 0; k < pad; k++)padd[k] = 0; 
		System.out.println("pad is: "+pad);
        try
		{
            for(i = 0; i < len; i++)
			{
				// get pixel color at p.o.c.
                rgb =bitmap[pOC];
                // shift and mask bits
				// set as bytes
                pixel[0] = (byte) (rgb & 0x000000FF);
                pixel[1] = (byte) ((rgb >> 8) & 0x000000FF);
                pixel[2] = (byte) ((rgb >> 16) & 0x000000FF);
                // set bytes in file
                fo.write(pixel);
				// zero pad
				if(px == biWidth)
				{
					p += pad;
					for(int k = 1;k <= pad;k++){
						fo.write(0);
					}
					px = 1;
					// After a row ends, step back two rows' worth from the previous start, since
					// pOC++ below already moved one past it.
					pOC = oldPOC - biWidth;
					oldPOC = pOC;
				}
				else
				{
					px++;
				}
				pOC++;
            }
        } 
		catch(Exception e){
            e.printStackTrace();
        }
    }
 
    private void writeBitmapFileHeader()
	{
        try
		{
            // Field order and widths here must match the 14-byte layout exactly; bfOffBits assumes
            // no color table follows the headers.
            fo.write(bfType);
            fo.write(intToDWord(bfSize));
            fo.write(intToWord(bfReserved1));
            fo.write(intToWord(bfReserved2));
            fo.write(intToDWord(bfOffBits));
        }
		catch(Exception e)
		{
            e.printStackTrace();
        }
    }
 
    private void writeBitmapInfoHeader()
	{
        try
		{
            // Eleven fields totalling 40 bytes, in the order the BMP info header defines.
            fo.write(intToDWord(biSize));
            fo.write(intToDWord(biWidth));
            fo.write(intToDWord(biHeight));
            fo.write(intToWord(biPlanes));
            fo.write(intToWord(biBitCount));
            fo.write(intToDWord(biCompression));
            fo.write(intToDWord(biSizeImage));
            fo.write(intToDWord(biXPelsPerMeter));
            fo.write(intToDWord(biYPelsPerMeter));
            fo.write(intToDWord(biClrUsed));
            fo.write(intToDWord(biClrImportant));
            
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
 
}
