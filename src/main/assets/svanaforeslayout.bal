{ "views": [
  {"name": "btnSalesReport", "type": "Button", "left": 20, "top": 15, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
  {"name": "btnFpaReport", "type": "Button", "left": 20, "top": 77, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
  {"name": "btnInvoicesReport", "type": "Button", "left": 20, "top": 139, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
  {"name": "btnTzirosReport", "type": "Button", "left": 20, "top": 201, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
  {"name": "btnDailyReport", "type": "Button", "left": 20, "top": 263, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"}
]}
