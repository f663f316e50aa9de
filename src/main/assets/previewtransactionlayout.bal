{ "views": [
  {"name": "pnlLogo", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 56, "color": "#142F43", "views": [
    {"name": "lblLogo", "type": "Label", "left": 8, "top": 4, "width": 250, "height": 48, "text": "", "textSize": 16, "textColor": "#FFFFFF", "gravity": "center_vertical"},
    {"name": "lblMenu", "type": "Label", "left": 262, "top": 8, "width": 90, "height": 40, "text": "", "textSize": 14, "textColor": "#FFFFFF", "gravity": "center"}]},
  {"name": "svMain", "type": "ScrollView", "left": 0, "top": 56, "width": 360, "height": 584, "color": "#F5F7F9", "panelHeight": 900},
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
    {"name": "lblNotes", "type": "Label", "left": 0, "top": 0, "width": 400, "height": 40, "text": "", "textSize": 14, "textColor": "#000000"}]}
]}
