-- Schema of the prepared database goodday.db (asset goodday.mp3), built by PreparedDb.java.
-- Tables and columns are named as the app's SQL reads them.

-- Calendar, one row a day (computed): ManseDb, TodayFortuneDb, SajuBunsukDb, calendar, choose-day.
-- no = solar yyyyMMdd, umdate = lunar yyyyMMdd (a leap month repeats it with youn '1'),
-- *_h stems A..J (甲..癸), *_e branches 01..12 (寅..丑), number = day sequence,
-- jeolip = HHmm of a 절 (month-starting term) that day, jeol/jeoltime = any of the 24 terms.
CREATE TABLE mansedata (no INTEGER, umdate TEXT, youn TEXT, year_h TEXT, year_e TEXT, month_h TEXT,
  month_e TEXT, day_h TEXT, day_e TEXT, number INTEGER, jeolip TEXT, jeol TEXT, jeoltime TEXT);
CREATE INDEX mansedata_no ON mansedata (no);
CREATE INDEX mansedata_umdate ON mansedata (umdate);
CREATE INDEX mansedata_number ON mansedata (number);

-- TraditionalDb: num = days from 1900-01-01 (= 1), dates yyyy-MM-dd, ilju = day pillar 0..59
-- from 甲子, ganji = the same in Hangul, div_hour/div_minute = a solar term's time that day.
CREATE TABLE manse (num INTEGER, solar_date TEXT, lunar_date TEXT, lunar_yun TEXT, ilju INTEGER,
  ganji TEXT, div_hour TEXT, div_minute TEXT);
CREATE INDEX manse_solar ON manse (solar_date);
CREATE INDEX manse_lunar ON manse (lunar_date);
CREATE TABLE lemontointerlife (lemon TEXT, inter_a TEXT);

-- TodayFortuneDb
CREATE TABLE S087 (DB_express TEXT, DB_data TEXT, DB_tot02 TEXT);
CREATE TABLE S088 (DB_express TEXT, DB_data TEXT, DB_jum TEXT);
CREATE TABLE S089 (DB_express TEXT, DB_data TEXT, DB_jum TEXT);
CREATE TABLE S092 (DB_express TEXT, DB_data TEXT, DB_jum TEXT);
CREATE TABLE F022 (DB_express TEXT, DB_data TEXT);

-- TaroDb, BloodDb, StarFortuneDb, LottoDb
CREATE TABLE taro (puri_no TEXT, card_no TEXT, view_content TEXT);
CREATE TABLE F033 (DB_express TEXT, DB_data TEXT, DB_data_m TEXT, DB_data_w TEXT);
CREATE TABLE F034 (DB_express TEXT, DB_express_1 TEXT, DB_data TEXT);
CREATE TABLE F013 (DB_express TEXT, a_m TEXT, b_m TEXT, c_m TEXT, d_m TEXT, e_m TEXT,
  a_w TEXT, b_w TEXT, c_w TEXT, d_w TEXT, e_w TEXT);
CREATE TABLE star_gp (man TEXT, woman TEXT, text TEXT);
CREATE TABLE hf_lotto_unse (F1 TEXT, lotto_ju TEXT, lotto_unse TEXT, hope TEXT);

-- NewYearFortune (tojeong). ucc_idx joins three numbers (getUccIdx); tojung_choice_main also
-- holds the verse (ucc_wonmun, lines split by <br>), total, health, lucky and caution texts that
-- getTojeongBigyeol needs; ucc_chongun_jum = six scores a_b_c_d_e_f.
CREATE TABLE tojung_day (T_Month TEXT, T_1 INTEGER, T_2 INTEGER, T_3 INTEGER, T_4 INTEGER, T_5 INTEGER,
  T_6 INTEGER, T_7 INTEGER, T_8 INTEGER, T_9 INTEGER, T_10 INTEGER, T_11 INTEGER, T_12 INTEGER,
  T_13 INTEGER, T_14 INTEGER, T_15 INTEGER, T_16 INTEGER, T_17 INTEGER, T_18 INTEGER, T_19 INTEGER,
  T_20 INTEGER, T_21 INTEGER, T_22 INTEGER, T_23 INTEGER, T_24 INTEGER, T_25 INTEGER, T_26 INTEGER,
  T_27 INTEGER, T_28 INTEGER, T_29 INTEGER, T_30 INTEGER);
