package sk.zaldaro;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Android service holding process-wide state shared by the pages. The static fields outlive any
 * single page, and the HttpJob results are handled here no matter which page started the request.
 */
public class starter extends Service {

	static starter mostCurrent;
	public static BA processBA;

	/**
	 * Overwritten by the processId of every 200 reply that reaches the status switch. Only the
	 * most recent process id is kept.
	 */
	public static String _ivprocessid = "";
	/**
	 * Copied into the payment record's external system id when a Job4 reply succeeds. The reply's
	 * own externalSystemId is not used there.
	 */
	public static String _ivdn = "";
	/**
	 * Selects which request is sent after a token reply (Job0 or Job1). 1 = _send, 2 =
	 * _parochosget, 3 = _parochosrequestpayment, 4 = _sendoffline, 5 = _parochosgetoffline, 6 =
	 * _sendallekkremh, 7 = _parochosgetekkremh, 21 = _parochossubmitpayment, 22 =
	 * _parochoscancelpayment. Any other value, including 0, sends nothing. Most terminal branches
	 * reset it to 0 so a later token reply does not repeat the operation.
	 */
	public static int _ivtype;
	/**
	 * When set, the first successful offline upload or offline poll reply clears it and refreshes
	 * the offline-transactions page once.
	 */
	public static boolean _isfromekkremh;
	public main _main = null;
	public b4xpages _b4xpages = null;

	// Handles the result of a finished HttpJob, depending on the job's name.
	public static class ResumableSub_JobDone extends BA.ResumableSub {
		/**
		 * These fields are kept on the instance because resume returns at every Sleep and comes
		 * back through the state switch. Locals would be lost across the wait.
		 */
		httpjob _job;
		JSONParser _jpar = null;
		Map _m = null;
		String _lvtitle = "";
		String _lvstatus1 = "";
		tameio _page3 = null;
		tameio _pagetameio = null;
		String _lvdatejwtexp = "";
		String _lvdatejtokenexp = "";
		int _lvcount = 0;
		String _lvprocessid = "";
		String _lvexternalsystemid = "";
		int _lvstatus = 0;
		String _lverrorcategory = "";
		String _lverrorcode = "";
		String _lverrorseverity = "";
		String _lverrormessage = "";
		String _lvtimestatmp = "";
		Map _lvmap = null;
		String _lvuid = "";
		String _lvmark = "";
		String _lvauthcode = "";
		String _lvqrcode = "";
		String _lvpdfuploaded = "";
		String _lvpdffileurl = "";
		long _lvdatetimenow = 0L;
		errormsg _page4 = null;
		long _lvdatetimenowlong = 0L;
		selectpaymentmethod _page45 = null;
		tameio _pgtameio = null;
		manageofflinetransactions _pageoff = null;
		selectpaymentmethod _pagepay = null;
		JSONParser _jpar2 = null;
		Map _lvpaymenttoken = null;
		String _lvpaymenttimestamp = "";
		String _lvpaymentsignature = "";
		String _lvpaymentsignaturecleartext = "";
		double _lvpaymentamount = 0;
		b4xmainpage _pgmp = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// State machine. "state" is the next step to run. Every "return" leaves resume: after
			// Common.Sleep the framework calls resume again at the state set just before the
			// return. A plain return with no Sleep ends the handling for good. State -1 means
			// finished.
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							continue;

						case 1:
							state = 30;
							// A failed job takes the error path (3 onward). A successful job goes
							// straight to the per-name handling at 30.
							if (!_job._success) {
								state = 3;
							}
							continue;

						case 3:
							state = 4;
							continue;

						case 4:
							state = 21;
							// Only a match after position 0 counts. A message that starts with
							// "time" or "title" falls through to the later checks. The "time"
							// branch and both "Failed to connect" outcomes add nothing of their
							// own and end in the shared error handling at 21.
							if (_job._errormessage.indexOf("time") > 0) {
								state = 6;
							} else if (_job._errormessage.indexOf("title") > 0) {
								state = 8;
							} else {
								state = 14;
							}
							continue;

						case 6:
							state = 21;
							continue;

						case 8:
							state = 9;
							// The "title" branch treats the error message as a JSON object with
							// "title" and "status". If the text is not a JSON object the parser
							// throws. With catchState 0 at this point, the exception leaves
							// resume.
							Common.LogImpl("72031624", _job._errormessage, 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._errormessage);
							_m = _jpar.NextObject();
							_lvtitle = BA.ObjectToString(_m.Get("title"));
							_lvstatus1 = BA.ObjectToString(_m.Get("status"));
							Common.ToastMessageShow(BA.ObjectToCharSequence("Error Status=" + _lvstatus1 + "\n" + _lvtitle), true);
							// This branch releases the job and hides the progress dialog itself,
							// because the return at state 12 ends handling before the shared
							// release at 380.
							_job._release();
							Common.ProgressDialogHide();
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 9:
							state = 12;
							if (_page3._isinitializedonce) {
								state = 11;
							}
							continue;

						case 11:
							state = 12;
							_page3._enablekeyboard(true);
							continue;

						case 12:
							state = 21;
							// Ending here means the "title" error never shows the generic
							// connection toast, never waits, and never tries the offline issue.
							// The state set above is not acted on.
							return;

						case 14:
							state = 15;
							continue;

						case 15:
							state = 20;
							if (_job._errormessage.contains("Failed to connect")) {
								state = 17;
							} else {
								state = 19;
							}
							continue;

						case 17:
							state = 20;
							continue;

						case 19:
							state = 20;
							continue;

						case 20:
							state = 21;
							continue;

						case 21:
							state = 22;
							_job._release();
							Common.ProgressDialogHide();
							// Shared ending for every failure other than "title": release the job,
							// hide the dialog, show the connection-error toast, then give the
							// keyboard back to the till page if that page was ever initialized.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Σφάλμα Σύνδεσης!"), true);
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 22:
							state = 25;
							if (_page3._isinitializedonce) {
								state = 24;
							}
							continue;

