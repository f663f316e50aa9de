{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 94, "width": 340, "height": 80, "text": "", "textSize": 14, "textColor": "#142F43"},
  {"name": "tfXamilo", "type": "CustomView", "left": 10, "top": 200, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Χαμηλός συντελεστής ΦΠΑ (%)", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "decimal"}},
  {"name": "tfMeiomeno", "type": "CustomView", "left": 10, "top": 270, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Μειωμένος συντελεστής ΦΠΑ (%)", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "decimal"}},
  {"name": "tfKanoniko", "type": "CustomView", "left": 10, "top": 340, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Κανονικός συντελεστής ΦΠΑ (%)", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "decimal"}},
  {"name": "tfYpsilo", "type": "CustomView", "left": 10, "top": 410, "width": 340, "height": 56, "class": "sk.zaldaro.b4xfloattextfield", "text": "Υψηλός συντελεστής ΦΠΑ (%)", "textSize": 16, "textColor": "#000000", "color": "#FFFFFF", "props": {"inputType": "decimal"}},
  {"name": "btnCancel", "type": "Button", "left": 2, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"},
  {"name": "btnOK", "type": "Button", "left": 182, "top": 556, "width": 176, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "color": "#2E7D32"},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 604, "width": 360, "height": 36, "color": "#142F43"}
]}
