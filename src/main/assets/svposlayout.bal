{ "views": [
  {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 82, "color": "#F5F7F9", "views": [
    {"name": "btnWordline", "type": "Button", "left": 20, "top": 15, "width": 320, "height": 52, "text": "WORDLINE", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"}]}
]}