						case 24:
							state = 25;
							_page3._enablekeyboard(true);
							continue;

						case 25:
							state = 26;
							// Waits 2000 ms, then resumes at 381. The till page is fetched again
							// after the wait so the cash check below sees its current transaction.
							Common.Sleep(processBA, this, 2000);
							this.state = 381;
							return;
						case 381:
							this.state = 26;
							_pagetameio = new tameio();
							_pagetameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 26:
							state = 29;
							// The fallback offline issue only runs for a send (_ivtype 1 or job
							// "Job2") and only when the current till transaction has et_cash == 1.
							// Any other failed job stops here.
							if ((_ivtype == 1 || _job._jobname.equals("Job2")) && _pagetameio._ivtransaction._et_cash == 1) {
								state = 28;
							}
							continue;

						case 28:
							state = 29;
							_offlineissue();
							continue;

						case 29:
							state = 30;
							// A failed job never reaches the success handling at 30 or the release
							// at 380. Its job object was already released at state 21.
							return;

						case 30:
							state = 31;
							Common.LogImpl("72031698", _job._getstring(), 0);
							continue;

						case 31:
							state = 380;
							// Job names map to handlers: Job0 = token and configuration, Job1 =
							// token refresh, Job2 = send, Job3 = status poll, JobSendEkkremh /
							// JobEkkremhGet = delayed (pending) transactions, JobOfflineUpload /
							// JobOfflineGet = offline transactions, Job4 = payment request,
							// JobSubmitPayment, JobCancelPayment. An unknown name goes straight to
							// 380 and only releases the job.
							switch (BA.switchObjectToInt(_job._jobname, "Job0", "Job1", "Job2", "Job3", "JobSendEkkremh", "JobEkkremhGet", "JobOfflineUpload", "JobOfflineGet", "Job4", "JobSubmitPayment", "JobCancelPayment")) {
								case 0: {
									state = 33;
									continue; }
								case 1: {
									state = 60;
									continue; }
								case 2: {
									state = 87;
									continue; }
								case 3: {
									state = 131;
									continue; }
								case 4: {
									state = 175;
									continue; }
								case 5: {
									state = 211;
									continue; }
								case 6: {
									state = 247;
									continue; }
								case 7: {
									state = 295;
									continue; }
								case 8: {
									state = 343;
									continue; }
								case 9: {
									state = 361;
									continue; }
								case 10: {
									state = 363;
									continue; }
							}
							continue;

						case 33:
							state = 34;
							Common.LogImpl("72031703", _job._getstring(), 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							_lvdatejwtexp = "";
							_lvdatejtokenexp = "";
							_lvdatejwtexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtExpiration")));
							_lvdatejtokenexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtRefreshTokenExpiration")));
							// setDateFormat changes the format for every later DateTime.Date call
							// in the process, not just the log line below.
							DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
							Common.LogImpl("72031726", DateTime.Date(DateTime.getNow()), 0);
							Common.LogImpl("72031732", "lvDateJWTExp" + _lvdatejwtexp, 0);
							_lvcount = 0;
							// count(*) comes back as text. It is parsed as a double and then cast.
							// Example: "1" -> 1.0 -> 1.
							_lvcount = (int) Double.parseDouble(mostCurrent._main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG"));
							continue;

						case 34:
							state = 39;
							if (_lvcount > 0) {
								state = 36;
							} else {
								state = 38;
							}
							continue;

						case 36:
							state = 39;
							// G_CONFIG is treated as holding one row. The UPDATE has no WHERE
							// clause, so every existing row gets the same values. The INSERT below
							// runs only when the table is empty.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE G_CONFIG set appIdentifier = ?, itemFamilyIdentifier = ?, itemIdentifier = ?, jwt = ?, jwtExpiration = ?, jwtRefreshToken = ?, jwtRefreshTokenExpiration = ?, url1 = ?, url2 = ?", Common.ArrayToList(new Object[]{_m.Get("appIdentifier"), _m.Get("itemFamilyIdentifier"), _m.Get("itemIdentifier"), _m.Get("jwt"), _lvdatejwtexp, _m.Get("jwtRefreshToken"), _lvdatejtokenexp, _m.Get("url1"), _m.Get("url2")}));
							continue;

						case 38:
							state = 39;
							mostCurrent._main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (appIdentifier, itemFamilyIdentifier, itemIdentifier, jwt, jwtExpiration, jwtRefreshToken, jwtRefreshTokenExpiration, url1, url2) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{_m.Get("appIdentifier"), _m.Get("itemFamilyIdentifier"), _m.Get("itemIdentifier"), _m.Get("jwt"), _lvdatejwtexp, _m.Get("jwtRefreshToken"), _lvdatejtokenexp, _m.Get("url1"), _m.Get("url2")}));
							continue;

						case 39:
							state = 58;
							// After the new token is stored, the operation that was waiting for it
							// is sent, chosen by _ivtype (see the field comment). This table must
							// stay the same as the one after Job1.
							switch (BA.switchObjectToInt(_ivtype, 1, 2, 3, 4, 5, 6, 7, 21, 22)) {
								case 0: {
									state = 41;
									continue; }
								case 1: {
									state = 43;
									continue; }
								case 2: {
									state = 45;
									continue; }
								case 3: {
									state = 47;
									continue; }
								case 4: {
									state = 49;
									continue; }
								case 5: {
									state = 51;
									continue; }
								case 6: {
									state = 53;
									continue; }
								case 7: {
									state = 55;
									continue; }
								case 8: {
									state = 57;
									continue; }
							}
							continue;

						case 41:
							state = 58;
							_send();
							continue;

