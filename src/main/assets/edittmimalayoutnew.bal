{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblClose", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblTitle", "type": "Label", "left": 10, "top": 62, "width": 340, "height": 36, "text": "", "textSize": 16, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "lblName", "type": "Label", "left": 10, "top": 100, "width": 340, "height": 24, "text": "Όνομα τμήματος", "textSize": 14, "textColor": "#142F43"},
  {"name": "tfName", "type": "EditText", "left": 10, "top": 124, "width": 340, "height": 48, "text": "", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "singleLine": true},
  {"name": "lblPrice", "type": "Label", "left": 10, "top": 176, "width": 340, "height": 24, "text": "Όριο τιμής (€)", "textSize": 14, "textColor": "#142F43"},
  {"name": "tfPrice", "type": "EditText", "left": 10, "top": 200, "width": 340, "height": 48, "text": "", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "inputType": "decimal", "singleLine": true},
  {"name": "lblVatClass", "type": "Label", "left": 10, "top": 252, "width": 340, "height": 24, "text": "Συντελεστής ΦΠΑ", "textSize": 14, "textColor": "#142F43"},
  {"name": "cmbVatClass", "type": "CustomView", "left": 10, "top": 276, "width": 340, "height": 48, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
  {"name": "lblType", "type": "Label", "left": 10, "top": 328, "width": 340, "height": 24, "text": "Είδος", "textSize": 14, "textColor": "#142F43"},
  {"name": "cmbType", "type": "CustomView", "left": 10, "top": 352, "width": 340, "height": 48, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
  {"name": "lblVatExem", "type": "Label", "left": 10, "top": 404, "width": 340, "height": 24, "text": "Αιτία εξαίρεσης ΦΠΑ", "textSize": 14, "textColor": "#142F43"},
  {"name": "cmbVatExem", "type": "CustomView", "left": 10, "top": 428, "width": 340, "height": 48, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 14, "textColor": "#142F43", "props": {}},
  {"name": "cbIsTelh", "type": "CheckBox", "left": 10, "top": 484, "width": 210, "height": 48, "text": "Περιβαλλοντικό τέλος", "textSize": 14, "textColor": "#142F43"},
  {"name": "cmbTelh", "type": "CustomView", "left": 225, "top": 484, "width": 125, "height": 48, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
