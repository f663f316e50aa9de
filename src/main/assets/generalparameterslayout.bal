{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 94, "width": 340, "height": 30, "text": "", "textSize": 16, "textColor": "#142F43"},
  {"name": "lblBank", "type": "Label", "left": 10, "top": 150, "width": 340, "height": 30, "text": "Τράπεζα POS", "textSize": 15, "textColor": "#142F43"},
  {"name": "cmbBank", "type": "CustomView", "left": 10, "top": 182, "width": 340, "height": 50, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
  {"name": "cbUse1155", "type": "CheckBox", "left": 10, "top": 250, "width": 340, "height": 48, "text": "Διασύνδεση POS με τον πάροχο (1155)", "textSize": 15, "textColor": "#142F43"},
  {"name": "lblTerminalID", "type": "Label", "left": 10, "top": 316, "width": 340, "height": 30, "text": "Terminal ID", "textSize": 15, "textColor": "#142F43"},
  {"name": "tfTerminalID", "type": "EditText", "left": 10, "top": 348, "width": 340, "height": 50, "text": "", "hint": "Terminal ID", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "singleLine": true},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