						case 43:
							state = 58;
							_parochosget();
							continue;

						case 45:
							state = 58;
							_parochosrequestpayment();
							continue;

						case 47:
							state = 58;
							_sendoffline();
							continue;

						case 49:
							state = 58;
							_parochosgetoffline();
							continue;

						case 51:
							state = 58;
							_sendallekkremh();
							continue;

						case 53:
							state = 58;
							_parochosgetekkremh();
							continue;

						case 55:
							state = 58;
							_parochossubmitpayment();
							continue;

						case 57:
							state = 58;
							_parochoscancelpayment();
							continue;

						case 58:
							state = 380;
							// Returning here ends Job0 handling without passing through 380, so
							// the release there is not run for this job.
							return;

						case 60:
							state = 61;
							Common.LogImpl("72031784", _job._getstring(), 0);
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							_lvdatejwtexp = "";
							_lvdatejtokenexp = "";
							_lvdatejwtexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtExpiration")));
							_lvdatejtokenexp = _jsondatetodatetime(BA.ObjectToString(_m.Get("jwtRefreshTokenExpiration")));
							DateTime.setDateFormat("YYYY-MM-dd HH:mm:ss");
							Common.LogImpl("72031796", DateTime.Date(DateTime.getNow()), 0);
							_lvcount = 0;
							_lvcount = (int) Double.parseDouble(mostCurrent._main._sql1.ExecQuerySingleResult("Select count(*) FROM G_CONFIG"));
							continue;

						case 61:
							state = 66;
							if (_lvcount > 0) {
								state = 63;
							} else {
								state = 65;
							}
							continue;

						case 63:
							state = 66;
							// A refresh only rewrites the four token columns. The app, item and
							// URL columns written by Job0 keep their values.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE G_CONFIG set jwt = ?, jwtRefreshToken = ?, jwtExpiration = ?, jwtRefreshTokenExpiration = ?", Common.ArrayToList(new Object[]{_m.Get("jwt"), _m.Get("jwtRefreshToken"), _lvdatejwtexp, _lvdatejtokenexp}));
							continue;

						case 65:
							state = 66;
							// With no row yet, the refresh creates one that holds only token data.
							// The remaining columns stay empty until a Job0 reply updates them.
							mostCurrent._main._sql1.ExecNonQuery2("INSERT INTO G_CONFIG (jwt, jwtRefreshToken, jwtExpiration, jwtRefreshTokenExpiration) VALUES (?, ?, ?, ?)", Common.ArrayToList(new Object[]{_m.Get("jwt"), _m.Get("jwtRefreshToken"), _lvdatejwtexp, _lvdatejtokenexp}));
							continue;

						case 66:
							state = 85;
							// Same _ivtype dispatch as after Job0. Any change to one table has to
							// be made in both.
							switch (BA.switchObjectToInt(_ivtype, 1, 2, 3, 4, 5, 6, 7, 21, 22)) {
								case 0: {
									state = 68;
									continue; }
								case 1: {
									state = 70;
									continue; }
								case 2: {
									state = 72;
									continue; }
								case 3: {
									state = 74;
									continue; }
								case 4: {
									state = 76;
									continue; }
								case 5: {
									state = 78;
									continue; }
								case 6: {
									state = 80;
									continue; }
								case 7: {
									state = 82;
									continue; }
								case 8: {
									state = 84;
									continue; }
							}
							continue;

						case 68:
							state = 85;
							_send();
							continue;

						case 70:
							state = 85;
							_parochosget();
							continue;

						case 72:
							state = 85;
							_parochosrequestpayment();
							continue;

						case 74:
							state = 85;
							_sendoffline();
							continue;

						case 76:
							state = 85;
							_parochosgetoffline();
							continue;

						case 78:
							state = 85;
							_sendallekkremh();
							continue;

						case 80:
							state = 85;
							_parochosgetekkremh();
							continue;

						case 82:
							state = 85;
							_parochossubmitpayment();
							continue;

						case 84:
							state = 85;
							_parochoscancelpayment();
							continue;

						case 85:
							state = 380;
							// Returning here ends Job1 handling without the release at 380, the
							// same as Job0.
							return;

