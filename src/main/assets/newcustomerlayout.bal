{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblTitle", "type": "Label", "left": 10, "top": 58, "width": 340, "height": 32, "text": "", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "tfAFM", "type": "EditText", "left": 8, "top": 92, "width": 232, "height": 44, "hint": "ΑΦΜ", "textSize": 15, "textColor": "#000000", "inputType": "number", "singleLine": true},
  {"name": "btnCheckMyData", "type": "Button", "left": 244, "top": 92, "width": 108, "height": 38, "text": "ΑΝΑΖΗΤΗΣΗ", "textSize": 12, "textColor": "#FFFFFF", "color": "#FFAB4C"},
  {"name": "tfTitle", "type": "EditText", "left": 8, "top": 140, "width": 344, "height": 44, "hint": "Διακριτικός τίτλος", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfCompanyName", "type": "EditText", "left": 8, "top": 186, "width": 344, "height": 44, "hint": "Επωνυμία", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfDOY", "type": "EditText", "left": 8, "top": 232, "width": 344, "height": 44, "hint": "ΔΟΥ", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfProfession", "type": "EditText", "left": 8, "top": 278, "width": 344, "height": 44, "hint": "Επάγγελμα", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfAddress", "type": "EditText", "left": 8, "top": 324, "width": 232, "height": 44, "hint": "Οδός", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfNumber", "type": "EditText", "left": 244, "top": 324, "width": 108, "height": 44, "hint": "Αριθμός", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfCity", "type": "EditText", "left": 8, "top": 370, "width": 232, "height": 44, "hint": "Πόλη", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "tfZipCode", "type": "EditText", "left": 244, "top": 370, "width": 108, "height": 44, "hint": "ΤΚ", "textSize": 15, "textColor": "#000000", "inputType": "number", "singleLine": true},
  {"name": "tfTelephone", "type": "EditText", "left": 8, "top": 416, "width": 344, "height": 44, "hint": "Τηλέφωνο", "textSize": 15, "textColor": "#000000", "inputType": "number", "singleLine": true},
  {"name": "tfEmail", "type": "EditText", "left": 8, "top": 462, "width": 344, "height": 44, "hint": "Email", "textSize": 15, "textColor": "#000000", "singleLine": true},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
