/*
 * Issues a cash sale, cuts the printer output into blocks with Shop.blocks and matches the
 * sequence of block kinds against a pattern. It then checks chosen blocks: the opening commands,
 * the inked images, the QR text rebuilt by qr against the stored code, the footer and the
 * signature text.
 */
package sk.zaldaro;

import static org.junit.Assert.*;
import static sk.zaldaro.Shop.sql;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import sk.zaldaro.Shop.Block;

// The receipt reaches the printer "InnerPrinter" as ESC/POS: raster images of the title, shop, series, lines and
// totals, the provider's QR code as bit-image bands, the provider's footer, the closing image and the signature text.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the receipt's images are drawn views
public class ReceiptTest {
	/** The text of a QR code printed as bands (a column is 3 bytes, the top dot in the high bit). */
	static String qr(List<Block> bands) throws Exception {
		// Each band is 24 dots tall. A 20-pixel white margin on every side gives the reader its
		// quiet zone.
		int w = bands.get(0).width(), m = 20, W = w + 2 * m, H = 24 * bands.size() + 2 * m;
		int[] px = new int[W * H];
		Arrays.fill(px, 0xFFFFFFFF);
		for (int s = 0; s < bands.size(); s++)
			for (int x = 0; x < w; x++)
				for (int y = 0; y < 24; y++)
					if ((bands.get(s).data()[x * 3 + y / 8] & 0x80 >> y % 8) != 0) px[(m + s * 24 + y) * W + m + x] = 0xFF000000;
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(W, H, px))), Map.of(DecodeHintType.TRY_HARDER, true)).getText();
	}

	@Test
	public void receiptPrintsImagesQrCodeFooterAndSignature() throws Exception {
		try (Host h = Shop.open()) {
			h.tap("lblReceipt");
			Shop.ringUp(h);
			h.tap("btnCash");
			Shop.printed(h);
			List<Block> p = Shop.blocks(Shop.paper(h));
			String kinds = p.stream().map(b -> String.valueOf(b.kind())).reduce("", String::concat);

			assertTrue(kinds, kinds.matches("CC(R+)CCT(Q+)TRTC"));
			// ESC @ resets the printer and ESC t selects a code table; the table number is
			// compared as printed.
			assertArrayEquals(new byte[] {27, '@', 27, 't', 90}, new byte[] {p.get(0).data()[0], p.get(0).data()[1], p.get(1).data()[0], p.get(1).data()[1], p.get(1).data()[2]});
			assertTrue(p.stream().filter(b -> b.kind() == 'R' && b.inked()).count() >= 6); // title, shop, series, lines, totals, closing
			assertEquals(sql("SELECT et_ParochosQRCode FROM E_TRANSACTIONS"), qr(p.stream().filter(b -> b.kind() == 'Q').toList()));
			// The footer is the text block straight after the last QR band.
			assertEquals(" \nSAMPLE PROVIDER S.A.\nhttps://www.provider.example", p.get(kinds.lastIndexOf('Q') + 1).text());
			assertEquals("\n\nUID:" + sql("SELECT et_ParochosUID||'\nAuth.Code:'||et_ParochosAuthCode||'\nM.AP.K.:'||et_ParochosMark FROM E_TRANSACTIONS") + "\n \n \n \n",
				p.get(p.size() - 2).text());
			// ESC J feeds the paper by a number of dots and ends the output.
			assertArrayEquals(new byte[] {27, 'J', 15}, p.get(p.size() - 1).data());
		}
	}
}
