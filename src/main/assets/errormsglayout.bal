{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 66, "width": 340, "height": 40, "text": "Σφάλμα Διαβίβασης", "textSize": 18, "textColor": "#B71C1C", "gravity": "center", "bold": true},
  {"name": "lblMessage", "type": "Label", "left": 10, "top": 112, "width": 340, "height": 340, "text": "", "textSize": 15, "textColor": "#000000", "color": "#FFF4F4", "gravity": "top|left"},
  {"name": "btnTryAgain", "type": "Button", "left": 10, "top": 464, "width": 165, "height": 56, "text": "ΝΕΑ ΑΠΟΣΤΟΛΗ", "textSize": 16, "textColor": "#FFFFFF", "color": "#142F43"},
  {"name": "btnFinish", "type": "Button", "left": 185, "top": 464, "width": 165, "height": 56, "text": "ΟΛΟΚΛΗΡΩΣΗ", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"}
]}
