{ "views": [
  {"name": "pnlTitle", "type": "Panel", "left": 0, "top": 0, "width": -1, "height": 56, "color": "#142F43", "views": [
    {"name": "lblTitle", "type": "Label", "left": 8, "top": 0, "width": 240, "height": 56, "text": "", "textSize": 14, "textColor": "#FFFFFF"},
    {"name": "btnEdit", "type": "Button", "left": 254, "top": 8, "width": 44, "height": 40, "text": "", "textSize": 12, "textColor": "#FFFFFF", "color": "#1565C0"},
    {"name": "btnDelete", "type": "Button", "left": 302, "top": 8, "width": 44, "height": 40, "text": "", "textSize": 12, "textColor": "#FFFFFF", "color": "#C62828"}]}
]}
