/*
 * Shows the warehouse page: reads every row of the E_ITEMS table into a custom list view, one row
 * layout per item, each row carrying edit and delete buttons tagged with that row's citems object.
 * After _initialize runs the class globals, B4XPage_Created registers the shared "pgItemAddEdit"
 * page, loads the page layout and styles the dialog. B4XPage_Appear then rebuilds the header and
 * the list each time the page is shown. Add and edit hand the work to the "pgItemAddEdit" page,
 * and delete runs directly against the shared SQL connection in main. The menu label and a close
 * request both go back to "pgMenuPage" and close this page by its id "pgWarehouse".
 */
package sk.zaldaro;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class warehouse extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static cache of this class's callable subs, shared by all instances; the first instance
     * fills it through loadHtSubs and later instances pass it straight into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    /**
     * Wrapper around the page root handed over in B4XPage_Created; layouts are loaded into it and
     * the header reads its height.
     */
    public B4XViewWrapper _root = null;
    public b4xdialog _dialog = null;
    public B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnllogo = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnaddnew = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbllogo = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _imgparoxos = null;
    public b4a.example3.customlistview _clvdata = null;
    public b4xcollections _b4xcollections = null;
    public b4a.example.ble.encoding _encoding = null;
    public b4a.example.ble.esc_pos _esc_pos = null;
    public dbutils _dbutils = null;
    public b4a.example.dateutils _dateutils = null;
    public b4xpages _b4xpages = null;
    public offlinetimer _offlinetimer = null;
    public starter _starter = null;
    public main _main = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public sk.zaldaro.menu _pgmenupage = null;
    public sk.zaldaro.itemaddedit _pgitemaddedit = null;
    /**
     * Row views such as this label and the edit and delete buttons are reassigned each time the
     * "simpleitem" layout loads, and the row builder relies on them pointing at the row just
     * loaded.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnltitle = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
    /**
     * Item whose delete button was pressed last; set from that button's tag and read for the
     * confirmation text and the DELETE key.
     */
    public sk.zaldaro.citems _ivselecteditem = null;

    /**
     * Builds the BA context only on the first call, so calling _initialize again reuses it and
     * only reruns the class globals. In shell mode _class_globals is invoked by reflection;
     * otherwise it is raised as the "class_globals" event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "sk.zaldaro.warehouse");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", warehouse.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns the instance itself so callers can initialize and use it in one expression.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Replaces every view wrapper with a fresh, unbound one; they get their real views only when a
     * layout is loaded later.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnllogo = new anywheresoftware.b4a.objects.PanelWrapper();
        _btnaddnew = new anywheresoftware.b4a.objects.ButtonWrapper();
        _lbllogo = new anywheresoftware.b4a.objects.LabelWrapper();
        _lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
        _pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
        _imgparoxos = new anywheresoftware.b4a.objects.ImageViewWrapper();
        _clvdata = new b4a.example3.customlistview();
        _pgmenupage = new sk.zaldaro.menu();
        _pgitemaddedit = new sk.zaldaro.itemaddedit();
        _dialog = new b4xdialog();
        _lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
        _pnltitle = new anywheresoftware.b4a.objects.PanelWrapper();
        _btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
        _ivselecteditem = new sk.zaldaro.citems();
        return "";
    }

    /**
     * The add/edit page is initialized and registered before the layout loads, so the click
     * handlers can later fetch it by "pgItemAddEdit". The dialog is bound to the root and given a
     * colour scheme with a zero corner radius and zero border width.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
        _root = _root1;
        _pgitemaddedit._initialize(ba);
        b4xpages._addpage(ba,"pgItemAddEdit",_pgitemaddedit);
        _root.LoadLayout("warehouselayout",ba);
        _dialog._initialize(ba,_root);
        _dialog._title = "Input Dialog Example";
        _dialog._buttonscolor = Colors.RGB(20,47,67);
        _dialog._buttonstextcolor = Colors.White;
        _dialog._titlebarcolor = Colors.White;
        _dialog._titlebartextcolor = Colors.RGB(20,47,67);
        _dialog._backgroundcolor = Colors.White;
        _dialog._bordercornersradius = (int) (0);
        _dialog._borderwidth = (int) (0);
        return "";
    }

    /**
     * Runs on every appearance, so edits made on the add/edit page show up when the user comes
     * back here.
     */
    public String _b4xpage_appear() throws Exception{
        _setwindow();
        _createmenu();
        return "";
    }

    /**
     * Uses the registered add/edit page instance, not the one created on the line before. It
     * switches that page to add mode and clears its form only if the page has already been
     * initialized once, so the very first show has nothing to clear.
     */
    public String _btnaddnew_click() throws Exception{
        sk.zaldaro.itemaddedit _addeditpage = null;
        _addeditpage = new sk.zaldaro.itemaddedit();
        _addeditpage = (sk.zaldaro.itemaddedit)(b4xpages._getpage(ba,"pgItemAddEdit"));
        _addeditpage._isediting = __c.False;
        if (_addeditpage._isinitializedonce) { 
        _addeditpage._clearwindow();};
        b4xpages._showpage(ba,"pgItemAddEdit");
        return "";
    }

    /**
     * Reads the pressed button's tag to get the row's item, then asks for confirmation in a modal
     * message box whose only buttons are "Ναι" as positive and "Όχι" as negative. Only a positive
     * answer deletes the row by eit_id and rebuilds the list. Any other answer leaves both the
     * database and the list unchanged.
     */
    public String _btndelete_click() throws Exception{
        anywheresoftware.b4a.objects.ButtonWrapper _btndelete = null;
        int _answer = 0;
        _btndelete = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btndelete.setObject((android.widget.Button)(__c.Sender(ba)));
        _ivselecteditem = (sk.zaldaro.citems)(_btndelete.getTag());
        _answer = __c.Msgbox2(BA.ObjectToCharSequence("Είστε σίγουρος/η ότι θέλετε να διαγράψετε το είδος: "+_ivselecteditem._eit_description+";"),BA.ObjectToCharSequence("Προσοχή"),"Ναι","","Όχι",(android.graphics.Bitmap)(__c.Null),ba);
        if (_answer==Common.DialogResponse.POSITIVE) { 
        main._sql1.ExecNonQuery("DELETE FROM E_ITEMS WHERE eit_id = "+BA.NumberToString(_ivselecteditem._eit_id));
        _redrawwindow();
        };
        return "";
    }

    /**
     * The local _ivselecteditem shadows the field, so an edit does not change the page's
     * remembered selection. The item goes to the add/edit page in edit mode, and _drawbeforeappear
     * fills its form before the page is shown.
     */
    public String _btnedit_click() throws Exception{
        anywheresoftware.b4a.objects.ButtonWrapper _btnedit = null;
        sk.zaldaro.citems _ivselecteditem = null;
        sk.zaldaro.itemaddedit _addeditpage = null;
        _btnedit = new anywheresoftware.b4a.objects.ButtonWrapper();
        _btnedit.setObject((android.widget.Button)(__c.Sender(ba)));
        _ivselecteditem = (sk.zaldaro.citems)(_btnedit.getTag());
        _addeditpage = new sk.zaldaro.itemaddedit();
        _addeditpage = (sk.zaldaro.itemaddedit)(b4xpages._getpage(ba,"pgItemAddEdit"));
        _addeditpage._isediting = __c.True;
        _addeditpage._ivselecteditem = _ivselecteditem;
        _addeditpage._drawbeforeappear();
        b4xpages._showpage(ba,"pgItemAddEdit");
        return "";
    }

    /**
     * Builds one list row. A panel is sized to the list's width and the given height, and the
     * "simpleitem" layout is loaded into it. The freshly bound edit and delete buttons get 14×14
     * dip icon-only text and the item as their tag. The panel's height is then reduced to that of
     * its first child, so a row that starts at 260 dip over a 90 dip layout ends up 90 dip tall.
     * The title label shows the item name in bold white after three spaces.
     */
    public B4XViewWrapper _createsimpleitemwithimg(int _clritemback,sk.zaldaro.citems _ivitem,int _heightctlnp,String _textnp,String _textnp2) throws Exception{
        anywheresoftware.b4a.objects.B4XViewWrapper _xpnl = null;
        anywheresoftware.b4a.objects.CSBuilder _bbedit = null;
        anywheresoftware.b4a.objects.CSBuilder _bbcancel = null;
        anywheresoftware.b4a.objects.CSBuilder _bbprod = null;
        // An empty event name means the panel itself raises no events.
        _xpnl = _xui.CreatePanel(ba,"");
        _xpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_clvdata._asview().getWidth(),_heightctlnp);
        _xpnl.LoadLayout("simpleitem",ba);
        _bbedit = new anywheresoftware.b4a.objects.CSBuilder();
        _bbedit.Initialize();
        _bbedit.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-edit.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.False);
        // PopAll closes every open span before the builder is used as button text.
        _bbedit.PopAll();
        _btnedit.setText(BA.ObjectToCharSequence(_bbedit.getObject()));
        // The tag is how _btnedit_click and _btndelete_click find out which row's item was
        // pressed.
        _btnedit.setTag((Object)(_ivitem));
        _bbcancel = new anywheresoftware.b4a.objects.CSBuilder();
        _bbcancel.Initialize();
        _bbcancel.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-cancel.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.False);
        _bbcancel.PopAll();
        _btndelete.setText(BA.ObjectToCharSequence(_bbcancel.getObject()));
        _btndelete.setTag((Object)(_ivitem));
        // shrink the panel to the height of the loaded layout
        _xpnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_xpnl.getWidth(),_xpnl.GetView((int) (0)).getHeight());
        _bbprod = new anywheresoftware.b4a.objects.CSBuilder();
        _bbprod.Initialize();
        _bbprod.Color(Colors.White).Bold().Append(BA.ObjectToCharSequence("   "+_ivitem._eit_name)).PopAll();
        __c.LogImpl("756623129","eit_name="+_ivitem._eit_name,0);
        _lbltitle.setText(BA.ObjectToCharSequence(_bbprod.getObject()));
        return _xpnl;
    }

    /**
     * The IsInitialized guard initializes and registers the menu page only on first use, so later
     * clicks do not add it twice. The menu is shown first, and then this page is looked up by
     * "pgWarehouse" and closed.
     */
    public String _lblmenu_click() throws Exception{
        sk.zaldaro.warehouse _p = null;
        if (!_pgmenupage.IsInitialized()) {
            _pgmenupage._initialize(ba);
            b4xpages._addpage(ba,"pgMenuPage",_pgmenupage);
        }
        b4xpages._showpage(ba,"pgMenuPage");
        _p = new sk.zaldaro.warehouse();
        _p = (sk.zaldaro.warehouse)(b4xpages._getpage(ba,"pgWarehouse"));
        b4xpages._closepage(ba,_p);
        return "";
    }

    /**
     * Sets up the header. The add button gets an 18×18 dip plus icon. Each label gets an icon
     * followed by Chr(160), a non-breaking space that keeps the icon next to the text, then the
     * text shifted up by 6 dip for the logo and 2 dip for the menu label.
     */
    public String _setwindow() throws Exception{
        anywheresoftware.b4a.objects.CSBuilder _bbplus = null;
        anywheresoftware.b4a.objects.CSBuilder _lbb = null;
        _root.getHeight();
        _bbplus = new anywheresoftware.b4a.objects.CSBuilder();
        _bbplus.Initialize();
        _bbplus.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"white-plus.png").getObject()),__c.DipToCurrent((int) (18)),__c.DipToCurrent((int) (18)),__c.False);
        _bbplus.PopAll();
        _btnaddnew.setText(BA.ObjectToCharSequence(_bbplus.getObject()));
        _lbb = new anywheresoftware.b4a.objects.CSBuilder();
        _lbb.Initialize();
        // Icon is 22×23 dip; the VerticalAlign offset applies to the text appended after it.
        _lbb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"menu-warehouse.png").getObject()),__c.DipToCurrent((int) (22)),__c.DipToCurrent((int) (23)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (6))).Append(BA.ObjectToCharSequence(" ΑΠΟΘΗΚΗ"));
        _lbb.PopAll();
        _lbllogo.setText(BA.ObjectToCharSequence(_lbb.getObject()));
        _lbb = new anywheresoftware.b4a.objects.CSBuilder();
        _lbb.Initialize();
        _lbb.Image((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"menu-icon.png").getObject()),__c.DipToCurrent((int) (14)),__c.DipToCurrent((int) (14)),__c.True).Append(BA.ObjectToCharSequence(__c.Chr((int) (160)))).VerticalAlign(-__c.DipToCurrent((int) (2))).Append(BA.ObjectToCharSequence(" MENU"));
        _lbb.PopAll();
        _lblmenu.setText(BA.ObjectToCharSequence(_lbb.getObject()));
        return "";
    }

    /**
     * Clears the list and refills it with one row per item, sorted by eit_description, each added
     * with its citems object as the row value. The cursor is closed once all rows are built.
     */
    public String _createmenu() throws Exception{
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
        int _i = 0;
        sk.zaldaro.citems _item = null;
        anywheresoftware.b4a.objects.B4XViewWrapper _xitem = null;
        _clvdata._clear();
        _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rs.setObject((android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_ITEMS ORDER BY eit_description")));
        {
            final int step5 = 1;
            // The upper bound is inclusive: three rows give positions 0, 1 and 2. An empty table
            // gives -1, so the loop body never runs and the list stays empty.
            final int limit5 = (int) (_rs.getRowCount()-1);
            _i = (int) (0) ;
            for (;_i <= limit5 ;_i = _i + step5 ) {
                _rs.setPosition(_i);
                _item = new sk.zaldaro.citems();
                // The column values are passed in the positional order that citems._initialize
                // expects, so adding or reordering a column means changing this argument list.
                _item._initialize(ba,_rs.GetInt("eit_id"),_rs.GetString("eit_code"),_rs.GetString("eit_description"),_rs.GetString("eit_name"),_rs.GetString("eit_barcode"),_rs.GetInt("eit_active"),_rs.GetDouble("eit_price"),_rs.GetDouble("eit_kerdos"),_rs.GetString("eit_type"),_rs.GetString("eit_unit"),_rs.GetString("eit_vat_class"),_rs.GetString("eit_dpt"),_rs.GetInt("eit_isZyg"),_rs.GetDouble("eit_vat_factor"),_rs.GetInt("gt_id"));
                // 260 dip is only the starting height; the row builder shrinks the panel to its
                // layout's height.
                _xitem = _createsimpleitemwithimg(Colors.RGB(246,246,246),_item,__c.DipToCurrent((int) (260)),BA.NumberToString((int) (0)),"");
                _clvdata._add(_xitem,(Object)(_item));
            }
        }
        _rs.Close();
        return "";
    }

    /**
     * Repeats _createmenu's rebuild step by step. This is the path taken after a delete, while
     * _createmenu runs on appear, so a change to the list format has to be made in both.
     */
    public String _redrawwindow() throws Exception{
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
        int _i = 0;
        sk.zaldaro.citems _item = null;
        anywheresoftware.b4a.objects.B4XViewWrapper _xitem = null;
        _clvdata._clear();
        _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rs.setObject((android.database.Cursor)(main._sql1.ExecQuery("SELECT * FROM E_ITEMS ORDER BY eit_description")));
        {
            final int step5 = 1;
            final int limit5 = (int) (_rs.getRowCount()-1);
            _i = (int) (0) ;
            for (;_i <= limit5 ;_i = _i + step5 ) {
                _rs.setPosition(_i);
                _item = new sk.zaldaro.citems();
                _item._initialize(ba,_rs.GetInt("eit_id"),_rs.GetString("eit_code"),_rs.GetString("eit_description"),_rs.GetString("eit_name"),_rs.GetString("eit_barcode"),_rs.GetInt("eit_active"),_rs.GetDouble("eit_price"),_rs.GetDouble("eit_kerdos"),_rs.GetString("eit_type"),_rs.GetString("eit_unit"),_rs.GetString("eit_vat_class"),_rs.GetString("eit_dpt"),_rs.GetInt("eit_isZyg"),_rs.GetDouble("eit_vat_factor"),_rs.GetInt("gt_id"));
                _xitem = _createsimpleitemwithimg(Colors.RGB(246,246,246),_item,__c.DipToCurrent((int) (260)),BA.NumberToString((int) (0)),"");
                _clvdata._add(_xitem,(Object)(_item));
            }
        }
        _rs.Close();
        return "";
    }

    /**
     * Creates the close-request state machine and runs it once straight away. The returned wrapper
     * lets B4XPages wait for its boolean result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Stores the sender so Sender works inside the handler, and dispatches only B4XPAGE_CREATED
     * directly. Every other name returns SubNotFound, leaving it to the reflective lookup through
     * htSubs.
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
     * State machine behind B4XPage_CloseRequest; parent is the page that asked to close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(sk.zaldaro.warehouse parent) {
            this.parent = parent;
        }
        sk.zaldaro.warehouse parent;
        sk.zaldaro.warehouse _p = null;

        // goes back to the menu page, closes this page and answers the close request with True
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            // Only state 0 has work. It sets the state to -1 before acting, so a later resume
            // breaks out and returns null.
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    continue;
                }
                this.state = -1;
                // Shows the menu before closing, so the user lands there rather than on another
                // page.
                b4xpages._showpage(ba,"pgMenuPage");
                _p = new sk.zaldaro.warehouse();
                _p = (sk.zaldaro.warehouse)(b4xpages._getpage(ba,"pgWarehouse"));
                b4xpages._closepage(ba,_p);
                // Answering true lets B4XPages go ahead with the close.
                Common.ReturnFromResumableSub(this, true);
                return;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }
}
