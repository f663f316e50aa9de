/*
 * Implements a B4XPages page where the user edits connection credentials (email, password,
 * subscription key, branch), saves them to the G_CONFIG table and to static fields on main, and
 * can test them with a login request. _b4xpage_created loads the layout once, and each
 * _b4xpage_appear lays out and restyles the views and then fills the fields from main's static
 * values, so those statics must be set before the page is shown. Ok saves through
 * _saveparamsmydata and returns to pgSettings, while Cancel and a close request ask for
 * confirmation first. _login posts JSON as job Job0, and _jobdone, reached through callSub, stores
 * the returned tokens and URLs in G_CONFIG.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class connectwithparochos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled from the class's methods by the first instance to initialize and then reused by every
     * later instance, because it is static.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ImageViewWrapper _imglogo = null;
    public LabelWrapper _lblmenu = null;
    public LabelWrapper _lbllogo = null;
    public PanelWrapper _pnllogo = null;
    public PanelWrapper _pnlbottom = null;
    public ImageViewWrapper _imgparoxos = null;
    public ButtonWrapper _btnok = null;
    public ButtonWrapper _btncancel = null;
    public LabelWrapper _lbltext = null;
    /**
     * Float text fields loaded from the layout: _setfields writes their text and _saveparamsmydata
     * reads it back.
     */
    public b4xfloattextfield _tfusername = null;
    public b4xfloattextfield _tfpassword = null;
    public b4xfloattextfield _tfkey = null;
    public PanelWrapper _pnlpassword = null;
    public PanelWrapper _pnlusername = null;
    public b4xfloattextfield _tfbranch = null;
    public ButtonWrapper _btntestlogin = null;
    /**
     * Module references that are never assigned in this class; the code reaches those modules
     * through their static members instead.
     */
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
     * The BA is created only on the first call, so calling _initialize again keeps the same
     * context. _class_globals always runs afterwards: in shell mode it is invoked directly by
     * reflection, otherwise it is raised as the class_globals event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.connectwithparochos");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", connectwithparochos.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs each time the page is shown, so layout and field values are rebuilt from main's statics
     * on every appearance, and edits left unsaved on an earlier visit are replaced.
     */
    public String _b4xpage_appear() throws Exception {
        _setwindow();
        _setfields();
        return "";
    }

    /**
     * Starts the resumable sub and hands the framework a wrapper around it; the boolean the sub
     * finally returns tells B4XPages whether the page may close.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * The layout loaded here binds the view fields to real views, and every other sub that touches
     * those views relies on this having run first.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("connectwithparochoslayout", ba);
        return "";
    }

    /**
     * Msgbox2 is modal and returns -1 for the first button; only that answer switches to
     * pgSettings and closes this page, and any other answer leaves it open.
     */
    public String _btncancel_click() throws Exception {
        if (Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),
                BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
                "\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba) == -1) {
            b4xpages._showpage(ba, "pgSettings");
            new connectwithparochos();
            // The page is looked up by its id, so the instance that B4XPages registered under
            // pgConnectWithParochos is the one that gets closed.
            connectwithparochos page = (connectwithparochos) b4xpages._getpage(ba,
                    "pgConnectWithParochos");
            b4xpages._closepage(ba, page);
        }
        return "";
    }

    /**
     * A non-empty result from _saveparamsmydata marks a rejected save (a branch that is not a
     * number), so the page stays open for the user to correct it.
     */
    public String _btnok_click() throws Exception {
        if (!_saveparamsmydata().equals("")) {
            return "";
        }
        b4xpages._showpage(ba, "pgSettings");
        new connectwithparochos();
        connectwithparochos page = (connectwithparochos) b4xpages._getpage(ba, "pgConnectWithParochos");
        b4xpages._closepage(ba, page);
        return "";
    }

    /**
     * The request uses the credentials already held in main's statics, not the current field text,
     * so edits must be saved with Ok before a test reflects them.
     */
    public String _btntestlogin_click() throws Exception {
        _login();
        return "";
    }

    /**
     * Replaces every view wrapper with a new empty one; loading the layout later binds these
     * wrappers to actual views.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _imglogo = new ImageViewWrapper();
        _lblmenu = new LabelWrapper();
        _lbllogo = new LabelWrapper();
        _pnllogo = new PanelWrapper();
        _pnlbottom = new PanelWrapper();
        _imgparoxos = new ImageViewWrapper();
        _btnok = new ButtonWrapper();
        _btncancel = new ButtonWrapper();
        _lbltext = new LabelWrapper();
        _tfusername = new b4xfloattextfield();
        _tfpassword = new b4xfloattextfield();
        _tfkey = new b4xfloattextfield();
        _pnlpassword = new PanelWrapper();
        _pnlusername = new PanelWrapper();
        _tfbranch = new b4xfloattextfield();
        _btntestlogin = new ButtonWrapper();
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Handles the login reply. Every failure ends in a toast, and only a job named Job0 is parsed.
     * The body must be a JSON object carrying jwt, the refresh token, their two expiries, three
     * identifiers, url1 and url2. Both expiries are reformatted by _jsondatetodatetime, and the
     * whole set is written to G_CONFIG.
     */
    public String _jobdone(httpjob job) throws Exception {
        Common.ProgressDialogHide();
        if (!job._success) {
            // Messages that contain "time" anywhere after the first character go straight to the
            // generic connection-error toast; all other messages are first checked for a JSON
            // body.
            if (job._errormessage.indexOf("time") <= 0) {
                // Error bodies that carry a "title" are JSON and hold the server's status and message
                if (job._errormessage.indexOf("title") > 0) {
                    Common.LogImpl("723855113", job._errormessage, 0);
                    // NextObject expects the message to be a JSON object; the toast shows its
                    // status and title, e.g. "Error Status=401", a newline, then the title.
                    JSONParser errorParser = new JSONParser();
                    new Map();
                    errorParser.Initialize(job._errormessage);
                    Map errorMap = errorParser.NextObject();
                    String title = BA.ObjectToString(errorMap.Get("title"));
                    Common.ToastMessageShow(BA.ObjectToCharSequence("Error Status="
                            + BA.ObjectToString(errorMap.Get("status")) + "\n" + title), true);
                    // The job is released on each failure exit before returning.
                    job._release();
                    Common.ProgressDialogHide();
                    return "";
                }
                job._errormessage.contains("Failed to connect");
            }
            job._release();
            Common.ProgressDialogHide();
            Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a3\u03c6\u03ac\u03bb\u03bc\u03b1 \u03a3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7\u03c2!"),
                    true);
            return "";
        }
        // switchObjectToInt gives the index of the matching case, 0 for Job0; a job with any other
        // name is released and ignored.
        if (BA.switchObjectToInt(job._jobname, "Job0") != 0) {
            job._release();
            return "";
        }
        JSONParser parser = new JSONParser();
        new Map();
        parser.Initialize(job._getstring());
        Map jsonMap = parser.NextObject();
        BA.switchObjectToInt(job._response.getStatusCode(), 200);
        // Both expiries are reformatted before storage, so a value shaped like
        // yyyy-MM-ddTHH:mm:ss.fff is stored as yyyy-MM-dd HH:mm:ss.
        String jwtExpiration = _jsondatetodatetime(BA.ObjectToString(jsonMap.Get("jwtExpiration")));
        String refreshTokenExpiration = _jsondatetodatetime(BA.ObjectToString(jsonMap.Get("jwtRefreshTokenExpiration")));
        // The date format is a global DateTime setting, so it also applies to every later
        // DateTime.Date call elsewhere in the app, not only to the log line below.
        DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Common.LogImpl("723855168", DateTime.Date(DateTime.getNow()), 0);
        Common.LogImpl("723855170", "lvDateJWTExp" + jwtExpiration, 0);
        // count(*) comes back as text, which is why it is parsed as a number. G_CONFIG is handled
        // as a one-row table: when rows exist, all of them are updated because the UPDATE has no
        // WHERE clause, and when none exist a row is inserted.
        if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")) > 0) {
            // Only the token, identifier and URL columns change, so the par* credential columns
            // written by _saveparamsmydata keep their values.
            main._sql1.ExecNonQuery2("UPDATE G_CONFIG set appIdentifier = ?, itemFamilyIdentifier = ?, itemIdentifier = ?, jwt = ?, jwtExpiration = ?, jwtRefreshToken = ?, jwtRefreshTokenExpiration = ?, url1 = ?, url2 = ?",
                    Common.ArrayToList(new Object[]{jsonMap.Get("appIdentifier"), jsonMap.Get("itemFamilyIdentifier"),
                    jsonMap.Get("itemIdentifier"), jsonMap.Get("jwt"), jwtExpiration, jsonMap.Get("jwtRefreshToken"),
                    refreshTokenExpiration, jsonMap.Get("url1"), jsonMap.Get("url2")}));
        } else {
            // A new row gets only these columns; the credential columns are filled when
            // _saveparamsmydata later updates this row.
            main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (appIdentifier, itemFamilyIdentifier, itemIdentifier, jwt, jwtExpiration, jwtRefreshToken, jwtRefreshTokenExpiration, url1, url2) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    Common.ArrayToList(new Object[]{jsonMap.Get("appIdentifier"), jsonMap.Get("itemFamilyIdentifier"),
                    jsonMap.Get("itemIdentifier"), jsonMap.Get("jwt"), jwtExpiration, jsonMap.Get("jwtRefreshToken"),
                    refreshTokenExpiration, jsonMap.Get("url1"), jsonMap.Get("url2")}));
        }
        Common.ToastMessageShow(BA.ObjectToCharSequence("\u03a4\u03bf Log in \u03c0\u03c1\u03b1\u03b3\u03bc\u03b1\u03c4\u03bf\u03c0\u03bf\u03b9\u03ae\u03b8\u03b7\u03ba\u03b5 \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),
                true);
        return "";
    }

    // Turns an ISO date such as 2020-01-31T12:34:56... into "2020-01-31 12:34:56"
    public String _jsondatetodatetime(String jsonDate) throws Exception {
        // Keeps indexes 0–9 (the date) and 11–18 (the time), dropping the separator at index 10
        // and anything after the seconds. Input shorter than 19 characters throws
        // StringIndexOutOfBoundsException.
        String dateTime = jsonDate.substring(0, 10) + " " + jsonDate.substring(11, 19);
        Common.LogImpl("723920643", dateTime, 0);
        return dateTime;
    }

    public String _lblmenu_click() throws Exception {
        return "";
    }

    /**
     * Builds the body from main's statics, e.g. {"subscriptionKey":…,"email":…,"password":…}, and
     * posts it to starter._parmainurl followed by api/Account/LoginToSubscription. This page is
     * passed as the job's target, so the reply arrives in _jobdone through the JOBDONE dispatch in
     * callSub.
     */
    public String _login() throws Exception {
        httpjob job = new httpjob();
        // _jobdone checks for the name Job0, so renaming the job here means changing it there as
        // well.
        job._initialize(ba, "Job0", this);
        Map requestMap = new Map();
        requestMap.Initialize();
        requestMap.Put("subscriptionKey", main._parsubkey);
        requestMap.Put("email", main._paremail);
        requestMap.Put("password", main._parpassword);
        JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
        generator.Initialize(requestMap);
        // The path is appended with no separator, so starter._parmainurl must already end with a
        // slash.
        job._poststring(starter._parmainurl + "api/Account/LoginToSubscription", generator.ToString());
        // The request object exists only after _poststring has created it, so the JSON content
        // type can only be set afterwards.
        job._getrequest().SetContentType("application/json");
        return "";
    }

    /**
     * Validates the branch, then writes all four field values to G_CONFIG and to main's statics,
     * so later _login calls and later visits to the page use them. Returns "" on success, or
     * "invalid" when the branch is not a number, which _btnok_click uses to keep the page open.
     */
    public String _saveparamsmydata() throws Exception {
        int branch;
        try {
            // The text is parsed as a double and truncated, so " 12.7 " becomes 12. Empty or
            // non-numeric text throws NumberFormatException and rejects the save before anything
            // is written.
            branch = (int) Double.parseDouble(_tfbranch._gettext().trim());
        } catch (NumberFormatException e) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Branch must be a number"), true);
            return "invalid";
        }
        // The table receives the branch as trimmed text exactly as typed (e.g. 12.7), while
        // main._parbranch receives the truncated int (12); an UPDATE with no WHERE clause writes
        // these values to every existing row.
        if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")) > 0) {
            main._sql1.ExecNonQuery2("UPDATE G_CONFIG set parEmail = ?, parPassword = ?, parSubKey = ?, parBranch = ?",
                    Common.ArrayToList(new Object[]{_tfusername._gettext().trim(), _tfpassword._gettext().trim(),
                    _tfkey._gettext().trim(), _tfbranch._gettext().trim()}));
        } else {
            main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (parEmail, parPassword, parSubKey, parBranch) VALUES (?, ?, ?, ?)",
                    Common.ArrayToList(new Object[]{_tfusername._gettext().trim(), _tfpassword._gettext().trim(),
                    _tfkey._gettext().trim(), _tfbranch._gettext().trim()}));
        }
        // MsgboxAsync does not wait for the user, so the statics below are updated while the
        // message is still showing, and the caller goes on to switch pages straight away.
        Common.MsgboxAsync(BA.ObjectToCharSequence("\u03a4\u03b1 \u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af\u03b1 \u03c4\u03b7\u03c2 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7\u03c2 \u03bc\u03b5 \u03c4\u03bf\u03bd Parochos A.E. \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b1\u03bd \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),
                BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
        main._paremail = _tfusername._gettext().trim();
        main._parpassword = _tfpassword._gettext().trim();
        main._parsubkey = _tfkey._gettext().trim();
        main._parbranch = branch;
        return "";
    }

    // Sets the view's background tint for the focused and the enabled state
    public String _setbackgroundtintlist(ConcreteViewWrapper view, int focusedColor, int notFocusedColor) throws Exception {
        int[][] states = new int[2][];
        for (int i = 0; i < 2; i++) {
            states[i] = new int[1];
        }
        // The order is significant: a focused field is also enabled, so listing state_enabled
        // first would hide the focused color.
        states[0][0] = android.R.attr.state_focused;
        states[1][0] = android.R.attr.state_enabled;
        int[] colors = {focusedColor, notFocusedColor};
        JavaObject colorStateList = new JavaObject();
        colorStateList.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{states, colors});
        JavaObject viewCompat = new JavaObject();
        viewCompat.InitializeStatic("androidx.core.view.ViewCompat");
        viewCompat.RunMethod("setBackgroundTintList", new Object[]{view.getObject(), colorStateList.getObject()});
        return "";
    }

    /**
     * Copies main's statics into the fields, turning the branch int into text, so 12 shows as
     * "12".
     */
    public String _setfields() throws Exception {
        _tfusername._settext(main._paremail);
        _tfpassword._settext(main._parpassword);
        _tfkey._settext(main._parsubkey);
        _tfbranch._settext(BA.NumberToString(main._parbranch));
        return "";
    }

    /**
     * Builds styled label text with CSBuilder and fits the info label to its text height. It then
     * stacks the views downward from the logo panel's height and anchors the Cancel/Ok row to the
     * bottom panel's top, so it needs the layout's views to already have their sizes.
     */
    public String _setwindow() throws Exception {
        CSBuilder logoBuilder = new CSBuilder();
        logoBuilder.Initialize();
        // A 40dip square image, a non-breaking space (Chr 160), then text shifted by -14dip with
        // VerticalAlign; PopAll closes every open style before getObject is read.
        logoBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
                Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
        logoBuilder.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(logoBuilder.getObject()));
        CSBuilder menuBuilder = new CSBuilder();
        menuBuilder.Initialize();
        menuBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
                .VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
        menuBuilder.PopAll();
        _lblmenu.setText(BA.ObjectToCharSequence(menuBuilder.getObject()));
        CSBuilder textBuilder = new CSBuilder();
        // The chained calls return the same builder, so headerBuilder and textBuilder are one
        // object. The bold, centered, colored header and its two newlines are each closed by Pop,
        // and the left-aligned body is appended after them.
        CSBuilder headerBuilder = textBuilder.Initialize().Size(14).Bold();
        headerBuilder.Color(Colors.RGB(20, 47, 67)).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
                .Append(BA.ObjectToCharSequence("\u03a3\u03a4\u039f\u0399\u03a7\u0395\u0399\u0391 \u03a3\u03a5\u039d\u0394\u0395\u03a3\u0397\u03a3 \u039c\u0395 PAROCHOS"))
                .Pop().Append(BA.ObjectToCharSequence("\n")).Pop().Append(BA.ObjectToCharSequence("\n")).Pop();
        textBuilder.Size(14).Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT"))
                .Append(BA.ObjectToCharSequence("\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03bf\u03cd\u03bc\u03b5 \u03b5\u03b9\u03c3\u03ac\u03b3\u03b5\u03c4\u03b5 \u03cc\u03bb\u03b1 \u03c4\u03b1 \u03b1\u03c0\u03b1\u03c1\u03b1\u03af\u03c4\u03b7\u03c4\u03b1 \u03c3\u03c4\u03bf\u03b9\u03c7\u03b5\u03af\u03b1 \u03ad\u03c4\u03c3\u03b9 \u03ce\u03c3\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03ba\u03bf\u03b9\u03bd\u03c9\u03bd\u03b5\u03af \u03b7 \u03b5\u03c6\u03b1\u03c1\u03bc\u03bf\u03b3\u03ae \u03bc\u03b5 \u03c4\u03bf \u03c4\u03b7\u03bd PAROCHOS \u0391.\u0395. \u03ba\u03b1\u03b9 \u03bd\u03b1 \u03bb\u03b5\u03b9\u03c4\u03bf\u03c5\u03c1\u03b3\u03b5\u03af \u03c3\u03c9\u03c3\u03c4\u03ac."))
                .PopAll();
        _lbltext.setText(BA.ObjectToCharSequence(textBuilder.getObject()));
        _pnlbottom.getTop();
        _pnllogo.getHeight();
        StringUtils stringUtils = new StringUtils();
        LabelWrapper textLabel = _lbltext;
        // Sets the label's height to the measured height of its own text at the label's current
        // width, so the views stacked below it start right after the text.
        textLabel.setHeight(stringUtils.MeasureMultilineTextHeight(textLabel.getObject(),
                BA.ObjectToCharSequence(_lbltext.getText())));
        // Stack the fields one below the other under the logo
        _lbltext.setTop(_pnllogo.getHeight() + Common.DipToCurrent(5));
        // Gaps are 10 under the text, then 3 between each following view. E.g. a text top of 85
        // and a height of 60 put the username panel at 85+60+10=155.
        _pnlusername.setTop(_lbltext.getTop() + _lbltext.getHeight() + Common.DipToCurrent(10));
        _pnlpassword.setTop(_pnlusername.getTop() + _pnlusername.getHeight() + Common.DipToCurrent(3));
        // The key and branch fields are moved by their outer _mbase view, while username and
        // password are moved through their enclosing panels.
        _tfkey._mbase.setTop(_pnlpassword.getTop() + _pnlpassword.getHeight() + Common.DipToCurrent(3));
        _tfbranch._mbase.setTop(_tfkey._mbase.getTop() + _tfkey._mbase.getHeight() + Common.DipToCurrent(3));
        _btntestlogin.setTop(_tfbranch._mbase.getTop() + _tfbranch._mbase.getHeight() + Common.DipToCurrent(3));
        ConcreteViewWrapper usernameField = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _tfusername._gettextfield().getObject());
        // -1 is opaque white (0xFFFFFFFF) in both states, so the tint stays white whether or not
        // the field is focused.
        _setbackgroundtintlist(usernameField, -1, -1);
        ConcreteViewWrapper passwordField = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _tfpassword._gettextfield().getObject());
        _setbackgroundtintlist(passwordField, -1, -1);
        // The key and branch fields get a white background, a 2dip border in RGB(255,171,76) and a
        // 2dip corner radius, instead of a tint.
        _tfkey._gettextfield()
                .SetColorAndBorder(-1, Common.DipToCurrent(2), B4XViewWrapper.XUI.Color_RGB(255, 171, 76),
                Common.DipToCurrent(2));
        _tfbranch._gettextfield()
                .SetColorAndBorder(-1, Common.DipToCurrent(2), B4XViewWrapper.XUI.Color_RGB(255, 171, 76),
                Common.DipToCurrent(2));
        // Cancel and Ok share the row above the bottom panel, each taking half the width
        _btncancel.setTop(_pnlbottom.getTop() - _btncancel.getHeight() - Common.DipToCurrent(2));
        _btnok.setTop(_btncancel.getTop());
        _btncancel.setLeft(Common.DipToCurrent(2));
        int width = _root.getWidth();
        ButtonWrapper cancelButton = _btncancel;
        double rootWidth = width;
        double cancelLeft = cancelButton.getLeft();
        double margin = Common.DipToCurrent(2);
        // Each button gets half the root width minus its left offset and a margin. E.g. root 360
        // with 2-unit margins gives 360/2−2−2=176; Ok then starts at 2+176+4=182 and ends at 358,
        // leaving 2 free at both outer edges.
        cancelButton.setWidth((int) (rootWidth / 2.0 - cancelLeft - margin));
        _btnok.setWidth(_btncancel.getWidth());
        _btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(4));
        CSBuilder okBuilder = new CSBuilder();
        okBuilder.Initialize();
        // Both buttons show only a 14dip icon and no text.
        okBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        okBuilder.PopAll();
        _btnok.setText(BA.ObjectToCharSequence(okBuilder.getObject()));
        CSBuilder cancelBuilder = new CSBuilder();
        cancelBuilder.Initialize();
        cancelBuilder.Image(Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14),
                Common.DipToCurrent(14), true);
        cancelBuilder.PopAll();
        _btncancel.setText(BA.ObjectToCharSequence(cancelBuilder.getObject()));
        return "";
    }

    /**
     * Reapplies the same white tint that _setwindow set, each time the password reveal toggles.
     */
    public String _tfpassword_passwordrevealchanged(boolean isVisible) throws Exception {
        ConcreteViewWrapper passwordField = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _tfpassword._gettextfield().getObject());
        _setbackgroundtintlist(passwordField, -1, -1);
        return "";
    }

    /**
     * Same re-tint for the username field's reveal event.
     */
    public String _tfusername_passwordrevealchanged(boolean isVisible) throws Exception {
        ConcreteViewWrapper usernameField = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) _tfusername._gettextfield().getObject());
        _setbackgroundtintlist(usernameField, -1, -1);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before the call so the called sub can read it through Sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * State machine for the close-request dialog. State 0 shows the dialog and moves to 1; state 1
     * reads the answer _n and picks 3 for -1 or 5 otherwise. State 3 switches to pgSettings,
     * closes this page and returns true; state 5 returns false.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        int _n = 0;
        connectwithparochos _page = null;
        connectwithparochos parent;

        public ResumableSub_B4XPage_CloseRequest(connectwithparochos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Msgbox2 is modal, so in the shown states the whole chain runs within the first
            // resume call and never yields.
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 5) {
                                if (state != 6) {
                                    continue;
                                }
                                this.state = -1;
                                continue;
                            }
                            // Answer was not "yes": keep the page open
                            this.state = 6;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        // Answer was "yes": go back to the settings page and close this one
                        this.state = 6;
                        b4xpages._showpage(ba, "pgSettings");
                        _page = new connectwithparochos();
                        _page = (connectwithparochos) b4xpages._getpage(ba, "pgConnectWithParochos");
                        b4xpages._closepage(ba, _page);
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    }
                    this.state = 6;
                    // -1 is Msgbox2's result for the first button, the same test that
                    // _btncancel_click applies.
                    if (_n == -1) {
                        this.state = 3;
                        continue;
                    }
                    this.state = 5;
                    continue;
                }
                this.state = 1;
                CharSequence message = BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b9\u03c2 \u03c1\u03c5\u03b8\u03bc\u03af\u03c3\u03b5\u03b9\u03c2; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!");
                CharSequence title = BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae");
                _n = Common.Msgbox2(message, title, "\u039d\u03b1\u03b9", "", "\u038c\u03c7\u03b9",
                        (Bitmap) Common.Null, ba);
            }
            // Reached only once the state is -1; the sub then completes with null as its result.
            Common.ReturnFromResumableSub(this, null);
        }
    }
}
