{ "views": [
  {"name": "pnlMain", "type": "Panel", "left": 0, "top": 0, "width": 360, "height": 578, "color": "#F5F7F9", "views": [
    {"name": "btnIssue", "type": "Button", "left": 20, "top": 15, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnManageTransactions", "type": "Button", "left": 20, "top": 77, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnManageOfflineTransactions", "type": "Button", "left": 20, "top": 139, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnCustomers", "type": "Button", "left": 20, "top": 201, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnWarehouse", "type": "Button", "left": 20, "top": 263, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnReports", "type": "Button", "left": 20, "top": 325, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnSettings", "type": "Button", "left": 20, "top": 387, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnUsers", "type": "Button", "left": 20, "top": 449, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#142F43", "color": "#E3EAF0"},
    {"name": "btnTurnOff", "type": "Button", "left": 20, "top": 511, "width": 320, "height": 52, "text": "", "textSize": 15, "textColor": "#B71C1C", "color": "#FDECEA"}]}
]}