CREATE TABLE Tojung_idxs (ucc_idx TEXT, ucc_month TEXT, ucc_monthunse TEXT, no TEXT);
CREATE INDEX Tojung_idxs_ucc ON Tojung_idxs (ucc_idx);
CREATE TABLE tojung_choice_main (ucc_idx TEXT, ucc_wonmun TEXT, ucc_chongun TEXT, ucc_money TEXT,
  ucc_love TEXT, ucc_job TEXT, ucc_business TEXT, ucc_people TEXT, ucc_health TEXT, ucc_lucky TEXT,
  ucc_caution TEXT, ucc_chongun_jum TEXT);
CREATE TABLE Tojung_choice_month (no TEXT, ucc_money TEXT, ucc_money_a TEXT, ucc_money_b TEXT,
  ucc_love TEXT, ucc_love_a TEXT, ucc_love_b TEXT, ucc_job TEXT, ucc_job_a TEXT, ucc_job_b TEXT,
  ucc_business TEXT, ucc_business_a TEXT, ucc_business_b TEXT, ucc_people TEXT, ucc_people_a TEXT,
  ucc_people_b TEXT);
CREATE TABLE Tojung_choice_month2 AS SELECT * FROM Tojung_choice_month;
CREATE TABLE Tojung_choice_month3 AS SELECT * FROM Tojung_choice_month;
CREATE TABLE Tojung_choice_month4 AS SELECT * FROM Tojung_choice_month;
CREATE TABLE Tojung_choice_month5 AS SELECT * FROM Tojung_choice_month;
CREATE TABLE Tojung_choice_month6 AS SELECT * FROM Tojung_choice_month;

-- SajuBunsukDb. The analysis that calls these is not written yet: the columns named from a
-- caller's value (daeun_eX, F<y>) and the rows wait for it; an empty table scores 0.
CREATE TABLE tojung_life_calculate1 (day_h TEXT, daeun_e01 TEXT, daeun_e02 TEXT, daeun_e03 TEXT,
  daeun_e04 TEXT, daeun_e05 TEXT, daeun_e06 TEXT, daeun_e07 TEXT, daeun_e08 TEXT, daeun_e09 TEXT,
  daeun_e10 TEXT, daeun_e11 TEXT, daeun_e12 TEXT);
CREATE TABLE tojung_life_calculate1_point (p_unsung TEXT, p_point INTEGER);
CREATE TABLE tojung_life_calculate2 (sibsin TEXT, F1 TEXT, F2 TEXT, F3 TEXT, F4 TEXT);
CREATE TABLE tojung_life_calculate2_point (p_sibsin TEXT, p_point INTEGER);
CREATE TABLE tojung_life_calculate3 (sibsin TEXT, F1 TEXT, F2 TEXT, F3 TEXT, F4 TEXT);
CREATE TABLE tojung_life_calculate3_point (p_sibsin TEXT, p_point INTEGER);
CREATE TABLE tojung_life_calculate4 (day_h TEXT, daeun_h TEXT, point INTEGER);
CREATE TABLE tojung_life_calculate5 (Fno TEXT, F1 TEXT, F2 TEXT, F3 TEXT, F4 TEXT);
CREATE TABLE tojung_life_calculate5_point (p_no TEXT, p_point INTEGER);
CREATE TABLE tojung_life_calculate6 (day_h TEXT, daeun_e TEXT, point INTEGER);
CREATE TABLE tojung_life_calculate7 (month_e TEXT, daeun TEXT, point INTEGER);
CREATE TABLE tojung_life_calculate8 (month_e TEXT, daeun_h TEXT, point INTEGER);
CREATE TABLE tojung_life_calculate9 (day_h TEXT, daeun_e TEXT, point INTEGER);
CREATE TABLE tojung_life_calculate10 (day_h TEXT, daeun_e TEXT, point INTEGER);
CREATE TABLE tojung_choice_samje (t_year_e TEXT, samyear1 TEXT, samyear2 TEXT, samyear3 TEXT);

