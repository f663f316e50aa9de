{ "views": [
  {"name": "pnlTitle", "type": "Panel", "left": 0, "top": 0, "width": -1, "height": 48, "color": "#FFFFFF", "views": [
    {"name": "lblColumnName", "type": "Label", "left": 8, "top": 0, "width": 110, "height": 48, "text": "", "textSize": 13, "textColor": "#142F43", "bold": true},
    {"name": "lblData", "type": "Label", "left": 120, "top": 0, "width": 226, "height": 48, "text": "", "textSize": 14, "textColor": "#000000"}]}
]}
