{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "imgBack", "type": "Label", "left": 4, "top": 8, "width": 60, "height": 40, "text": "< ΠΙΣΩ", "textSize": 13, "textColor": "#FFFFFF", "gravity": "center"},
    {"name": "lblLogo", "type": "Label", "left": 68, "top": 4, "width": 220, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 292, "top": 8, "width": 60, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 60, "width": 340, "height": 36, "text": "ΣΤΟΙΧΕΙΑ ΠΕΛΑΤΗ", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "clvData", "type": "CustomView", "left": 5, "top": 100, "width": 350, "height": 446, "class": "b4a.example3.customlistview", "color": "#F5F7F9", "props": {}},
  {"name": "btnContinue", "type": "Button", "left": 20, "top": 552, "width": 320, "height": 48, "text": "ΣΥΝΕΧΕΙΑ", "textSize": 18, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
