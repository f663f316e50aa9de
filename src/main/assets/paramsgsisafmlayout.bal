{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 70, "width": 340, "height": 120, "text": "", "textSize": 14, "textColor": "#142F43"},
  {"name": "pnlUsername", "type": "Panel", "left": 10, "top": 220, "width": 340, "height": 56, "color": "#FFFFFF", "views": [
    {"name": "tfUsername", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Όνομα χρήστη", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlPassword", "type": "Panel", "left": 10, "top": 290, "width": 340, "height": 56, "color": "#FFFFFF", "views": [
    {"name": "tfPassword", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Κωδικός", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"password": true}}]},
  {"name": "tfAFM", "type": "CustomView", "left": 10, "top": 360, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "ΑΦΜ επιχείρησης", "textSize": 16, "textColor": "#000000", "props": {"inputType": "number"}},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
