package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;

/**
 * Holds the printer and the panels and labels whose snapshots are printed as images, together with
 * the transaction being printed.
 */
public class tameio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ctransactions _ivtransaction = null;
    public List _ivlisttransitems = null;
    public escposprinter _printer1 = null;
    public int _salesref = 0;
    public B4XViewWrapper _pnlparastatiko = null;
    public B4XViewWrapper _lblparastatiko = null;
    public RuntimePermissions _rp = null;
    public B4XViewWrapper _pnlbold = null;
    public B4XViewWrapper _lblbold = null;
    public B4XViewWrapper _pnlparasdateseira = null;
    public LabelWrapper _lblparasdate = null;
    public B4XViewWrapper _lblparasseira = null;
    public B4XViewWrapper _lblparasno = null;
    public boolean _isfrompreview = false;
    public main _main = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;

    /**
     * Resumable print of the transaction shown on the preview page. Execution pauses at each
     * permission request and resumes when the permission result arrives.
     */
    public static class ResumableSub_PrintFromPreview extends BA.ResumableSub {
        Object[] permissionGroup;
        int permissionGroupLen;
        int permissionIndex;
        previewtransaction _pgpreview = null;
        String _lvhtml = "";
        String _lvitemname = "";
        double _lvitemprice = 0.0;
        double _lvitemvat = 0.0;
        double _lvitemtotal = 0.0;
        String _myformat = "";
        String _lvdate = "";
        String _lvtime = "";
        String _lvseira = "";
        String _lvarithmos = "";
        Phone _phone = null;
        String _permission = "";
        boolean _result = false;
        CSBuilder _cs = null;
        StringUtils _su = null;
        int _itemheight = 0;
        File.OutputStreamWrapper _out = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        escposprinter._animage _myimage = null;
        int _itemheight2 = 0;
        tameio parent;

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each pass runs the case for the current state; "continue" moves straight to the next
            // state. "return" either suspends until the awaited event calls resume again or ends
            // the print, and ending skips the reset at the end.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common.ProgressDialogHide();
                        this.parent._salesref = 1;
                        this.parent._isfrompreview = true;
                        _pgpreview = new previewtransaction();
                        _pgpreview = (previewtransaction) b4xpages._getpage(ba, "pgPreviewTransaction");
                        // These are reference assignments, so this object and the preview page now
                        // share the same transaction and item list.
                        this.parent._ivtransaction = _pgpreview._ivtransaction;
                        this.parent._ivlisttransitems = _pgpreview._ivlisttransitems;
                        _lvhtml = "";
                        _lvitemname = "TMHMA 4";
                        _lvitemprice = 8.0;
                        _lvitemvat = 8.0;
                        _lvitemtotal = _pgpreview._ivtransaction._et_total;
                        // DateTime's format is global, so every DateTime.Date call below uses
                        // whatever format was set just before it.
                        _myformat = DateTime.getDateFormat();
                        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
                        DateTime.setDateFormat("dd/MM/yyyy");
                        Common.LogImpl("79175061", DateTime.Date(_pgpreview._ivtransaction._et_date), 0);
                        // With "dd/MM/yyyy" this gives day/month/four-digit year; the time below
                        // comes from the same value printed as 24-hour "HH:mm".
                        _lvdate = DateTime.Date(_pgpreview._ivtransaction._et_date);
                        // This must follow the date call above, or the date string would be
                        // formatted as a time.
                        DateTime.setDateFormat("HH:mm");
                        _lvtime = DateTime.Date(_pgpreview._ivtransaction._et_date);
                        _lvseira = _pgpreview._ivtransaction._et_series;
                        _lvarithmos = _pgpreview._ivtransaction._et_trans_nu;
                        this.parent._startbluetooth();
                        _phone = new Phone();
                        this.parent._rp.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        // State 62 stores the result delivered to resume (os[0] is the permission,
                        // os[1] whether it was granted) and then continues at state 1.
                        state = 62;
                        return;
                    case 1:
                        state = 4;
                        // location is usable if either the fine or the coarse permission is granted
                        if (!_result && !this.parent._rp.Check("android.permission.ACCESS_COARSE_LOCATION")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Returning without a WaitFor ends the sub here, so the Bluetooth checks
                        // and printing never run and _salesref stays 1.
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;
                    case 4:
                        state = 15;
                        // Android 12+ needs the runtime Bluetooth permissions
                        if (Phone.getSdkVersion() >= 31) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        permissionGroup = new Object[]{"android.permission.BLUETOOTH_SCAN",
                                "android.permission.BLUETOOTH_CONNECT"};
                        // Each permission is requested and awaited on its own. A single refusal
                        // stops the whole print at state 12.
                        permissionIndex = 0;
                        permissionGroupLen = permissionGroup.length;
                        state = 63;
                        continue;
                    case 9:
                        state = 10;
                        this.parent._rp.CheckAndRequest(ba, _permission);
                        Common.WaitFor("b4xpage_permissionresult", ba, this, null);
                        state = 65;
                        return;
                    case 10:
                        state = 13;
                        if (!_result) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."), false);
                        return;
                    case 13:
                        state = 64;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        // The printer connects only if it is not already connected; an open
                        // connection is reused.
                        if (!this.parent._printer1._isconnected()) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        this.parent._printer1._connect();
                        continue;
                    case 18:
                        // If the printer is still not connected after the attempt, flow jumps to
                        // state 61 and ends quietly. No toast is shown, and _salesref,
                        // _isfrompreview and the offline flag are left as set.
                        state = 61;
                        if (this.parent._printer1._isconnected()) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        this.parent._printer1._reset();
                        // Done right after reset, before any image is sent.
                        this.parent._printer1._setcodepage(90);
                        _cs = new CSBuilder();
                        continue;
                    case 21:
                        // document title depends on the selected document type
                        state = 34;
                        // The title depends on the short name of the document type selected in
                        // main, not on the preview transaction. Any other short name falls through
                        // to the default title in state 33.
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0")) {
                            state = 23;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u039b")) {
                            state = 25;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a0\u03a4")) {
                            state = 27;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u0391\u03a0\u03a5")) {
                            state = 29;
                            continue;
                        }
                        if (main._ivselectedparastatiko._epar_shortname.equals("\u03a4\u03a0\u03a5")) {
                            state = 31;
                            continue;
                        }
                        state = 33;
                        continue;
                    case 23:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u03a9\u039b\u0397\u03a3\u0397\u03a3"))
                                .Pop();
                        continue;
                    case 25:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u039b\u0399\u0391\u039d\u0399\u039a\u0397\u03a3"))
                                .Pop();
                        continue;
                    case 27:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a0\u0399\u03a3\u03a4\u03a9\u03a4\u0399\u039a\u039f \u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f"))
                                .Pop();
                        continue;
                    case 29:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        continue;
                    case 31:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0399\u039c\u039f\u039b\u039f\u0393\u0399\u039f \u03a0\u0391\u03a1\u039f\u03a7\u0397\u03a3 \u03a5\u03a0\u0397\u03a1\u0395\u03a3\u0399\u03a9\u039d"))
                                .Pop();
                        continue;
                    case 33:
                        state = 34;
                        _cs.Initialize().Size(10)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a6\u039f\u03a1\u039f\u039b\u039f\u0393\u0399\u039a\u0397 - \u0391\u03a0\u039f\u0394\u0395\u0399\u039e\u0397 \u0395\u039d\u0391\u03a1\u039e\u0397"))
                                .Pop();
                        continue;
                    case 34:
                        // render the title panel to an image for the printer
                        state = 35;
                        // The label height is measured from its text, so the snapshot holds every
                        // line of the title and none are cut off.
                        this.parent._lblbold.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblbold.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblbold.getText()));
                        this.parent._lblbold.setHeight(_itemheight);
                        // The panel gets the label's height because the snapshot is taken of the
                        // panel, not the label.
                        this.parent._pnlbold.setHeight(this.parent._lblbold.getHeight());
                        _out = new File.OutputStreamWrapper();
                        // Opened with append false, so each print overwrites the image left by the
                        // previous one.
                        _out = File.OpenOutput(File.getDirInternal(), "parast1.png", false);
                        this.parent._pnlbold.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 35:
                        state = 40;
                        // If the snapshot file is missing, a toast is shown and printing stops
                        // before anything else is printed.
                        if (File.Exists(File.getDirInternal(), "parast1.png")) {
                            state = 37;
                            continue;
                        }
                        state = 39;
                        continue;
                    case 37:
                        state = 40;
                        // Scales the image to fit within 400 by 512 while keeping its aspect
                        // ratio.
                        _bmp.InitializeResize(File.getDirInternal(), "parast1.png", 400, 512, true);
                        continue;
                    case 39:
                        state = 40;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 40:
                        // print the title, then render the company header
                        state = 41;
                        // Pipeline for every image sent to the printer: convert to black and
                        // white, threshold at 128 (the middle of 0–255), pack, then print.
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimage(_myimage);
                        // This is the only Initialize for the header, so it drops the title text.
                        // The following lines append to the same builder and end up in one label.
                        _cs.Initialize().Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._comptitle + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compname + "\n")).Pop();
                        _cs.Size(8)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compepaggelma + "\n")).Pop();
                        _cs.Size(8)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compodos + " " + main._comparithmos + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence(main._compcity + " \u03a4\u039a." + main._comptk + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0391\u03a6\u039c:" + main._compafm + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u0394\u039f\u03a5:" + main._compdoy + "\n")).Pop();
                        _cs.Size(7)
                                .Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                                .Append(BA.ObjectToCharSequence("\u03a4\u0397\u039b:" + main._comptel + "\n")).Pop();
                        this.parent._lblparastatiko.setText(BA.ObjectToCharSequence(_cs.getObject()));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblparastatiko.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparastatiko.getText()));
                        this.parent._lblparastatiko.setHeight(_itemheight);
                        // The panel takes the measured height directly, not the label's height as
                        // with the title panel.
                        this.parent._pnlparastatiko.setHeight(_itemheight);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast.png", false);
                        this.parent._pnlparastatiko.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 41:
                        state = 46;
                        if (File.Exists(File.getDirInternal(), "parast.png")) {
                            state = 43;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 43:
                        state = 46;
                        _bmp.InitializeResize(File.getDirInternal(), "parast.png", 400, 512, true);
                        continue;
                    case 45:
                        state = 46;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 46:
                        state = 47;
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimagegeo(_myimage);
                        continue;
                    case 47:
                        state = 50;
                        // The customer block is printed only when the document type has
                        // _epar_requiredcustomer equal to 1, between the company header and the
                        // series/number/date block.
                        if (main._ivselectedparastatiko._epar_requiredcustomer == 1) {
                            state = 49;
                        }
                        continue;
                    case 49:
                        state = 50;
                        this.parent._printcustomer();
                        continue;
                    case 50:
                        // render series, number and date of the document
                        state = 51;
                        this.parent._lblparasseira.setText(BA.ObjectToCharSequence("\u03a3\u0395\u0399\u03a1\u0391:"
                                + _lvseira));
                        this.parent._lblparasno.setText(BA.ObjectToCharSequence("\u0391\u03a1\u0399\u0398\u039c\u039f\u03a3:"
                                + _lvarithmos + "  "));
                        // The trailing "\n" adds an empty line below the date, which is included
                        // in its measured height.
                        this.parent._lblparasdate.setText(BA.ObjectToCharSequence("\u0397\u039c.:" + _lvdate + " " + _lvtime + "\n"));
                        _itemheight = (_su = new StringUtils())
                                .MeasureMultilineTextHeight((TextView) this.parent._lblparasseira.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparasseira.getText()));
                        // The series row and the date row are measured separately because they are
                        // separate labels with different text.
                        _itemheight2 = _su.MeasureMultilineTextHeight(this.parent._lblparasdate.getObject(),
                                BA.ObjectToCharSequence(this.parent._lblparasdate.getText()));
                        this.parent._lblparasseira.setHeight(_itemheight);
                        // The number label shares the series label's height, as both hold a single
                        // line.
                        this.parent._lblparasno.setHeight(_itemheight);
                        this.parent._lblparasdate.setHeight(_itemheight2);
                        // The panel height is the sum of the two rows so the snapshot contains
                        // both the series row and the date row.
                        this.parent._pnlparasdateseira.setHeight(_itemheight + _itemheight2);
                        _out = new File.OutputStreamWrapper();
                        _out = File.OpenOutput(File.getDirInternal(), "parast3.png", false);
                        this.parent._pnlparasdateseira.Snapshot()
                                .WriteToStream(_out.getObject(), 100,
                                BA.getEnumFromString(Bitmap.CompressFormat.class, "PNG"));
                        _out.Close();
                        _bmp = new CanvasWrapper.BitmapWrapper();
                        continue;
                    case 51:
                        state = 56;
                        if (File.Exists(File.getDirInternal(), "parast3.png")) {
                            state = 53;
                            continue;
                        }
                        state = 55;
                        continue;
                    case 53:
                        state = 56;
                        _bmp.InitializeResize(File.getDirInternal(), "parast3.png", 400, 512, true);
                        continue;
                    case 55:
                        state = 56;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR"), true);
                        return;
                    case 56:
                        state = 57;
                        _myimage = this.parent._printer1._imagetobwimage(_bmp);
                        _myimage = this.parent._printer1._thresholdimage(_myimage, 128);
                        _myimage = this.parent._printer1._packimage(_myimage);
                        this.parent._printer1._printimage(_myimage);
                        // The body is printed after the series/number/date image, so it appears
                        // below the header blocks.
                        this.parent._printbody();
                        continue;
                    case 57:
                        state = 60;
                        // The QR block is printed only when starter's offline flag is not set.
                        if (!starter._isoffline) {
                            state = 59;
                        }
                        continue;
                    case 59:
                        state = 60;
                        this.parent._printqr();
                        continue;
                    case 60:
                        state = 61;
                        this.parent._printlastdata2();
                        // The offline flag is cleared after every completed print, so the next
                        // print starts with it false.
                        starter._isoffline = false;
                        this.parent._clearall();
                        // _salesref returns to 0 only on this completed path; state 0 set it to 1
                        // for the whole print.
                        this.parent._salesref = 0;
                        // Hidden again in case a progress dialog was shown while printing; the one
                        // open on entry was hidden in state 0.
                        Common.ProgressDialogHide();
                        continue;
                    case 61:
                        state = -1;
                        continue;
                    // The permission result event resumes here; its two arguments are copied
                    // before the grant check reads _result.
                    case 62:
                        state = 1;
                        _permission = (String) os[0];
                        _result = (Boolean) os[1];
                        continue;
                    case 63:
                        // loop over the Bluetooth permissions
                        state = 14;
                        // Once both permissions have been handled, flow goes through state 14 to
                        // the printer connection.
                        if (permissionIndex < permissionGroupLen) {
                            state = 9;
                            _permission = BA.ObjectToString(permissionGroup[permissionIndex]);
                        }
                        continue;
                    case 64:
                        state = 63;
                        permissionIndex++;
                        continue;
                    // Same as state 62, but inside the Bluetooth loop: it returns to state 10 to
                    // check this permission's result.
                    case 65:
                        state = 10;
                        _permission = (String) os[0];
                        _result = (Boolean) os[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
