package com.almenix.nfc.api;

import java.awt.Frame;
import java.io.Serializable;

/**
 * Support class to hold a single block of data
 */

public class Brick implements Serializable
{
    /**
     * After setData, len always equals data.length. An empty Brick has len 0 and null data.
     */
    int len;
    byte data[];
    int checkSum;

    // Creates an empty block
    public Brick()
    {
        len = 0;
        data = null;
        checkSum = 0;
    }
    // Creates a block holding the given data
    public Brick(byte array[])
    {
        setData(array);
    }
    // re-calculates the checksum across the input array of bytes and returns it
    static int calcHash(byte buf[], int size)
    {
        int h = 0;
        try
        {
            // size must not exceed buf.length. Otherwise a message is shown and the hash of the
            // bytes read so far is returned.
            for(int i = 0; i < size; i++)
                h = hashByte(h, buf[i]);

        } catch(Exception e)
        {
                Message x = new Message( new Frame() );
                x.setMessage("Brick.calcHash failed: " + e.getMessage());
                x.setModal( true );
                x.show();
        }
        return h;
    }
    // Interface for obtaining checksum of this block
    int getCheckSum()
    {
        return checkSum;
    }
    // Interface for obtaining internal byte array of data
    byte[] getData()
    {
        return data;
    }
    // Interface for obtaining length of internal byte array of data
    int getLength()
    {
        return len;
    }
    // Internal used to calc checksum
    private static int hashByte(int hash, byte b)
    {
        // Precedence makes this ((hash << 5) + (hash >> 11)) ^ (b & 0xdf). For example, hash 0 and
        // byte 0x41 give 0x41.
        return (hash << 5) + (hash >> 11) ^ b & 0xdf;
    }
    // Internal used to recalc checksum and fill class
    void setData(byte array[])
    {
        // A null array throws NullPointerException here.
        len = array.length;
        data = array;
        // recalc the checksum when the data changes
        checkSum = calcHash(data, len);
    }
    // Compares the stored checksum of this block with the given one
    boolean verifyBrick(int oldVerify)
    {
        // The checksum is recalculated, so changes made to the data in place are found.
        boolean verified = (calcHash(data, len) == oldVerify) ? true : false;
        return verified;
    }
}
