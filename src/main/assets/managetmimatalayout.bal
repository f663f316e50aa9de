{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 60, "color": "#142F43",
   "views": [ {"name": "lblLogo", "type": "Label", "left": 10, "top": 10, "width": 220, "height": 40,
               "text": "", "textSize": 18, "textColor": "#FFFFFF", "gravity": "center_vertical"},
              {"name": "lblClose", "type": "Label", "left": 240, "top": 10, "width": 110, "height": 40,
               "text": "ΚΛΕΙΣΙΜΟ", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center", "event": "lblClose"} ]},
  {"name": "lblTitle", "type": "Label", "left": 10, "top": 70, "width": 340, "height": 40,
   "text": "ΤΜΗΜΑΤΑ", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "clvData", "type": "CustomView", "class": "b4a.example3.customlistview",
   "left": 10, "top": 120, "width": 340, "height": 510, "event": "clvData", "props": {}}
]}
