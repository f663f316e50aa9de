{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblTitle", "type": "Label", "left": 0, "top": 56, "width": 360, "height": 40, "text": "", "textSize": 17, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "svMain", "type": "ScrollView", "left": 0, "top": 96, "width": 360, "height": 484, "color": "#F5F7F9", "panelHeight": 484},
  {"name": "pnlPreview", "type": "Panel", "left": 0, "top": 96, "width": 360, "height": 484, "color": "#000000", "visible": false},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 582, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 582, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "btnStopScan", "type": "Button", "left": 182, "top": 582, "width": 176, "height": 48, "text": "ΤΕΛΟΣ ΣΑΡΩΣΗΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#C62828", "visible": false}
]}
