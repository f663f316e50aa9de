{ "views": [
  {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 578, "color": "#F5F7F9", "views": [
    {"name": "btnCompanyDetails", "type": "Button", "left": 20, "top": 15, "width": 320, "height": 52, "text": "ΣΤΟΙΧΕΙΑ ΕΤΑΙΡΕΙΑΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnConnectParochos", "type": "Button", "left": 20, "top": 77, "width": 320, "height": 52, "text": "ΣΥΝΔΕΣΗ ΜΕ ΤΟΝ ΠΑΡΟΧΟ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnGeneralParameters", "type": "Button", "left": 20, "top": 139, "width": 320, "height": 52, "text": "ΓΕΝΙΚΕΣ ΠΑΡΑΜΕΤΡΟΙ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnGSIS", "type": "Button", "left": 20, "top": 201, "width": 320, "height": 52, "text": "ΣΤΟΙΧΕΙΑ ΑΝΑΖΗΤΗΣΗΣ ΑΦΜ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnManageTmimata", "type": "Button", "left": 20, "top": 263, "width": 320, "height": 52, "text": "ΤΜΗΜΑΤΑ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnManageVAT", "type": "Button", "left": 20, "top": 325, "width": 320, "height": 52, "text": "ΣΥΝΤΕΛΕΣΤΕΣ ΦΠΑ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnPOS", "type": "Button", "left": 20, "top": 387, "width": 320, "height": 52, "text": "POS ΤΡΑΠΕΖΩΝ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnSeries", "type": "Button", "left": 20, "top": 449, "width": 320, "height": 52, "text": "ΣΕΙΡΕΣ ΠΑΡΑΣΤΑΤΙΚΩΝ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnInfo", "type": "Button", "left": 20, "top": 511, "width": 320, "height": 52, "text": "ΠΛΗΡΟΦΟΡΙΕΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"}]}
]}
