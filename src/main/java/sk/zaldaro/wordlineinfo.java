/*
 * Backs a B4XPages settings page where the user enters connection values (user name, terminal,
 * bank UID, token and an operation type) and stores them in G_CONFIG through main's shared SQL
 * connection. When the page is created its layout is loaded into the view fields. On each
 * appearance, _setwindow positions and styles the views, and then _setfields fills them from the
 * stored row. OK saves the values, reloads main's parameters and returns to pgSelectPos. Cancel
 * and the page close request first ask for confirmation, and on a positive answer they return to
 * pgSelectPos without saving.
 */
package sk.zaldaro;

import android.graphics.Bitmap;
import android.text.Layout;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class wordlineinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Static map of sub name to reflected Method. Every instance shares it: the first
	 * initialization fills it from the class and later instances reuse it.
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
	public b4xfloattextfield _tfemail = null;
	public b4xfloattextfield _tftermid = null;
	public b4xfloattextfield _tfbankuid = null;
	public PanelWrapper _pnltermid = null;
	public PanelWrapper _pnlemail = null;
	public b4xfloattextfield _tftoken = null;
	public b4xcombobox _cmbtype = null;
	public LabelWrapper _lbloperation = null;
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
	 * Builds this instance's BA only once, so calling _initialize again keeps the existing
	 * context. It always reruns class_globals, which replaces every view wrapper with a new,
	 * unbound one.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.wordlineinfo");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode class_globals is called directly by reflection; otherwise it is raised as
		// an event through BA. Both paths reach _class_globals.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", wordlineinfo.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * State machine for the page's close request. State 0 shows a modal confirmation and moves to
	 * 1. State 1 branches to 3 on POSITIVE and to 5 otherwise. Both of those end the sub with a
	 * boolean, and that boolean becomes the close-request result.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {

		public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.wordlineinfo parent) {
			this.parent = parent;
		}

		sk.zaldaro.wordlineinfo parent;
		int _result = 0;
		sk.zaldaro.wordlineinfo _page = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						// ask the user before leaving without saving
						_result = Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03c7\u03b5\u03af\u03c1\u03b9\u03c3\u03b7 POS \u03a4\u03c1\u03b1\u03c0\u03b5\u03b6\u03ce\u03bd; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),
								BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
								"\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba);
						break;

					case 1:
						this.state = 6;
						// Any response other than POSITIVE, including the negative button or
						// dismissing the dialog, takes the path that returns false and keeps the
						// page open.
						if (this._result == Common.DialogResponse.POSITIVE) {
							this.state = 3;
						} else {
							this.state = 5;
						}
						break;

					case 3:
						// The registered pgWordlineInfo page is closed after pgSelectPos is shown,
						// so nothing is saved on this path.
						this.state = 6;
						b4xpages._showpage(ba, "pgSelectPos");
						_page = new wordlineinfo();
						_page = (wordlineinfo) b4xpages._getpage(ba, "pgWordlineInfo");
						b4xpages._closepage(ba, _page);
						Common.ReturnFromResumableSub(this, true);
						return;

					case 5:
						this.state = 6;
						Common.ReturnFromResumableSub(this, false);
						return;

					case 6:
						this.state = -1;
						break;
				}
			}
		}
	}

	/**
	 * setfields must run after setwindow. setwindow ends by selecting combobox index 0, so in the
	 * opposite order the stored operation would be overwritten on screen.
	 */
	public String _b4xpage_appear() throws Exception {
		_setwindow();
		_setfields();
		return "";
	}

	/**
	 * No step of the state machine waits, so the first resume runs to completion before the
	 * wrapper is returned.
	 */
	public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
		ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * _root must be set before any layout work, because _setwindow sizes the buttons from its
	 * width. LoadLayout binds the layout's views to the same-named fields.
	 */
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root1.LoadLayout("wordlineinfolayout", ba);
		return "";
	}

	/**
	 * Same confirmation as the close request, but Msgbox2 blocks here. Only POSITIVE navigates
	 * away; any other answer leaves the page and its unsaved edits as they are.
	 */
	public String _btncancel_click() throws Exception {
		if (Common.Msgbox2(BA.ObjectToCharSequence("\u0395\u03af\u03c3\u03c4\u03b5 \u03c3\u03af\u03b3\u03bf\u03c5\u03c1\u03bf\u03c2/\u03b7 \u03cc\u03c4\u03b9 \u03b8\u03ad\u03bb\u03b5\u03c4\u03b5 \u03bd\u03b1 \u03b5\u03c0\u03b9\u03c3\u03c4\u03c1\u03ad\u03c8\u03b5\u03c4\u03b5 \u03c3\u03c4\u03b7 \u03b4\u03b9\u03b1\u03c7\u03b5\u03af\u03c1\u03b9\u03c3\u03b7 POS \u03a4\u03c1\u03b1\u03c0\u03b5\u03b6\u03ce\u03bd; \u03a4\u03c5\u03c7\u03cc\u03bd \u03b1\u03bb\u03bb\u03b1\u03b3\u03ad\u03c2 \u03b4\u03b5 \u03b8\u03b1 \u03b1\u03c0\u03bf\u03b8\u03b7\u03ba\u03b5\u03c5\u03c4\u03bf\u03cd\u03bd!"),
				BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), "\u039d\u03b1\u03b9", "",
				"\u038c\u03c7\u03b9", (Bitmap) Common.Null, ba) == Common.DialogResponse.POSITIVE) {
			b4xpages._showpage(ba, "pgSelectPos");
			new wordlineinfo();
			wordlineinfo _page = (wordlineinfo) b4xpages._getpage(ba, "pgWordlineInfo");
			b4xpages._closepage(ba, _page);
		}
		return "";
	}

	/**
	 * Saves with no confirmation, then leaves at once. The success message is asynchronous, so it
	 * does not hold up the navigation.
	 */
	public String _btnok_click() throws Exception {
		_saveparamsmydata();
		b4xpages._showpage(ba, "pgSelectPos");
		new wordlineinfo();
		wordlineinfo _page = (wordlineinfo) b4xpages._getpage(ba, "pgWordlineInfo");
		b4xpages._closepage(ba, _page);
		return "";
	}

	/**
	 * Gives each view field a fresh, uninitialized wrapper; the fields only refer to real views
	 * after LoadLayout in _b4xpage_created.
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
		_tfemail = new b4xfloattextfield();
		_tftermid = new b4xfloattextfield();
		_tfbankuid = new b4xfloattextfield();
		_pnltermid = new PanelWrapper();
		_pnlemail = new PanelWrapper();
		_tftoken = new b4xfloattextfield();
		_cmbtype = new b4xcombobox();
		_lbloperation = new LabelWrapper();
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * Combobox index 0 maps to "contactless" and any other index maps to the second item. This
	 * matches the item order built in _setwindow and the reverse mapping in _setfields.
	 */
	public String _saveparamsmydata() throws Exception {
		String _operation;
		if (_cmbtype._getselectedindex() == 0) {
			_operation = "contactless";
		} else {
			_operation = "300000007";
		}
		// update the existing config row, or create it when the table is empty
		if ((int) Double.parseDouble(main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG")) > 0) {
			// The UPDATE has no WHERE clause, so it writes the same values into every row of
			// G_CONFIG. Each text value is trimmed before it is stored.
			main._sql1.ExecNonQuery2("UPDATE G_CONFIG set wlUsername = ?, wlTerminal = ?, wlBankUID = ?, wlToken = ?, wlOperation = ?",
					Common.ArrayToList(new Object[]{_tfemail._gettext().trim(), _tftermid._gettext().trim(),
					_tfbankuid._gettext().trim(), _tftoken._gettext().trim(), _operation}));
		} else {
			main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (wlUsername, wlTerminal, wlBankUID, wlToken, wlOperation) VALUES (?, ?, ?, ?, ?)",
					Common.ArrayToList(new Object[]{_tfemail._gettext().trim(), _tftermid._gettext().trim(),
					_tfbankuid._gettext().trim(), _tftoken._gettext().trim(), _operation}));
		}
		// the payment code reads main's copies of the wl* fields
		main._loadparameters();
		// Runs after the write and after main reloads its fields, and does not block the caller.
		Common.MsgboxAsync(BA.ObjectToCharSequence("\u039f\u03b9 \u03c0\u03b1\u03c1\u03ac\u03bc\u03b5\u03c4\u03c1\u03bf\u03b9 \u03b3\u03b9\u03b1 \u03c4\u03b7 \u03c3\u03cd\u03bd\u03b4\u03b5\u03c3\u03b7 \u03bc\u03b5 \u03c4\u03b7 Wordline \u03b5\u03bd\u03b7\u03bc\u03b5\u03c1\u03ce\u03b8\u03b7\u03ba\u03b1\u03bd \u03b5\u03c0\u03b9\u03c4\u03c5\u03c7\u03ce\u03c2!"),
				BA.ObjectToCharSequence("\u03a0\u03c1\u03bf\u03c3\u03bf\u03c7\u03ae"), ba);
		return "";
	}

	/**
	 * Sets a view's background tint from two states. ColorStateList uses the first matching state,
	 * so a focused view gets c1, and an enabled view that is not focused gets c2. The class and
	 * ViewCompat are reached by reflection through JavaObject.
	 */
	public String _setbackgroundtintlist(ConcreteViewWrapper _v, int _c1, int _c2) throws Exception {
		int[][] _states = new int[2][];
		for (int i = 0; i < 2; i++) {
			_states[i] = new int[1];
		}
		// focused and enabled states, each mapped to its own tint color
		_states[0][0] = android.R.attr.state_focused;
		_states[1][0] = android.R.attr.state_enabled;
		int[] _colors = {_c1, _c2};
		JavaObject _csl = new JavaObject();
		_csl.InitializeNewInstance("android.content.res.ColorStateList", new Object[]{_states, _colors});
		JavaObject _vg = new JavaObject();
		_vg.InitializeStatic("androidx.core.view.ViewCompat");
		_vg.RunMethod("setBackgroundTintList", new Object[]{_v.getObject(), _csl.getObject()});
		return "";
	}

	public String _setfields() throws Exception {
		// Reads every row but uses only the first. If the table is empty, the fields and the
		// combobox index keep the values _setwindow left.
		new SQL.CursorWrapper();
		SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
				main._sql1.ExecQuery("Select * from G_CONFIG"));
		if (_cur.getRowCount() > 0) {
			_cur.setPosition(0);
			_tfemail._settext(_cur.GetString("wlUsername"));
			_tftermid._settext(_cur.GetString("wlTerminal"));
			_tfbankuid._settext(_cur.GetString("wlBankUID"));
			_tftoken._settext(_cur.GetString("wlToken"));
			String _operation;
			// A null operation is treated as an empty string. Any value other than "contactless",
			// empty included, selects index 1.
			if (_cur.GetString("wlOperation") != null) {
				_operation = _cur.GetString("wlOperation");
			} else {
				_operation = "";
			}
			if (_operation.equals("contactless")) {
				_cmbtype._setselectedindex(0);
			} else {
				_cmbtype._setselectedindex(1);
			}
		}
		return "";
	}

	public String _setwindow() throws Exception {
		StringUtils _su;
		CSBuilder _csb;
		int _marginvert;
		int _x;
		List _li;

		_csb = new CSBuilder();
		_csb.Initialize();
		// Chr(160) is a non-breaking space, so the image and the text stay on one line. The
		// negative VerticalAlign shifts the text that follows it.
		_csb.Image((Bitmap) Common.LoadBitmap(File.getDirAssets(), "Group 2@2x.png").getObject(), Common.DipToCurrent(40),
				Common.DipToCurrent(40), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(14)).Append(BA.ObjectToCharSequence(" Parochos VCR"));
		_csb.PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(_csb.getObject()));

		_csb = new CSBuilder();
		_csb.Initialize();
		_csb.Image((Bitmap) Common.LoadBitmap(File.getDirAssets(), "menu-icon.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true).Append(BA.ObjectToCharSequence(Common.Chr(160)))
				.VerticalAlign(-Common.DipToCurrent(2)).Append(BA.ObjectToCharSequence(" MENU"));
		_csb.PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(_csb.getObject()));

		_csb = new CSBuilder();
		_csb.Initialize().Size(14).Bold().Color(Colors.RGB(20, 47, 67))
				.Alignment((Layout.Alignment) BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"))
				.Append(BA.ObjectToCharSequence("\u0395\u03a0\u0399\u039a\u039f\u0399\u039d\u03a9\u039d\u0399\u0391 \u0395\u03a6\u0391\u03a1\u039c\u039f\u0393\u0397\u03a3 \u039c\u0395 WORDLINE"))
				.PopAll();
		_lbltext.setText(BA.ObjectToCharSequence(_csb.getObject()));

		// vertical space between the logo panel and the bottom panel, used for proportional spacing
		_marginvert = _pnlbottom.getTop() - _pnllogo.getHeight();
		_lbltext.setTop((int) (_pnllogo.getHeight() + _marginvert * 0.07));
		_su = new StringUtils();
		// The label's height is set to the measured height of its styled text, so the views
		// stacked below start right under the actual text.
		_lbltext.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView) _lbltext.getObject(),
				BA.ObjectToCharSequence(_lbltext.getText())));
		_pnlemail.setTop((int) (_lbltext.getTop() + _lbltext.getHeight() + _marginvert * 0.09));
		_pnltermid.setTop((int) (_pnlemail.getTop() + _pnlemail.getHeight() + _marginvert * 0.05));
		_tfbankuid._mbase.setTop((int) (_pnltermid.getTop() + _pnltermid.getHeight() + _marginvert * 0.05));
		_cmbtype._mbase.setTop((int) (_tfbankuid._mbase.getTop() + _tfbankuid._mbase.getHeight() + _marginvert * 0.05));
		// Aligns the operation label with the combobox, which is placed last in the vertical
		// chain.
		_lbloperation.setTop(_cmbtype._mbase.getTop());

		_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) _tfemail._gettextfield().getObject()), Colors.White, Colors.White);
		_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) _tftermid._gettextfield().getObject()), Colors.White, Colors.White);
		// White fill, a 2dip orange border and a 2dip corner radius, instead of the tint used for
		// the email and terminal fields.
		_tfbankuid._gettextfield().SetColorAndBorder(Colors.White, Common.DipToCurrent(2),
				B4XViewWrapper.XUI.Color_RGB(255, 171, 76), Common.DipToCurrent(2));
		_tftoken._gettextfield().SetColorAndBorder(Colors.White, Common.DipToCurrent(2),
				B4XViewWrapper.XUI.Color_RGB(255, 171, 76), Common.DipToCurrent(2));

		_x = (int) ((_root.getWidth() - Common.DipToCurrent(10)) / 2.0);
		// Both buttons sit directly on top of the bottom panel and share the same top.
		_btncancel.setTop(_pnlbottom.getTop() - _btncancel.getHeight());
		_btnok.setTop(_btncancel.getTop());
		_btncancel.setLeft(Common.DipToCurrent(2));
		_btncancel.setWidth(_x);
		_btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(6));
		_btnok.setWidth(_x);
		// The final width is half the root width minus the left margin and 2dip. For example, at a
		// scale of 1 with a root width of 400: Cancel is 196 wide at left 2, OK starts at 202 with
		// the same width, and OK ends at 398.
		_btncancel.setWidth((int) (_root.getWidth() / 2.0 - _btncancel.getLeft() - Common.DipToCurrent(2)));
		_btnok.setWidth(_btncancel.getWidth());
		_btnok.setLeft(_btncancel.getLeft() + _btncancel.getWidth() + Common.DipToCurrent(4));

		_csb = new CSBuilder();
		_csb.Initialize();
		_csb.Image((Bitmap) Common.LoadBitmap(File.getDirAssets(), "white-ok.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true);
		_csb.PopAll();
		_btnok.setText(BA.ObjectToCharSequence(_csb.getObject()));

		_csb = new CSBuilder();
		_csb.Initialize();
		_csb.Image((Bitmap) Common.LoadBitmap(File.getDirAssets(), "white-cancel.png").getObject(), Common.DipToCurrent(14),
				Common.DipToCurrent(14), true);
		_csb.PopAll();
		_btncancel.setText(BA.ObjectToCharSequence(_csb.getObject()));

		_li = new List();
		_li.Initialize();
		_li.Add("contactless");
		_li.Add("300000007");
		// The inner spinner is widened to the base view's width before the items are set.
		_cmbtype._cmbbox.setWidth(_cmbtype._mbase.getWidth());
		_cmbtype._setitems(_li);
		_cmbtype._cmbbox.setTextColor(Colors.RGB(20, 47, 67));
		// This default is replaced by _setfields whenever a stored row exists.
		_cmbtype._setselectedindex(0);
		return "";
	}

	/**
	 * Reapplies the white tint to the terminal-id field's text view whenever this event fires.
	 */
	public String _tfpassword_passwordrevealchanged(boolean _revealed) throws Exception {
		_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) _tftermid._gettextfield().getObject()), Colors.White, Colors.White);
		return "";
	}

	/**
	 * Reapplies the white tint to the email field's text view whenever this event fires.
	 */
	public String _tfusername_passwordrevealchanged(boolean _revealed) throws Exception {
		_setbackgroundtintlist((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(View) _tfemail._gettextfield().getObject()), Colors.White, Colors.White);
		return "";
	}
}
