/*
 * Sends ESC/POS formatted text to a thermal printer over Bluetooth, TCP or USB, and turns bitmaps
 * into the image tags that formatted text uses. Each method builds its own EscPosPrinter (203 dpi,
 * 48 mm printable width, 32 characters per line), uses it once and disconnects, so no connection
 * is kept between calls. The image methods return strings that can be concatenated into the text
 * passed to the print methods.
 */
package com.valvanix;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.text.format.DateFormat;
import android.util.Log;

import anywheresoftware.b4a.BA;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.dantsu.escposprinter.connection.tcp.TcpConnection;
import com.dantsu.escposprinter.connection.usb.UsbConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;

@BA.ShortName("ESCPOSThermalPrinter")
@BA.Version(3.40f)

public class ESCPOS {
	
	
	  private BA ba;
	
	 private DateFormat mdateFormat = null;

	private Bitmap strImg = null;
	private Bitmap mQRCodeBitmap = null;
	private String teximg = null;
	private String textQrcode = null;
	 
     public static final int PERMISSION_BLUETOOTH = 1;
     
 	/**
 	 * Checks only for a paired Bluetooth printer: returns false when one is found and true when
 	 * none is.
 	 */
 	public boolean connectiontUsb() {
		BluetoothConnection bluetoothConnection = BluetoothPrintersConnections.selectFirstPaired();
		if (bluetoothConnection != null) {
			BA.Log("Connesso");
			return false;
		}else {
			BA.Log( "Non Connesso");
		     return true;
		}	
		
		
	}
    public String Imgstrinbtmap(Bitmap strImg , boolean mDithering) throws EscPosConnectionException   {
        BluetoothConnection connection = BluetoothPrintersConnections.selectFirstPaired();
        // The printer is built here so the conversion can scale the bitmap to its dpi and paper
        // width; it is disconnected once the hex string exists.
        EscPosPrinter printer = new EscPosPrinter(connection, 203, 48f, 32);
        String img = PrinterTextParserImg.bitmapToHexadecimalString(printer, strImg, mDithering);
        printer.disconnectPrinter();
        // The tag and trailing newline make a line that printFormattedText draws as a picture; the
        // result is also kept in teximg.
        teximg = "<img>" + img + "</img>\n";    	
    	
 return teximg;   		
    }    
    
    
    /**
     * Same conversion as Imgstrinbtmap for a QR-code bitmap; the tag is kept in textQrcode.
     */
    public String mQrcode (Bitmap mQRCodeBitmap , boolean mDithering) throws EscPosConnectionException   {
    	BluetoothConnection connection = BluetoothPrintersConnections.selectFirstPaired();
    	EscPosPrinter printer = new EscPosPrinter(connection, 203, 48f, 32);
    	String qr_code = PrinterTextParserImg.bitmapToHexadecimalString(printer, mQRCodeBitmap, mDithering);
    	printer.disconnectPrinter();
    	textQrcode = "<img>" + qr_code + "</img>\n";
    	
    	
    	
		return textQrcode;
		
	}
    
    
    
    
    
    
    /**
     * With no paired printer nothing is sent and only a log line is written. Any exception is
     * logged under the tag APP and not rethrown, so the caller cannot tell that a print failed.
     */
    public void doPrintBluetoot (String mText) {
        try {

            BluetoothConnection mBtDevice = BluetoothPrintersConnections.selectFirstPaired();
          
 		if (mBtDevice != null) {
 		    EscPosPrinter printer = new EscPosPrinter(mBtDevice, 203, 48f, 32);
            printer .printFormattedText(mText);
            printer.disconnectPrinter();
             BA.Log("OK");
		}else {
			BA.Log("Non Connesso");
		}
        	
        } catch (Exception e) {
            Log.e("APP", "Can't print", e);
        }
    }
    
    
    
    
    public void doTcpConnectiontprint( String mText, String ipAddress) {
       
    	try {
            // Uses the raw print port 9100 with a 5000 ms connection timeout. Errors are only printed
            // as a stack trace.
            EscPosPrinter printer = new EscPosPrinter(new TcpConnection(ipAddress, 9100, 5000), 203, 48f, 32);
             
             printer .printFormattedText(mText);
             printer.disconnectPrinter();
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
    	
    }
    
   
    
    /**
     * Prints on the USB device passed in; unlike the other print methods, library exceptions reach
     * the caller.
     */
    public void doUsbprinter (String mText , UsbManager mUsbmanager , UsbDevice usbDevice   ) throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        UsbConnection usbConnection   = new UsbConnection(mUsbmanager, usbDevice);
        EscPosPrinter printer = new EscPosPrinter(usbConnection, 203, 48f, 32);
        printer .printFormattedText(mText);
        printer.disconnectPrinter();
	
    }
    
} //Class
