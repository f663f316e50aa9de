package sk.zaldaro;

import android.app.Service;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class starter extends Service {

	public static BA processBA;
	static starter mostCurrent;

	/**
	 * Builds the invoice for the delayed transaction of the page registered as "pgTameioPage". It
	 * returns a map whose only key is "invoice". The stored delayed process code is updated first,
	 * and null is returned if that database update throws.
	 */
	public static Map _createsourcefromtransekkremh() throws Exception {
        anywheresoftware.b4a.objects.collections.Map _source = null;
        anywheresoftware.b4a.objects.collections.Map _issuer = null;
        anywheresoftware.b4a.objects.collections.Map _header = null;
        anywheresoftware.b4a.objects.collections.List _details = null;
        anywheresoftware.b4a.objects.collections.List _payments = null;
        anywheresoftware.b4a.objects.collections.Map _paymentdetails = null;
        anywheresoftware.b4a.objects.collections.Map _counterpart = null;
        anywheresoftware.b4a.objects.collections.Map _item = null;
        anywheresoftware.b4a.objects.collections.Map _taxinfo = null;
        anywheresoftware.b4a.objects.collections.Map transsummary = null;

        _source = new anywheresoftware.b4a.objects.collections.Map();
        _source.Initialize();

        _issuer = new anywheresoftware.b4a.objects.collections.Map();
        _issuer.Initialize();

        _issuer.Put((Object)("vatNumber"), (Object)(main._compafm));
        _issuer.Put((Object)("branch"), (Object)(main._parbranch));
        _issuer.Put((Object)("country"), (Object)("GR"));
        _issuer.Put((Object)("city"), (Object)(main._compcity));
        // Street and street number are sent as one field joined by a space.
        _issuer.Put((Object)("street"), (Object)(main._compodos+" "+main._comparithmos));
        _issuer.Put((Object)("postalCode"), (Object)(main._comptk));
        _issuer.Put((Object)("profession"), (Object)(main._compepaggelma));
        _issuer.Put((Object)("doy"), (Object)(main._compdoy));
        _issuer.Put((Object)("branchDescription"), (Object)(""));

        _source.Put((Object)("issuer"), (Object)(_issuer.getObject()));

        tameio _mytameio = new tameio();
        _mytameio = (tameio) (b4xpages._getpage(processBA, "pgTameioPage"));

        // The counterpart block is sent only when the document type requires a customer. Its
        // fields come from the currently selected customer.
        if (_mytameio._ivdelayedparastatiko._epar_requiredcustomer==1) {
            _counterpart = new anywheresoftware.b4a.objects.collections.Map();
            _counterpart.Initialize();
            _counterpart.Put((Object)("vatNumber"), (Object)(main._ivselectcustomer._ec_afm));
            _counterpart.Put((Object)("name"), (Object)(main._ivselectcustomer._ec_comp_name));
            _counterpart.Put((Object)("street"), (Object)(main._ivselectcustomer._ec_address));
            _counterpart.Put((Object)("streetNumber"), (Object)(main._ivselectcustomer._ec_address_number));
            _counterpart.Put((Object)("doy"), (Object)(main._ivselectcustomer._ec_doy));
            _counterpart.Put((Object)("profession"), (Object)(main._ivselectcustomer._ec_profession));
            _counterpart.Put((Object)("postalCode"), (Object)(main._ivselectcustomer._ec_tk));
            _counterpart.Put((Object)("country"), (Object)("GR"));


            new JSONParser.JSONGenerator().Initialize(_counterpart);
            _source.Put((Object)("counterpart"), (Object)(_counterpart.getObject()));
        }


        _paymentdetails = new anywheresoftware.b4a.objects.collections.Map();
        _paymentdetails.Initialize();
        String _defpayment = "ΜΕΤΡΗΤΑ";
        _paymentdetails.Put((Object)("type"), (Object)(3));
        _paymentdetails.Put((Object)("amount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2)));
        _paymentdetails.Put((Object)("paymenttype"), (Object)(_defpayment));

        _paymentdetails.Put((Object)("amount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2)));

        BA.NumberToString(Common.Round2(_mytameio._ivdelayedtransaction._et_total, 2));

        _header = new anywheresoftware.b4a.objects.collections.Map();
        _header.Initialize();

        // The invoice type follows the document short name: ΤΠ→1.1/380, ΠΛ→11.4/381, ΠΤ→5.2/381,
        // ΑΠΥ→11.2/380, ΤΠΥ→2.1/380. Any other name falls back to 11.1/380.
        if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΤΠ")==true){
            _header.Put((Object)("invoiceType"), (Object)("1.1"));
            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
        }else{
            if (_mytameio._ivdelayedparastatiko._epar_shortname.equals("ΠΛ")==true){
                _header.Put((Object)("invoiceType"), (Object)("11.4"));
                _header.Put((Object)("invoiceTypeUbl"), (Object)("381"));
            }else{
                if (main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==true){
                    _header.Put((Object)("invoiceType"), (Object)("5.2"));
                    _header.Put((Object)("invoiceTypeUbl"), (Object)("381"));
                }else{
                    if (main._ivselectedparastatiko._epar_shortname.equals("ΑΠΥ")==true){
                        _header.Put((Object)("invoiceType"), (Object)("11.2"));
                        _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                    }else{
                        if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠΥ")==true){
                            _header.Put((Object)("invoiceType"), (Object)("2.1"));
                            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                        }else{
                            _header.Put((Object)("invoiceType"), (Object)("11.1"));
                            _header.Put((Object)("invoiceTypeUbl"), (Object)("380"));
                        }
                    }
                }
            }
        }
        _header.Put((Object)("series"), (Object)(_mytameio._ivdelayedtransaction._et_series));
        // The transaction number is stored as text, so it is parsed as a double and truncated, for
        // example "125.0" becomes 125. Text that is not a number throws, and the exception leaves
        // the method.
        long _transnumber = (long) Double.parseDouble(_mytameio._ivdelayedtransaction._et_trans_nu);
        _header.Put((Object)("aa"), (Object)(_transnumber));

        String _lvDateTrans="";

        // DateTime.setDateFormat changes the format for every later DateTime.Date call in the
        // process. After this method it stays set to "HH:mm".
        DateTime.setDateFormat("dd/MM/YYYY HH:mm");
        String _lvDateStr = DateTime.Date(_mytameio._ivdelayedtransaction._et_date);

        DateTime.setDateFormat("YYYY-MM-dd");
        // issueDate is built from three calls on the same ticks: the date part, then "T", then the
        // time part, then "Z".
        _lvDateTrans = DateTime.Date(_mytameio._ivdelayedtransaction._et_date)+"T";

        DateTime.setDateFormat("HH:mm");
        _lvDateTrans =_lvDateTrans + DateTime.Date(_mytameio._ivdelayedtransaction._et_date)+"Z";

            _header.Put((Object)("issueDate"), (Object)(_lvDateTrans));

        Common.LogImpl("72293886", "lvDateTrans= "+_lvDateTrans, 0);


        _header.Put((Object)("issueDateStr"), (Object)(_lvDateStr));

        _header.Put((Object)("currency"), (Object)("EUR"));

        _source.Put((Object)("invoiceHeader"), (Object)(_header.getObject()));

        _payments = new anywheresoftware.b4a.objects.collections.List();
        _payments.Initialize();

        new anywheresoftware.b4a.objects.collections.Map();


        _details = new anywheresoftware.b4a.objects.collections.List();
        _details.Initialize();
        int _d =0;
        int _totd =0;
        double _newgrandtotalafterdisc=0;
        double _totaldisc=0;
        double _totnet=0;
        ctransitems _xitem;
        // _totd is the last index, so an empty item list gives -1. The loop then never runs,
        // invoiceDetails is an empty list, and _newgrandtotalafterdisc stays 0.
        _totd = _mytameio._ivdelayedlisttransitems.getSize()-1;

        for (_d = 0; _d<=_totd;_d++){
            _xitem = (ctransitems) (_mytameio._ivdelayedlisttransitems.Get(_d));

            _item = new anywheresoftware.b4a.objects.collections.Map();
            _item.Initialize();
            // Line numbers start at 1.
            _item.Put((Object)("lineNumber"),(Object)(_d+1));
            // Quantity keeps three decimals, while money values keep two.
            _item.Put((Object)("quantity"), (Object)(Common.Round2(_xitem._eti_quantity,3)));
            _item.Put((Object)("entityName"), (Object)(_xitem._eti_description));
            _item.Put((Object)("netValue"), (Object)(Common.Round2(_xitem._eti_tot_value,(int) (2))));
            // The line total is net value plus VAT. Discount is reported separately and is not
            // subtracted here.
            _newgrandtotalafterdisc = _xitem._eti_tot_value + _xitem._eti_vat_sum ;
            _totnet+= _xitem._eti_tot_value;
            _item.Put((Object)("totalValue"), (Object)(Common.Round2(_newgrandtotalafterdisc,(int) (2))));


            double x =0;
            String _totalPriceValue ="";
            // Worked values for the text form: 12 gives "12,00", 12.5 gives "12,5" and then
            // "12,50", and 12.34 gives "12,34".
            x = Common.Round2(_newgrandtotalafterdisc,(int) (2));


                // amount as text with a decimal comma and two decimals
                if ((int)(x) ==x)
                    _totalPriceValue =  BA.NumberToString(x) + ",00";
                else{
                    _totalPriceValue  = BA.NumberToString(x).replace(".", ",");
                    String[] _totalvalues = Regex.Split(",",_totalPriceValue);

                    if (_totalvalues[1].length()==1)
                        _totalPriceValue += "0";
                }

            _item.Put((Object)("totalValueStr"), (Object)(_totalPriceValue));
         _item.Put((Object)("discount"), (Object)(Common.Round2(_xitem._eti_disc_vat_sum,(int) (2))));
            _totaldisc += _xitem._eti_disc_vat_sum;
           // Fee lines are sent as recType 2 with their own tax info and a fixed VAT category of
           // 1. Their VAT class and classification are not used.
           if (_xitem._eti_istelh==1){
               _item.Put((Object)("recType"), (Object)(2));
               _taxinfo = new anywheresoftware.b4a.objects.collections.Map();
               _taxinfo.Initialize();
               _taxinfo.Put((Object)("taxCategory"), (Object)(_xitem._eti_telhcategory));
               _taxinfo.Put((Object)("taxCategoryUbl"), (Object)("AEV"));
               _taxinfo.Put((Object)("underlineValue"), (Object)(Common.Round2(_xitem._eti_tot_value,(int) (2))));
               _item.Put((Object)("taxInfo"), (Object)(_taxinfo.getObject()));
               _item.Put((Object)("vatCategory"), (Object)(1));
               _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
           }else{
           // VAT category code for the item's VAT class
           int _vatcategory = 5;
           // switchObjectToInt gives the position of the VAT class in the list 7,6,5,4,3,2,1,0, so
           // case 0 is class 7 and case 7 is class 0. The resulting categories are: class 7→4,
           // 6→5, 5→6, 4→1 or 4, 3→2 or 5, 2→3, 1→3 or 6, 0→7 with exemption fields, and any other
           // class→1.
           switch (BA.switchObjectToInt(_xitem._eti_vat_class,(int) (7),(int) (6),(int) (5),(int) (4),(int) (3),(int) (2),(int) (1),(int) (0))) {
               case 0: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 4;
                   break; }
               case 1: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 5;
                   break; }
               case 2: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 6;
                   break; }
               case 3: {
                   if (main._vatkanoniko == 24){
                       _vatcategory = 1;
                   }
                   else{
                       _vatcategory = 4;
                   }
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   break; }
               // Class 3 sets category 2 only when the reduced rate is 13. Otherwise the starting
               // value of 5 is kept.
               case 4: {
                   if (main._vatmeiomeno == 13)
                       _vatcategory = 2;

                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));

                   break; }
               case 5: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 3;
                   break; }
               case 6: {
                   if (main._vatxamilo == 6)
                       _vatcategory = 3;
                   else
                       _vatcategory = 6;

                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));

                   break; }
               case 7: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _item.Put((Object)("vatExemption"), (Object)(_xitem._eti_vatexem));
                   _item.Put((Object)("vatExemptionUbl"), (Object)(_xitem._eti_vatexemubl));
                   _vatcategory = 7;
                   break; }
               default: {
                   _item.Put((Object)("vatCategoryUbl"), (Object)("S"));
                   _vatcategory = 1;
                   break; }
           }
           _item.Put((Object)("vatCategory"), (Object)(_vatcategory));
           }

           		 _item.Put((Object)("vatAmount"), (Object)(Common.Round2(_xitem._eti_vat_sum,2)));
           		_item.Put((Object)("vatPercent"), (Object)( Common.Round2(_xitem._eti_vat_factor,(int) (2))));
           		_item.Put((Object)("measurementUnit"), (Object)(1));
           		_item.Put((Object)("measurementUnitUbl"), (Object)("H87"));
           		// This changes the shared main._ivitemtype for the whole app. Any value other than
           		// 101 or 102 becomes 101.
           		if (main._ivitemtype!=101 && main._ivitemtype!=102 ){
           			main._ivitemtype = 101;

           		}

           // Classification applies only to non-fee lines. Item type 0→category1_2, 2→category1_3,
           // and 1 or any other→category1_1. The type is E3_561_001 when the selected short name
           // is ΤΠ or ΠΤ (ΤΠΥ or ΠΤ for type 2), and E3_561_003 otherwise.
           if (_xitem._eti_istelh!=1){
               switch (BA.switchObjectToInt(_xitem._eti_type,(int) (0),(int) (1),(int) (2))) {
                   case 0: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_2"));
                       break; }
                   case 1: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_1"));
                       break; }
                   case 2: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠΥ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_3"));
                       break; }
                   default: {
                       if (main._ivselectedparastatiko._epar_shortname.equals("ΤΠ")==false && main._ivselectedparastatiko._epar_shortname.equals("ΠΤ")==false){
                           _item.Put((Object)("classificationType"), (Object)("E3_561_003"));
                       }
                       else{
                           _item.Put((Object)("classificationType"), (Object)("E3_561_001"));
                       }
                       _item.Put((Object)("classificationCategory"), (Object)("category1_1"));
                       break; }
               }
           }

            _details.Add(_item.getObject());
        }

        _source.Put((Object)("invoiceDetails"), (Object)(_details.getObject()));

        // Exactly one payment entry is sent, always cash type 3 for the full total.
        _payments.Add(_paymentdetails.getObject());
        _source.Put((Object)("paymentMethods"), (Object)(_payments.getObject()));


        transsummary = new anywheresoftware.b4a.objects.collections.Map();
        transsummary.Initialize();

        // The net total is the sum of the unrounded line nets, rounded once. VAT and the grand
        // total come from the transaction header instead of the lines.
        transsummary.Put((Object)("totalNetValue"), (Object)( Common.Round2(_totnet,(int) (2))));
        transsummary.Put((Object)("totalVatAmount"), (Object)(Common.Round2(_mytameio._ivdelayedtransaction._et_vat,2)));
        transsummary.Put((Object)("totalValue"), (Object)( Common.Round2(_mytameio._ivdelayedtransaction._et_total,(int) (2))));

        double x =0;
        String _totalPriceValue ="";
        x = Common.Round2(_mytameio._ivdelayedtransaction._et_total,(int) (2));


        // amount as text with a decimal comma and two decimals
        if ((int)(x) ==x)
            _totalPriceValue =  BA.NumberToString(x) + ",00";
        else{
            _totalPriceValue  = BA.NumberToString(x).replace(".", ",");
            String[] _totalvalues = Regex.Split(",",_totalPriceValue);

            if (_totalvalues[1].length()==1)
                _totalPriceValue += "0";
        }

        transsummary.Put((Object)("totalValueStr"), (Object)(_totalPriceValue));

        // replaced by the total of the last item line
        x = Common.Round2(_newgrandtotalafterdisc,(int) (2));
        if ((int)(x) ==x)
            _totalPriceValue =  BA.NumberToString(x) + ",00";
        else{
            _totalPriceValue  = BA.NumberToString(x).replace(".", ",");
            String[] _totalvalues = Regex.Split(",",_totalPriceValue);

            if (_totalvalues[1].length()==1)
                _totalPriceValue += "0";
        }

        transsummary.Put((Object)("totalValueStr"), (Object)(_totalPriceValue));

        transsummary.Put((Object)("discount"), (Object)(Common.Round2(_totaldisc,(int) (2))));
        _source.Put((Object)("invoiceSummary"), (Object)(transsummary.getObject()));

        // The code is the series and number joined by a space, for example "A 125".
        String _delayedCode = _mytameio._ivdelayedtransaction._et_series+ " "+BA.NumberToString(_transnumber);
        _source.Put((Object)("delayedProcessCode"), (Object)(_delayedCode));

        // The new process code is written to memory only after this block succeeds. On an
        // exception the user sees a toast and the method returns null before that assignment.
        main._sql1.BeginTransaction();

        try {
            main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_delayedProcessCode = ? where et_id = ?", Common.ArrayToList(new Object[]{_mytameio._ivdelayedtransaction._et_delayedprocesscode,_mytameio._ivdelayedtransaction._et_id}));

            main._sql1.TransactionSuccessful();
        } catch (Exception e18) {
            processBA.setLastException(e18);
            Common.LogImpl("72294196",Common.LastException(processBA).getMessage(),0);
            Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(processBA).getMessage()), Common.True);
            return null;
        }
        main._sql1.EndTransaction();

        _mytameio._ivdelayedtransaction._et_delayedprocesscode = _delayedCode;

        // Wrapping under "invoice" gives the top-level shape the generated JSON is logged with.
        anywheresoftware.b4a.objects.collections.Map _source2 = new anywheresoftware.b4a.objects.collections.Map();
        _source2.Initialize();
        _source2.Put((Object)("invoice"), (Object)(_source.getObject()));

        JSONParser.JSONGenerator _generator = new JSONParser.JSONGenerator();
        _generator.Initialize(_source2);
        Common.LogImpl("72294210", _generator.ToString(), 0);

        return _source2;
    }

}
