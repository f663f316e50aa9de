{ "views": [
  {"name": "pnlTitle", "type": "Panel", "left": 0, "top": 0, "width": -1, "height": 44, "color": "#FFFFFF", "views": [
    {"name": "lblTitle", "type": "Label", "left": 4, "top": 0, "width": 200, "height": 44, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblTitle2", "type": "Label", "left": 204, "top": 0, "width": 100, "height": 44, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "right|center_vertical"},
    {"name": "btnDeleteItem", "type": "Button", "left": 308, "top": 6, "width": 38, "height": 32, "text": "", "textSize": 12, "textColor": "#FFFFFF", "color": "#C62828"}]}
]}
