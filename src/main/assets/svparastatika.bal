{ "views": [
  {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 392, "color": "#F5F7F9", "views": [
    {"name": "btnALP", "type": "Button", "left": 20, "top": 15, "width": 320, "height": 52, "text": "ΑΠΟΔΕΙΞΗ ΛΙΑΝΙΚΗΣ ΠΩΛΗΣΗΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnTP", "type": "Button", "left": 20, "top": 77, "width": 320, "height": 52, "text": "ΤΙΜΟΛΟΓΙΟ ΠΩΛΗΣΗΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnPL", "type": "Button", "left": 20, "top": 139, "width": 320, "height": 52, "text": "ΠΙΣΤΩΤΙΚΟ ΛΙΑΝΙΚΗΣ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnPT", "type": "Button", "left": 20, "top": 201, "width": 320, "height": 52, "text": "ΠΙΣΤΩΤΙΚΟ ΤΙΜΟΛΟΓΙΟ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnAPY", "type": "Button", "left": 20, "top": 263, "width": 320, "height": 52, "text": "ΑΠΟΔΕΙΞΗ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"},
    {"name": "btnTPY", "type": "Button", "left": 20, "top": 325, "width": 320, "height": 52, "text": "ΤΙΜΟΛΟΓΙΟ ΠΑΡΟΧΗΣ ΥΠΗΡΕΣΙΩΝ", "textSize": 15, "textColor": "#FFFFFF", "color": "#142F43"}]}
]}
