{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 60, "width": 340, "height": 36, "text": "Παραστατικά που δεν έχουν διαβιβαστεί", "textSize": 16, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "clvData", "type": "CustomView", "left": 5, "top": 100, "width": 350, "height": 470, "class": "b4a.example3.customlistview", "color": "#F5F7F9", "props": {}},
  {"name": "btnUploadAll", "type": "Button", "left": 10, "top": 576, "width": 340, "height": 56, "text": "ΑΠΟΣΤΟΛΗ ΟΛΩΝ", "textSize": 17, "textColor": "#FFFFFF", "color": "#142F43"}
]}