-- TraditionalDb: jami and myunggung are 0..11.
CREATE TABLE saju_inoutlove (saju_idx1 TEXT, saju_idx2 TEXT, saju_idx3 TEXT, saju_text3 TEXT, saju_point INTEGER);
CREATE TABLE saju_inoutlove_nhn (ohaeng1 TEXT, ohaeng2 TEXT, saju_text TEXT, saju_point INTEGER);
CREATE TABLE saju_side_nhn (ohaeng1 TEXT, ohaeng2 TEXT, saju_text TEXT, saju_point TEXT);
CREATE TABLE saju_liebe (goe1 TEXT, goe2 TEXT, saju_a TEXT, saju_c TEXT, saju_d TEXT, saju_e TEXT,
  saju_f TEXT, saju_g TEXT, saju_h TEXT, saju_i TEXT, saju_j TEXT, saju_m TEXT, saju_n TEXT, saju_p TEXT,
  saju_q TEXT, saju_s TEXT, saju_t TEXT, saju_v TEXT, saju_w TEXT, saju_y TEXT, saju_z TEXT);
CREATE TABLE jami_kimsaju_love (jami TEXT, myunggung TEXT, saju_a TEXT, saju_b TEXT, saju_c TEXT,
  saju_d TEXT, saju_e TEXT, saju_f TEXT, saju1 TEXT, saju2 TEXT);
CREATE TABLE jami_sangbi3 (jami TEXT, myunggung TEXT, saju1 TEXT, saju4 TEXT, saju_b TEXT, saju_d TEXT,
  saju_e TEXT, saju_l TEXT, saju_m TEXT, saju_n TEXT, percent_bar1 TEXT, percent_bar2 TEXT,
  percent_bar3 TEXT, percent_bar4 TEXT, percent_bar6 TEXT, percent_bar7 TEXT, percent_bar8 TEXT,
  percent_bar9 TEXT, percent_bar12 TEXT);
CREATE TABLE jami_rich2 (jami TEXT, myunggung TEXT, saju_b TEXT, saju_c TEXT, saju_e TEXT, saju_f TEXT);
CREATE TABLE club_dash (jami TEXT, myunggung TEXT, saju_a TEXT, saju_b TEXT, saju_c TEXT, saju_d TEXT,
  saju_e TEXT, saju_f TEXT);
CREATE TABLE jami_graph (no_eng TEXT, no_idx1 INTEGER, no_idx2 INTEGER, bar_text1 TEXT, bar_text2 TEXT,
  bar_text3 TEXT);

-- WeatherAdressDB (rows: weatheradress.csv, shared with the backend stand-in's getadress).
CREATE TABLE weatheradress (no INTEGER, no1 TEXT, no2 TEXT, no3 TEXT, x TEXT, y TEXT, rss TEXT,
  temperature TEXT, landweather TEXT, mise01 TEXT, mise02 TEXT, mise03 TEXT, longitude TEXT, latitude TEXT);

-- #8 DreamSearchHelper, CalendarDatabase (choose-day) and AdviceDb; rows in texts_more.tsv.
-- dream: title is shown as a result group, content as its child.
CREATE TABLE dream (_id INTEGER PRIMARY KEY, keyword TEXT, title TEXT, content TEXT);
-- choice_marriage: the 생기복덕 label of each day branch (T01 寅 .. T10 亥, T11 子, T12 丑) for an
-- age (counted from 1) and sex m/f, by the eight-trigram line changes from a base trigram that
-- the age picks (an 8-year cycle).
CREATE TABLE choice_marriage (age TEXT, sex TEXT, T01 TEXT, T02 TEXT, T03 TEXT, T04 TEXT, T05 TEXT,
  T06 TEXT, T07 TEXT, T08 TEXT, T09 TEXT, T10 TEXT, T11 TEXT, T12 TEXT);
-- choice_goodday: the 황도/흑도 name of a day branch (hanja) in the column of the month branch code.
CREATE TABLE choice_goodday (day_e TEXT, month_01 TEXT, month_02 TEXT, month_03 TEXT, month_04 TEXT,
  month_05 TEXT, month_06 TEXT, month_07 TEXT, month_08 TEXT, month_09 TEXT, month_10 TEXT,
  month_11 TEXT, month_12 TEXT);
-- choice_triangle: 생갑순/병갑순/사갑순 of a day pillar (hanja) by the year branch code.
CREATE TABLE choice_triangle (year_e TEXT, day_ganji TEXT, triangle TEXT);
CREATE INDEX choice_triangle_key ON choice_triangle (year_e, day_ganji);
-- advice: the counsellors of each consulting tab; adviceimg names the photo drawable.
CREATE TABLE advice (calldirectno TEXT, advicecategory TEXT, name TEXT, callno TEXT, categort01 TEXT,
  categort02 TEXT, categort03 TEXT, categort04 TEXT, categort05 TEXT, mainword TEXT, word TEXT,
  career TEXT, adviceimg TEXT);
