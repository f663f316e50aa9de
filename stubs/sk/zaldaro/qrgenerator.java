// Stand-in for the QRGenerator class: a QR code bitmap of the given size, encoded by ZXing.
package sk.zaldaro;

import android.graphics.Bitmap;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class qrgenerator extends B4AClass.ImplB4AClass {
	private int size;

	public void _initialize(BA ba, int size) {
		this.ba = ba;
		this.size = size;
	}

	public B4XViewWrapper.B4XBitmapWrapper _create(String text) throws WriterException {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Collections.singletonMap(EncodeHintType.MARGIN, (Object) 1));
		int[] px = new int[size * size];
		for (int y = 0; y < size; y++)
			for (int x = 0; x < size; x++)
				px[y * size + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
		Bitmap b = Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888);
		return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
	}
}
