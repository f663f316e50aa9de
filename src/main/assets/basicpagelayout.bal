{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblText", "type": "Label", "left": 10, "top": 66, "width": 340, "height": 40, "text": "Επιλέξτε Παραστατικό", "textSize": 18, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "cmbParastatiko", "type": "CustomView", "left": 20, "top": 112, "width": 320, "height": 50, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "props": {}},
  {"name": "btnContinue", "type": "Button", "left": 20, "top": 170, "width": 320, "height": 50, "text": "ΣΥΝΕΧΕΙΑ", "textSize": 18, "textColor": "#FFFFFF", "color": "#142F43"},
  {"name": "lblReceipt", "type": "Label", "left": 20, "top": 236, "width": 155, "height": 70, "text": "Απόδειξη Λιανικής Πώλησης", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0", "gravity": "center", "bold": true},
  {"name": "lblInvoice", "type": "Label", "left": 185, "top": 236, "width": 155, "height": 70, "text": "Τιμολόγιο Πώλησης", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0", "gravity": "center", "bold": true},
  {"name": "lblPistotikoLian", "type": "Label", "left": 20, "top": 314, "width": 155, "height": 70, "text": "Πιστωτικό Λιανικής", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0", "gravity": "center", "bold": true},
  {"name": "lblPistotikoInvoice", "type": "Label", "left": 185, "top": 314, "width": 155, "height": 70, "text": "Πιστωτικό Τιμολόγιο", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0", "gravity": "center", "bold": true},
  {"name": "lblApodYphr", "type": "Label", "left": 20, "top": 392, "width": 320, "height": 70, "text": "Απόδειξη Παροχής Υπηρεσιών", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0", "gravity": "center", "bold": true}
]}
