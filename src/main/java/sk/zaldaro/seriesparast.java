/*
 * Lets the user edit the transaction series, transaction number and reprint flag of one
 * E_PARASTATIKA row, picked by _iveparid, on a B4XPages page. Each time the page appears,
 * _setwindow first builds the icon labels and the document-type title, and may reset _iveparid to
 * 1. Then _setfields loads that row into the two text fields and the checkbox. OK writes the
 * values back in a transaction and returns to pgSelectParastatiko. Cancel, the close label and the
 * back request each ask for confirmation before closing this page; cancel and the close label go
 * to pgSelectParastatiko, while the back request goes to pgSettings.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class seriesparast extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Sub-name-to-method table, static so the reflection scan runs once per class and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public PanelWrapper _pnllogo = null;
    public PanelWrapper _pnlbottom = null;
    public LabelWrapper _lblclose = null;
    public LabelWrapper _lbllogo = null;
    public ImageViewWrapper _imgparoxos = null;
    public b4xfloattextfield _tfseries = null;
    public b4xfloattextfield _tfnumber = null;
    public ButtonWrapper _btncancel = null;
    public ButtonWrapper _btnok = null;
    public LabelWrapper _lbltext = null;
    /**
     * Row id in E_PARASTATIKA being edited; it also picks the title in _setwindow, which resets
     * any value outside 1..6 to 1.
     */
    public int _iveparid = 0;
    public CompoundButtonWrapper.CheckBoxWrapper _cbprintagain = null;
    public esc_pos _esc_pos = null;
    public encoding _encoding = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public offlinetimer _offlinetimer = null;
    public b4xcollections _b4xcollections = null;
    public b4xpages _b4xpages = null;
    public dbutils _dbutils = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA context once per instance, then runs _class_globals, by direct reflection in
	 * shell mode or as a raised event otherwise, so every wrapper field is fresh before layout
	 * loading.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "sk.zaldaro.seriesparast");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sk.zaldaro.seriesparast.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

    /**
     * Order matters: _setwindow normalises _iveparid before _setfields queries with it.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        _setfields();
        return "";
    }

    /**
     * Runs the state machine synchronously up to its first return; the wrapped result tells
     * B4XPages whether the page may close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * The layout is expected to bind the named view fields declared above, which the later subs
     * use.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("seriesparastlayoutnew", ba);
        return "";
    }

    /**
     * Only a POSITIVE answer leaves; the target page is shown before this page is closed.
     */
    public String _btncancel_click() throws Exception {
        if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στην επιλογή παραστατικού; Τυχόν αλλαγές δε θα αποθηκευτούν!"),
                BA.ObjectToCharSequence("Προσοχή"), "Ναι", "", "Όχι", (Bitmap) Common.Null, ba) == Common.DialogResponse.POSITIVE) {
            b4xpages._showpage(ba, "pgSelectParastatiko");
            seriesparast page = new seriesparast();
            page = (seriesparast) b4xpages._getpage(ba, "pgSeriesParast");
            b4xpages._closepage(ba, page);
        }
        return "";
    }

    public String _btnok_click() throws Exception {
        // an empty series falls back to the main series, an empty number to 0
        String series = !_tfseries._gettext().trim().equals("") ? _tfseries._gettext() : "ΚΥΡΙΑ";
        // The number goes through Double.parseDouble and is then truncated, so "12.7" is stored as
        // 12. A non-numeric value throws here, before any transaction starts.
        int number = !_tfnumber._gettext().trim().equals("") ? (int) Double.parseDouble(_tfnumber._gettext()) : 0;
        int printAgain = _cbprintagain.getChecked() ? 1 : 0;
        // The update is wrapped so that a failed ExecNonQuery2 is rolled back: EndTransaction
        // without TransactionSuccessful discards the change.
        main._sql1.BeginTransaction();
        try {
            main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transseries = ?, epar_transno = ?, epar_printagain = ? where epar_id = ? ",
                    Common.ArrayToList(new Object[]{series, Integer.valueOf(number), Integer.valueOf(printAgain),
                    Integer.valueOf(_iveparid)}));
            main._sql1.TransactionSuccessful();
        } catch (Exception e) {
            // On failure the error text is logged and toasted, the transaction is ended without
            // commit, and the page stays open for another try.
            ba.setLastException(e);
            Common.LogImpl("751249174", Common.LastException(ba).getMessage(), 0);
            Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
            main._sql1.EndTransaction();
            return "";
        }
        // Reached only after TransactionSuccessful, so this EndTransaction commits the update
        // before navigation.
        main._sql1.EndTransaction();
        b4xpages._showpage(ba, "pgSelectParastatiko");
        seriesparast page = new seriesparast();
        page = (seriesparast) b4xpages._getpage(ba, "pgSeriesParast");
        b4xpages._closepage(ba, page);
        return "";
    }

    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnllogo = new PanelWrapper();
        _pnlbottom = new PanelWrapper();
        _lblclose = new LabelWrapper();
        _lbllogo = new LabelWrapper();
        _imgparoxos = new ImageViewWrapper();
        _tfseries = new b4xfloattextfield();
        _tfnumber = new b4xfloattextfield();
        _btncancel = new ButtonWrapper();
        _btnok = new ButtonWrapper();
        _lbltext = new LabelWrapper();
        // Defaults the edited row to id 1, matching the fallback in _setwindow.
        _iveparid = 1;
        _cbprintagain = new CompoundButtonWrapper.CheckBoxWrapper();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Same confirm-and-return flow as the cancel button, so both controls behave alike.
     */
    public String _lblclose_click() throws Exception {
        if (Common.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στην επιλογή παραστατικού; Τυχόν αλλαγές δε θα αποθηκευτούν!"),
                BA.ObjectToCharSequence("Προσοχή"), "Ναι", "", "Όχι", (Bitmap) Common.Null, ba) == Common.DialogResponse.POSITIVE) {
            b4xpages._showpage(ba, "pgSelectParastatiko");
            seriesparast page = new seriesparast();
            page = (seriesparast) b4xpages._getpage(ba, "pgSeriesParast");
            b4xpages._closepage(ba, page);
        }
        return "";
    }

    /**
     * Fills the editor from the row with id _iveparid; with several matches only the first row is
     * used.
     */
    public String _setfields() throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._sql1.ExecQuery("Select * from E_PARASTATIKA where epar_id = " + BA.NumberToString(_iveparid)));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            _tfseries._settext(cursor.GetString("epar_transseries"));
            _tfnumber._settext(BA.NumberToString(cursor.GetInt("epar_transno")));
            // Only the stored value 1 checks the box; 0 or any other integer unchecks it.
            if (cursor.GetInt("epar_printagain") == 1) {
                _cbprintagain.setChecked(true);
            } else {
                _cbprintagain.setChecked(false);
            }
        } else {
            // With no row both text fields are cleared, but the checkbox keeps its previous state.
            _tfseries._settext("");
            _tfnumber._settext("");
        }
        return "";
    }

    public String _setwindow() throws Exception {
        CSBuilder logo = new CSBuilder();
        logo.Initialize();
        // A non-breaking space (Chr 160) separates the 40dip icon from the caption, and
        // VerticalAlign shifts what follows by 14dip to line it up with the image.
        logo.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        logo.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(logo.getObject()));
        CSBuilder close = new CSBuilder();
        close.Initialize();
        close.Image(Common.LoadBitmap(File.getDirAssets(), "menu-close.png").getObject(), Common.DipToCurrent(10),
                Common.DipToCurrent(10), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .Append(BA.ObjectToCharSequence(" CLOSE"));
        close.PopAll();
        _lblclose.setText(BA.ObjectToCharSequence(close.getObject()));
        CSBuilder ok = new CSBuilder();
        ok.Initialize();
        ok.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        ok.PopAll();
        _btnok.setText(BA.ObjectToCharSequence(ok.getObject()));
        CSBuilder cancel = new CSBuilder();
        cancel.Initialize();
        cancel.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        cancel.PopAll();
        _btncancel.setText(BA.ObjectToCharSequence(cancel.getObject()));
        // document type title for the selected parastatiko id
        String title = "ΑΠΟΔΕΙΞΗ ΛΙΑΝΙΚΗΣ ΠΩΛΗΣΗΣ";
        // Id 1 and any unknown id keep the retail receipt title; ids 2 to 6 each map to their own
        // document title.
        switch (_iveparid) {
            case 1:
                break;
            case 2:
                title = "ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ";
                break;
            case 3:
                title = "ΠΙΣΤΩΤΙΚΟ ΛΙΑΝΙΚΗΣ";
                break;
            case 4:
                title = "ΠΙΣΤΩΤΙΚΟ ΤΙΜΟΛΟΓΙΟ";
                break;
            case 5:
                title = "ΑΠΟΔΕΙΞΗ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ";
                break;
            case 6:
                title = "ΤΙΜΟΛΟΓΙΟ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ";
                break;
            default:
                // Forces unknown ids back to 1, so _setfields and the OK update then act on row 1.
                _iveparid = 1;
                break;
        }
        CSBuilder text = new CSBuilder();
        // Centered bold 14-size heading in a fixed dark blue, followed by two extra line breaks
        // that pad the label below the title.
        text.Initialize().Size(14).Bold()
                .Color(Colors.RGB(20, 47, 67)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("ΔΙΑΧΕΙΡΙΣΗ ΣΕΙΡΑΣ ΠΑΡΑΣΤΑΤΙΚΩΝ\n"
                .concat(title))).Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n"))
                .PopAll();
        _lbltext.setText(BA.ObjectToCharSequence(text.getObject()));
        // -1 is opaque white as an Android ARGB int; both fields get a 2dip orange border with a
        // 2dip corner radius.
        _tfseries._gettextfield()
                .SetColorAndBorder(-1, Common.DipToCurrent(2), B4XViewWrapper.XUI.Color_RGB(255, 171, 76),
                Common.DipToCurrent(2));
        _tfnumber._gettextfield()
                .SetColorAndBorder(-1, Common.DipToCurrent(2), B4XViewWrapper.XUI.Color_RGB(255, 171, 76),
                Common.DipToCurrent(2));
        return "";
    }

    /**
     * Fast path for B4XPAGE_CREATED only; any other sub name returns SubNotFound and is left to
     * the framework's reflection lookup through htSubs.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

	/**
	 * State machine for the close request, so it can be returned as a resumable sub; _n holds the
	 * dialog answer between states.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.seriesparast parent) {
this.parent = parent;
}
sk.zaldaro.seriesparast parent;
int _n = 0;
sk.zaldaro.seriesparast _page3 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into the loop; cases 3 and 5 return a Boolean
    // result, and state -1 returns null.
    while (true) {
switch (state) {
case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
// ask before leaving for the settings page
_n = parent.__c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να επιστρέψετε στις ρυθμίσεις; Τυχόν αλλαγές δε θα αποθηκευτούν!"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(android.graphics.Bitmap)(parent.__c.Null),ba);
if (true) break;

// A POSITIVE answer goes to state 3 (leave); any other answer goes to state 5 (stay).
case 1:
this.state = 6;
if (_n==parent.__c.DialogResponse.POSITIVE) { 
this.state = 3;
}
else {
this.state = 5;
}if (true) break;

// Shows pgSettings before closing this page, then returns True so B4XPages completes the close.
case 3:
this.state = 6;
parent._b4xpages._showpage(ba,"pgSettings");
_page3 = new sk.zaldaro.seriesparast();
_page3 = (sk.zaldaro.seriesparast)(parent._b4xpages._getpage(ba,"pgSeriesParast"));
parent._b4xpages._closepage(ba,_page3);
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.True));return;};
 if (true) break;

// Returns False so the close request is refused and the page stays visible.
case 5:
this.state = 6;
if (true) {
parent.__c.ReturnFromResumableSub(this,(Object)(parent.__c.False));return;};
 if (true) break;

case 6:
this.state = -1;
if (true) break;
}
}

}
}
}
