{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblClose", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 76, "width": 340, "height": 90, "text": "", "textSize": 14, "textColor": "#142F43"},
  {"name": "tfSeries", "type": "CustomView", "left": 10, "top": 180, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Σειρά", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}},
  {"name": "tfNumber", "type": "CustomView", "left": 10, "top": 250, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Τελευταίος αριθμός", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "number"}},
  {"name": "cbPrintAgain", "type": "CheckBox", "left": 10, "top": 320, "width": 340, "height": 48, "text": "Εκτύπωση δεύτερου αντιγράφου", "textSize": 15, "textColor": "#142F43"},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
