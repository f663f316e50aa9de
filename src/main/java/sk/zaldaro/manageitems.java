/*
 * Sets up a page with a back image, a settings image, an add button and a custom list view; each
 * of these starts as an empty wrapper created in _class_globals. Initialisation follows the usual
 * pattern: one BA context per instance, a static sub table shared by all instances, then
 * _class_globals. _b4xpage_created only stores the root view and loads no layout, and the click
 * and item-click handlers each return an empty string.
 */
package sk.zaldaro;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.ble.encoding;
import b4a.example.ble.esc_pos;
import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class manageitems extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled once from the first instance's BA and reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ImageViewWrapper _imgback = null;
    public LabelWrapper _lbltext = null;
    public customlistview _clvdata = null;
    public ButtonWrapper _btnaddnew = null;
    public PanelWrapper _pnlbottom = null;
    public PanelWrapper _pnllogo = null;
    public ImageViewWrapper _imglogo = null;
    public ImageViewWrapper _imgsettings = null;
    public ImageViewWrapper _imgparoxos = null;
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
     * The BA context is built only while this.ba is null, so a repeated call keeps the same
     * context but still reruns _class_globals, which replaces every view wrapper.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.manageitems");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", manageitems.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Only the root is kept; because no layout is loaded into it, the view fields stay the
     * unattached wrappers made in _class_globals.
     */
    public String _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        _root = wrapper;
        return "";
    }

    public String _btnaddnew_click() throws Exception {
        return "";
    }

    /**
     * Resets the page's views to new wrappers; it runs on every _initialize call through
     * innerInitialize.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _imgback = new ImageViewWrapper();
        _lbltext = new LabelWrapper();
        _clvdata = new customlistview();
        _btnaddnew = new ButtonWrapper();
        _pnlbottom = new PanelWrapper();
        _pnllogo = new PanelWrapper();
        _imglogo = new ImageViewWrapper();
        _imgsettings = new ImageViewWrapper();
        _imgparoxos = new ImageViewWrapper();
        return "";
    }

    /**
     * The list view passes the clicked item's index and the value stored with that item.
     */
    public String _clvdata_itemclick(int index, Object value) throws Exception {
        return "";
    }

    public String _imgback_click() throws Exception {
        return "";
    }

    public String _imgsettings_click() throws Exception {
        return "";
    }

    /**
     * Returns the instance itself, so a caller can initialise and use it in one expression.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Stores the sender for Sender, then dispatches only B4XPAGE_CREATED directly; any other name
     * returns SubNotFound.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
