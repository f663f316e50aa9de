{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "imgBack", "type": "Label", "left": 4, "top": 8, "width": 60, "height": 40, "text": "< ΠΙΣΩ", "textSize": 13, "textColor": "#FFFFFF", "gravity": "center"},
    {"name": "lblLogo", "type": "Label", "left": 68, "top": 4, "width": 220, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 292, "top": 8, "width": 60, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 66, "width": 340, "height": 40, "text": "", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "tfAFM", "type": "CustomView", "left": 20, "top": 120, "width": 320, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "ΑΦΜ", "textSize": 18, "textColor": "#000000", "props": {"inputType": "number"}},
  {"name": "btnSearch", "type": "Button", "left": 20, "top": 190, "width": 320, "height": 50, "text": "ΑΝΑΖΗΤΗΣΗ", "textSize": 18, "textColor": "#FFFFFF", "color": "#142F43"}
]}
