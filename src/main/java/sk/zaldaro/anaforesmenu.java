/*
 * Drives a B4XPages menu page that links to report screens. When B4XPages reports the page as
 * created, two layouts are loaded and _setwindow gives the header label and each report button an
 * icon-plus-text caption built with CSBuilder. Each click handler lazily initializes its target
 * page, registers it with B4XPages under a fixed name and shows it. The sales, invoices and fpa
 * report buttons share the page named pgAnafora and differ only in the value they write to its
 * _ivfrom field.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;

import com.valvanix.ESCPOS;

import java.lang.reflect.Method;
import java.util.HashMap;

public class anaforesmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;

	// Creates the BA context on first use and runs class_globals
	private void innerInitialize(BA ba) throws Exception {
		// The BA context is built only on the first call, so calling _initialize again keeps the
		// existing context and just reruns class_globals below.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "sk.zaldaro.anaforesmenu");
			// htSubs is static, so the reflective scan of this class's subs happens once and every
			// later instance reuses the cached table.
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode class_globals is found and called by reflection; otherwise it goes through
		// raiseEvent2 by name. Either way the fields are recreated, replacing any views already
		// bound.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", anaforesmenu.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	public Object _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		return this;
	}

	/**
	 * Called through callSub when B4XPages creates the page. The root is kept, the page layout is
	 * loaded, then a second layout goes into the scroll view's inner panel; _setwindow runs last
	 * because it sets text on views those layouts bind.
	 */
	public String _b4xpage_created(B4XViewWrapper root) throws Exception {
		_root = root;

		root.LoadLayout("anaforesmenulayout",ba);
		

		_scvmenu.getPanel().LoadLayout("svanaforeslayout", ba);
		_setwindow();
		
		
		return "";

	
	}
	public String _setwindow() throws Exception {
		// Every caption follows one pattern: Initialize, an asset icon scaled to a dip size, a
		// non-breaking space (Chr 160) so icon and text stay together, the text, then PopAll to
		// close all open spans before the result is assigned.
		CSBuilder CsCandc = new CSBuilder();
		
		
		
		
		
		
		// The close label uses a 10 dip icon and the other captions 22 dip; the boolean after the
		// size is true here and for the logo, false for the buttons.
		CsCandc.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-close.png").getObject(), Common.DipToCurrent(10),
				Common.DipToCurrent(10), true).Append(BA.ObjectToCharSequence(Common.Chr(160))).Append(" CLOSE");
				CsCandc.PopAll();
		_lblmenu.setText(BA.ObjectToCharSequence(CsCandc.getObject()));
		
		CSBuilder Csreports = new CSBuilder();
		Csreports.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), true).Append(BA.ObjectToCharSequence(Common.Chr(160))).VerticalAlign(-Common.DipToCurrent(4)).Append( " \u0391\u039d\u0391\u03a6\u039f\u03a1\u0395\u03a3");
				Csreports.PopAll();
		_lbllogo.setText(BA.ObjectToCharSequence(Csreports.getObject()));
		_imgparoxos.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"parochos.png").getObject());
		
		
		CSBuilder Cssales = new CSBuilder();
		// Size(14) applies only to the text after the icon; each button repeats this with its own
		// caption and leading spaces.
		Cssales.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append("    \u0391\u039d\u0391\u03a6\u039f\u03a1\u0391 \u03a0\u03a9\u039b\u0397\u03a3\u0395\u03a9\u039d");
				Cssales.PopAll();
		_btnsalesreport.setText(BA.ObjectToCharSequence(Cssales.getObject()));
		
		
		
		CSBuilder Csinvoices = new CSBuilder();
		Csinvoices.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append("    \u0391\u039d\u0391\u03a6\u039f\u03a1\u0391 \u03a0\u0391\u03a1\u0391\u03a3\u03a4\u0391\u03a4\u0399\u039a\u03a9\u039d");
				Csinvoices.PopAll();
		_btninvoicesreport.setText(BA.ObjectToCharSequence(Csinvoices.getObject()));
		
		
		CSBuilder Cstziros = new CSBuilder();
		Cstziros.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append("    \u0391\u039d\u0391\u03a6\u039f\u03a1\u0391 \u03a4\u0396\u0399\u03a1\u039f\u03a5 \u03a0\u0395\u039b\u0391\u03a4\u03a9\u039d");
				Cstziros.PopAll();
		_btntzirosreport.setText(BA.ObjectToCharSequence(Cstziros.getObject()));
		
		
		CSBuilder Csfpareport = new CSBuilder();
		Csfpareport.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
				Common.DipToCurrent(22), false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append("    \u0391\u039d\u0391\u03a6\u039f\u03a1\u0391 \u03a6.\u03a0.\u0391.");
				Csfpareport.PopAll();
				_btnfpareport.setText(BA.ObjectToCharSequence(Csfpareport.getObject()));
				
				CSBuilder Csdailydata = new CSBuilder();
				Csdailydata.Initialize().Image(Common.LoadBitmap(File.getDirAssets(), "menu-reports.png").getObject(), Common.DipToCurrent(22),
						Common.DipToCurrent(22), false).Append(BA.ObjectToCharSequence(Common.Chr(160))).Size(14).Append("    \u0397\u039c\u0395\u03a1\u0397\u03a3\u0399\u0391 \u0391\u039d\u0391\u03a6\u039f\u03a1\u0391");
						Csdailydata.PopAll();
		_btndailyreport.setText(BA.ObjectToCharSequence(Csdailydata.getObject()));
		
	
		
		return "";
			
	}
	public String _lblmenu_click() throws Exception {
		// The menu page object exists from class_globals but is initialized and registered as
		// pgMenuPage only on the first click; later clicks just show it.
		if (_pgmenupage.IsInitialized() == false) {
			_pgmenupage._initialize(ba);
			b4xpages._addpage(ba, "pgMenuPage", _pgmenupage);
			
		}
		b4xpages._showpage(ba, "pgMenuPage");
		return "";
		
	}
	public String _btntzirosreport_click() throws Exception {
		
		
	
		return "";
	}
	public String _btnfpareport_click() throws Exception {
		if (_pganafora.IsInitialized() == false) {
			_pganafora._initialize(ba);
			b4xpages._addpage(ba, "pgAnafora", _pganafora);
			
		}
		b4xpages._showpage(ba, "pgAnafora");
		anafora mainPage = (anafora) b4xpages._getpage(ba, "pgAnafora");
		// _ivfrom tells the shared pgAnafora page which button opened it: 1 for sales, 2 here, 3
		// for invoices. It is written after the first _showpage, then the page is shown again.
		mainPage._ivfrom = 2;
		b4xpages._showpage(ba,"pgAnafora");
		
		

		return "";
	}
	public String _btninvoicesreport_click() throws Exception {
		// Same lazy set-up of pgAnafora as the fpa and sales handlers; whichever of the three is
		// clicked first creates and registers it.
		if (_pganafora.IsInitialized() == false) {
			_pganafora._initialize(ba);
			b4xpages._addpage(ba, "pgAnafora", _pganafora);
			
		}
		b4xpages._showpage(ba, "pgAnafora");
		anafora mainPage = (anafora) b4xpages._getpage(ba, "pgAnafora");
		mainPage._ivfrom = 3;
		b4xpages._showpage(ba,"pgAnafora");
		return "";
		
	}
	
	public String _btndailyreport_click() throws Exception {
		// Uses its own page, pgAnaforaDaily, and sets no mode field on it.
		if (_pganaforadaily.IsInitialized() == false) {
			_pganaforadaily._initialize(ba);
			b4xpages._addpage(ba, "pgAnaforaDaily", _pganaforadaily);
			
		}
		b4xpages._showpage(ba, "pgAnaforaDaily");
		anaforadaily mainPage = (anaforadaily) b4xpages._getpage(ba, "pgAnaforaDaily");
		b4xpages._showpage(ba,"pgAnaforaDaily");
		return "";
		
	}
	

	public String _btnsalesreport_click() throws Exception {
		if (_pganafora.IsInitialized() == false) {
			_pganafora._initialize(ba);
			b4xpages._addpage(ba, "pgAnafora", _pganafora);
			
		}
		b4xpages._showpage(ba, "pgAnafora");
		anafora mainPage = (anafora) b4xpages._getpage(ba, "pgAnafora");
		mainPage._ivfrom = 1;
		b4xpages._showpage(ba,"pgAnafora");
		
		return "";
	}
	
	
	
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public ESCPOS _escpo = null;
	public PanelWrapper _pnllogo = null;
	public LabelWrapper _lblmenu = null;
	public LabelWrapper _lbllogo = null;
	public ImageViewWrapper _imgparoxos = null;
	public PanelWrapper _pnlbottom = null;
	public ScrollViewWrapper _scvmenu = null;
	public ButtonWrapper _btnsalesreport = null;
	public ButtonWrapper _btninvoicesreport = null;
	public ButtonWrapper _btntzirosreport = null;
	public ButtonWrapper _btnfpareport = null;
	public menu _pgmenupage = null;
	public anafora _pganafora = null;
	public anaforadaily _pganaforadaily = null;
	public ButtonWrapper _btndailyreport = null;
	/**
	 * These module references stay null in this class; b4xpages is reached through its static
	 * methods instead.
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
public anaforesmenu() {
}
/**
 * Runs from innerInitialize on every _initialize, creating empty view wrappers that LoadLayout
 * binds later, plus fresh page objects that the click handlers initialize on first use.
 */
public String _class_globals() throws Exception {
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_escpo = new ESCPOS();
_pnllogo = new PanelWrapper();
_lblmenu = new LabelWrapper();
_lbllogo = new LabelWrapper();
_imgparoxos = new ImageViewWrapper();
_pnlbottom = new PanelWrapper();
_scvmenu = new ScrollViewWrapper();
_btnsalesreport = new ButtonWrapper();
_btninvoicesreport = new ButtonWrapper();
_btntzirosreport = new ButtonWrapper();
_btnfpareport = new ButtonWrapper();
_pgmenupage = new menu();
_pganafora = new anafora();
_pganaforadaily = new anaforadaily();
_btndailyreport = new ButtonWrapper();
return "";
}

/**
 * B4A calls subs by name through this method. Only B4XPAGE_CREATED is dispatched directly, casting
 * the first argument to the root view; any other name returns SubNotFound.
 */
@Override
public Object callSub(String s, Object o, Object[] os) throws Exception {
// Stores the sender object so the called sub can read it as Sender.
BA.senderHolder.set(o);
if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) os[0]);
}
return BA.SubDelegator.SubNotFound;
}
}
