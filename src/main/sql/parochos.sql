-- sqlite3 src/main/assets/parochos.sqlite < src/main/sql/parochos.sql
-- Schema of the database that main copies from the assets on first start.
-- G_TMIMATA is created by main; main also adds the newer columns (ALTER TABLE) and seeds
-- G_CONFIG, E_PARASTATIKA and G_TMIMATA. Every other table starts empty.
CREATE TABLE G_CONFIG (parEmail TEXT, parPassword TEXT, parSubKey TEXT,
 wlBankUID TEXT, wlUsername TEXT, wlTerminal TEXT, wlToken TEXT,
 receiptWidth INTEGER, itemType INTEGER,
 appIdentifier TEXT, itemFamilyIdentifier TEXT, itemIdentifier TEXT,
 jwt TEXT, jwtExpiration TEXT, jwtRefreshToken TEXT, jwtRefreshTokenExpiration TEXT,
 url1 TEXT, url2 TEXT);
CREATE TABLE E_PARASTATIKA (epar_id INTEGER PRIMARY KEY, epar_fiscalcode TEXT, epar_mydatacode TEXT,
 epar_mydatacode2 TEXT, epar_mydatacode3 TEXT, epar_type TEXT, epar_name TEXT, epar_shortname TEXT,
 epar_requiredcustomer INTEGER, epar_order INTEGER, epar_transseries TEXT, epar_transno INTEGER);
CREATE TABLE E_TRANSACTIONS (et_id INTEGER PRIMARY KEY AUTOINCREMENT, ec_id INTEGER, epar_id INTEGER,
 et_date TEXT, et_aitiologia TEXT, et_apostoli TEXT, et_canceled INTEGER, et_cash INTEGER,
 et_disc_perc REAL, et_disc_sum REAL, et_myDataCancelled INTEGER, et_myDataCancelledMark TEXT,
 et_myDataMark TEXT, et_myDataUploadDate TEXT, et_notes TEXT, et_paid INTEGER, et_paradosi TEXT,
 et_paras_from INTEGER, et_paras_to INTEGER, et_reason TEXT, et_series TEXT, et_sx_parast TEXT,
 et_trans_nu TEXT, et_ammount REAL, et_vat REAL, et_total REAL, et_issued INTEGER, et_issendtologisti INTEGER,
 et_ParochosUID TEXT, et_ParochosMark TEXT, et_ParochosAuthCode TEXT, et_ParochosQRCode TEXT,
 et_ParochosStatus INTEGER, et_ParochosUploaded INTEGER, et_ParochosUploadedTmst INTEGER,
 et_ParochosExternalSystemId TEXT, et_ParochosProcessId TEXT,
 et_ParochosErrorCode TEXT, et_ParochosErrorMessage TEXT, et_ParochosErrorCategory TEXT);
CREATE TABLE E_TRANS_ITEMS (eti_id INTEGER PRIMARY KEY AUTOINCREMENT, et_id INTEGER, eit_id INTEGER,
 eti_description TEXT, eti_disc_perc REAL, eti_disc_value REAL, eti_quantity REAL, eti_tot_value REAL,
 eti_unit_price REAL, eti_vat_class INTEGER, eti_vat_factor REAL, eti_vat_sum REAL, eti_disc_vat_sum REAL);
CREATE TABLE E_TRANS_PAYMENTS (etp_id INTEGER PRIMARY KEY AUTOINCREMENT, et_id INTEGER, etp_token TEXT,
 etp_type INTEGER, etp_amount REAL, etp_bank TEXT, etp_terminalid TEXT, etp_cardtype TEXT);
CREATE TABLE E_CUSTOMERS (ec_id INTEGER PRIMARY KEY AUTOINCREMENT, ec_code TEXT, ec_address TEXT,
 ec_address_number TEXT, ec_afm TEXT, ec_city TEXT, ec_comp_name TEXT, ec_doy TEXT, ec_phone TEXT,
 ec_profession TEXT, ec_title TEXT, ec_TK TEXT, ec_email TEXT);
CREATE TABLE E_ITEMS (eit_id INTEGER PRIMARY KEY AUTOINCREMENT, eit_code TEXT, eit_description TEXT,
 eit_name TEXT, eit_barcode TEXT, eit_active INTEGER, eit_price REAL, eit_kerdos REAL, eit_type TEXT,
 eit_unit TEXT, eit_vat_class TEXT, eit_dpt TEXT, eit_isZyg INTEGER, eit_vat_factor REAL);
CREATE TABLE E_VATFACTOR (evf_xamilo TEXT, evf_meiomeno TEXT, evf_kanoniko TEXT, evf_ypsilo TEXT);
CREATE TABLE E_COMPANY_DETAILS (ecd_title TEXT, ecd_name TEXT, ecd_afm TEXT, ecd_doy TEXT,
 ecd_eppagelma TEXT, ecd_address TEXT, ecd_number TEXT, ecd_tk TEXT, ecd_city TEXT, ecd_tel TEXT);
CREATE TABLE E_PARAMS_GSISAFM (epg_username TEXT, epg_password TEXT, epg_afm TEXT);
