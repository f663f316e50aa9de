{ "views": [
  {"name": "btnRefund", "type": "Button", "left": 10, "top": 4, "width": 280, "height": 50, "text": "ΕΠΙΣΤΡΟΦΗ ΧΡΗΜΑΤΩΝ (REFUND)", "textSize": 16, "textColor": "#FFFFFF", "color": "#C62828"}
]}
