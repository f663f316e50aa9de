{ "views": [
  {"name": "pnlTitle", "type": "Panel", "left": 0, "top": 0, "width": 350, "height": 76, "color": "#FFFFFF", "views": [
    {"name": "Label1", "type": "Label", "left": 0, "top": 0, "width": 8, "height": 76, "text": ""},
    {"name": "lblTitle", "type": "Label", "left": 14, "top": 2, "width": 240, "height": 24, "text": "", "textSize": 15, "textColor": "#142F43", "bold": true},
    {"name": "lblCustomer", "type": "Label", "left": 14, "top": 26, "width": 240, "height": 24, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblTransactionSeriesNo", "type": "Label", "left": 14, "top": 50, "width": 240, "height": 22, "text": "", "textSize": 13},
    {"name": "lblTotal", "type": "Label", "left": 256, "top": 0, "width": 90, "height": 76, "text": "", "textSize": 17, "gravity": "center"}]}
]}
