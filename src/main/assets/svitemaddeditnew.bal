{ "views": [
  {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 470, "color": "#F5F7F9", "views": [
    {"name": "tfName", "type": "EditText", "left": 2, "top": 6, "width": 356, "height": 48, "hint": "Όνομα", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "singleLine": true},
    {"name": "tfDescription", "type": "EditText", "left": 2, "top": 58, "width": 356, "height": 48, "hint": "Περιγραφή", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "singleLine": true},
    {"name": "lblPrice", "type": "Label", "left": 2, "top": 112, "width": 117, "height": 24, "text": "Τιμή", "textSize": 13, "textColor": "#142F43"},
    {"name": "lblPriceNoVat", "type": "Label", "left": 121, "top": 112, "width": 117, "height": 24, "text": "Τιμή χωρίς ΦΠΑ", "textSize": 13, "textColor": "#142F43"},
    {"name": "lblKerdos", "type": "Label", "left": 240, "top": 112, "width": 117, "height": 24, "text": "Κέρδος", "textSize": 13, "textColor": "#142F43"},
    {"name": "tfPrice", "type": "EditText", "left": 2, "top": 136, "width": 117, "height": 48, "textSize": 16, "textColor": "#000000", "inputType": "decimal", "singleLine": true},
    {"name": "tfPriceNoVat", "type": "EditText", "left": 121, "top": 136, "width": 117, "height": 48, "textSize": 16, "textColor": "#000000", "inputType": "decimal", "singleLine": true},
    {"name": "tfKerdos", "type": "EditText", "left": 240, "top": 136, "width": 117, "height": 48, "textSize": 16, "textColor": "#000000", "inputType": "decimal", "singleLine": true},
    {"name": "btnNoZyg", "type": "Button", "left": 2, "top": 194, "width": 175, "height": 44, "text": "ΜΗ ΖΥΓΙΖΟΜΕΝΟ", "textSize": 14, "textColor": "#142F43", "color": "#FFB703"},
    {"name": "btnZyg", "type": "Button", "left": 183, "top": 194, "width": 175, "height": 44, "text": "ΖΥΓΙΖΟΜΕΝΟ", "textSize": 14, "textColor": "#142F43", "color": "#DCDCDC"},
    {"name": "lblVatClass", "type": "Label", "left": 2, "top": 246, "width": 356, "height": 24, "text": "Τμήμα (ΦΠΑ)", "textSize": 13, "textColor": "#142F43"},
    {"name": "cmbVatClass", "type": "CustomView", "left": 2, "top": 270, "width": 356, "height": 48, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
    {"name": "tfBarcode", "type": "EditText", "left": 2, "top": 328, "width": 356, "height": 48, "hint": "Barcode", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "singleLine": true},
    {"name": "btnScan", "type": "Button", "left": 2, "top": 382, "width": 356, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#142F43"}]}
]}
