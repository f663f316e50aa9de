{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 66, "width": 340, "height": 40, "text": "", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "lblDate", "type": "Label", "left": 105, "top": 116, "width": 150, "height": 44, "text": "", "textSize": 17, "textColor": "#FFFFFF", "color": "#142F43", "gravity": "center"},
  {"name": "btnCreate", "type": "Button", "left": 20, "top": 180, "width": 320, "height": 56, "text": "ΕΚΤΥΠΩΣΗ ΑΝΑΦΟΡΑΣ Ζ", "textSize": 17, "textColor": "#FFFFFF", "color": "#142F43"},
  {"name": "pnlParastatiko", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblParastatiko", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "center"}]},
  {"name": "pnlPrintRep", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblPrintRep", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "center"}]},
  {"name": "pnlLeftRight", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblLeft", "type": "Label", "left": 0, "top": 0, "width": 250, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblRight", "type": "Label", "left": 250, "top": 0, "width": 150, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "right"}]}
]}
