package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Prints receipt parts to a thermal printer through _printer1. Styled text is laid out in a label,
 * snapshotted from its panel to a PNG in the internal folder, then reloaded and sent as a black
 * and white image.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public ctransactions _ivtransaction = null;
    public escposprinter _printer1 = null;
    public B4XViewWrapper _pnlparastatiko = null;
    public B4XViewWrapper _lblparastatiko = null;
    public B4XViewWrapper _pnlbold = null;
    public B4XViewWrapper _lblbold = null;
    public B4XViewWrapper _pnlbottom = null;
    public B4XViewWrapper _lblbottom = null;
    public boolean _isfrompreview = false;
    public B4XViewWrapper _pnlnotes = null;
    public B4XViewWrapper _lblnotes = null;

    /**
     * Prints the header and the UID, auth code and mark block of _ivtransaction. The UID must have
     * at least 25 characters and the auth code at least 20, or substring throws before anything
     * below the header is printed.
     */
    public String _printlastdata() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        CSBuilder _c = new CSBuilder();
        // These five short-name codes print no header image and only feed 40 units; every other
        // document type gets the header image.
        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u03a4")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) {
            _printer1._printandfeedpaper((int) (40));
        } else if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) {
            _printer1._printandfeedpaper((int) (40));
        } else {
            // Header rendered as an image of the bold panel
            _c.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT")).Append(BA.ObjectToCharSequence("\n\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u039b\u0397\u039e\u0397")).Pop();
            _lblbold.setText(BA.ObjectToCharSequence(_c.getObject()));
            // The label is sized to its measured text and the panel to the label, so the snapshot
            // holds the whole text and no empty space.
            _lblbold.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbold.getObject()), BA.ObjectToCharSequence(_lblbold.getText())));
            _pnlbold.setHeight(_lblbold.getHeight());
            _out = new File.OutputStreamWrapper();
            // Append is false, so each call overwrites the previous header image.
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast10.png", Common.False);
            _pnlbold.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            // If the image was not written, the method stops here and the UID block is never
            // printed.
            if (Common.File.Exists(Common.File.getDirInternal(), "parast10.png") == Common.False) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
                return "";
            }
            // The bitmap is scaled to fit within 400 by 512 while keeping its aspect ratio, so a
            // 600 by 300 snapshot loads as 400 by 200.
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast10.png", 400, 512, Common.True);
            // Each step takes the result of the previous one: convert, threshold at 128, pack,
            // then print.
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimage(_tempbitmap);
        }
        // UID and auth code are split over two lines each
        String _uidpart1 = _ivtransaction._et_parochosuid.substring((int) (0), (int) (25));
        // Initialize clears the header text built above, so the bottom image holds only these
        // lines.
        _c.Initialize().Size((int) (5)).Bold().Append(BA.ObjectToCharSequence("\nUID:" + _uidpart1 + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence(_ivtransaction._et_parochosuid.substring((int) (25), _ivtransaction._et_parochosuid.length()) + "\n")).Pop();
        // A 40-character auth code prints as two lines of 20.
        String _code1 = _ivtransaction._et_parochosauthcode.substring((int) (0), (int) (20));
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("Auth.Code:" + _code1 + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence(_ivtransaction._et_parochosauthcode.substring((int) (20), _ivtransaction._et_parochosauthcode.length()) + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("M.AP.K.:" + _ivtransaction._et_parochosmark + "\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("SAMPLE COMPANY A.E.\n")).Pop();
        _c.Size((int) (8)).Append(BA.ObjectToCharSequence("https://www.company.example")).Pop();
        _lblbottom.setText(BA.ObjectToCharSequence(_c.getObject()));
        int _height = new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbottom.getObject()), BA.ObjectToCharSequence(_lblbottom.getText()));
        _lblbottom.setHeight(_height);
        _lblbottom.setHeight(_height);
        _out = new File.OutputStreamWrapper();
        // This file name is also written by _printofflineerror; whichever runs last leaves its
        // image there.
        _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast.png", Common.False);
        _pnlbottom.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _btpbitmap = new CanvasWrapper.BitmapWrapper();
        if (Common.File.Exists(Common.File.getDirInternal(), "parast.png")) {
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            // The bottom block and the offline message use _printimagegeo, while the header and
            // notes use _printimage.
            _printer1._printimagegeo(_tempbitmap);
            return "";
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
        return "";
    }

    /**
     * Prints the header image, then the UID, auth code and mark as plain text with no split, or
     * the offline message, then card details and notes.
     */
    public String _printlastdata2() throws Exception {
        previewtransaction _pgpreviewtransaction = null;
        selectpaymentmethod _pgselectpaymentmethod = null;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        CSBuilder _c = new CSBuilder();
        // Unlike _printlastdata, these five codes print nothing here, not even a paper feed.
        if ((main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u039b") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a0\u03a4") || (main._ivselectedparastatiko._epar_shortname).equals("\u0391\u03a0\u03a5") || (main._ivselectedparastatiko._epar_shortname).equals("\u03a4\u03a0\u03a5")) {
        } else {
            _c.Initialize().Size((int) (10)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT")).Append(BA.ObjectToCharSequence("\n\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u039b\u0397\u039e\u0397\n")).Pop();
            _lblbold.setText(BA.ObjectToCharSequence(_c.getObject()));
            _lblbold.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblbold.getObject()), BA.ObjectToCharSequence(_lblbold.getText())));
            _pnlbold.setHeight(_lblbold.getHeight());
            _out = new File.OutputStreamWrapper();
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast10.png", Common.False);
            _pnlbold.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            // Returning here also skips the transaction lines and the notes.
            if (Common.File.Exists(Common.File.getDirInternal(), "parast10.png") == Common.False) {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
                return "";
            }
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast10.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimage(_tempbitmap);
        }
        // When offline, the offline message replaces the UID lines and all card details; the notes
        // below still print in both cases.
        if (starter._isoffline == Common.True) {
            _printofflineerror();
            _printer1._writestring(" \n \n \n");
            _printer1._printandfeedpaper((int) (15));
        } else {
            _printer1._writestring("\n");
            _printer1._writestring("\n");
            // The UID and auth code go out whole, so no minimum length applies here.
            _printer1._writestring("UID:" + _ivtransaction._et_parochosuid + "\nAuth.Code:" + _ivtransaction._et_parochosauthcode + "\nM.AP.K.:" + _ivtransaction._et_parochosmark + "\n");
            // Card payments: payment details come from the page that started the transaction
            if (_ivtransaction._et_cash == 0) {
                // The flag picks which page holds _ivtranspayment; the page is looked up by name,
                // so that name must be registered.
                if (_isfrompreview) {
                    _pgpreviewtransaction = new previewtransaction();
                    _pgpreviewtransaction = (previewtransaction) (b4xpages._getpage(ba, "pgPreviewTransaction"));
                    _printer1._writestring("Signature: " + _pgpreviewtransaction._ivtranspayment._etp_parochossignature + "\n");
                    _printer1._writestring("TransId: " + _pgpreviewtransaction._ivtranspayment._etp_parochostransid + "\n");
                    _printer1._writestring("Tips: 0\n");
                } else {
                    _pgselectpaymentmethod = new selectpaymentmethod();
                    _pgselectpaymentmethod = (selectpaymentmethod) (b4xpages._getpage(ba, "pgSelectPaymentMethod"));
                    _printer1._writestring("Signature: " + _pgselectpaymentmethod._ivtranspayment._etp_parochossignature + "\n");
                    _printer1._writestring("TransId: " + _pgselectpaymentmethod._ivtranspayment._etp_parochostransid + "\n");
                    _printer1._writestring("Tips: 0\n ");
                }
            }
            // Uses the same condition as above; the card receipt is printed as a separate block
            // after the signature lines.
            if (_ivtransaction._et_cash == 0) {
                if (_isfrompreview) {
                    _pgpreviewtransaction = new previewtransaction();
                    _pgpreviewtransaction = (previewtransaction) (b4xpages._getpage(ba, "pgPreviewTransaction"));
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                    _printer1._writestring(_printer1._bold + "CARD PAYMENT RECEIPT" + _printer1._nobold + "\n");
                    _printer1._writestring("TransId: " + _pgpreviewtransaction._ivtranspayment._etp_datatransid + "\n");
                    _printer1._writestring("TerminalId: " + _pgpreviewtransaction._ivtranspayment._etp_datatid + "\n");
                    _printer1._writestring("RRN: " + _pgpreviewtransaction._ivtranspayment._etp_rrn + "\n");
                    _printer1._writestring(_pgpreviewtransaction._ivtranspayment._etp_dataverifmethod + "\n");
                    _printer1._writestring(_pgpreviewtransaction._ivtranspayment._etp_dataaccounno + "\n");
                    _printer1._writestring("Total:" + _pgpreviewtransaction._ivtranspayment._etp_dataammount + " Euro\n");
                    _printer1._writestring("Auth No:" + _pgpreviewtransaction._ivtranspayment._etp_datashortordercode);
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                } else {
                    _pgselectpaymentmethod = new selectpaymentmethod();
                    _pgselectpaymentmethod = (selectpaymentmethod) (b4xpages._getpage(ba, "pgSelectPaymentMethod"));
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                    _printer1._writestring("\n" + _printer1._bold + "CARD PAYMENT RECEIPT" + _printer1._nobold + "\n");
                    _printer1._writestring("TransId: " + _pgselectpaymentmethod._ivtranspayment._etp_datatransid + "\n");
                    _printer1._writestring("TerminalId: " + _pgselectpaymentmethod._ivtranspayment._etp_datatid + "\n");
                    _printer1._writestring("RRN: " + _pgselectpaymentmethod._ivtranspayment._etp_rrn + "\n");
                    _printer1._writestring(_pgselectpaymentmethod._ivtranspayment._etp_dataverifmethod + "\n");
                    _printer1._writestring(_pgselectpaymentmethod._ivtranspayment._etp_dataaccounno + "\n");
                    _printer1._writestring("Total:" + _pgselectpaymentmethod._ivtranspayment._etp_dataammount + " Euro\n");
                    _printer1._writestring("Auth No:" + _pgselectpaymentmethod._ivtranspayment._etp_datashortordercode);
                    _printer1._writestring("\n");
                    _printer1._writestring("\n");
                }
            }
            // Both branches end with three blank lines and a 15-unit feed.
            _printer1._writestring(" \n \n \n");
            _printer1._printandfeedpaper((int) (15));
        }
        _printnotes();
        return "";
    }

    /**
     * Prints _et_notes as an image. An empty note prints nothing and feeds no paper.
     */
    public String _printnotes() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        if ((_ivtransaction._et_notes).equals("") == false) {
            _lblnotes.setText(BA.ObjectToCharSequence(_ivtransaction._et_notes));
            _lblnotes.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView) (_lblnotes.getObject()), BA.ObjectToCharSequence(_lblnotes.getText())));
            _pnlnotes.setHeight(_lblnotes.getHeight());
            _out = new File.OutputStreamWrapper();
            _out = Common.File.OpenOutput(Common.File.getDirInternal(), "comments.png", Common.False);
            _pnlnotes.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
            _out.Close();
            _btpbitmap = new CanvasWrapper.BitmapWrapper();
            // If the image file is missing, only a toast is shown and no notes or feed are
            // printed.
            if (Common.File.Exists(Common.File.getDirInternal(), "comments.png")) {
                _btpbitmap.InitializeResize(Common.File.getDirInternal(), "comments.png", 400, 512, Common.True);
                _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
                _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
                _tempbitmap = _printer1._packimage(_tempbitmap);
                _printer1._printimage(_tempbitmap);
                _printer1._writestring(" \n \n \n");
                _printer1._printandfeedpaper((int) (15));
            } else {
                Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
            }
        }
        return "";
    }

    /**
     * Prints a fixed connection-failure message as an image using the parast.png file name.
     */
    public String _printofflineerror() throws Exception {
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _btpbitmap = null;
        escposprinter._animage _tempbitmap = null;
        _lblparastatiko.setText(BA.ObjectToCharSequence("\u0391\u03c0\u03ce\u03bb\u03b5\u03b9\u03b1 \u0394\u03b9\u03b1\u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7\u03c2 \u039f\u03bd\u03c4\u03cc\u03c4\u03b7\u03c4\u03b1\u03c2 - \u03a0\u03b1\u03c1\u03cc\u03c7\u03bf\u03c5 -Transmission Failure_1"));
        int _height = new StringUtils().MeasureMultilineTextHeight((TextView) (_lblparastatiko.getObject()), BA.ObjectToCharSequence(_lblparastatiko.getText()));
        _lblparastatiko.setHeight(_height);
        // Both the label and the panel get the measured height, so the snapshot covers exactly the
        // message.
        _pnlparastatiko.setHeight(_height);
        _out = new File.OutputStreamWrapper();
        _out = Common.File.OpenOutput(Common.File.getDirInternal(), "parast.png", Common.False);
        _pnlparastatiko.Snapshot().WriteToStream((java.io.OutputStream) (_out.getObject()), (int) (100), BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
        _out.Close();
        _btpbitmap = new CanvasWrapper.BitmapWrapper();
        if (Common.File.Exists(Common.File.getDirInternal(), "parast.png")) {
            _btpbitmap.InitializeResize(Common.File.getDirInternal(), "parast.png", 400, 512, Common.True);
            _tempbitmap = _printer1._imagetobwimage(_btpbitmap);
            _tempbitmap = _printer1._thresholdimage(_tempbitmap, (int) (128));
            _tempbitmap = _printer1._packimage(_tempbitmap);
            _printer1._printimagegeo(_tempbitmap);
            return "";
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), Common.True);
        return "";
    }

    /**
     * The work runs in a resumable sub started here with no arguments, and callers get no result
     * back from it.
     */
    public void _printparastatiko() throws Exception {
        ResumableSub_PrintParastatiko rsub = new ResumableSub_PrintParastatiko(this);
        rsub.resume(ba, null);
    }

    public void _printqr() throws Exception {
        ResumableSub_PrintQR rsub = new ResumableSub_PrintQR(this);
        rsub.resume(ba, null);
    }

    public void _printreportthermal() throws Exception {
        ResumableSub_PrintReportThermal rsub = new ResumableSub_PrintReportThermal(this);
        rsub.resume(ba, null);
    }

    /**
     * Turns on uniform text autosizing through TextViewCompat, where 1 is the uniform autosize
     * type, so the text size scales to fit the view. The wrapped object must be a TextView.
     */
    public String _setautosizebasedontext(ConcreteViewWrapper _tv) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("androidx.core.widget.TextViewCompat");
        _jo.RunMethod("setAutoSizeTextTypeWithDefaults", new Object[]{_tv.getObject(), 1});
        return "";
    }
}
