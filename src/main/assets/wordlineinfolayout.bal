{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 94, "width": 340, "height": 30, "text": "", "textSize": 14, "textColor": "#142F43"},
  {"name": "pnlEmail", "type": "Panel", "left": 10, "top": 160, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfEmail", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Email", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlTermID", "type": "Panel", "left": 10, "top": 240, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfTermID", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Terminal", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "tfBankUID", "type": "CustomView", "left": 10, "top": 320, "width": 340, "height": 50, "class": "sk.zaldaro.b4xfloattextfield", "text": "Bank UID", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}},
  {"name": "lblOperation", "type": "Label", "left": 10, "top": 400, "width": 110, "height": 50, "text": "Λειτουργία", "textSize": 15, "textColor": "#142F43"},
  {"name": "cmbType", "type": "CustomView", "left": 120, "top": 400, "width": 230, "height": 50, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "textSize": 16, "textColor": "#142F43", "props": {}},
  {"name": "tfToken", "type": "CustomView", "left": 10, "top": 478, "width": 340, "height": 50, "class": "sk.zaldaro.b4xfloattextfield", "text": "Token", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