						case 87:
							state = 88;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 88:
							state = 129;
							// Only HTTP 200 is acted on. 401 and every other code fall through to
							// 380, which only releases the job, so no retry or token refresh
							// starts from here.
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 90;
									continue; }
								case 1: {
									state = 126;
									continue; }
								default: {
									state = 128;
									continue; }
							}

						case 90:
							state = 91;
							Common.LogImpl("72031853", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 91:
							state = 124;
							// Provider status 0 = accepted but not finished: store the ids and
							// poll. 1 = signed: store the signing data. Any other value =
							// rejected: store the error fields and show the error page.
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 93;
									continue; }
								case 1: {
									state = 101;
									continue; }
								default: {
									state = 109;
									continue; }
							}

						case 93:
							state = 94;
							// The row update runs inside an SQLite transaction. catchState 98
							// makes an exception in state 96 resume at 98 instead of leaving
							// resume.
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 94:
							state = 99;
							this.catchState = 98;
							this.state = 96;
							continue;
						case 96:
							this.state = 99;
							this.catchState = 98;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 98:
							this.state = 99;
							this.catchState = 0;
							// The error is only logged and handling stops here. The next state
							// (EndTransaction and the in-memory update) does not run on this path.
							Common.LogImpl("72031878", Common.LastException(processBA).getMessage(), 0);
							return;

						case 99:
							this.state = 124;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							// The page's in-memory transaction is updated only after the row was
							// written, so the screen and E_TRANSACTIONS agree.
							_page3._ivtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							// Waits 500 ms, then asks for the status again (Job3). A Job3 reply
							// that is still status 0 schedules another poll, so polling continues
							// until the provider answers 1 or an error. The shown code sets no
							// retry limit.
							Common.Sleep(processBA, this, 500);
							this.state = 382;
							return;
						case 382:
							this.state = 124;
							_parochosget();
							continue;

						case 101:
							state = 102;
							_lvmap = new Map();
							// "signing" must be a JSON object. It is wrapped as a Map so uid,
							// mark, authenticationCode, qrCode, pdfUploaded and pdfFileUrl can be
							// read. pdfUploaded and pdfFileUrl are read but not stored.
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72031897", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 102:
							state = 107;
							this.catchState = 106;
							this.state = 104;
							continue;
						case 104:
							this.state = 107;
							this.catchState = 106;
							// A signed document gets et_ParochosUploaded = 1, et_issued = 1, and
							// the upload time as DateTime.getNow() (milliseconds since the epoch).
							// Pending and error replies set et_issued = 0.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 106:
							this.state = 107;
							this.catchState = 0;
							Common.LogImpl("72031910", Common.LastException(processBA).getMessage(), 0);
							return;

						case 107:
							this.state = 124;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivtransaction._et_parochosuid = _lvuid;
							_page3._ivtransaction._et_parochosmark = _lvmark;
							_page3._ivtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							// A signed reply to Job2 only records the result and hides the dialog.
							// Printing, clearing the display and numbering the document happen
							// only in the Job3 success branch.
							_ivtype = 0;
							continue;

						case 109:
							state = 110;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 110:
							state = 115;
							this.catchState = 114;
							this.state = 112;
							continue;
						case 112:
							this.state = 115;
							this.catchState = 114;
							// A rejection stores the provider's error code, message and category
							// and keeps the transaction as not uploaded and not issued (both 0).
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 114:
							this.state = 115;
							this.catchState = 0;
							Common.LogImpl("72031930", Common.LastException(processBA).getMessage(), 0);
							return;

						case 115:
							state = 116;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 116:
							state = 119;
							if (_page4._isinitializedonce) {
								state = 118;
							}
							continue;

						case 118:
							state = 119;
							_page4._setwindow();
							continue;

						case 119:
							state = 120;
							// ivfrom 1 tells the error page it was opened from the till flow. The
							// offline flow uses 2.
							_page4._ivfrom = 1;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 120:
							state = 123;
							if (_page3._isinitializedonce) {
								state = 122;
							}
							continue;

						case 122:
							state = 123;
							_page3._enablekeyboard(true);
							continue;

						case 123:
							state = 124;
							continue;

						case 124:
							state = 129;
							continue;

						case 126:
							state = 129;
							continue;

						case 128:
							state = 129;
							continue;

						case 129:
							state = 380;
							continue;

						case 131:
							state = 132;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 132:
							state = 173;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 134;
									continue; }
								case 1: {
									state = 170;
									continue; }
								default: {
									state = 172;
									continue; }
							}

						case 134:
							state = 135;
							Common.LogImpl("72031982", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 135:
							state = 168;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 137;
									continue; }
								case 1: {
									state = 145;
									continue; }
								default: {
									state = 153;
									continue; }
							}

						case 137:
							state = 138;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 138:
							state = 143;
							this.catchState = 142;
							this.state = 140;
							continue;
						case 140:
							this.state = 143;
							this.catchState = 142;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 142:
							this.state = 143;
							this.catchState = 0;
							Common.LogImpl("72032006", Common.LastException(processBA).getMessage(), 0);
							return;

						case 143:
							this.state = 168;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 383;
							return;
						case 383:
							this.state = 168;
							_parochosget();
							continue;

						case 145:
							state = 146;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032025", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 146:
							state = 151;
							this.catchState = 150;
							this.state = 148;
							continue;
						case 148:
							this.state = 151;
							this.catchState = 150;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 150:
							this.state = 151;
							this.catchState = 0;
							Common.LogImpl("72032039", Common.LastException(processBA).getMessage(), 0);
							return;

						case 151:
							this.state = 168;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivtransaction._et_parochosuid = _lvuid;
							_page3._ivtransaction._et_parochosmark = _lvmark;
							_page3._ivtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							// Job3 success completes the sale. Show a success toast, reset
							// _ivtype, store the transaction number on the selected document, then
							// clear the till display, print and unlock the keyboard.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							Common.ProgressDialogHide();
							_page45 = new selectpaymentmethod();
							_page45 = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							// The transaction number comes from the payment-method page's
							// transaction, not from _page3. The row to update is the document
							// currently selected in main.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_PARASTATIKA set epar_transno = ? where epar_id = ?", Common.ArrayToList(new Object[]{_page45._ivtransaction._et_trans_nu, mostCurrent._main._ivselectedparastatiko._epar_id}));
							_pgtameio = new tameio();
							_pgtameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							_pgtameio._cleardisplay();
							_pgtameio._printparastatiko();
							_pgtameio._enablekeyboard(true);
							continue;

						case 153:
							state = 154;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 154:
							state = 159;
							this.catchState = 158;
							this.state = 156;
							continue;
						case 156:
							this.state = 159;
							this.catchState = 158;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 158:
							this.state = 159;
							this.catchState = 0;
							Common.LogImpl("72032103", Common.LastException(processBA).getMessage(), 0);
							return;

						case 159:
							state = 160;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 160:
							state = 163;
							if (_page4._isinitializedonce) {
								state = 162;
							}
							continue;

						case 162:
							state = 163;
							_page4._setwindow();
							continue;

						case 163:
							state = 164;
							_page4._ivfrom = 1;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 164:
							state = 167;
							if (_page3._isinitializedonce) {
								state = 166;
							}
							continue;

						case 166:
							state = 167;
							_page3._enablekeyboard(true);
							continue;

						case 167:
							state = 168;
							_ivtype = 0;
							continue;

						case 168:
							state = 173;
							continue;

						case 170:
							state = 173;
							continue;

						case 172:
							state = 173;
							continue;

						case 173:
							state = 380;
							continue;

						case 175:
							state = 176;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 176:
							state = 209;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 178;
									continue; }
								case 1: {
									state = 206;
									continue; }
								default: {
									state = 208;
									continue; }
							}

						case 178:
							state = 179;
							Common.LogImpl("72032157", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pagetameio = new tameio();
							_pagetameio = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 179:
							state = 204;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 181;
									continue; }
								case 1: {
									state = 189;
									continue; }
								default: {
									state = 197;
									continue; }
							}

						case 181:
							state = 182;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 182:
							state = 187;
							this.catchState = 186;
							this.state = 184;
							continue;
						case 184:
							this.state = 187;
							this.catchState = 186;
							// Delayed transactions are tracked in _ivdelayedtransaction of the
							// till page, not in its current transaction. Keep both pending paths
							// on that field.
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 186:
							this.state = 187;
							this.catchState = 0;
							Common.LogImpl("72032181", Common.LastException(processBA).getMessage(), 0);
							return;

						case 187:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pagetameio._ivdelayedtransaction._et_parochosprocessid = _lvprocessid;
							_pagetameio._ivdelayedtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 384;
							return;
						case 384:
							this.state = 204;
							// A pending delayed transaction is polled with _parochosgetekkremh.
							// Its replies come back as JobEkkremhGet.
							_parochosgetekkremh();
							continue;

						case 189:
							state = 190;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032200", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 190:
							state = 195;
							this.catchState = 194;
							this.state = 192;
							continue;
						case 192:
							this.state = 195;
							this.catchState = 194;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 194:
							this.state = 195;
							this.catchState = 0;
							Common.LogImpl("72032213", Common.LastException(processBA).getMessage(), 0);
							return;

						case 195:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pagetameio._ivdelayedtransaction._et_parochosuid = _lvuid;
							_pagetameio._ivdelayedtransaction._et_parochosmark = _lvmark;
							_pagetameio._ivdelayedtransaction._et_parochosauthcode = _lvauthcode;
							_pagetameio._ivdelayedtransaction._et_parochosqrcode = _lvqrcode;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// After a delayed transaction is signed, the next one is sent at once.
							// This chain continues until _sendallekkremh sends nothing more or a
							// reply is not status 1.
							_sendallekkremh();
							continue;

						case 197:
							state = 198;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 198:
							state = 203;
							this.catchState = 202;
							this.state = 200;
							continue;
						case 200:
							this.state = 203;
							this.catchState = 202;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pagetameio._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 202:
							this.state = 203;
							this.catchState = 0;
							Common.LogImpl("72032236", Common.LastException(processBA).getMessage(), 0);
							return;

						case 203:
							this.state = 204;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_pagetameio._ivdelayedtransaction._et_parochoserrorcode = _lverrorcode;
							_pagetameio._ivdelayedtransaction._et_parochoserrormessage = _lverrormessage;
							_pagetameio._ivdelayedtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pagetameio._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// An error on a delayed transaction is only shown as a toast and ends
							// the chain. The remaining delayed transactions are not sent from
							// here.
							Common.ToastMessageShow(BA.ObjectToCharSequence("ErrorCode=" + _lverrorcode + "\n" + _lverrormessage), true);
							_ivtype = 0;
							continue;

						case 204:
							state = 209;
							continue;

						case 206:
							state = 209;
							continue;

						case 208:
							state = 209;
							continue;

						case 209:
							state = 380;
							continue;

						case 211:
							state = 212;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 212:
							state = 245;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 214;
									continue; }
								case 1: {
									state = 242;
									continue; }
								default: {
									state = 244;
									continue; }
							}

						case 214:
							state = 215;
							Common.LogImpl("72032278", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_page3 = new tameio();
							_page3 = (tameio) (mostCurrent._b4xpages._getpage(processBA, "pgTameioPage"));
							continue;

						case 215:
							state = 240;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 217;
									continue; }
								case 1: {
									state = 225;
									continue; }
								default: {
									state = 233;
									continue; }
							}

						case 217:
							state = 218;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 218:
							state = 223;
							this.catchState = 222;
							this.state = 220;
							continue;
						case 220:
							this.state = 223;
							this.catchState = 222;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 222:
							this.state = 223;
							this.catchState = 0;
							Common.LogImpl("72032302", Common.LastException(processBA).getMessage(), 0);
							return;

						case 223:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivdelayedtransaction._et_parochosprocessid = _lvprocessid;
							_page3._ivdelayedtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 385;
							return;
						case 385:
							this.state = 240;
							_parochosgetekkremh();
							continue;

						case 225:
							state = 226;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032322", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 226:
							state = 231;
							this.catchState = 230;
							this.state = 228;
							continue;
						case 228:
							this.state = 231;
							this.catchState = 230;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 230:
							this.state = 231;
							this.catchState = 0;
							Common.LogImpl("72032336", Common.LastException(processBA).getMessage(), 0);
							return;

						case 231:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_page3._ivdelayedtransaction._et_parochosuid = _lvuid;
							_page3._ivdelayedtransaction._et_parochosmark = _lvmark;
							_page3._ivdelayedtransaction._et_parochosauthcode = _lvauthcode;
							_page3._ivdelayedtransaction._et_parochosqrcode = _lvqrcode;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							// The toast includes the delayed process code so the user can tell
							// which pending document went through.
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό (DelayedProcessCode: '" + _page3._ivdelayedtransaction._et_delayedprocesscode + "' ) διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							Common.ProgressDialogHide();
							// Like JobSendEkkremh, a signed poll result moves on to the next
							// pending transaction.
							_sendallekkremh();
							continue;

						case 233:
							state = 234;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 234:
							state = 239;
							this.catchState = 238;
							this.state = 236;
							continue;
						case 236:
							this.state = 239;
							this.catchState = 238;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _page3._ivdelayedtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 238:
							this.state = 239;
							this.catchState = 0;
							Common.LogImpl("72032361", Common.LastException(processBA).getMessage(), 0);
							return;

						case 239:
							this.state = 240;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_page3._ivdelayedtransaction._et_parochoserrorcode = _lverrorcode;
							_page3._ivdelayedtransaction._et_parochoserrormessage = _lverrormessage;
							_page3._ivdelayedtransaction._et_parochoserrorcategory = _lverrorcategory;
							_page3._ivdelayedtransaction._et_parochosstatus = _lvstatus;
							Common.ToastMessageShow(BA.ObjectToCharSequence("ErrorCode=" + _lverrorcode + "\n" + _lverrormessage), true);
							_ivtype = 0;
							continue;

						case 240:
							state = 245;
							continue;

						case 242:
							state = 245;
							continue;

						case 244:
							state = 245;
							continue;

						case 245:
							state = 380;
							continue;

						case 247:
							state = 248;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 248:
							state = 293;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 250;
									continue; }
								case 1: {
									state = 290;
									continue; }
								default: {
									state = 292;
									continue; }
							}

						case 250:
							state = 251;
							Common.LogImpl("72032403", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pageoff = new manageofflinetransactions();
							// Offline uploads and polls work on the offline-transactions page's
							// _ivtransaction, not on the till page.
							_pageoff = (manageofflinetransactions) (mostCurrent._b4xpages._getpage(processBA, "pgManageOfflineTransactions"));
							continue;

						case 251:
							state = 288;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 253;
									continue; }
								case 1: {
									state = 261;
									continue; }
								default: {
									state = 277;
									continue; }
							}

						case 253:
							state = 254;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 254:
							state = 259;
							this.catchState = 258;
							this.state = 256;
							continue;
						case 256:
							this.state = 259;
							this.catchState = 258;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 258:
							this.state = 259;
							this.catchState = 0;
							Common.LogImpl("72032427", Common.LastException(processBA).getMessage(), 0);
							return;

						case 259:
							this.state = 288;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosprocessid = _lvprocessid;
							_pageoff._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 386;
							return;
						case 386:
							this.state = 288;
							// A pending offline transaction is polled again after 500 ms via
							// _parochosgetoffline. The reply arrives as JobOfflineGet.
							_parochosgetoffline();
							continue;

						case 261:
							state = 262;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032446", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenow = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 262:
							state = 267;
							this.catchState = 266;
							this.state = 264;
							continue;
						case 264:
							this.state = 267;
							this.catchState = 266;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenow, 1, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 266:
							this.state = 267;
							this.catchState = 0;
							Common.LogImpl("72032459", Common.LastException(processBA).getMessage(), 0);
							return;

						case 267:
							state = 268;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosuid = _lvuid;
							_pageoff._ivtransaction._et_parochosmark = _lvmark;
							_pageoff._ivtransaction._et_parochosauthcode = _lvauthcode;
							_pageoff._ivtransaction._et_parochosqrcode = _lvqrcode;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							_pageoff._updatelabel();
							_ivtype = 0;
							continue;

						case 268:
							state = 275;
							// The flag is cleared before the refresh, so only the first successful
							// reply after it was set refreshes the list.
							if (_isfromekkremh) {
								state = 270;
							}
							continue;

						case 270:
							state = 271;
							_isfromekkremh = false;
							continue;

						case 271:
							state = 274;
							// The refresh is skipped when the offline page has not been created
							// yet.
							if (_pageoff.IsInitialized()) {
								state = 273;
							}
							continue;

						case 273:
							state = 274;
							_pageoff._refresh();
							continue;

						case 274:
							state = 275;
							continue;

						case 275:
							state = 288;
							continue;

						case 277:
							state = 278;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 278:
							state = 283;
							this.catchState = 282;
							this.state = 280;
							continue;
						case 280:
							this.state = 283;
							this.catchState = 282;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 282:
							this.state = 283;
							this.catchState = 0;
							Common.LogImpl("72032487", Common.LastException(processBA).getMessage(), 0);
							return;

						case 283:
							state = 284;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_pageoff._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_pageoff._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 284:
							state = 287;
							if (_page4._isinitializedonce) {
								state = 286;
							}
							continue;

						case 286:
							state = 287;
							_page4._setwindow();
							continue;

						case 287:
							state = 288;
							// ivfrom 2 marks the offline flow. Unlike the till flow, the till
							// keyboard is not re-enabled here.
							_page4._ivfrom = 2;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							continue;

						case 288:
							state = 293;
							continue;

						case 290:
							state = 293;
							continue;

						case 292:
							state = 293;
							continue;

						case 293:
							state = 380;
							continue;

						case 295:
							state = 296;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 296:
							state = 341;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 298;
									continue; }
								case 1: {
									state = 338;
									continue; }
								default: {
									state = 340;
									continue; }
							}

						case 298:
							state = 299;
							Common.LogImpl("72032526", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_lvtimestatmp = _jsondatetodatetime(BA.ObjectToString(_m.Get("timeStamp")));
							_pageoff = new manageofflinetransactions();
							_pageoff = (manageofflinetransactions) (mostCurrent._b4xpages._getpage(processBA, "pgManageOfflineTransactions"));
							continue;

						case 299:
							state = 336;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 301;
									continue; }
								case 1: {
									state = 309;
									continue; }
								default: {
									state = 325;
									continue; }
							}

						case 301:
							state = 302;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 302:
							state = 307;
							this.catchState = 306;
							this.state = 304;
							continue;
						case 304:
							this.state = 307;
							this.catchState = 306;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosExternalSystemId = ?, et_ParochosProcessId = ?, et_ParochosStatus = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvexternalsystemid, _lvprocessid, _lvstatus, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 306:
							this.state = 307;
							this.catchState = 0;
							Common.LogImpl("72032550", Common.LastException(processBA).getMessage(), 0);
							return;

						case 307:
							this.state = 336;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosprocessid = _lvprocessid;
							_pageoff._ivtransaction._et_parochosexternalsystemid = _lvexternalsystemid;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							Common.Sleep(processBA, this, 500);
							this.state = 387;
							return;
						case 387:
							this.state = 336;
							_parochosgetoffline();
							continue;

						case 309:
							state = 310;
							_lvmap = new Map();
							_lvmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("signing"));
							Common.LogImpl("72032569", BA.ObjectToString(_lvmap), 0);
							_lvuid = BA.ObjectToString(_lvmap.Get("uid"));
							_lvmark = BA.ObjectToString(_lvmap.Get("mark"));
							_lvauthcode = BA.ObjectToString(_lvmap.Get("authenticationCode"));
							_lvqrcode = BA.ObjectToString(_lvmap.Get("qrCode"));
							_lvpdfuploaded = BA.ObjectToString(_lvmap.Get("pdfUploaded"));
							_lvpdffileurl = BA.ObjectToString(_lvmap.Get("pdfFileUrl"));
							_lvdatetimenowlong = DateTime.getNow();
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 310:
							state = 315;
							this.catchState = 314;
							this.state = 312;
							continue;
						case 312:
							this.state = 315;
							this.catchState = 314;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosUID = ?, et_ParochosMark = ?, et_ParochosAuthCode = ?, et_ParochosQRCode = ?, et_ParochosStatus= ?, et_ParochosUploaded = ?, et_ParochosUploadedTmst = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lvuid, _lvmark, _lvauthcode, _lvqrcode, _lvstatus, 1, _lvdatetimenowlong, 1, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 314:
							this.state = 315;
							this.catchState = 0;
							Common.LogImpl("72032583", Common.LastException(processBA).getMessage(), 0);
							return;

						case 315:
							state = 316;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							_pageoff._ivtransaction._et_parochosuid = _lvuid;
							_pageoff._ivtransaction._et_parochosmark = _lvmark;
							_pageoff._ivtransaction._et_parochosauthcode = _lvauthcode;
							_pageoff._ivtransaction._et_parochosqrcode = _lvqrcode;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							Common.ToastMessageShow(BA.ObjectToCharSequence("Το παραστατικό διαβιβάστηκε στον πάροχο επιτυχώς."), false);
							_ivtype = 0;
							_pageoff._updatelabel();
							continue;

						case 316:
							state = 323;
							if (_isfromekkremh) {
								state = 318;
							}
							continue;

						case 318:
							state = 319;
							_isfromekkremh = false;
							continue;

						case 319:
							state = 322;
							if (_pageoff.IsInitialized()) {
								state = 321;
							}
							continue;

						case 321:
							state = 322;
							_pageoff._refresh();
							continue;

						case 322:
							state = 323;
							continue;

						case 323:
							state = 336;
							continue;

						case 325:
							state = 326;
							mostCurrent._main._sql1.BeginTransaction();
							continue;

						case 326:
							state = 331;
							this.catchState = 330;
							this.state = 328;
							continue;
						case 328:
							this.state = 331;
							this.catchState = 330;
							mostCurrent._main._sql1.ExecNonQuery2("UPDATE E_TRANSACTIONS set et_ParochosErrorCode = ?, et_ParochosErrorMessage = ?, et_ParochosErrorCategory = ?, et_ParochosStatus = ?, et_ParochosUploaded = ?, et_issued = ? where et_id = ?", Common.ArrayToList(new Object[]{_lverrorcode, _lverrormessage, _lverrorcategory, _lvstatus, 0, 0, _pageoff._ivtransaction._et_id}));
							mostCurrent._main._sql1.TransactionSuccessful();
							continue;

						case 330:
							this.state = 331;
							this.catchState = 0;
							Common.LogImpl("72032637", Common.LastException(processBA).getMessage(), 0);
							return;

						case 331:
							state = 332;
							this.catchState = 0;
							mostCurrent._main._sql1.EndTransaction();
							Common.ProgressDialogHide();
							_pageoff._ivtransaction._et_parochoserrorcode = _lverrorcode;
							_pageoff._ivtransaction._et_parochoserrormessage = _lverrormessage;
							_pageoff._ivtransaction._et_parochoserrorcategory = _lverrorcategory;
							_pageoff._ivtransaction._et_parochosstatus = _lvstatus;
							_page4 = new errormsg();
							_page4 = (errormsg) (mostCurrent._b4xpages._getpage(processBA, "pgErrorMsg"));
							continue;

						case 332:
							state = 335;
							if (_page4._isinitializedonce) {
								state = 334;
							}
							continue;

						case 334:
							state = 335;
							_page4._setwindow();
							continue;

						case 335:
							state = 336;
							_page4._ivfrom = 2;
							mostCurrent._b4xpages._showpage(processBA, "pgErrorMsg");
							_ivtype = 0;
							continue;

						case 336:
							state = 341;
							continue;

						case 338:
							state = 341;
							continue;

						case 340:
							state = 341;
							continue;

						case 341:
							state = 380;
							continue;

						case 343:
							state = 344;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 344:
							state = 359;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 346;
									continue; }
								case 1: {
									state = 356;
									continue; }
								default: {
									state = 358;
									continue; }
							}

						case 346:
							state = 347;
							Common.LogImpl("72032677", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrorseverity = BA.ObjectToString(_m.Get("errorSeverity"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_pagepay = new selectpaymentmethod();
							_pagepay = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							continue;

						case 347:
							state = 354;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 349;
									continue; }
								case 1: {
									state = 351;
									continue; }
								default: {
									state = 353;
									continue; }
							}

						case 349:
							state = 354;
							continue;

						case 351:
							state = 354;
							Common.LogImpl("72032718", BA.ObjectToString(_m.Get("signing")), 0);
							_jpar2 = new JSONParser();
							_lvmap = new Map();
							// Here uid is read from the top level of the reply, not from
							// "signing".
							_lvuid = BA.ObjectToString(_m.Get("uid"));
							_lvpaymenttoken = new Map();
							// "paymentToken" must be a JSON object. Its timestamp, signature,
							// signatureClearText and amount are copied onto the payment record
							// before _proceedpayment runs, because that call uses these fields.
							_lvpaymenttoken = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap) _m.Get("paymentToken"));
							_lvpaymenttimestamp = BA.ObjectToString(_lvpaymenttoken.Get("timestamp"));
							_lvpaymentsignature = BA.ObjectToString(_lvpaymenttoken.Get("signature"));
							_lvpaymentsignaturecleartext = BA.ObjectToString(_lvpaymenttoken.Get("signatureClearText"));
							_lvpaymentamount = BA.ObjectToNumber(_lvpaymenttoken.Get("amount"));
							_pagepay._ivtranspayment._etp_parochosamount = _lvpaymentamount;
							_pagepay._ivtranspayment._etp_parochossignature = _lvpaymentsignature;
							_pagepay._ivtranspayment._etp_parochostimestamp = _lvpaymenttimestamp;
							// The external system id comes from _ivdn, not from this reply.
							_pagepay._ivtranspayment._etp_parochosexternalsystemid = _ivdn;
							_pagepay._ivtranspayment._etp_parochossignaturecleartext = _lvpaymentsignaturecleartext;
							_ivtype = 0;
							_pagepay._proceedpayment();
							Common.ProgressDialogHide();
							continue;

						case 353:
							state = 354;
							_pgmp = new b4xmainpage();
							_pgmp = (b4xmainpage) (mostCurrent._b4xpages._getpage(processBA, "pgB4XMainPage"));
							// A non-0, non-1 payment status is shown as a message box on the main
							// page. _ivtype and the progress dialog are left as they are.
							_pgmp._showmessage("ErroCode:" + _lverrorcode + "\n" + _lverrormessage, "Προσοχή");
							continue;

						case 354:
							state = 359;
							continue;

						case 356:
							state = 359;
							continue;

						case 358:
							state = 359;
							continue;

						case 359:
							state = 380;
							continue;

						// A JobSubmitPayment reply is not inspected. It only reaches the release
						// at 380.
						case 361:
							state = 380;
							continue;

						case 363:
							state = 364;
							_jpar = new JSONParser();
							_m = new Map();
							_jpar.Initialize(_job._getstring());
							_m = _jpar.NextObject();
							continue;

						case 364:
							state = 379;
							switch (BA.switchObjectToInt(_job._response.getStatusCode(), (int) (200), (int) (401))) {
								case 0: {
									state = 366;
									continue; }
								case 1: {
									state = 376;
									continue; }
								default: {
									state = 378;
									continue; }
							}

						case 366:
							state = 367;
							Common.LogImpl("72032837", BA.ObjectToString(_m), 0);
							_ivprocessid = BA.ObjectToString(_m.Get("processId"));
							_lvprocessid = _ivprocessid;
							_lvexternalsystemid = BA.ObjectToString(_m.Get("externalSystemId"));
							_lvstatus = (int) (BA.ObjectToNumber(_m.Get("status")));
							_lverrorcategory = BA.ObjectToString(_m.Get("errorCategory"));
							_lverrorcode = BA.ObjectToString(_m.Get("errorCode"));
							_lverrormessage = BA.ObjectToString(_m.Get("errorMessage"));
							_pagepay = new selectpaymentmethod();
							_pagepay = (selectpaymentmethod) (mostCurrent._b4xpages._getpage(processBA, "pgSelectPaymentMethod"));
							continue;

						case 367:
							state = 374;
							switch (BA.switchObjectToInt(_lvstatus, (int) (0), (int) (1))) {
								case 0: {
									state = 369;
									continue; }
								case 1: {
									state = 371;
									continue; }
								default: {
									state = 373;
									continue; }
							}

						case 369:
							state = 374;
							continue;

						case 371:
							state = 374;
							// A cancel reply with status 1 only logs the signing data, resets
							// _ivtype and hides the progress dialog. No stored record is changed
							// here.
							Common.LogImpl("72032877", BA.ObjectToString(_m.Get("signing")), 0);
							_ivtype = 0;
							Common.ProgressDialogHide();
							continue;

						case 373:
							state = 374;
							_pgmp = new b4xmainpage();
							_pgmp = (b4xmainpage) (mostCurrent._b4xpages._getpage(processBA, "pgB4XMainPage"));
							_pgmp._showmessage("ErroCode:" + _lverrorcode + "\n" + _lverrormessage, "Προσοχή");
							continue;

						case 374:
							state = 379;
							continue;

						case 376:
							state = 379;
							continue;

						case 378:
							state = 379;
							continue;

						case 379:
							state = 380;
							continue;

						case 380:
							// Every path that continues to here releases its job exactly once and
							// then ends the machine with state -1.
							state = -1;
							_job._release();
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					// Without an active try block the exception propagates; otherwise resume at the catch state.
					if (catchState == 0) {
						throw e;
					}
					// Resume continues at the catch state, and the exception is recorded so that
					// state can read it through LastException.
					state = catchState;
					processBA.setLastException(e);
				}
			}
		}
	}

	/**
	 * Receiver that forwards broadcasts to the starter service.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			Intent in = new Intent(context, starter.class);
			// The received intent travels inside the service intent under "b4a_internal_intent". A
			// null intent starts the service without that extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			// The service is started through the framework helper rather than a direct
			// startService call.
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
}
