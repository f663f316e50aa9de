{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "pnlCompanyTitle", "type": "Panel", "left": 10, "top": 62, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfCompanyTitle", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Τίτλος", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlCompanyName", "type": "Panel", "left": 10, "top": 116, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfCompanyName", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Επωνυμία", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlAFM", "type": "Panel", "left": 10, "top": 170, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfAFM", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "ΑΦΜ", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "number"}}]},
  {"name": "pnlDOI", "type": "Panel", "left": 10, "top": 224, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfDOI", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "ΔΟΥ", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlProfession", "type": "Panel", "left": 10, "top": 278, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfProfession", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Επάγγελμα", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlAddress", "type": "Panel", "left": 10, "top": 332, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfAddress", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Οδός", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlNumber", "type": "Panel", "left": 10, "top": 386, "width": 216, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfNumber", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Αριθμός", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlZipCode", "type": "Panel", "left": 230, "top": 386, "width": 120, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfZipCode", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "ΤΚ", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "number"}}]},
  {"name": "pnlCity", "type": "Panel", "left": 10, "top": 440, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfCity", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Πόλη", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {}}]},
  {"name": "pnlPhone", "type": "Panel", "left": 10, "top": 494, "width": 340, "height": 50, "color": "#FFFFFF", "views": [
    {"name": "tfPhone", "type": "CustomView", "left": 0, "top": 0, "width": -1, "height": -1, "class": "sk.zaldaro.b4xfloattextfield", "text": "Τηλέφωνο", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "number"}}]},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 554, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
