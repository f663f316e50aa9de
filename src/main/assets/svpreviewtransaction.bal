{ "views": [
  {"name": "pnlAll", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 900, "color": "#F5F7F9"},
  {"name": "lblColumnName", "type": "Label", "left": 0, "top": 10, "width": 180, "height": 36, "text": "ΠΕΛΑΤΗΣ", "textSize": 15, "textColor": "#142F43", "bold": true},
  {"name": "lblName", "type": "Label", "left": 180, "top": 10, "width": 180, "height": 36, "text": "", "textSize": 15, "textColor": "#000000"},
  {"name": "lblColumnName2", "type": "Label", "left": 0, "top": 46, "width": 180, "height": 36, "text": "ΑΦΜ", "textSize": 15, "textColor": "#142F43", "bold": true},
  {"name": "lblAfm", "type": "Label", "left": 180, "top": 46, "width": 180, "height": 36, "text": "", "textSize": 15, "textColor": "#000000"},
  {"name": "clvData", "type": "CustomView", "left": 0, "top": 90, "width": 360, "height": 150, "class": "b4a.example3.customlistview", "color": "#FFFFFF", "props": {}},
  {"name": "lblColumnName3", "type": "Label", "left": 0, "top": 244, "width": 180, "height": 36, "text": "ΤΡΟΠΟΣ ΠΛΗΡΩΜΗΣ", "textSize": 15, "textColor": "#142F43", "bold": true},
  {"name": "lblPaymentMethod", "type": "Label", "left": 180, "top": 244, "width": 180, "height": 36, "text": "", "textSize": 15, "textColor": "#000000"},
  {"name": "lblColumnName4", "type": "Label", "left": 0, "top": 280, "width": 180, "height": 36, "text": "ΕΚΠΤΩΣΗ", "textSize": 15, "textColor": "#142F43", "bold": true},
  {"name": "lblTotalDiscount", "type": "Label", "left": 180, "top": 280, "width": 180, "height": 36, "text": "", "textSize": 15, "textColor": "#000000"},
  {"name": "lblColumnName5", "type": "Label", "left": 0, "top": 316, "width": 180, "height": 36, "text": "ΣΥΝΟΛΟ", "textSize": 17, "textColor": "#142F43", "bold": true},
  {"name": "lblTotal", "type": "Label", "left": 180, "top": 316, "width": 180, "height": 36, "text": "", "textSize": 17, "textColor": "#000000", "bold": true},
  {"name": "imgQRCode", "type": "ImageView", "left": 80, "top": 382, "width": 200, "height": 200, "color": "#FFFFFF"},
  {"name": "lblNotTransmitted", "type": "Label", "left": 20, "top": 462, "width": 320, "height": 40, "text": "ΤΟ ΠΑΡΑΣΤΑΤΙΚΟ ΔΕΝ ΕΧΕΙ ΔΙΑΒΙΒΑΣΤΕΙ", "textSize": 15, "textColor": "#FFFFFF", "color": "#C62828", "gravity": "center", "bold": true, "visible": false},
  {"name": "imgBack", "type": "ImageView", "left": 10, "top": 612, "width": 56, "height": 56, "color": "#FFAB4C"},
  {"name": "btnIssue", "type": "Button", "left": 76, "top": 612, "width": 274, "height": 56, "text": "", "textSize": 17, "textColor": "#FFFFFF", "color": "#142F43"}
]}
