{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 60, "width": 340, "height": 36, "text": "", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "lblText1", "type": "Label", "left": 10, "top": 100, "width": 50, "height": 40, "text": "Από:", "textSize": 15, "textColor": "#142F43"},
  {"name": "lblDateFrom", "type": "Label", "left": 60, "top": 100, "width": 110, "height": 40, "text": "", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43", "gravity": "center"},
  {"name": "lblText2", "type": "Label", "left": 185, "top": 100, "width": 50, "height": 40, "text": "Έως:", "textSize": 15, "textColor": "#142F43"},
  {"name": "lblDateTo", "type": "Label", "left": 235, "top": 100, "width": 115, "height": 40, "text": "", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43", "gravity": "center"},
  {"name": "wvReport", "type": "WebView", "left": 5, "top": 146, "width": 350, "height": 420, "color": "#FFFFFF"},
  {"name": "imgBack", "type": "ImageView", "left": 10, "top": 576, "width": 56, "height": 56, "color": "#FFAB4C"},
  {"name": "btnCreate", "type": "Button", "left": 76, "top": 576, "width": 274, "height": 56, "text": "ΔΗΜΙΟΥΡΓΙΑ", "textSize": 17, "textColor": "#FFFFFF", "color": "#142F43"}
]}
