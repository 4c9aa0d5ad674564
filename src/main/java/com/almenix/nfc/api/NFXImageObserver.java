package com.almenix.nfc.api;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * Observer handed to an image while its size is polled; it wants updates until the image is
 * complete or has failed.
 */
class NFXImageObserver implements ImageObserver
{
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
	{
		// Returns false once ALLBITS, ERROR or ABORT is set, which stops the updates.
		return (infoflags & (ALLBITS | ERROR | ABORT)) == 0;
	}
}
