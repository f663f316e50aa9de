{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "lblParastat", "type": "Label", "left": 5, "top": 60, "width": 80, "height": 36, "text": "", "textSize": 14, "textColor": "#142F43", "gravity": "center", "bold": true},
  {"name": "cmbParastatiko", "type": "CustomView", "left": 88, "top": 60, "width": 220, "height": 36, "class": "sk.zaldaro.b4xcombobox", "color": "#FFFFFF", "props": {}},
  {"name": "lblItenNo", "type": "Label", "left": 312, "top": 60, "width": 43, "height": 36, "text": "0", "textSize": 16, "textColor": "#FFFFFF", "color": "#142F43", "gravity": "center"},
  {"name": "imvLine", "type": "ImageView", "left": 0, "top": 100, "width": 360, "height": 2, "color": "#142F43"},
  {"name": "clvData", "type": "CustomView", "left": 5, "top": 104, "width": 350, "height": 156, "class": "b4a.example3.customlistview", "color": "#F5F7F9", "props": {}},
  {"name": "pnlKeyboard", "type": "Panel", "left": 0, "top": 264, "width": 360, "height": 352, "color": "#DDE3E8"},
  {"name": "etItems", "type": "EditText", "left": 5, "top": 266, "width": 270, "height": 44, "hint": "Αναζήτηση είδους", "textSize": 16, "textColor": "#000000", "singleLine": true, "visible": false},
  {"name": "lblBack", "type": "Label", "left": 280, "top": 266, "width": 75, "height": 44, "text": "ΠΙΣΩ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43", "gravity": "center", "visible": false},
  {"name": "clvItems", "type": "CustomView", "left": 5, "top": 312, "width": 350, "height": 300, "class": "b4a.example3.customlistview", "color": "#FFFFFF", "visible": false, "props": {}},
  {"name": "lblComments", "type": "Label", "left": 5, "top": 266, "width": 270, "height": 44, "text": "ΣΧΟΛΙΑ", "textSize": 16, "textColor": "#142F43", "bold": true, "visible": false},
  {"name": "etComments", "type": "EditText", "left": 5, "top": 315, "width": 350, "height": 290, "hint": "Σχόλιο παραστατικού", "textSize": 16, "textColor": "#000000", "singleLine": false, "gravity": "top|left", "visible": false},
  {"name": "pnlBold", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblBold", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 16, "textColor": "#000000", "gravity": "center", "bold": true}]},
  {"name": "pnlParastatiko", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblParastatiko", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "center"}]},
  {"name": "pnlParasDateSeira", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblParasSeira", "type": "Label", "left": 0, "top": 0, "width": 200, "height": 20, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblParasNo", "type": "Label", "left": 200, "top": 0, "width": 200, "height": 20, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "right"},
    {"name": "lblParasDate", "type": "Label", "left": 0, "top": 20, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"}]},
  {"name": "pnlItem", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblItemLeft", "type": "Label", "left": 0, "top": 0, "width": 280, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblItemRight", "type": "Label", "left": 280, "top": 0, "width": 120, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "right"}]},
  {"name": "pnlTotal", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblTotalTitle", "type": "Label", "left": 0, "top": 0, "width": 200, "height": 26, "text": "", "textSize": 18, "textColor": "#000000", "bold": true},
    {"name": "lblTotalRight", "type": "Label", "left": 200, "top": 0, "width": 200, "height": 26, "text": "", "textSize": 18, "textColor": "#000000", "gravity": "right", "bold": true},
    {"name": "lblPaymentType", "type": "Label", "left": 0, "top": 28, "width": 400, "height": 20, "text": "", "textSize": 14, "textColor": "#000000"}]},
  {"name": "pnlBottom", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblBottom", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"}]},
  {"name": "pnlNotes", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblNotes", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"}]},
  {"name": "pnlPrintRep", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblPrintRep", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "center"}]},
  {"name": "pnlLeftRight", "type": "Panel", "left": 0, "top": 0, "width": 400, "height": 40, "color": "#FFFFFF", "visible": false, "views": [
    {"name": "lblLeft", "type": "Label", "left": 0, "top": 0, "width": 250, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"},
    {"name": "lblRight", "type": "Label", "left": 250, "top": 0, "width": 150, "height": 40, "text": "", "textSize": 14, "textColor": "#000000", "gravity": "right"}]}
]}
