{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 200, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "imgParoxos", "type": "ImageView", "left": 212, "top": 12, "width": 40, "height": 32},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "scvMenu", "type": "ScrollView", "left": 0, "top": 56, "width": 360, "height": 584, "color": "#F5F7F9", "panelHeight": 584}
]}
