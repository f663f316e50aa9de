{ "views": [
  {"name": "pnlTitle", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 48, "color": "#FFAB4C", "views": [
    {"name": "lblTitle", "type": "Label", "left": 6, "top": 0, "width": 200, "height": 48, "text": "", "textSize": 14},
    {"name": "lblQnt", "type": "Label", "left": 206, "top": 0, "width": 54, "height": 48, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "center"},
    {"name": "lblPrice", "type": "Label", "left": 260, "top": 0, "width": 100, "height": 48, "text": "", "textSize": 14, "gravity": "center"}]}
]}
