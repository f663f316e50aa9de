{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 60, "color": "#142F43",
   "views": [ {"name": "lblLogo", "type": "Label", "left": 10, "top": 10, "width": 300, "height": 40,
               "text": "", "textSize": 18, "textColor": "#FFFFFF", "gravity": "center_vertical"} ]},
  {"name": "btnContinue", "type": "Button", "left": 40, "top": 280, "width": 280, "height": 60,
   "text": "ΕΙΣΟΔΟΣ", "textSize": 18, "textColor": "#FFFFFF", "color": "#142F43", "event": "btnContinue"}
]}
